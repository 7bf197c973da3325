/*
 * Final step of a QR payment: it shows the amount and destination card passed in by intent,
 * collects the payment password and a verification code, and sends either a pay request or a
 * cancel request. The listeners in this package write payPassword, checkCode and verifyWaterNo
 * straight into its package-private fields, and VerifyCodeTimer writes verifyWaterNo when the code
 * expires. Confirm goes through PayConfirmClickListener and a confirmation dialog to pay(). The
 * cancel text or the back key goes through a dialog to cancelPay(). PayCallback or
 * CancelPayCallback then routes to PayResultActivity through showPaySuccess or showPayFailure.
 */
package elririo.global.payment.ui.qrpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import app.bank.request.BankRequests;
import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.ui.BaseActivity;

import java.util.LinkedHashMap;

public class PayConfirmActivity extends  BaseActivity {
	private String orderNo;// 订单号
	EditPasswd passwordEdit;// 密码
	Button getCodeButton;// 验证码
	VerifyCodeTimer verifyTimer;

	private Button confirmButton; // 确定
	private TextView cardNoTv; // 卡号
	private TextView amountTv; // 金额
	private TextView cancelTv;
	String verifyWaterNo; // 获取验证码时返回的流水号
	String payPassword; // 密码
	String destCardNo; // 转入卡号
	String amount; // 支付金额
	String checkCode; // 验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// These are static, so they are shared by every EditPasswd, and they are set before the
		// layout is inflated.
		EditPasswd.keyboardEnabled=false;
		EditPasswd.clearEnabled=true;
		setContentView(R.layout.activity_qrcode_payconfirm);
		
		// The "amount", "trancardno" and "orderno" extras are sent back unchanged in both the pay
		// request and the cancel request.
		amount= getIntent().getStringExtra("amount");
		destCardNo = getIntent().getStringExtra("trancardno");
		orderNo = getIntent().getStringExtra("orderno");
		
		amountTv = (TextView) findViewById(R.id.tv_amount);
		cardNoTv = (TextView) findViewById(R.id.tv_cardNo);
		passwordEdit = (EditPasswd) findViewById(R.id.et_pwd);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		cancelTv= (TextView) findViewById(R.id.cancelTv);
		verifyTimer = new VerifyCodeTimer(this);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		
		amountTv.setText(amount+"元");
		cardNoTv.setText(destCardNo);
		
		confirmButton.setOnClickListener(new PayConfirmClickListener(this));
		cancelTv.setOnClickListener(new CancelPayClickListener(this));
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { 
        // Only the down event of the back key is consumed, so leaving the page first asks for
        // confirmation; returning true stops the default back handling for that event, and every
        // other key event goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {    
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            	showTwoButtonDialog(this,"确定取消本次交易？", "确定","取消", new BackKeyOkListener(this), new BackKeyCancelListener(this));    
            	
                return true;    
            }    
        }
		return super.dispatchKeyEvent(event);    
    }


	/**
	 * 取消支付
	 * */
	protected final void cancelPay() {
		LinkedHashMap body = new LinkedHashMap<String, String>();
		body.put("payCardNo",
				((GlobalApplication) getApplication()).getUserInfo().getCardNo());
		body.put("destCardNo", destCardNo);
		body.put("orderNo", orderNo);
		body.put("amount", amount);
		
		// The loading indicator shown here is hidden by CancelPayCallback on both success and
		// failure.
		showLoading();
		BankRequests.cancelCharge(body, new CancelPayCallback(this));
	}

	/**
	 * 确定支付
	 */
	protected final void pay() {
		LinkedHashMap body = new LinkedHashMap<String, String>();
		body.put("payCardNo",
				((GlobalApplication) getApplication()).getUserInfo().getCardNo());
		body.put("destCardNo", destCardNo);
		body.put("orderNo", orderNo);
		// The password, water number and code are filled in by PayConfirmClickListener, which
		// shows the confirmation dialog leading here only after its checks pass.
		body.put("payPwd", payPassword);
		body.put("amount", amount);
		body.put("verify_water_no", verifyWaterNo);
		body.put("verify_code", checkCode);
		
		setLoadingCancelable(false);
		BankRequests.pay(body, new PayCallback(this));
	}



	/* 获取验证码 */
	public void getCode(View v) {
		// The result is kept as the water number sent with the payment; an empty result leaves the
		// button clickable and the timer idle, so the user can try again.
		verifyWaterNo = fetchVerifyCode( "0002");
		if (!TextUtils.isEmpty(verifyWaterNo)) {
			// Starts the 60-second countdown; when it ends, VerifyCodeTimer sets verifyWaterNo to
			// "-1", which the confirm check treats as expired.
			verifyTimer.start();
			getCodeButton.setClickable(false);
		}
	}
	

	/**
	 * 支付成功，跳转支付成功页
	 * 
	 * @param title
	 *            标题
	 * @param description
	 *            描述
	 * @param payCardNo
	 *            支付卡号
	 * @param destCardNo
	 *            收款卡号
	 * @param amount
	 *            金额
	 */
	protected final void showPaySuccess(String title,
			String description, String payCardNo, String destCardNo,
			String amount) {
		Intent intent2 = new Intent(PayConfirmActivity.this,
				PayResultActivity.class);
		// The key "titl" must match the one PayResultActivity reads.
		intent2.putExtra("titl", title);
		intent2.putExtra("description", description);
		intent2.putExtra("paycardno", payCardNo);
		intent2.putExtra("destcardno", destCardNo);
		intent2.putExtra("amount", amount);
		// A hasAccount of true makes the result page show the account details instead of a remark.
		intent2.putExtra("hasAccount", true);
		startActivity(intent2);
		// Finishing removes this page, so going back from the success page does not return to a
		// completed payment.
		finish();
	}

	/**
	 * 支付失败，跳转支付失败页 
	 * @param title 标题
	 * @param description 描述
	 * @param remark 失败原因
	 */
	protected final void showPayFailure(String title, String description,
			String remark) {
		Intent intent = new Intent(PayConfirmActivity.this,
				PayResultActivity.class);
		intent.putExtra("titl", title);
		intent.putExtra("description", description);
		intent.putExtra("remark", remark);
		// There is no finish here, so this page stays below the failure result.
		intent.putExtra("hasAccount", false);
		startActivity(intent);
	}

}
