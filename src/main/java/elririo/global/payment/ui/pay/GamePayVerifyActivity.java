/*
 * Shows a game-card purchase for confirmation and fetches its settlement price from the server
 * before the user goes on. onCreate fills fields and labels from the extras, starts an
 * account-balance query, and posts a signed "getSettPrice" catalog price request. The reply comes
 * back through validate, which updates the price shown or closes the screen. The click listeners
 * call back into the three start methods. These forward the collected fields either to the
 * pay-password screen or to the POS gathering screen, or start a card-fee check under code "7001".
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

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentRefundRecord;
import elririo.global.payment.model.PaymentTransferRecord;
import elririo.global.payment.parse.CatalogProductPriceParser;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.pay.response.DirectCharge;
import elririo.global.payment.ui.quickpay.GatheringPosActivity;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class GamePayVerifyActivity extends BaseActivity {
	/**
	 * Static reference to the most recently created instance, set in onCreate. validate and
	 * startGatheringPos use it as the context to finish or to launch from.
	 */
	public static GamePayVerifyActivity instance;
	private TextView payAmountView, gameNameView, faceView, accountView;
	private RelativeLayout cardLayout, zxingLayout;
	private PaymentRefundRecord queryResult;
	String oldAccount, cardId, gameName, amount, area, statPrice, priceId,
			account, salePrice, settPrice, extra, reference, tradeNo,
			tradeDate;

	private String storeNo, bizType, terminalNo, key;

	ImageView splitView;

	TextView amountView;

	Intent intent;

	Bundle extras;
	
	PaymentTransferRecord model;

	String tranAccount, operator, server;

	String emptyText = "";

	private Handler handler;

	private View.OnClickListener cancelListener = new GamePayVerifySubmitListener(
			this);

	private View.OnClickListener cardListener = new GamePayBalanceCheckListener(this);

	private View.OnClickListener zxingListener = new QueryCodeClickListener(this);

	DirectCharge request;

	/**
	 * Uses the same "7001" code that startGatheringPos sends as IsPay.
	 */
	void startGamePayCheck() {
		queryCardFee("7001", new GamePayCheckHandler(this));
	}

	/**
	 * The bundle keys must match the ones GamePayConfirmCodeActivity.onCreate reads: server goes
	 * out as "serverName" and area as "areaName". account here holds AppConfig.channelCode from
	 * onCreate, while oldAccount carries the account received under "Account".
	 */
	void startConfirmCode() {
		Intent confirmIntent = new Intent(this, GamePayConfirmCodeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("salePrice", salePrice);
		bundle.putString("serverName", server);
		bundle.putString("account", account);
		bundle.putString("areaName", area);
		bundle.putString("cardId", cardId);
		bundle.putString("priceId", priceId);
		bundle.putString("statPrice", statPrice);
		bundle.putString("amount", amount);
		bundle.putString("gameName", gameName);
		bundle.putString("settPrice", settPrice);
		bundle.putString("oldAccount", oldAccount);
		bundle.putString("operator", operator);
		confirmIntent.putExtras(bundle);
		startActivity(confirmIntent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Relies on instance, so it can only run after onCreate. Amount is the settled salePrice,
	 * PayAmount is the face text, and PosType is fixed at 2.
	 */
	void startGatheringPos() {
		intent = new Intent();
		intent.setClass(instance, GatheringPosActivity.class);
		extras = new Bundle();
		tranAccount = userInfo.getAcctId();
		extras.putString("Amount", salePrice);
		extras.putString("TranAccount", tranAccount);
		extras.putString("IsPay", "7001");
		extras.putString("TradeDate", tradeDate);
		extras.putString("TradeNo", tradeNo);
		extras.putString("PayAmount", amount);
		extras.putInt("PosType", 2);
		extras.putString("GameName", gameName);
		extras.putString("AreaName", area);
		extras.putString("CardId", cardId);
		extras.putString("PriceId", priceId);
		extras.putString("Account", oldAccount);
		intent.putExtras(extras);
		startActivity(intent);
		DeviceUtil.logSilently();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Each reply hides the loading indicator first. Only a non-empty "getSettPrice" reply with
	 * reply code "0" keeps the screen open. Every other outcome (non-200 status, another action,
	 * empty body, other reply code) shows a toast and finishes. The method returns true in all
	 * cases.
	 */
	@Override
	public final boolean validate(String action, String result, int errorCode) {
		super.validate(action, result, errorCode);

		hideLoading();
		if (errorCode == 200) { // 判断网络通讯是否正常
			if (action.equals("getSettPrice") && !result.equals("")) {
				queryResult = CatalogProductPriceParser.parse(result);
				if ("0".equals(queryResult.getReplyCode())) {

					DeviceUtil.logSilently();

					// Both prices are overwritten here, so later calls to startConfirmCode and
					// startGatheringPos forward the server values rather than the extras.
					settPrice = queryResult.getSettPrice();
					salePrice = queryResult.getSalePrice();
					// User type "3" is shown the settlement price; every other type sees the sale
					// price. For example, settPrice "9.5" shows as "9.5元" in the highlight colour.
					if (userInfo.getUserType().equals("3")) {
						payAmountView.setText(Html.fromHtml("<font color=#ea5604>"
								+ settPrice + "</font>元"));
					}else{
						payAmountView.setText(Html.fromHtml("<font color=#ea5604>"
								+ salePrice + "</font>元"));
					}

				} else {
					showShortToast("获取结算价失败");
					instance.finish();
				}
			} else {
				showShortToast("获取结算价失败");
				instance.finish();
			}
		} else {
			showShortToast(getResources()
					.getString(R.string.net_abnormal));
			instance.finish();
		}

		return true;
	}

	/**
	 * The order matters. instance and the views must exist before the extras fill them, and the
	 * signed request must be built from statPrice, cardId and priceId after those are read.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_game_verify);
		instance = this;

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		request = new DirectCharge();
		queryResult = new PaymentRefundRecord();
		model = new PaymentTransferRecord();
		intent = this.getIntent();
		extras = intent.getExtras();
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		zxingLayout = (RelativeLayout) findViewById(R.id.rl_zxing);

		zxingLayout.setOnClickListener(zxingListener);
		cardLayout.setOnClickListener(cardListener);
		accountView = ((TextView) findViewById(R.id.tv_accountNum));
		amountView = ((TextView) findViewById(R.id.tv_amount));
		faceView = ((TextView) findViewById(R.id.tv_face));
		gameNameView = ((TextView) findViewById(R.id.tv_gamename));
		splitView = ((ImageView) findViewById(R.id.iv_split));
		payAmountView = (TextView) findViewById(R.id.tv_payamount);

		if (extras != null) {
			cardId = extras.getString("CardID");
			gameName = extras.getString("GameName");
			amount = extras.getString("Text");
			gameNameView.setText(gameName);
			faceView.setText(amount);
			statPrice = extras.getString("FaceSize");
			// Shows the face price until the settlement reply replaces it.
			payAmountView.setText(statPrice + "元");
			priceId = extras.getString("PriceId");
			oldAccount = extras.getString("Account");
			accountView.setText(oldAccount);
			area = extras.getString("Area");
			server = extras.getString("Server");

		}

		handler = new PayResultHandler2(GamePayVerifyActivity.this);
		// This balance query runs alongside the price request; its reply goes to
		// BalanceQueryHandler3.
		queryUserAccount(new BalanceQueryHandler3(GamePayVerifyActivity.this));
		storeNo = AppConfig.channelCode;
		terminalNo = AppConfig.walletId;
		key = AppConfig.walletKey;
		// account is the channel code rather than the player account; it is later forwarded as
		// "account" to the confirm screen.
		account = AppConfig.channelCode;

		bizType = "2";
		// The hex MD5 covers only storeNo, terminalNo, bizType, statPrice, cardId, priceId and
		// key, in that order. The empty account, mobileNo and productID fields are not signed.
		String sign = Md5.md5Hex(storeNo + terminalNo
				+ bizType + statPrice
				+ cardId + priceId
				 + key);
		
		LinkedHashMap<String, String> reqdata = new LinkedHashMap<String, String>();
		reqdata.put("storeNo", storeNo);
		reqdata.put("terminalNo", terminalNo);

		reqdata.put("account", "");

		reqdata.put("mobileNo", "");
		reqdata.put("saleMoney", statPrice);
		reqdata.put("cardID", cardId);
		reqdata.put("priceID", priceId);
		reqdata.put("productID", "");
		reqdata.put("bizType", bizType);
		reqdata.put("sign", sign);

		HashMap<String, String> request = XmlBuilder.newMap(
				"requestXml", XmlBuilder.buildXml("catalogProductPriceQry",
						reqdata));

		setLoadingCancelable(false);
		// The action name "getSettPrice" must match the check in validate, or the reply is treated
		// as a failure.
		postRequest("getSettPrice", request, ServiceType.CASE, NetworkType.WAN);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes with a right-slide animation. The method returns false for every key, so the
		// event is always reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 结束Activity&从栈中移除该Activity
			GamePayVerifyActivity.this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}

		return false;

	}
}
