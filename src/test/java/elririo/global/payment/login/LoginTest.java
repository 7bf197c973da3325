package elririo.global.payment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tools.widget.keybroad.EditPasswd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.transfer.TransferPersonActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

/** Log in, the main account screen and its menu. */
public class LoginTest extends AppTestBase {

    private static final String CARD = "5319480000000001";

    private Activity logIn(String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_number, CARD);
        ((EditPasswd) login.findViewById(R.id.et_password)).setPassword(password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs in with the password; a first log-in on this device confirms the SMS code sent to the bound phone. */
    private ActivityController<UserAccountActivity> logInToAccount() {
        Activity check = nextScreen(logIn("111111"));
        type(check, R.id.code_edittext, server.store().lastSmsCode("13800000001"));
        click(check, R.id.complete);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(UserAccountActivity.class, next[0]).setup();
    }

    private static boolean shows(Activity activity, String text) {
        return visibleText(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void passwordLogInShowsTheBalanceRefreshedOnResume() {
        ActivityController<UserAccountActivity> controller = logInToAccount();
        UserAccountActivity account = controller.get();
        idleUntil(() -> shows(account, "1000.00"));
        assertTrue(shows(account, "5319 4800 0000 0001"));

        server.store().account(CARD).balance = 25050;
        controller.pause().resume();
        idleUntil(() -> shows(account, "250.50"));
    }

    @Test
    public void wrongPasswordStaysOnLogInWithTheMessage() {
        Activity login = logIn("999999");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong password or card data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void menuOpensAFeatureScreen() {
        UserAccountActivity account = logInToAccount().get();
        idleUntil(() -> shows(account, "1000.00"));
        View root = account.getWindow().getDecorView();
        clickText(root, "菜单");
        clickText(root, "转账");
        Activity feature = nextScreen(account);
        assertTrue(feature instanceof TransferPersonActivity);
    }

    @Test
    public void cardExpiryAndCvvLogInReachesTheAccountScreen() {
        Activity check = nextScreen(logInWithCardData(CARD, "123"));
        type(check, R.id.code_edittext, server.store().lastSmsCode("13800000001"));
        click(check, R.id.complete);
        assertTrue(nextScreen(check) instanceof UserAccountActivity);
    }
}
