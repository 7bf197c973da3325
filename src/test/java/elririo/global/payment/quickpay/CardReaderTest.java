package elririo.global.payment.quickpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;

import com.tools.widget.keybroad.EditPasswd;
import com.welbera.audio.JniComm;
import com.welbera.audio.ShadowAudioComm;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.PhoneCheckCodeActivity;
import elririo.global.payment.ui.pay.CreditCardActivity;
import elririo.global.payment.ui.quickpay.GatheringConfirmActivity;
import elririo.global.payment.ui.quickpay.GatheringPosActivity;
import elririo.global.payment.ui.quickpay.GatheringSignatureActivity;
import elririo.global.payment.ui.quickpay.GatheringVerifyComActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.view.SignatureView;

/** Swiping a bank card on the audio-jack reader: credit-card repayment. */
@Config(instrumentedPackages = "com.welbera.audio", shadows = ShadowAudioComm.class)
public class CardReaderTest extends AppTestBase {

    static final String DEBIT = "6222020000000000001", CREDIT = "4367420000000009";

    @After
    public void plugReaderBackIn() {
        JniComm.answering = true;
    }

    private Activity logIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.et_number).requestFocus();
        type(login, R.id.et_number, "5319480000000001");
        ((EditPasswd) login.findViewById(R.id.et_password)).setPassword("111111");
        click(login, R.id.btn_login);
        Activity screen = nextScreen(login);
        if (screen instanceof PhoneCheckCodeActivity) {
            type(screen, R.id.code_edittext, server.store().lastSmsCode("13800000001"));
            click(screen, R.id.complete);
            screen = nextScreen(screen);
        }
        assertTrue(screen instanceof UserAccountActivity);
        return screen;
    }

    /** Repays CREDIT 100.00 from the credit-card screen up to the reader screen. */
    private Activity openReader() {
        Activity account = logIn();
        Activity card = launch(new Intent(account, CreditCardActivity.class));
        type(card, R.id.et_cardNo, CREDIT);
        type(card, R.id.et_amount, "100");
        ((CheckBox) card.findViewById(R.id.cb_yuedu)).setChecked(true);
        click(card, R.id.btnNext);
        Activity verify = nextScreen(card);
        click(verify, R.id.rl_yishua);
        Activity pos = nextScreen(verify);
        assertTrue(pos instanceof GatheringPosActivity);
        return pos;
    }

    /** Draws a stroke on the signature pad the screen added to its frame. */
    private static void sign(ViewGroup frame) {
        View pad = frame.getChildAt(frame.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 60, 0));
    }

    @Test
    public void aSwipedCardRepaysTheCreditCard() {
        JniComm.swipe(DEBIT, "4912");
        Activity pos = openReader();
        Activity confirm = nextScreen(pos);
        assertTrue(confirm instanceof GatheringConfirmActivity);
        type(confirm, R.id.et_pwd, "123456");
        click(confirm, R.id.btnNext);
        Activity signature = nextScreen(confirm);
        assertTrue(signature instanceof GatheringSignatureActivity);
        sign((ViewGroup) signature.findViewById(R.id.sign_view));
        click(signature, R.id.btn_easyOk);
        Activity result = nextScreen(signature);
        assertTrue(result instanceof GatheringVerifyComActivity);
        assertEquals("充值成功", ((TextView) result.findViewById(R.id.tv_respCode)).getText().toString());
        assertNotNull(SignatureView.getCachedBitmap("signature"));
        assertEquals(500000 - 10000, server.store().bankCard(DEBIT).balance);
        assertEquals(-200000 + 10000, server.store().bankCard(CREDIT).balance);
    }

    @Test
    public void aReaderThatDoesNotAnswerShowsTheReaderError() {
        JniComm.answering = false;
        Activity pos = openReader();
        TextView status = (TextView) pos.findViewById(R.id.tv_pop_txt);
        idleUntil(() -> "请插入刷卡器".equals(status.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the screen asks the reader again every 1.5 s
        assertEquals("请插入刷卡器", status.getText().toString());
        assertNull(shadowOf(pos).getNextStartedActivity());
    }
}
