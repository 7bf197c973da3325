/*
 * Collects the details for adding a card and sends them as signed SOAP requests. onCreate fills
 * each spinner from a names array and a codes array paired by index, wires the listeners and
 * fetches account info when no user is loaded. The static helpers take the activity, read the form
 * values held in its fields, build a request whose Mac is the MD5 of the ordered fields plus
 * AppConfig.macKey, and leave the SOAP reply in requestResult. onRefresh starts the add-card
 * request on a background thread.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.BankSpinnerAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.CreateCardResult;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MyBarAddActivity extends BaseActivity {
	/**
	 * Form values and request fields. manageCreditCard reads userName, certType, certId, telNo,
	 * creCardType, cardClass, cardNo, validateCode and cvv. It overwrites termNo, macKey,
	 * payChkCode, reqTime, packId, acctId, accType and operType, and in one branch also cardClass
	 * and creCardType, so these hold the values of the last request sent.
	 */
	String reqTime, operType, bankCode, bankCodeValue, cardHolderName,
			validateCode, cardHolderNameAlt, pwdPlain, pwdSource, cardNo,
			payChkCode, cvv, acctId, singleConLimit, cardClass, certType,
			cardClassSrc, certId, userName, telNo, engName, creCardType,
			macKey, termNo, accType, packId;
	/**
	 * Each names array is paired by index with a codes array, except vcnFaceLabels, whose codes
	 * are made from the position. A codes array shorter than its names array makes the onCreate
	 * loops throw ArrayIndexOutOfBoundsException.
	 */
	private String[] cardTypeNames, classNames, certCategoryNames,
			cardTypeCodes, classCodes, certCategoryCodes, vcnFaceLabels;
	String[] memberIds, bankNames, bankXinNames, bankCodes, bankXinCodes,
			memberTexts;

	/**
	 * Lists of PaymentKeyValue (code, label) that back the spinner adapters.
	 */
	private List cardTypeItems, classItems, certItems, vcnFaceItems;

	List bankItems, bankXinItems;

	Handler handler;
	LinearLayout vcnLayout, buttonLayout, identityNoLayout, phoneLayout,
			memberPwdLayout, identityLayout, nameLayout, face1Layout,
			faceLayout, cvvLayout, limitLayout, cardNoLayout, orgTypeLayout,
			cardTypeLayout;
	RelativeLayout orgLayout, orgXinLayout;
	Spinner cardTypeSpinner, orgSpinner, orgXinSpinner, classSpinner,
			certSpinner, vcnFaceSpinner;

	EditText cardNoInput, limitInput, limitInput2, cvvInput, nameInput,
			identityNoInput, mobileInput, pwdInput, userNameInput,
			userName2Input, phoneInput, memberPwdInput;

	TextView cvvLabel;

	private Button submitButton;

	private ArrayAdapter cardTypeAdapter, classAdapter, certAdapter,
			vcnFaceAdapter;

	BankSpinnerAdapter bankAdapter, bankXinAdapter;

	CreateCardResult cardInfo;

	/**
	 * Starts empty and is overwritten by each request helper, so it must be read after one call
	 * returns and before the next one starts.
	 */
	String requestResult = "";

	/**
	 * Starts at 1. In manageCreditCard, 4 takes the bank from bankCodeValue and any other value
	 * uses bankCode. 1 and 2 clear cvv, and only 1 sends an encrypted password.
	 */
	int addMode = 1;
	
	/**
	 * Only the first back event (repeat count 0) opens the confirm dialog, so holding the key does
	 * not stack dialogs. The method returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			BarAddCancelClickListener cl = new BarAddCancelClickListener(
					MyBarAddActivity.this);
			BarAddSubmitClickListener sl = new BarAddSubmitClickListener(
					MyBarAddActivity.this);

			showTwoButtonDialog(this, "信息未添加,确认退出?", "确定", "取消", cl, sl);
		}
		return false;
	}

	/**
	 * Date picker dialog
	 * 
	 * */
	DatePickerDialog.OnDateSetListener dateSetListener = new ExpiryDateSetListener(
			this);

	/**
	 * submit button listener
	 * 
	 * */
	private View.OnClickListener submitClickListener = new SubmitClickListener2(
			this);

	/**
	 * The loading indicator is made non-cancelable before the thread starts, so it cannot be
	 * dismissed while the request runs.
	 */
	@Override
	public final void onRefresh() {
		setLoadingCancelable(false);

		AddCardThread bt = new AddCardThread(MyBarAddActivity.this);
		bt.start();
	}

	/**
	 * Depth-first search that returns the first DatePicker in child order, or null for a null
	 * group or when there is none. Example: children [TextView, LinearLayout[DatePicker]] skip the
	 * TextView, recurse into the LinearLayout and return its DatePicker.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	/**
	 * Static bridge so code holding only the activity can reach the private search.
	 */
	static DatePicker findDatePickerIn(MyBarAddActivity activity,
			ViewGroup group) {
		return activity.findDatePicker(group);
	}

	/** queries the basic account info, the reply goes to requestResult */
	static void queryBasicInfo(MyBarAddActivity activity) {
		// The Mac is MD5 (UTF-8) over packId + acctId + "01" + termNo + reqTime + macKey, in that
		// order. MobNo is sent empty and is not part of it. acctId stays empty when no userInfo is
		// loaded.
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.termNo;
		String packId = String.valueOf(System.currentTimeMillis());
		String macKey = AppConfig.macKey;
		String acctId = "";
		if (activity.userInfo != null) {
			acctId = activity.userInfo.getAcctId();
		}
		String mac = Md5.md5(packId + acctId + "01" + termNo + reqTime
				+ macKey, "UTF-8");
		// LinkedHashMap keeps insertion order, so buildXml receives the fields in the order listed
		// here.
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", packId);
		map.put("AcctId", acctId);
		map.put("AccType", "01");
		map.put("TermNo", termNo);
		map.put("ReqTime", reqTime);
		map.put("MobNo", "");
		map.put("Mac", mac);
		HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("InfoQuery", map));
		activity.requestResult = new SoapClient().call("queryBasicInfo",
				data, ServiceType.UPMS, NetworkType.WAN);
	}

	/** requests a virtual card number, the reply goes to requestResult */
	static void obtainVcn(MyBarAddActivity activity) {
		String packId = String.valueOf(System.currentTimeMillis());
		// Reads userInfo without a null check, so a user must be loaded before this runs.
		String priUserNo = activity.userInfo.getUserNo();
		String password = activity.userInfo.getPassword();
		String mobileNo = activity.userInfo.getPhoneNum();
		String macKey = AppConfig.macKey;
		// The login password is MD5-digested, DES-encrypted with the hex-decoded macKey, then
		// hex-encoded byte by byte in order. The payment password at 186 goes through the same
		// steps.
		byte[] encryptedPwd = DesUtils.encryptDes(Md5.digest(password),
				HexUtils.fromHex(macKey));
		String priPasswd = "";
		for (int i = 0, len = encryptedPwd.length; i < len; i++) {
			priPasswd = priPasswd + Md5.byteToHex(encryptedPwd[i]);
		}
		// the card stays valid for three years
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar.add on YEAR clamps the day, so a 29 February start becomes 28 February when the
		// target year is not a leap year.
		calendar.add(Calendar.YEAR, 3);
		String endTime = DateUtils.formatDate(calendar.getTime(), "yyyyMMdd");
		String payPasswd = "";
		byte[] encryptedPayPwd = DesUtils.encryptDes(
				Md5.digest(activity.pwdPlain), HexUtils.fromHex(macKey));
		for (int i = 0, len = encryptedPayPwd.length; i < len; i++) {
			payPasswd = payPasswd + Md5.byteToHex(encryptedPayPwd[i]);
		}
		// cardHolderName and cardHolderNameAlt joined by one space. The result fills both UserName
		// and EngUserName.
		String holderName = activity.cardHolderName + " "
				+ activity.cardHolderNameAlt;
		String termNo = AppConfig.termNo;
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// The hand-built XML string is used only as MAC input. The body actually sent is built
		// from the map below, which holds the same fields in the same order plus Mac.
		String xml = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<VcnObtain>")
				.append("<PackId>" + packId + "</PackId>")
				.append("<PriUserNo>" + priUserNo + "</PriUserNo>")
				.append("<PriPasswd>" + priPasswd + "</PriPasswd>")
				.append("<UserName>" + holderName + "</UserName>")
				.append("<MobNo>" + mobileNo + "</MobNo>")
				.append("<Email></Email>")
				.append("<EndTime>" + endTime + "</EndTime>")
				.append("<SingleConLimit>" + activity.singleConLimit
						+ "</SingleConLimit>")
				.append("<EngUserName>" + holderName + "</EngUserName>")
				.append("<PayPasswd>" + payPasswd + "</PayPasswd>")
				.append("<LayoutId>03</LayoutId>")
				.append("<Memo1></Memo1>")
				.append("<Memo2></Memo2>")
				.append("<TermNo>" + termNo + "</TermNo>")
				.append("<ReqTime>" + reqTime + "</ReqTime>")
				.append("</VcnObtain>").toString();
		// The MAC covers the whole XML text including the declaration, followed directly by
		// macKey.
		String mac = Md5.md5(xml + macKey, "UTF-8");
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", packId);
		map.put("PriUserNo", priUserNo);
		map.put("PriPasswd", priPasswd);
		map.put("UserName", holderName);
		map.put("MobNo", mobileNo);
		map.put("Email", "");
		map.put("EndTime", endTime);
		map.put("SingleConLimit", activity.singleConLimit);
		map.put("EngUserName", holderName);
		map.put("PayPasswd", payPasswd);
		map.put("LayoutId", "03");
		map.put("Memo1", "");
		map.put("Memo2", "");
		map.put("TermNo", termNo);
		map.put("ReqTime", reqTime);
		map.put("Mac", mac);
		HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnObtain", map));
		activity.requestResult = new SoapClient().call("vcnObtain",
				data, ServiceType.UPMS, NetworkType.WAN);
	}

	/** adds the credit card, the reply goes to requestResult */
	static void manageCreditCard(MyBarAddActivity activity) {
		// termNo and macKey are copied into the activity fields first, because the password step
		// reads activity.macKey.
		activity.termNo = AppConfig.termNo;
		activity.macKey = AppConfig.macKey;
		activity.payChkCode = "";
		String bank;
		// Example: addMode 2 sends bankCode and an empty cvv. addMode 4 with bankCodeValue "05"
		// sets cardClass from cardClassSrc and creCardType to "05" and sends bank "000". addMode 4
		// with any other value sends bankCodeValue as it is, and calls equals on it, so
		// bankCodeValue must be non-null in mode 4.
		if (activity.addMode != 4) {
			bank = activity.bankCode;
			if (activity.addMode == 1 || activity.addMode == 2) {
				activity.cvv = "";
			}
		} else if (activity.bankCodeValue.equals("05")) {
			activity.cardClass = activity.cardClassSrc;
			activity.creCardType = "05";
			bank = "000";
		} else {
			bank = activity.bankCodeValue;
		}
		// Insertion order here fixes the element order of both the Item fragment in the signed XML
		// and the Item entry of the request map.
		LinkedHashMap itemMap = new LinkedHashMap();
		itemMap.put("UserName", activity.userName);
		itemMap.put("CertType", activity.certType);
		itemMap.put("CertId", activity.certId);
		itemMap.put("TelNo", activity.telNo);
		itemMap.put("PayChkCode", activity.payChkCode);
		itemMap.put("CreCardType", activity.creCardType);
		itemMap.put("CardClass", activity.cardClass);
		itemMap.put("CreCardNo", activity.cardNo);
		String pwd;
		// Every mode other than 1 sends an empty Pwd.
		if (activity.addMode != 1) {
			pwd = "";
		} else {
			byte[] encryptedPwd = DesUtils.encryptDes(
					Md5.digest(activity.pwdPlain),
					HexUtils.fromHex(activity.macKey));
			pwd = "";
			for (int i = 0, len = encryptedPwd.length; i < len; i++) {
				pwd = pwd + Md5.byteToHex(encryptedPwd[i]);
			}
		}
		itemMap.put("Pwd", pwd);
		itemMap.put("BankCode", bank);
		itemMap.put("Validate", activity.validateCode);
		itemMap.put("Cvv", activity.cvv);
		// The item fields become a nested XML fragment inside the signed XML; the Item entry of the
		// request map holds the same fields, which buildXml writes as the same nested elements.
		String item = XmlBuilder.buildXmlBody("", itemMap);
		// reqTime, packId, acctId, accType and operType are stored on the activity, not in locals,
		// so they stay readable after the call.
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.acctId = activity.userInfo.getAcctId();
		activity.accType = "01";
		activity.operType = "1";
		String xml = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<ManageCreCard>")
				.append("<PackId>" + activity.packId + "</PackId>")
				.append("<AcctId>" + activity.acctId + "</AcctId>")
				.append("<AccType>" + activity.accType + "</AccType>")
				.append("<OperType>" + activity.operType + "</OperType>")
				.append("<Item>" + item + "</Item>")
				.append("<TermNo>" + activity.termNo + "</TermNo>")
				.append("<ReqTime>" + activity.reqTime + "</ReqTime>")
				.append("<MobNo></MobNo>")
				.append("</ManageCreCard>").toString();
		// The MAC covers the XML text with the nested Item fragment, followed by macKey.
		String mac = Md5.md5(xml + activity.macKey, "UTF-8");
		LinkedHashMap map = new LinkedHashMap();
		map.put("PackId", activity.packId);
		map.put("AcctId", activity.acctId);
		map.put("AccType", activity.accType);
		map.put("OperType", activity.operType);
		map.put("Item", itemMap);
		map.put("TermNo", activity.termNo);
		map.put("ReqTime", activity.reqTime);
		map.put("MobNo", "");
		map.put("Mac", mac);
		HashMap data = XmlBuilder.newMap("data",
				XmlBuilder.buildXml("ManageCreCard", map));
		// This request goes to ServiceType.UPMS2, while the other two helpers use UPMS.
		activity.requestResult = new SoapClient().call("manageCreCard",
				data, ServiceType.UPMS2, NetworkType.WAN);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_add_card);

		/** initial cardInfo Bean*/
		cardInfo = new CreateCardResult();
		Resources res = getResources();
		/** add card type part*/
		cardTypeLayout = (LinearLayout) findViewById(R.id.lly_cardType);
		cardTypeSpinner = (Spinner) findViewById(R.id.sp_cardType);
		cardTypeNames = res.getStringArray(R.array.cardType_bar);
		cardTypeItems = new ArrayList();
		cardTypeCodes = res.getStringArray(R.array.cardId_bar);
		// Each spinner entry pairs codes[i] with names[i].
		for (int i = 0, len = cardTypeNames.length; i < len; i++) {
			PaymentKeyValue item = new PaymentKeyValue(cardTypeCodes[i],
					cardTypeNames[i]);
			cardTypeItems.add(item);
		}
		cardTypeAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, cardTypeItems);
		cardTypeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cardTypeSpinner.setAdapter(cardTypeAdapter);
		cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectListener(
				this));

		/** add card mode part */
		orgTypeLayout = (LinearLayout) findViewById(R.id.lly_org);
		orgLayout = (RelativeLayout) findViewById(R.id.rl_org);
		orgXinLayout = (RelativeLayout) findViewById(R.id.rl_orgXin);
		orgSpinner = (Spinner) findViewById(R.id.sp_org);
		orgXinSpinner = (Spinner) findViewById(R.id.sp_orgXin);
		bankNames = res.getStringArray(R.array.bankSelect_bar);
		bankXinNames = res.getStringArray(R.array.bankXinSelect_bar);
		bankItems = new ArrayList();
		bankXinItems = new ArrayList();
		bankCodes = res.getStringArray(R.array.bankCode_bar);
		bankXinCodes = res.getStringArray(R.array.bankXinCode_bar);
		// orgSpinner lists bankItems and reports to ChannelSelectListener. orgXinSpinner lists
		// bankXinItems and reports to CardModeSelectListener.
		for (int i = 0, len = bankNames.length; i < len; i++) {
			PaymentKeyValue item = new PaymentKeyValue(bankCodes[i],
					bankNames[i]);
			bankItems.add(item);
		}

		for (int i = 0, len = bankXinNames.length; i < len; i++) {
			PaymentKeyValue item = new PaymentKeyValue(bankXinCodes[i],
					bankXinNames[i]);
			bankXinItems.add(item);
		}

		bankAdapter = new BankSpinnerAdapter(this, bankItems);
		bankXinAdapter = new BankSpinnerAdapter(this, bankXinItems);
		orgSpinner.setAdapter(bankAdapter);
		orgXinSpinner.setAdapter(bankXinAdapter);
		orgSpinner.setOnItemSelectedListener(new ChannelSelectListener(this));
		orgXinSpinner
				.setOnItemSelectedListener(new CardModeSelectListener(this));

		classSpinner = (Spinner) findViewById(R.id.sp_face);
		classNames = res.getStringArray(R.array.class_bar);
		classCodes = res.getStringArray(R.array.classId_bar);
		classItems = new ArrayList();
		for (int i = 0, len = classNames.length; i < len; i++) {
			PaymentKeyValue item = new PaymentKeyValue(classCodes[i],
					classNames[i]);
			classItems.add(item);
		}

		classAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, classItems);
		classAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		classSpinner.setAdapter(classAdapter);
		classSpinner
				.setOnItemSelectedListener(new SecondaryOptionSelectListener(
						this));

		certSpinner = (Spinner) findViewById(R.id.sp_identity);
		certCategoryNames = res.getStringArray(R.array.certCategory_bar);
		certCategoryCodes = res.getStringArray(R.array.certCategoryId_bar);
		certItems = new ArrayList();
		for (int i = 0, len = certCategoryNames.length; i < len; i++) {
			PaymentKeyValue item = new PaymentKeyValue(certCategoryCodes[i],
					certCategoryNames[i]);
			certItems.add(item);
		}

		certAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, certItems);
		certAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		certSpinner.setAdapter(certAdapter);
		certSpinner
				.setOnItemSelectedListener(new TertiaryOptionSelectListener(
						this));

		memberTexts = res.getStringArray(R.array.member_text);
		memberIds = res.getStringArray(R.array.member_id);
		cardNoInput = (EditText) findViewById(R.id.et_cardNo);
		limitInput = (EditText) findViewById(R.id.et_limit);
		// Tapping the limit field goes through DatePickerClickListener instead of typing.
		limitInput.setOnClickListener(new DatePickerClickListener(this));
		cvvInput = (EditText) findViewById(R.id.et_cvv);
		nameInput = (EditText) findViewById(R.id.et_name);
		identityNoInput = (EditText) findViewById(R.id.et_identityNo);
		mobileInput = (EditText) findViewById(R.id.et_mobileNo);
		userNameInput = (EditText) findViewById(R.id.et_userName);
		userName2Input = (EditText) findViewById(R.id.et_userName2);
		pwdInput = (EditText) findViewById(R.id.et_pwd);
		memberPwdInput = (EditText) findViewById(R.id.et_merberPwd);
		phoneInput = (EditText) findViewById(R.id.et_phoneNum);
		limitInput = (EditText) findViewById(R.id.et_limit);
		limitInput2 = (EditText) findViewById(R.id.et_limit2);
		identityNoLayout = (LinearLayout) findViewById(R.id.lly_identityNo);
		phoneLayout = (LinearLayout) findViewById(R.id.lly_phone);
		memberPwdLayout = (LinearLayout) findViewById(R.id.lly_memberPwd);
		identityLayout = (LinearLayout) findViewById(R.id.lly_identity);
		nameLayout = (LinearLayout) findViewById(R.id.lly_name);
		faceLayout = (LinearLayout) findViewById(R.id.lly_face);
		face1Layout = (LinearLayout) findViewById(R.id.lly_face1);
		cvvLayout = (LinearLayout) findViewById(R.id.lly_cvv);
		limitLayout = (LinearLayout) findViewById(R.id.lly_limit);
		cardNoLayout = (LinearLayout) findViewById(R.id.lly_cardNo);
		vcnLayout = (LinearLayout) findViewById(R.id.lly_vcn);
		vcnFaceSpinner = (Spinner)findViewById(R.id.sp_face1);
		vcnFaceLabels = res.getStringArray(R.array.vcn_face);
		vcnFaceItems = new ArrayList();
		for (int i = 0, len = vcnFaceLabels.length; i < len; i++) {
			// Codes come from the position: index 0 gives "03", 1 gives "04", 6 gives "09". Index
			// 7 gives "010", because the "0" is prefixed with no width check.
			PaymentKeyValue item = new PaymentKeyValue("0"+String.valueOf(i+3), vcnFaceLabels[i]);
			vcnFaceItems.add(item);
		}
		vcnFaceAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, vcnFaceItems);
		vcnFaceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vcnFaceSpinner.setAdapter(vcnFaceAdapter);
		vcnFaceSpinner.setOnItemSelectedListener(new AmountTypeSelectListener(
				this));
		buttonLayout = (LinearLayout) findViewById(R.id.lly_buttom);
		cvvLabel = (TextView) findViewById(R.id.tv_cvv);

		// With a loaded user the phone field is prefilled, otherwise QueryCardInfoThread is
		// started to fetch the info.
		if (userInfo != null) {
			phoneInput.setText(userInfo.getPhoneNum());
		} else
			(new QueryCardInfoThread(MyBarAddActivity.this)).start();

		/**
		 * submit button and result handler
		 * */
		submitButton = (Button) findViewById(R.id.btnSubmit);

		submitButton.setOnClickListener(submitClickListener);
		handler = new AddCardHandler(this);
		
		Bundle data = getIntent().getExtras();
		// Extra "type" equal to "1" locks the card type spinner and prefills the name with extra
		// "username".
		if(data != null) {
			String mode = data.getString("type");
			String cname = data.getString("username");

			if(mode.equals("1")) {
				cardTypeSpinner.setEnabled(false);
				nameInput.setText(cname);
			}
		}
	}
}
