/*
 * Confirms a payment drawn from a bound bank account. onCreate reads the bank, account, name,
 * amount and bank code from the launching intent, shows them, wires the confirm button to
 * RechargeClickListener and starts FeeQueryThread. The two static builders create signed SOAP
 * requests, one for the service fee and one for the payment with the encrypted pay password. Both
 * write their inputs into activity fields and leave the raw reply in response. Because they share
 * fields such as trackNo, tranCode and the signing keys, each call overwrites what the previous
 * one left.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import app.util.DesUtils;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentSimplePair;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RelevanceConfirmActivity extends BaseActivity {

	private Intent intent;
	private Bundle extras;

	PaymentSimplePair model;
	
	private TextView bankNameView;
	private TextView accountView;
	private TextView feeView;
	private TextView moneyView;
	
	Button confirmButton;
	
	EditPasswd passwordInput;
	
	String password;
	
	/**
	 * bankCode arrives in the extras, but submitDaiShou resets it to an empty string before
	 * building its request. cardNumber and bankCardNo both receive the user's card number, set by
	 * the fee query and by the payment respectively.
	 */
	String bankAccNo,bankAccName,bankCode,cardNumber,bankCardNo;
	
	Handler handler;
	
	/**
	 * Scratch values for the request builders. They are filled at the start of each build rather
	 * than in onCreate, so they stay null until a builder has run.
	 */
	String tradeDate,trackNo,orderNo,idType,idNo,bankAccProp,termNo,busiCode,bankAccType,bankTitle,signSecret,signKey,bankCardNo2,
	defaultAccFlag,summary,merNo,tranCode,userNo,tranCardNo,tranBankAccNo;
	
	String payAmount;
	
	TextView payView;
	
	RelevanceConfirmActivity instance;
	
	String response="";
	
	private String bankName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags are static, so they affect every EditPasswd. They are set before
		// setContentView so that the password field inflated from the layout is created after
		// them.
		EditPasswd.keyboardEnabled = false;
		EditPasswd.clearEnabled = true;
		setContentView(R.layout.relevance_confirm);
		instance=this;
		
		model = new PaymentSimplePair();
		intent = this.getIntent();
		extras = intent.getExtras();
		
		if(extras != null){
			bankAccNo=extras.getString("BankCard");
			bankName=extras.getString("BankName");
			bankAccName=extras.getString("BankAcc");
			payAmount=extras.getString("payAmount");
			bankCode=extras.getString("BankCode");
		}
		
		confirmButton = ((Button) findViewById(R.id.btn_confirm));
		
		confirmButton.setOnClickListener(confirmClickListener);
		
		passwordInput = (EditPasswd)findViewById(R.id.et_password);
		
		handler=new RelevanceConfirmHandler(this);

		bankNameView = (TextView) findViewById(R.id.tv_funds_bankName);
		accountView = (TextView) findViewById(R.id.tv_funds_account);
		payView = (TextView) findViewById(R.id.tv_funds_pay);
		moneyView = (TextView) findViewById(R.id.tv_funds_money);
		feeView = (TextView) findViewById(R.id.tv_funds_komoney);
		bankNameView.setText(bankName);
		accountView.setText(maskCardNo(bankAccNo));	

		// Only CNY, HKD and USD are handled; for any other currency both views keep their layout
		// text. For HKD with payAmount 100.00, moneyView shows 100.00 HKD, and feeView shows
		// 100.00 in #ea5604 followed by HKD.
		if("CNY".equals(userInfo.getCurrency())){
			moneyView.setText(payAmount+" CNY");
			feeView.setText(Html.fromHtml("<font color="+"#ea5604"+">"+payAmount+"</font> CNY"));
		}else if("HKD".equals(userInfo.getCurrency())){
			moneyView.setText(payAmount+" HKD");
			feeView.setText(Html.fromHtml("<font color="+"#ea5604"+">"+payAmount+"</font> HKD"));
		}else if("USD".equals(userInfo.getCurrency())){
			moneyView.setText(payAmount+" USD");
			feeView.setText(Html.fromHtml("<font color="+"#ea5604"+">"+payAmount+"</font> USD"));
		}
		
		//计算金额
		new FeeQueryThread(this).start();
	}
	
	/**
	 * Although declared after onCreate, this initializer runs during construction, before
	 * onCreate, so it is not null when onCreate attaches it.
	 */
	private View.OnClickListener confirmClickListener = new RechargeClickListener(this);
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// Back only finishes this screen with the slide-right animation; every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		return false;
	}
	
	// qryServiceFee request (tranCode 8016) for the fee of the payment amount
	static void queryServiceFee(RelevanceConfirmActivity activity) {
		// A single yyyyMMddHHmmss value of 14 digits serves as both trackNo and reqTime. It is
		// kept on the activity, where submitDaiShou later overwrites it.
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8016";
		activity.termNo = AppConfig.termNo;
		activity.merNo = AppConfig.merNo;
		activity.signKey = AppConfig.signKey;
		activity.cardNumber = activity.userInfo.getCardNo();
		// The account from the extras is sent as bankAccNo through the copy bankCardNo2, while
		// both tran fields are empty.
		activity.bankCardNo2 = activity.bankAccNo;
		activity.tranCardNo = "";
		activity.tranBankAccNo = "";
		activity.busiCode = "8000";
		// The converted amount feeds both the signed string and the body map, so the two carry the
		// same value.
		String amount = AmountUtils.toCents(activity.payAmount);
		activity.signSecret = AppConfig.signSecret;
		// As in the bind requests, this string is only signed; the XML that is sent comes from the
		// maps below, whose entries are put in the same order.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<qryServiceFee>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNumber + "</cardNo>")
				.append("<bankAccNo>" + activity.bankCardNo2 + "</bankAccNo>")
				.append("<tranCardNo>" + activity.tranCardNo + "</tranCardNo>")
				.append("<tranBankAccNo>" + activity.tranBankAccNo + "</tranBankAccNo>")
				.append("<busiCode>" + activity.busiCode + "</busiCode>").append("<amount>" + amount + "</amount>")
				.append("</dataBody>").append("</qryServiceFee>").toString();
		String sign = Md5.md5(xml + activity.signSecret + activity.signKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("cardNo", activity.cardNumber);
		body.put("bankAccNo", activity.bankCardNo2);
		body.put("tranCardNo", activity.tranCardNo);
		body.put("tranBankAccNo", activity.tranBankAccNo);
		body.put("busiCode", activity.busiCode);
		body.put("amount", amount);
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", body);
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("qryServiceFee", request));
		activity.response = new SoapClient()
				.call("qryServiceFee", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	// epayDaiShou request (tranCode 8000) with the encrypted pay password
	static void submitDaiShou(RelevanceConfirmActivity activity) {
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8000";
		activity.termNo = AppConfig.termNo;
		activity.merNo = AppConfig.merNo;
		activity.signKey = AppConfig.signKey;
		// Here the user's card number goes into bankCardNo, not cardNumber as in the fee query,
		// and is sent as cardNo.
		activity.bankCardNo = activity.userInfo.getCardNo();
		activity.userNo = activity.userInfo.getUserNo();
		activity.defaultAccFlag = "1";
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		activity.summary = "";
		String amount = AmountUtils.toCents(activity.payAmount);
		activity.idType = "";
		// The bankCode from the intent is cleared, so this request sends an empty bankCode.
		activity.bankCode = "";
		// String concatenation turns null into the text null, so a missing account number or name
		// is replaced by an empty string before it reaches the XML and the maps.
		if (activity.bankAccNo == null) {
			activity.bankAccNo = "";
		}
		activity.idNo = "";
		// orderNo is the current time in milliseconds written as decimal digits, currently 13 of
		// them.
		activity.orderNo = String.valueOf(System.currentTimeMillis());
		if (activity.bankAccName == null) {
			activity.bankAccName = "";
		}
		// tradeDate is read from the clock separately and after trackNo, so a call that straddles
		// midnight can give a tradeDate one day later than the date in trackNo.
		activity.tradeDate = DateUtils.formatNow("yyyyMMdd");
		// password must hold the entered pay password before this runs, because it is not read
		// from passwordInput here. It is encrypted with DesUtils.encryptHex using signKey and sent
		// as payPass.
		String payPass = DesUtils.encryptHex(activity.password, activity.signKey);
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayDaiShou>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.bankCardNo + "</cardNo>")
				.append("<payPass>" + payPass + "</payPass>").append("<userNo>" + activity.userNo + "</userNo>")
				.append("<defaultAccFlag>" + activity.defaultAccFlag + "</defaultAccFlag>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>").append("<idType>" + activity.idType + "</idType>")
				.append("<idNo>" + activity.idNo + "</idNo>").append("<orderNo>" + activity.orderNo + "</orderNo>")
				.append("<amount>" + amount + "</amount>").append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
				.append("<summary>" + activity.summary + "</summary>").append("</dataBody>").append("</epayDaiShou>")
				.toString();
		// signSecret is assigned after the XML is built but before the signature needs it.
		activity.signSecret = AppConfig.signSecret;
		String sign = Md5.md5(xml + activity.signSecret + activity.signKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("cardNo", activity.bankCardNo);
		body.put("payPass", payPass);
		body.put("userNo", activity.userNo);
		body.put("defaultAccFlag", activity.defaultAccFlag);
		body.put("bankCode", activity.bankCode);
		body.put("bankAccType", activity.bankAccType);
		body.put("bankAccProp", activity.bankAccProp);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("bankAccName", activity.bankAccName);
		body.put("idType", activity.idType);
		body.put("idNo", activity.idNo);
		body.put("orderNo", activity.orderNo);
		body.put("amount", amount);
		body.put("tradeDate", activity.tradeDate);
		body.put("summary", activity.summary);
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", body);
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("epayDaiShou", request));
		// The SOAP method is daiShou, while the XML root is epayDaiShou; the reply replaces
		// response.
		activity.response = new SoapClient()
				.call("daiShou", params, ServiceType.BANK, NetworkType.WAN);
	}
}
