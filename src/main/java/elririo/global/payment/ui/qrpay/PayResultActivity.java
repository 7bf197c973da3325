/*
 * Shows the outcome of a pay or cancel request using the extras set by PayConfirmActivity's
 * showPaySuccess or showPayFailure. The boolean "hasAccount" selects between the two layouts. The
 * confirm button always leads to UserAccountActivity through OpenAccountListener.
 */
package elririo.global.payment.ui.qrpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

/**
 * 支付完成页面
 */
public class PayResultActivity extends BaseActivity {
	private String title;
	private String remark;
	private String description;
	private boolean hasAccount;
	private String payCardNo;
	private String destCardNo;
	private String amount;

	private TextView titleTv;
	private TextView descriptionTv;
	private TextView remarkTv;

	private View accountLayout2; // 卡账户 layout
	private TextView accountTv;
	private TextView destAccountTv;
	private TextView payAmountTv;

	private Button confirmButton; // 确定

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_payresult);

		Intent intent = getIntent();
		title = intent.getStringExtra("titl");
		description = intent.getStringExtra("description");
		// A missing "hasAccount" extra defaults to false, which gives the failure layout.
		hasAccount = intent.getBooleanExtra("hasAccount", false);
		remark =intent.getStringExtra("remark");
		payCardNo = intent.getStringExtra("paycardno");
		destCardNo = intent.getStringExtra("destcardno");
		amount =getIntent().getStringExtra("amount");

		titleTv = ((TextView) findViewById(R.id.tv_title));
		descriptionTv = ((TextView) findViewById(R.id.descriptionTv));

		remarkTv = (TextView) findViewById(R.id.tv_remark);
		accountLayout2 = findViewById(R.id.accountLayout);
		accountTv = (TextView) findViewById(R.id.tv_account);
		destAccountTv = (TextView) findViewById(R.id.tv_destAccount);
		payAmountTv = (TextView) findViewById(R.id.tv_amount);

		confirmButton = (Button) findViewById(R.id.btnConfirm);

		titleTv.setText(title);
		descriptionTv.setText(description);

		// Success hides the remark and shows the paying card, the receiving card and the amount
		// followed by "元". Failure hides the account block and shows the remark, so the card and
		// amount extras are not used.
		if (hasAccount) {
			accountLayout2.setVisibility(View.VISIBLE);
			remarkTv.setVisibility(View.GONE);

			accountTv.setText(payCardNo);
			destAccountTv.setText(destCardNo);
			payAmountTv.setText(amount+"元");

		} else {
			accountLayout2.setVisibility(View.GONE);

			remarkTv.setVisibility(View.VISIBLE);
			remarkTv.setText(remark);
		}

		// The same listener is attached on both outcomes.
		confirmButton.setOnClickListener(new OpenAccountListener(this));
	}
}
