/*
 * Shows the real-time debit status of one bank card and lets the user switch it on or off. The
 * card number, type code and bank name come from a serialized TradeRecord extra or, failing that,
 * from three string extras. onCreate then sends a status query through
 * CardApiRequests.sendIoFeeRequest with an ActualDepositCallback. onClick chooses between closing
 * and opening by reading the confirm button's label, which showStatus sets. Both onClick paths and
 * the static confirmDeposit send their request through submitRequest.
 */
package elririo.global.payment.ui.relevance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;

import java.util.LinkedHashMap;

public class ActualDepositActivity extends BaseActivity {
    TextView bankNameView;
    EditPasswd passwordView;
    Button confirmButton;
    TextView bankTypeView;

    /**
     * Sent as pay_passwd on every request. It is empty for the status query and for closing, and
     * holds typed input only when opening.
     */
    String payPasswd = ""; //全球支付密码
    private String accountId; //账号id
    String bankCardNo; //银行卡号
    private TradeRecord bankAccount;
    String bankAccType; //银行卡标识
    String bankName; //银行名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in initViews and showStatus only finds views in the current content view.
        // Those methods therefore need a layout holding their ids to be set before they run.
        LinearLayout layout = new LinearLayout(this);
        ViewGroup.LayoutParams layl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layl);
        layout.setBackgroundColor(0xffffffff);
        setContentView(layout);

        accountId = GlobalApplication.getInstance().getUserInfo().getAcctId();
        // A non-null TradeRecord wins: its trade number, id and receipt are read as the card
        // number, type code and bank name. Otherwise the same three values come from string
        // extras, named as AutoInfoActivity sends them.
        bankAccount = (TradeRecord) getIntent().getSerializableExtra("bankAcc");
        if (bankAccount != null) {
            bankCardNo = bankAccount.getTradeNo();
            bankAccType = bankAccount.getTradeId();
            bankName = bankAccount.getTradeReceipt();
        } else {
            bankCardNo = getIntent().getStringExtra("bankAccNo");
            bankAccType = getIntent().getStringExtra("bankAccType");
            bankName = getIntent().getStringExtra("bankName");
        }

        // 查询实时划扣状态
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
        // Same fields as submitRequest builds, but with action "2" and the still-empty password.
        requestParams.put("acct_id", accountId);
        requestParams.put("bank_card_no", bankCardNo);
        requestParams.put("pay_passwd", payPasswd);
        requestParams.put("io_at_fee", "");
        requestParams.put("io_fee_per", "");
        requestParams.put("io_type", "3");
        requestParams.put("action", "2");
        showLoading();
        CardApiRequests.sendIoFeeRequest(requestParams, new ActualDepositCallback(this));
    }

    // 初始化控件
    void initViews() {
        bankNameView = (TextView) findViewById(R.id.bankNameTv);
        bankTypeView = (TextView) findViewById(R.id.bankTypeTv);
        // Shows only the last four characters of the card number, e.g. "6222000012345678" gives
        // "（尾号5678）". The number must be non-null and at least four characters long, or substring
        // throws.
        bankNameView.setText(bankName + "（尾号" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "）");
        // "02" shows 信用卡 and "03" shows 全球付卡; any other code, including null, falls through to
        // 储蓄卡.
        if ("02".equals(bankAccType)) {
            bankTypeView.setText("信用卡");
        } else if ("03".equals(bankAccType)) {
            bankTypeView.setText("全球付卡");
        } else {
            bankTypeView.setText("储蓄卡");
        }
        passwordView = (EditPasswd) findViewById(R.id.passwordEt);
        confirmButton = (Button) findViewById(R.id.confirmBt);
        // The menu button is hidden here but its id is still registered for clicks below.
        findViewById(R.id.menuBt).setVisibility(View.GONE);
        bindClickListeners(new int[]{
                R.id.confirmBt,
                R.id.menuBt
        });
    }

    // 已开通时隐藏密码输入，按钮显示为关闭；未开通时清空密码，按钮显示为开通
    void showStatus(boolean opened) {
        if (opened) {
            findViewById(R.id.passwordLayout).setVisibility(View.GONE);
            confirmButton.setText("关闭");
        } else {
            findViewById(R.id.passwordLayout).setVisibility(View.VISIBLE);
            // Clearing the field means a password typed earlier is not carried over when the card
            // shows as not opened.
            passwordView.setText("");
            confirmButton.setText("开通");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.menuBt:
                showTwoButtonDialog(this, "是否关闭实时划扣？", "确定", "取消", new ActualDepositClickListener(this), new ActualDepositCancelListener(this));
                break;
            case R.id.confirmBt:
                // The trimmed label alone decides the action. Any label other than "关闭", including
                // one showStatus has not yet set, is treated as opening.
                if ("关闭".equals(confirmButton.getText().toString().trim())) {
                    payPasswd = "";

                    submitRequest("1"); // 关闭
                } else {
                    boolean isNext = true;

                    payPasswd = passwordView.getPassword();
                    // Opening requires a non-empty password; with none, a toast is shown and no
                    // request is sent.
                    if (CardTextUtil.isEmpty(payPasswd)) {
                        isNext = false;
                        showShortToast("请输入全球付支付密码");
                    }
                    if (isNext) {
                        submitRequest("0"); // 开通
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交请求
     *
     * @param action 1 关闭 0 开通
     */
    void submitRequest(String action) {
        // Replies go to ActualDepositErrorCallback, not the ActualDepositCallback used by the
        // status query in onCreate.
        LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
        requestParams.put("acct_id", accountId);
        requestParams.put("bank_card_no", bankCardNo);
        requestParams.put("pay_passwd", payPasswd);
        requestParams.put("io_at_fee", "");
        requestParams.put("io_fee_per", "");
        requestParams.put("io_type", "3");
        requestParams.put("action", action);
        showLoading();
        CardApiRequests.sendIoFeeRequest(requestParams, new ActualDepositErrorCallback(this));
    }

    // 确认关闭实时划扣
    static void confirmDeposit(ActualDepositActivity activity) {
        // Clears the password before submitting so the close request carries none, matching the
        // button's close path.
        showDialog(activity);
        activity.payPasswd = "";
        activity.submitRequest("1");
    }
}
