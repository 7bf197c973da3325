/*
 * Screen for changing a bound bank account: it sends the same signed bindBankAcc message as the
 * add screen, but with action 2. onCreate fills the bank spinner from paired resource arrays. If
 * the launching Intent carries a UserInfo string, onCreate splits it on "@" to preselect the bank
 * and prefill the account number, name and phone inputs. requestBindBankAcc reads bankCode,
 * bankAccountNo, bankAccountName and mobileNo from the activity, fills the request fields and
 * stores the service reply in requestResult. The spinner listener, the confirm listener, the
 * result Handler and the back-key dialog listeners are each constructed with this activity.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import android.content.Intent;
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
import elririo.global.payment.config.BankUtils;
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

/**页面: 编辑账户 
 */
public class EditAccountManagerActivity extends BaseActivity {
	/** 当前Activity的实例 */
	public EditAccountManagerActivity self;

	/** 操作方法:  绑定银行账户 */
	private final String tranName = "bindBankAcc";

	/**WebService 服务请求参数名   */
	private final String paramName = "arg0";

	/**服务名称       */
	private final String serviceName = "bindBankAcc";

	/**缺省值: "0000"     */
	private final String defaultPassword = "0000";

	/**处理类型: 2 */
	private final int defaultType = 2;

	/**Intent Intent:采用Intent进行隐式值传递	 */
	private Intent intent;

	/**
	 * 采用Bundle进行显式值传递
	 */
	private Bundle extras;

	/**
	 * 采用Bundle进行显式值传递： 账户信息, 以"@"分隔
	 */
	private String userInfo3;

	/**请求结果: 服务调用的返回值	 */
	String requestResult = "";

	/**Handler: 处理请求结果	 */
	Handler handler;

	/**银行卡输入框*/
	EditText bankNoInput;

	/**账户名输入框*/
	EditText userNameInput;

	/**手机号码输入框*/
	EditText phoneInput;

	/**参数: 交易码 */
	String tranCode;

	/**参数: 交易流水号 */
	String trackNo;

	/**参数: 商户号 */
	String merNo;

	/** 参数: 终端号 */
	String termNo;

	/**参数: 签名前缀 */
	String signPrefix;

	/**参数: 密钥 */
	String signKey;

	/**参数: 签名标志 */
	String signFlag;

	/**参数: 卡号 */
	String cardNo;

	/**参数: 银行编码 */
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

	/** 参数: 账户名*/
	String bankAccountName;

	/** 参数: 银行帐号*/
	String bankAccountNo;

	/** 参数: 手机号码*/
	String mobileNo;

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
	 * 组装绑定银行账户(变更)请求报文, 签名后调用服务, 结果保存到 requestResult
	 * @param activity
	 */
	static void requestBindBankAcc(EditAccountManagerActivity activity) {
		// The 14-digit timestamp serves as both trackNo and reqTime, so requests within the same
		// second share a track number.
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8017";
		// Terminal, key, merchant and prefix are read from AppConfig's static fields on each call.
		activity.termNo = AppConfig.termNo;
		activity.signKey = AppConfig.signKey;
		activity.merNo = AppConfig.merNo;
		activity.signPrefix = AppConfig.signPrefix;
		// The signed-in user's card number, read from the userInfo object inherited from
		// BaseActivity.
		activity.cardNo = activity.userInfo.getCardNo();
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		// Null account number and name become empty strings so that concatenation does not put the
		// text "null" into the signed XML; mobileNo and bankCode are passed through as they are.
		if (activity.bankAccountNo == null) {
			activity.bankAccNoSent = "";
		} else {
			activity.bankAccNoSent = activity.bankAccountNo;
		}
		if (activity.bankAccountName == null) {
			activity.bankAccNameSent = "";
		} else {
			activity.bankAccNameSent = activity.bankAccountName;
		}
		// Identity fields and signFlag are sent as empty elements in both the signed string and
		// the map.
		activity.idType = "";
		activity.idNo = "";
		activity.mobNoSent = activity.mobileNo;
		activity.signFlag = "";
		// Action 2 is the only body value that differs from the add screen's request, which sends
		// action 1.
		activity.action = "2";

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
		// MD5 over UTF-8 of the XML string followed by signPrefix and signKey; any change to the
		// string's tags, order or values changes the signature.
		String sign = Md5.md5(new StringBuilder(String.valueOf(xml)).append(activity.signPrefix)
				.append(activity.signKey).toString(), "UTF-8");

		// Same header fields in the same order as the signed string, plus sign; LinkedHashMap
		// preserves that order.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);

		// Each body entry must carry the same value that was placed in the signed string, or the
		// sent data no longer matches what was signed.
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

		// Header then dataBody, nested under the bindBankAcc root.
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", dataBody);

		// The built XML is passed as the single SOAP parameter arg0.
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("bindBankAcc", request));
		// call returns the reply directly, so this method returns only once the service has
		// answered; the reply overwrites requestResult.
		activity.requestResult = new SoapClient()
				.call("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
	}

