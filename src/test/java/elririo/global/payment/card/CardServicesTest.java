package elririo.global.payment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.relevance.AutoInfoActivity;
import elririo.global.payment.ui.relevance.RelevanceBankCardActivity;
import elririo.global.payment.ui.relevance.RelevanceBarCardActivity;
import elririo.global.payment.ui.user.CardMessageActivity;
import elririo.global.payment.ui.user.LimitMoneyActivity;
import wallet.server.WalletStore;

/** Card details and single-payment limit, bank-card binding, transaction history, supplementary cards. */
public class CardServicesTest extends AppTestBase {

    static final String CARD = "5319480000000001";

    /** Logs in with card 1 through the log-in screen (and the new-device SMS check) up to the account screen. */
    private Activity logIn() {
        Activity account = logIn(CARD, "111111", "13800000001");
        idleUntil(() -> visibleText(account.getWindow().getDecorView()).contains("1000.00"));
        return account;
    }

    private Activity menu(Activity account, String entry) {
        clickText(account.getWindow().getDecorView(), entry);
        return nextScreen(account);
    }

    @Test
    public void limitSetIsWhatCardDetailsThenShow() {
        Activity details = menu(logIn(), "卡片信息");
        TextView limit = details.findViewById(R.id.tv_limit);
        idleUntil(() -> limit.getText().toString().equals("5000.00 CNY"));
        click(details, R.id.tv_limit);
        Activity limitScreen = nextScreen(details);
        assertTrue(limitScreen instanceof LimitMoneyActivity);
        ((EditPasswd) limitScreen.findViewById(R.id.et_cardPasswrod)).setPassword("222222");
        type(limitScreen, R.id.et_amount, "1.5");
        click(limitScreen, R.id.btnSubmit);
        assertEquals("单笔限额输入错误，请输入整数", ShadowToast.getTextOfLatestToast());
        type(limitScreen, R.id.et_amount, "300");
        click(limitScreen, R.id.btnSubmit);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("限额修改成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Activity again = nextScreen(limitScreen);
        assertTrue(again instanceof CardMessageActivity);
        TextView shown = again.findViewById(R.id.tv_limit);
        idleUntil(() -> shown.getText().toString().equals("300.00 CNY"));
        assertEquals(30000, server.store().account(CARD).singleLimit);
    }

    /** The supplementary-card list (3400) shows the one card; tapping it opens its management screen with its menu open. */
    private Activity manageFirstCard(Activity list) {
        AdapterView<?> gallery = list.findViewById(R.id.gallery);
        idleUntil(() -> gallery.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleText(gallery).contains("5319480000000002"));
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        Activity manage = nextScreen(list);
        clickText(manage.getWindow().getDecorView(), "管理");
        return manage;
    }

    /** Menu 附属卡: open, add card 2 under card 1 (qryAcct, 3350 add), list (3400), new month quota (3350 modify), remove (3350). */
    @Test
    public void addAndRemoveSupplementaryCard() {
        Activity intro = menu(logIn(), "附属卡");
        click(intro, R.id.bt_kt);
        Activity add = nextScreen(intro);
        type(add, R.id.et_account, "5319 4800 0000 0002");
        clickText(add.getWindow().getDecorView(), "下一步");
        Activity set = nextScreen(add);
        assertTrue(visibleText(set.getWindow().getDecorView()).contains("(5319 4800 0000 0002)"));
        type(set, R.id.et_month_quota, "800");
        type(set, R.id.et_pwd, "222222");
        ((CheckBox) set.findViewById(R.id.cb_agree)).setChecked(true);
        click(set, R.id.nextbtn);
        Activity done = nextScreen(set);
        assertEquals("U00000001", server.store().account("5319480000000002").primaryUserNo);
        clickText(done.getWindow().getDecorView(), "管理附属卡");
        Activity list = nextScreen(done);
        Activity manage = manageFirstCard(list);
        assertTrue(visibleText(manage.getWindow().getDecorView()).contains("800.00"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 修改额度
        Activity modify = nextScreen(manage);
        type(modify, R.id.et_passwd, "222222");
        type(modify, R.id.et_month_quota, "1000");
        clickText(modify.getWindow().getDecorView(), "保存");
        idleUntil(() -> "修改额度成功".equals(ShadowToast.getTextOfLatestToast()));
        manage = manageFirstCard(nextScreen(modify));
        assertTrue(visibleText(manage.getWindow().getDecorView()).contains("1000.00"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 解除附属关系
        Activity remove = nextScreen(manage);
        type(remove, R.id.et_passwd, "222222");
        clickText(remove.getWindow().getDecorView(), "解除附属关系");
        idleUntil(() -> "解除关系成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.store().account("5319480000000002").primaryUserNo);
        Activity after = nextScreen(remove);
        idleUntil(after::isFinishing); // the card list closes when no supplementary card is left
    }

    /** A transfer of card 1 to card 2 as the stand-in's transfer operation books it (the transfer screens are another job's). */
    private void transferInStandIn(long cents) {
        WalletStore.Account payer = server.store().account(CARD);
        payer.balance -= cents;
        WalletStore.Txn t = new WalletStore.Txn();
        t.time = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        t.tradeName = "transfer to 5319480000000002";
        t.amount = -cents;
        t.balanceAfter = payer.balance;
        t.orderNo = "O" + t.time;
        payer.txns.add(t);
    }

    /** Menu 交易记录 lists a transfer made before (recorded in the stand-in's history), and its detail screen shows it. */
    @Test
    public void historyListsAnEarlierTransfer() {
        Activity account = logIn();
        transferInStandIn(1250);
        Activity records = menu(account, "交易记录");
        ListView list = records.findViewById(R.id.lvList);
        idleUntil(() -> list.getAdapter() != null && list.getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleText(list).contains("12.50"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = nextScreen(records);
        String shown = visibleText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12.50") && shown.contains("987.50"));
    }

    /** Menu 绑定银行卡: first bank and debit card type as offered, card number, pay password, SMS code (3212/3214), bindBankAcc, signConfirm; real-time debit opened; the card shows in the gallery. */
    @Test
    public void boundBankCardShowsInTheGallery() {
        Activity account = logIn();
        Activity bind = menu(account, "绑定银行卡");
        assertTrue(bind instanceof RelevanceBankCardActivity);
        type(bind, R.id.input_bank_card_no, "6222 0200 0000 0000 099");
        ((EditPasswd) bind.findViewById(R.id.gpay_pay_password)).setPassword("222222");
        click(bind, R.id.bank_info_btn_get_code);
        idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.bank_info_et_checkNum, server.store().lastSmsCode("13800000001"));
        ((CheckBox) bind.findViewById(R.id.bank_card_yiyuedu)).setChecked(true);
        click(bind, R.id.btn_submit_bank_info);
        Activity choice = nextScreen(bind);
        assertTrue(choice instanceof AutoInfoActivity);
        assertEquals(2, server.store().account(CARD).bankAccounts.size());
        // then switch on real-time debit from it (procService 3200, io_type 3)
        click(choice, R.id.toActualTv);
        Activity debit = nextScreen(choice);
        idleUntil(() -> debit.findViewById(R.id.confirmBt) != null);
        assertTrue(visibleText(debit.getWindow().getDecorView()).contains("（尾号0099）"));
        assertEquals("开通", ((TextView) debit.findViewById(R.id.confirmBt)).getText().toString());
        ((EditPasswd) debit.findViewById(R.id.passwordEt)).setPassword("222222");
        click(debit, R.id.confirmBt);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开通成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(debit.isFinishing());
        assertTrue(server.store().account(CARD).bankAccounts.get(1).realTimeDebit);
        // automatic top-up settings, kept in fen by the server, show in yuan
        server.store().account(CARD).bankAccounts.get(1).autoTopUp = true;
        server.store().account(CARD).bankAccounts.get(1).autoAtFee = "5000";
        click(choice, R.id.toAutoTv);
        Activity auto = nextScreen(choice);
        idleUntil(() -> "50.00".equals(((TextView) auto.findViewById(R.id.baselineEt)).getText().toString()));
        // the bound-card gallery as quick pay opens it (BindBarCardClickListener)
        Activity cards = launch(new Intent(account, RelevanceBarCardActivity.class).putExtra("Status", "1").putExtra("IsCard", true));
        AdapterView<?> gallery = cards.findViewById(R.id.gallery);
        idleUntil(() -> gallery.getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = visibleText(gallery);
        assertTrue(shown, shown.contains("0099"));
    }
}
