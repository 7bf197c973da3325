/*
 * Collects first name, last name, phone and email for the reward registration. The card number
 * comes from the launching intent, and the phone and name fields are prefilled from the intent
 * when present. Confirm checks the fields in a fixed order and stops at the first problem with one
 * toast. Only when every check passes does it send the request, and RewardRegisterCallback then
 * opens a web page on success.
 */
package elririo.global.payment.ui.traveler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.CreditLicenceActivity;
import elririo.global.payment.util.PatternUtils;

import java.util.LinkedHashMap;

public class TravelerRewardActivity extends BaseActivity
		implements
			View.OnClickListener {

	private EditText firstNameInput;
	private EditText lastNameInput;
	private EditText telNoInput;
	private EditText emailInput;
	private CheckBox explainCheckBox;
	private TextView explainView;
	private Button confirmButton;

	private String firstName;
	private String lastName;
	private String telNo;
	private String email;
	private String cardNumber;

	/**
	 * Accepts numbers starting 13, 14, 15 (but not 154), 17 or 18, followed by 8 more digits.
	 * There is no trailing anchor, so whether extra characters pass depends on PatternUtils.
	 */
	private static String PHONE_REGEX = "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}";

	/**
	 * Null and the empty string both count as empty, but whitespace-only text does not; onClick
	 * trims the input before checking.
	 */
	private static boolean isNotEmpty(String string) {
		return null != string && !"".equals(string);
	}

	private static boolean isEmpty(String string) {
		return !isNotEmpty(string);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.explainTv :// 说明
				Intent intent = new Intent(this,
						CreditLicenceActivity.class);
				intent.putExtra("title", "lys");
				startActivity(intent);
				break;
			case R.id.confirmBt : {// 确定按钮
				firstName = firstNameInput.getText().toString()
						.trim();
				lastName = lastNameInput.getText().toString().trim();
				telNo = telNoInput.getText().toString().trim();
				email = emailInput.getText().toString().trim();
				// flag starts false and is set true only in the final else, so any failed check,
				// including an unchecked agreement box, blocks the request.
				boolean flag = false;
				if (!explainCheckBox.isChecked()) {// 是否同意说明
					showShortToast("请先阅读《万事达卡乐游赏说明》");
				} else if (isEmpty(firstName)) {// 验证持卡人姓
					showShortToast("请输入持卡人姓");
				} else if (isEmpty(lastName)) {// 验证持卡人名
					showShortToast("请输入持卡人名");
				} else if (isEmpty(telNo)) {// 验证手机号
					showShortToast("请输入手机号码");
				} else if (!PatternUtils.matchesPattern(PHONE_REGEX, telNo)) {
					showShortToast("请输入格式正确的手机号码");
				} else if (isEmpty(email)) {// 验证邮箱
					showShortToast("请输入邮箱");
				} else if (!PatternUtils.isEmail(email)) {
					showShortToast("请输入格式正确的邮箱");
					flag = false;
				} else {
					flag = true;
				}
				if (flag) {// 验证通过
					// 异步请求，注册活动
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					// The names sent here are taken from the two input fields as typed, not split
					// from a single holder name.
					params.put("LastName",
							lastName);// 英文名中的姓
					params.put("FirstName",
							firstName);// 英文名中的名
					params.put("CardNo", cardNumber);// -卡号
					params.put("TelNo", telNo);// 手机号
					params.put("Email", email);// 邮箱

					// RewardRegisterCallback.onResponse hides this indicator.
					showLoading();

					// 发送请求
					CardApiRequests.registerWsdActivity(params,
							new RewardRegisterCallback(this));
				}
			}
				break;

			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traveler_reward);
		firstNameInput = (EditText) findViewById(R.id.firstNameEt);
		lastNameInput = (EditText) findViewById(R.id.lastNameEt);
		telNoInput = (EditText) findViewById(R.id.telNoEt);
		emailInput = (EditText) findViewById(R.id.emailEt);
		explainCheckBox = (CheckBox) findViewById(R.id.explainCb);
		// The agreement box starts checked, so a user who leaves it alone passes the first
		// validation step.
		explainCheckBox.setChecked(true);// 设置checkbox默认选中
		explainView = (TextView) findViewById(R.id.explainTv);
		confirmButton = (Button) findViewById(R.id.confirmBt);

		firstNameInput.setTransformationMethod(new NameTransformationMethod(
				this));
		lastNameInput.setTransformationMethod(new NameTransformationMethod(
				this));

		explainView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// cardNumber has no input field; it is set only here and is sent as CardNo without any
		// check.
		cardNumber = (String) getIntent()
				.getSerializableExtra("cardNo");// 银行卡号
		telNo = (String) getIntent()
				.getSerializableExtra("tel");// 电话号
		if (isNotEmpty(telNo)) {
			telNoInput.setText(telNo);
		}

		String nameString = (String) getIntent()
				.getSerializableExtra("name");
		// Names are prefilled only when the name splits into exactly two parts: "A B" fills first
		// name A and last name B, while "A" or "A B C" fills neither field.
		String[] names = nameString == null ? new String[0] : nameString.split(" ");
		if (names.length == 2) {
			firstName = names[0];
			lastName = names[1];
			if (isNotEmpty(firstName)) {
				firstNameInput.setText(firstName);
			}
			if (isNotEmpty(lastName)) {
				lastNameInput.setText(lastName);
			}
		}
	}
}
