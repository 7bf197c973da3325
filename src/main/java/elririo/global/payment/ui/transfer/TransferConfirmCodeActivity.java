/*
 * Final transfer step: the user enters a pay password and an SMS code, and the activity builds the
 * signed payTo request. onCreate copies the extras into fields whose names don't match their keys:
 * "Account" goes to fundsAmount, "FundsAmount" to amountStr, and "ServiceCost" to bankName.
 * getCoded stores the SMS serial in verifyWaterNo and starts ResendCodeTimer. Submission goes
 * through TransferCodeSubmitClick and startSubmitThread. requestPayTo and requestBankAccInfo are
 * static, work on the activity passed in, and leave their reply in requestResult. queryAccount
 * builds a MAC'd AccQueryEx balance query and hands it to AccountQuery with an
 * AccountCheckHandler.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.AccountQuery;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TransferConfirmCodeActivity extends BaseActivity {
	public TransferConfirmCodeActivity activity;
	private Button confirmButton;
	Button getCodeButton;
	EditPasswd passwordInput;
	String orderNo;
	String mobNoRaw, bankName;
	String mobNo;
	String recCardNo;
	String recAccName;
	String payCardNo;
	String payBankAccNo;
	String verifyWaterNo;
	String checkCode;
	String sumKey;
	String track2;
	String track3;
	String cardType;
	/**
	 * Sent as the header tranCode of payTo.
	 */
	String bizCode = "8004";
	String summary;
	String tradeDate;
	String payWay;
	String merNo;

	String fundsAmount;
	String amountStr;
	String payPassword;
	String bankAccount;
	String bankAccName;
	String summaryStr;

	ResendCodeTimer countdownTimer;// 短信验证码重发计时器
	long lastSendTime;

	Intent intent;
	Bundle bundle;
	/**
	 * Shared by requestPayTo and requestBankAccInfo, so each call overwrites the previous reply.
	 */
	String requestResult = "";
	String termNo;
	String termKey;
	String trackNo;
	String payType;
	String toFlag;

	/**
	 * Set in onCreate to a TransferResultHandler bound to this activity.
	 */
	Handler codeHandler;

	private View.OnClickListener confirmClickListener = new TransferCodeSubmitClick(
			this);

	/**
	 * Creates a new thread on each call, since a Thread object cannot be started twice.
	 */
	static void startSubmitThread(TransferConfirmCodeActivity activity) {
		new TransferCodeSubmitThread(activity).start();
	}

	/**
	 * 提交转账请求
	 */
	static void requestPayTo(TransferConfirmCodeActivity activity) {
		activity.termNo = AppConfig.refundId;
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.merNo = AppConfig.merNo;
		activity.termKey = AppConfig.termKey;
		activity.payCardNo = activity.userInfo.getCardNo();
		activity.payBankAccNo = "";
		// The password's MD5 digest is DES-encrypted under termKey decoded from hex, and each
		// encrypted byte is appended in order as its byteToHex text to form payPass.
		byte[] encryptedPwd = DesUtils.encryptDes(
				Md5.digest(activity.payPassword),
				HexUtils.fromHex(activity.termKey));
		String payPass = "";
		for (byte b : encryptedPwd) {
			payPass = payPass + Md5.byteToHex(b);
		}
		activity.payType = "1";
		activity.toFlag = "";
		// Order number is the current epoch time in milliseconds.
		activity.orderNo = String.valueOf(System.currentTimeMillis());
		activity.track2 = "";
		activity.track3 = "";
		activity.payWay = "0";
		activity.tradeDate = DateUtils.formatNow("yyyyMMdd");
		activity.mobNo = activity.mobNoRaw;
		activity.summary = activity.summaryStr;
		// recCardNo takes fundsAmount, which holds the "Account" extra, and the amount comes from
		// amountStr, which holds the "FundsAmount" extra.
		activity.recCardNo = activity.fundsAmount;
		activity.recAccName = "yishua";
		activity.sumKey = AppConfig.signKey;
		String amount = AmountUtils.toCents(activity.amountStr);

		// track3 is written here as a literal empty element, while the map uses activity.track3;
		// the two agree only while the field is set to "" above.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<payTo>")
				.append("<header>")
				.append("<tranCode>" + activity.bizCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>")
				.append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>")
				.append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>")
				.append("<dataBody>")
				.append("<payCardNo>" + activity.payCardNo + "</payCardNo>")
				.append("<payBankAccNo>" + activity.payBankAccNo + "</payBankAccNo>")
				.append("<payPass>" + payPass + "</payPass>")
				.append("<payWay>" + activity.payWay + "</payWay>")
				.append("<payType>" + activity.payType + "</payType>")
				.append("<track2>" + activity.track2 + "</track2>")
				.append("<track3></track3>")
				.append("<toFlag>" + activity.toFlag + "</toFlag>")
				.append("<orderNo>" + activity.orderNo + "</orderNo>")
				.append("<amount>" + amount + "</amount>")
				.append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
				.append("<recCardNo>" + activity.recCardNo + "</recCardNo>")
				.append("<recAccName>" + activity.recAccName + "</recAccName>")
				.append("<mobNo>" + activity.mobNo + "</mobNo>")
				.append("<summary>" + activity.summary + "</summary>")
				.append("<verify_code>" + activity.checkCode + "</verify_code>")
				.append("<verify_water_no>" + activity.verifyWaterNo + "</verify_water_no>")
				.append("</dataBody>")
				.append("</payTo>");
		// Signed with sumKey (AppConfig.signKey) followed by termKey, after the XML text.
		String sign = Md5.md5(stringBuffer.toString()
				+ activity.sumKey + activity.termKey, "UTF-8");

		LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
		header.put("tranCode", activity.bizCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);

		LinkedHashMap<String, String> dataBody = new LinkedHashMap<String, String>();
		dataBody.put("payCardNo", activity.payCardNo);
		dataBody.put("payBankAccNo", activity.payBankAccNo);
		dataBody.put("payPass", payPass);
		dataBody.put("payWay", activity.payWay);
		dataBody.put("payType", activity.payType);
		dataBody.put("track2", activity.track2);
		dataBody.put("track3", activity.track3);
		dataBody.put("toFlag", activity.toFlag);
		dataBody.put("orderNo", activity.orderNo);
		dataBody.put("amount", amount);
		dataBody.put("tradeDate", activity.tradeDate);
		dataBody.put("recCardNo", activity.recCardNo);
		dataBody.put("recAccName", activity.recAccName);
		dataBody.put("mobNo", activity.mobNo);
		dataBody.put("summary", activity.summary);
		// checkCode must hold the user's SMS code by this point; verifyWaterNo comes from
		// getCoded.
		dataBody.put("verify_code", activity.checkCode);
		dataBody.put("verify_water_no", activity.verifyWaterNo);

		LinkedHashMap<String, Object> request = new LinkedHashMap<String, Object>();
		request.put("header", header);
		request.put("dataBody", dataBody);

		HashMap params = XmlBuilder.newMap("arg0",
				XmlBuilder.buildNestedXml("payTo", request));
		activity.requestResult = new SoapClient().call("payTo", params,
				ServiceType.BANK, NetworkType.WAN);
	}

	/**
	 * 提交银行账户信息
	 */
	static void requestBankAccInfo(TransferConfirmCodeActivity activity) {
		// With no userInfo nothing is sent and requestResult keeps its old value.
		if (activity.userInfo != null) {
			String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
			// This request uses merchantNo and merchantKey instead of the refundId and termKey
			// pair used by payTo.
			String appTermNo = AppConfig.merchantNo;
			String acctId = activity.userInfo.getCardNo();
			String bankAccNo = activity.bankAccount;
			String mobileNo = activity.mobNoRaw;
			String key = AppConfig.merchantKey;
			// PackId is the same string as reqTime.
			String packId = String.valueOf(reqTime);
			// MAC input order: PackId, AcctId, OperType "2", CardType, BankAccNo, BankAccName, the
			// empty BankCode, MobileNo, TermNo, ReqTime, then the key; it mirrors the map entries
			// below.
			String mac = Md5.md5(packId + acctId + "2"
					+ activity.cardType + bankAccNo + activity.bankAccName + ""
					+ mobileNo + appTermNo + reqTime + key, "UTF-8");

			LinkedHashMap<String, String> accInfoParams = new LinkedHashMap<String, String>();
			accInfoParams.put("PackId", packId);
			accInfoParams.put("AcctId ", acctId);
			accInfoParams.put("OperType", "2");
			accInfoParams.put("CardType", activity.cardType);
			accInfoParams.put("BankAccNo", bankAccNo);
			accInfoParams.put("BankAccName", activity.bankAccName);
			accInfoParams.put("BankCode", "");
			accInfoParams.put("MobileNo", mobileNo);
			accInfoParams.put("TermNo", appTermNo);
			accInfoParams.put("ReqTime", reqTime);
			accInfoParams.put("Mac", mac);

			// Built flat with buildXml under the parameter "data" and sent to the APP service, not
			// BANK.
			HashMap params = XmlBuilder.newMap("data",
					XmlBuilder.buildXml("EpayBankAccInfo", accInfoParams));
			activity.requestResult = new SoapClient().call(
					"epayBankAccInfo", params, ServiceType.APP, NetworkType.WAN);
		}
	}

	/**
	 * 查询账户余额
	 */
	protected final void queryAccount(String bankAcc) {
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String packId = String.valueOf(System.currentTimeMillis());
		String acctType = "01";
		String pwd = "";

		String tempTermNo = AppConfig.refundId;

		// In merchant mode the terminal number becomes merchantNo instead of refundId.
		if (AppConfig2.merchantMode) {
			tempTermNo = AppConfig.merchantNo;
		}
		String key = AppConfig.merchantKey;
		byte[] tmpPwd = DesUtils.encryptDes(userInfo.getPassword().getBytes(),
				HexUtils.fromHex(key));
		String bytePwd = "";
		for (byte b : tmpPwd) {
			bytePwd = bytePwd + Md5.byteToHex(b);
		}

		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<AccQueryEx>")
				.append("<PackId>" + packId + "</PackId>")
				.append("<AcctId>" + bankAcc + "</AcctId>")
				.append("<AccType>" + acctType + "</AccType>")
				.append("<QryAccId>" + bankAcc + "</QryAccId>")
				.append("<Pwd>" + pwd + "</Pwd>")
				.append("<TermNo>" + tempTermNo + "</TermNo>")
				.append("<ReqTime>" + reqTime + "</ReqTime>")
				.append("</AccQueryEx>");
		// MAC is the MD5 of the XML text with merchantKey appended.
		String sumKeyForBalance = Md5.md5(
				stringBuffer.toString() + key, "UTF-8");
		LinkedHashMap<String, String> balanceParams = new LinkedHashMap<String, String>();
		balanceParams.put("PackId", packId);
		balanceParams.put("AcctId", bankAcc);
		balanceParams.put("AccType", acctType);
		balanceParams.put("QryAccId", bankAcc);
		balanceParams.put("Pwd", pwd);
		balanceParams.put("TermNo", tempTermNo);
		balanceParams.put("ReqTime", reqTime);
		balanceParams.put("Mac", sumKeyForBalance);

		String test = "--temp-" + balanceParams.toString();
		DeviceUtil.logSilently();
		// Relies on the activity field set in onCreate; the reply is handled by an
		// AccountCheckHandler bound to this activity.
		AccountQuery.queryAccount(activity, balanceParams, new AccountCheckHandler(this));
	}

	/**
	 * 获取短信验证码
	 */
	public void getCoded(View v) {

		// Only a non-empty serial starts the countdown and disables the button; an empty one
		// leaves the button clickable so the user can retry.
		verifyWaterNo = fetchVerifyCode("0002");

		// 启动定时器
		if (!TextUtils.isEmpty(verifyWaterNo)) {
			countdownTimer.start();
			getCodeButton.setClickable(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static flags, so they affect every EditPasswd; they are set before setContentView
		// inflates the password field.
		EditPasswd.keyboardEnabled = false;
		EditPasswd.clearEnabled = true;

		setContentView(R.layout.funds_confids_pwd_code);

		activity = this;

		getCodeButton = (Button) this.findViewById(R.id.btnGetCode);
		// Created here so getCoded has a timer to start.
		countdownTimer = new ResendCodeTimer(this);

		confirmButton = (Button) this.findViewById(R.id.btn_confirm);
		passwordInput = (EditPasswd) this.findViewById(R.id.et_password);

		confirmButton.setOnClickListener(confirmClickListener);

		codeHandler = new TransferResultHandler(this);

		intent = this.getIntent();
		bundle = intent.getExtras();

		if (bundle != null) {
			fundsAmount = bundle.getString("Account");
			amountStr = bundle.getString("FundsAmount");
			bankAccount = bundle.getString("BankAccount");
			bankAccName = bundle.getString("UserName");
			summaryStr = bundle.getString("Remark");
			mobNoRaw = bundle.getString("PhoneNum");
			cardType = bundle.getString("CardType");
			// The "ServiceCost" extra is stored in bankName as it stands.
			bankName = bundle.getString("ServiceCost");
		}

	}

	/**
	 * 监听Back键按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same back handling: acts only on the first press, finishes and slides out to the right.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
