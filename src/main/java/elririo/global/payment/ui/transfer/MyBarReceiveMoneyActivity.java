/*
 * Lists the bank accounts bound to the user's card in a BarGallery and lets the user delete or
 * edit the selected one. onCreate binds the views, attaches listener objects built with this
 * activity, shows the loading indicator and starts MyBarAccountLoadThread. The static helpers
 * build signed SOAP requests that query the bound accounts or unbind one, and each leaves the raw
 * reply in the shared response field. The static instance field and the package-visible fields are
 * the state these pieces share.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import elririo.global.payment.R;
import elririo.global.payment.adapter.BankCardAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.AccountToBankActivity;
import elririo.global.payment.util.AppState;
import app.util.DateUtils;
import elririo.global.payment.view.BarGallery;
import elririo.global.payment.view.PopMenu;
import elririo.global.payment.view.PopMenuItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MyBarReceiveMoneyActivity extends BaseActivity{
	
	public static Drawable popMenuDrawable = null;
	
	/**
	 * Points at the most recently created screen. onKeyDown and onMenuAction use it as the Context
	 * for intents and the dialog, so they rely on onCreate having run.
	 */
	public static MyBarReceiveMoneyActivity instance;
	
	BarGallery gallery;
	
	private Button manageButton, addButton;

	BankCardAdapter cardAdapter ;
	List cards;
	
	/**
	 * Field initializers run during construction, before onCreate, so this and the other listener
	 * objects already exist when onCreate attaches them; each one receives this activity.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AccountSelectItemClickListener(this);
	
	TradeRecord selectedCard;
	
	private AdapterView.OnItemSelectedListener itemSelectedListener = new AccountSelectListener(this);
	
	/**
	 * response starts as an empty string rather than null, and each request helper overwrites it.
	 * bankAccNo and bankAccName feed the unbind request, and userInfo4 is handed to the edit
	 * screen under the key UserInfo.
	 */
	String cardInfo,bankAccNo,bankAccName,response = "",userInfo4;
	
	Handler handler=new MyBarReceiveMoneyHandler(this);
	
	private View.OnClickListener addClickListener = new AddAccountClickListener(this);
	
	private View.OnClickListener manageClickListener = new ManagerButtonClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_gallery_switcher);
		// Set before any listener can fire, since onMenuAction and onKeyDown read it.
		instance=this;

		popMenuDrawable = this.getResources().getDrawable(R.drawable.menu__pop);
		gallery = (BarGallery)findViewById(R.id.gallery);
		
		gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
		manageButton = (Button)findViewById(R.id.btn_clickManager);
		addButton = (Button)findViewById(R.id.btnAdd);
		
		manageButton.setOnClickListener(manageClickListener);
		addButton.setOnClickListener(addClickListener);
		
		gallery.setOnItemClickListener(itemClickListener);
		gallery.setOnItemSelectedListener(itemSelectedListener);
		// The indicator is shown before the load thread starts, so it is already up when any
		// result arrives; the thread is given this activity and is not stored.
		showLoading();
        new MyBarAccountLoadThread(this).start();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// getRepeatCount() == 0 limits this to the first press and ignores auto-repeats from a
		// held key. Back opens AccountToBankActivity explicitly and finishes this screen, and the
		// slide-right animation is set after finish. Every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent mIntent = new Intent();
			mIntent.setClass(instance, AccountToBankActivity.class);
			startActivity(mIntent);
			finish();
			this.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		return false;
	}
	
	// Pop-up menu with delete / edit / cancel for the current card
	static void showManagerMenu(MyBarReceiveMoneyActivity activity, View view) {
		// findViewById on a View matches the view itself or any descendant, so the menu anchors to
		// the manage button whether the caller passes that button or a parent that contains it.
		View anchor = view.findViewById(R.id.btn_clickManager);
		// Three items are added in delete, edit, cancel order, and each gets its own listener
		// holding the same popMenu so that it can close the menu.
		PopMenu popMenu = new PopMenu(anchor);
		PopMenuItem deleteItem = new PopMenuItem();
		deleteItem.setText("\u5220\u9664\u5361\u7247");
		deleteItem.setDrawable(activity.getResources().getDrawable(R.drawable.login_btn));
		deleteItem.setOnClickListener(new DeleteCardMenuListener(activity, popMenu));
		popMenu.addItem(deleteItem);
		PopMenuItem editItem = new PopMenuItem();
		editItem.setText("\u7f16\u8f91\u5361\u7247");
		editItem.setDrawable(activity.getResources().getDrawable(R.drawable.login_btn));
		editItem.setOnClickListener(new EditCardMenuListener(activity, popMenu));
		popMenu.addItem(editItem);
		PopMenuItem cancelItem = new PopMenuItem();
		cancelItem.setText("\u53d6\u6d88");
		cancelItem.setDrawable(activity.getResources().getDrawable(R.drawable.login_btn));
		cancelItem.setOnClickListener(new CancelMenuListener(activity, popMenu));
		popMenu.addItem(cancelItem);
		popMenu.show();
	}
	
	/**
	 * Acts on the strings delete, edit and cancel. Any other string, including null, only reaches
	 * the final close, which runs after every branch.
	 */
	static void onMenuAction(MyBarReceiveMoneyActivity activity, PopMenu popMenu, String action) {
		if ("delete".equals(action)) {
			showTwoButtonDialog(instance, "\u786e\u5b9a\u5220\u9664\u5f53\u524d\u5361\u7247?", "\u786e\u5b9a", "\u53d6\u6d88",
					new DeleteConfirmListener(activity), new DeleteCancelListener(activity));
		} else if ("edit".equals(action)) {
			Intent intent = new Intent();
			intent.setClass(instance, EditAccountManagerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("UserInfo", activity.userInfo4);
			intent.putExtras(bundle);
			AppState.reset();
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			// finish is called on the static instance, which is the activity passed in only when
			// it is the most recently created one.
			instance.finish();
		} else if ("cancel".equals(action)) {
			popMenu.close();
		}
		popMenu.close();
	}
	
	// bindBankAcc request (tranCode 8017, action 3) for the selected account
	static void unbindAccount(MyBarReceiveMoneyActivity activity) {
		// yyyyMMddHHmmss gives 14 digits at one-second resolution. The same value is sent as both
		// trackNo and reqTime, so two calls within one second share it.
		String trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.termNo;
		String signKey = AppConfig.signKey;
		String merNo = AppConfig.merNo;
		String signSecret = AppConfig.signSecret;
		String cardNo = activity.userInfo.getCardNo();
		// This string is used only as input to the signature; the request actually sent is built
		// from the maps below. Any field changed here must change there too, with the same value
		// and order.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<bindBankAcc>")
				.append("<header>")
				.append("<tranCode>" + "8017" + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + trackNo + "</trackNo>")
				.append("<reqTime>" + trackNo + "</reqTime>").append("</header>")
				.append("<dataBody>").append("<cardNo>" + cardNo + "</cardNo>")
				.append("<bankCode>" + "" + "</bankCode>")
				.append("<bankAccType>" + "00" + "</bankAccType>")
				.append("<bankAccProp>" + "0" + "</bankAccProp>")
				.append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
				.append("<bankAccName>" + activity.bankAccName + "</bankAccName>")
				.append("<idType>" + "" + "</idType>")
				.append("<idNo>" + "" + "</idNo>")
				.append("<mobNo>" + "" + "</mobNo>")
				.append("<signFlag>" + "" + "</signFlag>")
				.append("<action>" + "3" + "</action>").append("</dataBody>")
				.append("</bindBankAcc>").toString();
		// The signature is the MD5 of the XML text followed by signSecret and then signKey, in
		// UTF-8. It goes into the header map but is not part of the signed text.
		String sign = Md5.md5(xml + signSecret + signKey, "UTF-8");
		// LinkedHashMap keeps insertion order, so entries are put in the same order as the
		// elements of the signed string.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", "8017");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", trackNo);
		header.put("reqTime", trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("cardNo", cardNo);
		body.put("bankCode", "");
		body.put("bankAccType", "00");
		body.put("bankAccProp", "0");
		body.put("bankAccNo", activity.bankAccNo);
		body.put("bankAccName", activity.bankAccName);
		body.put("idType", "");
		body.put("idNo", "");
		body.put("mobNo", "");
		body.put("signFlag", "");
		body.put("action", "3");
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", body);
		// The nested maps become a bindBankAcc XML document, passed as the single SOAP argument
		// arg0.
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("bindBankAcc", request));
		activity.response = new SoapClient()
				.call("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	// epayQueryBind request (tranCode 8005) listing the accounts bound to the card
	static void queryBoundAccounts(MyBarReceiveMoneyActivity activity) {
		String trackNo = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.termNo;
		String signKey = AppConfig.signKey;
		String merNo = AppConfig.merNo;
		String signSecret = AppConfig.signSecret;
		String cardNo = activity.userInfo.getCardNo();
		// Uses the same signing scheme as unbindAccount. qryType and hideAccFlag are 0 and the
		// other body fields are empty, matching the map entries below.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayQueryBind>")
				.append("<header>")
				.append("<tranCode>" + "8005" + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + merNo + "</merNo>")
				.append("<trackNo>" + trackNo + "</trackNo>")
				.append("<reqTime>" + trackNo + "</reqTime>").append("</header>")
				.append("<dataBody>").append("<cardNo>" + cardNo + "</cardNo>")
				.append("<userNo></userNo>").append("<bankAccNo></bankAccNo>")
				.append("<qryType>" + "0" + "</qryType>")
				.append("<isSign></isSign>").append("<preAmount></preAmount>").append("<preTranCode></preTranCode>")
				.append("<hideAccFlag>" + "0" + "</hideAccFlag>")
				.append("</dataBody>").append("</epayQueryBind>").toString();
		String sign = Md5.md5(xml + signSecret + signKey, "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", "8005");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", trackNo);
		header.put("reqTime", trackNo);
		header.put("sign", sign);
		LinkedHashMap body = new LinkedHashMap<>();
		body.put("cardNo", cardNo);
		body.put("userNo", "");
		body.put("bankAccNo", "");
		body.put("qryType", "0");
		body.put("isSign", "");
		body.put("preAmount", "");
		body.put("preTranCode", "");
		body.put("hideAccFlag", "0");
		LinkedHashMap request = new LinkedHashMap<>();
		request.put("header", header);
		request.put("dataBody", body);
		HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("epayQueryBind", request));
		// The SOAP method is qryBindAccInfo, while the XML root is epayQueryBind.
		activity.response = new SoapClient()
				.call("qryBindAccInfo", params, ServiceType.BANK, NetworkType.WAN);
	}
	
	static void deleteSelectedCard(MyBarReceiveMoneyActivity activity) {
		// Loading is shown before DeleteCardThread starts, so the indicator is up before any
		// result can come back.
		activity.showLoading();
		new DeleteCardThread(activity).start();
	}
}
