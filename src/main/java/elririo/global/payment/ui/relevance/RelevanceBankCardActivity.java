/*
 * Collects the details needed to link a bank card to the current user's account, and sends the
 * verify-code and bind requests. onCreate fills the identity fields from the launching intent and
 * falls back to the logged-in user's ID card when any of the three extras is missing. It then
 * builds two spinners: a fixed debit/credit card-type list and a bank list copied from
 * UserAccountActivity.serviceStore.accounts. Listener and callback objects receive this activity
 * and work through its package-visible fields, so bankCode, bankAccNo, cvv2, validity, payPassword
 * and mobNo must be set on the instance before bindBankCard reads them. The static request helpers
 * put the raw server reply in the response field instead of returning it.
 */
package elririo.global.payment.ui.relevance;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tools.widget.datetimepicker.DateWheelPicker;
import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.adapter.BankSpinnerAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.service.AccountInfo;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;

import app.bank.request.BankRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RelevanceBankCardActivity extends BaseActivity {

    EditText bankCardNoEt;
    EditText mobileNoEt;
    TextView userNameTv, idCardTv;
    private TextView certTypeTv;
    EditPasswd payPasswordEt;
    CheckBox protocolCheckBox;
    Spinner cardTypeSpinner, bankSpinner;
    /**
     * The card-type spinner is built from this array in order, so position 0 is the debit entry
     * and position 1 the credit entry.
     */
    String[] cardTypeOptions = new String[]{
            "储蓄卡(借记卡)",
            "信用卡(贷记卡)",
    };

    EditText checkNumEt, cvcEt, validityEt;
    DateWheelPicker datePicker;

    View protocolRemarkView, creditCardLayout, spinnerLayout, cardTypeLayout;
    Button getCodeBtn;
    private Button submitBtn;
    VerifyCodeCountDownTimer codeTimer;

    /**
     * cardNo is the user's platform card number taken from userInfo, not a bank card; the bank
     * card number travels in bankAccNo.
     */
    String cardTypeNum, idNumber, userName, cardNo, bankAccType, bankCode;
    private String cardTypeStr;
    /**
     * Parallel arrays: index i in each one describes the same account, matching position i of the
     * bank spinner. They stay null when the shared account store is empty.
     */
    String[] accountIds, accountNames, accountTypes;
    String bankAccNo, cardTypeName, response, payPassword, mobNo;
    String selectedBankName, selectedBankType, selectedBankId;
    String matchedBankName; // bank name found by the card-number lookup
    int selectedBankIndex;
    /**
     * checkVerifyCode reads waterNo and verifyCode straight from these fields, so both must be set
     * before it runs.
     */
    protected String waterNo, verifyCode;

    Handler handler;
    RelevanceBankCardActivity self;

    private final int defaultType = 1;
    String cvv2, validity;
    boolean isSubmitting = false;

    /**
     * The handler is created in the constructor, so it exists before onCreate runs.
     */
    public RelevanceBankCardActivity() {
        handler = new BankCardHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are static flags on EditPasswd, so they change behaviour for every EditPasswd, not
        // only this screen's. They are set before the layout is inflated.
        EditPasswd.keyboardEnabled = false;
        EditPasswd.clearEnabled = true;
        setContentView(R.layout.activity_bank_card);
        self = this;

        cardNo = userInfo.getCardNo();
        userName = userInfo.getUserName();
        Intent intent = getIntent();
        cardTypeNum = intent.getStringExtra("cardTypeNum");
        cardTypeStr = intent.getStringExtra("cardTypeStr");
        idNumber = intent.getStringExtra("cardNum");
        // If any one of the three extras is empty, all three are replaced together, so a partial
        // set is never used. For example, cardTypeNum "01" with an empty cardNum becomes "00", the
        // ID-card label and the user's own ID number.
        if (TextUtils.isEmpty(cardTypeStr)||TextUtils.isEmpty(cardTypeNum)||TextUtils.isEmpty(idNumber)) {
            cardTypeNum = "00";
            cardTypeStr = "身份证";
            idNumber = userInfo.getIdNo();
        }

        bankCardNoEt = (EditText)findViewById(R.id.input_bank_card_no);
        addTextWatcher(bankCardNoEt);
        bankCardNoEt.setOnFocusChangeListener(new CardNumberFocusListener(this));
        creditCardLayout = findViewById(R.id.creditCardLayout);
        creditCardLayout.setVisibility(View.GONE);
        payPasswordEt = (EditPasswd)findViewById(R.id.gpay_pay_password);
        userNameTv = (TextView)findViewById(R.id.bank_account_user_name);
        userNameTv.setText(userName);
        idCardTv = (TextView)findViewById(R.id.identification_card_id);
        // Only the display is masked; the full idNumber stays in the field and is sent as idNo by
        // bindBankCard.
        idCardTv.setText(CardTextUtil.maskCardNumber(idNumber));

        certTypeTv = (TextView)findViewById(R.id.bank_cert_type);
        certTypeTv.setText(cardTypeStr);

        List<PaymentKeyValue> cardTypes = new ArrayList<PaymentKeyValue>();
        for (int i = 0; i < cardTypeOptions.length; i++) {
            PaymentKeyValue keyValue = new PaymentKeyValue();
            keyValue.setValue(cardTypeOptions[i]);
            cardTypes.add(keyValue);
        }
        BankSpinnerAdapter cardTypeAdapter = new BankSpinnerAdapter(
                this, cardTypes);
        cardTypeSpinner = (Spinner)findViewById(R.id.card_type_spinner);
        cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectedListener(this));
        cardTypeSpinner.setAdapter(cardTypeAdapter);
        cardTypeSpinner.setPrompt("请选择银行卡类型");

        cardTypeLayout = findViewById(R.id.card_type_layout);
        cardTypeLayout.setOnClickListener(new CardTypeSpinnerClickListener(this));

        spinnerLayout = findViewById(R.id.show_spinner_layout);
        spinnerLayout.setOnClickListener(new BankSpinnerClickListener(this));
        bankSpinner = (Spinner)spinnerLayout.findViewById(R.id.sp_type);
        // When the store has no accounts, the bank spinner gets no adapter and accountIds,
        // accountNames and accountTypes remain null.
        if (UserAccountActivity.serviceStore.accounts.size() > 0) {
            ArrayList<AccountInfo> accounts = UserAccountActivity.serviceStore.accounts;

            int accCount = accounts.size();
            if (accCount > 0) {
                accountIds = new String[accCount];
                accountNames = new String[accCount];
                accountTypes = new String[accCount];

                // The accounts are copied in list order, and the spinner below is built from
                // accountNames in that same order, so each spinner position maps to one account.
                for (int i = 0; i < accounts.size(); i++) {
                    accountIds[i] = accounts.get(i).getAccountId();
                    accountNames[i] = accounts.get(i).getAccountName();
                    accountTypes[i] = accounts.get(i).getAccountType();
                }
            }

            List<PaymentKeyValue> bankAccTypes = new ArrayList<PaymentKeyValue>();
            for (int i = 0; i < accCount; i++) {
                PaymentKeyValue keyValue = new PaymentKeyValue();
                keyValue.setValue(accountNames[i]);

                bankAccTypes.add(keyValue);
            }

            BankSpinnerAdapter adapter = new BankSpinnerAdapter(this, bankAccTypes);
            bankSpinner.setOnItemSelectedListener(new BankTypeSelectedListener2(this));
            bankSpinner.setAdapter(adapter);
            bankSpinner.setPrompt("请选择银行");
        }

        mobileNoEt = (EditText)findViewById(R.id.bank_reserve_mobile_no);
        mobileNoEt.setOnClickListener(new BindPhoneClickListener(this));
        // This only pre-fills the field with the registered phone. requestVerifyCode reads the
        // phone from userInfo, not from this field's text.
        mobileNoEt.setText(userInfo.getPhoneNum());

        checkNumEt = (EditText)findViewById(R.id.bank_info_et_checkNum);
        codeTimer = new VerifyCodeCountDownTimer(this);

        getCodeBtn = (Button)findViewById(R.id.bank_info_btn_get_code);
        getCodeBtn.setOnClickListener(new SubmitClickListener(this));

        validityEt = (EditText)findViewById(R.id.validityEt);
        validityEt.setOnClickListener(new ExpiryDateClickListener(this));

        cvcEt = (EditText)findViewById(R.id.cvcEt);

        protocolCheckBox = (CheckBox)findViewById(R.id.bank_card_yiyuedu);
        protocolRemarkView = findViewById(R.id.delegate_protocal_remark);
        protocolRemarkView.setOnClickListener(new CreditLicenceClickListener(this));

        submitBtn = (Button)findViewById(R.id.btn_submit_bank_info);
        submitBtn.setOnClickListener(new BankCardSubmitListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) opens the confirm dialog; repeats from a held
        // key do nothing. The method returns false for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showTwoButtonDialog(this, "信息未提交,确认退出?", "确定", "取消",
                    new BankCardFinishListener(this), new BankCardClickListener(this));
        }
        return false;
    }

    /**
     * Sends the platform card number and the bank card number; AutoInfoCallback receives the
     * result with this activity.
     */
    protected final void verifyBankCard() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("cardNo", cardNo);
        params.put("bankAccNo", bankAccNo); // 传入的应该是银行卡号
        BankRequests.signConfirm(params, new AutoInfoCallback(this));
    }

    public final void showMessage(String message) {
        showTip(this, message);
    }

    // 请求验证码 (procCode 3212)
    static void requestVerifyCode(RelevanceBankCardActivity activity) {
        // packId is the current time in milliseconds, so two calls in the same millisecond share
        // an id. reqTime uses the compact form, for example 20240102030405, and timestamp the
        // dashed form, for example 2024-01-02 03:04:05.
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        String termNo = AppConfig.terminalNo;
        String key = AppConfig.macKey;
        String phoneNo = activity.userInfo.getPhoneNum();
        String cardNo = activity.userInfo.getCardNo();

        // This string is only the MAC input; the request that is sent is built from the maps
        // below. A field added to, or reordered in, the header or dataBody maps must be mirrored
        // here, or the MAC will cover different text than what is sent. The mac element itself is
        // not part of this text.
        String plainContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
                + "<packId>" + packId + "</packId>"
                + "<termNo>" + termNo + "</termNo>"
                + "<procCode>3212</procCode>"
                + "<reqTime>" + reqTime + "</reqTime>"
                + "</header><dataBody>"
                + "<interface_code>3212</interface_code>"
                + "<terminal_no>" + termNo + "</terminal_no>"
                + "<busi_type>99</busi_type>"
                + "<busi_water_no></busi_water_no>"
                + "<card_no>" + cardNo + "</card_no>"
                + "<mob_no>" + phoneNo + "</mob_no>"
                + "<email></email>"
                + "<timestamp>" + timestamp + "</timestamp>"
                + "<custom_field></custom_field></dataBody></procService>";
        // The MAC is the MD5 of the XML text with the terminal MAC key appended, encoded as UTF-8.
        String mac = Md5.md5(plainContent + key, "UTF-8");

        // LinkedHashMap keeps insertion order, which here matches the element order in
        // plainContent.
        LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3212");
        header.put("reqTime", reqTime);
        header.put("mac", mac);

        LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
        dataBody.put("interface_code", "3212");
        dataBody.put("terminal_no", termNo);
        dataBody.put("busi_type", "99");
        dataBody.put("busi_water_no", "");
        dataBody.put("card_no", cardNo);
        dataBody.put("mob_no", phoneNo);
        dataBody.put("email", "");
        dataBody.put("timestamp", timestamp);
        dataBody.put("custom_field", "");

        LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("header", header);
        body.put("dataBody", dataBody);
        HashMap request = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", body));
        // The reply is stored in activity.response rather than returned, so callers read that
        // field after this returns.
        activity.response = new SoapClient()
                .call("procService", request, ServiceType.UPMS, NetworkType.WAN);
    }

    // 校验验证码 (procCode 3214)
    static void checkVerifyCode(RelevanceBankCardActivity activity) {
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // Unlike the 3212 request, this one signs with the merchant number and merchant key
        // instead of the terminal number and MAC key.
        String termNo = AppConfig.merchantNo;
        String key = AppConfig.merchantKey;

        // card_no, type, mob_no and email are sent empty; the check relies on water_no and the
        // entered code.
        String plainContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
                + "<packId>" + packId + "</packId>"
                + "<termNo>" + termNo + "</termNo>"
                + "<procCode>3214</procCode>"
                + "<reqTime>" + reqTime + "</reqTime>"
                + "</header><dataBody>"
                + "<interface_code>3214</interface_code>"
                + "<terminal_no>" + termNo + "</terminal_no>"
                + "<water_no>" + activity.waterNo + "</water_no>"
                + "<card_no></card_no><type></type><mob_no></mob_no><email></email>"
                + "<code>" + activity.verifyCode + "</code>"
                + "</dataBody></procService>";
        String mac = Md5.md5(plainContent + key, "UTF-8");

        LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3214");
        header.put("reqTime", reqTime);
        header.put("mac", mac);

        LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
        dataBody.put("interface_code", "3214");
        dataBody.put("terminal_no", termNo);
        dataBody.put("water_no", activity.waterNo);
        dataBody.put("card_no", "");
        dataBody.put("type", "");
        dataBody.put("mob_no", "");
        dataBody.put("email", "");
        dataBody.put("code", activity.verifyCode);

        LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("header", header);
        body.put("dataBody", dataBody);
        HashMap request = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", body));
        activity.response = new SoapClient()
                .call("procService", request, ServiceType.UPMS, NetworkType.WAN);
    }

    static void startSubmitThread(RelevanceBankCardActivity activity) {
        // Loading is made non-cancelable before the worker thread starts, so it cannot be
        // dismissed while the submit runs.
        activity.setLoadingCancelable(false);
        new BankCardSubmitThread(activity).start();
    }

    // 银行列表尚未加载：提示并在后台重新加载（同 UserAccountActivity 的 AccountInitThread）
    static void startBindAccount(RelevanceBankCardActivity activity) {
        activity.showShortToast("银行列表加载中，请稍后再试");
        // The background thread only reloads serviceStore.data; the bank spinner on this screen is
        // not rebuilt here.
        new Thread() {
            @Override
            public void run() {
                UserAccountActivity.serviceStore.data = UserAccountActivity.serviceStore.loadData();
            }
        }.start();
    }

    static void bindBankCard(RelevanceBankCardActivity activity) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        // signFlag "1" is used here, while RelevanceBarCardActivity.bindSelectedCard sends "2" to
        // the same bindBankAcc call. idType comes from cardTypeNum, which is "00" in the ID-card
        // fallback.
        params.put("signFlag", "1");
        params.put("action", "");
        params.put("cardNo", activity.cardNo);
        params.put("bankCode", activity.bankCode);
        params.put("bankAccType", activity.bankAccType);
        params.put("bankAccNo", activity.bankAccNo);
        params.put("bankAccName", activity.userName);
        params.put("cvv2", activity.cvv2);
        params.put("validity", activity.validity);
        params.put("idNo", activity.idNumber);
        params.put("idType", activity.cardTypeNum);
        params.put("mobNo", activity.mobNo);
        params.put("payPass", activity.payPassword);
        activity.showLoading();
        BankRequests.bindBankAcc(params, new BankCardBindCallback(activity));
    }

}
