package elririo.global.payment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.transfer.RelevancePayActivity;
import elririo.global.payment.ui.transfer.TransferFailActivity;
import elririo.global.payment.ui.transfer.TransferSuccessActivity;
import elririo.global.payment.ui.user.VoucherPayActivity;

/**
 * Top up the wallet: amount on VoucherPayActivity, VcnPayConfirmActivity, which hands every top-up to quick pay
 * with a bound bank card (RelevancePayActivity, card picked on RelevanceBarCardActivity), RelevanceConfirmActivity
 * (qryServiceFee, pay password, daiShou).
 */
public class TopUpTest extends AppTestBase {

    static final String CARD = "5319480000000001";

    /** Logs in with card 1 through the log-in screen (and the new-device SMS check) up to the account screen. */
    private Activity logIn() {
        Activity account = logIn(CARD, "111111", "13800000001");
        idleUntil(() -> visibleText(account.getWindow().getDecorView()).contains("1000.00"));
        return account;
    }

    /**
     * Menu "卡片信息" (card details), its balance opens the top-up screen: types the amount in cents as the field takes it,
     * confirms, then tops up on quick pay (topUpOnQuickPay).
     */
    private Activity topUpFromBoundCard(Activity account, String cents, String payPassword) {
        clickText(account.getWindow().getDecorView(), "卡片信息");
        Activity details = nextScreen(account);
        click(details, R.id.tv_balance);
        Activity voucher = nextScreen(details);
        assertTrue(voucher instanceof VoucherPayActivity);
        type(voucher, R.id.et_amount, cents);
        click(voucher, R.id.btnConfirm);
        Activity confirm = nextScreen(voucher);
        Activity quickPay = nextScreen(confirm);
        assertTrue(quickPay instanceof RelevancePayActivity);
        return topUpOnQuickPay(quickPay, payPassword);
    }

    @Test
    public void boundCardTopUpRaisesTheBalanceOnTheAccountScreen() {
        Activity pay = topUpFromBoundCard(logIn(), "10000", "222222");
        Activity done = nextScreen(pay);
        assertTrue(done instanceof TransferSuccessActivity);
        assertEquals(100000 + 10000 - 100, server.store().balance(CARD)); // less the 1.00 fee quoted
        click(done, R.id.btn_link);
        Activity account = nextScreen(done);
        idleUntil(() -> visibleText(account.getWindow().getDecorView()).contains("1099.00"));
    }

    @Test
    public void boundCardTopUpWithWrongPayPasswordFails() {
        Activity pay = topUpFromBoundCard(logIn(), "10000", "999999");
        Activity fail = nextScreen(pay);
        assertTrue(fail instanceof TransferFailActivity);
        assertTrue(visibleText(fail.getWindow().getDecorView()).contains("wrong pay password"));
        assertEquals(100000, server.store().balance(CARD));
    }

    /** Menu "VCN账户付款": pay the amount typed from another virtual card (card 2) with that card's pay password. */
    @Test
    public void payFromAnotherVirtualCard() {
        Activity account = logIn();
        clickText(account.getWindow().getDecorView(), "VCN账户付款");
        Activity vcnPay = nextScreen(account);
        vcnPay.findViewById(R.id.et_account).requestFocus();
        type(vcnPay, R.id.et_account, "5319480000000002");
        vcnPay.findViewById(R.id.et_pwd).requestFocus(); // leaving the account field looks the card up (queryAcctEx)
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // its loading dialog closes with the reply
        type(vcnPay, R.id.et_pwd, "444444");
        click(vcnPay, R.id.btnSubmit);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast()); // no amount typed yet
        type(vcnPay, R.id.tv_balance, "17.25");
        click(vcnPay, R.id.btnSubmit);
        Activity done = nextScreen(vcnPay);
        assertTrue(done instanceof TransferSuccessActivity);
        assertEquals(5000 - 1725, server.store().balance("5319480000000002"));
        assertEquals(100000 + 1725, server.store().balance(CARD));
    }
}
