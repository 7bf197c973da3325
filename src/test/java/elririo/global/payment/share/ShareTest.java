package elririo.global.payment.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brividex.share.ShareHomeActivity;
import com.brividex.share.copy.CopyActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import wallet.server.WalletStore;

/** Share the app and referral earnings: menu "推荐分享" shows what the user earned; "copy link" copies it. */
public class ShareTest extends AppTestBase {

    private Activity openShareHome() {
        Activity screen = logIn("5319480000000001", "111111", "13800000001");
        clickText(screen.getWindow().getDecorView(), "推荐分享");
        Activity share = nextScreen(screen);
        assertTrue(share instanceof ShareHomeActivity);
        return share;
    }

    @Test
    public void referralEarningsShowWhatTheServerHolds() {
        WalletStore store = server.store();
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        store.addReferral("5319480000000001", "5319480000000002", 1250, "20200101120000");
        store.addAccount("5319480000000003", "555555", "666666", "13800000003", 0);
        store.addReferral("5319480000000001", "5319480000000003", 300, now);

        Activity share = openShareHome();
        idleUntil(() -> share.findViewById(R.id.btn_share).isEnabled());
        assertEquals("2", ((TextView) share.findViewById(R.id.recommend_people_number)).getText().toString());
        assertEquals("3.00 CNY", ((TextView) share.findViewById(R.id.month_money)).getText().toString());
        assertEquals("15.50 CNY", ((TextView) share.findViewById(R.id.total_money)).getText().toString());
    }

    @Test
    public void copyPutsTheLinkOnTheClipboard() {
        Activity share = openShareHome();
        idleUntil(() -> share.findViewById(R.id.btn_share).isEnabled());
        click(share, R.id.btn_share);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        clickText(menu.getContentView(), "复制链接");
        Activity copy = nextScreen(share);
        assertTrue(copy instanceof CopyActivity);
        assertTrue(copy.isFinishing());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String userNo = server.store().account("5319480000000001").userNo;
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .contains("http://www.wallet-portal.example/sign-reb.do?userNo=" + userNo));
    }
}
