/*
 * Lets the user change a supplementary card's monthly quota: onCreate shows the card number and
 * holder name taken from the intent, and save sends the change. save reads the password and quota
 * fields, then builds a procService XML string with procCode 3350 and signs it with an MD5 of that
 * string plus the merchant key. It then builds the same header and body as ordered maps and adds
 * the mac to the header. It hands these to TaskLauncher, and SupplementaryModifyCallback handles
 * the reply.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.network.TaskLauncher;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.util.XmlBuilder;

/**
 * 副卡修改
 * 
 */
public class SupplementaryModifyActivity extends BaseActivity {
	/**
	 * Card number of the supplementary card, read from the "cardno" extra and sent as
	 * additional_card_no.
	 */
	private String cardNo;
	private String accountName;
	/**
	 * Set only when save runs; holds the raw typed text before it is hashed.
	 */
	private String password;
	private String monthQuota;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_modify);
		// The launching intent must carry extras, since getExtras() is dereferenced directly; both
		// "cardno" and "username" are read from it.
		this.cardNo = getIntent().getExtras().getString("cardno");
		this.accountName = getIntent().getExtras().getString("username");
		((TextView) findViewById(R.id.tv_account_name)).setText(accountName);
		((TextView) findViewById(R.id.tv_account)).setText(cardNo);
	}

	/**
	 * Reads the inputs afresh on each call, so a repeated press sends the current values with a
	 * new packId and reqTime.
	 */
	public void save(View v) {
		showLoading();
		password = ((EditText) findViewById(R.id.et_passwd)).getText().toString();
		monthQuota = ((EditText) findViewById(R.id.et_month_quota)).getText().toString();

		String packId, reqTime, termNo, procCode, signKey, mac;
		// packId is the current epoch time in milliseconds, so two requests built in the same
		// millisecond would share it.
		packId = String.valueOf(System.currentTimeMillis());
		// Fourteen-digit local timestamp, from year down to second.
		reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		termNo = AppConfig.merchantNo;
		signKey = AppConfig.merchantKey;
		procCode = "3350";
		// The password leaves the device only as its MD5 hex digest, in main_card_pay_passwd.
		String pwd = Md5.md5Hex(password);
		
		 
		String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		 StringBuilder sb = new StringBuilder();

		final String interface_code = "3350";
		StringBuilder hd = new StringBuilder();
		hd.append("<packId>").append(packId).append("</packId>");
		hd.append("<termNo>").append(termNo).append("</termNo>");
		hd.append("<procCode>").append(interface_code).append("</procCode>");
		hd.append("<reqTime>").append(reqTime).append("</reqTime>");
		
		StringBuilder dataBody = new StringBuilder();
		dataBody.append("<interface_code>").append(interface_code).append("</interface_code>");// 接口代码
		dataBody.append("<terminal_no>").append(termNo).append("</terminal_no>");
		dataBody.append("<additional_card_no>").append(cardNo).append("</additional_card_no>");
		dataBody.append("<main_card_no>").append(CardSession.getMainCardNo()).append("</main_card_no>");
		dataBody.append("<month_quota>").append(monthQuota).append("</month_quota>");
		dataBody.append("<sf_type>").append("1").append("</sf_type>");
		dataBody.append("<app_opno>").append("").append("</app_opno>");
		dataBody.append("<main_card_pay_passwd>").append(pwd).append("</main_card_pay_passwd>");
		dataBody.append("<additional_card_pay_pwd>").append("").append("</additional_card_pay_pwd>");
		dataBody.append("<hk_type>").append("").append("</hk_type>");
		dataBody.append("<requester>").append("1").append("</requester>");
		dataBody.append("<OPT_TYPE>").append("3").append("</OPT_TYPE>");

		// The signed text is the XML declaration, then procService with header and dataBody, each
		// tag in the order appended above; changing any tag, value or order changes the mac.
		String tmpxml =  sb.append(header).append("<procService>").append("<header>").append(hd.toString())
				.append("</header>").append("<dataBody>").append(dataBody.toString())
				.append("</dataBody></procService>").toString();

		// 签名字段
		String first_md5_string = tmpxml + signKey;
		// mac is the MD5 of that XML with the merchant key appended, hashed as UTF-8 bytes.
		mac = Md5.md5(first_md5_string, "UTF-8");
		
		// 请求头
		Map<String, String> header2 = new LinkedHashMap<>();
		// LinkedHashMap keeps insertion order, which fixes element order in the XML that is sent;
		// mac is the one header entry not present in the signed header string.
		header2.put("packId", packId);
		header2.put("termNo", termNo);
		header2.put("procCode", procCode);
		header2.put("reqTime", reqTime);
		header2.put("mac", mac);
		
		// 请求体
		Map<String, String> bodyMap = new LinkedHashMap<>();
		// Holds the same keys, values and order as the dataBody string that the mac covers.
		bodyMap.put("interface_code", interface_code);// 接口代码
		bodyMap.put("terminal_no", termNo);
		bodyMap.put("additional_card_no", cardNo);
		bodyMap.put("main_card_no", CardSession.getMainCardNo());
		bodyMap.put("month_quota", monthQuota);
		bodyMap.put("sf_type", "1");
		bodyMap.put("app_opno", "");
		bodyMap.put("main_card_pay_passwd", pwd);
		bodyMap.put("additional_card_pay_pwd", "");
		bodyMap.put("hk_type", "");
		bodyMap.put("requester", "1");
		bodyMap.put("OPT_TYPE", "3");
		
		LinkedHashMap<String, Object> request = new LinkedHashMap<>();
		request.put("header", header2);
		request.put("dataBody", bodyMap);

		// The nested map is rendered as procService XML and sent as the single "data" parameter.
		HashMap<String, String> data = XmlBuilder.singletonMap("data", XmlBuilder.toNestedXml("procService", request));
		
		new TaskLauncher();
		 // Reply handling is done by SupplementaryModifyCallback, which is given this activity.
		 TaskLauncher.launch("procService", data, ServiceType.UPMS, new
		 SupplementaryModifyCallback(this));
	}
}
