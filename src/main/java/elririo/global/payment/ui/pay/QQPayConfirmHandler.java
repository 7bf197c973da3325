/*
 * Handles the what=3 message that ends a Q-coin charge request, using the raw reply the
 * confirm-code activity stored in response. Code "0" opens QQPaySuccessActivity with order details
 * and lowers the cached AppConfig2.balance. Code "-1" also lowers the balance but opens
 * QQPayFailActivity. Code "0101" stays on screen and asks for the password again. An empty reply
 * or any other code opens the fail screen with a reason. Each navigating path reuses the
 * activity's intent and extras fields and finishes currentActivity before starting the next
 * screen.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.RefundInfo;
import elririo.global.payment.ui.pay.response.DirectCharge;
import elririo.global.payment.ui.pay.response.DirectChargeParser;
import elririo.global.payment.ui.desktop.QQPayFailActivity;
import elririo.global.payment.ui.desktop.QQPaySuccessActivity;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

final class QQPayConfirmHandler extends Handler {
    final QQPayConfirmCodeActivity activity;

    QQPayConfirmHandler(QQPayConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        // Only what=3 is handled, and the loader is hidden first on every outcome of that message.
        case 3:
            activity.hideLoading();
            // response must be non-null here. An empty string means no reply came back and is
            // shown as a charge error.
            if (activity.response.equals("")) {
                activity.intent = new Intent();
                DeviceUtil.logSilently();
                activity.intent.setClass(QQPayConfirmCodeActivity.currentActivity, QQPayFailActivity.class);
                activity.extras = new Bundle();
                activity.extras.putString("FailReason", "Q币充值出现异常");
                activity.intent.putExtras(activity.extras);
                DeviceUtil.logSilently();
                // The code screen is finished before the result screen starts, so going back from
                // the result does not land on it again.
                QQPayConfirmCodeActivity.currentActivity.finish();
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                DirectCharge responseInfo = DirectChargeParser.parse(activity.response);

                if ("0".equals(responseInfo.getRespCode())) {
                    activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(QQPayConfirmCodeActivity.currentActivity, QQPaySuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("QQNum", activity.qqNum);
                    activity.extras.putString("Amount", activity.amount);
                    // deduct the paid price from the cached balance
                    if (activity.userInfo.getUserType().equals("3")) {
                        // User type "3" shows and is charged settPrice; every other type uses
                        // salePrice. The same choice is repeated in the -1 branch.
                        activity.extras.putString("PayAmount", activity.settPrice);
                        // With a balance of 100 and settPrice 95.5, the cached balance becomes a
                        // string worth 4.5. Screens that read AppConfig2.balance later see this
                        // value.
                        AppConfig2.balance = AmountUtils.subtractToString(AppConfig2.balance, activity.settPrice);
                    } else {
                        activity.extras.putString("PayAmount", activity.salePrice);
                        AppConfig2.balance = AmountUtils.subtractToString(AppConfig2.balance, activity.salePrice);
                    }
                    activity.extras.putString("Area", responseInfo.getArea());
                    activity.extras.putString("TradeNo", responseInfo.getOrderNo());
                    String tradeTime = responseInfo.getResponseTime();
                    // the last three characters are cut off before formatting
                    if (tradeTime != null && tradeTime.length() > 3) {
                        // A null value, or one of three characters or fewer, skips formatting and
                        // goes into the Bundle unchanged.
                        tradeTime = DateUtils.formatTimestamp(tradeTime.substring(0, tradeTime.length() - 3));
                    }
                    activity.extras.putString("TradeTime", tradeTime);
                    activity.extras.putString("State", responseInfo.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    String message2 = "Q币充值已受理!请留意您的余额变化！" + responseInfo.getRespDisc();
                    DeviceUtil.logSilently();
                    DeviceUtil.logSilently();
                    QQPayConfirmCodeActivity.currentActivity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("-1".equals(responseInfo.getRespCode())) {
                    activity.intent = new Intent();
                    if (activity.userInfo.getUserType().equals("3")) {
                        // On -1 the price is still taken off the cached balance, exactly as on
                        // success, even though the user is sent to the fail screen.
                        AppConfig2.balance = AmountUtils.subtractToString(AppConfig2.balance, activity.settPrice);
                    } else {
                        AppConfig2.balance = AmountUtils.subtractToString(AppConfig2.balance, activity.salePrice);
                    }
                    String message1 = "充值失败！" + responseInfo.getRespDisc();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(QQPayConfirmCodeActivity.currentActivity, QQPayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "充值失败");
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    QQPayConfirmCodeActivity.currentActivity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else if ("0101".equals(responseInfo.getRespCode())) {
                    // Code 0101 keeps the user on this screen with a password tip. The balance is
                    // not changed and nothing is finished or started.
                    QQPayConfirmCodeActivity.showTip(activity, "请输入正确的支付密码");
                } else {
                    activity.intent = new Intent();
                    String message3 = "充值失败！" + responseInfo.getRespDisc();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(QQPayConfirmCodeActivity.currentActivity, QQPayFailActivity.class);
                    activity.extras = new Bundle();
                    // Any other code uses the reply's own description as the fail reason instead
                    // of a fixed text.
                    activity.extras.putString("FailReason", responseInfo.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    QQPayConfirmCodeActivity.currentActivity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
            break;
        default:
            break;
        }
    }
}
