/*
 * Shows the transfer chosen on the previous screen, with the user's balance, and starts a
 * background thread. onCreate reads the six extras written by
 * TransferForeignActivity.openConfirmPage, formats the amount and balance to two decimals, and
 * creates the handler and thread, both holding this activity. queryRate builds a signed
 * transRateQuery request from amount and the user number, and leaves the service reply in
 * response.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 跨境转账 ---确认页面
 */
public class TransferForeignConfirmActivity extends BaseActivity {
	
	private TextView orgView; //汇款类型
	private TextView cardNoView; //账号
	private TextView userNameView; //用户名
	private TextView amountView; //转账金额
	TextView freeView; //手续费
	TextView totalView; //总计金额
	private TextView moneyView; //余额
	private RelativeLayout cardLayout;
	
	public TransferForeignConfirmActivity self;
	
	private Intent intent;
	private Bundle bundle;
	Handler handler;
	
	/**
	 * Only response gets the empty-string initializer; the other seven start as null until
	 * onCreate or other code assigns them.
	 */
	String useKind,amount,account,userName,cionType,remark,pendingValue,response = "";
	
	/**
	 * onCreate replaces this with the formatted balance.
	 */
	String rate = "0.00";
	
	View.OnClickListener cardClickListener = new ConfirmTransferListener(this);
	
	/**
	 * 查询转账费率，结果保存在 response
	 */
	static void queryRate(TransferForeignConfirmActivity activity) {
		// Here PackId and ReqTime share the same 14-digit timestamp, unlike the previous screen,
		// which takes PackId from the millisecond clock.
		String times = DateUtils.formatNow("yyyyMMddHHmmss");
		String packID = String.valueOf(times);
		String tremNo = AppConfig.merchantNo;
		String useNo = activity.userInfo.getUserNo();
		String key = AppConfig.merchantKey;
		// The Mac is taken over this hand-built XML plus the merchant key. Its tags and order must
		// match the pairs sent below, or the signature covers different content.
		String signbody = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<transRateQuery>")
				.append("<PackId>" + packID + "</PackId>").append("<TermNo>" + tremNo + "</TermNo>")
				.append("<UserNo>" + useNo + "</UserNo>").append("<OrderAmount>" + activity.amount + "</OrderAmount>")
				.append("<ReqTime>" + times + "</ReqTime>").append("</transRateQuery>").toString();
		LinkedHashMap<String, String> pairs = new LinkedHashMap<String, String>();
		pairs.put("PackId", packID);
		pairs.put("TermNo", tremNo);
		pairs.put("UserNo", useNo);
		pairs.put("OrderAmount", activity.amount);
		pairs.put("ReqTime", times);
		// Mac is inserted last, so it comes after the signed fields in the built XML.
		pairs.put("Mac", Md5.md5(signbody + key, "UTF-8"));
		HashMap<String, String> requestMap = XmlBuilder.newMap("data", XmlBuilder.buildXml("transRateQuery", pairs));
		// SoapClient.call returns the reply as a string, which this method waits for and stores in
		// response.
		activity.response = new SoapClient().call("transRateQuery", requestMap, ServiceType.UPMS, NetworkType.WAN);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_confirm_activity);
		self = this;
		orgView = (TextView) findViewById(R.id.tv_org);
		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		userNameView = (TextView) findViewById(R.id.tv_userName);
		amountView = (TextView) findViewById(R.id.tv_amount);
		freeView = (TextView) findViewById(R.id.tv_free);
		totalView = (TextView) findViewById(R.id.tv_total);
		moneyView = (TextView) findViewById(R.id.tv_money);
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		cardLayout.setOnClickListener(cardClickListener);
		
		// The balance is the sum of two AppConfig2 strings, and Double.parseDouble throws if
		// either is null or not a number. For 100 and 20.5 the displayed text becomes 120.50.
		double d = Double.parseDouble(AppConfig2.balance) + Double.parseDouble(AppConfig2.extraBalance);
		double v = d/1;
		rate = new DecimalFormat("0.00").format(v);
		// The match is exact and case-sensitive on CNY, HKD or USD. Any other currency leaves
		// moneyView with its layout text.
		if("CNY".equals(userInfo.getCurrency())){
			moneyView.setText(Html.fromHtml("余额<font color=#ea5604>"+rate+"</font> CNY"));
		}else if("HKD".equals(userInfo.getCurrency())){
			moneyView.setText(Html.fromHtml("余额<font color=#ea5604>"+rate+"</font> HKD"));
		}else if("USD".equals(userInfo.getCurrency())){
			moneyView.setText(Html.fromHtml("余额<font color=#ea5604>"+rate+"</font> USD"));
		}
		handler = new ConfirmBalanceHandler(this);
		
		intent = getIntent();
		bundle = intent.getExtras();
		if(bundle != null){
			useKind = bundle.getString("UseKinds");
			amount = bundle.getString("Amount");
			account = bundle.getString("Account");
			userName = bundle.getString("UserName");
			cionType = bundle.getString("CionType");
			remark = bundle.getString("Remark");
			// Amount already arrives in 0.00 form from the previous screen, so reformatting keeps
			// it: 12.50 stays 12.50. A missing Amount extra makes parseDouble throw.
			double temp = Double.parseDouble(amount);
			amount = new DecimalFormat("0.00").format(temp);
			orgView.setText(useKind);
			cardNoView.setText(account);
			userNameView.setText(userName);
			amountView.setText(amount+userInfo.getCurrency());
		}
		// Started last, after the extras are copied into fields, so the thread sees amount and the
		// other values already set.
		ConfirmBalanceThread thread = new ConfirmBalanceThread(self);
		thread.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		return false;
	}
	
}
