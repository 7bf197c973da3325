/*
 * Runs a card-payment login screen. onResume binds the views and listeners, loads saved accounts
 * from the local database into a dropdown, builds a version-tagged custom field, and then either
 * logs a staff card in straight away from a saved session or pre-fills the card number, starts a
 * barcode image download and fills the card gallery. Two login paths build signed XML requests:
 * buildLoginRequest sends an account with a password hash, and buildVcnLoginRequest sends a card
 * number with either a hashed operation password or an expiry date and verify code, chosen by
 * loginType. Listener and callback classes reach back into the activity through the static helpers
 * and package-visible fields, and fetchBarcode reports to the handler through message codes.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;
import elririo.global.payment.util.ListViewUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.Rotate3dAnimation;
import elririo.global.payment.view.BarGallery;
import elririo.global.payment.request.XmlBuilder;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import app.bank.request.CardApiRequests;

public class LoginActivity extends BaseActivity {
	static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	private ImageView cardSwitchImage;
	ImageView clearImage, zxingImage, mobileImage, zxingIcon;
	BarGallery gallery;
	EditText numberInput, safeCodeInput, validateInput;
	EditPasswd passwordInput;
	ListView accountList;
	TextView userText, vcnCardText, phoneNumText, findPwdText;
	public TextView activateGiftCardText;
	/**
	 * mobileNo and secondaryNo start as empty strings, so loadCardGallery can build cards before
	 * refreshAccountList fills them from the newest saved PhoneNum.
	 */
	String pendingMobile, requestXml, mobileNo = "", secondaryNo = "", deviceId;
	private SimpleAdapter accountAdapter;
	List<Map> accountRecords;
	private LinearLayout contentLayout;
	LinearLayout mobileLayout, vcnLoginLayout, zxingContainer;
	RelativeLayout zxingLayout;
	private Button loginButton, registerButton;
	private String customField;
	private elririo.global.payment.adapter.LoginCardAdapter cardAdapter;
	int counter;
	String cardNo = "";
	/**
	 * Static, so it outlives a single instance; it is set only when the screen is opened for a
	 * staff card.
	 */
	private static String cardId;
	private List cardItems = new ArrayList();
	com.tools.widget.datetimepicker.DateWheelPicker datePicker;
	LoginActivity context;
	Handler handler;
	Bitmap barcodeBitmap = null;
	private View.OnClickListener zxingClickListener = new LoginSwitchClickListener(this);
	/**
	 * vcnPanelVisible is kept by setVcnPanelVisible and read by refreshAccountList to decide
	 * whether to re-show the dropdown after it is rebuilt.
	 */
	boolean showGallery, vcnPanelVisible;

	// Accessors used by the listener and callback classes of this screen.
	static void clearLoginInputs(LoginActivity activity) {
		// The null checks let this run before onResume has looked up the views; the three stored
		// values are cleared in every case, so a stale password, verify code or expiry is not
		// carried into the next attempt.
		if (activity.passwordInput != null) {
			activity.passwordInput.setPassword("");
		}
		if (activity.safeCodeInput != null) {
			activity.safeCodeInput.setText("");
		}
		if (activity.validateInput != null) {
			activity.validateInput.setText("");
		}
		activity.operationPwd = null;
		activity.cardVerifyCode = null;
		activity.expiryDate = null;
	}

	/**
	 * Opens UserAccountActivity with requiredValue and IsLogin set to true, then finishes this
	 * screen so that Back does not return to the login form.
	 */
	static void openAccountScreen(LoginActivity activity) {
		activity.showShortToast("登录成功");
		Intent intent = new Intent();
		intent.setClass(activity.context, UserAccountActivity.class);
		intent.putExtra("requiredValue", activity.requiredValue);
		intent.putExtra("IsLogin", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		activity.finish();
	}

	/**
	 * First half of a card flip: the view turns from 0 to 90 degrees about its centre over 500 ms.
	 * For a 200x100 view the pivot is (100, 50). fillAfter keeps it edge-on until
	 * FlipAnimationListener handles the end of the animation.
	 */
	static void startFlip(LoginActivity activity, View view) {
		float centerX = view.getWidth() / 2.0F;
		float centerY = view.getHeight() / 2.0F;
		Rotate3dAnimation rotation = new Rotate3dAnimation(0.0F, 90.0F, centerX, centerY, true);
		rotation.setDuration(500L);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipAnimationListener(activity, view));
		view.startAnimation(rotation);
	}

	static void requestLogin(LoginActivity activity, String account, String password) {
		activity.buildLoginRequest(account, password);
	}

	/**
	 * The MAC is MD5 over packId, mobile, terminal number, request time and sign key joined in
	 * that order. The receiver must use the same order. PackId and ReqTime both come from the
	 * current time in the same format, so they normally match.
	 */
	static void queryCarrier(LoginActivity activity) {
		String mobile = activity.mobileNo;
		CarrierQueryCallback callback = new CarrierQueryCallback(activity);
		String packId = DateUtils.formatNow("yyyyMMddHHmmss");
		String signKey = AppConfig.signKey;
		String termNo = AppConfig.terminalNo;
		String requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String mac = Md5.md5((new StringBuilder(String.valueOf(packId))).append(mobile).append(termNo)
				.append(requestTime).append(signKey).toString(), "UTF-8");
		// LinkedHashMap keeps insertion order, so the XML elements come out in the order they are
		// put here.
		LinkedHashMap params = new LinkedHashMap();
		params.put("PackId", packId);
		params.put("MobileNo", mobile);
		params.put("TermNo", termNo);
		params.put("ReqTime", requestTime);
		params.put("Mac", mac);
		BaseActivity current = BaseActivity.currentActivity;
		HashMap xmlData = XmlBuilder.newMap("data", XmlBuilder.buildXml("QryCarrier", params));
		// The result goes to CarrierQueryCallback, with BaseActivity.currentActivity as the host
		// rather than this activity.
		new SoapTask("qryCarrier", xmlData, ServiceType.APP, NetworkType.WAN, current, callback,
				"正在查询信息...请稍候", false).execute();
	}

	static void reloadCardGallery(LoginActivity activity) {
		activity.loadCardGallery();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with result code 1 is handled. A missing extras bundle is ignored,
		// and an empty password shows a toast instead of logging in.
		if (requestCode == 2 && resultCode == 1) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String password = bundle.getString("password");
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(this, "密码不正确,请重试", Toast.LENGTH_SHORT).show();
				} else {
					// The returned value goes in as passwordMd5, paired with the current cardNo.
					buildLoginRequest(cardNo, password);
				}
			}
		}
	}

	/**
	 * These listeners are created along with the instance and keep a reference to it. They are
	 * attached to views in onResume.
	 */
	private View.OnClickListener cardSwitchListener = new LoginDropdownClickListener(this);
	private TextWatcher numberWatcher = new AccountTextWatcher(this);
	private AdapterView.OnItemClickListener galleryItemListener = new AccountItemClickListener2(this);

	/**
	 * Clearing cardItems first keeps repeated calls from piling up duplicates. The nine items
	 * share cardNo and secondaryNo and differ only in drawable name. A new adapter is set on every
	 * call, and the barcode image is blanked first.
	 */
	private void loadCardGallery() {
		cardItems.clear();
		zxingImage.setImageBitmap(null);
		elririo.global.payment.model.CardItem card1 = new elririo.global.payment.model.CardItem("global_cash_08", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card2 = new elririo.global.payment.model.CardItem("global_cash_09", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card3 = new elririo.global.payment.model.CardItem("global_cash_10", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card4 = new elririo.global.payment.model.CardItem("global_cash_11", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card5 = new elririo.global.payment.model.CardItem("global_cash_03", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card6 = new elririo.global.payment.model.CardItem("global_cash_04", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card7 = new elririo.global.payment.model.CardItem("global_cash_05", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card8 = new elririo.global.payment.model.CardItem("global_cash_06", cardNo, secondaryNo);
		elririo.global.payment.model.CardItem card9 = new elririo.global.payment.model.CardItem("global_cash_07", cardNo, secondaryNo);
		cardItems.add(card1);
		cardItems.add(card2);
		cardItems.add(card3);
		cardItems.add(card4);
		cardItems.add(card5);
		cardItems.add(card6);
		cardItems.add(card7);
		cardItems.add(card8);
		cardItems.add(card9);
		cardAdapter = new elririo.global.payment.adapter.LoginCardAdapter(context, cardItems, true);
		gallery.setAdapter(cardAdapter);
	}

	/**
	 * Keeps the password hash in a field and stamps reqTime. The MAC is the MD5 hex of account +
	 * reqTime + password hash. The XML returned by the loginIn call is kept in requestXml.
	 */
	private void buildLoginRequest(String account, String passwordMd5) {
		LinkedHashMap params = new LinkedHashMap();
		this.passwordMd5 = passwordMd5;
		String passwordLog = "loginpasswd is " + this.passwordMd5;
		DeviceUtil.logSilently();
		// reqTime is stored in a field, so the same value goes into both the ReqTime element and
		// the MAC.
		reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		params.put("Account", account);
		params.put("ReqTime", reqTime);
		params.put("PasswordMd5", this.passwordMd5);
		// customField is built in onResume; before that it is null.
		params.put("customField", customField);
		params.put("Mac", Md5.md5Hex((new StringBuilder(String.valueOf(account))).append(reqTime).append(this.passwordMd5).toString()));
		HashMap xmlData = XmlBuilder.newMap("reqXmlTxt", XmlBuilder.buildXml("loginIn", params));
		requestXml = (new SoapClient()).configureAndSend("loginIn", xmlData, ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * Writes the bitmap as PNG to the app's private storage with mode 0 (MODE_PRIVATE), replacing
	 * any file of the same name. PNG is lossless, so Android ignores the quality value 80. Returns
	 * false on any IOException.
	 */
	private boolean saveBitmap(String fileName, Bitmap bitmap) {
		boolean saved = false;
		try {
			FileOutputStream fos = openFileOutput(fileName, 0);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 80, bos);
			bos.flush();
			bos.close();
			saved = true;
		} catch (IOException e) {
		}
		return saved;
	}

	/**
	 * Each call starts a new CardQueryThread; nothing here stops an earlier one.
	 */
	final void startBarcodeFetch() {
		(new CardQueryThread(this)).start();
	}

	/**
	 * Reads cardNo, expiryDate, cardVerifyCode and operationPwd from fields, so callers must set
	 * them first. With loginType 1, only the hashed operation password is sent. Otherwise VcnPwd
	 * stays empty and the expiry and verify code are sent as entered.
	 */
	final void buildVcnLoginRequest() {
		LinkedHashMap params = new LinkedHashMap();

		String requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// PackId here is epoch milliseconds, whereas queryCarrier uses the formatted timestamp.
		String packId = String.valueOf(System.currentTimeMillis());
		String LoginType = String.valueOf(loginType);

		String endTime = "", verifyCode = "", vcnPwd = "";
		String cardNoStr = cardNo;
		String termNo = AppConfig.terminalNo;
		String merchantKey = AppConfig.signKey;
		endTime = expiryDate;
		verifyCode = cardVerifyCode;
		// Password login sends only the hashed password, no card expiry or verify code
		if ("1".equals(LoginType)) {
			vcnPwd = Md5.md5Hex(operationPwd);
			endTime = verifyCode = "";
		}
		// Drops the first 32 characters of the value built in onResume. This requires onResume to
		// have run, so that customField is set and long enough.
		String customField2 = customField.substring(32);

		params.put("PackId", packId);
		params.put("LoginType", LoginType);
		params.put("VcnCardNo", cardNoStr);
		params.put("EndTime", endTime);
		params.put("CardverifyCode", verifyCode);
		params.put("VcnPwd", vcnPwd);
		params.put("SessionId", "");
		params.put("RequestId", "");
		params.put("TermNo", termNo);
		params.put("CustomField", customField2);
		params.put("ReqTime", requestTime);

		// The MAC covers the whole VcnLogin XML built without a Mac element, followed by the sign
		// key. Mac is then added and the XML is rebuilt for sending, so the field order must stay
		// the same in both builds.
		String macSource = (new StringBuilder(String.valueOf(XmlBuilder.buildXml("VcnLogin", params)))).append(merchantKey).toString();
		String mac = Md5.md5(macSource, "UTF-8");
		params.put("Mac", mac);

		HashMap xmlData = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnLogin", params));
		requestXml = (new SoapClient()).configureAndSend("vcnLogin", xmlData, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * 1 selects operation-password login and 2 selects expiry-plus-verify-code login; onRestart
	 * sets 2.
	 */
	int loginType = 1;
	private View.OnClickListener loginTypeListener = new LoginTabClickListener(this);
	private View.OnClickListener loginButtonListener = new LoginButtonClickListener(this);

	/**
	 * Exactly 16 characters with one of the two prefixes and no spaces or asterisks.
	 * "5319481234567890" passes, while "5319 4812 3456 7890" and masked "531948******7890" fail.
	 */
	protected static boolean isValidCardNo(String cardNo) {
		return CardTextUtil.isNotEmpty(cardNo) && cardNo.length() == 16 &&
				(cardNo.startsWith("531948") || cardNo.startsWith("5387")) &&
				!cardNo.contains(" ") && !cardNo.contains("*");
	}

	/**
	 * Copies AccountId and PhoneNum for each row. A null cursor leaves the list and the dropdown
	 * unchanged.
	 */
	private void loadAccountsFromDb() {
		Cursor cursor = dbHelper.query("select AccountId,AccountPwd,PhoneNum from Account");
		if (cursor != null) {
			int accountIdIdx = cursor.getColumnIndexOrThrow("AccountId");
			int phoneNumIdx = cursor.getColumnIndexOrThrow("PhoneNum");
			accountRecords.clear();
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				Map record = new HashMap();
				record.put("AccountId", cursor.getString(accountIdIdx));
				record.put("PhoneNum", cursor.getString(phoneNumIdx));
				accountRecords.add(record);
			}
			cursor.close();
			// Newest accounts first
			if (accountRecords != null) {
				int size = accountRecords.size();
				if (size > 0) {
					List reversed = new ArrayList();
					// Reverses the row order, so rows A, B, C become C, B, A and the last row read
					// is shown first.
					for (; size > 0; size--) {
						reversed.add(accountRecords.get(size - 1));
					}
					accountRecords = reversed;
				}
			}
			refreshAccountList();
		}
	}

	/**
	 * The first record's PhoneNum "a&b" sets mobileNo to "a" and secondaryNo to "b". The -1 limit
	 * keeps a trailing empty part, so "a&" gives an empty secondaryNo. Without "&", only mobileNo
	 * changes.
	 */
	final void refreshAccountList() {
		if (accountRecords.size() > 0) {
			String phoneNumber = (String) ((Map) accountRecords.get(0)).get("PhoneNum");
			if (phoneNumber != null) {
				if (phoneNumber.contains("&")) {
					String parts[] = phoneNumber.split("&", -1);
					mobileNo = parts[0];
					secondaryNo = parts[1];
				} else {
					mobileNo = phoneNumber;
				}
			}
			List displayList = new ArrayList();
			int size = accountRecords.size();
			for (int i = 0; i < size; i++) {
				Map item = new HashMap();
				// Card numbers are reformatted for display only; accountRecords keeps the stored
				// form.
				item.put("AccountId", CardTextUtil.formatCardNumber((String) ((Map) accountRecords.get(i)).get("AccountId")));
				item.put("PhoneNum", (String) ((Map) accountRecords.get(i)).get("PhoneNum"));
				displayList.add(item);
			}
			accountAdapter = new SimpleAdapter(context, displayList, R.layout.login_account_item,
					new String[]{"AccountId", "AccountPwd"}, new int[]{R.id.tv_txt, R.id.tv_pwd});
			accountList.setAdapter(accountAdapter);
			// Sizes the ListView to fit all its rows, because it sits inside another layout.
			ListViewUtils.setListViewHeightBasedOnChildren(accountList);
			// A rebuilt list reopens the dropdown only if it was already open; an empty list
			// always hides it.
			if (vcnPanelVisible) {
				contentLayout.setVisibility(View.VISIBLE);
			}
		} else {
			contentLayout.setVisibility(View.GONE);
		}
	}

	AdapterView.OnItemClickListener accountItemListener = new AccountItemClickListener(this);

	/**
	 * The terminal number comes from the app's terminal when AppConfig2.useAppTerminal is set, and
	 * from the query terminal otherwise. The account is sent as both acct_id and qry_acc_id, and
	 * PhoneBindCallback receives the account along with the result.
	 */
	protected final void queryAccount(String account) {
		showLoading();
		String userCardNo = AppConfig.queryTerminalNo;
		String terminalNo = AppConfig2.useAppTerminal ? AppConfig.terminalNo : userCardNo;
		LinkedHashMap params = new LinkedHashMap();
		params.put("interface_code", "3201");
		params.put("terminal_no", terminalNo);
		params.put("acct_id", account);
		params.put("acct_type", "");
		params.put("qry_acc_id", account);
		params.put("qry_passwd", "");
		params.put("sign", "");
		CardApiRequests.queryAccount(params, new PhoneBindCallback(this, account));
	}

	protected final void setVcnPanelVisible(boolean visible) {
		// Opening the panel moves focus to userText and hides the soft keyboard. The
		// getCurrentFocus checks skip the hide when no window has focus.
		if (visible) {
			vcnPanelVisible = true;
			contentLayout.setVisibility(View.VISIBLE);
			cardSwitchImage.setImageResource(R.drawable.login_btm3_2);
			userText.requestFocus();
			userText.requestFocusFromTouch();
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		} else {
			vcnPanelVisible = false;
			contentLayout.setVisibility(View.GONE);
			cardSwitchImage.setImageResource(R.drawable.login_btm3);
		}
	}

	/**
	 * Does blocking network I/O, so it must run off the main thread, as Android forbids network
	 * calls there. Spaces are removed first, so "5319 4812" becomes "53194812" in both the URL and
	 * the file name.
	 */
	public final void fetchBarcode(String code) {
		String codeNoSpace = code.replace(" ", "");
		DeviceUtil.logSilently();
		try {
			HttpURLConnection connection = (HttpURLConnection) (new URL(
					(new StringBuilder(AppConfig.serverUrl + "/umps/barcode?msg=")).append(codeNoSpace).toString())).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setDoInput(true);
			connection.connect();
			String responseLog = (new StringBuilder("返回数据为->")).append(connection.getResponseCode()).toString();
			DeviceUtil.logSilently();
			if (connection.getResponseCode() == 200) {
				InputStream inputStream = connection.getInputStream();
				barcodeBitmap = BitmapFactory.decodeStream(inputStream);
				Message msg = new Message();
				msg.what = 3;
				// what 3 is posted before the bitmap is written to disk, so the handler does not
				// wait on the file save.
				handler.sendMessage(msg);
				if (saveBitmap((new StringBuilder(String.valueOf(codeNoSpace))).append(".png").toString(), barcodeBitmap)) {
					DeviceUtil.logSilently();
				}
				inputStream.close();
			} else {
				// An interrupted thread posts nothing, so a cancelled fetch does not report
				// failure; any other non-200 status or exception posts what 4.
				if (Thread.currentThread().isInterrupted()) {
					return;
				}
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
				DeviceUtil.logSilently();
			}
			connection.disconnect();
		} catch (Exception e) {
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			Message msg = new Message();
			msg.what = 4;
			handler.sendMessage(msg);
			DeviceUtil.logSilently();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are static flags, so they apply to every EditPasswd in the process, not just this
		// screen's.
		EditPasswd.keyboardEnabled = true;
		EditPasswd.clearEnabled = false;
		setContentView(R.layout.login);
		context = this;
		// getDeviceId needs the READ_PHONE_STATE permission.
		deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. Only the first press acts, because repeats are ignored, and
		// returning true consumes it after exitApp.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(getPackageName());
			exitApp();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When cardLoginPending is 1, coming back to this screen switches it to
		// expiry-plus-verify-code login (loginType 2). The flag is then reset, so this happens
		// once per request.
		if (cardLoginPending == 1) {
			userText.setTextColor(getResources().getColor(R.color.gray));
			vcnCardText.setTextColor(getResources().getColor(R.color.black));
			vcnLoginLayout.setVisibility(View.VISIBLE);
			passwordInput.setVisibility(View.GONE);
			findPwdText.setVisibility(View.GONE);
			loginType = 2;
			cardLoginPending = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getAppVersion();
		DeviceUtil.logSilently();
		// Fixed prefix, then the version length as two digits, then the version
		if (getAppVersion().length() < 10) {
			customField = (new StringBuilder("000000000000000000000000000000000204GAPP0301A040")).append(getAppVersion().length()).append(getAppVersion()).toString();
		} else {
			customField = (new StringBuilder("000000000000000000000000000000000204GAPP0301A04")).append(getAppVersion().length()).append(getAppVersion()).toString();
		}
		loginButton = (Button) findViewById(R.id.btn_login);
		userText = (TextView) findViewById(R.id.tv_user);
		findPwdText = (TextView) findViewById(R.id.tv_findPwd);
		vcnCardText = (TextView) findViewById(R.id.tv_vcnCard);
		registerButton = (Button) findViewById(R.id.btnRegister);
		clearImage = (ImageView) findViewById(R.id.iv_clear);
		clearImage.setVisibility(View.GONE);
		clearImage.setOnClickListener(new ClearCardClickListener(this));
		numberInput = (EditText) findViewById(R.id.et_number);
		numberInput.addTextChangedListener(numberWatcher);
		numberInput.setOnFocusChangeListener(new AccountFocusListener(this));
		safeCodeInput = (EditText) findViewById(R.id.et_safecode);
		validateInput = (EditText) findViewById(R.id.et_validate);
		passwordInput = (EditPasswd) findViewById(R.id.et_password);
		passwordInput.setOnFocusChangeListener(new PasswordFieldFocusListener(this));
		phoneNumText = (TextView) findViewById(R.id.tv_phoneNum);
		accountList = (ListView) findViewById(R.id.lv_name);
		accountList.setOnItemClickListener(accountItemListener);
		contentLayout = (LinearLayout) findViewById(R.id.lly_content);
		mobileLayout = (LinearLayout) findViewById(R.id.lly_mobile);
		vcnLoginLayout = (LinearLayout) findViewById(R.id.lly_vcnLogin);
		zxingImage = (ImageView) findViewById(R.id.iv_zxing);
		mobileImage = (ImageView) findViewById(R.id.iv_mobile);
		zxingIcon = (ImageView) findViewById(R.id.iv_zx);
		cardSwitchImage = (ImageView) findViewById(R.id.iv_cardSwitch);
		cardSwitchImage.setOnClickListener(cardSwitchListener);
		cardSwitchImage.setImageResource(R.drawable.login_btm3);
		zxingLayout = (RelativeLayout) findViewById(R.id.rl_zxing);
		zxingContainer = (LinearLayout) findViewById(R.id.lly_zxing);
		zxingIcon.setOnClickListener(zxingClickListener);

		gallery = (BarGallery) findViewById(R.id.gallery);
		gallery.setOnItemClickListener(galleryItemListener);

		addTextWatcher(numberInput);
		// Must exist before loadAccountsFromDb, which clears and fills it.
		accountRecords = new ArrayList();
		userText.setOnClickListener(loginTypeListener);
		findPwdText.setOnClickListener(loginTypeListener);
		vcnCardText.setOnClickListener(loginTypeListener);
		loginButton.setOnClickListener(loginButtonListener);
		registerButton.setOnClickListener(loginButtonListener);
		validateInput.setOnClickListener(new ValidityDatePickerListener(this));
		loadAccountsFromDb();
		// Created before startBarcodeFetch runs below, so fetchBarcode always has a handler to
		// post to.
		handler = new LoginHandler(this);
		activateGiftCardText = (TextView) findViewById(R.id.tv_activate_gift_card);
		activateGiftCardText.setOnClickListener(new GiftCardClickListener(this));
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			cardNo = extras.getString("number");
			cardInfoLogin = extras.getString("card_info_login");
			// Simulates a tap on the card tab, so the tab listener performs the mode switch
			// itself.
			if ("1".equals(cardInfoLogin)) {
				vcnCardText.performClick();
			}
			// Staff-card launch returns early below. On this path the default card pre-fill, the
			// barcode fetch and the gallery load are all skipped.
			if (extras.getInt("staffCard") == 3) {
				AppConfig2.staffCardLogin = true;
				cardId = extras.getString("cardId");
				String str = cardId;
				boolean flag = CardSession.hasSavedLogin();
				String card = CardSession.getSavedCardNo();
				numberInput.setText(formatCardNumber(str));
				// Log in straight away when the saved card matches the one passed in
				if (flag && card.equals(cardId)) {
					String savedPwd = CardSession.getSavedPassword();
					if (loginType == 1) {
						// The password comes from the saved session. "5319 4812 3456 7890" becomes
						// 16 digits after removing spaces and passes; a password shorter than 6
						// characters shows a toast instead of sending.
						String number = cardNo = str;
						String pwd = operationPwd = savedPwd;
						if (number == null || number.equals("")) {
							showShortToast("请输入卡号");
						} else {
							number = cardNo = number.replace(" ", "");
							if (number.length() != 16) {
								showShortToast("卡号数据不正确");
							} else {
								if (pwd == null || pwd.equals("")) {
									showShortToast("请输入操作密码");
								} else if (pwd.length() < 6) {
									showShortToast("操作密码长度不正确");
								} else {
									buildVcnLoginRequest();
								}
							}
						}
					} else {
						// This branch reads the typed card number and safe code. expiryDate must
						// already hold a picked date, and the safe code must be exactly 3
						// characters.
						String number = cardNo = numberInput.getText().toString().trim();
						String safeCode = cardVerifyCode = safeCodeInput.getText().toString().trim();
						String expiry = expiryDate;
						if (number == null || number.equals("")) {
							showShortToast("请输入卡号");
						} else {
							number = cardNo = number.replace(" ", "");
							if (number.length() != 16) {
								showShortToast("卡号数据不正确");
							} else if (expiry == null || expiry.equals("")) {
								showShortToast("请输入有效期");
							} else if (safeCode == null || safeCode.equals("")) {
								showShortToast("请输入安全码");
							} else if (safeCode.length() != 3) {
								showShortToast("输入的安全码不正确");
							} else {
								buildVcnLoginRequest();
							}
						}
					}
					// Set whenever the saved card matched, whether or not the checks above let the
					// request go out.
					UserAccountActivity.pendingHint = true;
				}
				return;
			}
		} else {
			cardNo = CardSession.getSavedCardNo();
		}
		// TextUtils.isEmpty also covers null, so cardNo is never null after this point.
		if (TextUtils.isEmpty(cardNo)) {
			cardNo = "";
		}
		numberInput.setText(CardTextUtil.formatCardNumber(cardNo));
		// The barcode fetch starts only when a card number is present.
		if (!TextUtils.isEmpty(numberInput.getText().toString().trim())) {
			startBarcodeFetch();
		}
		loadCardGallery();
	}

	/**
	 * cardVerifyCode, expiryDate and operationPwd are the inputs buildVcnLoginRequest reads and
	 * clearLoginInputs resets. reqTime and passwordMd5 are written by buildLoginRequest.
	 */
	String cardInfoLogin, cardVerifyCode, expiryDate, reqTime, passwordMd5, operationPwd, requiredValue;
	String extraText;
	ArrayList<String> pendingItems = new ArrayList<String>();
}
