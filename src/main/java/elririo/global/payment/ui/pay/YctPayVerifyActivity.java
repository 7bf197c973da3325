/*
 * Confirmation screen for a Yct top-up. It reads a phone number and a dash-separated product
 * string from its intent, shows the face and sale amounts, queries the user's account, and wires
 * balance, consume and scan entries to listeners created in the constructor. Two static helpers
 * call SoapClient directly on a given instance and store the reply in resultXml. sendCustomSms
 * sends a custom SMS request. getDownLoadCard first saves the order details to preferences, then
 * submits the card purchase with an encrypted pay password. A card chosen in another screen comes
 * back here and is forwarded to VcnPayConfirmActivity.
 */
package elririo.global.payment.ui.pay;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentBankRecord;
import elririo.global.payment.model.PaymentHeaderRecord;
import elririo.global.payment.model.PaymentTransferRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.VcnPayConfirmActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.security.SecureRandom;

public class YctPayVerifyActivity extends BaseActivity {
	/**
	 * Assigned in onCreate and used as the launch context in onActivityResult.
	 */
	public static YctPayVerifyActivity instance;
	Intent intent;
	ImageView splitImage;
	Bundle extras;
	SoapClient requestHelper;
	private RelativeLayout cardLayout;
	private RelativeLayout zxingLayout;
	private RelativeLayout payLayout;
	String mobile;
	String storeNo;
	String requestTime;
	String signKey;
	String downCount;
	String netMac;
	String userNo;
	String storeOrderNo;
	String pendingParam;
	String pendingValue;
	String pendingRef;
	String extraValue;
	PaymentTransferRecord rechargeModel;
	PaymentBankRecord cardModel;
	String smsContent;
	PaymentHeaderRecord priceModel;
	private TextView phoneText;
	private TextView moneyText;
	private TextView payMoneyText;
	TextView remarkText;
	String payAmount;
	String phoneNum;
	private String productInfo;
	String terminalNo;
	String secretKey;
	String cardId;
	String priceId;
	String salePrice;
	Handler handler;
	String resultXml;
	private View.OnClickListener quickPayClick;
	private View.OnClickListener consumeClick;
	private View.OnClickListener scanPayClick;
	private View.OnClickListener balanceCheckClick;
	String payKey;
	String tranAccount;

	/**
	 * resultXml starts empty rather than null, and the click listeners need this instance, so they
	 * are created here.
	 */
	public YctPayVerifyActivity() {
		resultXml = "";
		quickPayClick = new QuickPayClickListener(this);
		consumeClick = new ConsumeClickListener(this);
		scanPayClick = new ScanPayClickListener(this);
		balanceCheckClick = new BalanceCheckClickListener(this);
	}

