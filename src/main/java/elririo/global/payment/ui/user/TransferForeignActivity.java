/*
 * Collects a cross-border transfer from the user and hands it to the confirmation screen. onCreate
 * binds the views, fills the remittance-type and currency spinners from string arrays and attaches
 * the listeners. onResume takes the chosen payee's card number and name from the launching intent,
 * and onItemSelected records the spinner choices in useKind and cionType. queryRate, submitSignup
 * and queryTransfer each build a keyed request and pass it, with a callback or handler object, to
 * the network layer. The amount, userName, useKind, cionType and remark fields are shared state
 * that openConfirmPage copies into the Intent extras for TransferForeignConfirmActivity.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.adapter.BankSpinnerAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 跨境转账
 */
public class TransferForeignActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{
	
	EditText amountInput; //转账金额
	EditText accountInput; //银行账户
	/**
	 * Display only: its hint is 0.00 plus the user's currency, and queryRate blanks it when the
	 * amount is empty or not a number.
	 */
	TextView freeNameView;
	EditText remarkInput; //备注
	private TextView poundageView; //跨境费率
	private TextView remarkView;
	private Spinner typeSpinner ,cionSpinner; 
	private Button submitButton; //提交
	/**
	 * cionTypes and cionIdTypes are parallel arrays. Entry i of cionIdTypes becomes the key of the
	 * option labelled by entry i of cionTypes, so cionIdTypes must be at least as long as
	 * cionTypes.
	 */
	private String[] remitTypes,cionTypes,cionIdTypes;
	
	/**
	 * Only pendingText gets the empty-string initializer. The other five start as null and stay
	 * null until assigned, so openConfirmPage passes nulls for any that are still unset.
	 */
	String userName,amount,account,remark,useKind,cionType,pendingText = "";
	CheckBox yueduCheck;
	
	/**
	 * Set to this in onCreate and used wherever the activity is handed out as a context or owner.
	 */
	public TransferForeignActivity self;
	
	/**
	 * Field initializers run before onCreate, so these listeners receive the instance before any
	 * view is bound. onCreate later puts submitListener on the account field and queryListener on
	 * the submit button.
	 */
	View.OnClickListener submitListener = new ForeignListClickListener(this);;
	View.OnClickListener queryListener = new ForeignSubmitClickListener(this);
	
	/**
	 * 跳转到跨境转账确认页面
	 */
	static void openConfirmPage(TransferForeignActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity.self, TransferForeignConfirmActivity.class);
		// The six shared fields go into extras under the keys that the confirm page's onCreate
		// reads back, so the key names on both sides must stay identical.
		Bundle bundle = new Bundle();
		bundle.putString("UseKinds", activity.useKind);
		bundle.putString("Amount", activity.amount);
		bundle.putString("Account", activity.account);
		bundle.putString("UserName", activity.userName);
		bundle.putString("CionType", activity.cionType);
		bundle.putString("Remark", activity.remark);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// The slide-left pair here matches the slide-right pair played when the confirm page's
		// back key finishes it.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * 按转账金额查询费率
	 */
	protected final void queryRate() {
		// Empty input clears the fee view and sends no request. Non-numeric input such as 12a also
		// clears it and returns early, leaving amount at its previous value.
		String inputAmount = amountInput.getText().toString().trim();
		if(CardTextUtil.isEmpty(inputAmount)) {
			freeNameView.setText("");
		}else {
			double temp;
			try {
				temp = Double.parseDouble(inputAmount);
			} catch (NumberFormatException e) {
				freeNameView.setText("");
				return;
			}
			// Normalises to two decimals before sending, so input 12.5 is sent as 12.50. The same
			// string is later passed to the confirm page.
			amount = new DecimalFormat("0.00").format(temp);
			LinkedHashMap<String,String> pairs = new LinkedHashMap<String,String>();
			pairs.put("userNo", userInfo.getUserNo());
			pairs.put("amount", amount);
			// The reply is handled by TransferForeignBalanceCallback, which holds this activity.
			CardApiRequests.queryTransRate(pairs, new TransferForeignBalanceCallback(this));
		}
	}
	
