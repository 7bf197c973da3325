package elririo.global.payment.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.transfer.AccountBankConfirmctivity;
import elririo.global.payment.ui.transfer.AddAccountManagerActivity;
import elririo.global.payment.ui.transfer.GatherAccountManagerActivity;
import elririo.global.payment.ui.transfer.MyBarReceiveMoneyActivity;
import elririo.global.payment.ui.transfer.TransferSuccessActivity;
import elririo.global.payment.ui.user.AccountToBankActivity;

/** Withdraw to a bank account, manage the withdrawal accounts. */
public class WithdrawTest extends AppTestBase {

    static final String CARD = "5319480000000001", NEW_ACC = "6228480000000012345";

    /** Logs in with card 1 and opens the given item of the main screen's menu. */
    private Activity openMenu(String item) {
        Activity account = logIn(CARD, "111111", "13800000001");
        idleUntil(() -> elririo.global.payment.config.AppConfig2.balance.startsWith("1000"));
        findText(account.getWindow().getDecorView().getRootView(), item).performClick();
        return nextScreen(account);
    }

    private GatherAccountManagerActivity openAccounts() {
        return (GatherAccountManagerActivity) openMenu("提现账户管理");
    }

    private static LinearLayout rows(Activity manager) {
        return manager.findViewById(R.id.lly_content);
    }

    private static void dialogButton(String text) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void addAccountThenWithdrawToIt() {
        GatherAccountManagerActivity manager = openAccounts();
        idleUntil(() -> rows(manager).getChildCount() == 1);
        // the listed account opens the withdraw screen; its bank field opens the gallery of accounts
        rows(manager).getChildAt(0).performClick();
        Activity withdraw = nextScreen(manager);
        click(withdraw, R.id.et_type);
        MyBarReceiveMoneyActivity gallery = (MyBarReceiveMoneyActivity) nextScreen(withdraw);
        AdapterView<?> cards = gallery.findViewById(R.id.gallery);
        idleUntil(() -> cards.getCount() == 1);
        // add a second account
        click(gallery, R.id.btnAdd);
        Activity add = nextScreen(gallery);
        assertTrue(add instanceof AddAccountManagerActivity);
        type(add, R.id.et_bankNo, NEW_ACC);
        type(add, R.id.et_userName, "张三");
        type(add, R.id.et_phoneNum, "13800000001");
        click(add, R.id.btn_confirm);
        MyBarReceiveMoneyActivity gallery2 = (MyBarReceiveMoneyActivity) nextScreen(add);
        AdapterView<?> cards2 = gallery2.findViewById(R.id.gallery);
        idleUntil(() -> cards2.getCount() == 2);
        assertEquals(2, server.store().account(CARD).bankAccounts.size());
        // pick the new account and withdraw 100.00 to it
        View item = cards2.getAdapter().getView(1, null, cards2);
        cards2.performItemClick(item, 1, 1);
        AccountToBankActivity toBank = (AccountToBankActivity) nextScreen(gallery2);
        assertTrue(visibleText(toBank.getWindow().getDecorView()).contains("(2345)"));
        type(toBank, R.id.et_amount, "100");
        type(toBank, R.id.et_password, "222222");
        ((CheckBox) toBank.findViewById(R.id.cb_yuedu)).setChecked(true);
        click(toBank, R.id.btn_submit);
        AccountBankConfirmctivity confirm = (AccountBankConfirmctivity) nextScreen(toBank);
        idleUntil(() -> ((TextView) confirm.findViewById(R.id.tv_cost)).getText().toString().contains("CNY"));
        String cost = ((TextView) confirm.findViewById(R.id.tv_cost)).getText().toString();
        // a quick second tap starts no second withdrawal
        confirm.findViewById(R.id.btnConfirm).performClick();
        click(confirm, R.id.btnConfirm);
        Activity done = nextScreen(confirm);
        assertTrue(done instanceof TransferSuccessActivity);
        assertEquals("1.00 CNY", cost);
        String shown = visibleText(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains("6228 48** **** 2345") && shown.contains("100 CNY") && shown.contains("1.00 CNY"));
        assertEquals(100000 - 10000 - 100, server.store().balance(CARD));
        // back on the main screen the balance has fallen
        click(done, R.id.btn_link);
        nextScreen(done);
        idleUntil(() -> "899.00".equals(elririo.global.payment.config.AppConfig2.balance));
        assertEquals(100000 - 10000 - 100, server.store().balance(CARD));
    }

    @Test
    public void deletedAccountLeavesTheList() {
        GatherAccountManagerActivity manager = openAccounts();
        idleUntil(() -> rows(manager).getChildCount() == 1);
        rows(manager).getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 删除银行卡
        dialogButton("确定");
        idleUntil(() -> rows(manager).getChildCount() == 0);
        assertTrue(server.store().account(CARD).bankAccounts.isEmpty());
    }

