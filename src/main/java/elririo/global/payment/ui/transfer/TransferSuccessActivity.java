/*
 * Shows the result of a successful transfer from the launching intent's extras: payee and payer
 * accounts, amount, fee, and an optional remark, phone and user name. Amount and fee are shown as
 * colored HTML followed by the user's currency code. The link button goes through
 * TransferSuccessClickListener, and the back key opens UserAccountActivity with "Index" 0 and
 * finishes.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

public class TransferSuccessActivity extends BaseActivity {
	public TransferSuccessActivity self = null;
	private Button linkButton;
	private TextView amountView,costView,phoneView,remarkView,accountView,payAccountView,userNameView;

	private String account,fundsAmount,phoneNum,remark,serviceCost;
	private LinearLayout remarkLayout, confirmPhoneLayout,userNameLayout;
	private Bundle extras;
	//接收intent参数
	Intent intent;
	private View.OnClickListener clickListener = new TransferSuccessClickListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_transfer_success);
		self = this;
		accountView = (TextView) findViewById(R.id.tv_account);
		payAccountView = (TextView) findViewById(R.id.tv_fkAccount);
		amountView = (TextView) findViewById(R.id.tv_amount);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		costView = (TextView) findViewById(R.id.tv_cost);
		linkButton = (Button) findViewById(R.id.btn_link);
		phoneView = (TextView) findViewById(R.id.tv_phoneNum);
		confirmPhoneLayout = (LinearLayout) findViewById(R.id.ly_confirm_phone);
		remarkLayout = (LinearLayout) findViewById(R.id.ly_sucess_remark);
		userNameLayout = (LinearLayout) findViewById(R.id.ly_userName);
		userNameView = (TextView) findViewById(R.id.tv_userName);
		//监听按键
		linkButton.setOnClickListener(clickListener);
		//获取intent参数
		intent = getIntent();
		extras = intent.getExtras();
		// Without extras, every view keeps its layout state.
		if (extras != null) {
			account = extras.getString("Account");
			String payAccount = extras.getString("PayAccount");
			fundsAmount = extras.getString("FundsAmount");
			remark = extras.getString("Remark");
			phoneNum = extras.getString("PhoneNum");
			serviceCost = extras.getString("ServiceCost");
			String userName = extras.getString("UserName");
			// A missing or empty user name hides its row.
			if(null != userName  && !userName.equals("")){
				userNameView.setText(userName);
			}else{
				userNameLayout.setVisibility(View.GONE);
			}
			payAccountView.setText(payAccount);
			accountView.setText(account);
			// The remark and phone rows are made visible only when their value is non-empty;
			// otherwise their visibility stays as the layout defines it.
			if(null != remark  && !remark.equals("")){
				remarkLayout.setVisibility(View.VISIBLE);
				remarkView.setText(remark);
			}
			if(null != phoneNum  && !phoneNum.equals("")){
				confirmPhoneLayout.setVisibility(View.VISIBLE);
				// The phone number is shown with a leading "+", so "85212345678" becomes
				// "+85212345678".
				phoneView.setText("+"+phoneNum);
			}
			// Only CNY, HKD and USD are handled; for any other currency the amount and cost views
			// keep their layout text. For fundsAmount "100.00" and CNY, the view shows "100.00
			// CNY" with the number in #ea5604.
			if("CNY".equals(userInfo.getCurrency())){
				amountView.setText(Html.fromHtml("<font color=#ea5604>"+fundsAmount+"</font> CNY"));
				costView.setText(Html.fromHtml("<font color=#ea5604>"+serviceCost+"</font> CNY"));
			}else if("HKD".equals(userInfo.getCurrency())){
				amountView.setText(Html.fromHtml("<font color=#ea5604>"+fundsAmount+"</font> HKD"));
				costView.setText(Html.fromHtml("<font color=#ea5604>"+serviceCost+"</font> HKD"));
			}else if("USD".equals(userInfo.getCurrency())){
				amountView.setText(Html.fromHtml("<font color=#ea5604>"+fundsAmount+"</font> USD"));
				costView.setText(Html.fromHtml("<font color=#ea5604>"+serviceCost+"</font> USD"));
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽系统自带返回键事件
		if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent();
			intent.setClass(self,UserAccountActivity.class);
			Bundle b = new Bundle();
			b.putInt("Index", 0);
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
		}
		// Returns false in every case, including after handling back.
		return false;
	}
}
