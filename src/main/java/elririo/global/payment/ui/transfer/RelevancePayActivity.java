/*
 * Pay screen shown after a bank card is bound: it reads an optional fixed amount from the intent
 * extras, shows the usable balance from AppConfig2.balance with the user's currency (CNY, HKD or
 * USD), and either locks the amount field to that value or opens it for input. Tapping the account
 * field is handed to BindBarCardClickListener. A picked card comes back through onActivityResult
 * under request code 2 and fills the account field. The next button is handed to
 * RelevancePayConfirmClick, and both listeners receive this activity.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.ui.BaseActivity;

import java.text.DecimalFormat;

/**
 * 绑卡成功，快捷交易
 */
public class RelevancePayActivity extends BaseActivity {

	private Button nextButton;
	private LinearLayout accountLayout3;
	/**
	 * Package-private, unlike the views above, so same-package code holding this activity can
	 * reach them.
	 */
	EditText accountInput, amountInput;
	private TextView balanceView;
	private TextView currencyView;
	RelevancePayActivity activity;
	/**
	 * Starts as "" and may become null if the extras lack "Amount"; the TextUtils.isEmpty checks
	 * treat both cases as "no fixed amount".
	 */
	String amount = "";
	/**
	 * Set only in onActivityResult, so they stay null until the user picks an account.
	 */
	String accountId, bankName, accountNo;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 2 is handled; its result carries a TradeRecord under the key
		// "bankAcc".
		case 2:
			if (resultCode == RESULT_OK) {
				TradeRecord account = (TradeRecord) data
						.getSerializableExtra("bankAcc");
				if (account != null) {
					// The TradeRecord getters map as they stand: tradeId to accountId,
					// tradeReceipt to bankName, tradeNo to accountNo.
					accountId = account.getTradeId();
					bankName = account.getTradeReceipt();
					accountNo = account.getTradeNo();
					// Shows the bank name with the last four digits, e.g. bankName "ABC" and
					// accountNo "6222020012345678" give "ABC(5678)"; accountNo needs at least four
					// characters or substring throws.
					accountInput.setText(bankName + "(" + accountNo.substring(accountNo.length() - 4) + ")");
					accountLayout3.setVisibility(View.VISIBLE);
				}

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relevance_pay);
		activity = this;

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			amount = bundle.getString("Amount");
		}

		accountLayout3 = (LinearLayout) this.findViewById(R.id.ly_confirm_date);
		accountInput = (EditText) this.findViewById(R.id.et_choose_pay);
		amountInput = (EditText) findViewById(R.id.et_choose_money);
		currencyView = (TextView) findViewById(R.id.coin_type);

		balanceView = (TextView) findViewById(R.id.tv_choose_ye);

		nextButton = (Button) findViewById(R.id.btn_choose_next);

		// "0.00" pads to two decimals, e.g. balance "1234.5" gives "1234.50"; a non-numeric
		// balance makes parseDouble throw, and dividing by 1.0 leaves the value unchanged.
		DecimalFormat df = new DecimalFormat("0.00");
		Double totalAmount = Double.parseDouble(AppConfig2.balance);
		String usableBalance = df.format(totalAmount / 1.0);
		// A currency other than these three leaves the balance and amount views as the layout
		// defines them.
		if ("CNY".equals(userInfo.getCurrency())) {
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"
					+ usableBalance + "</font> CNY"));
			if (!TextUtils.isEmpty(amount)) {
				amountInput.setText(amount + " CNY");
				amountInput.setEnabled(false);
				currencyView.setVisibility(View.GONE);
			} else {
				amountInput.setEnabled(true);
				// Caps input at 8 characters, decimal point included, e.g. "99999.99".
				amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
				currencyView.setText("CNY");
				currencyView.setVisibility(View.VISIBLE);
			}
		} else if ("HKD".equals(userInfo.getCurrency())) {
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"
					+ usableBalance + "</font> HKD"));
			if (!TextUtils.isEmpty(amount)) {
				amountInput.setText(amount + " HKD");
				amountInput.setEnabled(false);
			} else {
				amountInput.setEnabled(true);
				amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
				currencyView.setText("HKD");
				currencyView.setVisibility(View.VISIBLE);
			}
		} else if ("USD".equals(userInfo.getCurrency())) {
			balanceView.setText(Html.fromHtml("<font color=#ea5604>"
					+ usableBalance + "</font> USD"));
			if (!TextUtils.isEmpty(amount)) {
				amountInput.setText(amount + " USD");
				amountInput.setEnabled(false);
			} else {
				amountInput.setEnabled(true);
				amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
				currencyView.setText("USD");
				currencyView.setVisibility(View.VISIBLE);
			}
		}

		if (!TextUtils.isEmpty(amount)) {
		}

		accountInput.setOnClickListener(new BindBarCardClickListener(this));
		nextButton.setOnClickListener(new RelevancePayConfirmClick(this));
	}

	/**
	 * 监听Back键按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acting only on repeat count 0 keeps a held key from finishing twice; false is returned
		// for every key, and super is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}

}