    @Test
    public void addPlatformCardOpensTheAccountGallery() {
        Activity add = openMenu("添加卡片");
        type(add, R.id.et_userName, "Zhang");
        type(add, R.id.et_userName2, "San");
        type(add, R.id.et_phoneNum, "13900000009");
        type(add, R.id.et_pwd, "654321");
        type(add, R.id.et_limit2, "500");
        click(add, R.id.btnSubmit);
        Activity next = nextScreen(add);
        assertTrue(next instanceof MyBarReceiveMoneyActivity);
        // the stand-in numbers new cards 531948000000100N
        assertTrue(java.util.stream.IntStream.range(1001, 1010)
                .anyMatch(n -> server.store().passwordIs("531948000000" + n, true, "654321")));
    }

    @Test
    public void addDebitCardIsKeptByTheServer() {
        Activity add = openMenu("添加卡片");
        ((android.widget.Spinner) add.findViewById(R.id.sp_cardType)).setSelection(1); // 银联储蓄卡
        idleUntil(() -> add.findViewById(R.id.lly_cardNo).getVisibility() == View.VISIBLE);
        type(add, R.id.et_cardNo, "6222021234567890123");
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_mobileNo, "13800000001");
        click(add, R.id.btnSubmit);
        assertTrue(nextScreen(add) instanceof MyBarReceiveMoneyActivity);
        assertEquals("6222021234567890123", server.store().account(CARD).creCards.get(0).get("CreCardNo"));
    }

    @Test
    public void withdrawalWithWrongPayPasswordFails() {
        GatherAccountManagerActivity manager = openAccounts();
        idleUntil(() -> rows(manager).getChildCount() == 1);
        rows(manager).getChildAt(0).performClick();
        Activity toBank = nextScreen(manager);
        type(toBank, R.id.et_amount, "100");
        type(toBank, R.id.et_password, "999999");
        ((CheckBox) toBank.findViewById(R.id.cb_yuedu)).setChecked(true);
        click(toBank, R.id.btn_submit);
        Activity confirm = nextScreen(toBank);
        idleUntil(() -> ((TextView) confirm.findViewById(R.id.tv_cost)).getText().toString().contains("CNY"));
        click(confirm, R.id.btnConfirm);
        Activity fail = nextScreen(confirm);
        assertTrue(fail instanceof elririo.global.payment.ui.transfer.TransferFailActivity);
        assertTrue(visibleText(fail.getWindow().getDecorView()).contains("wrong pay password"));
        assertEquals(100000, server.store().balance(CARD));
    }

    @Test
    public void cardDeletedFromTheGalleryMenuLeavesIt() {
        MyBarReceiveMoneyActivity gallery = galleryMenu("删除卡片");
        AdapterView<?> cards = gallery.findViewById(R.id.gallery);
        dialogButton("确定");
        idleUntil(() -> cards.getCount() == 0);
        assertTrue(server.store().account(CARD).bankAccounts.isEmpty());
    }

    @Test
    public void cardEditedFromTheGalleryMenuKeepsTheNewName() {
        MyBarReceiveMoneyActivity gallery = galleryMenu("编辑卡片");
        Activity edit = nextScreen(gallery);
        assertEquals("6222020000000000001", ((TextView) edit.findViewById(R.id.et_bankNo)).getText().toString());
        type(edit, R.id.et_userName, "张三丰");
        click(edit, R.id.btn_confirm);
        assertTrue(nextScreen(edit) instanceof MyBarReceiveMoneyActivity);
        assertEquals("张三丰", server.store().account(CARD).bankAccounts.get(0).bankAccName);
    }

    /** From the account list's first account to the withdraw screen, its bank field to the gallery; opens its manage menu item. */
    private MyBarReceiveMoneyActivity galleryMenu(String item) {
        GatherAccountManagerActivity manager = openAccounts();
        idleUntil(() -> rows(manager).getChildCount() == 1);
        rows(manager).getChildAt(0).performClick();
        Activity toBank = nextScreen(manager);
        click(toBank, R.id.et_type);
        MyBarReceiveMoneyActivity gallery = (MyBarReceiveMoneyActivity) nextScreen(toBank);
        AdapterView<?> cards = gallery.findViewById(R.id.gallery);
        idleUntil(() -> cards.getCount() == 1 && cards.getSelectedView() != null);
        click(gallery, R.id.btn_clickManager);
        View menu = shadowOf(gallery.getApplication()).getLatestPopupWindow().getContentView();
        findText(menu, item).performClick();
        return gallery;
    }
}
