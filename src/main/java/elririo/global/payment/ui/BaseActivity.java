/*
 * Serves as the shared base for the app's screens. Each subclass registers itself in a static
 * activity list and as the current activity, so static helpers can show dialogs, send signed SOAP
 * requests and finish or exit screens from any point. Start and stop counts across all screens
 * detect when the app leaves the foreground; that time goes into preferences, and on the next
 * resume with timeoutState at 1, a gap of ten minutes or more opens the timeout screen. Request
 * helpers fill ordered field maps, sign them with MD5 over the joined fields plus configured keys,
 * and pass them to SoapTask along with the caller's Handler. Static formatters mask, group and
 * convert card numbers and amounts.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tools.widget.alert.AlertHelper;
import com.tools.widget.dialog.LoadingDialog;
import com.tools.widget.timeout.TimeOutActivity;

import elririo.global.payment.R;
import elririo.global.payment.validation.ResultValidator;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.db.DbManager;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.soap.NetworkSession;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.ui.desktop.ImageUtils;
import elririo.global.payment.ui.user.UserAccountActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.VerifyWaterNoTask;
import elririo.global.payment.request.XmlBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses inherit lifecycle bookkeeping, tab handling and request helpers; onClick and validate
 * are empty defaults meant to be overridden.
 */
public class BaseActivity extends Activity implements View.OnClickListener, ResultValidator {

	/**
	 * Holds the last result of fetchVerifyCode, which may be null or empty when the request
	 * failed.
	 */
	private String verifyCode;
	public DbManager dbHelper;
	private LinearLayout hotLayout;
	private LinearLayout subjectLayout;
	private LinearLayout classifyLayout;
	private LinearLayout userLayout;
	private LinearLayout homeLayout;
	private LinearLayout channelLayout;
	private LinearLayout playLayout;
	private LinearLayout accountLayout;
	private ImageView homeIcon;
	private ImageView channelIcon;
	private ImageView playIcon;
	private ImageView accountIcon;

	/**
	 * Keeps the reference returned when this activity was constructed; if the application later
	 * holds a different object, this field still points at the old one.
	 */
	public PaymentRecord2 userInfo = GlobalApplication.getInstance().getUserInfo();

	// 加载组件
	private ProgressDialog progressDialog;

	// 提示框
	private static Dialog pendingDialog;

	// Activity栈
	public static List activityStack = new ArrayList();
	/**
	 * Set in both onCreate and onResume, and cleared in onDestroy only when it still points at the
	 * activity being destroyed. Static helpers such as queryAccount and showRealNameDialog use it
	 * as their context, so it can be null between screens.
	 */
	public static BaseActivity currentActivity;

	/**
	 * Each call to showLoading appends its new dialog here.
	 */
	public static List dialogList = new ArrayList();
	public static AlertHelper alertHelper;

	// 单击触发事件
	private Intent navIntent = new Intent();
	/**
	 * Time of the last tap that isDoubleClick accepted; taps it rejects do not move it.
	 */
	public static long lastClickTime;

	/**
	 * Set by onStop when no screen remains started, and cleared by the next onResume that acts on
	 * it, so one trip to the background triggers at most one timeout check.
	 */
	public static boolean timeoutCheckPending = false;
	private static SharedPreferences sharedPrefs;

	/**
	 * The timeout check in onResume runs only while this equals 1.
	 */
	public static int timeoutState;
	private BroadcastReceiver screenReceiver = new HomeKeyReceiver(this);
	public static int cardLoginPending = 0;