	/**
	 * 页面启动方法: 界面布局初期化
	 * @param bundle
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		// The spinner's adapter is set before the Intent data is applied, because setSelection
		// further down needs the list in place; confirmClickListener is a field initializer and so
		// exists before it is attached.
		super.onCreate(bundle);
		//界面布局: 编辑账户页面布局
		setContentView(R.layout.edit_account_manager);

		//当前Activity的实例
		self = EditAccountManagerActivity.this;

		//控件: 选择银行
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
			// Pairs codes and names by index; bankCodes must be at least as long as bankNames, or
			// this throws ArrayIndexOutOfBoundsException.
			PaymentKeyValue pkv = new PaymentKeyValue(bankCodes[i], bankNames[i]);
			// ArrayAdapter shows each item through its toString.
			bankList.add(pkv);
		}

		//控件: 选择银行：银行下拉框: 适配器实例
		bankAdapter = new ArrayAdapter(self, android.R.layout.simple_spinner_item, bankList);

		//控件: 选择银行：银行列表: OnItemSelectedListener事件
		bankSpinner.setOnItemSelectedListener(new EditAccountBankSpinnerListener(this));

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
		handler = new EditAccountResultHandler(this);

		//获取参数传递过来的值
		intent = getIntent();

		//获取账户信息
		extras = intent.getExtras();

		//获取账户信息
		if (extras != null) {
			// Without extras or without a UserInfo string, the inputs stay empty and the spinner
			// keeps its first item.
			userInfo3 = extras.getString("UserInfo");

			// Field 0 is the bank code, field 1 is not read, and fields 2 to 4 fill account
			// number, name and phone. For example "c@t@n@m@p" splits into five parts and fills all
			// three inputs, while "c@t@n@m@" gives only four parts, because split drops trailing
			// empty strings, so the phone stays empty.
			if (userInfo3 != null) {

				//账户信息按"@"分割
				String[] userinfo3 = userInfo3.split("@");

				//根据银行编号获取银行名称 信息
				String str = BankUtils.getBankName(userinfo3[0]);

				//选中对应的银行
				for (int i = 0; i < bankNames.length; i++) {
					// Matching is by display name: the code from field 0 is turned into a name by
					// BankUtils and compared with each resource name. The loop never stops early,
					// so if several names match, the last one wins; a null or unknown name selects
					// nothing.
					if (bankNames[i].equals(str)) {
						bankSpinner.setSelection(i);
					}
				}

				//根据参数个数，将传过来的值给对应输入框赋值
				if (userinfo3.length >= 5) {
					// Five or more parts fill from indexes 2, 3 and 4; any parts after the fifth
					// are ignored.
					bankNoInput.setText(userinfo3[2]);
					userNameInput.setText(userinfo3[3]);
					phoneInput.setText(userinfo3[4]);
				} else if (userinfo3.length == 4) {
					// Exactly four parts leave the phone input empty; three or fewer parts fill
					// none of the inputs.
					bankNoInput.setText(userinfo3[2]);
					userNameInput.setText(userinfo3[3]);
				}

			}
		}

	}

	/**
	 * 控件: 绑定银行账户: 确认按钮: 点击事件
	 */
	View.OnClickListener confirmClickListener = new EditAccountSubmitListener(this);

	/**
	 * 页面按键操作
	 * @param keyCode:键盘按键代码
	 * @param event:键盘按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// There is no repeat-count check here, unlike the add screen, so every key-down event for
		// back, repeats included, calls showTwoButtonDialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//提示编辑账户信息未保存，是否确认退出
			showTwoButtonDialog(self, "信息未保存,确认退出?", "确定", "取消", new EditAccountExitListener(this), new EditAccountClearListener(this));
		}

		// Returns false for every key, reporting it as not consumed.
		return false;
	}

}
