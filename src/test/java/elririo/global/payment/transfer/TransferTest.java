package elririo.global.payment.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.ui.user.TransferActivity;
import elririo.global.payment.ui.user.TransferForeignActivity;
import wallet.server.WalletStore;

/** Transfers: domestic to a wallet account and to a bank card, international, cross-border. */
public class TransferTest extends AppTestBase {

    static final String PAYER = "5319480000000001", PAYEE = "5319480000000002";

    /** Logs in as the payer and opens the transfer screen from the main screen's menu. */
    private Activity openTransfers() {
        AppConfig2.balance = "0.00";
        Activity account = logIn(PAYER, "111111", "13800000001");
        waitOn(account, () -> "1000.00".equals(AppConfig2.balance));
        clickText(account.getWindow().getDecorView(), "转账");
        return nextScreen(account);
    }

    /** From the transfer screen's bank button to the bank transfer tabs. */
    private TabActivity bankTabs() {
        Activity person = openTransfers();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        click(person, R.id.btn_bankcard);
        return (TabActivity) nextScreen(person);
    }

    /** The tab's screen: Robolectric's host does not embed activities (LocalActivityManager), so it is started as the tab would. */
    private static Activity tabContent(TabActivity tab) {
        Intent intent = new Intent(tab, TransferActivity.class);
        if (tab.getIntent().getExtras() != null) {
            intent.putExtras(tab.getIntent().getExtras());
        }
        return launch(intent);
    }