	/**
	 * Fills the activity's terminal, store, mobile and time fields from AppConfig and phoneNum
	 * before signing, so those fields reflect the last request built.
	 */
	static void sendCustomSms(YctPayVerifyActivity activity) {
		activity.terminalNo = AppConfig.walletId;
		activity.secretKey = AppConfig.walletKey;
		activity.storeNo = AppConfig.channelCode;
		activity.mobile = activity.phoneNum;
		activity.requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String content = activity.smsContent;
		String amount = activity.payAmount;
		// The sign order here is terminalNo, storeNo, mobile, requestTime, secretKey, which
		// differs from the order getDownLoadCard uses.
		String sign = Md5.md5Hex(new StringBuilder(String.valueOf(activity.terminalNo)).append(activity.storeNo)
				.append(activity.mobile).append(activity.requestTime).append(activity.secretKey).toString());
		// The XML is assembled by hand: smsContent goes into pField1 and payAmount into pDealFee.
		HashMap requestMap = XmlBuilder.newMap("requestXml",
				new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<sendCustomSmsReq>")
				.append("<terminalNo>" + activity.terminalNo + "</terminalNo>").append("<storeNo>" + activity.storeNo + "</storeNo>")
				.append("<mobile>" + activity.mobile + "</mobile>").append("<sign>" + sign + "</sign>")
				.append("<requestTime>" + activity.requestTime + "</requestTime>").append("<sendSmsRequest>")
				.append(new StringBuilder("<smsType>").append("B007").append("</smsType>").toString())
				.append(new StringBuilder("<sendType>").append("0").append("</sendType>").toString())
				.append("<pField1>" + content + "</pField1>").append("<pDealFee>" + amount + "</pDealFee>")
				.append("</sendSmsRequest>").append("</sendCustomSmsReq>").toString());
		// resultXml holds the raw reply; nothing here parses it.
		activity.resultXml = new SoapClient().call("sendCustomSms", requestMap, ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * Needs cardId, priceId, payKey and phoneNum to be set already; an empty phoneNum makes the
	 * substring call below throw.
	 */
	static void getDownLoadCard(YctPayVerifyActivity activity) {
		activity.requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// Two clocks are used: this millisecond value is the one signed and sent as requestTime,
		// while the yyyyMMddHHmmss field is only saved as PayTime.
		String time = String.valueOf(new Date().getTime());
		activity.userNo = activity.userInfo.getUserNo();
		activity.storeOrderNo = String.valueOf(System.currentTimeMillis());
		activity.terminalNo = AppConfig.walletId;
		activity.signKey = AppConfig.walletKey;
		activity.storeNo = AppConfig.channelCode;
		// User type "3" signs and sends with the agent store number instead of the channel code.
		if (activity.userInfo.getUserType().equals("3")) {
			activity.storeNo = AppConfig.agentStoreNo;
		}
		activity.mobile = activity.phoneNum;
		activity.netMac = "001109F69C46";
		activity.downCount = "1";
		// serialNo drops the phone number's first character and appends a random number, e.g.
		// "13800000000" with 12345 gives "380000000012345"; it is only stored in preferences.
		int random = Math.abs(new SecureRandom().nextInt());
		String serialNo = new StringBuilder(String.valueOf(activity.phoneNum.substring(1, activity.phoneNum.length())))
				.append(String.valueOf(random)).toString();
		// The sign covers storeNo, terminalNo, cardId, priceId, downCount, netMac, the millisecond
		// time and signKey in that order; userNo and storeOrderNo are sent but not signed.
		String sign = Md5.md5Hex(new StringBuilder(String.valueOf(activity.storeNo)).append(activity.terminalNo)
				.append(activity.cardId).append(activity.priceId).append(activity.downCount).append(activity.netMac).append(time)
				.append(activity.signKey).toString());
		LinkedHashMap params = new LinkedHashMap();
		params.put("storeNo", activity.storeNo);
		params.put("terminalNo", activity.terminalNo);
		params.put("cardId", activity.cardId);
		params.put("priceId", activity.priceId);
		params.put("downCount", activity.downCount);
		params.put("netMac", activity.netMac);
		params.put("userNo", activity.userNo);
		params.put("storeOrderNo", activity.storeOrderNo);
		params.put("requestTime", time);
		params.put("sign", sign);
		// 加密支付密码并转为十六进制串
		byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.payKey), HexUtils.fromHex(activity.signKey));
		int length = encrypted.length;
		String payPassword = "";
		for (int i = 0; i < length; i++) {
			payPassword = new StringBuilder(String.valueOf(payPassword)).append(Md5.byteToHex(encrypted[i])).toString();
		}
		params.put("acctId", activity.userInfo.getAcctId());
		params.put("payPassWord", payPassword);
		params.put("checkType", "01");
		String phone = activity.mobile;
		String amount = activity.salePrice;
		String payTime = activity.requestTime;
		// The order details go to the QQPayInfo preferences through commit, which writes
		// synchronously before the request is sent.
		SharedPreferences.Editor editor = activity.getSharedPreferences("QQPayInfo", 0).edit();
		editor.putString("StroeSerNum", serialNo);
		editor.putString("PhoneNum", phone);
		editor.putString("PayAmount", amount);
		editor.putString("PayTime", payTime);
		editor.commit();
		String requestXml = XmlBuilder.buildXml("getDownLoadCard", params);
		LinkedHashMap requestMap = new LinkedHashMap();
		requestMap.put("requestXml", requestXml);
		activity.requestHelper = new SoapClient();
		String paramLog = "--param--" + requestMap;
		DeviceUtil.logSilently();
		activity.resultXml = activity.requestHelper.call("getDownLoadCard", requestMap, ServiceType.IPHONE,
				NetworkType.WAN);
		String resultLog = "--resultXml--" + activity.resultXml;
		DeviceUtil.logSilently();
	}

