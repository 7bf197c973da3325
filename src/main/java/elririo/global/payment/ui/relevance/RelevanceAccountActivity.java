/*
 * Collects the details needed to link a bank card to the user's account and submits the binding.
 * onCreate reads the card and bank info from extras and shows the credit-card fields only for
 * credit cards. It then runs queryAccount, which builds a signed account query and passes a
 * ResultHandler to AccountQuery. sendSmsCode generates a code locally and sends it via SmsSender;
 * sentCode carries that code to the confirm step. On confirm, onClick checks each input in turn
 * and then calls BankRequests.bindBankAcc with a VerifyCallback. queryBindCard sends a separate
 * signConfirm request with a NextStepCallback.
 */
package elririo.global.payment.ui.relevance;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.widget.datetimepicker.DateWheelPicker;

import app.bank.request.BankRequests;
import app.bank.request.SmsSender;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.AccountQuery;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.CreditLicenceActivity;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;
import elririo.global.payment.util.PatternUtils;

import java.security.SecureRandom;
import java.util.LinkedHashMap;

public class RelevanceAccountActivity extends BaseActivity {

    String bankName;
    String bankCardNo;
    String bankAccType;
    String idNo;
    private String accountName; // 开户名
    private boolean isCreditCard; //是否信用卡
    /**
     * Checked on confirm only for credit cards. validityEdit's clicks go to
     * ExpiryPickerClickListener rather than onClick.
     */
    String validity; // 有效期
    private String cvv2; // 安全码
    String mobileNo; // 手机号
    private String inputCode;

    TextView userNameEdit;
    TextView idEdit;
    EditText validityEdit; //有效期
    private EditText cvcEdit; //安全码
    EditText phoneEdit; //手机号
    EditText msgCodeEdit; //短信验证码
    private TextView bankNameView; //银行名称
    private TextView bankTypeView; //银行卡类型
    DateWheelPicker datePicker;
    private CheckBox agreeCheck;
    private Button confirmButton;
    private Button getCodeButton;
    private TextView remarkView;
    private String cardNo;
    private String bankCode;
    private View creditCardLayout;

    /**
     * One minute, in milliseconds.
     */
    private final int codeTimeout = 1000 * 60; // 验证码等待时间

    /**
     * Sentinels: "0" means no code has been requested and "-1" means it has expired. A generated
     * code is always six digits, so it can never equal either.
     */
    String sentCode = "0"; //短信验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_account_bank);

        // cardNo is the user's own card from userInfo, distinct from bankCardNo, the bank card
        // being linked; the bind request carries both.
        cardNo = userInfo.getCardNo();
        isCreditCard = getIntent().getBooleanExtra("isCreditCard", false);
        bankCode = getIntent().getStringExtra("bankCode");
        bankName = getIntent().getStringExtra("bankName");
        bankCardNo = getIntent().getStringExtra("bankCardNo");
        bankAccType = getIntent().getStringExtra("bankAccType");

        bankNameView = (TextView) findViewById(R.id.bankNameTv);
        bankTypeView = (TextView) findViewById(R.id.bankTypeTv);
        userNameEdit = (EditText) findViewById(R.id.et_userName);
        idEdit = (EditText) findViewById(R.id.et_identify);
        creditCardLayout = findViewById(R.id.creditCardLayout);
        validityEdit = (EditText) findViewById(R.id.validityEt);
        cvcEdit = (EditText) findViewById(R.id.cvcEt);
        phoneEdit = (EditText) findViewById(R.id.phoneNoEt);
        msgCodeEdit = (EditText) findViewById(R.id.msgCodeEt);
        getCodeButton = (Button) findViewById(R.id.getCodeBt);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        agreeCheck = (CheckBox) findViewById(R.id.cb_yuedu);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        // The expiry and security-code inputs appear only when the isCreditCard extra is true; it
        // defaults to false when absent.
        creditCardLayout.setVisibility(isCreditCard ? View.VISIBLE : View.GONE);
        // bankCardNo must be non-null and at least four characters long, or substring throws.
        bankNameView.setText(bankName + "（尾号" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）");
        bankTypeView.setText(isCreditCard ? "信用卡" : "储蓄卡");

        userNameEdit.setText(userInfo.getUserName());

        remarkView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        validityEdit.setOnClickListener(new ExpiryPickerClickListener(this));

        queryAccount();
    }

