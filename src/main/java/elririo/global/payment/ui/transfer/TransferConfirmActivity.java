/*
 * Confirmation screen for a funds transfer. It shows the destination account, bank name, amount,
 * and an optional phone, remark and user name taken from the intent extras, plus the sum of
 * AppConfig2.extraBalance and AppConfig2.balance. It then starts a ServiceCostQueryThread to fetch
 * the transfer fee. requestServiceFee is static and works on the activity passed in: it fills that
 * activity's request fields, signs a qryServiceFee request, and stores the SOAP reply string in
 * response. The phone and yishua rows get the TransferConfirmClick and TransferConfirmPosClick
 * listeners, and a ServiceCostHandler is kept in handler.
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
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class TransferConfirmActivity extends BaseActivity {
	Handler handler;
	private Intent intent;
	private TextView accountView;
	private TextView amountView;
	private TextView remarkView;
	private TextView accountNameView;
	TextView costView;
	private TextView userNameView;
	private TextView fundsKomoneyView;
	TextView transferKomoneyView;
	private RelativeLayout phoneLayout;
	private RelativeLayout yiShuaLayout;
	private LinearLayout bankRemarkLayout;
	private LinearLayout phoneConfirmLayout;
	private TextView phoneNumView;
	/**
	 * Public self-reference, set in onCreate before the fee query thread starts.
	 */
	public TransferConfirmActivity activity;

	/**
	 * Package-private request fields; requestServiceFee overwrites most of them on each call, and
	 * busiCode keeps any value passed in the extras.
	 */
	String busiCode;
	String account;
	String fundsAmount;
	String remark;
	String phoneNum;
	String termNo;
	String merNo;
	String tranCode;
	String cardNo;
	String track3;
	String payeeCardNo;
	String bankAccNo;
	String trackNo;
	String termKey;
	String signKey;
	String tranCardNo;
	String tranBankAccNo;
	/**
	 * Stays "" until requestServiceFee stores the reply.
	 */
	String response = "";
	String userName;
	String bankName;
	String bankAccount;
	String totalAmount = "0.00";

	private Bundle bundle;

	/**
	 * Built during field initialisation, before onCreate runs; they only keep the activity, and
	 * views are looked up later.
	 */
	private View.OnClickListener phoneClickListener = new TransferConfirmClick(this);

	private View.OnClickListener yiShuaClickListener = new TransferConfirmPosClick(this);

	/**
	 * 查询转账手续费
	 */
	static void requestServiceFee(TransferConfirmActivity activity) {
		activity.termNo = AppConfig.refundId;
		// A second-resolution timestamp reused as both trackNo and reqTime, e.g. "20240101093005";
		// two queries in the same second share it.
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8016";
		activity.merNo = AppConfig.merNo;
		activity.termKey = AppConfig.termKey;
		activity.cardNo = activity.userInfo.getCardNo();
		activity.bankAccNo = "";
		activity.tranCardNo = activity.account;
		activity.tranBankAccNo = "";
		// Falls back to "8034" when the extras give no busiCode or an empty one.
		if (TextUtils.isEmpty(activity.busiCode)) {
			activity.busiCode = "8034";
		}
		activity.signKey = AppConfig.signKey;
		// The converted amount goes into both the signed text and dataBody, so the two carry the
		// same value.
		String amount = AmountUtils.toCents(activity.fundsAmount);

		// This text is used only to compute the signature; the body that is sent is rebuilt from
		// the maps below. Any field added, removed or reordered here must change there as well,
		// and the reverse.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<qryServiceFee>")
				.append("<header>")
				.append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>")
				.append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>")
				.append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>")
				.append("<dataBody>")
				.append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<tranCardNo>" + activity.tranCardNo + "</tranCardNo>")
				.append("<tranBankAccNo>" + activity.tranBankAccNo + "</tranBankAccNo>")
				.append("<busiCode>" + activity.busiCode + "</busiCode>")
				.append("<amount>" + amount + "</amount>")
				.append("</dataBody>")
				.append("</qryServiceFee>");
		// Signature: MD5 over the XML text followed by signKey and then termKey, encoded as UTF-8.
		String sign = Md5.md5(stringBuffer.toString()
				+ activity.signKey + activity.termKey, "UTF-8");

		// LinkedHashMap iterates in insertion order, which matches the element order of the signed
		// text.
		LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		// The sign goes only into the map header and is not part of the text it was computed from.
		header.put("sign", sign);

		LinkedHashMap<String, String> dataBody = new LinkedHashMap<String, String>();
		dataBody.put("cardNo", activity.cardNo);
		dataBody.put("bankAccNo", activity.bankAccNo);
		dataBody.put("tranCardNo", activity.tranCardNo);
		dataBody.put("tranBankAccNo", activity.tranBankAccNo);
		dataBody.put("busiCode", activity.busiCode);
		dataBody.put("amount", amount);

		LinkedHashMap<String, Object> request = new LinkedHashMap<String, Object>();
		request.put("header", header);
		request.put("dataBody", dataBody);

		// The nested XML goes into the single SOAP parameter "arg0".
		HashMap params = XmlBuilder.newMap("arg0",
				XmlBuilder.buildNestedXml("qryServiceFee", request));
		activity.response = new SoapClient().call("qryServiceFee",
				params, ServiceType.BANK, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_transfer_confirm);
		activity = this;
		accountView = (TextView) this.findViewById(R.id.tv_account);
		amountView = (TextView) this.findViewById(R.id.tv_amount);
		remarkView = (TextView) this.findViewById(R.id.tv_remark);
		userNameView = (TextView) this.findViewById(R.id.tv_userName);
		accountNameView = (TextView) this.findViewById(R.id.tv_account_name);
		costView = (TextView) this.findViewById(R.id.tv_cost);

		fundsKomoneyView = (TextView) this.findViewById(R.id.tv_funds_komoney);
		transferKomoneyView = (TextView) this
				.findViewById(R.id.tv_transfer_komoney);
		phoneLayout = (RelativeLayout) this.findViewById(R.id.rl_phone);
		yiShuaLayout = (RelativeLayout) this.findViewById(R.id.rl_yishua);
		bankRemarkLayout = (LinearLayout) this
				.findViewById(R.id.ly_bank_remark);
		phoneConfirmLayout = (LinearLayout) this
				.findViewById(R.id.ly_confirm_phone);

		phoneNumView = (TextView) this.findViewById(R.id.tv_phoneNum);

		handler = new ServiceCostHandler(this);

		DecimalFormat df = new DecimalFormat("0.00");
		// Both config strings must parse as numbers, e.g. "100.5" + "20" gives 120.5, shown as
		// "120.50".
		Double m = Double.parseDouble(AppConfig2.extraBalance)
				+ Double.parseDouble(AppConfig2.balance);
		totalAmount = df.format(m / 1.0);
		if ("CNY".equals(userInfo.getCurrency())) {
			fundsKomoneyView.setText(Html.fromHtml("余额<font color=#ea5604>"
					+ totalAmount + "</font> CNY"));
		} else if ("HKD".equals(userInfo.getCurrency())) {
			fundsKomoneyView.setText(Html.fromHtml("余额<font color=#ea5604>"
					+ totalAmount + "</font> HKD"));
		} else if ("USD".equals(userInfo.getCurrency())) {
			fundsKomoneyView.setText(Html.fromHtml("余额<font color=#ea5604>"
					+ totalAmount + "</font> USD"));
		}
		// getUserType must not be null here; type "3" hides the yishua option.
		if (userInfo.getUserType().equals("3")) {
			yiShuaLayout.setVisibility(View.GONE);
		}

		phoneLayout.setOnClickListener(phoneClickListener);
		yiShuaLayout.setOnClickListener(yiShuaClickListener);

		intent = getIntent();
		bundle = intent.getExtras();

		// Without extras the fields stay null and the fee query still starts.
		if (bundle != null) {
			account = bundle.getString("Account");
			fundsAmount = bundle.getString("FundsAmount");
			remark = bundle.getString("Remark");
			phoneNum = bundle.getString("PhoneNum");
			userName = bundle.getString("UserName");
			bankName = bundle.getString("BankName");
			bankAccount = bundle.getString("BankAccount");
			busiCode = bundle.getString("busiCode");
			accountView.setText(account);
			accountNameView.setText(bankName);
			if ("CNY".equals(userInfo.getCurrency())) {
				amountView.setText(fundsAmount + " CNY");
			} else if ("HKD".equals(userInfo.getCurrency())) {
				amountView.setText(fundsAmount + " HKD");
			} else if ("USD".equals(userInfo.getCurrency())) {
				amountView.setText(fundsAmount + " USD");
			}

			// Inside this block, phoneNum and remark must be present in the extras or these calls
			// throw; a non-blank phone is shown with "+" in front, e.g. "85212345678" gives
			// "+85212345678".
			if (!phoneNum.trim().equals("")) {
				phoneConfirmLayout.setVisibility(View.VISIBLE);
				phoneNumView.setText("+" + phoneNum);
			}
			if (!remark.equals("")) {
				remarkView.setText(remark);
				bankRemarkLayout.setVisibility(View.VISIBLE);
			}
			// Written null-safe, so a missing userName reaches setText as null.
			if (!"".equals(userName)) {
				userNameView.setText(userName);
			}
		}

		// Started last, so account, fundsAmount and busiCode, which the fee query reads, are
		// filled in first.
		ServiceCostQueryThread requestThread = new ServiceCostQueryThread(
				activity);
		requestThread.start();
	}

	/**
	 * 监听Back键按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same back handling as the other screens: acts only on the first press, then slides out
		// to the right.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
