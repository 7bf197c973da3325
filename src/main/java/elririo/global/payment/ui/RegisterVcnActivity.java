/*
 * Runs the virtual-card registration screen. It collects a name, a phone number with its area
 * code, a currency and a six-digit payment password. Static request methods then build signed XML
 * for the UPMS SOAP service and each stores its raw reply in the shared response field. The steps
 * are an SMS code request (3212), the code check (3214), the card request (VcnObtain), a payment
 * through PayGatewayActivity started by startRecharge, and a card recharge (3202). The recharge
 * reuses the orderNo that startRecharge stored and the card number parsed from vcnResponse.
 * onCreate creates the listeners, timers and handler, each given this activity.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.config.AppConfig;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.parse.VcnObtainParser;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.DigestUtil;
import elririo.global.payment.util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Form and request state lives in package-private fields, so the helper listeners, timers and
 * static request methods, which all receive this activity, read and write it directly.
 */
public class RegisterVcnActivity extends BaseActivity {
	/**
	 * Raw reply of the last SOAP call; each static request method overwrites it, so a reply must
	 * be read before the next request is sent.
	 */
	String response = "";
	RegisterVcnActivity activity;
	String reqTime;
	EditText checkNumEdit;
	private TextView areaView;
	TextView areaCodeView;
	EditText nameEdit;
	private TextView agreementView;
	EditPasswd passwdEdit;
	View coinTypeLayout;
	CheckBox agreementCheckBox;
	EditText phoneEdit;
	private String[] yearOptions;
	private List yearList;
    EditText userNameEdit;
	Handler handler;
	TextView rechargeDescView;
	private ArrayAdapter yearAdapter;
	String encryptKey;
	private List coinTypeList;
	Spinner coinTypeSpinner;
	private ArrayAdapter coinTypeAdapter;
	/**
	 * Sent unchanged to the payment gateway by startRecharge; only obtainVcn rewrites "RMB" to
	 * "CNY", and only in its local copy.
	 */
	public String currencyType = "RMB";
	String email;
	String packId;
	String endTime;
	String priUserNo;
	String singleConLimit;
	String memo1;
	String priPasswd;
	String memo2;
	/**
	 * The merchant number and its signing key both come from index 0 of the config arrays; the key
	 * signs startRecharge's parameters and the number is sent as pay_merchant_no in rechargeCard.
	 */
	String partnerNo = AppConfig.bankCodes[0];
	String partnerSignKey = AppConfig.bankKeys[0];
	RegisterVcnResendTimer smsCodeHelper;
	RegisterVcnDelayTimer coinTypeHelper;
	String orderNo;
	String termNo;
	/**
	 * Fixed amount shown in the description text, sent as total_fee to the gateway and as
	 * recharge_amount in the 3202 request.
	 */
	String rechargeAmount = "100";
	/**
	 * Created during field initialization with this activity; onCreate attaches it to the get-code
	 * button.
	 */
	View.OnClickListener clickListener = new RegisterVcnSubmitListener(this);
	String waterNo;
	String customField;
	protected String code;
	private String secondCustomField;
	String phoneNo;
	String mobNo;
	String areaCode;
	String firstName;
	String lastName;
	String payPasswd;
	String vcnResponse;
	Button registerButton;
	Button getCodeButton;
	/**
	 * Filled from the cardType extra in onCreate; obtainVcn falls back to "03" when it is still
	 * null.
	 */
	String layoutId;

