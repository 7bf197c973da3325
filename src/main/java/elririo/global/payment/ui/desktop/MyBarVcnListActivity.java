/*
 * Loads the user's cards in onCreate by posting a signed CreCardQry request. When the reply
 * arrives in validate, it keeps only cards of type "05" and posts message 1 to a handler. Both
 * request builders sign the same way: the fields are written into a hand-built XML string, the
 * merchant key is appended, and the MD5 of the result becomes the Mac, placed last in an ordered
 * map that XmlBuilder turns into the XML that is sent. queryVcnList builds a separate QryVcnList
 * request, calls the service synchronously and stores the raw reply in soapResult. Gallery clicks
 * and selection are handled by separate listener objects that are given this activity.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.CardListAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.CardInfo;
import elririo.global.payment.model.ItemListResult;
import elririo.global.payment.model.PaymentItemsRecord;
import elririo.global.payment.parse.CreCardQueryParser;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.view.BarGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * VCN卡列表
 */
public class MyBarVcnListActivity extends BaseActivity implements View.OnTouchListener{
	CardListAdapter cardAdapter;
	TextView cvvText;
	TextView limitText;
	TextView amountText;
	TextView limitAmountText;
	String userNo;
	String vcnCardNo;
	String pwd;
	String vcnPwd;
	PaymentItemsRecord itemsRecord;

	private Intent intent;
	private Bundle extras;

	String balance;
	BarGallery gallery;
	/**
	 * Filled in validate with the CardInfo entries whose card type is "05".
	 */
	List cards = new ArrayList();

	String packId;
	private String acctId;
	private String accType;
	private String creCardNo;
	String merchantKey;
	String reqTime;
	private String mobNo;
	String termNo;
	String singleLimit;
	/**
	 * Holds the raw reply of the last queryVcnList call; it stays empty until that runs.
	 */
	String soapResult = "";

	/**
	 * Defaults to 2 and is replaced from the "Type" extra in onCreate.
	 */
	int type = 2;
	String salePrice;
	private ItemListResult itemListResult;