    private void queryAccount() {
        if (userInfo != null) {
            // PackId is the current time in milliseconds, so two queries in the same millisecond
            // share an id.
            String pakId = String.valueOf(System.currentTimeMillis());
            String acctId = userInfo.getCardNo();
            // Account type "01", the user's own card as the queried account, and an empty password
            // are fixed for this query.
            String accType = "01";
            String qryAcctId = acctId;
            String password = "";
            String merchanNo = AppConfig.merchantNo;
            String currentTime = DateUtils.formatNow("yyyyMMddHHmmss");

            String merchantKey = AppConfig.merchantKey;
            byte[] encrypted = DesUtils.encryptDes(userInfo.getPassword().getBytes(), HexUtils.fromHex(merchantKey));
            String md5KeyString = "";
            for (byte b : encrypted) {
                md5KeyString += Md5.byteToHex(b);
            }

            // 拼接XML
            StringBuffer sb = new StringBuffer();
            // The XML text is used only as input to the MAC; the request itself carries the
            // separate values in requestParams.
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                    .append("<AccQueryEx>")
                    .append("<PackId>" + pakId + "</PackId>")
                    .append("<AcctId>" + acctId + "</AcctId>")
                    .append("<AccType>" + accType + "</AccType>")
                    .append("<QryAccId>" + qryAcctId + "</QryAccId>")
                    .append("<Pwd>" + password + "</Pwd>")
                    .append("<TermNo>" + merchanNo + "</TermNo>")
                    .append("<ReqTime>" + currentTime + "</ReqTime>")
                    .append("</AccQueryEx>");

            // 生成MAC
            final String macSign = Md5.md5(sb.toString() + merchantKey, "UTF-8");

            final LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
            requestParams.put("PackId", pakId);
            requestParams.put("AcctId", acctId);
            requestParams.put("AccType", accType);
            requestParams.put("QryAccId", qryAcctId);
            requestParams.put("Pwd", password);
            requestParams.put("TermNo", merchanNo);
            requestParams.put("ReqTime", currentTime);
            requestParams.put("Mac", macSign);

            // Runs only when userInfo is non-null; otherwise no query is made and ResultHandler
            // never fires.
            AccountQuery.queryAccount(this, requestParams, new ResultHandler(this));
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        boolean isGoing = true;

        mobileNo = phoneEdit.getText().toString().trim();

        if (CardTextUtil.isEmpty(mobileNo)) {
            isGoing = false;
            showShortToast("请输入手机号码");
        } else {
            // Requires 13, 14, 17 or 18 followed by any digit, or 15 followed by any digit except
            // 4, then eight more digits. E.g. 13812345678 passes and 15412345678 fails.
            if (PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", mobileNo)) {
                isGoing = true;
            } else {
                isGoing = false;
                showShortToast("手机号码格式不正确，请重新输入");
            }
        }

        if (isGoing) {
            final SecureRandom r = new SecureRandom();

            String authCode = "";
            // Six independent digits 0–9 are appended as text, so leading zeros survive; e.g. 0,
            // 4, 8, 2, 1, 3 gives "048213".
            for (int i = 0; i < 6; i++) {
                authCode += r.nextInt(10);
            }
            // The code is stored before the SMS request is sent, and confirm compares typed input
            // against this field.
            sentCode = authCode;

            LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
            requestParams.put("mobileNo", mobileNo);
            // The generated code itself is the SMS message text.
            requestParams.put("message", sentCode);
            showLoading();
            SmsSender.sendCustomSms(requestParams, new SmsCodeCallback(this));
        }
    }

    protected final void queryBindCard() {
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
        // signConfirm gets only the user's card and the linked bank card number.
        requestParams.put("cardNo", cardNo);
        requestParams.put("bankAccNo", bankCardNo);
        BankRequests.signConfirm(requestParams, new NextStepCallback(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_remark:
                Intent intent = new Intent();
                intent.setClass(RelevanceAccountActivity.this, CreditLicenceActivity.class);
                intent.putExtra("title", "glyh");
                startActivity(intent);
                break;
            case R.id.getCodeBt:
                sendSmsCode();
                break;
            case R.id.btn_confirm:
                // Each check below runs only while isNext is still true. Only the first failing
                // input shows a toast, and any failure stops the request.
                boolean isNext = true;

                accountName = userNameEdit.getText().toString();
                // "".contains(x) is true only when x is empty, so any non-empty name passes. The
                // name is not trimmed, so spaces alone pass.
                if (!"".contains(accountName)) {
                    isNext = true;
                } else {
                    isNext = false;
                    showShortToast("请输入开户人姓名");
                }

                if (isNext) {
                    mobileNo = phoneEdit.getText().toString().trim();
                    if (CardTextUtil.isEmpty(mobileNo)) {
                        isNext = false;
                        showShortToast("请输入手机号码");
                    } else {
                        if (PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", mobileNo)) {
                            isNext = true;
                        } else {
                            isNext = false;
                            showShortToast("手机号码格式不正确，请重新输入");
                        }
                    }
                }

                if (isNext) {
                    // equals against "" is false for null, so a null idNo goes straight to
                    // PatternUtils.isValidInput.
                    if ("".equals(idNo)) {
                        isNext = false;
                        showShortToast("证件号码不能为空");
                    } else {
                        if (PatternUtils.isValidInput(idNo)) {
                            isNext = true;
                        } else {
                            isNext = false;
                            showShortToast("证件号码格式不正确，请重新输入");
                        }
                    }
                }

                if (isNext) {
                    inputCode = msgCodeEdit.getText().toString().trim();
                    // The sentinel checks come first, so messages about an empty or wrong code
                    // appear only after a code has been issued.
                    if ("0".equals(sentCode)) {
                        isNext = false;
                        showShortToast("请先获取验证码");
                    } else if ("-1".equals(sentCode)) {
                        isNext = false;
                        showShortToast("验证码已过期，请重新获取");
                    } else {
                        if (CardTextUtil.isEmpty(inputCode)) {
                            isNext = false;
                            showShortToast("请输入验证码");
                        } else {
                            // Exact string match against the locally generated six-digit code.
                            if (inputCode.equals(sentCode)) {
                                isNext = true;
                            } else {
                                isNext = false;
                                showShortToast("验证码校验失败");
                            }
                        }
                    }
                }

                if (isNext) {
                    // Credit cards need a validity of at least 6 characters and a cvv2 of at least
                    // 3; longer values are not rejected here.
                    if (this.isCreditCard) {
                        if (CardTextUtil.isEmpty(validity)) {
                            isNext = false;
                            showShortToast("请输入有效期");
                        } else {
                            if (validity.length() < 6) {
                                isNext = false;
                                showShortToast("有效期长度不对");
                            } else {
                                isNext = true;
                            }
                        }

                        if (isNext) {
                            cvv2 = cvcEdit.getText().toString().trim();
                            if (CardTextUtil.isEmpty(cvv2)) {
                                isNext = false;
                                showShortToast("请输入安全码");
                            } else {
                                if (cvv2.length() < 3) {
                                    isNext = false;
                                    showShortToast("安全码长度不对");
                                } else {
                                    isNext = true;
                                }
                            }
                        }
                    } else {
                        // Debit cards send empty expiry and security code instead of any values
                        // left from earlier.
                        validity = "";
                        cvv2 = "";
                    }
                }

                if (isNext) {
                    // The agreement box is the last check, after all field checks pass.
                    if (agreeCheck.isChecked()) {
                        isNext = true;
                    } else {
                        isNext = false;
                        showShortToast("请同意关联银行卡");
                    }
                }

                if (isNext) {
                    LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
                    // signFlag, action and payPass are fixed; every other value comes from extras,
                    // userInfo or the validated inputs.
                    requestParams.put("signFlag", "1");
                    requestParams.put("action", "");
                    requestParams.put("cardNo", cardNo);
                    requestParams.put("bankCode", bankCode);
                    requestParams.put("bankAccType", bankAccType);
                    requestParams.put("bankAccNo", bankCardNo);
                    requestParams.put("bankAccName", accountName);
                    requestParams.put("cvv2", cvv2);
                    requestParams.put("validity", validity);
                    requestParams.put("idNo", idNo);
                    requestParams.put("mobNo", mobileNo);
                    requestParams.put("payPass", "");
                    showLoading();
                    BankRequests.bindBankAcc(requestParams, new VerifyCallback(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press opens the confirmation dialog, so holding the
        // key does not stack dialogs. Finishing and cancelling are handled by the two listener
        // classes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTwoButtonDialog(this, "信息未提交,确认退出?", "确定", "取消", new RelevanceAccountFinishListener(this), new RelevanceAccountClickListener(this));
        }
        // Returns false for every key, and super.onKeyDown is never called.
        return false;
    }
}
