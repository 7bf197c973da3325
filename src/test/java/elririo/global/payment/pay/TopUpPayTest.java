package elririo.global.payment.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import com.tools.widget.keybroad.EditPasswd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.PhoneCheckCodeActivity;
import elririo.global.payment.ui.pay.PhonePaySuccessActivity;
import elririo.global.payment.ui.qrpay.PayResultActivity;
import elririo.global.payment.camera.CameraManager;
import elririo.global.payment.model.CardInfo;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.desktop.MyBarSuccessActivity;
import elririo.global.payment.ui.desktop.MyBarVcnListActivity;
import elririo.global.payment.ui.desktop.MyBarZxingActivity;
import elririo.global.payment.util.QrBitmapFactory;
import elririo.global.payment.ui.desktop.GamePaySuccessActivity;
import elririo.global.payment.ui.desktop.QQPaySuccessActivity;
import elririo.global.payment.ui.desktop.YctPaySuccessActivity;
import elririo.global.payment.ui.pay.GamePayActivity;
import elririo.global.payment.ui.pay.YctPayActivity;
import elririo.global.payment.ui.user.VoucherPayActivity;
import elririo.global.payment.ui.pay.PhonePayActivity;
import elririo.global.payment.ui.pay.QQPayActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.ui.transfer.TransferSuccessActivity;

/** Phone credit, QQ coin, game and transit-card top-ups; collecting money from a scanned payer's code. */
public class TopUpPayTest extends AppTestBase {

    static final String CARD = "5319480000000001", OTHER = "5319480000000002";