    /** idleUntil, telling what the screen shows when it times out. */
    static void waitOn(Activity screen, java.util.function.BooleanSupplier condition) {
        try {
            idleUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screen.getClass().getSimpleName() + " showing\n"
                    + visibleText(screen.getWindow().getDecorView()) + "last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** From the transfer screen to the domestic form (wallet type), payee looked up by the app. */
    private Activity walletForm(String amount) {
        server.store().account(PAYEE).realname = "1";
        server.store().account(PAYEE).userName = "李四";
        Activity form = tabContent(bankTabs());
        assertEquals("易票联支付", ((Spinner) form.findViewById(R.id.sp_type)).getSelectedItem().toString());
        EditText account = (EditText) form.findViewById(R.id.et_Account);
        account.requestFocus();
        account.setText(PAYEE);
        form.findViewById(R.id.et_Amount).requestFocus();
        waitOn(form, () -> "李四".contentEquals(((EditText) form.findViewById(R.id.et_name)).getText()));
        type(form, R.id.et_Amount, amount);
        ((CheckBox) form.findViewById(R.id.cb_yuedu)).setChecked(true);
        click(form, R.id.btn_submit);
        Activity confirm = nextScreen(form);
        waitOn(confirm, () -> ((TextView) confirm.findViewById(R.id.tv_cost)).length() > 0);
        return confirm;
    }

    @Test
    public void walletTransferMovesMoney() {
        Activity confirm = walletForm("12.50");
        click(confirm, R.id.rl_phone);
        Activity code = nextScreen(confirm);
        click(code, R.id.btnGetCode);
        type(code, R.id.et_checkNum, server.store().lastSmsCode("13800000001"));
        ((EditPasswd) code.findViewById(R.id.et_password)).setPassword("222222");
        click(code, R.id.btn_confirm);
        Activity done = nextScreen(code);
        assertEquals("TransferSuccessActivity", done.getClass().getSimpleName());
        assertEquals(100000 - 1250, server.store().balance(PAYER));
        assertEquals(5000 + 1250, server.store().balance(PAYEE));
    }

    @Test
    public void transferAboveTheBalanceIsRefused() {
        Activity confirm = walletForm("1200.00");
        click(confirm, R.id.rl_phone);
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账户余额不足"));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(100000, server.store().balance(PAYER));
        assertEquals(5000, server.store().balance(PAYEE));
    }

    @Test
    public void bankCardTransferTakesAmountAndFee() {
        Activity form = tabContent(bankTabs());
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.et_Account, "6222020000000000099");
        type(form, R.id.et_name, "王五");
        click(form, R.id.btnSearch);
        Intent pick = shadowOf(form).getNextStartedActivity();
        Activity branch = launch(pick);
        click(branch, R.id.sub_deatil);
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wheel.getContentView().findViewById(R.id.confirm).performClick();
        click(branch, R.id.btnSearch);
        ListView branches = (ListView) branch.findViewById(R.id.lv_result);
        waitOn(branch, () -> branches.getAdapter() != null && branches.getAdapter().getCount() > 0);
        shadowOf(branches).performItemClick(0);
        shadowOf(form).receiveResult(pick, shadowOf(branch).getResultCode(), shadowOf(branch).getResultIntent());
        // a remark with a special character is refused: the field goes back to what it held
        type(form, R.id.et_remark, "rent.");
        assertEquals("", ((TextView) form.findViewById(R.id.et_remark)).getText().toString());
        type(form, R.id.et_Amount, "100");
        ((CheckBox) form.findViewById(R.id.cb_yuedu)).setChecked(true);
        click(form, R.id.btn_submit);
        Activity confirm = nextScreen(form);
        waitOn(confirm, () -> ((TextView) confirm.findViewById(R.id.tv_servicecost)).length() > 0);
        click(confirm, R.id.rl_phone);
        Activity code = nextScreen(confirm);
        click(code, R.id.btnGetCode);
        type(code, R.id.et_checkNum, server.store().lastSmsCode("13800000001"));
        ((EditPasswd) code.findViewById(R.id.et_password)).setPassword("222222");
        click(code, R.id.btn_confirm);
        Activity done = nextScreen(code);
        assertEquals("TransferSuccessActivity", done.getClass().getSimpleName());
        assertEquals(100000 - 10000 - 100, server.store().balance(PAYER));
        WalletStore.Txn txn = server.store().account(PAYER).txns.get(0);
        assertEquals("withdraw to bank 6222020000000000099", txn.tradeName);
    }

    @Test
    public void internationalTransferMovesMoney() {
        server.store().account(PAYEE).realname = "1";
        server.store().account(PAYEE).userName = "李四";
        Activity person = openTransfers();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        click(person, R.id.btn_globalcast);
        Activity form = nextScreen(person);
        EditText account = (EditText) form.findViewById(R.id.et_Account);
        account.requestFocus();
        account.setText(PAYEE);
        form.findViewById(R.id.et_Amount).requestFocus();
        waitOn(form, () -> ((TextView) form.findViewById(R.id.et_name)).getText().toString().endsWith("四"));
        type(form, R.id.et_Amount, "20");
        ((CheckBox) form.findViewById(R.id.cb_yuedu)).setChecked(true);
        click(form, R.id.btn_submit);
        Activity confirm = nextScreen(form);
        waitOn(confirm, () -> ((TextView) confirm.findViewById(R.id.tv_cost)).length() > 0);
        click(confirm, R.id.rl_phone);
        Activity code = nextScreen(confirm);
        click(code, R.id.btnGetCode);
        type(code, R.id.et_checkNum, server.store().lastSmsCode("13800000001"));
        ((EditPasswd) code.findViewById(R.id.et_password)).setPassword("222222");
        click(code, R.id.btn_confirm);
        Activity done = nextScreen(code);
        assertEquals("TransferSuccessActivity", done.getClass().getSimpleName());
        assertEquals(100000 - 2000, server.store().balance(PAYER));
        assertEquals(5000 + 2000, server.store().balance(PAYEE));
    }

    /** Recent payees: once the first is deleted (long press, 确定), its row holds the next payee, and tapping it opens that one. */
    @Test
    public void deletedPayeesRowOpensTheNextPayee() {
        for (String no : new String[] {"5319480000000003", PAYEE}) {
            WalletStore.Payee payee = new WalletStore.Payee();
            payee.bankAccNo = no;
            payee.cardType = "2";
            server.store().account(PAYER).payees.add(payee);
        }
        Activity person = openTransfers();
        ListView rows = person.findViewById(R.id.lvList);
        waitOn(person, () -> rows.getAdapter() != null && rows.getCount() == 2);
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitOn(person, () -> rows.getCount() == 1);
        assertEquals(1, server.store().account(PAYER).payees.size());
        shadowOf(rows).performItemClick(0);
        assertEquals(PAYEE, shadowOf(person).getNextStartedActivity().getStringExtra("AccNo"));
    }

    @Test
    public void crossBorderTransferPaysTheForeignAccount() {
        TabActivity tab = bankTabs();
        click(tab, R.id.rb_foreignBank);
        assertEquals("转到境外银行", ((TabHost) tab.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        Activity form = launch(new Intent(tab, TransferForeignActivity.class)); // as the tab starts it
        click(form, R.id.et_account);
        Activity list = nextScreen(form);
        ListView accounts = (ListView) list.findViewById(R.id.lvList);
        waitOn(list, () -> accounts.getAdapter() != null && accounts.getAdapter().getCount() > 0);
        shadowOf(accounts).performItemClick(0);
        form = nextScreen(list);
        type(form, R.id.et_Amount, "100");
        type(form, R.id.et_remark, "tuition");
        ((CheckBox) form.findViewById(R.id.cb_yuedu)).setChecked(true);
        click(form, R.id.btn_submit);
        waitOn(form, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定开通跨境业务"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Activity confirm = nextScreen(form);
        waitOn(confirm, () -> ((TextView) confirm.findViewById(R.id.tv_free)).length() > 0);
        click(confirm, R.id.rl_card);
        Activity password = nextScreen(confirm);
        type(password, R.id.et_password, "222222");
        click(password, R.id.btn_submit);
        Activity done = nextScreen(password);
        assertEquals("TransferSuccessActivity", done.getClass().getSimpleName());
        assertEquals(100000 - 10000 - 100, server.store().balance(PAYER));
        WalletStore.Txn txn = server.store().account(PAYER).txns.get(0);
        assertTrue(txn.tradeName, txn.tradeName.startsWith("cross-border transfer to 6222020000000000001"));
    }
}