    // Requests an SMS verification code for the entered phone number (procCode 3212)
    static void requestSmsCode(RegisterVcnActivity activity)
    {
        // Millisecond timestamp used as the packet id, so two requests in the same millisecond
        // would share one.
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        String termNo = AppConfig.terminalNo;
        String macKey = AppConfig.macKey;
        // Area code and number are joined by a dash, e.g. areaCode "86" and phoneNo "1380000" give
        // "86-1380000".
        String mobNo = activity.areaCode + "-" + activity.phoneNo;
        // The MAC covers this string, while the maps below are what gets serialized and sent, so
        // both must hold the same fields in the same order with the same values; changing one
        // without the other makes them disagree.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
                + "<packId>" + packId + "</packId>"
                + "<termNo>" + termNo + "</termNo>"
                + "<procCode>3212</procCode>"
                + "<reqTime>" + reqTime + "</reqTime>"
                + "</header><dataBody>"
                + "<interface_code>3212</interface_code>"
                + "<terminal_no>" + termNo + "</terminal_no>"
                + "<busi_type>04</busi_type>"
                + "<busi_water_no></busi_water_no><card_no></card_no>"
                + "<mob_no>" + mobNo + "</mob_no>"
                + "<email></email>"
                + "<timestamp>" + timestamp + "</timestamp>"
                + "<custom_field></custom_field></dataBody></procService>";
        // MAC is the MD5 of the XML text with the MAC key appended, hashed as UTF-8; it goes only
        // into the header map, never into the string it covers.
        String mac = Md5.md5(xml + macKey, "UTF-8");
        // LinkedHashMap keeps insertion order, so the elements keep the order used in the string
        // the MAC was computed over.
        LinkedHashMap header = new LinkedHashMap();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3212");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        LinkedHashMap dataBody = new LinkedHashMap();
        dataBody.put("interface_code", "3212");
        dataBody.put("terminal_no", termNo);
        dataBody.put("busi_type", "04");
        dataBody.put("busi_water_no", "");
        dataBody.put("card_no", "");
        dataBody.put("mob_no", mobNo);
        dataBody.put("email", "");
        dataBody.put("timestamp", timestamp);
        dataBody.put("custom_field", "");
        LinkedHashMap service = new LinkedHashMap();
        service.put("header", header);
        service.put("dataBody", dataBody);
        // The nested map becomes a procService document, passed as the single "data" parameter of
        // the SOAP call.
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", service));
        // The reply is stored on the activity and not parsed here; callers read activity.response
        // afterwards.
        activity.response = new SoapClient().send("procService", data, ServiceType.UPMS, NetworkType.WAN);
    }

    // Verifies the SMS code for the current water number (procCode 3214)
    static void verifySmsCode(RegisterVcnActivity activity)
    {
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String termNo = AppConfig.terminalNo;
        String macKey = AppConfig.macKey;
        // waterNo and code must be set on the activity before this call; a null field would be
        // concatenated as the text "null" into the string the MAC covers.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
                + "<packId>" + packId + "</packId>"
                + "<termNo>" + termNo + "</termNo>"
                + "<procCode>3214</procCode>"
                + "<reqTime>" + reqTime + "</reqTime>"
                + "</header><dataBody>"
                + "<interface_code>3214</interface_code>"
                + "<terminal_no>" + termNo + "</terminal_no>"
                + "<water_no>" + activity.waterNo + "</water_no>"
                + "<card_no></card_no><type></type><mob_no></mob_no><email></email>"
                + "<code>" + activity.code + "</code>"
                + "</dataBody></procService>";
        String mac = Md5.md5(xml + macKey, "UTF-8");
        LinkedHashMap header = new LinkedHashMap();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3214");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        LinkedHashMap dataBody = new LinkedHashMap();
        dataBody.put("interface_code", "3214");
        dataBody.put("terminal_no", termNo);
        dataBody.put("water_no", activity.waterNo);
        dataBody.put("card_no", "");
        dataBody.put("type", "");
        dataBody.put("mob_no", "");
        dataBody.put("email", "");
        dataBody.put("code", activity.code);
        LinkedHashMap service = new LinkedHashMap();
        service.put("header", header);
        service.put("dataBody", dataBody);
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", service));
        activity.response = new SoapClient().send("procService", data, ServiceType.UPMS, NetworkType.WAN);
    }

