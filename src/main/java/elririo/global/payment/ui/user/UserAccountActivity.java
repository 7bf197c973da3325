/*
 * Shows the user's card account screen: a sliding menu holding a desktop menu view and an account
 * panel, with the card number drawn in a font loaded from assets. onCreate reads login extras and
 * builds the views. It may also start a version check and an account-loading thread, and it
 * prompts for missing passwords based on a numeric level. Each onResume sends a signed card-list
 * query and a balance query, whose handlers receive this activity. refresh spins a view and
 * re-runs onResume, and setAnim cancels the spin. Static fields hold the preferences file name,
 * the shared account store and flags shared across instances.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.request.AccountQuery;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.service.AccountService;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.MainToolActivity;
import elririo.global.payment.ui.SplashActivity;
import elririo.global.payment.ui.desktop.RegisterPersonAuthViewActivity;
import elririo.global.payment.ui.version.VersionCheckTask;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.view.AccountView;
import elririo.global.payment.view.DesktopView;
import elririo.global.payment.view.SlidingMenu;

import java.util.LinkedHashMap;

public class UserAccountActivity extends MainToolActivity {

	private boolean isLogin = false; // 是否由登陆活动进入
	UserAccountActivity activity;
	// 左侧菜单
	DesktopView leftMenu;
	// 滑动菜单框架
	SlidingMenu slidingMenu;
	// 中心面板
	AccountView accountPanel;

	// 刷新动画
	private RotateAnimation refreshAnimation;

	// 手机号码
	private String phoneNum;
	/**
	 * When this is set before onCreate, the panel's lixinLayout is shown once and the flag is
	 * cleared.
	 */
	public static boolean pendingHint = false;

	// 账户信息
	public PaymentRecord2 userInfo5 = GlobalApplication.getInstance()
			.getUserInfo();

	/**
	 * Preferences file name used by the query-flag helpers. onCreate replaces it with the card
	 * number, so from then on flags are kept per card.
	 */
	public static String prefsName = "RealNameQueryFlag";
	public static AccountService serviceStore = new AccountService();
	public static boolean isVersionChecking = false;

	String securityLevel;
	boolean refreshing;

	public static String getQueryFlag(Activity activity) {
		String flag;
		DeviceUtil.logSilently();
		SharedPreferences prefs = activity.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		try {
			// An absent flag reads as empty. A stored value of another type makes getString throw,
			// and the flag then reads as false.
			flag = prefs.getString("queryFlag", "");
		} catch (Exception e) {
			flag = "false";
			DeviceUtil.reportSilently();
		}

		return flag;
	}

	public static void saveQueryFlag(Activity activity, String queryFlag) {
		SharedPreferences prefs = activity.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = prefs.edit();
		localEditor.putString("queryFlag", queryFlag);
		localEditor.commit();
	}

	/** 左侧菜单处理 */
	public final void onMenuItemSelected(int itemId) {
		// Auth code 3 with menu item 1 opens the auth view. Auth code 0 first runs a real-name
		// query, whose callback receives the item id. Other codes do nothing here.
		if ("3".equals(userInfo5.getAuthCode()) && itemId == 1) {
			Intent intent = new Intent();
			intent.setClass(activity,
					RegisterPersonAuthViewActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		} else if ("0".equals(userInfo5.getAuthCode())) {
			String terminalNo = AppConfig.refundId;
			// terminal_no is the refund id unless AppConfig2.useMerchantNo selects the merchant
			// number.
			if (AppConfig2.useMerchantNo) {
				terminalNo = AppConfig.merchantNo;
			}
			String apiVersion = "3201";
			LinkedHashMap data = new LinkedHashMap();
			data.put("interface_code", apiVersion);
			data.put("terminal_no", terminalNo);
			data.put("acct_id", userInfo5.getCardNo());
			data.put("acct_type", "");
			data.put("qry_acc_id", userInfo5.getCardNo());
			data.put("qry_passwd", "");
			data.put("sign", "");
			
			CardApiRequests.queryAccount(data,new RealNameQueryCallback(UserAccountActivity.this, itemId));
		}
	}

	/** 活动创建 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;

		Bundle extras = this.getIntent().getExtras();
		// securityLevel starts from the cardholder field. It is replaced by the requiredValue
		// extra whenever extras exist, even if that extra is missing.
		securityLevel = userInfo5.getCardholder();

		refreshAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		Interpolator interpolator = new DecelerateInterpolator();
		refreshAnimation.setInterpolator(interpolator);

		if (extras != null) {
			this.isLogin = extras.getBoolean("IsLogin");
			this.phoneNum = extras.getString("PhoneNum");
			this.securityLevel = extras.getString("requiredValue");
			// Only a non-empty phone number from the extras overwrites the one in the shared user
			// info.
			if (this.phoneNum != null && !"".equals(this.phoneNum)) {
				userInfo5.setPhoneNum(phoneNum);
			}
		}
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Uses integer math: a width of 1080 pixels gives 1080 / 5 * 4 = 864, and 1079 gives 215 *
		// 4 = 860.
		slidingMenu.setMenuWidth(dm.widthPixels / 5 * 4);
		setContentView(slidingMenu);
		
		accountPanel = new AccountView(activity);
		accountPanel.menuButton
				.setOnClickListener(new UserAccountRefreshListener(this));
		accountPanel.vcnButton
						.setOnClickListener(new ChargeEntryClickListener(this));
		Typeface typeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/OCRASTD.OTF");
		accountPanel.cardIdText.setTypeface(typeface);
		accountPanel.cardNameText.setTypeface(typeface);
		accountPanel.cardIdText
				.setText(formatBankCard(userInfo5.getCardNo()));
		accountPanel.title = userInfo5.getCardNo();
		accountPanel.cardIdBakText.setText(formatBankCard(userInfo5
				.getCardNo()));

		if (pendingHint) {
			accountPanel.lixinLayout.setVisibility(View.VISIBLE);
			pendingHint = false;
		}

		leftMenu = new DesktopView(activity);
		 
		// 检测版本更新
		if (!SplashActivity.hasNetwork) {
			isVersionChecking = true;
			new VersionCheckTask(this).execute();
		}
		
		slidingMenu.setMenuView(leftMenu.rootView);
		slidingMenu.setContentView(accountPanel.rootView);

		prefsName = String.valueOf(userInfo5.getCardNo());

		// The loading thread starts only when the static store holds no accounts, so later
		// instances reuse data already loaded.
		if (serviceStore.accounts.size() <= 0) {//没有账户信息时刷新
			new AccountInitThread(this).start();
		}

		// securityLevel must be numeric when non-empty, or parseInt throws. The values 1, 2 and 3
		// each pick a prompt, while 0 and values of 4 or more show no dialog.
		if (!CardTextUtil.isEmpty(securityLevel)
				&& Integer.parseInt(securityLevel) < 4) {
			String disPlayMsg = null;
			if (!"0".equals(securityLevel)) {
				if ("1".equals(securityLevel)) {
					disPlayMsg = "尚未设置支付密码,现在去设置?";
				} else if ("2".equals(securityLevel)) {
					disPlayMsg = "尚未设置登录密码,现在去设置?";
				} else if ("3".equals(securityLevel)) {
					disPlayMsg = "尚未设置密码,现在去设置?";
				}
				if (Integer.parseInt(securityLevel) < 4) {
					showTwoButtonDialog(activity, disPlayMsg, "确定", "取消",
							new ChangePasswordClickListener(this),
							new AccountActionClickListener(this));
				}
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseActivity.timeoutState = 1;
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		if (userInfo5 != null) {
			String termNo = AppConfig.merchantNo;
			String charset = "UTF-8";
			String mac = AppConfig.merchantKey;
			String priUserNo = "";
			String priPasswd = "";
			String vcnCardNo = userInfo5.getCardNo();
			String vcnQueryPwd = userInfo5.getPassword();
			// The current time in milliseconds gives each request a new PackId.
			String packId = String.valueOf(System.currentTimeMillis());
			String vcnDealPwd = "";
			String vcnVerifyCode = GlobalApplication.appVersion;
			String vcnWaterNo = GlobalApplication.appChannel;
			LinkedHashMap data = new LinkedHashMap();
			data.put("PackId", packId);
			data.put("PriUserNo", priUserNo);
			data.put("PriPasswd", priPasswd);
			data.put("VcnCardNo", vcnCardNo);
			data.put("VcnQueryPwd", vcnQueryPwd);
			data.put("VcnDealPwd", vcnDealPwd);
			data.put("TermNo", termNo);
			data.put("ReqTime", reqTime);
			data.put("VcnVerifyCode", vcnVerifyCode);
			data.put("VcnWaterNo", vcnWaterNo);
			// The MAC is the MD5 of the request XML with the merchant key appended. Mac is added
			// only after signing, so it is not part of the signed text.
			String signParam = XmlBuilder.buildXml("VcnMListQuery", data);
			mac = Md5.md5(signParam + mac, charset);
			data.put("Mac", mac);
			AccountQuery.queryVcnMList(activity, data,
					new UserAccountUpdateHandler(this));// 更新卡列表信息
		}
		//获取账户余额
		queryUserAccount(new BalanceUpdateHandler(this));
	}

	// 刷新完成：停止刷新动画
	public final void setAnim() {
		refreshAnimation.cancel();
		refreshing = false;
	}

	// 刷新
	public void refresh(View view) {
		refreshAnimation.setDuration(1000);
		view.setAnimation(refreshAnimation);
		refreshAnimation.startNow();
		// Setting refreshing and re-running onResume re-sends both queries; setAnim clears the
		// flag again.
		refreshing = true;
		onResume();
	}
}
