package elririo.global.payment.traveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.WebActivity;
import elririo.global.payment.ui.traveler.TravelerReward4RegisterActivity;
import elririo.global.payment.ui.traveler.TravelerRewardActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

/** Traveller reward: the menu's sign-up form, prefilled from the card, registers the holder and opens the latest offers. */
public class TravelerRewardTest extends AppTestBase {

    @Test
    public void holderSignsUpAndSeesTheLatestOffers() {
        Activity account = logIn("5319480000000001", "111111", "13800000001");
        clickText(account.getWindow().getDecorView(), "旅行者奖励");
        Activity form = nextScreen(account);
        assertTrue(form instanceof TravelerRewardActivity);
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.telNoEt)).getText().toString());
        type(form, R.id.emailEt, "zhang@example.com");
        click(form, R.id.confirmBt);

        Activity web = nextScreen(form);
        assertTrue(web instanceof WebActivity);
        assertTrue(visibleText(web.getWindow().getDecorView()).contains("最新活动"));
        Map<String, String> reg = server.store().activityRegistrations.get("5319480000000001");
        assertEquals("Zhang", reg.get("FirstName"));
        assertEquals("San", reg.get("LastName"));
        assertEquals("zhang@example.com", reg.get("Email"));
    }

    /** After binding a card: ticking the promotion signs the holder up (a Chinese name has no space), then the screen logs in with the card and its password MD5. */
    @Test
    public void signUpAfterBindingThenLogsIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelerReward4RegisterActivity.class)
                .putExtra("cardNo", "5319480000000002").putExtra("name", "李四").putExtra("validate", "20301231")
                .putExtra("cvv", "123").putExtra("tel", "13800000002").putExtra("password_md5", "1a100d2c0dab19c4430e7d73762b3423");
        Activity form = launch(intent);
        ((CheckBox) form.findViewById(R.id.explainCb)).setChecked(true);
        type(form, R.id.emailEt, "li@example.com");
        click(form, R.id.confirmBt);

        assertTrue(nextScreen(form) instanceof UserAccountActivity);
        assertTrue(form.isFinishing());
        // a name without a space goes whole into the first name
        assertEquals("李四", server.store().activityRegistrations.get("5319480000000002").get("FirstName"));
        assertEquals("li@example.com", server.store().activityRegistrations.get("5319480000000002").get("Email"));
    }
}
