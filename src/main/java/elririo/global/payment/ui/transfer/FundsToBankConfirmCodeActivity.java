/*
 * Collects the transfer details passed in the launching Intent, lets the user ask for a
 * verification code, and sends the payToBank or epayBankAccInfo SOAP request. onCreate copies the
 * extras into fields. getCoded stores the serial returned by fetchVerifyCode in verifyWaterNo and
 * starts the countdown. submitTransfer and startAccountInfo show the loading view and hand this
 * activity to a worker thread. The static request methods read those fields, fill in the remaining
 * request fields, and write the raw SOAP reply into responseBody. checkCode is only read in this
 * class, so its value has to be set from outside it before requestPayToBank runs.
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
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class FundsToBankConfirmCodeActivity extends BaseActivity
{
	private Button confirmButton;
	Button getCodeButton;
	EditPasswd passwordInput;
	/**
	 * verifyWaterNo is the serial returned when a code is requested; it is sent next to checkCode
	 * as verify_water_no.
	 */
	String checkCode, verifyWaterNo;
	public FundsToBankConfirmCodeActivity self;
	
	String bankCode, subBankCode, bankAccNo, bankAccName;
	String fundsAmount, phoneNum, password, remark;
	String payCardNo, tranCode, signKey, mobileNo, encryptKey, trackNo;
	String bankName, serviceCost, summary, payType, recCardNo;
	
	String merNo, tradeDate, bankAccProp, bankAccType, idType, idNo;
	String orderNo, payBankAccNo, recipientName, toFlag, payWay, termNo;
	
	/**
	 * Holds the raw SOAP reply of the latest request method. It starts empty and keeps its old
	 * value when requestBankAccInfo skips its call.
	 */
	String responseBody = "";
	private Intent intent;
	private Bundle extras;
	Handler handler; 
	
	long countdownStart;
	FundsCodeCountDownTimer codeCountdown;

	private View.OnClickListener confirmClickListener = new CodeSubmitClickListener(this);
	
	// 转账
	static void submitTransfer(FundsToBankConfirmCodeActivity activity)
	{
		// The loading view is shown on the calling thread before the network work moves to the
		// worker thread.
		activity.showLoading();
		new TransferSubmitThread(activity).start();
	}
	
	/**
	 * Each call overwrites the request fields it sets, so a retry gets a fresh trackNo and
	 * orderNo. The SOAP reply is assigned after call returns, so this method waits for the whole
	 * round trip.
	 */
	static void requestPayToBank(FundsToBankConfirmCodeActivity activity)
	{
		activity.termNo = AppConfig.termNo;
		// trackNo is the current time as 14 digits, from year to seconds, and is reused as reqTime
		// in the header.
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8010";
		activity.merNo = AppConfig.merNo;
		activity.encryptKey = AppConfig.encryptKey;
		activity.payCardNo = activity.userInfo.getCardNo();
		activity.payBankAccNo = "";
		activity.bankAccProp = "0";
		activity.mobileNo = activity.phoneNum;
		activity.summary = activity.remark;
		activity.idType = "";
		activity.payWay = "0";
		activity.recCardNo = "";
		activity.payType = "0";
		activity.idNo = "";
		activity.bankAccType = "00";
		// orderNo is the current epoch time in milliseconds, written as decimal text.
		activity.orderNo = String.valueOf(System.currentTimeMillis());
		String accountName = activity.bankAccName;
		activity.tradeDate = DateUtils.formatNow("yyyyMMdd");
		activity.toFlag = "";
		// A null or empty sub-bank code becomes "", so the XML and the map carry an empty element
		// rather than the text null.
		if (TextUtils.isEmpty(activity.subBankCode))
		{
			activity.subBankCode = "";
		}
		
		// the password is encrypted with the configured key and sent byte by byte as text
		byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.password),
				HexUtils.fromHex(activity.encryptKey));
		// Md5.byteToHex turns each encrypted byte into text, and the pieces are appended in byte
		// order; the string is rebuilt on every pass.
		String encryptedPassword = "";
		int length = encrypted.length;
		for (int index = 0; index < length; index++)
		{
			encryptedPassword = new StringBuilder(String.valueOf(encryptedPassword))
					.append(Md5.byteToHex(encrypted[index])).toString();
		}
		// The amount goes through Double, so "12" becomes "12.0" and "12.50" becomes "12.5" before
		// AmountUtils.toCents. A null or non-numeric fundsAmount throws here, before anything is
		// sent.
		String amount = AmountUtils.toCents(String.valueOf(Double.parseDouble(activity.fundsAmount)));
		activity.signKey = AppConfig.signKey;
		
		// This hand-built string is used only for the signature, while the request that is sent is
		// built from the maps below. A field changed in one and not the other makes the signed
		// text differ from the sent body.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<payToBank>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<payCardNo>" + activity.payCardNo + "</payCardNo>")
				.append("<payBankAccNo>" + activity.payBankAccNo + "</payBankAccNo>")
				.append("<payPass>" + encryptedPassword + "</payPass>")
				.append("<payWay>" + activity.payWay + "</payWay>").append("<payType>" + activity.payType + "</payType>")
				.append("<toFlag>" + activity.toFlag + "</toFlag>").append("<orderNo>" + activity.orderNo + "</orderNo>")
				.append("<amount>" + amount + "</amount>").append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
				.append("<recCardNo>" + activity.recCardNo + "</recCardNo>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<depositBankNo>" + activity.subBankCode + "</depositBankNo>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + accountName + "</bankAccName>")
				.append("<idType>" + activity.idType + "</idType>").append("<idNo>" + activity.idNo + "</idNo>")
				.append("<mobNo>" + activity.mobileNo + "</mobNo>").append("<summary>" + activity.summary + "</summary>")
				.append("<verify_code>" + activity.checkCode + "</verify_code>")
				.append("<verify_water_no>" + activity.verifyWaterNo + "</verify_water_no>").append("</dataBody>")
				.append("</payToBank>").toString();
		// the signature covers the request XML followed by both keys
		String sign = Md5.md5(new StringBuilder(String.valueOf(xml)).append(activity.signKey)
				.append(activity.encryptKey).toString(), "UTF-8");
		
		// LinkedHashMap keeps insertion order, which here follows the element order of the signed
		// string; sign is the only header entry that is not part of that string.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("payCardNo", activity.payCardNo);
		body.put("payBankAccNo", activity.payBankAccNo);
		body.put("payPass", encryptedPassword);
		body.put("payWay", activity.payWay);
		body.put("payType", activity.payType);
		body.put("toFlag", activity.toFlag);
		body.put("orderNo", activity.orderNo);
		body.put("amount", amount);
		body.put("tradeDate", activity.tradeDate);
		body.put("recCardNo", activity.recCardNo);
		body.put("bankCode", activity.bankCode);
		body.put("depositBankNo", activity.subBankCode);
		body.put("bankAccType", activity.bankAccType);
		body.put("bankAccProp", activity.bankAccProp);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("bankAccName", accountName);
		body.put("idType", activity.idType);
		body.put("idNo", activity.idNo);
		body.put("mobNo", activity.mobileNo);
		body.put("summary", activity.summary);
		body.put("verify_code", activity.checkCode);
		body.put("verify_water_no", activity.verifyWaterNo);
		LinkedHashMap data = new LinkedHashMap<>();
		data.put("header", header);
		data.put("dataBody", body);
		// The nested payToBank XML travels as the single argument arg0 of the payToBank operation
		// on the BANK service over WAN.
		HashMap request = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("payToBank", data));
		activity.responseBody = new SoapClient()
				.call("payToBank", request, ServiceType.BANK, NetworkType.WAN);
	}
	
	/**
	 * Sends epayBankAccInfo for the destination account. When userInfo is null it returns without
	 * a call, and responseBody keeps its previous value.
	 */
	static void requestBankAccInfo(FundsToBankConfirmCodeActivity activity)
	{
		if (activity.userInfo != null)
		{
			String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
			String appTermNo = AppConfig.appTermNo;
			String acctId = activity.userInfo.getCardNo();
			String accNo = activity.bankAccNo;
			String accName = activity.bankAccName;
			String mobile = activity.phoneNum;
			String macKey = AppConfig.macKey;
			// PackId is the same 14-digit timestamp as ReqTime.
			String packId = String.valueOf(reqTime);
			// The MAC is Md5.md5 over the parameter values in the order they are put below, with
			// macKey appended last and Mac itself left out. The constants 2 and 1 are the OperType
			// and CardType values.
			String mac = Md5.md5(new StringBuilder(String.valueOf(packId)).append(acctId).append("2")
					.append("1").append(accNo).append(accName).append(activity.bankCode).append(mobile)
					.append(appTermNo).append(reqTime).append(macKey).toString(), "UTF-8");
			LinkedHashMap params = new LinkedHashMap<>();
			params.put("PackId", packId);
			params.put("AcctId ", acctId);
			params.put("OperType", "2");
			params.put("CardType", "1");
			params.put("BankAccNo", accNo);
			params.put("BankAccName", accName);
			params.put("BankCode", activity.bankCode);
			params.put("MobileNo", mobile);
			params.put("TermNo", appTermNo);
			params.put("ReqTime", reqTime);
			params.put("Mac", mac);
			HashMap request = XmlBuilder.newMap("data", XmlBuilder.buildXml("EpayBankAccInfo", params));
			activity.responseBody = new SoapClient()
					.call("epayBankAccInfo", request, ServiceType.APP, NetworkType.WAN);
		}
	}
	
	/**
	 * Shows the loading view and hands this activity to an AccountInfoThread.
	 */
	public final void startAccountInfo()
	{
		showLoading();
		new AccountInfoThread(this).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// These are static flags on EditPasswd, so they apply to every instance. They are set
		// before setContentView inflates the password field.
		EditPasswd.keyboardEnabled = false;
		EditPasswd.clearEnabled = true;
		
		setContentView(R.layout.funds_confids_pwd_code);
		self = this;
		
		getCodeButton = (Button)findViewById(R.id.btnGetCode);
		codeCountdown = new FundsCodeCountDownTimer(this);
		
		confirmButton = (Button)this.findViewById(R.id.btn_confirm);
		getCodeButton = (Button)this.findViewById(R.id.btnGetCode);
		passwordInput = (EditPasswd)this.findViewById(R.id.et_password);
		
		confirmButton.setOnClickListener(confirmClickListener);
		
		handler = new TransferResultHandler2(this);
				
		intent = this.getIntent();
		extras = intent.getExtras();
		// Without extras, every transfer field stays null, and requestPayToBank then throws at the
		// amount parse.
		if (extras != null)
		{			
			bankAccNo = extras.getString("BankAccount");
			bankCode = extras.getString("BankCode");			
			subBankCode = extras.getString("SubBankCode");			
			bankAccName = extras.getString("UserName");
			bankName = extras.getString("BankName");
			fundsAmount = extras.getString("FundsAmount");
			password = extras.getString("Password");
			phoneNum = extras.getString("PhoneNum");
			remark = extras.getString("Remark");
			serviceCost = extras.getString("ServiceCost");
		}	
	
	}
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back-key event closes the screen, with the slide-right animation. False
		// is returned for every key, so the event is reported as not consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			finish();			
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
	
	/**
	 * Requests a code with the fixed argument 0002. Only a non-empty serial starts the countdown
	 * and disables the button, so a failed request leaves the button clickable for another try.
	 */
	public void getCoded(View view) 
	{	  
		verifyWaterNo = this.fetchVerifyCode("0002");
		if (!TextUtils.isEmpty(verifyWaterNo))
		{
			codeCountdown.start();
			getCodeButton.setClickable(false);
		}
	}
}
