/*
 * Sets up automatic top-up for one bank card from a balance threshold, a top-up amount and the
 * payment password. onCreate resolves the card from a TradeRecord or string extras and renders the
 * card label. It then queries the current setting through sendIoFeeRequest with io_type "1" and an
 * AutoDepositInfoCallback. onClick validates the three inputs in order and calls
 * submitRequest("0"), which converts the amounts with CardTextUtil.toFen before sending. The menu
 * dialog passes its confirm and cancel handling to two listener classes.
 */
package elririo.global.payment.ui.relevance;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.AmountValidator;
import elririo.global.payment.util.CardTextUtil;

import java.util.LinkedHashMap;

/**
 * <p/>
 * 功能说明: 自动圈存
 */
public class AutoDepositActivity extends BaseActivity {
    private String bankAccNo; //银行卡号
    private String bankName; //银行名称
    private String bankAccType; //银行卡标识
    private String accountId; //账号id

    private TextView bankNameView; //银行名称
    private TextView bankTypeView; //银行卡标识
    EditText baselineEdit;
    EditText payEdit;
    private EditPasswd passwordView;

    private TradeRecord bankAccount;

    String ioAtFee = "";
    String ioFeePer = "";
    String payPasswd;

    private String action; // 请求操作类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are static fields on EditPasswd, so the values set here apply to every EditPasswd
        // in the process, not just passwordView.
        EditPasswd.keyboardEnabled = false;
        EditPasswd.clearEnabled = true;

        setContentView(R.layout.activity_relevance_auto);

        //初始化账号信息
        accountId = GlobalApplication.getInstance().getUserInfo().getAcctId();

        bankAccount = (TradeRecord) getIntent().getSerializableExtra("bankAcc");
        if (bankAccount != null) {
            bankAccNo = bankAccount.getTradeNo();
            bankAccType = bankAccount.getTradeId();
            bankName = bankAccount.getTradeReceipt();
        } else {
            bankAccNo = getIntent().getStringExtra("bankAccNo");
            bankAccType = getIntent().getStringExtra("bankAccType");
            bankName = getIntent().getStringExtra("bankName");
        }

        bankNameView = (TextView) findViewById(R.id.bankNameTv);
        bankTypeView = (TextView) findViewById(R.id.bankTypeTv);
        // The card number must be non-null and at least four characters long, or substring throws;
        // e.g. "6222000012345678" gives "（尾号5678）".
        bankNameView.setText(bankName + "（尾号" + bankAccNo.substring(bankAccNo.length() - 4, bankAccNo.length()) + "）");
        // Only "02" maps to 信用卡; every other code, including null, shows 储蓄卡.
        bankTypeView.setText("02".equals(bankAccType) ? "信用卡" : "储蓄卡");

        baselineEdit = (EditText) findViewById(R.id.baselineEt);
        payEdit = (EditText) findViewById(R.id.payEt);
        passwordView = (EditPasswd) findViewById(R.id.passwordEt);
        bindClickListeners(new int[]{
                R.id.confirmBt,
                R.id.menuBt
        });

        addLengthWatcher(baselineEdit);
        addLengthWatcher(payEdit);

        // Reset before the status query so it goes out with empty amounts and password.
        ioAtFee = "";
        ioFeePer = "";
        payPasswd = "";

        // 查询自动圈存状态
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
        requestParams.put("acct_id", accountId);
        requestParams.put("bank_card_no", bankAccNo);
        requestParams.put("pay_passwd", payPasswd);
        requestParams.put("io_at_fee", ioAtFee);
        requestParams.put("io_fee_per", ioFeePer);
        requestParams.put("io_type", "1");
        requestParams.put("action", "2");
        showLoading();
        CardApiRequests.sendIoFeeRequest(requestParams, new AutoDepositInfoCallback(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.menuBt:
                showTwoButtonDialog(this, "是否关闭自动圈存？", "确定", "取消", new AutoDepositResetClickListener(this), new AutoDepositRefreshClickListener(this));
                break;
            case R.id.confirmBt:
                // The inputs are re-read on every press. submitRequest relies on this because it
                // overwrites ioAtFee and ioFeePer with converted values.
                ioAtFee = baselineEdit.getText().toString().trim();
                ioFeePer = payEdit.getText().toString().trim();
                payPasswd = passwordView.getPassword();

                // Checks run in order: threshold, top-up amount, then password. The first failure
                // shows its toast and returns, so at most one message appears per press.
                if (CardTextUtil.isEmpty(ioAtFee)) {
                    showShortToast("请输入账户低于金额");
                    return;
                } else {
                    // A filled-in threshold must also pass AmountValidator.isPositive; anything it
                    // rejects gets the must-be-greater-than-zero toast.
                    if (!AmountValidator.isPositive(ioAtFee)) {
                        showShortToast("账户低于金额必须大于0");
                        return;
                    }
                }

                if (CardTextUtil.isEmpty(ioFeePer)) {
                    showShortToast("请输入自动充值金额");
                    return;
                } else {
                    if (!AmountValidator.isPositive(ioFeePer)) {
                        showShortToast("自动充值金额必须大于0");
                        return;
                    }
                }

                if (CardTextUtil.isEmpty(payPasswd)) {
                    showShortToast("请输入全球付支付密码");
                    return;
                }

                // submitRequest is called only with "0" anywhere in this class.
                submitRequest("0"); // 开通
                break;
            default:
                break;
        }
    }

    void submitRequest(String action) {
        this.action = action;

        // Amounts are passed through CardTextUtil.toFen only for action "0"; any other action
        // sends them as currently held.
        if ("0".equals(this.action)) {
            ioAtFee = CardTextUtil.toFen(ioAtFee);
            ioFeePer = CardTextUtil.toFen(ioFeePer);
        }

        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
        requestParams.put("acct_id", accountId);
        requestParams.put("bank_card_no", bankAccNo);
        requestParams.put("pay_passwd", payPasswd);
        requestParams.put("io_at_fee", ioAtFee);
        requestParams.put("io_fee_per", ioFeePer);
        requestParams.put("io_type", "1");
        requestParams.put("action", this.action);
        showLoading();
        // Replies go to AutoDepositErrorCallback, separate from the info callback used by the
        // status query in onCreate.
        CardApiRequests.sendIoFeeRequest(requestParams, new AutoDepositErrorCallback(this));
    }
}
