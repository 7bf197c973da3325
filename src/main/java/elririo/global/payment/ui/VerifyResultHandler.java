package elririo.global.payment.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.XmlParser;
import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.LoginStateStore;

import java.util.HashMap;

/**
 * Runs on the main thread and handles the what=0 result of PhoneCheckLoadThread.
 */
final class VerifyResultHandler extends Handler {
	final PhoneCheckCodeActivity activity;

	private VerifyResultHandler(final PhoneCheckCodeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this only forwards to the private constructor.
	 */
	VerifyResultHandler(final PhoneCheckCodeActivity activity, final byte marker) {
		this(activity);
	}

	@Override
	public void handleMessage(final Message msg) {
		String resultStr;
		String errStr;
		switch (msg.what) {
		case 0:
			// 手机验证
			activity.hideLoading();
			// An empty response is treated as a network failure and shows the net_abnormal
			// message.
			if (!TextUtils.isEmpty(activity.response)) {
				HashMap<String, String> parse = XmlParser.parse(activity.response);
				if (parse == null) {
					activity.showShortToast(activity.getResources().getString(
							R.string.net_abnormal));
					break;
				}
				resultStr = "result = " + parse.get("result");
				DeviceUtil.logSilently();
				errStr = " errmsg = " + parse.get("errMsg");
				DeviceUtil.logSilently();
				String text = parse.get("return_code");
				// Only return_code "0000" counts as success; then the login state is stored and
				// the intent is flagged before onVerifySuccess runs.
				if ("0000".equals(text)) {
					activity.showShortToast("验证成功");
					LoginStateStore store = new LoginStateStore(
							activity.getApplicationContext());
					store.setLoginState(activity.userAccount, activity.imei);
					activity.intent.putExtra("state", true);

					BaseActivity.timeoutState = 1;
					activity.openUserAccount();
				} else {
					String contentStr = parse.get("error_msg");
					// On failure with no error_msg, no toast is shown.
					if (contentStr != null) {
						activity.showShortToast(contentStr);
					}
				}

			} else {
				activity.showShortToast(activity.getResources().getString(
						R.string.net_abnormal));
			}
			break;
		default:
			break;
		}

	}

}
