package elririo.global.payment.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.FindPasswordActivity;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.PhoneCheckCodeActivity;

public class FindPasswordTest extends AppTestBase {

    @Test
    public void resetByMobileNumberLetsTheNewPasswordLogInAndNotTheOld() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_findPwd);
        Activity find = nextScreen(login);
        assertTrue(find instanceof FindPasswordActivity);

        type(find, R.id.et_cardNo, "13800000001");
        click(find, R.id.btnGetCode);
        idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Getting the code by mobile number fills the field with the bound card number, grouped in
        // fours.
        assertEquals("5319 4800 0000 0001", ((android.widget.TextView) find.findViewById(R.id.et_cardNo)).getText().toString());

        // The code is read from the test server's store, as the phone would receive it.
        type(find, R.id.et_checkNum, server.store().lastSmsCode("13800000001"));
        ((EditPasswd) find.findViewById(R.id.et_newpwd)).setPassword("654321");
        ((EditPasswd) find.findViewById(R.id.et_newpwdconfirm)).setPassword("654321");
        click(find, R.id.btnSubmit);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(done.getWindow().getDecorView()).contains("找回登录密码设置成功"));
        done.findViewById(R.id.btn_positive).performClick();
        // Pressing OK in the success dialog returns to the log-in screen.
        Activity again = nextScreen(find);
        assertTrue(again instanceof LoginActivity);

        // After the reset the old password opens nothing; logIn returns null because the screen
        // stays.
        assertEquals(null, logIn(again, "5319480000000001", "111111"));
        Intent next = logIn(again, "5319480000000001", "654321");
        // The new password gets through to the SMS check step.
        assertEquals(PhoneCheckCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Logs in with card number and password on the log-in screen; the screen it opens, or null when it stays. */
    static Intent logIn(Activity login, String cardNo, String password) {
        // Clears earlier toasts, so only a toast from this attempt can end the wait below.
        ShadowToast.reset();
        type(login, R.id.et_number, cardNo);
        ((EditPasswd) login.findViewById(R.id.et_password)).setPassword(password);
        click(login, R.id.btn_login);
        // A one-element array lets the lambda store the started screen for the return.
        Intent[] next = new Intent[1];
        // Stops at whichever comes first: a started screen or a refusal toast.
        idleUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0];
    }
}
