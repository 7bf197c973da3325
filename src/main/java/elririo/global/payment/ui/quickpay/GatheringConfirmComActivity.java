/*
 * Confirms a card payment or transfer. onCreate reads the card, amount, trade and recipient values
 * from the Intent, then shows a masked card number and the amount; the next button is wired to
 * PasswordClickListener. requestTransfer and requestEasyPay build signed requests from these
 * fields and the password field, sending a payTo to the bank service or an AppsEasyPay to the app
 * service. Each leaves its reply in response. Both rewrite fields in place (track2, payAccNo,
 * validity, tradeDate, tradeNo), so after a request these no longer hold what onCreate read.
 */
package elririo.global.payment.ui.quickpay;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.request.AccountQuery;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

//收款
public class GatheringConfirmComActivity extends BaseActivity {
	/**
	 * Same object as this, set in onCreate; it is the Context for AccountQuery and for the
	 * bad-card toast and finish.
	 */
	public GatheringConfirmComActivity self;
	private View.OnClickListener clickListener = new PasswordClickListener(this);
	private TextView cardNoView;
	private TextView moneyView;

	EditText pwdInput;
	Button nextButton;
	Handler handler;
	Intent intent;
	Bundle extras;

	String orderNo;
	String amount;
	String note;
	String cardNo;
	String reqTime;
	String packId;
	String termNo;
	String inputWay;
	String password;
	String extTradeNo;
	String track2;
	String track3;
	String cardData;
	String payAccType;
	String payAccNo;
	String validity;
	String creditCardNo;
	String recAccName;
	String userId;
	String phoneNum;
	String swiperSn;
	String tradeNo;
	String tradeDate;
	String repaymentFlag;
	int posType;
	String encKey;
	String memo;
	String tranAccount;
	/**
	 * Raw reply text of the last requestTransfer or requestEasyPay call; empty until one runs.
	 */
	String response = "";
	/**
	 * Selects the easy-pay transaction code. onCreate overwrites it from IsPay, and getInt gives 0
	 * when that extra is absent.
	 */
	int payMode = 1;
	boolean isBankCard = false;
	String plainText;
	/**
	 * Transaction code sent both in the payTo header map and in its signed XML.
	 */
	String tranCode = "8004";
	String pendingData; // trade time of the last reply (yyyyMMddHHmmss), see putTradeDate

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_confirm);

		self = this;
		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		moneyView = (TextView) findViewById(R.id.tv_money);

		pwdInput = (EditText) findViewById(R.id.et_pwd);
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(clickListener);

		handler = new ConfirmResultHandler2(this);
		intent = GatheringConfirmComActivity.this.getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			payAccNo = extras.getString("CardNo");
			tranAccount = extras.getString("TranAccount");
			tradeDate = extras.getString("TradeDate");
			track2 = extras.getString("Track");
			amount = extras.getString("Amount");
			tradeNo = extras.getString("TradeNo");
			isBankCard = extras.getBoolean("IsBankCard");
			swiperSn = extras.getString("SerialNo");
			posType = extras.getInt("PosType");
			// Only types 50 and 296 read the recipient user id, phone and remark; the two differ
			// only in memo.
			if (posType == 50) {
				memo = "转账";
				userId = extras.getString("UserId");
				phoneNum = extras.getString("PhoneNum");
				recAccName = extras.getString("Remark");
			} else if (posType == 296) {
				memo = "充值";
				userId = extras.getString("UserId");
				phoneNum = extras.getString("PhoneNum");
				recAccName = extras.getString("Remark");
			}
			if (amount != null) {
				moneyView.setText("￥" + amount);
			}
			if (tradeNo != null) {
				extTradeNo = tradeNo;
			}
			// A value of 0 or anything outside 1 to 6 matches no branch in requestEasyPay, so
			// tradeNo then keeps the TradeNo extra.
			payMode = extras.getInt("IsPay");
			if (payAccNo != null) {
				// Keeps only the part before the first "=", so "abc=def" becomes "abc"; a value
				// without "=" is left whole.
				String[] arr = payAccNo.split("=");
				if (arr.length > 1) {
					payAccNo = arr[0];
				}
			}
			// Bank cards are masked whole. Other card data carries the number at characters 4 to
			// 19, so that branch needs at least 20 characters.
			if (payAccNo != null && payAccNo.length() > 15) {
				if (isBankCard == true) {
					cardNoView.setText(maskCardNo(payAccNo));
				} else {
					String cno = payAccNo.substring(4, 20);
					cardNoView.setText(maskCardNo(cno));
				}
			} else {
				// finish only schedules closing, so the line after it still runs and shows the raw
				// value.
				this.self.showShortToast("卡号数据不正确");
				this.self.finish();
				cardNoView.setText(payAccNo);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the page; repeats from a held key are ignored.
		// Returning false leaves the event unconsumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.finish();
			// 添加退出时关闭的动画效果
			overridePendingTransition(
					elririo.global.payment.R.anim.push_right_in,
					elririo.global.payment.R.anim.push_right_out);
		}
		return false;
	}

	protected final void queryAccount(String cardAccNo) {
		String time = DateUtils.formatNow("yyyyMMddHHmmss");
		// The terminal number is the refund id unless AppConfig2.useMerchantTermNo selects the
		// merchant number.
		String testMerchantNo = AppConfig.refundId;
		if (AppConfig2.useMerchantTermNo) {
			testMerchantNo = AppConfig.merchantNo;
		}
		String testMerchantKey = AppConfig.merchantKey;

		byte[] digest = DesUtils.encryptDes(userInfo.getPassword().getBytes(), HexUtils.fromHex(testMerchantKey));
		String pwd1 = "";

		byte bytes[] = digest;
		int i = bytes.length;
		for (int j = 0; j < i; j++) {
			byte b = bytes[j];
			pwd1 += Md5.byteToHex(b);
		}

		// The pack id is the current time in milliseconds.
		String packID = String.valueOf(System.currentTimeMillis());
		String acctID = cardAccNo;
		String qryAccID = cardAccNo;
		String pwd = "";

		String data = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<AccQueryEx>").append("<PackId>" + packID + "</PackId>")
				.append("<AcctId>" + acctID + "</AcctId>").append("<AccType>" + "01" + "</AccType>")
				.append("<QryAccId>" + qryAccID + "</QryAccId>")
				.append("<Pwd>" + pwd + "</Pwd>")
				.append("<TermNo>" + testMerchantNo + "</TermNo>")
				.append("<ReqTime>" + time + "</ReqTime>").append("</AccQueryEx>").toString();

		// The MAC is the MD5 of this exact XML text followed by the merchant key, so the map below
		// must carry identical values.
		String mac = Md5.md5(data + testMerchantKey, "UTF-8");

		// LinkedHashMap keeps insertion order, so the fields go out in the same order as in the
		// signed XML.
		LinkedHashMap requestBody = new LinkedHashMap();
		requestBody.put("PackId", packID);
		requestBody.put("AcctId", acctID);
		requestBody.put("AccType", "01");
		requestBody.put("QryAccId", qryAccID);
		requestBody.put("Pwd", pwd);
		requestBody.put("TermNo", testMerchantNo);
		requestBody.put("ReqTime", time);
		requestBody.put("Mac", mac);

		String logSurrt = "--temp-" + requestBody.toString();
		DeviceUtil.logSilently();

		// The reply is handled by ComConfirmResultHandler.
		AccountQuery.queryAccount(self, requestBody, new ComConfirmResultHandler(this));
	}

	// 交易时间：优先使用返回的时间（yyyyMMddHHmmss），否则取当前时间
	void putTradeDate(Bundle bundle, String time) {
		// Stays empty if the reply time fails to parse, so TradeDate can end up as an empty
		// string.
		String tradeTime = "";
		if (time != null && !time.equals("")) {
			// Reformats yyyyMMddHHmmss into yyyy-MM-dd HH:mm:ss; a null or empty time uses the
			// current time instead.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date date = format.parse(time);
				tradeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
			} catch (ParseException e) {
				DeviceUtil.logException();
			}
		} else {
			tradeTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		}
		// For type 598 a non-empty tradeDate field wins and is passed on unformatted.
		// requestTransfer replaces that field with today's yyyyMMdd.
		if (posType == 598) {
			if (tradeDate != null && !tradeDate.equals("")) {
				bundle.putString("TradeDate", tradeDate);
			} else {
				bundle.putString("TradeDate", tradeTime);
			}
		} else {
			bundle.putString("TradeDate", tradeTime);
		}
	}

	void requestTransfer() {
		// Transfers always use the refund id as terminal, plus the transfer merchant number and
		// key.
		termNo = AppConfig.refundId;
		reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String merNo = AppConfig.transferMerNo;
		encKey = AppConfig.transferKey;
		plainText = password;
		String swipePass;
		// Bank cards encrypt the raw password bytes, while other cards encrypt its MD5 digest.
		// Either way the DES output is hex-encoded byte by byte.
		if (isBankCard) {
			byte[] bytes = DesUtils.encryptDes(plainText.getBytes(), HexUtils.fromHex(encKey));
			int length = bytes.length;
			swipePass = "";
			for (int j = 0; j < length; j++) {
				swipePass += Md5.byteToHex(bytes[j]);
			}
		} else {
			byte[] bytes = DesUtils.encryptDes(Md5.digest(plainText), HexUtils.fromHex(encKey));
			int length = bytes.length;
			swipePass = "";
			for (int j = 0; j < length; j++) {
				swipePass += Md5.byteToHex(bytes[j]);
			}
		}
		// The order number is the current time in milliseconds.
		orderNo = String.valueOf(System.currentTimeMillis());
		if (track2 != null && !"".equals(track2)) {
			// 有效期：磁道数据等号后的四位，无等号时取卡数据中的位置
			String[] parts = track2.split("=");
			if (parts.length > 1) {
				// With an "=", the first four characters after it are kept in order, so "2512101"
				// gives "2512"; at least four are needed.
				validity = parts[1].substring(0, 2) + parts[1].substring(2, 4);
			} else {
				// Without "=", the expiry is characters 24-25 then 22-23 of the card data, and the
				// card number is characters 4-19. payAccNo therefore needs at least 26 characters.
				validity = payAccNo.substring(24, 26) + payAccNo.substring(22, 24);
				payAccNo = payAccNo.substring(4, 20);
			}
		}
		// The field is rewritten in place, so a later call sees the wrapped value rather than the
		// raw track.
		track2 = ";" + track2 + "?";
		track3 = "";
		String payWay;
		// payWay is 2 for a bank card and 3 otherwise.
		if (isBankCard) {
			payWay = "2";
		} else {
			payWay = "3";
		}
		// Replaces the tradeDate read from the extras with today's date.
		tradeDate = DateUtils.formatNow("yyyyMMdd");
		String mobNo = phoneNum;
		String recCardNo = userId;
		String accName = recAccName;
		String payCardNo = userInfo.getCardNo();
		String salt = AppConfig.transferSalt;

		String data = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<payTo>").append("<header>")
				.append("<tranCode>" + tranCode + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + reqTime + "</trackNo>")
				.append("<reqTime>" + reqTime + "</reqTime>")
				.append("</header>").append("<dataBody>")
				.append("<payCardNo>" + payCardNo + "</payCardNo>")
				.append("<payBankAccNo>" + "" + "</payBankAccNo>")
				.append("<payPass>" + "" + "</payPass>")
				.append("<payWay>" + payWay + "</payWay>")
				.append("<payType>" + "0" + "</payType>")
				.append("<track2>" + track2 + "</track2>").append("<track3></track3>")
				.append("<swipePass>" + swipePass + "</swipePass>")
				.append("<toFlag>" + "" + "</toFlag>")
				.append("<orderNo>" + orderNo + "</orderNo>")
				.append("<amount>" + AmountUtils.toCents(amount) + "</amount>")
				.append("<tradeDate>" + tradeDate + "</tradeDate>")
				.append("<recCardNo>" + recCardNo + "</recCardNo>")
				.append("<recAccName>" + accName + "</recAccName>")
				.append("<mobNo>" + mobNo + "</mobNo>")
				.append("<summary>" + "转账" + "</summary>")
				.append("</dataBody>").append("</payTo>").toString();

		// The signature is the MD5 of the XML text, then the salt, then the key. header and
		// dataBody repeat the same values in the same order, so a change in one place needs the
		// same change in the others.
		String sign = Md5.md5(data + salt + encKey, "UTF-8");

		LinkedHashMap header = new LinkedHashMap();
		header.put("tranCode", tranCode);
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		LinkedHashMap dataBody = new LinkedHashMap();
		dataBody.put("payCardNo", payCardNo);
		dataBody.put("payBankAccNo", "");
		dataBody.put("payPass", "");
		dataBody.put("payWay", payWay);
		dataBody.put("payType", "0");
		dataBody.put("track2", track2);
		dataBody.put("track3", track3);
		dataBody.put("swipePass", swipePass);
		dataBody.put("toFlag", "");
		dataBody.put("orderNo", orderNo);
		dataBody.put("amount", AmountUtils.toCents(amount));
		dataBody.put("tradeDate", tradeDate);
		dataBody.put("recCardNo", recCardNo);
		dataBody.put("recAccName", accName);
		dataBody.put("mobNo", mobNo);
		dataBody.put("summary", "转账");

		LinkedHashMap payTo = new LinkedHashMap();
		payTo.put("header", header);
		payTo.put("dataBody", dataBody);

		// The nested maps become a payTo XML string, sent as arg0; the reply text is kept in
		// response.
		HashMap request = XmlBuilder.newMap("arg0", XmlBuilder.buildXml("payTo", payTo));
		response = new SoapClient().call("payTo", request, ServiceType.BANK, NetworkType.WAN);
	}

	void requestEasyPay() {
		packId = DateUtils.formatNow("yyyyMMddHHmmss");
		inputWay = "1";
		cardNo = userInfo.getCardNo();
		payAccType = "1";
		// payMode 1, 2, 3, 5 and 6 give 7000, 7001, 7003, 7901 and 7902. Mode 4 gives 7002 and
		// also sets the repayment flag "AAAA". Any other value keeps the current tradeNo.
		if (payMode == 1) {
			tradeNo = "7000";
		} else if (payMode == 2) {
			tradeNo = "7001";
		} else if (payMode == 3) {
			tradeNo = "7003";
		} else if (payMode == 4) {
			tradeNo = "7002";
			repaymentFlag = "AAAA";
		} else if (payMode == 5) {
			tradeNo = "7901";
		} else if (payMode == 6) {
			tradeNo = "7902";
		}
		encKey = AppConfig.merchantKey;
		plainText = password;
		if (track2 != null && !"".equals(track2)) {
			String[] parts = track2.split("=");
			if (parts.length > 1) {
				// Unlike requestTransfer, the two pairs after "=" are swapped here, so "2512"
				// gives "1225".
				validity = parts[1].substring(2, 4) + parts[1].substring(0, 2);
			} else {
				validity = payAccNo.substring(24, 26) + payAccNo.substring(22, 24);
				payAccNo = payAccNo.substring(4, 20);
				// PayAccType "0" marks card data without "=", which is also cut down to characters
				// 4-19.
				payAccType = "0";
			}
		}
		track2 = ";" + track2 + "?";
		String payPwd;
		if (isBankCard) {
			byte[] bytes = DesUtils.encryptDes(plainText.getBytes(), HexUtils.fromHex(encKey));
			int length = bytes.length;
			payPwd = "";
			for (int j = 0; j < length; j++) {
				payPwd += Md5.byteToHex(bytes[j]);
			}
		} else {
			byte[] bytes = DesUtils.encryptDes(Md5.digest(plainText), HexUtils.fromHex(encKey));
			int length = bytes.length;
			payPwd = "";
			for (int j = 0; j < length; j++) {
				payPwd += Md5.byteToHex(bytes[j]);
			}
		}
		track3 = "";
		// A TradeNo extra is reused as the order number. Otherwise characters 5-13 of
		// yyyyMMddHHmmss are used: the last month digit, then day, hour, minute and second.
		if (extTradeNo != null && !"".equals(extTradeNo)) {
			orderNo = extTradeNo;
		} else {
			orderNo = DateUtils.formatNow("yyyyMMddHHmmss").substring(5, 14);
		}
		// Null fields become empty strings, so the MAC and the sent XML hold "" instead of the
		// text "null".
		repaymentFlag = repaymentFlag == null ? "" : repaymentFlag;
		validity = validity == null ? "" : validity;
		creditCardNo = creditCardNo == null ? "" : creditCardNo;
		memo = "易刷支付";
		termNo = AppConfig.merchantNo;
		String amountValue = AmountUtils.toCents(amount);
		reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String version = getAppVersion();
		String serialNo = swiperSn;
		// The values are joined in the same order as params below and end with the merchant key;
		// any field or order change must match in both.
		String mac = Md5.md5(packId + tradeNo + cardNo + inputWay + payAccNo + payAccType
				+ payPwd + validity + track2 + track3 + repaymentFlag + creditCardNo + amountValue + orderNo
				+ memo + serialNo + version + termNo + reqTime + encKey, "UTF-8");

		LinkedHashMap params = new LinkedHashMap();
		params.put("PackId", packId);
		params.put("TranCode", tradeNo);
		params.put("CardNo", cardNo);
		params.put("InputWay", inputWay);
		params.put("PayAccNo", payAccNo);
		params.put("PayAccType", payAccType);
		params.put("PayPwd", payPwd);
		params.put("Validity", validity);
		params.put("Track2", track2);
		params.put("Track3", track3);
		params.put("RepaymentFlag", repaymentFlag);
		params.put("CreditCardNo", creditCardNo);
		params.put("Amount", amountValue);
		params.put("OrderNo", orderNo);
		params.put("Memo", memo);
		params.put("SwiperSn", serialNo);
		params.put("Version", version);
		params.put("TermNo", termNo);
		params.put("ReqTime", reqTime);
		params.put("Mac", mac);

		// The map is sent as AppsEasyPay XML under the data argument; the reply text is kept in
		// response.
		HashMap request = XmlBuilder.newMap("data", XmlBuilder.buildXml("AppsEasyPay", params));
		response = new SoapClient().call("appsEasyPay", request, ServiceType.APP, NetworkType.WAN);
	}

}
