package elririo.global.payment.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.ui.pay.response.TerminalCardTypeInfo;

/**
 * The application: holds the logged-in user, the card types last loaded for the pay screens, and
 * the update version the user chose to ignore.
 */
public class GlobalApplication extends Application {

	/**
	 * Set in onCreate; getInstance() returns null until the framework has called it.
	 */
	private static GlobalApplication instance;

	/** Version and channel the server returned at login; sent back with card requests. */
	public static String appVersion;
	/**
	 * Static and held in memory only, so both are lost when the process dies until they are set
	 * again.
	 */
	public static String appChannel;

	/**
	 * Held in memory only; null until setUserInfo is called, and again after a process restart.
	 */
	private PaymentRecord2 userInfo;

	/** Card types of the last getTerminalCardType reply, kept so the pay screens load them once. */
	private TerminalCardTypeInfo payCallback;

	public static GlobalApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public PaymentRecord2 getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(PaymentRecord2 userInfo) {
		this.userInfo = userInfo;
	}

	public TerminalCardTypeInfo getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(TerminalCardTypeInfo payCallback) {
		this.payCallback = payCallback;
	}

	/** The version the user chose not to update to, or "" when none. */
	public String getIgnoredVersion() {
		// Both methods use the same file name and key; renaming either loses the stored choice.
		SharedPreferences sp = getSharedPreferences("version_info", Context.MODE_PRIVATE);
		return sp.getString("ignored_version", "");
	}

	public void saveIgnoredVersion(String version) {
		SharedPreferences sp = getSharedPreferences("version_info", Context.MODE_PRIVATE);
		// commit() writes synchronously and blocks the calling thread until the value is stored.
		sp.edit().putString("ignored_version", version).commit();
	}
}
