/*
 * Collects an associated account, real name, certificate id and payment password, and submits them
 * as an account-authentication request. commit(View) checks the fields in order; once all are
 * non-empty, it shows loading and starts EpaylinkAuthCommitThread. commit() builds the request
 * from the fields commit(View) stored. The password is MD5-digested, DES-encrypted with the
 * hex-decoded merchant key and sent as hex, while the whole procService text plus the key is
 * MD5-hashed into the header mac. The reply goes to the EpaylinkAuthCallback listener, and
 * openApplyCard opens ApplyCardActivity.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.vcncard.ApplyCardActivity;
import elririo.global.payment.util.DeviceUtil;

import app.network.TaskLauncher;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.network.listener.ResponseListener;
import app.util.DateUtils;
import app.util.DesUtils;
import app.util.HexUtils;
import app.util.Md5;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 账户认证
 */
public class RegisterEpaylinkAuthActivity extends BaseActivity {

	/**
	 * Read from the "isApplycard" extra in onCreate.
	 */
	boolean applyCard = false;

	private EditText accountEt;
	private EditText nameEt;
	private EditText certIdEt;
	private EditPasswd passwordEt;

	private Spinner cardTypeSpinner;

	private String associatedAccount;
	private String userName;
	private String certId;
	private String payPassword;

	/**
	 * A value of 0 selects certificate type "00"; any other value selects "01".
	 */
	int cardType;

	ResponseListener callback = new EpaylinkAuthCallback(this);

	/**
	 * Reads certId, payPassword, associatedAccount and userName as last stored by commit(View), so
	 * those must be set before this runs.
	 */
	final void commit() {

		String sendTime = DateUtils.formatNow("yyyyMMddHHmmss");

		String userNo = userInfo.getUserNo();
		String username = userName;
		String certType = (cardType == 0 ? "00" : "01");
		String term_no = AppConfig.merchantNo;
		String packId = String.valueOf(System.currentTimeMillis());
		// 密钥
		String sKey = AppConfig.merchantKey;
		// The password bytes are the MD5 digest of the typed password, DES-encrypted with the
		// merchant key decoded from hex.
		byte[] termPwd = DesUtils.encryptDes(
				Md5.digest(payPassword),
				HexUtils.fromHex(sKey));
		String paccountPwd = HexUtils.toHex(termPwd);

		String xmlLog = "termPwd  is " + HexUtils.toHex(termPwd);
		DeviceUtil.logSilently();

		String pack_id = "<packId>" + packId + "</packId>";
		String term_no1 = "<termNo>" + term_no + "</termNo>";
		String procCode = "<procCode>" + "3210" + "</procCode>";
		String req_time = "<reqTime>" + sendTime + "</reqTime>";

		// This string is what gets signed. Its header and body fields match, in order, the two
		// ordered maps below, with sign left empty in both.
		String signXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService>"
				+ "<header>"
				+ pack_id 
				+ term_no1
				+ procCode
				+ req_time
				+ "</header>"
				+ "<dataBody>"
				+ "<interface_code>" + "3210" + "</interface_code>"
				+ "<terminal_no>" + term_no + "</terminal_no>"
				+ "<user_no>" + userNo + "</user_no>"
				+ "<user_name>" + username + "</user_name>"
				+ "<legal_person_name>" + "" + "</legal_person_name>"
				+ "<cert_type>" + certType + "</cert_type>"
				+ "<cert_id>" + certId + "</cert_id>"
				+ "<associated_user_no>" + associatedAccount + "</associated_user_no>"
				+ "<associated_user_pwd>" + paccountPwd + "</associated_user_pwd>"
				+ "<app_opno>" + "" + "</app_opno>"
				+ "<custom_field>" + "" + "</custom_field>"
				+ "<req_time>" + sendTime + "</req_time>"
				+ "<sign>" + "" + "</sign>"
				+ "</dataBody>" + "</procService>";
		// The mac is the MD5 of the signed text with the merchant key appended, and it goes into
		// the header map rather than the body.
		String mac = Md5.md5(signXml + sKey, "UTF-8");
		
		String xmlSign = "MD5--" + signXml + sKey;
		DeviceUtil.logSilently();

		LinkedHashMap<String, Object> msgMap = new LinkedHashMap<String, Object>();
		msgMap.put("packId", packId);
		msgMap.put("termNo", term_no);
		msgMap.put("procCode", "3210");
		msgMap.put("reqTime", sendTime);
		msgMap.put("mac", mac);

		LinkedHashMap<String, Object> authDataMap = new LinkedHashMap<String, Object>();
		authDataMap.put("interface_code", "3210");
		authDataMap.put("terminal_no", term_no);
		authDataMap.put("user_no", userNo);
		authDataMap.put("user_name", username);
		authDataMap.put("legal_person_name", "");
		authDataMap.put("cert_type", certType);
		authDataMap.put("cert_id", certId);
		authDataMap.put("associated_user_no", associatedAccount);
		authDataMap.put("associated_user_pwd", paccountPwd);
		authDataMap.put("app_opno", "");
		authDataMap.put("custom_field", "");
		authDataMap.put("req_time", sendTime);
		authDataMap.put("sign", "");

		LinkedHashMap<String, Object> authMap = new LinkedHashMap<String, Object>();
		authMap.put("header", msgMap);
		authMap.put("dataBody", authDataMap);

		// header and dataBody become nested elements under procService, and LinkedHashMap keeps
		// each map's insertion order.
		String xml = XmlBuilder.toNestedXml("procService", authMap);
		HashMap<String, String> arg = XmlBuilder.singletonMap("data", xml);
		TaskLauncher task = new TaskLauncher();
		// The result is delivered to callback rather than returned.
		task.launch("procService", arg, ServiceType.UPMS, callback);
	}

