package elririo.global.payment.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which account has logged in on which device, so that the first login of an account
 * on a device asks for SMS verification.
 */
public final class LoginStateStore {

	private final SharedPreferences prefs;

	public LoginStateStore(Context context) {
		prefs = context.getSharedPreferences("login_state", Context.MODE_PRIVATE);
	}

	/** True when this account has not yet been verified on this device. */
	public boolean checkIsFirst(String account, String deviceId) {
		// The key joins account and device with "@". An unseen key reads as false, so a new pair
		// counts as first.
		return !prefs.getBoolean(account + "@" + deviceId, false);
	}

	/** Records that this account has been verified on this device. */
	public void setLoginState(String account, String deviceId) {
		// commit writes synchronously, so the flag is stored before this returns.
		prefs.edit().putBoolean(account + "@" + deviceId, true).commit();
	}
}
