/*
 * Collects a payment password and asks the server to end a supplementary card relationship.
 * onCreate decides which side of the relationship the user is on. For card type "0", the user's
 * card is the main card, the passed card is the supplementary one, and requester is "1". Otherwise
 * the roles swap, requester becomes "2", and a procCode 3400 lookup for the user's own card is
 * sent to SupplementaryCardRemoveLoadCallback. remove then sends a procCode 3350 request with
 * OPT_TYPE 2 to SupplementaryCardRemoveResultCallback.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import app.network.TaskLauncher;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 解除附属卡关系 输入交易密码的页面
 * 
 * 
 */
public class SupplementaryCardRemoveActivity extends BaseActivity {

	private String password;
	private String additionalCardNo;// 附属卡号
	/**
	 * Package-private, unlike the other fields, so other classes in this package can read it.
	 */
	String mainCardNo;//主卡号
	private String monthQuota;// 月度额度
	/**
	 * "1" when the user's card type is "0", otherwise "2"; remove sends it unchanged.
	 */
	private String requester;

	// 供回调打开其他页面
	static void openActivity(SupplementaryCardRemoveActivity activity, Class clazz) {
		activity.startActivityWithExtras(clazz, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_remove);
		Intent intent = getIntent();
		// Read in both branches and echoed unchanged into the remove request's month_quota.
		monthQuota = intent.getStringExtra("month_quota");
		if (userInfo.getCardType().equals("0")) {
			requester = "1";
			// The same "cardno" extra means the supplementary card here and the main card in the
			// other branch.
			additionalCardNo = intent.getStringExtra("cardno");
			mainCardNo = userInfo.getCardNo();
		} else {
			requester = "2";
			additionalCardNo = userInfo.getCardNo();
			mainCardNo = intent.getStringExtra("cardno");

			// Only the supplementary-card side sends this lookup on open. card_no holds the user's
			// own card and principal_card_no is empty, the reverse of the list screen's request.
			String packId = String.valueOf(System.currentTimeMillis());// 请求包流水号
			String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");// 请求时间(yyyyMMddHHmmss)

			String termNo = AppConfig.merchantNo;// 终端号
			String signKey = AppConfig.merchantKey;// 密钥

			// xml头部信息
			String packId1 = "<packId>" + packId + "</packId>";
			String termNo2 = "<termNo>" + termNo + "</termNo>";

			String palCode = "<procCode>" + "3400" + "</procCode>";

			String reqTime3 = "<reqTime>" + reqTime + "</reqTime>";

			// 交易公用参数
			String commonRightNode_1 = "<interface_code>"
					+ "3400" + "</interface_code>";
			String commonRightNode_2 = "<qry_type>" + "1" + "</qry_type>"; // 查询类别
			String commonRightNode_5 = "<card_no>" + userInfo.getCardNo() + "</card_no>";
			String commonRightNode_8 = "<principal_card_no>"
					+ "" + "</principal_card_no>";
			String commonRightNode_9 = "<qry_count>" + "" + "</qry_count>";

			String returnService = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<procService>"

					+ "<header>" + packId1 + termNo2 + palCode + reqTime3
					+ "</header>" +

					"<dataBody>" + commonRightNode_1 + commonRightNode_2
					+ commonRightNode_5 + commonRightNode_8
					+ commonRightNode_9 + "</dataBody>" + "</procService>";

			// The mac is the MD5 of the XML text followed directly by the merchant key.
			String mac = Md5.md5(returnService + signKey,
					"UTF-8");

			// 报文头
			LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
			header.put("packId", packId);
			header.put("termNo", termNo);
			header.put("procCode", "3400");
			header.put("reqTime", reqTime);
			header.put("mac", mac);

			// 报文体
			LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
			body.put("interface_code", "3400");
			body.put("qry_type", "1");
			body.put("card_no", userInfo.getCardNo());
			body.put("principal_card_no", "");
			body.put("qry_count", "");

			// 整个报文的封装
			LinkedHashMap<String, LinkedHashMap<String, String>> root = new LinkedHashMap<String, LinkedHashMap<String, String>>();
			root.put("header", header);
			root.put("dataBody", body);

			String rootName = "procService";
			String xmlString = XmlBuilder.toNestedXml(rootName, root);
			HashMap<String, String> xmlMap = XmlBuilder.singletonMap("data", xmlString);

			TaskLauncher launcher = new TaskLauncher();
			launcher.launch("procService", xmlMap, ServiceType.UPMS,
					new SupplementaryCardRemoveLoadCallback(this));

		}

	}