    // Requests a new virtual card with the entered user data
    static void obtainVcn(RegisterVcnActivity activity)
    {
        // Every request value is written back to the activity, so after this call the fields hold
        // the last VcnObtain sent.
        activity.packId = String.valueOf(System.currentTimeMillis());
        activity.priUserNo = "";
        activity.priPasswd = "";
        // Unlike the SMS request, this sends the bare phone number; the area code travels inside
        // Memo1 instead.
        activity.mobNo = activity.phoneNo;
        activity.email = "";
        if (activity.layoutId == null) {
            activity.layoutId = "03";
        }
        // Only "RMB" is remapped; any other currency code goes into Memo1 as it is.
        String currency = activity.currencyType;
        if (currency.equals("RMB")) {
            currency = "CNY";
        }
        activity.memo1 = "0103" + currency;
        // customField.substring(32) drops the first 32 characters of the value built in onCreate;
        // the same tail is also sent as CustomField.
        activity.memo1 = "0103" + currency + activity.customField.substring(32);
        activity.memo1 = activity.memo1 + "020203";
        // The area code is preceded by its length as text, e.g. "86" gives "080286"; a code of ten
        // or more characters would write a two-digit length.
        String areaPart = "080" + activity.areaCode.length() + activity.areaCode;
        activity.memo1 = activity.memo1 + areaPart;
        activity.memo2 = "";
        activity.singleConLimit = "0";
        // The name is first and last name joined by one space, sent both as UserName and
        // EngUserName.
        String userName = activity.firstName + " " + activity.lastName;
        activity.encryptKey = AppConfig.macKey;
        String encryptedPasswd = "";
        // The payment password is MD5-hashed, the digest is DES-encrypted with the key decoded
        // from the hex encryptKey, and the loop hex-encodes the ciphertext byte by byte.
        byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.payPasswd), HexUtils.fromHex(activity.encryptKey));
        int count = encrypted.length;
        for (int i = 0; i < count; i++) {
            encryptedPasswd = encryptedPasswd + Md5.byteToHex(encrypted[i]);
        }
        activity.termNo = AppConfig.terminalNo;
        activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // Same pairing rule as the procService requests: this string and the request map must
        // match, with Mac added to the map only.
        String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<VcnObtain>")
                .append("<PackId>" + activity.packId + "</PackId>").append("<PriUserNo>" + activity.priUserNo + "</PriUserNo>")
                .append("<PriPasswd>" + activity.priPasswd + "</PriPasswd>").append("<UserName>" + userName + "</UserName>")
                .append("<MobNo>" + activity.mobNo + "</MobNo>").append("<Email>" + activity.email + "</Email>")
                .append("<EndTime>" + activity.endTime + "</EndTime>")
                .append("<SingleConLimit>" + activity.singleConLimit + "</SingleConLimit>")
                .append("<EngUserName>" + userName + "</EngUserName>").append("<PayPasswd>" + encryptedPasswd + "</PayPasswd>")
                .append("<LayoutId>" + activity.layoutId + "</LayoutId>").append("<Memo1>" + activity.memo1 + "</Memo1>")
                .append("<Memo2>" + activity.memo2 + "</Memo2>").append("<TermNo>" + activity.termNo + "</TermNo>")
                .append("<ReqTime>" + activity.reqTime + "</ReqTime>")
                .append("<CustomField>" + activity.customField.substring(32) + "</CustomField>").append("</VcnObtain>")
                .toString();
        // The MAC key is read from encryptKey, which was set from AppConfig.macKey above.
        String mac = Md5.md5(xml + activity.encryptKey, "UTF-8");
        LinkedHashMap request = new LinkedHashMap();
        request.put("PackId", activity.packId);
        request.put("PriUserNo", activity.priUserNo);
        request.put("PriPasswd", activity.priPasswd);
        request.put("UserName", userName);
        request.put("MobNo", activity.mobNo);
        request.put("Email", activity.email);
        request.put("EndTime", activity.endTime);
        request.put("SingleConLimit", activity.singleConLimit);
        request.put("EngUserName", userName);
        request.put("PayPasswd", encryptedPasswd);
        request.put("LayoutId", activity.layoutId);
        request.put("Memo1", activity.memo1);
        request.put("Memo2", activity.memo2);
        request.put("TermNo", activity.termNo);
        request.put("ReqTime", activity.reqTime);
        request.put("CustomField", activity.customField.substring(32));
        request.put("Mac", mac);
        // Unlike the procService requests, this sends a flat VcnObtain element to the vcnObtain
        // operation.
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnObtain", request));
        activity.response = new SoapClient().send("vcnObtain", data, ServiceType.UPMS, NetworkType.WAN);
    }

    // Recharges the obtained virtual card with the paid order (procCode 3202)
    static void rechargeCard(RegisterVcnActivity activity)
    {
        // The card number is parsed from vcnResponse, so a VcnObtain reply must already be stored
        // there, and orderNo must have been set by startRecharge.
        String cardNo = VcnObtainParser.parse(activity.vcnResponse).getCardNo();
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String packId = String.valueOf(System.currentTimeMillis());
        String termNo = AppConfig.terminalNo;
        String macKey = AppConfig.macKey;
        String merchantNo = activity.partnerNo;
        // sign and added_field are sent empty; the MAC over this string is the check value in the
        // header.
        String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<procService>")
                .append("<header>").append("<packId>" + packId + "</packId>").append("<termNo>" + termNo + "</termNo>")
                .append("<procCode>3202</procCode>")
                .append("<reqTime>" + reqTime + "</reqTime>").append("</header>").append("<dataBody>")
                .append("<terminal_no>" + termNo + "</terminal_no>").append("<pay_merchant_no>" + merchantNo + "</pay_merchant_no>")
                .append("<order_no>" + activity.orderNo + "</order_no>").append("<card_no>" + cardNo + "</card_no>")
                .append("<recharge_amount>" + activity.rechargeAmount + "</recharge_amount>")
                .append("<send_time>" + reqTime + "</send_time>").append("<sign></sign>")
                .append("<added_field></added_field>").append("</dataBody>").append("</procService>").toString();
        String mac = Md5.md5(xml + macKey, "UTF-8");
        LinkedHashMap header = new LinkedHashMap();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3202");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        LinkedHashMap dataBody = new LinkedHashMap();
        dataBody.put("terminal_no", termNo);
        dataBody.put("pay_merchant_no", merchantNo);
        dataBody.put("order_no", activity.orderNo);
        dataBody.put("card_no", cardNo);
        dataBody.put("recharge_amount", activity.rechargeAmount);
        dataBody.put("send_time", reqTime);
        dataBody.put("sign", "");
        dataBody.put("added_field", "");
        LinkedHashMap service = new LinkedHashMap();
        service.put("header", header);
        service.put("dataBody", dataBody);
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", service));
        activity.response = new SoapClient().send("procService", data, ServiceType.UPMS, NetworkType.WAN);
    }
	
	/**
	 * Builds a signed gateway URL for rechargeAmount in currencyType and opens PayGatewayActivity;
	 * memo is folded into base64_memo.
	 */
	public final void startRecharge(String memo)
    {
        // The order number is the current time to the second and is kept in orderNo for
        // rechargeCard; two recharges in the same second get the same number.
        String outTradeNo = DateUtils.formatNow("yyyyMMddHHmmss");
        // memo is Base64-encoded, joined with the currency and app version, then encoded again,
        // e.g. memo "m", currency "RMB" and version "1.0" encode
        // "bQ==*RMB|RegisterActivation_Android_Ver1.0".
        String base64Memo = HashUtil.base64Encode((HashUtil.base64Encode(memo.getBytes())+"*"+currencyType+"|RegisterActivation_Android_Ver"+getAppVersion()).getBytes());
        StringBuffer stringbuffer = new StringBuffer();
        // Parameters are appended in alphabetical key order; this signed string leaves out pay_id
        // and sign.
        stringbuffer.append("base64_memo=").append(base64Memo).append("&busi_type=").append("06051").append("&currency_type=").append(currencyType).append("&notify_url=").append(AppConfig.signResultUrl).append("&out_trade_no=").append(outTradeNo).append("&partner=").append(partnerNo).append("&return_url=").append(AppConfig.payResultUrl).append("&store_oi_type=1&total_fee=").append(rechargeAmount);
        // The signing source is the parameter string followed by &key= and the partner signing
        // key.
        String signSource = (new StringBuilder(String.valueOf(stringbuffer))).append("&key=").append(partnerSignKey).toString();
        // SHA-256 is taken over the GBK bytes and lower-cased to give the sign value.
        String digest = DigestUtil.sha256(signSource, "GBK");
        String sign = digest.toLowerCase();
        StringBuffer stringbuffer1 = new StringBuffer(AppConfig.payUrl);
        StringBuffer stringbuffer2 = new StringBuffer();
        // The query repeats the signed parameters and inserts an empty pay_id and the sign at
        // their alphabetical places.
        stringbuffer2.append("base64_memo=").append(base64Memo).append("&busi_type=").append("06051").append("&currency_type=").append(currencyType).append("&notify_url=").append(AppConfig.signResultUrl).append("&out_trade_no=").append(outTradeNo).append("&partner=").append(partnerNo).append("&pay_id=").append("&return_url=").append(AppConfig.payResultUrl).append("&sign=").append(sign).append("&store_oi_type=1&total_fee=").append(rechargeAmount);
        stringbuffer1.append("?").append(stringbuffer2.toString());
        orderNo = outTradeNo;
        Intent intent = new Intent(this, PayGatewayActivity.class);
        intent.putExtra("paygateway_param", stringbuffer1.toString());
        // Request code 0x1e240 (123456) is how onActivityResult recognizes the gateway's reply.
        startActivityForResult(intent, 0x1e240);
        hideLoading();

    }
	
	public final void showAlert(String s)
    {

        // Delegates to the shared alert helper with this activity as context.
        showAlertInContext(this, s);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) with paygateway_result "1" counts as success; the loading dialog is
        // then made non-cancelable and FinishThread starts with this activity.
        if(requestCode == 0x1e240)
        {
            if(resultCode == -1){
                if(intent != null && "1".equals(intent.getStringExtra("paygateway_result"))){
                    setLoadingCancelable(false);
                    (new FinishThread(this)).start();
                }else{
                    // An OK result without the "1" flag shows the failure alert and also clears
                    // the verification code field.
                    showAlertInContext(this, "\u5145\u503c\u5931\u8d25!");
                    checkNumEdit.setText("");
                    DeviceUtil.logSilently();
                }
            }else{
                // Any other result code shows the same alert but keeps the entered code.
                showAlertInContext(this, "\u5145\u503c\u5931\u8d25!");
            }
        }
        String country;
        String areaCodeText;
        // The country picker reply (request 3, result 1) fills the country name and area code
        // views.
        if(requestCode == 3 && resultCode == 1)
        {
            country = intent.getStringExtra("country");
            areaCodeText = intent.getStringExtra("areacode");
            areaView.setText(country);
            areaCodeView.setText(areaCodeText);
            (new StringBuilder("country =")).append(country);
            DeviceUtil.logSilently();
            (new StringBuilder("areaCode =")).append(areaCodeText);
            DeviceUtil.logSilently();
        }
        return;
    }
	
	@Override
	public void onBackPressed()
    {
        // Back closes the screen with a slide-right animation instead of the default transition.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
	
	@Override
	protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // These are static flags on EditPasswd, so they apply to every EditPasswd instance, not
        // only this screen's.
        EditPasswd.keyboardEnabled = true;
        EditPasswd.clearEnabled = true;
        setContentView(R.layout.registervcn);
        activity = this;
        // The app version is appended after its length written as two digits, e.g. "1.0.5" (length
        // 5) adds "05" then "1.0.5"; obtainVcn relies on the prefix being longer than 32
        // characters.
        if(getAppVersion().length()<10){
            customField =  ("000000000000000000000000000000000904GAPP1001A11"+"0"+getAppVersion().length()+getAppVersion());
        } else{
            customField =  ("000000000000000000000000000000000904GAPP1001A11"+getAppVersion().length()+getAppVersion());
        }
        if(getAppVersion().length()<10){
            // Same two-digit length padding as customField: a "0" is added before lengths under
            // ten.
            secondCustomField = ("000000000000000000000000000000000204GAPP0301A040"+getAppVersion().length()+getAppVersion());
        } else{
            secondCustomField = ( "000000000000000000000000000000000204GAPP0301A04"+getAppVersion().length()+getAppVersion());
        }
        registerButton = (Button)findViewById(R.id.btn_register);
        getCodeButton = (Button)findViewById(R.id.btnGetCode);
        checkNumEdit = (EditText)findViewById(R.id.et_checkNum);
        coinTypeLayout = findViewById(R.id.coin_type_layout);
        coinTypeSpinner = (Spinner)findViewById(R.id.sp_coinType);
        userNameEdit = (EditText)findViewById(R.id.et_userName);
        phoneEdit = (EditText)findViewById(R.id.et_phoneNum);
        passwdEdit = (EditPasswd)findViewById(R.id.et_vcnPwd);
        smsCodeHelper = new RegisterVcnResendTimer(this);
        coinTypeHelper = new RegisterVcnDelayTimer(this);
        // The password field holds at most 6 characters; key input goes through PasswdKeyListener.
        passwdEdit.setFilters(new InputFilter[] {new android.text.InputFilter.LengthFilter(6)});
        passwdEdit.setKeyListener(new PasswdKeyListener(this));
        nameEdit = (EditText)findViewById(R.id.et_name);
        agreementView = (TextView)findViewById(R.id.tv_xieyi);
        rechargeDescView = (TextView)findViewById(R.id.tv_chongzhi_desc);
        // Shows rechargeAmount in green after a CNY label, rendered through Html.fromHtml.
        rechargeDescView.setText(Html.fromHtml((new StringBuilder(" CNY <font color=#009100>")).append(rechargeAmount).append("</font>").toString()));
        areaView = (TextView)findViewById(R.id.areas);
        areaCodeView = (TextView)findViewById(R.id.areacode);
        areaView.setOnClickListener(new RegisterVcnCountryListener(this));
        agreementCheckBox = (CheckBox)findViewById(R.id.cb_xieyi);
        yearList = new ArrayList();
        coinTypeList = new ArrayList();
        getCodeButton.setOnClickListener(clickListener);                
        yearOptions = getResources().getStringArray(R.array.limit_year);
        PlainTextTransformation plaintexttransformation = new PlainTextTransformation(this);
        nameEdit.setTransformationMethod(plaintexttransformation);
        PlainTextTransformation plaintexttransformation1 = new PlainTextTransformation(this);
        userNameEdit.setTransformationMethod(plaintexttransformation1);        
        int yearCount = yearOptions.length;
        // Year options get 1-based string keys, e.g. the first entry is keyed "1".
        for(int i = 0; i < yearCount; i++){
            PaymentKeyValue paymentkeyvalue = new PaymentKeyValue(String.valueOf(i+1),yearOptions[i]);
            yearList.add(paymentkeyvalue);
        }

        yearAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Codes and names are paired by index, so currencyCodes must be at least as long as
        // currencyNames.
        int currencyCount = AppConfig.currencyNames.length;
        for(int i = 0; i < currencyCount; i++)
        {
            PaymentKeyValue paymentkeyvalue2 = new PaymentKeyValue(AppConfig.currencyCodes[i], AppConfig.currencyNames[i]);
            coinTypeList.add(paymentkeyvalue2);
        }
        coinTypeAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, coinTypeList);
        coinTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        coinTypeSpinner.setAdapter(coinTypeAdapter);
        coinTypeSpinner.setOnItemSelectedListener(new RegisterVcnCurrencyListener(this));
        coinTypeLayout.setOnClickListener(new RegisterVcnSpinnerClickListener(this));
        handler = new RegisterVcnHandler(this);
        registerButton.setOnClickListener(new RegisterVcnNextListener(this));
        agreementView.setOnClickListener(new RegisterVcnLicenceListener(this));
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            String userName = extras.getString("userName");
            String phoneNum = extras.getString("phoneNum");
            // The name is split at the first space: text before it goes to userNameEdit and the
            // rest to nameEdit, e.g. "first middle last" gives "first" and "middle last"; without
            // a space the whole value goes to userNameEdit.
            if(userName!=null && userName.contains(" ")){
                userNameEdit.setText(userName.substring(0, userName.indexOf(" ")));
                nameEdit.setText(userName.substring(userName.indexOf(" ")+1));
            }else{
                userNameEdit.setText(userName);
            }
            // The phone field is filled only when the extra is present and non-empty.
            if(phoneNum!=null && !phoneNum.equals("")){
                phoneEdit.setText(phoneNum);
            }
            // cardType may be absent, leaving layoutId null until obtainVcn applies its default.
            layoutId = extras.getString("cardType");
        }
        return;
    }

}
