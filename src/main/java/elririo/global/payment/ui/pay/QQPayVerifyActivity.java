/*
 * Lets a user confirm a recharge for the account number in qqNum and then move on to POS payment.
 * onCreate shows the number and amount passed in by the caller, starts a balance query, and posts
 * an MD5-signed XML "getSettPrice" request for the chosen card and price. validate receives that
 * reply, stores the settlement and sale prices, and shows one of them based on the user type; any
 * failure shows a toast and closes the screen. The static helpers run a card-fee check for code
 * "7001" and forward the stored trade fields to GatheringPosActivity.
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
import java.util.LinkedHashMap;

/**
 * QQ充值支付验证Activity
 */
public class QQPayVerifyActivity extends BaseActivity {

	/**
	 * Set in onCreate; startPosPay uses it as the Intent context, and validate closes the screen
	 * through it.
	 */
	public static QQPayVerifyActivity instance;
	Intent intent;
	Bundle extras;
	private RelativeLayout cardLayout;
	private RelativeLayout scanLayout;
	ImageView splitImage;
	String tradeNo;
	String tranAccount;
	String tradeDate;
	private TextView qqNumText;
	private TextView moneyText;
	String qqNum;
	private String productInfo;
	String cardId;
	String priceId;
	String payAmount;
	String amount;
	private String terminalNo;
	private String storeNo;
	private String signKey;
	private String bizType;
	private TextView payMoneyText;
	TextView remarkText;
	private Handler handler;
	private PaymentRefundRecord settlementInfo;
	PaymentTransferRecord priceInfo;
	String unusedText = "";
	String settPrice;
	private String salePrice;
	private View.OnClickListener unusedClickListener = new VerifyClickListener(this);
	private View.OnClickListener cardClickListener = new PayAmountClickListener(this);// 为卡片支付注册事件监听器
	private View.OnClickListener scanClickListener = new QrScanClickListener(this);// 为扫描二维码注册事件监听器

	/**
	 * Hands the fee query result to QQPayBusinessHandler, which gets this activity so it can act
	 * on the screen's fields.
	 */
	static void checkPayBusiness(QQPayVerifyActivity activity) {
		activity.queryCardFee("7001", new QQPayBusinessHandler(activity));
	}