	/**
	 * 跨境签约开通
	 */
	protected final void submitSignup() {
		// The timestamp is 14 digits, running from year to seconds. The whole method does nothing
		// when userInfo is null.
		String times = DateUtils.formatNow("yyyyMMddHHmmss");
		if(userInfo != null){
			String useNo = userInfo.getUserNo();
			String tremNo = AppConfig.merchantNo;
			String key = AppConfig.merchantKey;
			// PackId comes from the millisecond clock, while ReqTime uses the formatted timestamp.
			String packID = String.valueOf(System.currentTimeMillis());
			
			LinkedHashMap<String,String> pairs = new LinkedHashMap<String,String>();
			pairs.put("PackId", packID);
			pairs.put("TermNo", tremNo);
			pairs.put("UserNo", useNo);
			pairs.put("Pwd", "");
			pairs.put("TransGrade", "");
			pairs.put("AnnualFee", "");
			pairs.put("Rate", "");
			pairs.put("LimitFee", "");
			pairs.put("LimitFeeDay", "");
			pairs.put("LimitFeeMonth", "");
			pairs.put("FreeTradeFee", "");
			pairs.put("SmsType", "");
			pairs.put("ReqTime", times);
			
			// The Mac is an MD5 over the XML of every field so far plus the merchant key. It must
			// be computed before Mac is put into pairs. The sent XML is then rebuilt, so Mac comes
			// last in the LinkedHashMap's insertion order.
			String signbody = XmlBuilder.buildXml("transExchangeSignup", pairs);
			String sign = Md5.md5(signbody+key,"UTF-8");
			pairs.put("Mac", sign);
			OpenForeignServiceHandler handler = new OpenForeignServiceHandler(this);
			HashMap<String, String> requestMap = XmlBuilder.newMap("data",XmlBuilder.buildXml("transExchangeSignup", pairs));
			// The handler object receives the outcome, and the Chinese text is passed to the task
			// as its waiting message.
			SoapTask task = new SoapTask("transExchangeSignup", requestMap, ServiceType.UPMS, NetworkType.WAN, this.self, handler , "正在开通跨境业务...请稍候",true);
	    	task.execute();
			
		}
	}
	
	/**
	 * 查询跨境业务
	 */
	protected final void queryTransfer() {
		// Uses the same signing scheme as submitSignup but with only the four identifying fields.
		// It is likewise skipped when userInfo is null.
		String times = DateUtils.formatNow("yyyyMMddHHmmss");
		if(userInfo != null){
			String useNo = userInfo.getUserNo();
			String tremNo = AppConfig.merchantNo;
			String key = AppConfig.merchantKey;
			String packID = String.valueOf(System.currentTimeMillis());
			
			LinkedHashMap<String,String> pairs = new LinkedHashMap<String,String>();
			pairs.put("PackId", packID);
			pairs.put("TermNo", tremNo);
			pairs.put("UserNo", useNo);
			pairs.put("ReqTime", times);
			
			String signbody = XmlBuilder.buildXml("transExchangeQuery", pairs);
			String sign = Md5.md5(signbody+key,"UTF-8");
			pairs.put("Mac", sign);
			// The reply goes to OpenForeignConfirmHandler rather than to the signup handler.
			OpenForeignConfirmHandler handler = new OpenForeignConfirmHandler(this);
			HashMap<String, String> requestMap = XmlBuilder.newMap("data",XmlBuilder.buildXml("transExchangeQuery", pairs));
			SoapTask task = new SoapTask("transExchangeQuery", requestMap, ServiceType.UPMS, NetworkType.WAN, this.self, handler , "正在查询跨境业务...请稍候",true);
	    	task.execute();
		}
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_foregn_activity);
		self = this;
		amountInput = (EditText) findViewById(R.id.et_Amount);
		addLengthWatcher(amountInput);
		freeNameView = (TextView) findViewById(R.id.et_freeName);
		freeNameView.setHint("0.00 "+userInfo.getCurrency());
		poundageView = (TextView) findViewById(R.id.tv_poundage);
		// Matching ignores case: rmb and cny both pick poundage_rmb, usd and hkd pick their own
		// strings, and any other currency keeps poundage_default. A null currency leaves the
		// layout's text.
		if(userInfo.getCurrency()!= null){
			String bp = userInfo.getCurrency();
			if(bp != null){
				String defaultString = getString(R.string.poundage_default);
				if(bp.equalsIgnoreCase("rmb") || bp.equalsIgnoreCase("cny")){
					defaultString = getString(R.string.poundage_rmb);
				}else if(bp.equalsIgnoreCase("usd")){
					defaultString = getString(R.string.poundage_usd);
				}else if(bp.equalsIgnoreCase("hkd")){
					defaultString = getString(R.string.poundage_hkd);
				}
				poundageView.setText(defaultString);
			}
		}
		accountInput = (EditText) findViewById(R.id.et_account);
		remarkInput = (EditText) findViewById(R.id.et_remark);
		yueduCheck = (CheckBox) findViewById(R.id.cb_yuedu);
		typeSpinner = (Spinner) findViewById(R.id.sp_type);
		cionSpinner = (Spinner) findViewById(R.id.sp_cion);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		remarkView.setOnClickListener(new ForeignCreditLicenceListener(self));
		
