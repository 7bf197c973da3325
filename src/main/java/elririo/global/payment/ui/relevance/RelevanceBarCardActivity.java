/*
 * Shows the bank cards already linked to the account in a BarGallery, and offers adding or opening
 * new links. onResume calls checkSignStatus every time the screen comes to the front, so the
 * bound-card query runs again after returning from another screen. BankCardListCallback receives
 * this activity, and the static cardList is what refreshGallery binds to the adapter and
 * getCardNumbers reads. The add button shows an action dialog when cardList has entries and a
 * prompt to link a card when it does not. openNewAccount starts RelevanceBankCardActivity with the
 * identity extras that screen reads.
 */
package elririo.global.payment.ui.relevance;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.BankCardAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.view.BarGallery;

import app.bank.request.BankRequests;
import app.bank.request.CardApiRequests;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RelevanceBarCardActivity extends BaseActivity {

    private BarGallery gallery;
    private Button addBtn;
    private TextView titleTv;
    private Button newAccountBtn;
    public static Drawable popDrawable = null;
    private String[] cardTypeItems;
    private BankCardAdapter cardAdapter;
    /**
     * cardList is static, so its contents outlast this instance and are shared with any code that
     * uses this class.
     */
    static List<TradeRecord> cardList = new ArrayList<TradeRecord>();

    boolean isCard = false;
    String cardTypeNum, certType, userName, cardNo;
    TradeRecord selectedCard;
    boolean autoSelect = true;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybar_gallery_switcher);
        popDrawable = getResources().getDrawable(R.drawable.menu__pop);

        cardNo = userInfo.getCardNo();
        isCard = getIntent().getBooleanExtra("IsCard", false);
        autoSelect = true;
        certType = "身份证";
        cardTypeNum = "00";
        userName = userInfo.getIdNo();

        titleTv = (TextView)findViewById(R.id.tv_title);
        titleTv.setText("关联账户");
        addBtn = (Button)findViewById(R.id.btnAdd);
        newAccountBtn = (Button)findViewById(R.id.relevanceNewBt);
        addBtn.setOnClickListener(this);
        newAccountBtn.setOnClickListener(this);

        gallery = (BarGallery)findViewById(R.id.gallery);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setOnItemSelectedListener(new BarCardSelectedListener(this));
        gallery.setOnItemClickListener(new BarCardItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card list is re-queried on every resume, so returning from the card-linking screen
        // refreshes the gallery.
        checkSignStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnAdd:
                // The action dialog opens only when cardList is non-null and has at least one
                // entry; a null or empty list goes to the link prompt instead.
                if (cardList != null && (cardList == null || cardList.size() > 0)) {
                    ContextThemeWrapper ctw = new ContextThemeWrapper(this,
                            R.style.dialog);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                    cardTypeItems = getResources().getStringArray(
                            R.array.relevanceType);

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctw,
                            R.layout.revelance_type_item, cardTypeItems);
                    builder.setAdapter(adapter, new BarCardActionDialogListener(this))
                            .create()
                            .show();
                } else {
                    showTwoButtonDialog(this, "当前账户还没有关联银行卡，马上关联？", "确定", "取消",
                            new SubmitClickListener2(this), new RefreshClickListener(this));
                }
                break;

            case R.id.relevanceNewBt:
                queryAccounts();
                break;

            default:
                break;
        }
    }

    protected final void queryAccounts() {
        showLoading();

        String acctId = userInfo.getAcctId();
        String refundId = AppConfig.refundId;
        // terminal_no is AppConfig.refundId by default and AppConfig.merchantNo when
        // AppConfig2.useMerchantNo is true.
        if (AppConfig2.useMerchantNo) {
            refundId = AppConfig.merchantNo;
        }

        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("interface_code", "3201");
        params.put("terminal_no", refundId);
        params.put("acct_id", acctId);
        params.put("acct_type", "");
        // qry_acc_id repeats acct_id, so the query targets the user's own account; password and
        // sign are sent empty.
        params.put("qry_acc_id", acctId);
        params.put("qry_passwd", "");
        params.put("sign", "");
        CardApiRequests.queryAccount(params, new CertInfoCallback(this));
    }

    /**
     * The extra keys must match those read by RelevanceBankCardActivity.onCreate; if any value is
     * empty, that screen falls back to the user's ID card.
     */
    protected final void openNewAccount(String cardTypeNum, String cardTypeStr, String cardNum) {
        Intent intent = new Intent();
        intent.putExtra("cardTypeNum", cardTypeNum);
        intent.putExtra("cardTypeStr", cardTypeStr);
        intent.putExtra("cardNum", cardNum);
        intent.setClass(this, RelevanceBankCardActivity.class);
        startActivity(intent);
    }

    /**
     * Returns the trade number of each record in cardList, the same value bindSelectedCard sends
     * as bankAccNo. The list is empty when cardList is null or empty.
     */
    public static ArrayList getCardNumbers() {
        ArrayList nums = new ArrayList();
        if (cardList != null && cardList.size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                TradeRecord item = (TradeRecord)cardList.get(i);
                nums.add(item.getTradeNo());
            }
        }
        return nums;
    }

    public final void checkSignStatus() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("cardNo", userInfo.getCardNo());
        params.put("isSign", "1");

        showLoading();
        BankRequests.qryBindAccInfo(params, new BankCardListCallback(this));
    }

    protected final void submitCards() {
        AutoInfoManager
                .getInstance().load(userInfo.getCardNo(), getCardNumbers(), new RefreshCallback(this));
    }

    protected final void refreshGallery() {
        // The adapter is created with cardList on the first call; later calls only call
        // notifyDataSetChanged on it.
        if (cardAdapter == null) {
            cardAdapter = new BankCardAdapter(this, cardList);
        } else {
            cardAdapter.notifyDataSetChanged();
        }
        // The adapter is set again on every call and the selection is reset to the first card.
        gallery.setAdapter(cardAdapter);
        gallery.setSelection(0);
    }

    static void bindSelectedCard(RelevanceBarCardActivity activity) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // selectedCard must be non-null. Its fields are reused: the trade type's first three
        // characters become bankCode, tradeId becomes bankAccType, tradeNo becomes bankAccNo and
        // tradeOrderNo becomes bankAccName.
        params.put("signFlag", "2");
        params.put("action", "");
        params.put("cardNo", activity.cardNo);
        // substring(0, 3) throws if the trade type is shorter than three characters; a type
        // "12345" gives "123".
        params.put("bankCode", activity.selectedCard.getTradeType().substring(0, 3));
        params.put("bankAccType", activity.selectedCard.getTradeId());
        params.put("bankAccNo", activity.selectedCard.getTradeNo());
        params.put("bankAccName", activity.selectedCard.getTradeOrderNo());
        // cvv2, validity, idNo and payPass are sent empty and idType is not sent at all, unlike
        // the new-card bind in RelevanceBankCardActivity.
        params.put("cvv2", "");
        params.put("validity", "");
        params.put("idNo", "");
        params.put("mobNo", activity.userInfo.getPhoneNum());
        params.put("payPass", "");
        activity.showLoading();
        BankRequests.bindBankAcc(params, new UnbindResponseHandler(activity));
    }

}
