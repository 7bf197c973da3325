/*
 * Lets a main-card holder set a monthly quota and payment password for a supplementary card and
 * submit it. onCreate reads cardNum and accountName from the extras and shows the number in groups
 * of four. On the next button, after the agreement box is checked and both inputs are non-blank,
 * it builds a procCode 3350 request with OPT_TYPE 1 and requester "1". The request is signed by
 * MD5 over the XML plus the merchant key and sent through TaskLauncher to responseListener. The
 * agreement link opens the licence page titled "fsxy".
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.CreditLicenceActivity;
import app.network.TaskLauncher;
import app.network.listener.ResponseListener;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.util.DateUtils;
import app.util.Md5;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 附属卡设置页面：填写月度额度和支付密码后提交开通
 * 
 * 
 */
public class SupplementaryCardSetActivity extends BaseActivity {

	/**
	 * After onCreate this holds the spaced display form; the request reads the raw extra again
	 * instead.
	 */
	String cardNum;
	String accountName;
	String password;
	Intent intent;
	/**
	 * Kept because onclick reads "cardNum" from it again; it stays null if the activity started
	 * without extras.
	 */
	Bundle extras;
	private EditText monthQuotaInput;
	private EditText passwordInput;

	/**
	 * A single SupplementaryCardSetCallback, bound to this activity, is reused for every submit.
	 */
	ResponseListener responseListener = new SupplementaryCardSetCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_set);
		monthQuotaInput = (EditText) findViewById(R.id.et_month_quota);
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		
		extras = getIntent().getExtras();
		if (extras != null) {
			cardNum = extras.getString("cardNum");
			accountName = extras.getString("accountName");

			// "1234567890123456" becomes "1234 5678 9012 3456". The value needs at least 16
			// characters or substring throws, and any characters past the sixteenth are dropped.
			cardNum = new StringBuilder(cardNum.substring(0, 4)).append(" ")
					.append(cardNum.substring(4, 8)).append(" ")
					.append(cardNum.substring(8, 12)).append(" ")
					.append(cardNum.substring(12, 16)).toString();
			TextView cardNumView = (TextView) findViewById(R.id.tv_account);
			cardNumView.setText("(" + cardNum+ ")");
			TextView accountNameView = (TextView) findViewById(R.id.tv_account_name);
			accountNameView.setText(accountName);
		}
	}

	public void onclick(View v) {
		intent = new Intent();
		switch (v.getId()) {
		case R.id.nextbtn:
			CheckBox cb = (CheckBox) findViewById(R.id.cb_agree);
			boolean bl = cb.isChecked();
			// The agreement box is checked first, then the trimmed quota and password are checked
			// for blanks.
			if (bl) {
				if (TextUtils.isEmpty(monthQuotaInput.getText().toString()
						.trim())
						|| TextUtils.isEmpty(passwordInput.getText()
								.toString().trim())) {
					showShortToast("信息填写不完整");
					return;
				} else {
					// The blank check trims, but the password is hashed as typed, so leading or
					// trailing spaces become part of it.
					password = passwordInput.getText().toString();
					// 拼接报文

					String packId = String.valueOf(System.currentTimeMillis());// 请求包流水号
					String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");// 请求时间(yyyyMMddHHmmss)
					String termNo = AppConfig.merchantNo;// 终端号
					String signKey = AppConfig.merchantKey;// 密钥

					String md5Pwd = Md5.md5Hex(password);

					// This local shadows the field, so the request carries the raw number without
					// spaces rather than the display form.
					String cardNum = extras
							.getString("cardNum");

					// xml头部信息
					String packId1 = "<packId>" + packId + "</packId>";
					String termNo2 = "<termNo>" + termNo + "</termNo>";
					String palCode = "<procCode>" + "3350" + "</procCode>";
					String reqTime3 = "<reqTime>" + reqTime + "</reqTime>";

					// 业务字段
					String commonRightNode_1 = "<interface_code>"
							+ "3350" + "</interface_code>";
					String commonRightNode_2 = "<terminal_no>" + termNo
							+ "</terminal_no>";
					String commonRightNode_3 = "<additional_card_no>"
							+ cardNum + "</additional_card_no>";
					String commonRightNode_4 = "<main_card_no>"
							+ userInfo.getCardNo()
							+ "</main_card_no>";
					// The quota is read untrimmed twice, once here for the signed string and once
					// for the body map, and is not checked for being numeric.
					String commonRightNode_5 = "<month_quota>"
							+ monthQuotaInput.getText().toString()
							+ "</month_quota>";
					String commonRightNode_6 = "<sf_type>" + "1" + "</sf_type>";
					String commonRightNode_7 = "<app_opno></app_opno>";
					String commonRightNode_8 = "<main_card_pay_passwd>"
							+ md5Pwd + "</main_card_pay_passwd>";
					String commonRightNode_9 = "<additional_card_pay_pwd></additional_card_pay_pwd>";
					// hk_type is "2" here, while the remove request sends it empty.
					String commonRightNode_10 = "<hk_type>" + "2" + "</hk_type>";

					String commonRightNode_11 = "<requester>" + "1"
							+ "</requester>";

					String commonRightNode_12 = "<OPT_TYPE>" + "1"
							+ "</OPT_TYPE>";

					String returnService = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
							+ "<procService>"

							+ "<header>"
							+ packId1
							+ termNo2
							+ palCode
							+ reqTime3
							+ "</header>"

							+ "<dataBody>"
							+ commonRightNode_1
							+ commonRightNode_2
							+ commonRightNode_3
							+ commonRightNode_4
							+ commonRightNode_5
							+ commonRightNode_6
							+ commonRightNode_7
							+ commonRightNode_8
							+ commonRightNode_9
							+ commonRightNode_10
							+ commonRightNode_11
							+ commonRightNode_12

							+ "</dataBody>"

							+ "</procService>";

					// The MD5 of the XML text followed directly by the merchant key, in UTF-8.
					String mac = Md5.md5(returnService + signKey, "UTF-8");

					// 报文头
					LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
					header.put("packId", packId);
					header.put("termNo", termNo);
					header.put("procCode", "3350");
					header.put("reqTime", reqTime);
					header.put("mac", mac);

					// 报文体
					LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
					body.put("interface_code", "3350");
					body.put("terminal_no", termNo);
					body.put("additional_card_no", cardNum);
					body.put("main_card_no", userInfo.getCardNo());
					body.put("month_quota", monthQuotaInput.getText()
							.toString());
					body.put("sf_type", "1");
					body.put("app_opno", "");
					body.put("main_card_pay_passwd", md5Pwd);
					body.put("additional_card_pay_pwd", "");
					body.put("hk_type", "2");
					body.put("requester", "1");
					body.put("OPT_TYPE", "1");

					// 整个报文的封装
					LinkedHashMap<String, LinkedHashMap<String, String>> root = new LinkedHashMap<String, LinkedHashMap<String, String>>();
					root.put("header", header);
					root.put("dataBody", body);

					String rootName = "procService";
					String xmlString = XmlBuilder.toNestedXml(rootName, root);
					HashMap<String, String> xmlMap = XmlBuilder.singletonMap("data",
							xmlString);

					TaskLauncher launcher = new TaskLauncher();
					launcher.launch("procService", xmlMap, ServiceType.UPMS,
							responseListener);
				}
			} else {
				// Shown when the agreement box is unchecked; nothing is sent.
				showShortToast("同意全球付附属卡协议");
			}
			break;
		case R.id.tv_fsxy:
			// Only this case uses the intent created at the top of onclick; the nextbtn case
			// ignores it.
			intent.setClass(currentActivity, CreditLicenceActivity.class);
			intent.putExtra("title", "fsxy");
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);// 左入左出
			break;
		}
	}

}
