/*
 * Collects the details of an overseas payee account and binds it to the user's card through a bank
 * service call. onCreate binds eight text fields and three spinners. It fills the two country
 * spinners from one shared adapter and the currency spinner from parallel label and key arrays,
 * then creates the handler. onItemSelected copies spinner choices into country, bankCountry and
 * exchangeCurrency. bindBankAccount reads those and the other account fields from the activity,
 * builds and signs the request, and stores the service reply in bindResult for the caller to read.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import elririo.global.payment.R;
import elririo.global.payment.adapter.BankSpinnerAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 跨境转账----新增收款账户
 */
public class TransferForeignAddActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	EditText userNameInput; //用户名
	EditText cardNoInput; //账号
	EditText codeInput; //SWIFT CODE
	EditText addressInput; //开户地址
	EditText bankNameInput; //开户银行
	EditText bankAddInput; //开户银行地址
	EditText proxyNameInput; //代理商银行名称
	EditText cityInput; //开户城市
	
	private Spinner stateSpinner; //国家
	private Spinner countrySpinner; //开户银行所在国家
	private Spinner cionSpinner; //货币类型
	private Button confirmButton; //确认
	/**
	 * cionIdTypes must be at least as long as cionTypes, because entry i of each is paired into
	 * one currency option.
	 */
	private String[] cityTypes,cionTypes,cionIdTypes;
	
	public TransferForeignAddActivity self;
	
	/**
	 * Created during field initialization, before onCreate, and attached to the confirm button
	 * there.
	 */
	View.OnClickListener confirmListener = new AddForeignAccountClickListener(this);
	
	/**
	 * All eleven start as null and bindBankAccount reads them as they stand. String concatenation
	 * writes any value still null into the signed XML as the text null.
	 */
	String extraInfo ,bankAccName,address,bankAccNo,bankName,bankCity,swiftCode,proxyBank,country,bankCountry,exchangeCurrency;
	/**
	 * Starts empty rather than null, so it holds a string even before the first bind.
	 */
	String bindResult = "";
	
	/**
	 * Created at the end of onCreate, once every view is bound.
	 */
	Handler handler;
	
	/**
	 * 绑定境外收款账户，结果保存在 bindResult
	 */
	static void bindBankAccount(TransferForeignAddActivity activity) {
		// Uses the bank terminal, merchant and signing values from AppConfig, not the merchant
		// number and key used by the other two screens. The card number and phone number come from
		// userInfo.
		String times = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.bankTermNo;
		String signSalt = AppConfig.bankSignSalt;
		String merNo = AppConfig.bankMerNo;
		String signKey = AppConfig.bankSignKey;
		String cardNo = activity.userInfo.getCardNo();
		String mobNo = activity.userInfo.getPhoneNum();
		
		// The signed text is built by hand, but only the XML built from the header and dataBody
		// maps is sent. Both must therefore list the same fields, in the same order and with
		// identical tags such as adress, or the signature covers different content.
		String signbody = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>")
				.append("<tranCode>" + "8017" + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + times + "</trackNo>")
				.append("<reqTime>" + times + "</reqTime>").append("</header>")
				.append("<dataBody>").append("<cardNo>" + cardNo + "</cardNo>")
				.append("<bankCode>" + "" + "</bankCode>")
				.append("<bankAccType>" + "03" + "</bankAccType>")
				.append("<bankAccProp>" + "0" + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>")
				.append("<idType>" + "" + "</idType>")
				.append("<idNo>" + "" + "</idNo>")
				.append("<mobNo>" + mobNo + "</mobNo>")
				.append("<signFlag>" + "" + "</signFlag>")
				.append("<action>" + "1" + "</action>")
				.append("<urlCallBack>" + "" + "</urlCallBack>")
				.append("<signAmtLimit>" + "" + "</signAmtLimit>")
				.append("<signBeginDate>" + "" + "</signBeginDate>")
				.append("<signEndDate>" + "" + "</signEndDate>")
				.append("<signDate>" + "" + "</signDate>")
				.append("<country>" + activity.country + "</country>").append("<adress>" + activity.address + "</adress>")
				.append("<exchangeCurrency>" + activity.exchangeCurrency + "</exchangeCurrency>")
				.append("<bankName>" + activity.bankName + "</bankName>").append("<proxyBank>" + activity.proxyBank + "</proxyBank>")
				.append("<bankCountry>" + activity.bankCountry + "</bankCountry>")
				.append("<bankCity>" + activity.bankCity + "</bankCity>").append("<swiftCode>" + activity.swiftCode + "</swiftCode>")
				.append("<bsaType>" + "14" + "</bsaType>")
				.append("</dataBody>").append("</bindBankAcc>").toString();
		// The digest is taken over the body followed by signKey and then signSalt; changing that
		// order changes the digest.
		String sign = Md5.md5(signbody + signKey + signSalt, "UTF-8");
		
		LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
		// One timestamp fills both trackNo and reqTime. sign goes only into the sent header, never
		// into the signed text.
		header.put("tranCode", "8017");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", times);
		header.put("reqTime", times);
		header.put("sign", sign);
		
		LinkedHashMap<String, String> dataBody = new LinkedHashMap<String, String>();
		dataBody.put("cardNo", cardNo);
		dataBody.put("bankCode", "");
		dataBody.put("bankAccType", "03");
		dataBody.put("bankAccProp", "0");
		dataBody.put("bankAccNo", activity.bankAccNo);
		dataBody.put("bankAccName", activity.bankAccName);
		dataBody.put("idType", "");
		dataBody.put("idNo", "");
		dataBody.put("mobNo", mobNo);
		dataBody.put("signFlag", "");
		dataBody.put("action", "1");
		dataBody.put("urlCallBack", "");
		dataBody.put("signAmtLimit", "");
		dataBody.put("signBeginDate", "");
		dataBody.put("signEndDate", "");
		dataBody.put("signDate", "");
		dataBody.put("country", activity.country);
		dataBody.put("adress", activity.address);
		dataBody.put("exchangeCurrency", activity.exchangeCurrency);
		dataBody.put("bankName", activity.bankName);
		dataBody.put("proxyBank", activity.proxyBank);
		dataBody.put("bankCountry", activity.bankCountry);
		dataBody.put("bankCity", activity.bankCity);
		dataBody.put("swiftCode", activity.swiftCode);
		dataBody.put("bsaType", "14");
		
		// LinkedHashMap keeps header before dataBody, and each field in insertion order, when the
		// nested XML is built.
		LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("header", header);
		body.put("dataBody", dataBody);
		HashMap<String, String> requestMap = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("bindBankAcc", body));
		// SoapClient.call returns the reply string directly. This method therefore waits for it on
		// the calling thread, then overwrites bindResult.
		activity.bindResult = new SoapClient().call("bindBankAcc", requestMap, ServiceType.BANK, NetworkType.WAN);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_list_add);
		self = this;
		userNameInput = (EditText) findViewById(R.id.et_userName);
		addressInput = (EditText) findViewById(R.id.et_address);
		cardNoInput = (EditText) findViewById(R.id.et_cardNo);
		cityInput = (EditText) findViewById(R.id.et_city);
		codeInput = (EditText) findViewById(R.id.et_code);
		bankNameInput = (EditText) findViewById(R.id.et_bankName);
		bankAddInput = (EditText) findViewById(R.id.et_bankAdd);
		proxyNameInput = (EditText) findViewById(R.id.et_proxyName);
		// countrySpinner is the sp_state1 view and stateSpinner is the sp_state view.
		// onItemSelected maps them to bankCountry and country respectively.
		countrySpinner = (Spinner) findViewById(R.id.sp_state1);
		stateSpinner = (Spinner) findViewById(R.id.sp_state);
		cionSpinner = (Spinner) findViewById(R.id.sp_cion);
		
		// All three spinners share this listener, and onItemSelected tells them apart by view id.
		stateSpinner.setOnItemSelectedListener(this);
		countrySpinner.setOnItemSelectedListener(this);
		cionSpinner.setOnItemSelectedListener(this);
		
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(confirmListener);
		
		Resources mres = getResources();
		cityTypes = mres.getStringArray(R.array.city_type);
		cionTypes = mres.getStringArray(R.array.cion_type);
		cionIdTypes = mres.getStringArray(R.array.cionId_type);
		
		List<PaymentKeyValue> cityList = new ArrayList<PaymentKeyValue>();
		List<PaymentKeyValue> cionList = new ArrayList<PaymentKeyValue>();
		
		// City options carry only a display value, which is why country and bankCountry are taken
		// from the item's string form.
		int length = this.cityTypes.length;
		for (int i = 0; i < length; i++) {
			PaymentKeyValue m = new PaymentKeyValue();
			String name = this.cityTypes[i];
			m.setValue(name);
			cityList.add(m);
		}
		
		int cion_length = this.cionTypes.length;
		for (int i = 0; i < cion_length; i++) {
			PaymentKeyValue m = new PaymentKeyValue();
			String cionname = this.cionTypes[i];
			String cionId = this.cionIdTypes[i];
			m.setKey(cionId);
			m.setValue(cionname);
			cionList.add(m);
		}
		
		BankSpinnerAdapter cityAdapter = new BankSpinnerAdapter(this, cityList);
		BankSpinnerAdapter cionAdapter = new BankSpinnerAdapter(this, cionList);
		// Both country spinners share one adapter instance, so they always list the same options.
		stateSpinner.setAdapter(cityAdapter);
		countrySpinner.setAdapter(cityAdapter);
		cionSpinner.setAdapter(cionAdapter);
		handler = new AddForeignAccountHandler(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.sp_state:
			country = stateSpinner.getSelectedItem().toString();
			break;
		case R.id.sp_cion:
			PaymentKeyValue selectedData = (PaymentKeyValue) cionSpinner.getItemAtPosition(position);
			// A null item leaves exchangeCurrency unchanged. Otherwise it receives the cionIdTypes
			// entry paired with the chosen label.
			if (selectedData != null) {
				exchangeCurrency = selectedData.getKey();
			}
			break;
		case R.id.sp_state1:
			bankCountry = countrySpinner.getSelectedItem().toString();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		return false;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
}
