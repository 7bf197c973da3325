package elririo.global.payment.qrpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tools.widget.keybroad.EditPasswd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.qrpay.PayConfirmActivity;
import elririo.global.payment.ui.qrpay.PayResultActivity;
import elririo.global.payment.ui.qrpay.QRCodeActivity;

/** Pay by showing my code: the codes shown, a merchant's charge confirmed or cancelled. */
public class QRPayTest extends AppTestBase {

    static final String PAYER = "5319480000000001", MERCHANT = "5319480000000002";

    /** Logs in as the payer and opens "my QR code" from the account screen's menu. */
    private Activity openMyCode() {
        Activity account = logIn(PAYER, "111111", "13800000001");
        idleUntil(() -> findText(account.getWindow().getDecorView(), "我的二维码") != null);
        findText(account.getWindow().getDecorView(), "我的二维码").performClick();
        Activity myCode = nextScreen(account);
        assertTrue(myCode instanceof QRCodeActivity);
        return myCode;
    }

    /** A merchant charges 12.34 against the payer's code; the code screen's poll opens the confirm screen. */
    private Activity chargeArrives(Activity myCode) {
        server.store().raiseCharge(PAYER, MERCHANT, 1234);
        Activity confirm = nextScreen(myCode);
        assertTrue(confirm instanceof PayConfirmActivity);
        String shown = visibleText(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12.34") && shown.contains(MERCHANT));
        return confirm;
    }

    @Test
    public void shownCodesDecodeToTheCardNumber() throws Exception {
        Activity myCode = openMyCode();
        assertEquals(PAYER, decode((ImageView) myCode.findViewById(R.id.qrCodeIv)));
        assertEquals(PAYER, decode((ImageView) myCode.findViewById(R.id.barCodeIv)));
    }

    @Test
    public void aPendingChargeOpensOneConfirmScreen() {
        Activity myCode = openMyCode();
        chargeArrives(myCode);
        long end = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(myCode).getNextStartedActivity());
    }

    @Test
    public void payingTheChargeMovesTheMoney() {
        Activity confirm = chargeArrives(openMyCode());
        ((EditPasswd) confirm.findViewById(R.id.et_pwd)).setPassword("222222");
        click(confirm, R.id.btnGetCode);
        type(confirm, R.id.et_checkNum, server.store().lastSmsCode("13800000001"));
        click(confirm, R.id.btnConfirm);
        dialogButton(R.id.btn_positive);
        Activity result = nextScreen(confirm);
        assertTrue(result instanceof PayResultActivity);
        assertTrue(visibleText(result.getWindow().getDecorView()).contains("付款成功"));
        assertEquals(100000 - 1234, server.store().balance(PAYER));
        assertEquals(5000 + 1234, server.store().balance(MERCHANT));
    }

    @Test
    public void cancellingLeavesBothBalances() {
        Activity confirm = chargeArrives(openMyCode());
        click(confirm, R.id.cancelTv);
        dialogButton(R.id.btn_positive);
        Activity result = nextScreen(confirm);
        assertTrue(visibleText(result.getWindow().getDecorView()).contains("取消付款成功"));
        assertEquals(100000, server.store().balance(PAYER));
        assertEquals(5000, server.store().balance(MERCHANT));
    }

    private static void dialogButton(int id) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }
}