    /** Logs in through the log-in screen, the number typed into the focused field (else the remembered card is used). */
    private Activity logInAs(String card, String password, String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.et_number).requestFocus(); // typed, not the remembered card
        type(login, R.id.et_number, card);
        ((EditPasswd) login.findViewById(R.id.et_password)).setPassword(password);
        click(login, R.id.btn_login);
        Activity screen = nextScreen(login);
        if (screen instanceof PhoneCheckCodeActivity) {
            type(screen, R.id.code_edittext, server.store().lastSmsCode(phone));
            click(screen, R.id.complete);
            screen = nextScreen(screen);
        }
        assertTrue(screen instanceof UserAccountActivity);
        return screen;
    }

    static void waitOn(Activity screen, java.util.function.BooleanSupplier condition) {
        try {
            idleUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screen.getClass().getSimpleName() + " showing\n"
                    + visibleText(screen.getWindow().getDecorView()) + "last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** With 短信通知 ticked, the typed text goes to the topped-up number as an SMS. */
    @Test
    public void phoneTopUpTakesThePriceFromTheBalance() {
        Activity account = logInAs(CARD, "111111", "13800000001");
        Activity phone = launch(new Intent(account, PhonePayActivity.class));
        type(phone, R.id.et_phoneNum, "13912345678");
        click(phone, R.id.cb_msg);
        type(phone, R.id.et_msg, "话费已充好");
        click(phone, R.id.btnQuickPay);
        Activity verify = nextScreen(phone);
        waitOn(verify, () -> visibleText(verify.getWindow().getDecorView()).contains("元") && ((android.widget.TextView) verify.findViewById(R.id.tv_paymoney)).length() > 0);
        System.out.println("VERIFY: " + visibleText(verify.getWindow().getDecorView()));
        click(verify, R.id.rl_card);
        Activity code = nextScreen(verify);
        ((EditPasswd) code.findViewById(R.id.et_password)).setPassword("222222");
        click(code, R.id.btn_confirm);
        Activity result = nextScreen(code);
        System.out.println("RESULT: " + visibleText(result.getWindow().getDecorView()));
        assertTrue(result instanceof PhonePaySuccessActivity);
        assertEquals(100000 - 3000, server.store().balance(CARD));
        assertEquals("话费已充好", server.store().lastSmsCode("13912345678"));
    }

    @Test
    public void qqCoinTopUpTakesThePriceFromTheBalance() {
        Activity account = logInAs(CARD, "111111", "13800000001");
        Activity qq = launch(new Intent(account, QQPayActivity.class));
        Spinner faces = (Spinner) qq.findViewById(R.id.sp_face);
        waitOn(qq, () -> faces.getAdapter() != null && faces.getAdapter().getCount() == 2);
        faces.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(qq, R.id.et_qqNum, "10001");
        click(qq, R.id.btn_pay);
        Activity verify = nextScreen(qq);
        waitOn(verify, () -> ((TextView) verify.findViewById(R.id.tv_paymoney)).length() > 0);
        System.out.println("VERIFY: " + visibleText(verify.getWindow().getDecorView()));
        click(verify, R.id.rl_card);
        Activity code = nextScreen(verify);
        ((EditPasswd) code.findViewById(R.id.et_password)).setPassword("222222");
        click(code, R.id.btn_confirm);
        Activity result = nextScreen(code);
        System.out.println("RESULT: " + visibleText(result.getWindow().getDecorView()));
        assertTrue(result instanceof QQPaySuccessActivity);
        assertEquals(100000 - 3000, server.store().balance(CARD));
    }

    @Test
    public void gameTopUpTakesThePriceFromTheBalance() {
        Activity account = logInAs(CARD, "111111", "13800000001");
        Activity game = launch(new Intent(account, GamePayActivity.class));
        Spinner games = (Spinner) game.findViewById(R.id.sp_game), faces = (Spinner) game.findViewById(R.id.sp_face);
        Spinner areas = (Spinner) game.findViewById(R.id.sp_area), servers = (Spinner) game.findViewById(R.id.sp_server);
        waitOn(game, () -> games.getAdapter() != null && faces.getAdapter() != null);
        waitOn(game, () -> areas.getAdapter() != null && areas.getAdapter().getCount() > 0);
        areas.setSelection(1);
        waitOn(game, () -> servers.getAdapter() != null && servers.getAdapter().getCount() > 0);
        String price = ((PaymentKeyValue) faces.getSelectedItem()).getKey().split("-")[2];
        type(game, R.id.tv_account, "player1");
        click(game, R.id.btnQuickPay);
        Activity verify = nextScreen(game);
        waitOn(verify, () -> ((TextView) verify.findViewById(R.id.tv_payamount)).length() > 0);
        System.out.println("VERIFY: " + visibleText(verify.getWindow().getDecorView()));
        click(verify, R.id.rl_card);
        Activity code = nextScreen(verify);
        ((EditPasswd) code.findViewById(R.id.et_password)).setPassword("222222");
        click(code, R.id.btn_confirm);
        Activity result = nextScreen(code);
        System.out.println("RESULT: " + visibleText(result.getWindow().getDecorView()));
        assertTrue(result instanceof GamePaySuccessActivity);
        assertEquals(100000 - Math.round(Double.parseDouble(price) * 100), server.store().balance(CARD));
    }

    @Test
    public void transitCardTopUpTakesThePriceFromTheBalance() {
        Activity account = logInAs(CARD, "111111", "13800000001");
        Activity yct = launch(new Intent(account, YctPayActivity.class));
        Spinner faces = (Spinner) yct.findViewById(R.id.sp_face);
        waitOn(yct, () -> faces.getAdapter() != null && faces.getAdapter().getCount() == 2);
        String price = ((PaymentKeyValue) faces.getSelectedItem()).getKey().split("-")[2];
        click(yct, R.id.btn_pay);
        Activity verify = nextScreen(yct);
        waitOn(verify, () -> ((TextView) verify.findViewById(R.id.tv_paymoney)).length() > 0);
        System.out.println("VERIFY: " + visibleText(verify.getWindow().getDecorView()));
        click(verify, R.id.rl_card);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("222222");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity result = nextScreen(verify);
        System.out.println("RESULT: " + visibleText(result.getWindow().getDecorView()));
        assertTrue(result instanceof YctPaySuccessActivity);
        assertEquals(100000 - Math.round(Double.parseDouble(price) * 100), server.store().balance(CARD));
    }

    /**
     * A 易票联支付 card (card 2) added under 添加卡片 → MasterCard, no certificate asked; 余额支付 lists it (queryCreCard) and hands
     * the one picked, with enough money, back; the top-up screen opens with the transit price and tops the account up.
     */
    @Test
    public void transitTopUpPicksOneOfTheAccountsCards() {
        Activity account = logInAs(CARD, "111111", "13800000001");
        clickText(account.getWindow().getDecorView(), "添加卡片");
        Activity add = nextScreen(account);
        ((Spinner) add.findViewById(R.id.sp_cardType)).setSelection(2); // MasterCard
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Spinner issuers = add.findViewById(R.id.sp_orgXin);
        issuers.setSelection(issuers.getCount() - 1); // 易票联支付
        idleUntil(() -> add.findViewById(R.id.lly_identityNo).getVisibility() == View.GONE);
        type(add, R.id.et_cardNo, OTHER);
        type(add, R.id.et_limit, "2030-12");
        type(add, R.id.et_cvv, "123");
        type(add, R.id.et_name, "Li Si");
        type(add, R.id.et_mobileNo, "13800000002");
        click(add, R.id.btnSubmit);
        nextScreen(add);
        assertEquals("05", server.store().account(CARD).creCards.get(0).get("CreCardType"));

        clickText(account.getWindow().getDecorView(), "羊城通充值");
        Activity yct = nextScreen(account);
        Spinner faces = (Spinner) yct.findViewById(R.id.sp_face);
        waitOn(yct, () -> faces.getAdapter() != null && faces.getAdapter().getCount() == 2);
        faces.setSelection(1); // 50.00, what card 2 holds
        click(yct, R.id.btn_pay);
        Activity verify = nextScreen(yct);
        waitOn(verify, () -> ((TextView) verify.findViewById(R.id.tv_paymoney)).length() > 0);
        click(verify, R.id.rl_pay);
        Intent pick = nextStarted(verify);
        Activity list = launch(pick);
        AdapterView<?> gallery = list.findViewById(R.id.gallery);
        waitOn(list, () -> gallery.getCount() == 1 && visibleText(list.findViewById(R.id.tv_amount)).contains("50.00"));
        assertEquals(OTHER, ((CardInfo) gallery.getItemAtPosition(0)).getCardNo());
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        shadowOf(verify).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Activity quickPay = nextScreen(nextScreen(verify));
        assertEquals("50.00 CNY", ((TextView) quickPay.findViewById(R.id.et_choose_money)).getText().toString());
        assertTrue(nextScreen(topUpOnQuickPay(quickPay, "222222")) instanceof TransferSuccessActivity);
        assertEquals(100000 + 5000 - 100, server.store().balance(CARD)); // less the 1.00 fee quoted
    }

    /** The card list (CardListAdapter): a row view recycled from a level 00 card shows the next card in the layout's text colour. */
    @Test
    public void cardRowRecycledFromALevel00CardTakesBackTheTextColour() {
        Activity account = logInAs(CARD, "111111", "13800000001");
        for (String[] added : new String[][] {{OTHER, "00"}, {"5319480000000003", "01"}}) {
            Map<String, String> card = new LinkedHashMap<String, String>();
            card.put("CreCardNo", added[0]);
            card.put("CreCardType", "05");
            card.put("CardClass", added[1]);
            card.put("BankCode", "80001");
            server.store().account(CARD).creCards.add(card);
        }
        Activity list = launch(new Intent(account, MyBarVcnListActivity.class).putExtra("SalePrice", "50.00"));
        AdapterView<?> gallery = list.findViewById(R.id.gallery);
        waitOn(list, () -> gallery.getCount() == 2);
        View row = gallery.getAdapter().getView(0, null, gallery);
        TextView name = row.findViewById(R.id.tv_name);
        assertEquals(Color.WHITE, name.getCurrentTextColor());
        gallery.getAdapter().getView(1, row, gallery);
        assertEquals(list.getColor(R.color.black), name.getCurrentTextColor());
    }

    /** Opens the scanner the way the screen before it does, and shows the camera a QR code of the card number. */
    private static MyBarZxingActivity scanCode(Activity from, String cardNo) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        from.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT); // no beep
        MyBarZxingActivity scan = (MyBarZxingActivity) launch(intent);
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Point size = CameraManager.get().getCameraResolution();
        shadowOf(camera).invokePreviewCallback(previewFrameShowing(QrBitmapFactory.createQrBitmap(cardNo), size.x, size.y));
        return scan;
    }

    /**
     * The payer's phone: his code screen finds the charge; he confirms it with his pay password and an SMS code. Then his
     * result screen and the collector's scanner (polling the charge) each open a screen, in either order (the host keeps one
     * list of started screens): his shows 付款成功; the scanner's is returned.
     */
    private Activity payerConfirmsTheCharge(String payer, String password, String payPassword, String phone) {
        Activity payerAccount = logInAs(payer, password, phone);
        clickText(payerAccount.getWindow().getDecorView(), "我的二维码");
        Activity myCode = nextScreen(payerAccount);
        Activity confirm = nextScreen(myCode);
        ((EditPasswd) confirm.findViewById(R.id.et_pwd)).setPassword(payPassword);
        click(confirm, R.id.btnGetCode);
        waitOn(confirm, () -> server.store().lastSmsCode(phone) != null);
        type(confirm, R.id.et_checkNum, server.store().lastSmsCode(phone));
        click(confirm, R.id.btnConfirm);
        waitOn(confirm, () -> dialogShowing(R.id.btn_positive));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent first = nextStarted(confirm), second = nextStarted(confirm);
        boolean payerFirst = PayResultActivity.class.getName().equals(first.getComponent().getClassName());
        assertTrue(visibleText(launch(payerFirst ? first : second).getWindow().getDecorView()).contains("付款成功"));
        return launch(payerFirst ? second : first);
    }

    /** Scans the payer's code on the scanner the screen before opened, and asks him for the amount shown. */
    private static MyBarZxingActivity chargeScannedPayer(Activity from, String payer) throws Exception {
        MyBarZxingActivity scan = scanCode(from, payer);
        waitOn(scan, () -> dialogShowing(R.id.btn_ok));
        String shown = visibleText(scan.findViewById(R.id.et_account));
        assertTrue(shown, shown.contains(payer.substring(12)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitOn(scan, () -> "申请收款成功".equals(ShadowToast.getTextOfLatestToast()));
        return scan;
    }

    @Test
    public void collectingFromAScannedCodeMovesTheMoney() throws Exception {
        String payer = "5319480000000003";
        server.store().addAccount(payer, "555555", "666666", "13800000003", 20000).userName = "Wang Wu";
        Activity account = logInAs(CARD, "111111", "13800000001");
        // 收款 reads the currency that the account screen's own card query sets
        waitOn(account, () -> ((UserAccountActivity) account).userInfo5.getCurrency() != null);
        clickText(account.getWindow().getDecorView(), "收款");
        Activity input = nextScreen(account);
        type(input, R.id.et_amount, "12.34");
        click(input, R.id.btnConfirm);
        chargeScannedPayer(input, payer);

        // the collector's scanner has been polling the charge: now paid
        Activity result = payerConfirmsTheCharge(payer, "555555", "666666", "13800000003");
        assertEquals(20000 - 1234, server.store().balance(payer));
        System.out.println("RESULT: " + visibleText(result.getWindow().getDecorView()));
        assertTrue(result instanceof MyBarSuccessActivity);
        assertEquals(100000 + 1234, server.store().balance(CARD));
    }

    private static boolean dialogShowing(int buttonId) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(buttonId) != null;
    }

    @Test
    public void wrongPayPasswordIsRefusedAndTakesNothing() {
        Activity account = logInAs(CARD, "111111", "13800000001");
        Activity phone = launch(new Intent(account, PhonePayActivity.class));
        type(phone, R.id.et_phoneNum, "13912345678");
        click(phone, R.id.btnQuickPay);
        Activity verify = nextScreen(phone);
        waitOn(verify, () -> ((TextView) verify.findViewById(R.id.tv_paymoney)).length() > 0);
        click(verify, R.id.rl_card);
        Activity code = nextScreen(verify);
        ((EditPasswd) code.findViewById(R.id.et_password)).setPassword("999999");
        click(code, R.id.btn_confirm);
        waitOn(code, () -> dialogShowing(R.id.btn_ok));
        String shown = visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("请输入正确的支付密码"));
        assertFalse(code.isFinishing());
        assertEquals(100000, server.store().balance(CARD));
    }

    @Test
    public void shortBalanceOffersATopUpFirst() {
        Activity account = logInAs(OTHER, "333333", "13800000002");
        Activity yct = launch(new Intent(account, YctPayActivity.class));
        Spinner faces = (Spinner) yct.findViewById(R.id.sp_face);
        waitOn(yct, () -> faces.getAdapter() != null && faces.getAdapter().getCount() == 2);
        type(yct, R.id.et_phoneNum, "13800000002");
        faces.setSelection(0);
        click(yct, R.id.btn_pay);
        Activity verify = nextScreen(yct);
        waitOn(verify, () -> visibleText(verify.getWindow().getDecorView()).contains("50.00元")
                && ((TextView) verify.findViewById(R.id.tv_paymoney)).length() > 0);
        click(verify, R.id.rl_card);
        waitOn(verify, () -> dialogShowing(R.id.btn_positive));
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账户余额不足"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(nextScreen(verify) instanceof VoucherPayActivity);
        assertEquals(5000, server.store().balance(OTHER));
    }

    @Test
    public void phoneTopUpPaidByAScannedPayer() throws Exception {
        String payer = "5319480000000003";
        server.store().addAccount(payer, "555555", "666666", "13800000003", 20000).userName = "Wang Wu";
        Activity account = logInAs(CARD, "111111", "13800000001");
        Activity phone = launch(new Intent(account, PhonePayActivity.class));
        type(phone, R.id.et_phoneNum, "13912345678");
        click(phone, R.id.btnQuickPay);
        Activity verify = nextScreen(phone);
        waitOn(verify, () -> ((TextView) verify.findViewById(R.id.tv_paymoney)).length() > 0);
        click(verify, R.id.rl_zxing);
        idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        chargeScannedPayer(verify, payer);
        Activity result = payerConfirmsTheCharge(payer, "555555", "666666", "13800000003");
        assertTrue(result instanceof PhonePaySuccessActivity);
        assertEquals(20000 - 3000, server.store().balance(payer));
        assertEquals(100000, server.store().balance(CARD)); // collected, then spent on the phone credit
    }
}
