/*
 * Screen that collects a bank choice, an account number, an account name and a phone number, and
 * sends them as a signed bindBankAcc request. onCreate fills the bank spinner from two paired
 * string-array resources. It then attaches the spinner listener, the confirm-button listener and a
 * result Handler, each built with this activity. requestBindBankAcc is static and works only
 * through the activity's fields: it reads bankCode, bankAccountNo, bankAccountName and mobileNo,
 * fills the request fields, and leaves the service reply in requestResult. The back key opens a
 * two-button confirmation dialog whose listeners also receive this activity.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**页面: 增加账户 
 */
public class AddAccountManagerActivity extends BaseActivity {
	/** 当前Activity的实例 */
	public AddAccountManagerActivity self;

	/**操作方法:  绑定银行账户 */
	private final String tranName = "bindBankAcc";

	/**WebService 服务请求参数名   */
	private final String paramName = "arg0";

	/**服务名称       */
	private final String serviceName = "bindBankAcc";

	/**缺省值: "0000"     */
	private final String defaultPassword = "0000";

	/**处理类型: 2 */
	private final int defaultType = 2;

	/**请求结果: 服务调用的返回值	 */
	String requestResult = "";

	/**银行卡输入框*/
	EditText bankNoInput;

	/**账户名输入框*/
	EditText userNameInput;

	/**手机号码输入框*/
	EditText phoneInput;

	/**参数: 交易码 */
	String tranCode;

	/** 参数: 交易流水号 */
	String trackNo;

	/** 参数: 商户号 */
	String merNo;

	/** 参数: 终端号 */
	String termNo;

	/** 参数: 签名前缀 */
	String signPrefix;

	/** 参数: 密钥 */
	String signKey;

	/** 参数: 签名标志 */
	String signFlag;

	/** 参数: 卡号 */
	String cardNo;

	/** 参数: 银行编码 */
	String bankCode;

	/** 参数: 证件类型 */
	String idType;

	/** 参数: 证件号码 */
	String idNo;

	/** 参数: 请求中的银行帐号 */
	String bankAccNoSent;

	/** 参数: 操作类型 */
	String action;

	/** 参数: 账户属性*/
	String bankAccProp;

	/** 参数: 账户类型 */
	String bankAccType;

	/** 参数: 请求中的账户名 */
	String bankAccNameSent;

	/** 参数: 请求中的手机号*/
	String mobNoSent;

	/** 参数： 账户名*/
	String bankAccountName;

	/** 参数: 银行帐号*/
	String bankAccountNo;

	/** 参数: 手机号码*/
	String mobileNo;

	/** Handler: 处理请求结果	 */
	Handler handler;

	/** 控件: 绑定银行账户: 确认按钮 */
	private Button confirmButton;

	/** 控件: 选择银行: 下拉框*/
	Spinner bankSpinner;

	/** 银行名称列表 */
	private String[] bankNames;

	/** 银行编码列表 */
	private String[] bankCodes;

	/** 控件: 银行下拉框: 银行列表 默认值 */
	private List bankList;

	/** 控件: 银行下拉框: 银行下拉框适配器 */
	private ArrayAdapter bankAdapter;

	/**
	 * 组装绑定银行账户(新增)请求报文, 签名后调用服务, 结果保存到 requestResult
	 * @param activity
	 */
	static void requestBindBankAcc(AddAccountManagerActivity activity) {
		// The 14-digit timestamp is used as the track number and again as reqTime below, so two
		// requests made in the same second carry the same track number.
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		// A fixed transaction code, read from this field by the signed XML, the header map and
		// nothing else.
		activity.tranCode = "8017";
		// Terminal, key, merchant and prefix are copied from AppConfig's static fields on every
		// call, so a change there shows up in the next request.
		activity.termNo = AppConfig.termNo;
		activity.signKey = AppConfig.signKey;
		activity.merNo = AppConfig.merNo;
		activity.signPrefix = AppConfig.signPrefix;
		activity.bankAccNoSent = activity.bankAccountNo;
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		// A null becomes an empty string, because string concatenation would otherwise write the
		// text "null" into the signed XML; bankAccountName gets the same treatment below, while
		// mobileNo and bankCode are used as they are.
		if (activity.bankAccountNo == null) {
			activity.bankAccNoSent = "";
		} else {
			activity.bankAccNoSent = activity.bankAccountNo;
		}
		// The card number of the signed-in user, read from the userInfo object inherited from
		// BaseActivity.
		activity.cardNo = activity.userInfo.getCardNo();
		if (activity.bankAccountName == null) {
			activity.bankAccNameSent = "";
		} else {
			activity.bankAccNameSent = activity.bankAccountName;
		}
		// Identity fields and signFlag are sent empty, but they still appear as empty elements in
		// both the signed string and the map.
		activity.idType = "";
		activity.idNo = "";
		activity.mobNoSent = activity.mobileNo;
		activity.signFlag = "";
		// Action 1 is the only body value that differs from the edit screen's request, which sends
		// the same message with action 2.
		activity.action = "1";

		//签名用的请求报文
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNoSent + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccNameSent + "</bankAccName>").append("<idType>" + activity.idType + "</idType>")
				.append("<idNo>" + activity.idNo + "</idNo>").append("<mobNo>" + activity.mobNoSent + "</mobNo>")
				.append("<signFlag>" + activity.signFlag + "</signFlag>").append("<action>" + activity.action + "</action>")
				.append("</dataBody>").append("</bindBankAcc>").toString();
		// The signature is the MD5 of the exact XML string followed by signPrefix and signKey,
		// encoded as UTF-8. Any change to a tag, to tag order or to a value in the string above
		// changes the signature.
		String sign = Md5.md5(new StringBuilder(String.valueOf(xml)).append(activity.signPrefix)
				.append(activity.signKey).toString(), "UTF-8");

