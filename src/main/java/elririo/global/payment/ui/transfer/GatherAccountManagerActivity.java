/*
 * Lists the user's bound receiving bank accounts as rows and sends the query and removal requests
 * behind them. onCreate shows the loading view and starts GatherAccountLoadThread.
 * requestBindAccounts sends epayQueryBind with tranCode 8005, and requestUnbindAccount sends
 * bindBankAcc with action 3 for pendingAccountNo. Both request methods overwrite the same activity
 * fields and leave the raw SOAP reply in response, so one request's values replace the other's.
 * addAccountItem appends to contentLayout a row whose tag carries the account number, and all rows
 * share the listeners created with this activity.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class GatherAccountManagerActivity extends BaseActivity
{
	private Button addButton;
	View rootView;
	LinearLayout contentLayout;
	
	public GatherAccountManagerActivity self;

	/**
	 * Holds the raw SOAP reply of the latest request method; it starts empty.
	 */
	String response = "";
	String cardNo, bankAccNo, action, hideAccFlag, signFlag, preTranCode;
	String mobNo, cardNoQuery, userNo, tranCode, signKey;
	String merNo, idType, idNo, preAmount, termNo;
	/**
	 * pendingAccountNo and holderName are only read here, by requestUnbindAccount; their values
	 * come from outside this class.
	 */
	String holderName, bankCode, pendingAccountNo, isSign, accountFlag;
	String bankAccName, bankAccType, bankAccProp, qryType, remarkInput;
	String encryptKey, trackNo, accountNoInput;
	
	Handler handler = new GatherAccountHandler(this);
	
	/**
	 * The three listeners are created when the activity object is constructed, before onCreate.
	 * Every row built by addAccountItem shares the item click and long-click listeners.
	 */
	View.OnLongClickListener itemLongClickListener = new GatherAccountLongClickListener(this);	
	View.OnClickListener itemClickListener = new GatherEditAccountClickListener(this);		
	View.OnClickListener addClickListener = new GatherAddClickListener(this);
	
	// adds one account row; the account number is kept as the row's tag
	static void addAccountItem(GatherAccountManagerActivity activity, String text, String accountNo)
	{
		LinearLayout layout = new LinearLayout(activity.self);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins and padding here are raw pixels, so the 21 top margin and 12 left padding are
		// not scaled by screen density.
		params.setMargins(0, 21, 0, 0);
		layout.setTag(accountNo);
		layout.setLayoutParams(params);
		layout.setOnClickListener(activity.itemClickListener);
		layout.setOnLongClickListener(activity.itemLongClickListener);
		layout.setBackgroundResource(R.drawable.more_box_2);
		TextView textView = new TextView(activity.self);
		textView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// Every row's TextView gets the same id. A lookup by tv_remark must therefore start from
		// the row; starting from contentLayout returns the first match found.
		textView.setId(R.id.tv_remark);
		textView.setPadding(12, 0, 0, 0);
		// setTextSize(float) uses scaled pixels, so the size 16 follows the user's font-size
		// setting.
		textView.setTextSize(16.0F);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);
		layout.addView(textView);
		activity.contentLayout.addView(layout);
	}
	
	/**
	 * Shows the loading view, then hands this activity to GatherAccountUnbindThread.
	 */
	static void startUnbind(GatherAccountManagerActivity activity)
	{
		activity.showLoading();
		new GatherAccountUnbindThread(activity).start();
	}
	
	/**
	 * Builds the bindBankAcc request with action 3 from pendingAccountNo and holderName. It waits
	 * until SoapClient.call returns and then stores the reply.
	 */
	static void requestUnbindAccount(GatherAccountManagerActivity activity)
	{
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8017";
		activity.termNo = AppConfig.termNo;
		activity.encryptKey = AppConfig.encryptKey;
		activity.merNo = AppConfig.merNo;
		activity.signKey = AppConfig.signKey;
		activity.cardNo = activity.userInfo.getCardNo();
		activity.bankAccType = "00";
		activity.bankAccProp = "0";
		// A null account number or name becomes "", so the signed XML and the map never carry the
		// text null.
		if (activity.pendingAccountNo == null)
		{
			activity.bankAccNo = "";
		}
		else
		{
			activity.bankAccNo = activity.pendingAccountNo;
		}
		if (activity.holderName == null)
		{
			activity.bankAccName = "";
		}
		else
		{
			activity.bankAccName = activity.holderName;
		}
		activity.idType = "";
		activity.idNo = "";
		activity.mobNo = "";
		activity.signFlag = "";
		activity.action = "3";
		activity.bankCode = "";
		// The signature covers this string, while the request is built from the maps below, so
		// both have to list the same fields with the same values.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNo + "</cardNo>")
				.append("<bankCode>" + activity.bankCode + "</bankCode>")
				.append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
				.append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>")
				.append("<idType>" + activity.idType + "</idType>")
				.append("<idNo>" + activity.idNo + "</idNo>").append("<mobNo>" + activity.mobNo + "</mobNo>")
				.append("<signFlag>" + activity.signFlag + "</signFlag>").append("<action>" + activity.action + "</action>")
				.append("</dataBody>").append("</bindBankAcc>").toString();
		// the signature covers the request XML followed by both keys
		String sign = Md5.md5(new StringBuilder(String.valueOf(xml)).append(activity.signKey)
				.append(activity.encryptKey).toString(), "UTF-8");
		// Header entries follow the signed header's order, with sign added last.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("cardNo", activity.cardNo);
		body.put("bankCode", activity.bankCode);
		body.put("bankAccType", activity.bankAccType);
		body.put("bankAccProp", activity.bankAccProp);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("bankAccName", activity.bankAccName);
		body.put("idType", activity.idType);
		body.put("idNo", activity.idNo);
		body.put("mobNo", activity.mobNo);
		body.put("signFlag", activity.signFlag);
		body.put("action", activity.action);
		LinkedHashMap data = new LinkedHashMap<>();
		data.put("header", header);
		data.put("dataBody", body);
		HashMap request = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("bindBankAcc", data));
		activity.response = new SoapClient()
				.call("bindBankAcc", request, ServiceType.BANK, NetworkType.WAN);
	}
	
	/**
	 * Queries the accounts bound to the user's card with qryType 0 and hideAccFlag 0. It resets
	 * bankAccNo to empty, replacing any value requestUnbindAccount left there.
	 */
	static void requestBindAccounts(GatherAccountManagerActivity activity)
	{
		activity.trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.tranCode = "8005";
		activity.termNo = AppConfig.termNo;
		activity.encryptKey = AppConfig.encryptKey;
		activity.merNo = AppConfig.merNo;
		activity.signKey = AppConfig.signKey;
		activity.cardNoQuery = activity.userInfo.getCardNo();
		activity.userNo = "";
		activity.bankAccNo = "";
		activity.qryType = "0";
		activity.isSign = "";
		activity.preAmount = "";
		activity.preTranCode = "";
		activity.hideAccFlag = "0";
		// Here the empty fields are written as literal empty elements rather than taken from the
		// fields. This matches the map only while those fields stay empty.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayQueryBind>")
				.append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
				.append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
				.append("<trackNo>" + activity.trackNo + "</trackNo>").append("<reqTime>" + activity.trackNo + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<cardNo>" + activity.cardNoQuery + "</cardNo>")
				.append("<userNo></userNo>").append("<bankAccNo></bankAccNo>")
				.append("<qryType>" + activity.qryType + "</qryType>").append("<isSign></isSign>")
				.append("<preAmount></preAmount>").append("<preTranCode></preTranCode>")
				.append("<hideAccFlag>" + activity.hideAccFlag + "</hideAccFlag>").append("</dataBody>")
				.append("</epayQueryBind>").toString();
		String sign = Md5.md5(new StringBuilder(String.valueOf(xml)).append(activity.signKey)
				.append(activity.encryptKey).toString(), "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", activity.tranCode);
		header.put("termNo", activity.termNo);
		header.put("merNo", activity.merNo);
		header.put("trackNo", activity.trackNo);
		header.put("reqTime", activity.trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("cardNo", activity.cardNoQuery);
		body.put("userNo", activity.userNo);
		body.put("bankAccNo", activity.bankAccNo);
		body.put("qryType", activity.qryType);
		body.put("isSign", activity.isSign);
		body.put("preAmount", activity.preAmount);
		body.put("preTranCode", activity.preTranCode);
		body.put("hideAccFlag", activity.hideAccFlag);
		LinkedHashMap data = new LinkedHashMap<>();
		data.put("header", header);
		data.put("dataBody", body);
		// The operation name qryBindAccInfo differs from the epayQueryBind root element carried in
		// arg0.
		HashMap request = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("epayQueryBind", data));
		activity.response = new SoapClient()
				.call("qryBindAccInfo", request, ServiceType.BANK, NetworkType.WAN);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_manager);
		self = this;

		addButton = (Button)this.findViewById(R.id.btnAdd);		
		addButton.setOnClickListener(addClickListener);
		contentLayout = (LinearLayout)this.findViewById(R.id.lly_content);		
		
		// contentLayout is already assigned when the load thread starts, since addAccountItem
		// appends rows to it.
		showLoading();		
		GatherAccountLoadThread thread = new GatherAccountLoadThread(this);
		thread.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back-key event closes the screen, with the slide-right animation. False
		// is returned for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			finish();			
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
