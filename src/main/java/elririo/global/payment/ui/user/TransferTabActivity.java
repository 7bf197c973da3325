/*
 * Hosts two tabs, domestic-bank transfer at index 0 and overseas-bank transfer at index 1,
 * switched through a radio group. Extras from the launching intent are forwarded only to the
 * domestic tab. Accounts whose currency is HKD cannot select the domestic tab.
 */
package elririo.global.payment.ui.user;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;

public class TransferTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener{
	
	private TabHost tabHost;
	private Intent tabIntent;
	private RadioGroup radioGroup;
	private RadioButton bankRadio,foreignBankRadio;
	private int tabIndex = 0;
	private TransferTabActivity activity; 
	/** 传递数据 */
	private Bundle extras;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId)
		{
			case R.id.rb_bank:
				// For HKD accounts the choice is undone by checking the foreign radio, which fires
				// this listener again with rb_foreignBank and so shows tab 1.
				if("HKD".equals(GlobalApplication.getInstance().getUserInfo().getCurrency())){
					foreignBankRadio.setChecked(true);
					Toast.makeText(activity, "您当前账户币种不支持该业务", Toast.LENGTH_SHORT).show();
				}else{
					// The checked radio gets white text and the other gets black.
					bankRadio.setTextColor(Color.WHITE);
					foreignBankRadio.setTextColor(Color.BLACK);
					tabHost.setCurrentTab(0);
				}
				break;
			case R.id.rb_foreignBank:
				bankRadio.setTextColor(Color.BLACK);
				foreignBankRadio.setTextColor(Color.WHITE);
				tabHost.setCurrentTab(1);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);	
		activity = this;
		radioGroup = (RadioGroup)findViewById(R.id.rd_main);
		bankRadio = (RadioButton)findViewById(R.id.rb_bank);
		foreignBankRadio = (RadioButton)findViewById(R.id.rb_foreignBank);
		// Checking before the listener is attached keeps this initial selection from running
		// onCheckedChanged.
		radioGroup.check(R.id.rb_bank);
		radioGroup.setOnCheckedChangeListener(this);
		tabHost = ( TabHost )findViewById(android.R.id.tabhost);
		tabHost.setup();
		tabIntent = new Intent(this, TransferActivity.class);
		extras = getIntent().getExtras();
		if(extras != null) {
			tabIndex = extras.getInt("Index");
			// Only the domestic tab's intent receives the extras; the overseas tab starts with a
			// fresh intent.
			tabIntent.putExtras(extras);
		}
		// Tabs must be added in this order, because onCheckedChanged selects them by index 0 and
		// 1.
		createTab("转到国内银行",tabIntent);
		createTab("转到境外银行",new Intent(this, TransferForeignActivity.class));
	}
	
	private void createTab(String tabName, Intent tabIntent) {
		TabHost.TabSpec tabSpec = null;
		View indicator = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.activity_main_tabs , null);//加载自定义tabHost类型
		ImageView imageView = (ImageView) indicator.findViewById(R.id.icon);
		TextView tabTitle = (TextView) indicator.findViewById(R.id.txt);
		tabTitle.setText(tabName);
		// Only the domestic tab gets the icon drawable. The title colour follows the icon's
		// selected state at the moment the tab is built.
		if(tabName.equals("转到国内银行")) {
			imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.transfer_tab));
		}
		if(imageView.isSelected()) {
			tabTitle.setTextColor(Color.WHITE);
		}
		else {
			tabTitle.setTextColor(Color.BLACK);
		}
		tabSpec = tabHost.newTabSpec(tabName).setIndicator(indicator).setContent(tabIntent);
		tabHost.addTab(tabSpec);
	}
}
