/*
 * Confirms a phone top-up before payment. onCreate reads the number and amount from the Intent,
 * asks for the user's balance, and posts a signed catalogProductPriceQry request under the action
 * "getSettPrice". validate parses the reply into settlement and sale prices and shows the one that
 * matches the user type, or closes the screen on any failure. Click listeners call the static
 * helpers: checkPayBusiness queries the card fee for business code 7001, and startPosPay passes
 * the stored prices and trade fields to GatheringPosActivity. Those helpers and validate reach the
 * screen through the shared static currentActivity, which onCreate and onResume reset to this
 * instance.
 */
package elririo.global.payment.ui.pay;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.http.HttpStatus;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentRefundRecord;
import elririo.global.payment.model.PaymentTransferRecord;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.parse.CatalogProductPriceParser;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.quickpay.GatheringPosActivity;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

import java.util.HashMap;

/**
 * 话费支付验证Activity
 */
public class PhonePayVerifyActivity extends BaseActivity {

	private RelativeLayout cardLayout;
	private RelativeLayout scanLayout;
	private TextView phoneNumText;
	private TextView moneyText;
	private TextView payMoneyText;
	private Handler handler;
	private PaymentRefundRecord settlementInfo;
	PaymentTransferRecord priceInfo;
	Intent intent;
	Bundle extras;
	ImageView splitImage;
	TextView amountText;
	String responseText = "";
	
	String phoneNum;
	String smsContent;
	String amount;
	String payAmount;
	String settPrice;
	String salePrice;
	String tradeDate;
    String tradeNo;
    String tranAccount;
    String terminalNo;
    private String storeNo;
    private String signKey;
    private String account;
    private String cardId;
    private String priceId;
	private String bizType;
	// 为卡片支付注册事件监听器
	private View.OnClickListener cardClickListener = new PhonePayNextListener(this);
	// 为扫描二维码注册事件监听器
	private View.OnClickListener scanClickListener = new QueryCodeListener(this);
	private View.OnClickListener unusedClickListener = new RetryClickListener(this);

	/**
	 * The fee query is tagged with business code "7001", the same value startPosPay sends as
	 * IsPay. Its result goes to PhonePayBusinessHandler.
	 */
	static void checkPayBusiness(PhonePayVerifyActivity activity) {
		activity.queryCardFee("7001", new PhonePayBusinessHandler(activity));
	}

