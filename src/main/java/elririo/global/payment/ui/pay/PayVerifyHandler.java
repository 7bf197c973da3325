/*
 * Dispatches replies for the verify screen by message what, always reading the XML from the
 * activity's resultXml field rather than from the message. Cases 4 and 6 parse the recharge reply
 * and the order query and, on success, only set activity fields. Case 3 parses the charge result
 * and builds the success or failure intent. Case 7 handles the SMS send, then finishes both pay
 * screens and starts the intent stored by case 3, so case 3 must have run first.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.DownloadCardResult;
import elririo.global.payment.parse.DownloadCardParser;
import elririo.global.payment.parse.SendCustomSmsParser;
import elririo.global.payment.parse.SpaceBusinessParser;
import elririo.global.payment.parse.SpaceOrderQueryParser;
import elririo.global.payment.ui.desktop.YctPayFailActivity;
import elririo.global.payment.ui.desktop.YctPaySuccessActivity;
import elririo.global.payment.ui.pay.response.ResponseHeader;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.List;

final class PayVerifyHandler extends Handler {

	final YctPayVerifyActivity verifyActivity;

	PayVerifyHandler(YctPayVerifyActivity activity) {
		this.verifyActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// On success the reply's extra value is copied into both pendingParam and pendingValue
			// and the case returns; a failure or an empty reply only hides splitImage.
			verifyActivity.hideLoading();
			if (!verifyActivity.resultXml.equals("")) {
				verifyActivity.rechargeModel = SpaceBusinessParser
						.parse(verifyActivity.resultXml);
				// resultCode等于0为请求成功
				if ("0".equals(verifyActivity.rechargeModel.getRespCode())) {
					DeviceUtil.logSilently();
					verifyActivity.pendingParam = verifyActivity.rechargeModel
							.getExtra();
					verifyActivity.pendingValue = verifyActivity.pendingParam;

					return;
				} else {
					verifyActivity.rechargeModel.getRespDesc();
					DeviceUtil.logSilently();
					verifyActivity.splitImage.setVisibility(View.GONE);
				}
			} else {
				String netDesc = verifyActivity.getResources().getString(
						R.string.net_abnormal);
				DeviceUtil.logSilently();
				verifyActivity.splitImage.setVisibility(View.GONE);
			}
			break;
		case 6:
			if (!verifyActivity.resultXml.equals("")) {
				verifyActivity.cardModel = SpaceOrderQueryParser
						.parse(verifyActivity.resultXml);
				if ("0".equals(verifyActivity.cardModel.getResultCode())) {
					DeviceUtil.logSilently();
					String status = verifyActivity.cardModel.getStatus();
					// 状态由分号分隔,第五段为"名称：值"
					String[] statusArray = status.split(";");
					// Only a status with exactly five parts is used, taking the text after the
					// full-width colon in the fifth part, e.g. "a;b;c;d;label：V" gives extraValue
					// "V". Any other part count leaves extraValue unchanged.
					if (statusArray.length == 5) {
						String[] state = statusArray[4].split("：");
						verifyActivity.extraValue = state[1];
					}
					return;
				} else {
					verifyActivity.cardModel.getResultDesc();
					DeviceUtil.logSilently();
					verifyActivity.showShortToast(verifyActivity.cardModel
							.getResultDesc());
				}
			} else {
				String netDesc = verifyActivity.getResources().getString(
						R.string.net_abnormal);
				DeviceUtil.logSilently();
				verifyActivity.showShortToast(verifyActivity.getResources()
						.getString(R.string.net_abnormal));
			}
			break;
		case 7:
			// Whether or not the SMS send succeeds, both pay activities are finished through their
			// static instances and the stored intent is started; success only adds a toast naming
			// phoneNum.
			if (!verifyActivity.resultXml.equals("")) {
				verifyActivity.priceModel = SendCustomSmsParser
						.parse(verifyActivity.resultXml);
				// 发送成功
				if ("0".equals(verifyActivity.priceModel.getRespCode())) {
					verifyActivity.priceModel.getRespDisc();
					DeviceUtil.logSilently();
					verifyActivity.showShortToast("充值券信息已发送至"
							+ verifyActivity.phoneNum + "，稍后请查收。");
					YctPayActivity.instance.finish();
					YctPayVerifyActivity.instance.finish();
					verifyActivity.startActivity(verifyActivity.intent);
					verifyActivity.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
					return;
				} else {
					verifyActivity.priceModel.getRespDisc();
				}
			}
			// Reached on a failed send or an empty reply, with no toast.
			DeviceUtil.logSilently();
			YctPayActivity.instance.finish();
			YctPayVerifyActivity.instance.finish();
			verifyActivity.startActivity(verifyActivity.intent);
			verifyActivity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;

		case 3:
			verifyActivity.hideLoading();
			// Code "0" builds the success screen. Code "-1" and any other code build the failure
			// screen: "-1" with a fixed reason, others with the server's text.
			if (!verifyActivity.resultXml.equals("")) {
				DownloadCardResult downloadCardResult = DownloadCardParser
						.parseDownloadCard(verifyActivity.resultXml);
				if ("0".equals(downloadCardResult.getRespCode())) {
					List<ResponseHeader> headers = downloadCardResult.getBody().getHeaders();
					verifyActivity.intent = new Intent();
					DeviceUtil.logSilently();
					verifyActivity.intent.setClass(
							YctPayVerifyActivity.instance,
							YctPaySuccessActivity.class);
					verifyActivity.extras = new Bundle();
					// PhoneNum carries the phone number, Amount the pay amount and PayAmount the
					// sale price, while Area is always empty.
					verifyActivity.extras.putString("PhoneNum",
							verifyActivity.phoneNum);
					verifyActivity.extras.putString("Amount",
							verifyActivity.payAmount);
					verifyActivity.extras.putString("PayAmount",
							verifyActivity.salePrice);
					// The cached balance is reduced by the sale price through subtractToString,
					// e.g. a balance of 100 and a price of 30 leave 70. The "-1" branch does the
					// same, but the other failures leave the balance alone.
					String totalAmt = AppConfig2.balance;
					AppConfig2.balance = AmountUtils.subtractToString(totalAmt,
							verifyActivity.salePrice);
					verifyActivity.extras.putString("Area", "");
					verifyActivity.extras.putString("TradeNo",
							downloadCardResult.getTradeNo());
					String tradeTime = downloadCardResult.getTradeTime();
					// A value of four or more characters loses its last three before
					// formatTimestamp, e.g. 13 characters keep the first 10; shorter or null
					// values pass through unchanged.
					if (null != tradeTime && tradeTime.length() > 3) {
						tradeTime = tradeTime.substring(0,
								tradeTime.length() - 3);
						tradeTime = DateUtils.formatTimestamp(tradeTime);
					}
					verifyActivity.extras.putString("TradeTime", tradeTime);
					verifyActivity.extras.putString("State",
							downloadCardResult.getRespDisc());
					verifyActivity.intent.putExtras(verifyActivity.extras);
					String cardExplain = "羊城通充值已受理!请留意您的余额变化！"
							+ downloadCardResult.getRespDisc();
					DeviceUtil.logSilently();
					DeviceUtil.logSilently();
					String pinNo = "";
					// The second header's respCode is stored as smsContent, or an empty string
					// when fewer than two headers came back.
					if (headers.size() >= 2) {
						pinNo = headers.get(1).getRespCode();
					}
					verifyActivity.smsContent = pinNo;
					// Returns without finishing the screens or navigating; the built intent waits
					// in verifyActivity.intent for a later step such as case 7.
					new SecondaryRefreshThread(verifyActivity).start();
					return;

				} else if ("-1".equals(downloadCardResult.getRespCode())) {
					verifyActivity.intent = new Intent();
					verifyActivity.userInfo.getUserType().equals("3");

					String totalAmt = AppConfig2.balance;
					AppConfig2.balance = AmountUtils.subtractToString(totalAmt,
							verifyActivity.salePrice);
					String cardExplain = "充值失败！" + downloadCardResult.getRespDisc();
					DeviceUtil.logSilently();
					verifyActivity.intent.setClass(
							YctPayVerifyActivity.instance,
							YctPayFailActivity.class);
					verifyActivity.extras = new Bundle();
					verifyActivity.extras.putString("FailReason", "充值失败");
					verifyActivity.intent.putExtras(verifyActivity.extras);
				} else {
					verifyActivity.intent = new Intent();
					String cardExplain = "充值失败！" + downloadCardResult.getRespDisc();
					DeviceUtil.logSilently();
					verifyActivity.intent.setClass(
							YctPayVerifyActivity.instance,
							YctPayFailActivity.class);
					verifyActivity.extras = new Bundle();
					verifyActivity.extras.putString("FailReason",
							downloadCardResult.getRespDisc());
					verifyActivity.intent.putExtras(verifyActivity.extras);
				}
			} else {
				// An empty reply still starts SecondaryRefreshThread, then falls through to the
				// failure screen with a fixed reason.
				verifyActivity.intent = new Intent();
				DeviceUtil.logSilently();
				DeviceUtil.logSilently();
				new SecondaryRefreshThread(verifyActivity).start();
				verifyActivity.intent.setClass(YctPayVerifyActivity.instance,
						YctPayFailActivity.class);
				verifyActivity.extras = new Bundle();
				verifyActivity.extras.putString("FailReason", "羊城通充值出现异常");
				verifyActivity.intent.putExtras(verifyActivity.extras);
			}
			// Every non-returning path of case 3 ends here: both pay activities are finished, then
			// the chosen intent is started with the slide-left animation.
			DeviceUtil.logSilently();
			YctPayActivity.instance.finish();
			YctPayVerifyActivity.instance.finish();
			verifyActivity.startActivity(verifyActivity.intent);
			verifyActivity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
	}
}
