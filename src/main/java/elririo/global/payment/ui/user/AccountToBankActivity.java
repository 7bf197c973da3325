/*
 * Builds the withdraw-to-bank screen. It shows the spendable balance, computed from three
 * AppConfig2 strings and formatted to two decimals with a currency suffix. It reads a card
 * descriptor from the "UserInfo" extra to fill the bank field and estimate when the funds arrive.
 * Clicks, checkbox changes and submission go to listener objects built with this activity, and the
 * back key reopens UserAccountActivity.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.BankUtils;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;

import java.text.DecimalFormat;

public class AccountToBankActivity extends BaseActivity {

	/**
	 * Set to this in onCreate and used as the Context for the back-key Intent.
	 */
	public AccountToBankActivity activity;

	EditText amountEdit;
	private EditText typeEdit;
	EditText passwordEdit;
	Button submitButton;
	private TextView balanceText;
	private TextView remarkText;
	private TextView fundsTimeText;
	private CheckBox showCheckBox;
	String pendingValue;
	String pendingInfo;
	String amountText = "0.00";
	String cardNumber;
	String bankName;
	Intent intent;
	CheckBox balanceCheckBox;

	private LinearLayout confirmDateLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_to_bank);
		activity = this;

		amountEdit = (EditText) findViewById(R.id.et_amount);

		typeEdit = (EditText) findViewById(R.id.et_type);
		
		passwordEdit = (EditText) findViewById(R.id.et_password);

		submitButton = (Button) findViewById(R.id.btn_submit);
		balanceCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);
		showCheckBox = (CheckBox) findViewById(R.id.cb_show);
		showCheckBox.setOnCheckedChangeListener(showCheckedListener);
		submitButton.setOnClickListener(submitClickListener);

		balanceText = (TextView) findViewById(R.id.tv_balance);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		//添加资金时间
		fundsTimeText =  (TextView) findViewById(R.id.tv_FundsTo_time);
		confirmDateLayout = (LinearLayout) findViewById(R.id.ly_confirm_date);
		remarkText.getPaint().setFakeBoldText(true); 

		// Spendable balance is balance + extraBalance - frozenAmount. For example "100.00" +
		// "20.50" - "30.00" gives 90.5. A null or non-numeric string makes parseDouble throw
		// before anything is shown.
		double balanceValue = Double.parseDouble(AppConfig2.balance)
				+ Double.parseDouble(AppConfig2.extraBalance)
				- Double.parseDouble(AppConfig2.frozenAmount);
		balanceValue = balanceValue / 1;
		// The "0.00" pattern always gives two decimals and at least one integer digit, so 90.5
		// becomes "90.50" and 0.5 becomes "0.50".
		DecimalFormat df = new DecimalFormat("0.00");
		amountText = df.format(balanceValue);

		// Only CNY, HKD and USD set the text; any other currency leaves balanceText as the layout
		// defines it.
		if ("CNY".equals(userInfo.getCurrency())) {
			balanceText.setText(Html
					.fromHtml("<font color=#ea5604>" + amountText
							+ "</font> CNY"));
		} else if ("HKD".equals(userInfo.getCurrency())) {
			balanceText.setText(Html
					.fromHtml("<font color=#ea5604>" + amountText
							+ "</font> HKD"));
		} else if ("USD".equals(userInfo.getCurrency())) {
			balanceText.setText(Html
					.fromHtml("<font color=#ea5604>" + amountText
							+ "</font> USD"));
		}
		
		remarkText.setOnClickListener(new AccountToBankLicenceListener(this));

		//初始化选项列表
		typeEdit.setOnClickListener(new ReceiveMoneyClickListener(this));

		//初始化数据
		Bundle userInFo = getIntent().getExtras();
		if (userInFo != null) {
			// The extra is split on '@' as code@bankName@cardNumber, and index 2 must exist.
			// "X@@6222021234567890" splits to ["X", "", "6222021234567890"], so the empty name
			// falls back to BankUtils.getBankName("X").
			String userInfo = userInFo.getString("UserInfo");
			if (userInfo != null && userInfo.contains("@")) {
				String[] strValue = userInfo.split("@");
				String bankNames = strValue[1];
				if(bankNames == null || bankNames.equals("")){
					bankNames = BankUtils.getBankName(strValue[0]);
				}
				cardNumber = strValue[2];
				// Shows the last four digits, so "6222021234567890" becomes "...(7890)". A card
				// number shorter than four characters makes substring throw.
				typeEdit.setText(bankNames + "("
						+ cardNumber.substring(cardNumber.length() - 4) + ")");
				bankName = bankNames;
				String timeStr = "";
				// If no bank name can be found, timeStr stays empty and the arrival row is hidden
				// below.
				if(bankNames != null && !bankNames.equals("")){
					//以下五家银行按当前时间估算到账时间，其他银行为1-3个工作日
					if(bankNames.contains("工商银行")||bankNames.contains("农业银行")||
							bankNames.contains("建设银行")||bankNames.contains("交通银行")||
							bankNames.contains("招商银行")){
						String current_time = DateUtils.formatNow("HH:mm:ss");
						// The hour is taken before the first ':'. "14:05:30" gives 14, which falls
						// in the 13–15 branch, and the four branches cover every hour from 0 to
						// 23.
						int hour = Integer.parseInt(current_time.substring(0, current_time.indexOf(":")));
						if(hour < 10){
							timeStr="预计当日12点前";
						}else if(hour >= 10 && hour < 13){
							timeStr="预计当日15点前";
						}else if(hour >= 13 && hour <= 15){
							timeStr="预计当日17点前";
						}else if(hour > 15){
							timeStr="次日12点前，节假日顺延";
						}
					}else{
						timeStr="预计1-3个工作日（注：工作日不含周六、周日、国家法定节假日）";
					}
				}
				if(!timeStr.equals("")){
					confirmDateLayout.setVisibility(View.VISIBLE);
					fundsTimeText.setText(timeStr);
				}else{
					confirmDateLayout.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Both listeners are field initializers, so they exist as soon as the activity is constructed,
	 * before onCreate attaches them.
	 */
	private CompoundButton.OnCheckedChangeListener showCheckedListener = new PasswordVisibilityListener(this);
	
	private View.OnClickListener submitClickListener = new WithdrawClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back press, ignoring auto-repeats. It returns false without
		// calling super.onKeyDown, whether or not it acted.
		if (((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))) {

			// Starts a new UserAccountActivity and finishes this one instead of popping back to an
			// earlier instance.
			startActivity(new Intent(activity, UserAccountActivity.class));
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
	
}
