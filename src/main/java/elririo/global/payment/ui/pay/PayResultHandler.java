/*
 * Handles, on the main thread, the results that the phone top-up worker threads post. Message 3
 * carries the top-up reply in activity.result. Codes "0" and "-1" build a success intent and
 * subtract the charged price from the shared balance, "0101" asks for the password again, and any
 * other code or an empty reply builds a failure intent. When SMS content is pending, the success
 * path starts PayQueryThread instead of navigating. Its later message 7 then reaches the shared
 * tail, which closes both screens and starts the prepared intent.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.parse.AirDepositParser;
import elririo.global.payment.parse.SendCustomSmsParser;
import elririo.global.payment.ui.pay.response.PayOrderInfo;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

final class PayResultHandler extends Handler {

	final PhonePayConfirmCodeActivity activity;

	PayResultHandler(PhonePayConfirmCodeActivity phonepayconfirmcodeactivity) {
		super();
		activity = phonepayconfirmcodeactivity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 3:
			if (!activity.result.equals("")) {
				PayOrderInfo pModel = AirDepositParser.parse(activity.result);
				String respCode = pModel.getRespCode();

				if ("0".equals(respCode) || ("-1".equals(respCode))) {
					activity.intent = new Intent();

					DeviceUtil.logSilently();
					activity.intent.setClass(activity, PhonePaySuccessActivity.class);

					activity.extras = new Bundle();

					activity.extras.putString("PhoneNum", activity.phoneNum);

					// User type "3" is charged settPrice and every other type salePrice; the same
					// value is subtracted from AppConfig2.balance and passed as PayAmount.
					if (activity.userInfo.getUserType().equals("3")) {

						AppConfig2.balance = AmountUtils.subtractToString(AppConfig2.balance, activity.settPrice);
						activity.extras.putString("PayAmount", activity.settPrice);
					} else {
						AppConfig2.balance = AmountUtils.subtractToString(AppConfig2.balance, activity.salePrice);
						activity.extras.putString("PayAmount", activity.salePrice);
					}
					activity.extras.putString("Amount", activity.amount);
					activity.extras.putString("Area", pModel.getOrderId());
					activity.extras.putString("TradeNo", pModel.getAmount());
					
					String tradeTime = pModel.getRemark();
					// The last three characters are cut off before formatting; a value of three
					// characters or fewer is passed on unchanged.
					if(tradeTime!=null){
						if(tradeTime.length()>3)
							tradeTime = DateUtils.formatTimestamp(tradeTime.substring(0, tradeTime.length()-3));
					}
					activity.extras.putString("TradeTime",tradeTime);
					
					activity.extras.putString("State", pModel.getRespDisc());

					activity.intent.putExtras(activity.extras);

					String tip = "话费充值已受理!请留意您的手机帐户余额变化！" + pModel.getRespDisc();

					DeviceUtil.logSilently();

					DeviceUtil.logSilently();

					// Returning here defers navigation: activity.intent stays prepared until
					// message 7 arrives, and the tail below then launches it.
					if ((activity.sendContent != null) && !activity.sendContent.equals("")) {
						(new PayQueryThread(activity)).start();
						return;
					}
					PhonePayActivity.instance.finish();
					activity.finish();
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					return;
				}
				if ("0101".equals(respCode)) {
					PhonePayConfirmCodeActivity.showTip(activity, "请输入正确的支付密码");
					return;
				}
				activity.intent = new Intent();
				String tip = "充值失败！" + pModel.getRespDisc();

				DeviceUtil.logSilently();
				activity.intent.setClass(activity, PhonePayFailActivity.class);

				activity.extras = new Bundle();
				activity.extras.putString("FailReason", pModel.getRespDisc());

				activity.intent.putExtras(activity.extras);
				break;
			}
			// Reached only when the reply is empty.
			activity.intent = new Intent();

			DeviceUtil.logSilently();
			activity.intent.setClass(activity, PhonePayFailActivity.class);

			activity.extras = new Bundle();
			activity.extras.putString("FailReason", "话费充值出现异常");

			activity.intent.putExtras(activity.extras);
			break;

		// The SMS reply is parsed into activity.model, and control then goes on to the tail, which
		// launches the intent built while handling message 3.
		case 7:
			if (!activity.result.equals("")) {
				activity.model = SendCustomSmsParser.parse(activity.result);

				if (!"0".equals(activity.model.getRespCode()))
					activity.model.getRespDisc();
				else {
					activity.model.getRespDisc();
				}
			}

			break;
		default:
			return;
		}

		DeviceUtil.logSilently();
		PhonePayActivity.instance.finish();
		activity.finish();
		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
