/*
 * Shows one transaction's details from Intent extras whose keys match those OrderRecordActivity
 * puts for a tapped record: time, type, merchant, original amount, charged amount and remaining
 * balance.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class OrderDetailViewActivity extends BaseActivity {

	String coinType;
	String currency;
	String time;
	String tradeName;
	String merchantInfo;
	String originalFee;
	String dealFee;
	String balance;
	TextView timeText;
	TextView typeText;
	TextView merchantText;
	TextView remainingText;
	TextView amountText;
	TextView balanceAmountText;
	private Intent intent;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_verify);
		timeText = (TextView) findViewById(R.id.trans_time);
		typeText = (TextView) findViewById(R.id.trans_type);
		merchantText = (TextView) findViewById(R.id.trans_merchant_name);
		amountText = (TextView) findViewById(R.id.trans_money_amount);
		balanceAmountText = (TextView) findViewById(R.id.balance_money_amount);
		remainingText = (TextView) findViewById(R.id.remaining);
		
		intent = getIntent();
		extras = intent.getExtras();
		// Without extras, every view keeps its layout text.
		if (extras != null) {
			coinType = extras.getString("loginCoinType");
			time = extras.getString("AppTime");
			tradeName = extras.getString("TradeName");
			merchantInfo = extras.getString("MerchantInfo");
			originalFee = extras.getString("OrgDealFee");
			dealFee = extras.getString("DealFee");
			balance = extras.getString("Balance");
			currency = extras.getString("CurrName");

			
			timeText.setText(time);
			typeText.setText(tradeName);
			merchantText.setText(merchantInfo);
			// The original amount is shown in orange with CurrName, and the charged amount in
			// green with loginCoinType. For example "100.00" and "HKD" give "100.00 HKD". A
			// missing extra is concatenated as "null", and values pass through Html.fromHtml, so
			// markup in them is interpreted.
			amountText.setText(Html.fromHtml( "<font color=#ea5604>" + originalFee + " " + currency + "</font>"));
			balanceAmountText.setText(Html.fromHtml( "<font color=#098A49>" + dealFee + " " + coinType + "</font>"));
			remainingText.setText(balance + " " + coinType);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes, returning to the screen below in the stack, which is normally the
		// record list.
		if (((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		return false;
	}
}
