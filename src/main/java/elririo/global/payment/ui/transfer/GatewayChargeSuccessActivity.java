/*
 * Shows the result of a completed charge: the order number, the charged amount, the new balance
 * and the receiving account, all passed as extras. Both amounts are coloured through Html and
 * followed by the user's currency. Pressing back opens UserAccountActivity with Index 0 instead of
 * returning to the previous screen, then finishes this one.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

public class GatewayChargeSuccessActivity extends BaseActivity
{
	Intent intent;
	Button homeButton;
	public GatewayChargeSuccessActivity self;
	private Bundle extras;
	
	private View.OnClickListener homeClickListener = new GatewayChargeSuccessClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gateway_charge_success);
		self = this;
		
		intent = this.getIntent();
		extras = intent.getExtras();
		
		TextView orderNoView 		= (TextView)this.findViewById(R.id.tv_orderNo);
		TextView chargeAmountView   = (TextView)this.findViewById(R.id.tv_charge_amount);
		TextView balanceAmountView  = (TextView)this.findViewById(R.id.tv_balance_amount);
		TextView receiveAccountView = (TextView)this.findViewById(R.id.tv_receive_account);
		
		homeButton 		  		= (Button)this.findViewById(R.id.btn_home);	
		homeButton.setOnClickListener(homeClickListener);
		
	    // Every value defaults to empty text, and currencyUnit is read from userInfo only when
	    // extras exist, so a launch without extras shows blank fields.
	    String orderNo = "", chargeAmount = "", balanceAmount = "", account = "", currencyUnit = "";
		if (extras != null) 
		{
			orderNo = extras.getString("OrderNo");
			chargeAmount = extras.getString("ChargeAmount");
			balanceAmount = extras.getString("BalanceAmount");
			account = extras.getString("Account");
			currencyUnit = userInfo.getCurrency();
		}
		
		orderNoView.setText(orderNo);
		chargeAmountView.setText(Html.fromHtml("<font color=#ea5604>" + chargeAmount + "</font>  " + currencyUnit));
		balanceAmountView.setText(Html.fromHtml("<font color=#ee1d24>" + balanceAmount + "</font>  " + currencyUnit));
		receiveAccountView.setText(account);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{		
			intent = new Intent();
			intent.setClass(self, UserAccountActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);			
						
			intent.putExtras(bundle);
			startActivity(intent);			
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
		}
		// False is returned for every key, so the event is not reported as consumed.
		return false;
	}
}
