package elririo.global.payment.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.brividex.giftcard.GiftCardInputActivity;
import com.brividex.giftcard.GiftCardQryResultActivity;
import com.tools.widget.datetimepicker.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.camera.CameraManager;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.ScanQRCodeActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.QrBitmapFactory;

/** Activate a card from the log-in page; query a gift-card code typed or scanned. */
public class GiftCardTest extends AppTestBase {

    static final String GIFT_CARD = "5387000000000009";

    private Activity openGiftCardInput() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_activate_gift_card);
        Activity input = nextScreen(login);
        assertTrue(input instanceof GiftCardInputActivity);
        return input;
    }

    @Test
    public void activatedCardLogsIn() {
        Activity input = openGiftCardInput();
        click(input, R.id.card_act);
        type(input, R.id.card_num, GIFT_CARD);
        click(input, R.id.card_validate);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog(); // turned to 12/2030
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(30);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(11);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(input, R.id.card_safecode, "456");
        click(input, R.id.btnGetCode);
        idleUntil(() -> server.store().lastSmsCode(GIFT_CARD) != null);
        type(input, R.id.cardcheckNum, server.store().lastSmsCode(GIFT_CARD));
        idleUntil(() -> !"获取验证码".contentEquals(((TextView) input.findViewById(R.id.btnGetCode)).getText()));
        click(input, R.id.gift_card_btn_activate);
        Activity account = nextScreen(input);
        assertTrue(account instanceof UserAccountActivity);
        assertEquals("1", server.store().giftCard(GIFT_CARD).status);
        idleUntil(() -> !UserAccountActivity.isVersionChecking); // the account screen's version check
    }

    @Test
    public void codeActivatedByATopUpHoldsItsValue() throws Exception {
        Activity input = openGiftCardInput();
        type(input, R.id.et_gift_card_number, GIFT_CARD);
        click(input, R.id.gift_card_btn_activate);
        Activity result = nextScreen(input);
        click(result, R.id.gift_card_btn_activate);
        payThroughGateway(result);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("卡片激活成功!"));
        assertEquals("1", server.store().giftCard(GIFT_CARD).status);
        assertEquals(10000, server.store().balance(GIFT_CARD));
    }

    @Test
    public void scannedCodeQueryShowsItsValue() throws Exception {
        Activity input = openGiftCardInput();
        click(input, R.id.iv_qrcode);
        Intent scanIntent = shadowOf(input).getNextStartedActivity();
        ((AudioManager) input.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT); // no beep
        ScanQRCodeActivity scan = (ScanQRCodeActivity) Robolectric.buildActivity(ScanQRCodeActivity.class, scanIntent).setup().get();
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Point size = CameraManager.get().getCameraResolution();
        shadowOf(camera).invokePreviewCallback(previewFrameShowing(QrBitmapFactory.createQrBitmap(GIFT_CARD), size.x, size.y));
        idleUntil(scan::isFinishing);
        assertEquals(GIFT_CARD, shadowOf(scan).getResultIntent().getStringExtra("activeCode"));
        shadowOf(input).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(GIFT_CARD, ((TextView) input.findViewById(R.id.et_gift_card_number)).getText().toString().replace(" ", ""));
        click(input, R.id.gift_card_btn_activate);
        Activity result = nextScreen(input);
        assertTrue(result instanceof GiftCardQryResultActivity);
        String shown = visibleText(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains(GIFT_CARD) && shown.contains("100.00"));
    }
}
