/*
 * Confirmation screen for a transfer to a bank account: it shows details passed in the launching
 * Intent and the combined balance, then starts a background fee query. onCreate first sums two
 * balance strings from AppConfig2 and shows the total with the user's currency. It then copies the
 * Intent extras into fields and shows the phone, payee and remark rows only when they have values.
 * Last, it starts FeeQueryThread2, with the result Handler already in place. requestServiceFee is
 * static and builds a signed qryServiceFee request from those fields, storing the reply in
 * requestResult. Back closes the screen with a slide-out animation.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**页面: 汇款申请确认
 */
public class FundsToBankConfirmActivity extends BaseActivity {

	/** 当前Activity的实例 */
	public FundsToBankConfirmActivity self;

	/**请求结果: 服务调用的返回值, 初期值 "" */
	String requestResultText = "";

	/**页面传递的参数(手机号码): 手机号码   */
	String phoneNum;

	/**页面显示的参数(银行名称): 银行名称   */
	private TextView bankTypeView;

	/**页面显示的参数: 银行账号   */
	private TextView bankAccountView;

	/**页面显示的参数(收款人): 收款人   */
	private TextView personView;

	/**页面显示的参数: 转账金额   */
	private TextView amountView;

	/**页面显示的参数(手机号): 手机号  */
	private TextView phoneView;

	/**页面显示的参数: 备注  */
	private TextView remarkView;

	/**页面显示的参数: 手续费   */
	TextView serviceCostView;

	/**页面显示的参数: 转账金额   */
	TextView transferAmountView;

	/**页面显示的参数: 总计金额   */
	private TextView fundsAmountView;

	/**页面显示的: 总计金额初期值   */
	String totalAmount = "0.00";

	/**
	 * 操作区: 备注栏的显示区域
	 */
	private LinearLayout remarkRow;

	/**
	 * 操作区: 收款人栏的显示区域
	 */
	private LinearLayout personRow;

	/**
	 * 操作区: 手机栏的显示区域
	 */
	private LinearLayout phoneConfirmRow;

	/**
	 * 操作区: 手机号行
	 */
	private RelativeLayout phoneRow;

	/**Intent Intent:采用Intent进行隐式值传递	 */
	private Intent intent;

	/**Bundle:采用Bundle进行显式值传递	 */
	private Bundle extras;

	/**Handler:影响或者更改UI界面内容	 */
	Handler handler;

	/**参数: 通过界面参数传递的 银行帐号*/
	String bankAccountNo;

	/**参数: 通过界面参数传递的 银行名称*/
	String bankName;

	/**参数: 通过界面参数传递的 汇款金额*/
	String fundsAmount;

	/**参数: 通过界面参数传递的 用户名  */
	String userName;

	/**参数: 通过界面参数传递的 密码 */
	String password;

	/**参数: 通过界面参数传递的 备注信息 */
	String remark;

	/**参数: 通过界面参数传递的 银行编码 */
	String bankCode;

	/**参数: 通过界面参数传递的 支行编码 */
	String subBankCode;

	/**参数: 交易码 */
	String tranCode;

	/**参数: 交易流水号 */
	String trackNo;

	/**参数: 商户号 */
	String merNo;

	/**参数: 终端号 */
	String termNo;

	/**参数: 签名前缀 */
	String signPrefix;

	/**参数: 密钥 */
	String signKey;

	/**参数: 卡号 */
	String cardNo;

	/**参数: 业务类别 */
	String busiCode;

	/**参数: 银行帐号 */
	String bankAccNo;

	String ignoredSlot;

	/**参数: 手续费 */
	String serviceFee;

	/**参数: 转入账号 */
	String tranBankAccNo;

	/**参数: 转入卡号*/
	String tranCardNo;

	String requestResult;