		typeSpinner.setOnItemSelectedListener(this);
		cionSpinner.setOnItemSelectedListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		Resources mres = getResources();
		remitTypes = mres.getStringArray(R.array.remit_type);
		cionTypes = mres.getStringArray(R.array.cion_type);
		cionIdTypes = mres.getStringArray(R.array.cionId_type);
		
		
		List<PaymentKeyValue> remitList = new ArrayList<PaymentKeyValue>();
		List<PaymentKeyValue> cionList = new ArrayList<PaymentKeyValue>();
		
		// Remit options carry a display value but no key, so onItemSelected takes useKind from the
		// item's string form.
		int length = this.remitTypes.length;
		for (int i = 0; i < length; i++) {
			PaymentKeyValue m = new PaymentKeyValue();
			String name = this.remitTypes[i];
			m.setValue(name);
			remitList.add(m);
		}
		
		int cion_length = this.cionTypes.length;
		// For index i the option's key is cionIdTypes[i] and its label is cionTypes[i].
		// onItemSelected stores that key in cionType.
		for (int i = 0; i < cion_length; i++) {
			PaymentKeyValue m = new PaymentKeyValue();
			String cionname = this.cionTypes[i];
			String cionId = this.cionIdTypes[i];
			m.setKey(cionId);
			m.setValue(cionname);
			cionList.add(m);
		}
		
		BankSpinnerAdapter remitAdapter = new BankSpinnerAdapter(this, remitList);
		BankSpinnerAdapter cionAdapter = new BankSpinnerAdapter(this, cionList);
		typeSpinner.setAdapter(remitAdapter);
		cionSpinner.setAdapter(cionAdapter);
		accountInput.setOnClickListener(submitListener);
		submitButton.setOnClickListener(queryListener);
		// The amount field has three hooks: losing focus, text changes and the editor action key.
		// Each hook is an object holding this activity.
		amountInput.setOnFocusChangeListener(new FocusLossListener(self));
		amountInput.addTextChangedListener(new ValidateTextWatcher(self));
		amountInput.setOnEditorActionListener(new EditorActionListener(self));
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// The extras are read on every resume, so each return to the foreground resets the account
		// field to the CardNo extra, overwriting anything typed.
		Bundle bundle = intent.getExtras(); //获取上一页面传递的参数
		if(bundle != null){
			String account = bundle.getString("CardNo");
			userName = bundle.getString("freeName");
			accountInput.setText(account);
			// A missing freeName only triggers a warning. userName stays null or empty and the
			// page remains usable.
			if(CardTextUtil.isEmpty(userName)){
				showShortToast("账户信息不完整，请重新选择");
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the activity moves focus onto freeNameView. If the amount field had
		// focus, this takes it away and fires that field's focus-change listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			freeNameView.setFocusable(true);
			freeNameView.setFocusableInTouchMode(true);
			freeNameView.requestFocus();
			freeNameView.requestFocusFromTouch();
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position,
			long id) {
		// Both spinners share this listener, so the view id decides which field is updated.
		switch (parent.getId()) {
		case R.id.sp_type:
			useKind = typeSpinner.getSelectedItem().toString();
			break;
		case R.id.sp_cion:
			PaymentKeyValue selectedData = (PaymentKeyValue) cionSpinner.getItemAtPosition(position);
			// A null item leaves cionType unchanged.
			if (selectedData != null) {
				cionType = selectedData.getKey();
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen with the slide-right animation; repeats
		// and other keys do nothing. The method returns false in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
		}
		return false;
	}
	

}
