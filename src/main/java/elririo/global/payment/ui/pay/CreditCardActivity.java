/*
 * Collects a credit-card payment request: a card number field, an amount field, an agreement
 * checkbox and a bank spinner built from two parallel string arrays. The chosen bank's name and
 * code are kept in package-visible fields as the spinner reports selections. The Next button hands
 * control to CreditCardPayClickListener, and tapping the remark text runs
 * CreditLicenceClickListener.
 */
package elririo.global.payment.ui.pay;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CreditCardActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {

	public CreditCardActivity activity;

	EditText cardNoEdit;
	EditText amountEdit;
	String cardNo;
	String amount;
	String bankName;
	String bankCode;

	private Button nextButton;
	private TextView remarkView;
	private Spinner bankSpinner;
	private ArrayAdapter bankAdapter;

	private String[] cardNames;
	private String[] cardCodes;
	CheckBox agreementCheckBox;
	
	private List bankList = new ArrayList();

	/**
	 * Built during construction with this activity, before onCreate has looked up any views.
	 */
	private View.OnClickListener nextClickListener = new CreditCardPayClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_creditcard);
		activity = this;

		cardNoEdit = (EditText) findViewById(R.id.et_cardNo);
		agreementCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);

		remarkView = (TextView) findViewById(R.id.tv_remark);
		remarkView.setOnClickListener(new CreditLicenceClickListener(this));

		amountEdit = (EditText) findViewById(R.id.et_amount);

		Resources resource = getResources();
		cardNames = resource.getStringArray(R.array.creditCard_bar);
		cardCodes = resource.getStringArray(R.array.creditCardCode_bar);

		bankList.clear();

		// Names and codes are paired by index, so creditCardCode_bar needs at least as many
		// entries as creditCard_bar, or this loop throws ArrayIndexOutOfBoundsException. Each pair
		// becomes an item with the code as key and the name as value.
		for (int i = 0; i < cardNames.length; i++) {
			PaymentKeyValue item = new PaymentKeyValue(cardCodes[i],
					cardNames[i]);

			bankList.add(item);
		}

		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(nextClickListener);

		bankSpinner = (Spinner) findViewById(R.id.sp_bank);
		bankSpinner.setOnItemSelectedListener(this);

		// ArrayAdapter shows each PaymentKeyValue through its toString().
		bankAdapter = new ArrayAdapter(activity,
				android.R.layout.simple_spinner_item, bankList);

		// 为适配器设置下拉列表下拉时的菜单样式
		bankAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将适配器添加到下拉列表上
		bankSpinner.setAdapter(bankAdapter);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the spinner's current item rather than using position; the value is the bank name
		// and the key its code, as paired in onCreate.
		PaymentKeyValue selected = (PaymentKeyValue) bankSpinner
				.getSelectedItem();

		if (selected != null) {
			bankName = selected.getValue();
			bankCode = selected.getKey();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕获返回按钮
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

			return true;
		}

		return false;
	}
}