	/**
	 * Reads settPrice, payAmount, tradeDate and tradeNo from the activity, so it relies on
	 * validate and the handlers having filled them first. Unset fields travel as null extras. The
	 * Intent uses the static currentActivity as its context.
	 */
	static void startPosPay(PhonePayVerifyActivity activity) {
		activity.intent = new Intent();
		activity.intent.setClass(currentActivity, GatheringPosActivity.class);
		activity.extras = new Bundle();
		activity.tranAccount = activity.userInfo.getAcctId();
		String message = "settPrice--" + activity.settPrice + "--salePrice" + activity.salePrice;
		DeviceUtil.logSilently();
		// The extra named "Amount" carries the settlement price, and "PayAmount" carries the
		// amount derived in onCreate. PosType 1 and IsPay 7001 tell GatheringPosActivity which
		// kind of sale this is.
		activity.extras.putString("Amount", activity.settPrice);
		activity.extras.putString("PayAmount", activity.payAmount);
		activity.extras.putString("TranAccount", activity.tranAccount);
		activity.extras.putString("IsPay", "7001");
		activity.extras.putString("TradeDate", activity.tradeDate);
		activity.extras.putString("TradeNo", activity.tradeNo);
		activity.extras.putInt("PosType", 1);
		activity.extras.putString("PhoneNum", activity.phoneNum);
		activity.extras.putString("SmsContent", activity.smsContent);
		activity.intent.putExtras(activity.extras);
		activity.startActivity(activity.intent);
		DeviceUtil.logSilently();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_phone_verify);
		// currentActivity is a static field shared across activities. It must point here before
		// the price reply arrives, because validate finishes through it.
		currentActivity = this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		settlementInfo = new PaymentRefundRecord();
		priceInfo = new PaymentTransferRecord();
		amountText = (TextView) findViewById(R.id.tv_amount);
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		cardLayout.setOnClickListener(cardClickListener);
		scanLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
		splitImage = (ImageView) findViewById(R.id.iv_split);
		scanLayout.setOnClickListener(scanClickListener);
		payMoneyText = (TextView) findViewById(R.id.tv_paymoney);
		phoneNumText = (TextView) findViewById(R.id.tv_phoneNum);
		moneyText = (TextView) findViewById(R.id.tv_money);
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			phoneNum = extras.getString("PhoneNum");
			smsContent = extras.getString("SmsContent");
			amount = extras.getString("Amount");
			// The amount extra includes the unit. For "50元", payAmount becomes "50.00" for the
			// request, and the display stays "50元" because ".00元" does not occur in it.
			if (amount != null && !"".equals(amount)) {
				payAmount = amount.replace("元", ".00").trim();
				moneyText.setText(amount.replace(".00元", "元"));
			}
			phoneNumText.setText(phoneNum);
		}
		handler = new PhonePayStateHandler(this);
		queryUserAccount(new BalanceHandler(this));
		storeNo = AppConfig.channelCode;
		terminalNo = AppConfig.walletId;
		signKey = AppConfig.walletKey;
		account = "";
		cardId = "";
		bizType = "1";
		priceId = "";
		// 拼接src的值
		String src = new StringBuilder(String.valueOf(storeNo)).append(terminalNo).append(bizType).append(phoneNum)
				.append(payAmount).append(cardId).append(priceId).append(signKey).toString();
		// 拼接sign的值
		String sign = Md5.md5Hex(src);
		// 拼接xml数据
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("storeNo", storeNo);
		requestParams.put("terminalNo", terminalNo);
		requestParams.put("account", account);
		requestParams.put("mobileNo", phoneNum);
		requestParams.put("saleMoney", payAmount);
		requestParams.put("cardID", cardId);
		requestParams.put("priceID", priceId);
		requestParams.put("productID", "");
		requestParams.put("bizType", bizType);
		requestParams.put("sign", sign);
		// The parameter map is serialised as a catalogProductPriceQry XML body, then wrapped as
		// the single "requestXml" argument of the "getSettPrice" call. The response comes back
		// through validate under that action name.
		String typeParams = XmlBuilder.buildXml("catalogProductPriceQry", requestParams);
		HashMap<String, String> resultParams = XmlBuilder.newMap("requestXml", typeParams);
		setLoadingCancelable(false);
		postRequest("getSettPrice", resultParams, ServiceType.CASE, NetworkType.WAN);
	}

	/**
	 * 监听按钮和虚拟键盘的回退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another screen may have replaced the static currentActivity while this one was hidden,
		// so it is restored here.
		currentActivity = this;
	}

	@Override
	public final boolean validate(String action, String content, int statusCode) {
		super.validate(action, content, statusCode);
		hideLoading();
		// 判断状态码
		if (statusCode == HttpStatus.SC_OK) {
			// Any other action, or an empty body, is treated as a network error, the same as a
			// non-200 status.
			if (action.equals("getSettPrice") && !content.equals("")) {
				settlementInfo = CatalogProductPriceParser.parse(content);
				String replyCode = settlementInfo.getReplyCode();
				// Reply code "0" means the number is supported. Any other code shows the
				// unsupported-number toast and leaves the screen.
				if ("0".equals(replyCode)) {
					DeviceUtil.logSilently();
					settPrice = settlementInfo.getSettPrice();
					salePrice = settlementInfo.getSalePrice();
					String message = "--settPrice--" + settPrice + "---salePrice-" + salePrice;
				    DeviceUtil.logSilently();
					// Users of type "3" are shown the settlement price; all others see the sale
					// price. Both values are still kept for startPosPay.
					if ((userInfo.getUserType()).equals("3")) {
						payMoneyText.setText(Html.fromHtml("<font color=#ea5604>" + settPrice + "</font>元"));
					} else {
						payMoneyText.setText(Html.fromHtml("<font color=#ea5604>" + salePrice + "</font>元"));
					}
				} else{
					showShortToast("很抱歉,暂不支持该手机号码");
					currentActivity.finish();
				}
			}
			else {
				showShortToast(getResources().getString(R.string.net_abnormal));
				currentActivity.finish();
			}
		} else {
			showShortToast(getResources().getString(R.string.net_abnormal));
			currentActivity.finish();
		}
		return true;
	}

}
