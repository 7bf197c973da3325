/*
 * Shows the card details passed in by the previous screen and completes sign-up. With the checkbox
 * unchecked, confirm logs in directly. With it checked, confirm first requires a valid email, then
 * sends a reward registration, and Reward4RegisterCallback logs in once that succeeds. login signs
 * its request with an MD5 MAC, wraps it as XML and runs it in a SoapTask whose reply LoginHandler
 * processes. EmailToggleListener and the callbacks read the package-private fields.
 */
package elririo.global.payment.ui.traveler;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.CreditLicenceActivity;
import app.util.DateUtils;
import elririo.global.payment.util.PatternUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TravelerReward4RegisterActivity extends BaseActivity
		implements
			View.OnClickListener {

	private TextView cardNoView;
	private TextView nameView;
	private TextView validateView;
	private TextView cvvView;
	private EditText emailInput;
	private TextView explainView;
	private CheckBox explainCheckBox;
	private Button confirmButton;

	private String holderName;// 持卡人姓名
	private String expiry;// 有效期
	private String cvv;// 背面三位安全码
	private String email;// 邮箱
	String cardNumber;// 卡号
	String phoneNumber;// 预留手机号
	String passwordMd5;// 密码MD5

	View emailLayout;

	/**
	 * 登陆
	 * 
	 * @param account
	 *            用户账号
	 * @param md5
	 *            密码MD5
	 */
	void login(final String account, final String md5) {
		LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();// 请求参数
		final String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		request.put("Account", account);
		request.put("ReqTime", reqTime);
		request.put("PasswordMd5", md5);

		// / 生成 MAC
		StringBuffer macBuffer = new StringBuffer(String.valueOf(account));
		macBuffer.append(reqTime);
		macBuffer.append(md5);
		String mac = Md5.md5Hex(macBuffer.toString());
		// / 生成 MAC 唯一校验串
		request.put("Mac", mac);

		// The handler keeps reqTime so that the login record stores the same time that was signed.
		Handler handler = new LoginHandler(this, account, md5, reqTime);
		String map1 = XmlBuilder
				.buildXml("loginIn", request);
		HashMap params = XmlBuilder.newMap(
				"reqXmlTxt",
				map1);

		// / 异步请求登录
		SoapTask req = new SoapTask(
				"loginIn",
				params, ServiceType.IPHONE,
				NetworkType.WAN,
				this,
				handler,
				"正在登录...请稍候",
				true);
		// The reply is handled by LoginHandler rather than returned here.
		req.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traveler_reward_4register);
		cardNoView = (TextView) findViewById(R.id.cardNoTv);
		nameView = (TextView) findViewById(R.id.nameTv);
		validateView = (TextView) findViewById(R.id.validateTv);
		cvvView = (TextView) findViewById(R.id.cvvTv);
		emailLayout = findViewById(R.id.emailLayout);// 邮箱layout
		emailInput = (EditText) findViewById(R.id.emailEt);
		explainCheckBox = (CheckBox) findViewById(R.id.explainCb);// 勾选说明checkbox
		explainView = (TextView) findViewById(R.id.explainTv);
		confirmButton = (Button) findViewById(R.id.confirmBt);

		// These defaults are set before the listener is attached, so no toggle callback fires for
		// them; the screen starts unchecked with the email area gone.
		explainCheckBox.setChecked(false);// 默认不选中
		emailLayout.setVisibility(View.GONE);// 默认隐藏
		explainCheckBox
				.setOnCheckedChangeListener(new EmailToggleListener(this));

		explainView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		cardNumber = getIntent().getStringExtra(
				"cardNo");
		holderName = getIntent().getStringExtra(
				"name");// 姓名
		expiry = getIntent()
				.getStringExtra("validate");// 卡有效期
		cvv = getIntent().getStringExtra("cvv");// 背面三位安全码
		phoneNumber = getIntent().getStringExtra(
				"tel");// 预留手机号
		passwordMd5 = getIntent().getStringExtra(
				"password_md5");// 密码MD5

		cardNoView.setText(formatCardNumber(cardNumber));
		nameView.setText(holderName);
		// An eight-character expiry is shown as characters 5–6, a slash, then characters 3–4, so
		// "12345678" displays as "56/34"; null or any other length is shown unchanged.
		if (expiry != null && expiry.length() == 8) {
			String validateText = expiry.substring(4, 6) + "/"
					+ expiry.substring(2, 4);
			validateView.setText(validateText);
		} else {
			validateView.setText(expiry);
		}

		cvvView.setText(cvv);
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
				email = emailInput.getText().toString().trim();
				// flag stays true while the box is unchecked, so the email is validated only on
				// the path that sends it.
				boolean flag = true;
				if (explainCheckBox.isChecked()) {// 选中邮箱输入框
					if (email == null || "".equals(email)) {// 验证邮箱
						showShortToast("请输入邮箱");
						flag = false;
					} else if (!PatternUtils.isEmail(email)) {
						showShortToast("请输入格式正确的邮箱");
						flag = false;
					}
				}
				if (flag) {// 验证通过
					// When the box is unchecked, no registration is sent, and login uses the card
					// number as the account.
					if (explainCheckBox.isChecked()) {
						// 异步请求，注册活动
						LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
						// The holder name is split on single spaces. The first part becomes
						// FirstName and the second becomes LastName, so "A B C" sends A and B and
						// drops C, and a single word sends an empty LastName.
						String[] nameParts = holderName == null
								? new String[0]
								: holderName.split(" ");
						// 英文名中的姓
						params.put("LastName",
								nameParts.length > 1 ? nameParts[1] : "");
						// 英文名中的名
						params.put(
								"FirstName",
								nameParts.length > 0 ? nameParts[0] : "");
						params.put("CardNo", cardNumber);// -卡号
						params.put("TelNo", phoneNumber);// 手机号
						params.put("Email", email);// 邮箱

						// Reward4RegisterCallback.onResponse hides this indicator.
						showLoading();
						// 发送请求
						CardApiRequests.registerWsdActivity(params,
								new Reward4RegisterCallback(this));
					} else {// 不勾选直接登陆，登陆后自动跳转
						// 开启自动登录
						login(cardNumber, passwordMd5);
					}
				}
			}
				break;

			default :
				break;
		}
	}
}