	// 显示悬浮框
	public static void showDialog(Activity activity) {
		// The helper is created lazily and then shared by every activity for both showDialog and
		// showTip.
		if (null == alertHelper) {
			alertHelper = new AlertHelper();
		}

		// A failure to show is reported and swallowed, so callers are never interrupted; showTip
		// below has no such guard.
		try {
			alertHelper.show(activity);
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
	}

	// 显示警告框
	public static void showTip(Activity activity, String message) {
		if (null == alertHelper) {
			alertHelper = new AlertHelper();
		}

		alertHelper.show(activity, message);
	}

	public static void showConfirmDialog(Activity activity, String message, String buttonText, View.OnClickListener clickListener) {
		// Posting to the UI thread lets background callbacks use this, and skipping finishing
		// activities avoids attaching a dialog to a window that is going away.
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new AlertDialogRunnable(activity, message, buttonText, clickListener));
		}
	}

	public static void showTwoButtonDialog(Activity activity, String message, String okText, String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new ConfirmDialogRunnable(activity, message, okText, cancelText, okListener, cancelListener));
		}
	}

	public static void queryAccount(String account, final Handler queryCallback) {
		// The millisecond timestamp serves as the packet id and also goes into the MAC, so two
		// calls in the same millisecond share an id.
		String packId = String.valueOf(System.currentTimeMillis());
		String date = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.merchantNo;
		String key = AppConfig.merchantKey;

		// The MAC is the MD5 of packId, account, terminal number, request time and merchant key
		// joined in this exact order; reordering them changes the signature.
		String opStr = packId + account + termNo + date + key;
		String sign = Md5.md5(opStr, "UTF-8");

		// A LinkedHashMap keeps the insertion order, so the XML elements come out in the same
		// order as listed here.
		LinkedHashMap bodyMap = new LinkedHashMap();
		bodyMap.put("PackId", packId);
		bodyMap.put("Account", account);
		bodyMap.put("TermNo", termNo);
		bodyMap.put("ReqTime", date);
		bodyMap.put("Mac", sign);

		// The static call has no activity of its own, so the current screen supplies the context
		// and the progress text shown during the request.
		final BaseActivity instance = BaseActivity.currentActivity;

		HashMap params = XmlBuilder.newMap("data", XmlBuilder.buildXml("QryAcct", bodyMap));
		SoapTask task = new SoapTask("qryAcct", params, ServiceType.APP, NetworkType.WAN, instance, queryCallback, "正在查询...请稍候", false);

		task.execute();
	}

	/**
	 * Cards longer than 10 characters keep the first 6 and last 4 digits; e.g. "6222020200001234"
	 * becomes "6222 02** **** 1234". Shorter input is returned unchanged, and null throws.
	 */
	public static String maskCardNo(String cardNo) {
		String suffix;
		String maskStr;

		if (cardNo.length() > 10) {
			suffix = cardNo.substring(6, cardNo.length() - 4);
			// Replacing the whole middle section with itself as the target means the mask is
			// always "** **** ", whatever the middle length.
			maskStr = suffix.replace(suffix, "** **** ");
			cardNo = cardNo.substring(0, 4) + " " + cardNo.substring(4, 6) + maskStr + cardNo.substring(cardNo.length() - 4);
		}

		return cardNo;
	}

	public static void finishOtherActivities() {
		try {
			// Every tracked screen except the account screen is finished, and any exception is
			// reported instead of being raised.
			for (Activity activity : (List<Activity>) activityStack) {
				if (activity != null  && !(activity instanceof UserAccountActivity))
				activity.finish();
			}
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
	}

	public static String formatCardNumber(String cardNumber) {
		// Numbers longer than 15 characters are split 4-4-4-rest, e.g. "6222020200001234567"
		// becomes "6222 0202 0000 1234567". Null or shorter input is returned as is.
		if (cardNumber != null && cardNumber.length() > 15) {
			cardNumber = cardNumber.substring(0, 4) + " " + cardNumber.substring(4, 8) + " " + cardNumber.substring(8, 12) + " " + cardNumber.substring(12, cardNumber.length());
		}

		return cardNumber;
	}

	public static String currentTimeString() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Treats the input as an amount in hundredths and returns it with two decimals: "12345" gives
	 * "123.45", and null or blank gives "0.00". Non-numeric text throws NumberFormatException from
	 * parseDouble.
	 */
	public static String formatAmount(String amount) {
		String result = amount;
		if (result == null) {
			result = "0";
		}

		if (result.trim().equals("")) {
			result = "0";
		}

		// Before the scaling, the value is rounded to two decimals and turned into a BigDecimal,
		// so the multiply by 0.01 works on an exact decimal string rather than on the raw double.
		java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("0.00");
		double d = Double.parseDouble(result.toString());
		String s = new DecimalFormat("######0.00").format(d);
		BigDecimal bigDecimal1 = new java.math.BigDecimal(s);
		BigDecimal bigDecimal2 = new java.math.BigDecimal(Double.toString(0.01D));

		double returnDouble = bigDecimal1.multiply(bigDecimal2).doubleValue();

		return decimalFormat.format(returnDouble);
	}

	public static String maskAccountNo(String accountNo) {
		String result = accountNo;
		// Numbers of 13 or more characters keep the first 6 and last 4 digits around a fixed mask;
		// e.g. a 19-digit number gives 4 digits, a space, 2 digits, "** **** ", then the last 4.
		if (accountNo.length() >= 13) {
			String prefix = accountNo.substring(0, 4) + " " + accountNo.substring(4, 6);
			String mask = "** **** ";
			result = prefix + mask + accountNo.substring(accountNo.length() - 4);
		}

		return result;
	}

	public static String formatBankCard(String cardNo) {
		// The literal is compared first, so a null card number reaches the else branch without
		// throwing and comes back as an empty string.
		if (!("".equals(cardNo)) && (cardNo != null))  {
			if (cardNo.length() > 15) {
				StringBuffer stringBuffer = new StringBuffer();
				String formatted = stringBuffer.append(cardNo.substring(0, 4)).append(" ").append(cardNo.substring(4, 8)).append(" ").append(cardNo.substring(8, 12)).append(" ").append(cardNo.substring(12)).toString();
				cardNo = formatted;
			}
		} else {
			cardNo = "";
		}

		return cardNo;
	}

	/**
	 * True when every character lies in one of the listed CJK or punctuation blocks and the text
	 * has none of the characters containsSpecialChars looks for. An empty string passes both tests
	 * and yields true.
	 */
	public static boolean isChineseName(String string) {
		boolean isChinese = true;

		char[] chars = string.toCharArray();

		int i = 0;
		// Stops at the first character outside the allowed blocks.
		while (true) {
			if (i >= string.length())
				break;
			char c = chars[i];
			Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);

			if ((unicodeBlock != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
					&& (unicodeBlock != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
					&& (unicodeBlock != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
					&& (unicodeBlock != Character.UnicodeBlock.GENERAL_PUNCTUATION)
					&& (unicodeBlock != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
					&& (unicodeBlock != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {
				isChinese = false;
				break;
			}
			i++;
		}

		// Punctuation blocks are allowed above, so this second test is what rejects the ASCII and
		// full-width symbols in the regex.
		if (isChinese && !(containsSpecialChars(string))) {
			isChinese = true;
		} else {
			isChinese = false;
		}

		return isChinese;
	}

	public static boolean containsSpecialChars(String text) {
		// The pattern is a single character class of ASCII and full-width punctuation, and find()
		// reports a match anywhere in the text.
		Matcher matcher = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]").matcher(text);

		boolean result = matcher.find();

		return result;
	}
	
	/**
	 * Returns true for a tap within 2000 ms of the last accepted tap. Rejected taps do not reset
	 * the clock, so rapid repeated taps stay blocked until 2 s after the first one; a gap of
	 * exactly 0 ms counts as a new tap.
	 */
	public static boolean isDoubleClick() {
		long current = System.currentTimeMillis();
		long timeD = current - lastClickTime;
		boolean res;

		if (0 < timeD && timeD < 2000) {
			res = true;
		} else {
			res = false;
			lastClickTime = current;
		}
		return res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		// Registration has to happen before subclasses run their own onCreate code, because static
		// helpers and startActivityWithExtras read currentActivity.
		dbHelper = DbManager.getInstance(currentActivity);
		activityStack.add(currentActivity);
		// The preferences object is static and shared, and onStop and onResume need it to store
		// and read the time the app went to the background.
		if (BaseActivity.sharedPrefs == null) {
			BaseActivity.sharedPrefs = getSharedPreferences("lock_screen_timeout_check", Context.MODE_PRIVATE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the activity keeps finishOtherActivities and exitApp from reaching activities
		// that are already destroyed.
		activityStack.remove(this);
		if (currentActivity == this) {
			currentActivity = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
		
		// The check only runs after the whole app went to the background, which onStop records.
		if (BaseActivity.timeoutCheckPending && 1 == BaseActivity.timeoutState) {
			BaseActivity.timeoutCheckPending = false;
			long endtime = System.currentTimeMillis();
			// If no time was ever stored, the default 0 makes the gap huge, which the next line
			// treats as a timeout.
			long getStartTime = BaseActivity.sharedPrefs.getLong("starttime", 0L);

			String log1 = "getStartTime == " + getStartTime;
			DeviceUtil.logSilently();

			String log2 = "endtime - getStartTime == " + (endtime - getStartTime);
			DeviceUtil.logSilently();

			// 600000 ms is ten minutes; e.g. leaving at 12:00:00 and returning at 12:10:00 opens
			// the timeout screen.
			if (endtime - getStartTime >= 600000L) {
				String log3 = "当前activity--333->" + currentActivity.getClass().getName();
				DeviceUtil.logSilently();

				String log4 = "当前activity--444->" + currentActivity.getClass().getName();
				DeviceUtil.logSilently();

				Intent intent = new Intent();
				intent.setClass(currentActivity, TimeOutActivity.class);
				startActivity(intent);
			}
		}
	}

	public void onRefresh() {

	}

	/** 可见界面数: 降到 0 时应用转入后台(Home键, 锁屏), 记下时间, 回到前台时 onResume 检查是否超时 */
	private static int startedCount;

	@Override
	protected void onStart() {
		super.onStart();
		// The count is static and covers all screens; because the next screen starts before the
		// previous one stops, moving between screens never brings it to zero.
		startedCount++;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Reaching zero means no screen is visible, so the background time is stored; commit
		// writes it synchronously before the app can be killed.
		if (--startedCount == 0) {
			BaseActivity.timeoutCheckPending = true;
			BaseActivity.sharedPrefs.edit().putLong("starttime", System.currentTimeMillis()).commit();
		}
		// The progress dialog and the shared pending dialog are dismissed on every stop so they do
		// not stay attached to a hidden window.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// 如果有悬浮框释放最后一个
		if (pendingDialog != null) {
			pendingDialog.dismiss();
			pendingDialog.cancel();
			pendingDialog = null;
		}
	}

	/**
	 * Opens the target screen with a slide-from-right animation; overridePendingTransition must
	 * follow startActivity to apply to this transition.
	 */
	public final void startActivityWithAnim(Class<?> activityClass) {
		Intent localIntent = new Intent();
		localIntent.setClass(this, activityClass);
		startActivity(localIntent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public final void startActivityWithExtras(Class<?> activityClass, Bundle bundle) {
		navIntent = new Intent();
		// The current activity is used as the context rather than this, which matters when called
		// on a screen that is not in front.
		navIntent.setClass(currentActivity, activityClass);
		if (bundle != null) navIntent.putExtras(bundle);
		startActivity(navIntent);
	}

	public final void showShortToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public final void showLongToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public final void showToast(String message, int duration) {
		Toast.makeText(this, message, duration).show();
	}

	public final void queryCardFee(String cardType, Handler handler) {
		// The terminal number comes from the refund settings, and cardType2 holds the configured
		// refund key, which becomes the second half of the signing secret.
		String termNo = AppConfig.refundId;
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String channel = AppConfig.channel;
		String cardType2 = AppConfig.refundKey;
		String cardNo = userInfo.getCardNo();
		String BankCode = userInfo.getBankCode();

		// String concatenation would otherwise write the text "null" into the signed XML while the
		// map held a null value.
		if (TextUtils.isEmpty(BankCode)) {
			BankCode = "";
		}

		String signKey = AppConfig.refundSignKey;

		// The signed text is written by hand while the sent request is built from the maps below,
		// so any field change has to be made in both places to keep them equal. trackNo and
		// reqTime both use the same timestamp.
		String opStr1 = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<qryAccCurrFee>").append("<header>")
				.append("<tranCode>").append("8019").append("</tranCode>")
				.append("<termNo>" + termNo + "</termNo>")
				.append("<merNo>" + channel + "</merNo>")
				.append("<trackNo>" + reqTime + "</trackNo>")
				.append("<reqTime>" + reqTime + "</reqTime>").append("</header>")
				.append("<dataBody>").append("<cardNo>" + cardNo + "</cardNo>")
				.append("<busiCode>" + cardType + "</busiCode>")
				.append("<payWay>").append("").append("</payWay>").
				append("<recCardNo>" + BankCode + "</recCardNo>")
				.append("<bankAccNo>").append("").append("</bankAccNo>")
				.append("</dataBody>").append("</qryAccCurrFee>")
				.toString();

		// 签名内容为报文加上两段密钥
		String opStr2 = opStr1 + signKey + cardType2;

		// For example, if signKey is "A" and the refund key is "B", the MD5 covers the XML
		// followed by "AB".
		String sign = Md5.md5(opStr2, "UTF-8");

		// The signature travels in the header map rather than in the text it was computed from.
		LinkedHashMap headerMap = new LinkedHashMap();
		headerMap.put("tranCode", "8019");
		headerMap.put("termNo", termNo);
		headerMap.put("merNo", channel);
		headerMap.put("trackNo", reqTime);
		headerMap.put("reqTime", reqTime);
		headerMap.put("sign", sign);

		LinkedHashMap bodyMap = new LinkedHashMap();
		bodyMap.put("cardNo", cardNo);
		bodyMap.put("busiCode", cardType);
		bodyMap.put("payWay", "");
		bodyMap.put("recCardNo", BankCode);
		bodyMap.put("bankAccNo", "");

		LinkedHashMap requestMap = new LinkedHashMap();
		requestMap.put("header", headerMap);
		requestMap.put("dataBody", bodyMap);

		// Like queryAccount, the request runs against the current screen, not necessarily this
		// instance.
		final BaseActivity activity = BaseActivity.currentActivity;
		HashMap Xml = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("qryAccCurrFee", requestMap));
		SoapTask task = new SoapTask("qryAccCurrFee", Xml, ServiceType.BANK, NetworkType.WAN, activity, handler, "正在查询信息...请稍候", true);

		task.execute();
	}

	public final void showRealNameDialog(String tip, String amount, String fee) {
		String realNameTip = tip;

		View.OnClickListener clickListener = null; 

		// Only user type "1" whose real-name status is not "13" gets a dialog; every other user
		// just sees the tip as a toast. Status "90" and "21" offer basic certification, while "11"
		// and "23" offer the senior level, each with a different click listener.
		if ((this.userInfo.getUserType().equals("1")) && (!(this.userInfo.getRealNameStatus().equals("13")))) {
			if (this.userInfo.getRealNameStatus().equals("90")) {
				realNameTip = new StringBuilder().append(tip).append("(未实名:").append(amount).append("元/").append(fee).append("),是否进行实名认证?").toString();
				clickListener = new CertificationClickListener3(this);
			} else if (this.userInfo.getRealNameStatus().equals("11"))   {
				realNameTip = new StringBuilder().append(tip).append("(初级认证:").append(amount).append("元/").append(fee).append("),是否进行高级实名认证?").toString();
				clickListener = new SeniorCertificationClickListener(this);
			} else if (this.userInfo.getRealNameStatus().equals("21")) {
				realNameTip = new StringBuilder().append(tip).append("(未实名:").append(amount).append("元/").append(fee).append("),是否进行实名认证?").toString();
				clickListener = new CertificationClickListener(this);
			} else if (this.userInfo.getRealNameStatus().equals("23")) {
				// For status "23", user number "0" changes only the wording; both branches use the
				// same listener.
				if (this.userInfo.getUserNo().equals("0")) {
					realNameTip = new StringBuilder().append(tip).append("(未实名:").append(amount).append("元/").append(fee).append("),是否进行高级实名认证?").toString();
					clickListener = new CertificationClickListener2(this);
				} else {
					realNameTip = new StringBuilder().append(tip).append("(初级认证:").append(amount).append("元/").append(fee).append("),是否进行高级实名认证?").toString();
					clickListener = new CertificationClickListener2(this);
				}
			} else {
				// An unlisted status gets no action, so it falls through to the single-button
				// dialog below.
				realNameTip = new StringBuilder().append(tip).append("\n实名认证正在审核中.").toString();
			}

			// A listener means the user can act, so a confirm and cancel pair is shown; otherwise
			// only an acknowledge button is shown.
			if (clickListener != null) {
				showTwoButtonDialog(currentActivity, realNameTip, "确定", "取消", clickListener, new BaseActivityClickListener(this));
			} else {
				showConfirmDialog(currentActivity, realNameTip, "确定", new DefaultClickListener(this));
			}
		} else {
			showShortToast(tip);
		}
	}

	private NetworkSession requestTask;
	public final void postRequest(String strUrl, HashMap params, ServiceType serviceType, NetworkType networkType) {
		// Each call replaces the stored session with a new one and starts it right away.
		requestTask = new NetworkSession(this, strUrl, params, serviceType, networkType);
		
		if (null != requestTask) {
			requestTask.start();
		}
	}

	/**
	 * Requires a layout with all twelve ids already set, or findViewById returns null and the
	 * listener calls throw. Only the four tab layouts get the shared tab listener.
	 */
	public final void bindViews() {
		this.hotLayout = (LinearLayout) this.findViewById(R.id.ly_hot);
		this.subjectLayout = (LinearLayout) this.findViewById(R.id.ly_subject);
		this.classifyLayout = (LinearLayout) this.findViewById(R.id.ly_classify);
		this.userLayout = (LinearLayout) this.findViewById(R.id.ly_user);

		this.homeLayout = (LinearLayout) this.findViewById(R.id.lly_home);
		this.channelLayout = (LinearLayout) this.findViewById(R.id.lly_channel);
		this.playLayout = (LinearLayout) this.findViewById(R.id.lly_play);
		this.accountLayout = (LinearLayout) this.findViewById(R.id.lly_account);

		this.homeIcon = (ImageView) this.findViewById(R.id.iv_home);
		this.channelIcon = (ImageView) this.findViewById(R.id.iv_channel);
		this.playIcon = (ImageView) this.findViewById(R.id.iv_play);
		this.accountIcon = (ImageView) this.findViewById(R.id.iv_account);

		// tabClickListener is a field initializer, so it is already assigned by the time a
		// subclass calls this method.
		this.hotLayout.setOnClickListener(tabClickListener);
		this.subjectLayout.setOnClickListener(tabClickListener);
		this.classifyLayout.setOnClickListener(tabClickListener);
		this.userLayout.setOnClickListener(tabClickListener);
	}

	/**
	 * Every listed view sends its clicks to this activity's onClick, which subclasses override; a
	 * missing id throws.
	 */
	public final void bindClickListeners(int... layouts) {
		for(final int layoutId : layouts) {
			this.findViewById(layoutId).setOnClickListener(this);
		}
	}

	// 设置显示指定的tab
	public final void selectTab(int tabId) {
		// bindViews must run first. The chosen pane is shown, the other three are hidden, and only
		// the chosen tab's icon is changed here.
		switch (tabId) {
			case R.id.ly_hot:
				homeIcon.setBackgroundResource(R.drawable.menu_2);
				homeLayout.setVisibility(View.VISIBLE);
				channelLayout.setVisibility(View.INVISIBLE);
				playLayout.setVisibility(View.INVISIBLE);
				accountLayout.setVisibility(View.INVISIBLE);
				// Disabling the active tab stops a repeat tap from selecting it again.
				hotLayout.setEnabled(false);
				subjectLayout.setEnabled(true);
				classifyLayout.setEnabled(true);
				userLayout.setEnabled(true);
				break;

			case R.id.ly_subject:
				channelIcon.setBackgroundResource(R.drawable.menu2_2);
				homeLayout.setVisibility(View.INVISIBLE);
				channelLayout.setVisibility(View.VISIBLE);
				playLayout.setVisibility(View.INVISIBLE);
				accountLayout.setVisibility(View.INVISIBLE);
				hotLayout.setEnabled(true);
				subjectLayout.setEnabled(false);
				classifyLayout.setEnabled(true);
				userLayout.setEnabled(true);
				break;

			case R.id.ly_classify:
				playIcon.setBackgroundResource(R.drawable.menu3_2);
				homeLayout.setVisibility(View.INVISIBLE);
				channelLayout.setVisibility(View.INVISIBLE);
				playLayout.setVisibility(View.VISIBLE);
				accountLayout.setVisibility(View.INVISIBLE);
				hotLayout.setEnabled(true);
				subjectLayout.setEnabled(true);
				classifyLayout.setEnabled(false);
				userLayout.setEnabled(true);
				break;

			case R.id.ly_user:
				accountIcon.setBackgroundResource(R.drawable.menu4_2);
				homeLayout.setVisibility(View.INVISIBLE);
				channelLayout.setVisibility(View.INVISIBLE);
				playLayout.setVisibility(View.INVISIBLE);
				accountLayout.setVisibility(View.VISIBLE);
				hotLayout.setEnabled(true);
				subjectLayout.setEnabled(true);
				classifyLayout.setEnabled(true);
				userLayout.setEnabled(false);
				break;
		}
	}

	/**
	 * Empty default, so bindClickListeners has no effect unless a subclass overrides this.
	 */
	@Override
	public void onClick(View v) {}

	// 点击输入框以外的区域时收起软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean hideKeyboard = true;
		// Only the press decides; move and up events pass through without a change to the
		// keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View currentFocus = getCurrentFocus();
			if (currentFocus != null && currentFocus instanceof EditText) {
				int[] location = new int[2];
				currentFocus.getLocationInWindow(location);
				int left = location[0];
				int top = location[1];
				int bottom = currentFocus.getHeight() + top;
				int right = currentFocus.getWidth() + left;
				// Edges are exclusive. For a field at left 20, top 300, size 600x80, a press at
				// (400, 350) keeps the keyboard and a press at (400, 500) hides it.
				if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
					hideKeyboard = false;
				}
			} else {
				// Without a focused text field there is nothing to hide, which also keeps
				// currentFocus from being read while null.
				hideKeyboard = false;
			}
			if (hideKeyboard) {
				IBinder windowToken = currentFocus.getWindowToken();
				if (windowToken != null) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * One listener instance is shared by the four bottom tabs.
	 */
	private View.OnClickListener tabClickListener = new BottomTabClickListener(this);

	public final void showAlertInContext(Context context, String message) {
		// The context has to be an Activity; any other context throws ClassCastException here.
		Activity activity = (Activity) context;
		FinishClickListener finishClickListener = new FinishClickListener(this, context);

		showConfirmDialog(activity, message, "确定", finishClickListener);
	}

	protected void addTextWatcher(EditText editText){
		CardNumberTextWatcher cardNumberTextWatcher = new CardNumberTextWatcher(this, editText);
		editText.addTextChangedListener(cardNumberTextWatcher);
	}

	protected final void addLengthWatcher(EditText editText){
		 AmountTextWatcher amountTextWatcher = new AmountTextWatcher(this, editText);
		editText.addTextChangedListener(amountTextWatcher);
	}

	/**
	 * Depends on showLoading having just replaced the shared instance, which is then set
	 * cancelable or not.
	 */
	public final void setLoadingCancelable(boolean isClose) {
		showLoading();
		LoadingDialog.instance.setCancelable(isClose);
	}

	public final void showLoading()  {
		try {
			String dialogName = "loadingdialog";
			int resId = DeviceUtil.getResourceId(this, dialogName, "style");

			// Each call creates a new dialog styled with the resource named "loadingdialog", found
			// by name at runtime, and stores it in the shared static slot.
			LoadingDialog.instance = new LoadingDialog(this, resId);
			BaseActivity.dialogList.add(LoadingDialog.instance);

			Window window = LoadingDialog.instance.getWindow();
			window.setGravity(Gravity.CENTER_VERTICAL);
			// -2 is the wrap-content size, so the dialog only takes up its content's size.
			window.setLayout(-2, -2);

			// Showing is posted to the UI thread so background code can call this.
			if (!isFinishing()) {
				runOnUiThread(new ShowDialogRunnable(this));
			}
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
	}

	public final void hideLoading() {
		if (!isFinishing()) {
			runOnUiThread(new DismissDialogRunnable(this));
		}
	}

	/**
	 * The code request runs on the calling thread between showLoading and hideLoading, and the
	 * result both goes into verifyCode and is returned.
	 */
	public final String fetchVerifyCode(String smsBusiCode) {
		String tokenCode = this.userInfo.getCombinedCode();

		showLoading();
		VerifyWaterNoTask verifyWaterNoTask = new VerifyWaterNoTask(this);

		verifyCode = verifyWaterNoTask.getCode(smsBusiCode, tokenCode, this.userInfo.getCardNo());

		hideLoading();
		// An empty code with no error text is reported as a network problem; otherwise the task's
		// own message is shown.
		if (TextUtils.isEmpty(verifyCode)) {
			if (TextUtils.isEmpty(verifyWaterNoTask.getErrorMsg())) {
				showShortToast(getResources().getString(R.string.net_abnormal));
			} else {
				showShortToast(verifyWaterNoTask.getErrorMsg());
			}
		} else {
			showShortToast("获取验证码成功");
		}

		return verifyCode;
	}

	/**
	 * Finishes every other screen and then opens the account screen, with any failure reported and
	 * not raised.
	 */
	public final void goToUserAccount() {
		try {
			finishOtherActivities();
			startActivityWithExtras(UserAccountActivity.class, null);
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
	}

	public final void saveAccount(String accountId, String accountPass) {
		String del1 = "AccountId=?";
		// Removing any existing row for this id first means a re-save moves it to a new row
		// instead of duplicating it.
		dbHelper.delete("Account", del1, new String[] { accountId.trim() });

		Cursor cursor = dbHelper.query("select AccountId,AccountPwd,PhoneNum from Account");

		if (cursor != null) {
			// Fails with IllegalArgumentException if the table has no AccountId column.
			int index = cursor.getColumnIndexOrThrow("AccountId");
			String oldAccountId = "";

			// Only the first row the query returns is read; without ORDER BY, SQL does not fix
			// which row that is.
			if (cursor.moveToNext()) {
				oldAccountId = cursor.getString(index);
			}

			// With three or more saved rows, one is removed before the insert, so a table holding
			// three rows still holds three afterwards.
			if (cursor.getCount() >= 3 && !oldAccountId.equals("")) {
				String del_old1 = "AccountId=?";
				dbHelper.delete("Account", del_old1, new String[] { oldAccountId.trim() });
			}

			cursor.close();

			// Phone number is not written, and nothing is inserted when the query returns a null
			// cursor.
			ContentValues values = new ContentValues();
			values.put("AccountId", accountId);
			values.put("AccountPwd", accountPass);
			dbHelper.insert("Account", values);
		}
	}

	@Override
	public boolean validate(String name, String value, int code) {
		return false;
	}

	/**
	 * Does nothing without a user. The caller's handler is wrapped in a PaymentResponseHandler,
	 * which is what SoapTask actually calls back.
	 */
	protected final void queryUserAccount(final Handler queryAccountCallback) {
		if (userInfo == null) {
			return;
		}

		String termNo =  AppConfig.merchantNo;
		String date = DateUtils.formatNow("yyyyMMddHHmmss");
		String accType = "01";
		String macArgCore = "";
		String accountId = userInfo.getCardNo();
		String accountPwd = userInfo.getPassword();
		String mobno = "";
		String packId = String.valueOf(System.currentTimeMillis());
		String mkey = AppConfig.merchantKey;
		// The MAC concatenates packet id, card number, account type, password, terminal, time, an
		// empty argument and the merchant key in this order; md5Hex is used here, while
		// queryAccount uses md5.
		String mac =Md5.md5Hex(packId + accountId + accType + accountPwd + termNo + date + macArgCore + mkey);

		LinkedHashMap bodyMap = new LinkedHashMap();
		bodyMap.put("PackId", packId);
		bodyMap.put("AcctId", accountId);
		bodyMap.put("AccType", accType);
		bodyMap.put("Pwd", accountPwd);
		bodyMap.put("TermNo", termNo);
		bodyMap.put("ReqTime", date);
		bodyMap.put("MobNo", mobno);
		bodyMap.put("Mac", mac);

		final BaseActivity instance =  this;
		PaymentResponseHandler responseHandler = new PaymentResponseHandler(this, queryAccountCallback);

		HashMap params = XmlBuilder.newMap("data", XmlBuilder.buildXml("AccQuery", bodyMap));
		SoapTask soapTask = new SoapTask("queryAcct", params, ServiceType.UPMS, NetworkType.WAN, instance, responseHandler, "正在查询...请稍候", true);

		soapTask.execute();
	}

	public final boolean checkRealNameAuth() {
		boolean flag;
		// Statuses "90", "21" and "23" prompt for certification and return false. "01" and "03"
		// show an under-review toast and return false. Only "13" and "11" return true, and any
		// other status returns false without a message.
		if ((this.userInfo.getRealNameStatus().equals("90")) || (this.userInfo.getRealNameStatus().equals("21")) || (this.userInfo.getRealNameStatus().equals("23"))) {
			showTwoButtonDialog(currentActivity, "该卡尚未通过实名认证，马上去实名？", "确定", "取消", new SeniorCertificationIntentClickListener(this), new ActivityClickListener(this));

			flag = false;
		} else  {
			if (!(this.userInfo.getRealNameStatus().equals("01")) && !(this.userInfo.getRealNameStatus().equals("03"))) {
				flag = this.userInfo.getRealNameStatus().equals("13")||this.userInfo.getRealNameStatus().equals("11");
			} else {
				showShortToast("实名认证审核中...");
				flag = false;
			}
		}
		return flag;
	}

	public final void exitApp() {
		try {
			for (Activity activity : (List<Activity>) activityStack) {
				if (activity != null) activity.finish();
			}

			// Every tracked screen and this one are finished before the process is ended.
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(getPackageName());
			System.exit(0);
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
	}

	public final Bitmap loadScaledBitmap(String path) {
		// The target is full screen width and half the screen height.
		int maxWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		int maxHeight = this.getWindowManager().getDefaultDisplay().getHeight() / 2;

		Bitmap bitmap = null;
		File file = new File(path);

		// 判断文件是否存在
		if (file.exists()) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first decode only fills in the image size and returns no bitmap.
				options.inJustDecodeBounds = true;
				bitmap = BitmapFactory.decodeFile(path, options);
				// Ratios round up: a 3000x1200 image on a 1080x1920 screen gives factorW 3 and
				// factorH 2.
				int factorH = (int) Math.ceil(options.outHeight / (float) maxHeight);
				int factorW = (int) Math.ceil(options.outWidth / (float) maxWidth);

				// Only when one ratio exceeds 1 is the smaller one used, so the example above is
				// sampled by 2.
				if ((factorH > 1) || (factorW > 1))
					if (factorH < factorW) {
						options.inSampleSize = factorH;
					} else {
						options.inSampleSize = factorW;
					}

				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(path, options);

			} catch (Exception exception) {

			}
		}

		// When the file is missing or decoding failed, a null bitmap is passed on.
		bitmap = ImageUtils.compressAndSaveToFile(bitmap, path);
		return bitmap;
	}

	public final String getAppVersion() {
		// Returned when the package info cannot be read.
		String versionString = "1.0";

		try {
			versionString = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception nameUnavailable) {
		}

		return versionString;
	}

	/**
	 * The card session: the logged-in user's numbers, read from the user info the application
	 * holds, and the login remembered on this device (saved by AccountStore).
	 */
	public static final class CardSession {

		private CardSession() {
		}

		/**
		 * Returns null when there is no application instance, so the getters below give null
		 * instead of throwing.
		 */
		private static PaymentRecord2 user() {
			GlobalApplication app = GlobalApplication.getInstance();
			return app == null ? null : app.getUserInfo();
		}

		/**
		 * Unlike user(), this does not check for a missing application instance.
		 */
		private static SharedPreferences savedLogin() {
			return GlobalApplication.getInstance().getSharedPreferences("epay_global_pay", Context.MODE_PRIVATE);
		}

		public static boolean hasSavedLogin() {
			return savedLogin().getBoolean("IsRemember", false);
		}

		public static String getSavedCardNo() {
			return savedLogin().getString("CardId", "");
		}

		public static String getSavedPassword() {
			return savedLogin().getString("LoginPwd", "");
		}

		/**
		 * Each user getter gives null when no user is loaded.
		 */
		public static String getUserNo() {
			PaymentRecord2 user = user();
			return user == null ? null : user.getUserNo();
		}

		public static String getMainCardNo() {
			PaymentRecord2 user = user();
			return user == null ? null : user.getCardNo();
		}

		public static String getCurrency() {
			PaymentRecord2 user = user();
			return user == null ? null : user.getCurrency();
		}

		/**
		 * Returns the same value as getCurrency.
		 */
		public static String getCurrencyCode() {
			return getCurrency();
		}

		public static String getMobNo() {
			PaymentRecord2 user = user();
			return user == null ? null : user.getPhoneNum();
		}

		public static String getAcctId() {
			PaymentRecord2 user = user();
			return user == null ? null : user.getAcctId();
		}
	}
}
