/*
 * Handles the messages that the registration worker threads post after each request; every case
 * reads activity.response, shows a toast and moves the flow on. Case 1 follows the SMS request.
 * Case 2 follows the SMS check, and on success it starts RegisterVcnCheckThread, whose message 3
 * hands the parsed card number to startRecharge. waterNo holds the returned number after a
 * successful send, or "-1" after a failed one, and RegisterVcnNextListener reads it before it
 * allows a check.
 */
package elririo.global.payment.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.XmlParser;
import elririo.global.payment.R;
import elririo.global.payment.model.ContactInfo;
import elririo.global.payment.parse.VcnObtainParser;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;

final class RegisterVcnHandler extends Handler {
	final RegisterVcnActivity activity;

	RegisterVcnHandler(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		HashMap<String, String> parse;
		switch (msg.what) {
		case 1:
			// 发送短信验证码
			activity.hideLoading();
			if (!TextUtils.isEmpty(activity.response)) {
				parse = XmlParser.parse(activity.response);
				if (parse == null) {
					activity.showShortToast("短信获取失败");
					activity.waterNo = "-1";
					return;
				}
				String retCode = parse.get("return_code");
				if ("0000".equals(retCode)) {
					activity.waterNo = parse.get("verify_water_no");
					activity.showShortToast("获取验证码成功");
					// smsCodeHelper is started only when the send returns code 0000.
					activity.smsCodeHelper.start();
				} else {
					final String string = parse.get("error_msg");
					if (TextUtils.isEmpty(string)) {
						activity.showShortToast("短信获取失败");
					} else {
						activity.showShortToast(string);
					}
					activity.waterNo = "-1";
				}
			} else {
				// An empty response counts as a network failure, and waterNo is set to "-1" so
				// that a new code must be requested.
				activity.waterNo = "-1";
				activity.showShortToast(activity.getResources().getString(
						R.string.net_abnormal));
			}
			activity.response = "";
			break;
		case 2:
			// 短信校验
			if (!TextUtils.isEmpty(activity.response)) {
				parse = XmlParser.parse(activity.response);
				if (parse == null) {
					activity.hideLoading();
					activity.showShortToast("短信校验失败");
					return;
				}
				String codeString = parse.get("return_code");
				if ("0000".equals(codeString)) {
					// Loading stays visible on this path, because the chained check thread and
					// case 3 carry the flow on.
					DeviceUtil.logSilently();
					final RegisterVcnCheckThread checkThread = new RegisterVcnCheckThread(
							activity);
					checkThread.start();
				} else {
					activity.hideLoading();
					final String string = parse.get("error_msg");
					if (string != null) {
						activity.showShortToast(string);
						break;
					}
				}
				activity.response = "";
			} else {
				activity.hideLoading();
				activity.showShortToast(activity.getResources().getString(
						R.string.net_abnormal));
			}
			break;
		case 3:
			// 发送请求
			if (!"".equals(activity.response)) {
				final ContactInfo resultInfo = VcnObtainParser
						.parse(activity.response);
				// Loading is not hidden on the 0000 path, because startRecharge takes over with
				// the parsed card number. Any other code hides loading and toasts the parser's
				// message.
				if ("0000".equals(resultInfo
						.getCode())) {
					// On success the raw response text is stored in vcnResponse.
					activity.vcnResponse = activity.response;

					activity.startRecharge(resultInfo.getCardNo());
				} else {
					activity.hideLoading();
					activity.showShortToast(resultInfo.getMessage());
					resultInfo.getMessage();
					DeviceUtil.logSilently();
				}
			} else {
				activity.hideLoading();
				activity.showShortToast(activity.getResources().getString(
						R.string.net_abnormal));
				activity.getResources().getString(R.string.net_abnormal);
				DeviceUtil.logSilently();
			}
			// The response is cleared after every case 3 outcome, so a later message never reads
			// old text.
			activity.response = "";
			break;
		case 4:

			// 完成注册数据
			activity.hideLoading();
			if (!"".equals(activity.response)) {
				parse = XmlParser.parse(activity.response);
				if (parse == null) {
					activity.showShortToast("注册失败");
					activity.response = "";
					break;
				}
				// Success is "result" 0000 or "return_code" 0069.
				if ("0000".equals(parse.get("result"))
						|| "0069".equals(parse
								.get("return_code"))) {
					activity.showShortToast("注册成功!");
					// After a successful registration, LoginActivity is started and this activity
					// is finished, so the register screen leaves the back stack.
					activity.startActivityWithAnim(LoginActivity.class);
					activity.finish();
				} else {
					activity.showShortToast("注册失败," + parse.get("errMsg"));
				}
			} else {
				activity.showShortToast(activity.getResources().getString(
						R.string.net_abnormal));
				activity.getResources().getString(R.string.net_abnormal);
				DeviceUtil.logSilently();
			}
			activity.response = "";
			break;
		default:
			break;
		}
	}
}