	/**跳转申请虚拟卡*/
	protected final void openApplyCard() {
		
		Intent it = new Intent(currentActivity, ApplyCardActivity.class);

		startActivity(it);
	}

	/**确认认证*/
	public void commit(View v) {
		// The fields are stored on the activity so commit() can read them later.
		certId = certIdEt.getText().toString();
		payPassword = passwordEt.getPassword();
		associatedAccount = accountEt.getText().toString();
		userName = nameEt.getText().toString();

		// Checks run in order and only the first empty field is reported; e.g. with account and
		// name both blank, only the account message appears.
		if ("".equals(associatedAccount)) {
			showShortToast("账号不能为空");
		} else if ("".equals(userName)) {
			showShortToast("对方真实姓名不能为空");
		} else if ("".equals(certId)) {
			showShortToast("证件号不能为空");
		} else if ("".equals(payPassword)) {
			showShortToast("支付密码不能为空");
		} else {

			showLoading();
			EpaylinkAuthCommitThread thread = new EpaylinkAuthCommitThread(this);
			thread.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static EditPasswd flags are set before the layout is inflated, so they are already
		// in place when its EditPasswd is created.
		EditPasswd.keyboardEnabled = true;
		EditPasswd.clearEnabled = true;
		setContentView(R.layout.activity_epaylink_auth);
		currentActivity = this;

		Intent it = getIntent();
		// getExtras is used without a null check, so this activity must be started with extras.
		applyCard = it.getExtras().getBoolean("isApplycard");

		accountEt = (EditText) findViewById(R.id.et_authEpaylinknum);
		nameEt = (EditText) findViewById(R.id.et_authEpaylinkname);
		certIdEt = (EditText) findViewById(R.id.et_certId);
		passwordEt = (EditPasswd) findViewById(R.id.et_Epaylinkpasswd);

		cardTypeSpinner = (Spinner) findViewById(R.id.sp_cardType);
		String[] strings = getResources().getStringArray(R.array.certificationCard);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				RegisterEpaylinkAuthActivity.this,
				android.R.layout.simple_spinner_item,
				strings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(adapter);
		// Selection changes are handled by a separate listener that is given this activity.
		cardTypeSpinner.setOnItemSelectedListener(new EpaylinkAuthItemSelectListener(this));
	}
}