	/**
	 * 组装手续费查询请求报文, 签名后调用服务, 结果保存到 requestResult
	 * @param activity
	 */
	static void requestServiceFee(FundsToBankConfirmActivity activity) {
		// Terminal, merchant and key come from AppConfig's static fields on each call; trackNo is
		// a 14-digit timestamp reused as reqTime.
		activity.termNo = AppConfig.termNo;
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8016";
		activity.merNo = AppConfig.merNo;
		activity.signKey = AppConfig.signKey;
		activity.cardNo = activity.userInfo.getCardNo();
		// The source account number is always sent empty, while the card number identifies the
		// signed-in user.
		activity.bankAccNo = "";
		// The destination card number is the BankAccount extra, and the destination account field
		// carries the UserName extra.
		activity.tranCardNo = activity.bankAccountNo;
		activity.tranBankAccNo = activity.userName;
		// The business code in the body is fixed and separate from the header's transaction code.
		activity.busiCode = "8010";
		// The amount is converted by AmountUtils.toCents into a local, so the signed string and
		// the map carry the same converted text; fundsAmount itself is left unchanged.
		String amount = AmountUtils.toCents(activity.fundsAmount);
		// The prefix is set last but still before signing, which is the only step that reads it.
		activity.signPrefix = AppConfig.signPrefix;

		//签名用的请求报文
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<qryServiceFee>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<tranCardNo>" + activity.tranCardNo + "</tranCardNo>")
				.append("<tranBankAccNo>" + activity.tranBankAccNo + "</tranBankAccNo>")
				.append("<busiCode>" + activity.busiCode + "</busiCode>").append("<amount>" + amount + "</amount>")
				.append("</dataBody>").append("</qryServiceFee>").toString();
		// MD5 over UTF-8 of the XML string followed by signPrefix and signKey; any change to the
		// string's tags, order or values changes the signature.
		String sign = Md5.md5(new StringBuilder(String.valueOf(xml)).append(activity.signPrefix)
				.append(activity.signKey).toString(), "UTF-8");

		// Header fields in the signed order, plus sign; LinkedHashMap keeps insertion order.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);

		// The six body entries must match the signed string value for value.
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("bankAccNo", activity.bankAccNo);
		dataBody.put("tranCardNo", activity.tranCardNo);
		dataBody.put("tranBankAccNo", activity.tranBankAccNo);
		dataBody.put("busiCode", activity.busiCode);
		dataBody.put("amount", amount);

		// Header then dataBody, nested under the qryServiceFee root.
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", dataBody);

		// The built XML is the single SOAP parameter arg0.
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("qryServiceFee", request));
		// call returns the reply directly; it replaces requestResult, which is separate from
		// requestResultText.
		activity.requestResult = new SoapClient()
				.call("qryServiceFee", params, ServiceType.BANK, NetworkType.WAN);
	}

	/**
	 *  页面初期化
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		// Order matters here: the handler is created before the fee thread starts, and the thread
		// starts only after the extras are copied into fields and subBankCode is normalised.
		super.onCreate(bundle);

		//界面布局: 汇款申请确认
		setContentView(R.layout.funds_bank_confirm);

		//当前Activity的实例
		self = FundsToBankConfirmActivity.this;

		//控件: 各显示栏
		remarkRow = (LinearLayout) findViewById(R.id.ly_bank_remark);
		// Every row and view is looked up before any extra is applied, since the display code
		// below writes to them.
		personRow = (LinearLayout) findViewById(R.id.ly_bank_person);
		bankTypeView = (TextView) findViewById(R.id.tv_bankType);
		bankAccountView = (TextView) findViewById(R.id.tv_bankAccount);
		fundsAmountView = (TextView) findViewById(R.id.tv_funds_komoney);
		personView = (TextView) findViewById(R.id.tv_bank_person);
		amountView = (TextView) findViewById(R.id.tv_amount);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		serviceCostView = (TextView) findViewById(R.id.tv_servicecost);
		transferAmountView = (TextView) findViewById(R.id.tv_transfer_komoney);

		//控件: 手机号行
		phoneRow = (RelativeLayout) findViewById(R.id.rl_phone);

		//控件: 手机号显示栏
		phoneConfirmRow = (LinearLayout) findViewById(R.id.ly_confirm_phone);

		//点击事件 
		phoneRow.setOnClickListener(rowClickListener);

		//控件: 手机号
		phoneView = (TextView) findViewById(R.id.tv_phoneNum);

		//接受线程返回的数据
		handler = new FeeQueryHandler(this);

		//计算总计金额
		double f1 = Double.parseDouble(AppConfig2.balance);
		// Both AppConfig2 balances must be numeric strings: parseDouble throws
		// NumberFormatException on other text and NullPointerException on null.
		double f2 = Double.parseDouble(AppConfig2.extraBalance);
		double temp = f1 + f2;
		DecimalFormat df = new DecimalFormat("0.00");
		// Example: balance "12.5" and extraBalance "3" give 15.5, shown as "15.50". DecimalFormat
		// rounds half-even, so a sum of 0.125 shows as "0.12".
		totalAmount = df.format(temp / 1);

		//根据配置的币种 各自显示
		//人民币(CNY)
		if ("CNY".equals(userInfo.getCurrency())) {
			// Only CNY, HKD and USD are handled; any other currency leaves the total view with its
			// layout text. The font tag makes Html.fromHtml color the number but not the currency
			// code.
			fundsAmountView.setText(Html.fromHtml("<font color=#ea5604>" + totalAmount + "</font> CNY"));

			//香港币(HKD) 
		} else if ("HKD".equals(userInfo.getCurrency())) {
			fundsAmountView.setText(Html.fromHtml("<font color=#ea5604>" + totalAmount + "</font> HKD"));

			//美元(USD)
		} else if ("USD".equals(userInfo.getCurrency())) {
			fundsAmountView.setText(Html.fromHtml("<font color=#ea5604>" + totalAmount + "</font> USD"));

		}

		//父界面传递过来的参数
		intent = getIntent();

		//获取参数传递过来的值 
		extras = intent.getExtras();

		//赋值
		if (extras != null) {
			//父界面传递过来的参数: 银行账号
			bankAccountNo = extras.getString("BankAccount");

			//父界面传递过来的参数: 银行编号
			bankCode = extras.getString("BankCode");

			//父界面传递过来的参数: 支行代码
			subBankCode = extras.getString("SubBankCode");

			//父界面传递过来的参数: 用户名 
			userName = extras.getString("UserName");

			//父界面传递过来的参数: 汇款金额
			fundsAmount = extras.getString("FundsAmount");

			//父界面传递过来的参数: 银行名称
			bankName = extras.getString("BankName");

			//父界面传递过来的参数: 平台密码
			password = extras.getString("Password");

			//父界面传递过来的参数:  手机号
			phoneNum = extras.getString("PhoneNum");

			//父界面传递过来的参数: 备注
			remark = extras.getString("Remark");

			//显示: 银行账号
			bankAccountView.setText(bankAccountNo);

			//显示: 银行名称
			bankTypeView.setText(bankName);

			//根据配置的币种 各自显示
			if ("CNY".equals(userInfo.getCurrency())) {
				// The amount is shown exactly as passed, without formatting, followed by one of
				// the same three currency codes.
				amountView.setText(fundsAmount + " CNY");
			} else if ("HKD".equals(userInfo.getCurrency())) {
				amountView.setText(fundsAmount + " HKD");
			} else if ("USD".equals(userInfo.getCurrency())) {
				amountView.setText(fundsAmount + " USD");
			}

			//显示: 手机号
			if (!phoneNum.trim().equals("")) {
				// A non-blank phone number shows its row, with a plus sign put in front of the
				// passed digits.
				phoneConfirmRow.setVisibility(View.VISIBLE);
				phoneView.setText("+" + phoneNum);
			}

			//显示: 收款人
			if (!TextUtils.isEmpty(userName)) {
				// TextUtils.isEmpty treats null and "" alike, so the payee row is made visible
				// only for a real name.
				personRow.setVisibility(View.VISIBLE);
				personView.setText(userName);
			}

			//显示: 转账备注
			if (!remark.equals("")) {
				// The remark row becomes visible only for a non-empty remark.
				remarkRow.setVisibility(View.VISIBLE);
				remarkView.setText(remark);
			}

		}

		//子支行代码为空，就为""
		if (subBankCode == null) {
			// Runs whether or not there were extras, so subBankCode is never null after this
			// point; the other extras stay null when the Intent had none.
			subBankCode = "";
		}

		//获取手续费
		FeeQueryThread2 feeQueryThread2 = new FeeQueryThread2(this);

		//线程开始
		feeQueryThread2.start();
	}

	/**
	 * 点击事件:  手机号行
	 */
	private View.OnClickListener rowClickListener = new ConfirmClickListener(this);

	/**
	 * 页面按键操作
	 * @param keyCode:键盘按键代码
	 * @param event:键盘按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//点击"返回按钮"时，关闭页面
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			//退出
			finish();
			//界面跳转-- 右进右出动画
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		// Returns false for every key. For back, overridePendingTransition is called right after
		// finish so that the slide animation applies to this exit.
		return false;
	}
}