		// The header map repeats the signed header fields in the same order and adds sign;
		// LinkedHashMap keeps that insertion order for whatever iterates it.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);

		// These body values must match the signed string one for one; changing a field here
		// without changing it above makes the sent data differ from the data that was signed.
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("bankCode", activity.bankCode);
		dataBody.put("bankAccType", activity.bankAccType);
		dataBody.put("bankAccProp", activity.bankAccProp);
		dataBody.put("bankAccNo", activity.bankAccNoSent);
		dataBody.put("bankAccName", activity.bankAccNameSent);
		dataBody.put("idType", activity.idType);
		dataBody.put("idNo", activity.idNo);
		dataBody.put("mobNo", activity.mobNoSent);
		dataBody.put("signFlag", activity.signFlag);
		dataBody.put("action", activity.action);

		// Two-level request: header first, then dataBody, nested under the bindBankAcc root by
		// buildNestedXml.
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", dataBody);

		// The whole built XML travels as the single SOAP parameter arg0.
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("bindBankAcc", request));
		// call returns the reply string directly, so this method returns only after the service
		// answers; the reply replaces requestResult.
		activity.requestResult = new SoapClient()
				.call("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
	}

	/**
	 * 页面启动方法: 界面布局初期化
	 * @param bundle
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		// confirmClickListener is a field initializer, so it already exists when onCreate attaches
		// it to the button; the handler is created last, after every view is bound.
		super.onCreate(bundle);

		//界面布局：  增加账户  页面布局
		setContentView(R.layout.add_account_manager);

		//当前Activity的实例
		self = AddAccountManagerActivity.this;

		//控件: 选择银行：选择银行下拉框
		bankSpinner = (Spinner) findViewById(R.id.sp_type);

		//控件: 选择银行：银行列表: 默认值
		bankList = new ArrayList();

		//获取当前界面资源
		Resources res = getResources();

		//控件: 选择银行：银行列表: 初始化
		bankList = new ArrayList();

		//控件: 选择银行：银行名称: 初始化
		bankNames = res.getStringArray(R.array.bankSelect_account);

		//控件: 选择银行：银行编码: 初始化
		bankCodes = res.getStringArray(R.array.bankCode_account);

		//赋值
		for (int i = 0, j = bankNames.length; i < j; i++) {
			// Pairs entries by index, bankCodes[i] with bankNames[i]. The loop runs over
			// bankNames, so bankCodes needs at least as many items or this throws
			// ArrayIndexOutOfBoundsException.
			PaymentKeyValue pkv = new PaymentKeyValue(bankCodes[i], bankNames[i]);
			// ArrayAdapter shows each PaymentKeyValue through its toString, since the items are
			// not strings.
			bankList.add(pkv);
		}

		//控件: 选择银行：银行下拉框: 适配器实例
		bankAdapter = new ArrayAdapter(self, android.R.layout.simple_spinner_item, bankList);

		//控件: 选择银行：银行列表: OnItemSelectedListener事件
		bankSpinner.setOnItemSelectedListener(new AddAccountBankSpinnerListener(this));

		//控件: 选择银行：银行下拉框: 添加适配器实例
		bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		//控件: 选择银行：银行下拉框: 初始化操作
		bankSpinner.setAdapter(bankAdapter);

		//控件: 选择银行：银行卡输入框
		bankNoInput = (EditText) findViewById(R.id.et_bankNo);

		//控件: 账户名输入框
		userNameInput = (EditText) findViewById(R.id.et_userName);

		//控件: 手机号码输入框
		phoneInput = (EditText) findViewById(R.id.et_phoneNum);

		//控件: 确定按钮
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		//控件: 确定按钮: 点击事件
		confirmButton.setOnClickListener(confirmClickListener);

		//处理请求结果的Handler
		handler = new AddAccountResultHandler(this);
	}

	/**
	 * 控件: 绑定银行账户: 确认按钮: 点击事件
	 */
	View.OnClickListener confirmClickListener = new AddAccountSubmitListener(this);

	/**
	 * 页面按键操作
	 * @param keyCode:键盘按键代码
	 * @param event:键盘按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//点击"返回按钮"时，调用退出提示
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Only the first key-down of a press (repeat count 0) opens the dialog, so holding
			// back does not open it again; the two listeners handle the dialog's two buttons.
			showTwoButtonDialog(self, "信息未保存,确认退出?", "确定", "取消", new AddAccountExitListener(this), new AddAccountClearListener(this));
		}
		// Returns false for every key, back included, which reports the key as not consumed.
		return false;
	}

}