	/**查询VCN卡列表*/
	void queryVcnList() {
		reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// When userInfo is null nothing is built or sent, and soapResult keeps its previous value.
		if (userInfo != null) {
			termNo = AppConfig.merchantNo;
			merchantKey = AppConfig.merchantKey;
			packId = String.valueOf(System.currentTimeMillis());
			// The user number and both passwords are sent as empty strings in this query.
			userNo = "";
			pwd = "";
			vcnPwd = "";

			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("PackId", packId);
			map.put("UserNo", userNo);
			map.put("VcnCardNo", vcnCardNo);
			map.put("Pwd", pwd);
			map.put("VcnPwd", vcnPwd);
			map.put("TermNo", termNo);
			map.put("ReqTime", reqTime);

			// The signed text lists the same fields in the same order as the map. LinkedHashMap
			// keeps insertion order, so the fields reach XmlBuilder in that order.
			StringBuffer reqBuffer = new StringBuffer();
			reqBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
					.append("<QryVcnList>")
					.append("<PackId>" + packId + "</PackId>")
					.append("<UserNo>" + userNo + "</UserNo>")
					.append("<VcnCardNo>" + vcnCardNo + "</VcnCardNo>")
					.append("<Pwd>" + pwd + "</Pwd>")
					.append("<VcnPwd>" + vcnPwd + "</VcnPwd>")
					.append("<TermNo>" + termNo + "</TermNo>")
					.append("<ReqTime>" + reqTime + "</ReqTime>")
					.append("</QryVcnList>");

			// The Mac is the MD5 of the signed text plus merchantKey. It is added only after that
			// string is built, so it is not part of what it signs.
			map.put("Mac", Md5.md5(reqBuffer.toString() + merchantKey, "UTF-8"));

			String xml = XmlBuilder.buildXml("QryVcnList", map);
			HashMap<String, String> values = XmlBuilder.newMap("data", xml);
			// Runs on the current thread and returns the reply string directly instead of going
			// through validate.
			soapResult = new SoapClient().call("qryVcnList", values, ServiceType.UPMS, NetworkType.WAN);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vcn_gallery_switcher);

		itemsRecord = new PaymentItemsRecord();
		itemListResult = new ItemListResult();

		gallery = (BarGallery) findViewById(R.id.gallery);
		
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setOnItemClickListener(itemClickListener);
		gallery.setOnItemSelectedListener(itemSelectListener);

		cvvText = (TextView) findViewById(R.id.tv_cvv);
		cvvText.getPaint().setFakeBoldText(true);
		limitAmountText = (TextView) findViewById(R.id.tv_limitAmount);
		limitAmountText.getPaint().setFakeBoldText(true);
		limitText = (TextView) findViewById(R.id.tv_limit);
		limitText.getPaint().setFakeBoldText(true);
		amountText = (TextView) findViewById(R.id.tv_amount);
		amountText.getPaint().setFakeBoldText(true);

		// 获取卡列表
		termNo = AppConfig.merchantNo;
		// userInfo must be non-null here, since its getters are called directly.
		mobNo = userInfo.getPhoneNum();
		packId = String.valueOf(System.currentTimeMillis());
		acctId = userInfo.getAcctId();
		accType = "01";
		merchantKey = AppConfig.merchantKey;
		reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		creCardNo = "";

		StringBuffer respBuffer = new StringBuffer();
		respBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<CreCardQry>")
				.append("<PackId>" + packId + "</PackId>")
				.append("<AcctId>" + acctId + "</AcctId>")
				.append("<AccType>" + accType + "</AccType>")
				.append("<CreCardNo>" + creCardNo + "</CreCardNo>")
				.append("<TermNo>" + termNo + "</TermNo>")
				.append("<ReqTime>" + reqTime + "</ReqTime>")
				.append("<MobNo>" + mobNo + "</MobNo>").append("</CreCardQry>");

		String signStr = respBuffer.toString() + merchantKey;
		String mac = Md5.md5(signStr, "UTF-8");

		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("PackId", packId);
		map.put("AcctId", acctId);
		map.put("AccType", accType);
		map.put("CreCardNo", creCardNo);
		map.put("TermNo", termNo);
		map.put("ReqTime", reqTime);
		map.put("MobNo", mobNo);
		map.put("Mac", mac);

		String xml = XmlBuilder.buildXml("CreCardQry", map);
		HashMap<String, String> values = XmlBuilder.newMap("data", xml);

		// The loading indicator is shown before posting, and validate hides it on every outcome.
		showLoading();
		postRequest("queryCreCard", values, ServiceType.UPMS2,
				NetworkType.WAN);

		// Extras are read after the request is posted. With no extras, type stays 2; with extras
		// that lack "Type", Bundle.getInt yields 0.
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			type = extras.getInt("Type");
			salePrice = extras.getString("SalePrice");
		}
	}

	@Override
	public final boolean validate(String type, String resultString, int status) {
		super.validate(type, resultString, status);
		hideLoading();
		if (status == 200) {

			// Only a non-empty queryCreCard reply is parsed; any other type, or an empty reply,
			// shows the failure toast.
			if (type.equals("queryCreCard") && !(resultString.equals(""))) {
				itemListResult = CreCardQueryParser.parse(resultString);
				// On result code "0000", each item is checked and only those with card type "05"
				// are appended; e.g. items typed "01", "05", "05" add two cards.
				if ("0000".equals(itemListResult.getResultCode())) {
					for (CardInfo cardInfo : itemListResult.getItems()) {
						if (cardInfo.getCardType().equals("05")) {
							cards.add(cardInfo);
						}
					}
					
					// The gallery update is left to handler message 1, which is sent only after
					// the list is filled.
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);

				} else {
					showShortToast("获取数据失败");
				}
			} else {
				showShortToast("获取数据失败");
			}

		} else {
			// Any status other than 200 shows the network-error string; true is returned in all
			// cases.
			showShortToast(getResources().getString(R.string.net_abnormal));
		}
		return true;
	}

	Handler handler = new VcnListHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new VcnItemClickListener(this);

	private AdapterView.OnItemSelectedListener itemSelectListener = new VcnItemSelectListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press finishes with a slide-right transition; false is returned either
		// way.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

		}
		return false;
	}

	float downX = 0;
	float downY = 0;
	boolean touching = false;
	float scale = 1.0f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed, so the views still receive them.
		return false;
	}

}