	/**
	 * Reads amount, tradeNo, tradeDate, cardId and priceId from the activity, so it gives useful
	 * extras only after validate and the caller's own flow have filled them in.
	 */
	static void startPosPay(QQPayVerifyActivity activity) {
		activity.intent = new Intent();
		activity.intent.setClass(instance, GatheringPosActivity.class);
		activity.extras = new Bundle();
		activity.tranAccount = activity.userInfo.getAcctId();
		activity.extras.putString("Amount", activity.amount);
		activity.extras.putString("TranAccount", activity.tranAccount);
		activity.extras.putString("IsPay", "7001");
		activity.extras.putString("TradeDate", activity.tradeDate);
		activity.extras.putString("TradeNo", activity.tradeNo);
		activity.extras.putString("PayAmount", activity.payAmount);
		activity.extras.putInt("PosType", 4);
		activity.extras.putString("QQNum", activity.qqNum);
		activity.extras.putString("CardID", activity.cardId);
		activity.extras.putString("PriceID", activity.priceId);
		activity.intent.putExtras(activity.extras);
		activity.startActivity(activity.intent);
		DeviceUtil.logSilently();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_qq_verify);
		instance = this;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		priceInfo = new PaymentTransferRecord();
		payMoneyText = (TextView) findViewById(R.id.tv_paymoney);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		scanLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
		scanLayout.setOnClickListener(scanClickListener);
		splitImage = (ImageView) findViewById(R.id.iv_split);
		cardLayout.setOnClickListener(cardClickListener);
		qqNumText = (TextView) findViewById(R.id.tv_QQNum);
		moneyText = (TextView) findViewById(R.id.tv_money);
		// 从Intent获取Extras传递的值
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			productInfo = extras.getString("ProductInfo");
			qqNum = extras.getString("QQNum");
			qqNumText.setText(qqNum);
			String[] temp;
			String delimeter = "-";
			// ProductInfo is expected as four dash-separated parts, e.g. "11-22-30-29.5" gives
			// cardId 11, priceId 22, salePrice 30, payAmount 29.5.
			temp = productInfo.split(delimeter);
			// Any other number of parts leaves all four fields null.
			if (temp.length == 4) {
				cardId = temp[0];
				priceId = temp[1];
				salePrice = temp[2];
				payAmount = temp[3];
			}
			// The check is on salePrice, but the label shows payAmount, the fourth part.
			if (salePrice != null) {
				moneyText.setText(payAmount);
			}
		}
		handler = new ProductQueryHandler(this);
		queryUserAccount(new BalanceQueryHandler(this));
		storeNo = AppConfig.channelCode;
		terminalNo = AppConfig.walletId;
		signKey = AppConfig.walletKey;
		bizType = "2";
		// 拼接src的值
		String src = new StringBuilder(String.valueOf(storeNo)).append(terminalNo).append(bizType).append(salePrice)
				.append(cardId).append(priceId).append(signKey).toString();
		// 拼接sign的值
		String sign = Md5.md5Hex(src);
		// 拼接xml数据
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		// LinkedHashMap keeps these keys in insertion order, so the XML elements come out in this
		// order.
		requestParams.put("storeNo", storeNo);
		requestParams.put("terminalNo", terminalNo);
		requestParams.put("account", "");
		requestParams.put("mobileNo", "");
		requestParams.put("saleMoney", salePrice);
		requestParams.put("cardID", cardId);
		requestParams.put("priceID", priceId);
		requestParams.put("productID", "");
		requestParams.put("bizType", bizType);
		requestParams.put("sign", sign);
		// Wraps the fields in a "catalogProductPriceQry" element, which is then sent as the single
		// "requestXml" parameter.
		String typeParams = XmlBuilder.buildXml("catalogProductPriceQry", requestParams);
		HashMap<String, String> resultParams = XmlBuilder.newMap("requestXml", typeParams);
		// Blocks the user from dismissing the loading indicator, so the screen cannot be used
		// before the settlement price arrives.
		setLoadingCancelable(false);
		// The action name "getSettPrice" is the one validate checks to pick up the reply.
		postRequest("getSettPrice", resultParams, ServiceType.CASE, NetworkType.WAN);
	}

	/**
	 * 监听按钮和虚拟键盘的回退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a held back key closes the screen, with a slide-right animation.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		// Returns false even after handling back, so the default key handling still runs as well.
		return false;
	}

	@Override
	public final boolean validate(String action, String content, int statusCode) {
		super.validate(action, content, statusCode);
		// The loading indicator is hidden for every reply, before any branch runs.
		hideLoading();
		if (statusCode == HttpStatus.SC_OK) {
			// An empty body or any other action counts as a failed price query.
			if (action.equals("getSettPrice") && !content.equals("")) {
				settlementInfo = CatalogProductPriceParser.parse(content);
				String replyCode = settlementInfo.getReplyCode();
				// Only reply code "0" is accepted. Any other code closes the screen.
				if ("0".equals(replyCode)) {
					DeviceUtil.logSilently();
					settPrice = settlementInfo.getSettPrice();
					// The sale price from the reply overwrites amount, which startPosPay later
					// sends as "Amount".
					amount = settlementInfo.getSalePrice();
					// Users of type "3" see the settlement price, and everyone else sees the sale
					// price, each in orange followed by "元".
					if ((userInfo.getUserType()).equals("3")) {
						payMoneyText.setText(Html.fromHtml("<font color=#ea5604>" + settPrice + "</font>元"));
					} else {
						payMoneyText.setText(Html.fromHtml("<font color=#ea5604>" + amount + "</font>元"));
					}
				} else {
					showShortToast("获取结算价失败");
					QQPayVerifyActivity.instance.finish();
				}
			} else {
				showShortToast("获取结算价失败");
				QQPayVerifyActivity.instance.finish();
			}
		} else {
			// A status other than 200 shows the network-error text and closes the screen.
			showShortToast(getResources().getString(R.string.net_abnormal));
			QQPayVerifyActivity.instance.finish();
		}
		return true;
	}

}
