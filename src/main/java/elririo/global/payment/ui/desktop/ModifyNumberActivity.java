/*
 * Verifies a phone-number change through the card's MAC-signed service. requestVerifyCode sends
 * proc code 3212 to have a code issued for the card and current mobile. submitVerifyCode sends
 * proc code 3214 with the code the user typed and the water number kept in waterNo. Each request
 * builds the XML text by hand, signs it as MD5 of that text plus the MAC key, and then sends the
 * same fields as nested maps with the MAC in the header. Replies land in the response field, and
 * the activity's listeners and handler reach these static methods and fields through the activity
 * reference.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import elririo.global.payment.config.AppConfig;

public class ModifyNumberActivity extends BaseActivity {
	private Button submitButton;
	Button getCodeButton;
	EditText checkNumEdit, cardPasswordEdit;
	private TextView phoneNumText;
	/**
	 * code must be filled before submitVerifyCode runs, because the method reads it directly into
	 * both the signed XML and the body. response holds the last reply from either call.
	 */
	String code, cardPassword, response;
	private String mobNo;
	CodeCountDownTimer codeTimer;

	/**
	 * Sent back in the 3214 request, so it must hold the value tied to the earlier 3212 request.
	 * Nothing in this class assigns it.
	 */
	public String waterNo;

	View.OnClickListener submitListener = new ModifyNumberSubmitListener(this);
	Handler handler;

	// Requests a verification code (proc code 3212); the MAC is computed over the XML form of the request.
	static void requestVerifyCode(ModifyNumberActivity activity) {
		// The packet id is the current millisecond time, and the same value appears in both the
		// signed XML and the header map.
		String packId = String.valueOf(System.currentTimeMillis());
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// Two clock formats are used: compact reqTime for the header and dashed timestamp for the
		// body.
		String timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		String termNo = AppConfig.termNo;
		String macKey = AppConfig.macKey;
		String cardNo = activity.userInfo.getCardNo();
		String mobile = activity.userInfo.getPhoneNum();
		// This literal must list the same elements, in the same order and with the same values, as
		// the maps below. The MAC is taken over this text, so any mismatch with what is sent
		// changes the digest the server compares.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
				+ "<packId>" + packId + "</packId>"
				+ "<termNo>" + termNo + "</termNo>"
				+ "<procCode>3212</procCode>"
				+ "<reqTime>" + reqTime + "</reqTime>"
				+ "</header><dataBody>"
				+ "<interface_code>3212</interface_code>"
				+ "<terminal_no>" + termNo + "</terminal_no>"
				+ "<busi_type>16</busi_type>"
				+ "<busi_water_no></busi_water_no>"
				+ "<card_no>" + cardNo + "</card_no>"
				+ "<mob_no>" + mobile + "</mob_no>"
				+ "<email></email>"
				+ "<timestamp>" + timestamp + "</timestamp>"
				+ "<custom_field></custom_field></dataBody></procService>";
		// The digest covers the XML followed by the MAC key, encoded as UTF-8. The MAC itself is
		// not part of the signed text.
		String mac = Md5.md5(xml + macKey, "UTF-8");
		// Unlike the signed XML, the header map carries the mac entry after reqTime.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", "3212");
		header.put("reqTime", reqTime);
		header.put("mac", mac);
		// Empty fields are still sent, because the signed XML contains them as empty elements.
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("interface_code", "3212");
		dataBody.put("terminal_no", termNo);
		dataBody.put("busi_type", "16");
		dataBody.put("busi_water_no", "");
		dataBody.put("card_no", cardNo);
		dataBody.put("mob_no", mobile);
		dataBody.put("email", "");
		dataBody.put("timestamp", timestamp);
		dataBody.put("custom_field", "");
		LinkedHashMap procService = new LinkedHashMap<>();
		procService.put("header", header);
		procService.put("dataBody", dataBody);
		// The nested XML is wrapped under the SOAP parameter "data" and sent to the procService
		// operation.
		HashMap request = XmlBuilder.newMap("data",
				XmlBuilder.buildNestedXml("procService", procService));
		activity.response = new SoapClient().call("procService", request,
				ServiceType.UPMS, NetworkType.WAN);
	}

	// Submits the received verification code (proc code 3214); the MAC is computed over the XML form of the request.
	static void submitVerifyCode(ModifyNumberActivity activity) {
		String packId = String.valueOf(System.currentTimeMillis());
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.termNo;
		String macKey = AppConfig.macKey;
		String cardNo = activity.userInfo.getCardNo();
		// Apart from the proc code, this XML differs from the 3212 request by carrying water_no
		// and code, with type, mob_no and email present but empty.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
				+ "<packId>" + packId + "</packId>"
				+ "<termNo>" + termNo + "</termNo>"
				+ "<procCode>3214</procCode>"
				+ "<reqTime>" + reqTime + "</reqTime>"
				+ "</header><dataBody>"
				+ "<interface_code>3214</interface_code>"
				+ "<terminal_no>" + termNo + "</terminal_no>"
				+ "<water_no>" + activity.waterNo + "</water_no>"
				+ "<card_no>" + cardNo + "</card_no>"
				+ "<type></type><mob_no></mob_no><email></email>"
				+ "<code>" + activity.code + "</code>"
				+ "</dataBody></procService>";
		// The signing rule is the same as in requestVerifyCode: MD5 of the XML plus the MAC key in
		// UTF-8.
		String mac = Md5.md5(xml + macKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", "3214");
		header.put("reqTime", reqTime);
		header.put("mac", mac);
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("interface_code", "3214");
		dataBody.put("terminal_no", termNo);
		// This must equal the water_no placed in the XML above, or the MAC check fails.
		dataBody.put("water_no", activity.waterNo);
		dataBody.put("card_no", cardNo);
		dataBody.put("type", "");
		dataBody.put("mob_no", "");
		dataBody.put("email", "");
		dataBody.put("code", activity.code);
		LinkedHashMap procService = new LinkedHashMap<>();
		procService.put("header", header);
		procService.put("dataBody", dataBody);
		HashMap request = XmlBuilder.newMap("data",
				XmlBuilder.buildNestedXml("procService", procService));
		activity.response = new SoapClient().call("procService", request,
				ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_number_activity);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		checkNumEdit = (EditText) findViewById(R.id.et_checkNum);
		cardPasswordEdit = (EditText) findViewById(R.id.et_cardPasswrod);
		phoneNumText = (TextView) findViewById(R.id.tv_phoneNum);
		codeTimer = new CodeCountDownTimer(this);
		// The handler is built once per activity instance.
		handler = new ModifyNumberHandler(this, (byte) 0);
		getCodeButton.setOnClickListener(new GetCodeClickListener(this));
		
		// Without user info, the phone label keeps its layout text.
		if (userInfo != null) {
			mobNo = userInfo.getPhoneNum();
			// With an empty phone the label is left untouched. Otherwise the masked number is
			// shown.
			if (!"".equals(mobNo)) {
				String country_code = userInfo.getCountryCode();
				String maskedMobNo = CardTextUtil.maskMobile(mobNo);
				String formatMobNo = maskedMobNo;
				if (!TextUtils.isEmpty(country_code)) {
					// The country code is prefixed only when present. For example, code 86 gives "
					// (+86) " followed by the masked number.
					formatMobNo = " (+" + country_code + ") " + maskedMobNo;
				}
				phoneNumText.setText(formatMobNo);
			}
		}
		submitButton.setOnClickListener(submitListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen. The method returns false in all
		// cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
