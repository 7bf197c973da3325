package elririo.global.payment.security;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.Md5;
import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.ui.ChangePasswordActivity;
import elririo.global.payment.ui.desktop.BindNumberActivity;
import elririo.global.payment.ui.desktop.ModifyNumberActivity;
import elririo.global.payment.ui.desktop.ModifyNumberConfirmActivity;
import elririo.global.payment.ui.desktop.SecurityCenterActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

/** Passwords and the bound phone: the security centre and the password set after log-in. */
public class PasswordTest extends AppTestBase {

    /** The user as the log-in leaves it (LoginHandler): card, login password MD5, password state; the phone as the card query fills it. */
    private static void loggedIn(String cardNo, String loginPwd, String phone, String passwordState) {
        PaymentRecord2 user = new PaymentRecord2();
        user.setStatus(cardNo);
        user.setAccountNo(cardNo);
        user.setBranchCode(Md5.md5Hex(loginPwd));
        user.setCardholder(passwordState);
        user.setPhoneNum(phone);
        user.setSuccess(true);
        GlobalApplication.getInstance().setUserInfo(user);
    }

    /**
     * Taps a password field, which opens the app's own keyboard, and presses its keys, then its confirm key. The keys start
     * the keyboard's masking timer, whose first run a second later masks the digits and stops it: that is waited for here.
     */
    private static void keyIn(Activity activity, int id, String keys) {
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        View field = activity.findViewById(id);
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("keyboard open", keyboard != null && keyboard.isShowing());
        for (char c : keys.toCharArray()) {
            key(keyboard.getContentView(), String.valueOf(c)).performClick();
        }
        key(keyboard.getContentView(), "确定").performClick();
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> !running.contains(thread) && thread.getName().startsWith("Timer-")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View key(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses a button of the latest dialog showing one (a loading dialog may show over it). */
    private static void dialogButton(int id) {
        Dialog[] dialog = new Dialog[1];
        idleUntil(() -> (dialog[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(id) != null)
                .reduce((first, later) -> later).orElse(null)) != null);
        dialog[0].findViewById(id).performClick();
    }

    /** The next toast the screen shows. */
    private static String nextToast(int shownBefore) {
        idleUntil(() -> ShadowToast.shownToastCount() > shownBefore);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the screen's get-code button; once the screen has the code's water number, the code the phone received. */
    private String requestCode(Activity screen, String phone) {
        int shown = ShadowToast.shownToastCount();
        click(screen, R.id.btnGetCode);
        assertEquals("获取验证码成功", nextToast(shown));
        return server.store().lastSmsCode(phone);
    }

    /** Opens the country picker from the screen and picks the first row (China, +86). */
    private static void pickFirstCountry(Activity screen) {
        click(screen, R.id.areas);
        Intent pickIntent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity picker = nextScreen(screen);
        ListView list = ((StickyListHeadersListView) picker.findViewById(R.id.lv_common_countrys)).getWrappedList();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(screen).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The security centre as the main screen's menu (DesktopView) opens it: with the bound number, if any. */
    private Activity securityCentre(String mobileNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityCenterActivity.class);
        intent.putExtra("mobileNo", mobileNo);
        return launch(intent);
    }

    @Test
    public void loginPasswordChangesWithAnSmsCode() {
        loggedIn("5319480000000001", "111111", "13800000001", "0");
        Activity centre = securityCentre("13800000001");
        click(centre, R.id.editPasswordIjv);
        Activity screen = nextScreen(centre);
        keyIn(screen, R.id.et_password, "111111");
        keyIn(screen, R.id.et_newpwd, "567890");
        keyIn(screen, R.id.et_newpwdconfirm, "567890");
        type(screen, R.id.et_checkNum, requestCode(screen, "13800000001"));
        click(screen, R.id.btnSubmit);
        dialogButton(R.id.btn_positive);
        dialogButton(R.id.btn_ok);
        assertTrue(screen.isFinishing());
        assertTrue(server.store().passwordIs("5319480000000001", false, "567890"));
    }

    @Test
    public void wrongOldPayPasswordIsRefusedWithTheServersMessage() {
        loggedIn("5319480000000001", "111111", "13800000001", "0");
        Activity centre = securityCentre("13800000001");
        click(centre, R.id.editPayPasswordIjv);
        Activity screen = nextScreen(centre);
        keyIn(screen, R.id.et_password, "999999");
        keyIn(screen, R.id.et_newpwd, "246810");
        keyIn(screen, R.id.et_newpwdconfirm, "246810");
        type(screen, R.id.et_checkNum, requestCode(screen, "13800000001"));
        click(screen, R.id.btnSubmit);
        int shown = ShadowToast.shownToastCount();
        dialogButton(R.id.btn_positive);
        assertEquals("wrong password", nextToast(shown));
        assertTrue(server.store().passwordIs("5319480000000001", true, "222222"));
    }

    @Test
    public void payPasswordChangesWithAnSmsCode() {
        loggedIn("5319480000000001", "111111", "13800000001", "0");
        Activity centre = securityCentre("13800000001");
        click(centre, R.id.editPayPasswordIjv);
        Activity screen = nextScreen(centre);
        keyIn(screen, R.id.et_password, "222222");
        keyIn(screen, R.id.et_newpwd, "246810");
        keyIn(screen, R.id.et_newpwdconfirm, "246810");
        type(screen, R.id.et_checkNum, requestCode(screen, "13800000001"));
        click(screen, R.id.btnSubmit);
        dialogButton(R.id.btn_positive);
        dialogButton(R.id.btn_ok);
        assertTrue(screen.isFinishing());
        assertTrue(server.store().passwordIs("5319480000000001", true, "246810"));
    }

    @Test
    public void payPasswordIsResetWithAnSmsCode() {
        loggedIn("5319480000000001", "111111", "13800000001", "0");
        Activity centre = securityCentre("13800000001");
        click(centre, R.id.resetPayPasswordIjv);
        Activity screen = nextScreen(centre);
        keyIn(screen, R.id.et_newpwd, "135790");
        keyIn(screen, R.id.et_newpwdconfirm, "135790");
        String code = requestCode(screen, "13800000001");
        // once the countdown has ended, a refused code leaves submit usable for the right one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(screen, R.id.et_checkNum, code.equals("000000") ? "111111" : "000000");
        int shown = ShadowToast.shownToastCount();
        click(screen, R.id.btnSubmit);
        assertEquals("wrong verification code", nextToast(shown));
        assertTrue(screen.findViewById(R.id.btnSubmit).isEnabled());
        type(screen, R.id.et_checkNum, code);
        click(screen, R.id.btnSubmit);
        dialogButton(R.id.btn_ok);
        assertTrue(screen.isFinishing());
        assertTrue(server.store().passwordIs("5319480000000001", true, "135790"));
    }

    @Test
    public void resetWithNoPhoneBindsOne() {
        loggedIn("5319480000000002", "333333", "", "0");
        Activity centre = securityCentre(null);
        click(centre, R.id.resetPayPasswordIjv);
        dialogButton(R.id.btn_positive);
        Activity screen = nextScreen(centre);
        assertTrue(screen instanceof BindNumberActivity); // the country left at its start, China (+86)
        type(screen, R.id.et_phoneNum, "13912345678");
        keyIn(screen, R.id.et_cardPasswrod, "444444");
        type(screen, R.id.et_checkNum, requestCode(screen, "13912345678"));
        click(screen, R.id.btnSubmit);
        dialogButton(R.id.btn_ok);
        assertEquals("13912345678", server.store().account("5319480000000002").phone);
        assertEquals("13912345678", GlobalApplication.getInstance().getUserInfo().getPhoneNum());
    }

    @Test
    public void boundNumberChangesAfterCodesToTheOldAndNewNumber() {
        loggedIn("5319480000000001", "111111", "13800000001", "0");
        Activity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ModifyNumberActivity.class));
        type(screen, R.id.et_checkNum, requestCode(screen, "13800000001"));
        type(screen, R.id.et_cardPasswrod, "222222");
        click(screen, R.id.btnSubmit);
        Activity confirm = nextScreen(screen);
        assertTrue(confirm instanceof ModifyNumberConfirmActivity);
        pickFirstCountry(confirm);
        type(confirm, R.id.et_phoneNum, "13712345678");
        keyIn(confirm, R.id.et_cardPasswrod, "222222");
        type(confirm, R.id.et_checkNum, requestCode(confirm, "13712345678"));
        click(confirm, R.id.btnSubmit);
        dialogButton(R.id.btn_ok);
        assertEquals("13712345678", server.store().account("5319480000000001").phone);
        assertEquals("13712345678", GlobalApplication.getInstance().getUserInfo().getPhoneNum());
        Activity again = launch(new Intent(RuntimeEnvironment.getApplication(), ModifyNumberActivity.class));
        assertTrue(requestCode(again, "13712345678") != null); // the next code goes to the new number
    }

    @Test
    public void passwordsAreSetRightAfterLogIn() {
        String card = "5387000000000009";
        server.store().activate(server.store().giftCard(card)); // as activating it from the log-in page leaves it: no passwords set
        Activity account = nextScreen(logInWithCardData(card, "456"));
        dialogButton(R.id.btn_positive); // the prompt: no password set yet, set them now?
        Activity screen = nextScreen(account);
        assertTrue(screen instanceof ChangePasswordActivity);
        keyIn(screen, R.id.et_newpwd, "654321");
        keyIn(screen, R.id.et_newpwdconfirm, "654321");
        click(screen, R.id.btnSubmit);
        dialogButton(R.id.btn_positive);
        dialogButton(R.id.btn_ok);
        assertEquals(UserAccountActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store().passwordIs(card, false, "654321"));
        assertTrue(server.store().passwordIs(card, true, "654321"));
        logIn(card, "654321", "");
        idleUntil(() -> !UserAccountActivity.isVersionChecking); // the account screen's version check
    }
}