	public void remove(View v) {
		// The loading indicator is shown first and is not hidden anywhere in this method.
		showLoading();
		EditText ed = (EditText) findViewById(R.id.et_passwd);
		// The password is taken as typed, without trimming, and only its Md5.md5Hex value goes
		// into the request.
		password = ed.getText().toString();

		String packId = String.valueOf(System.currentTimeMillis());// 请求包流水号,时间戳
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");// 请求时间(yyyyMMddHHmmss)

		String termNo = AppConfig.merchantNo;// 商户号
		String signKey = AppConfig.merchantKey;// 密钥

		// MD5加密
		String md5Pwd = Md5.md5Hex(password);

		// 拼接XML自动添加头部信息
		StringBuilder params = new StringBuilder();
		params.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		params.append("<procService>");
		params.append("<header>");
		params.append("<packId>" + packId + "</packId>");
		params.append("<termNo>" + termNo + "</termNo>");
		params.append("<procCode>" + "3350" + "</procCode>");
		params.append("<reqTime>" + reqTime + "</reqTime>");
		params.append("</header>");
		params.append("<dataBody>");

		params.append("<interface_code>" + "3350" + "</interface_code>");
		params.append("<terminal_no>" + termNo + "</terminal_no>");
		params.append("<additional_card_no>" + additionalCardNo + "</additional_card_no>");
		params.append("<main_card_no>" + mainCardNo + "</main_card_no>");
		params.append("<month_quota>" + monthQuota + "</month_quota>");
		// Appended as the int 1 here and put as the string "1" in the map; both render as "1".
		params.append("<sf_type>" + 1 + "</sf_type>");
		params.append("<app_opno></app_opno>");
		// Exactly one password field carries the hash: the main-card field when the card type is
		// "0", the supplementary field otherwise. The other field is sent empty.
		if (userInfo.getCardType().equals("0")) {
			params.append("<main_card_pay_passwd>" + md5Pwd + "</main_card_pay_passwd>");
			params.append("<additional_card_pay_pwd></additional_card_pay_pwd>");
		} else {
			params.append("<main_card_pay_passwd></main_card_pay_passwd>");
			params.append("<additional_card_pay_pwd>" + md5Pwd + "</additional_card_pay_pwd>");
		}
		params.append("<hk_type></hk_type>");
		params.append("<requester>" + requester + "</requester>");
		// OPT_TYPE 2 here, where the set screen's request uses 1 with the same procCode 3350.
		params.append("<OPT_TYPE>" + 2 + "</OPT_TYPE>");
		params.append("</dataBody>");
		params.append("</procService>");

		// The MD5 of the built XML with the merchant key appended, in UTF-8.
		String mac = Md5.md5(params.toString() + signKey, "UTF-8");// 签名

		// 报文头
		LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", "3350");
		header.put("reqTime", reqTime);
		header.put("mac", mac);

		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();

		body.put("interface_code", "3350");
		body.put("terminal_no", termNo);
		body.put("additional_card_no", additionalCardNo);
		body.put("main_card_no", mainCardNo);
		body.put("month_quota", monthQuota);
		body.put("sf_type", "1");
		body.put("app_opno", "");
		if (userInfo.getCardType().equals("0")) {
			body.put("main_card_pay_passwd", md5Pwd);
			body.put("additional_card_pay_pwd", "");
		} else {
			body.put("main_card_pay_passwd", "");
			body.put("additional_card_pay_pwd", md5Pwd);
		}
		body.put("hk_type", "");
		body.put("requester", requester);
		body.put("OPT_TYPE", "2");

		// 整个封装Body参数 其中procService代表请求的WebService的名称
		LinkedHashMap<String, LinkedHashMap<String, String>> root = new LinkedHashMap<String, LinkedHashMap<String, String>>();
		root.put("header", header);
		root.put("dataBody", body);
		String rootName = "procService";
		String xmlString = XmlBuilder.toNestedXml(rootName, root);
		// 封装并发送报文
		HashMap<String, String> xmlMap = XmlBuilder.singletonMap("data", xmlString);

		TaskLauncher launcher = new TaskLauncher();
		launcher.launch("procService", xmlMap, ServiceType.UPMS,
				new SupplementaryCardRemoveResultCallback(this));

	}
}