	protected void onActivityResult(int i, int j, Intent intent1) {
		super.onActivityResult(i, j, intent1);
		// Request code 5 with extras is handled whatever the result code; the chosen card number
		// and limit are forwarded together with this screen's price, phone and product fields.
		if (i == 5 && intent1 != null) {
			extras = intent1.getExtras();
			if (extras != null) {
				String sCardNo = extras.getString("CardNo");
				String sLimitAmount = extras.getString("Limit");
				Intent intent = new Intent();
				intent.setClass(YctPayVerifyActivity.instance, VcnPayConfirmActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("Account", sCardNo);
				bundle.putString("Amount", salePrice);
				bundle.putString("PhoneNum", phoneNum);
				bundle.putString("LimitAmount", sLimitAmount);
				bundle.putString("SmsContent", smsContent);
				bundle.putInt("VcnType", 5);
				bundle.putString("PayAmount", payAmount);
				bundle.putString("CardId", cardId);
				bundle.putString("PriceId", priceId);

				intent.putExtras(bundle);
				YctPayVerifyActivity.this.startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pay_yct_verify);
		instance = this;
		getWindow().setSoftInputMode(3);
		rechargeModel = new PaymentTransferRecord();
		cardModel = new PaymentBankRecord();
		phoneText = (TextView) findViewById(R.id.tv_PhoneNum);
		moneyText = (TextView) findViewById(R.id.tv_money);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		payMoneyText = (TextView) findViewById(R.id.tv_paymoney);
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		splitImage = (ImageView) findViewById(R.id.iv_split);
		cardLayout.setOnClickListener(balanceCheckClick);
		zxingLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
		payLayout = (RelativeLayout) findViewById(R.id.rl_pay);
		payLayout.setOnClickListener(consumeClick);
		zxingLayout.setOnClickListener(scanPayClick);
		// User type "3" hides the scan-pay entry; a null userInfo leaves it visible.
		if (userInfo != null && userInfo.getUserType().equals("3")) {
			zxingLayout.setVisibility(View.GONE);
		} else {
			zxingLayout.setVisibility(View.VISIBLE);
		}
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			productInfo = extras.getString("ProductInfo");
			phoneNum = extras.getString("PhoneNum");
			phoneText.setText(phoneNum);
			// ProductInfo must be present or split throws, and only exactly four parts are used:
			// "C01-P02-49.50-50" gives cardId C01, priceId P02, salePrice 49.50 and payAmount 50.
			String aProductInfo[] = productInfo.split("-");
			if (aProductInfo.length == 4) {
				cardId = aProductInfo[0];
				priceId = aProductInfo[1];
				salePrice = aProductInfo[2];
				payAmount = aProductInfo[3];
			}
			// If the split did not give four parts, salePrice stays null and both amount views
			// keep their layout text.
			if (salePrice != null) {
				moneyText.setText(payAmount);
				// moneyText shows payAmount, while payMoneyText shows salePrice in colour followed
				// by 元.
				payMoneyText.setText(Html.fromHtml((new StringBuilder("<font color=#ea5604>")).append(salePrice).append("</font>元").toString()));
			}
		}
		// handler is set before the account query starts; that query reports through its own
		// BalanceQueryHandler2.
		handler = new PayVerifyHandler(this);
		queryUserAccount(new BalanceQueryHandler2(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Only the first key-down of key code 4 closes the screen with the right-slide animation;
		// false is returned in every case.
		if (keyCode == 4 && keyEvent.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

}
