/*
 * Turns the server reply to a game recharge, sent from the confirmation-code screen, into the next
 * screen. Only message what 2 is handled: it parses activity.result with DirectChargeParser and
 * updates the shared AppConfig2.balance for codes "0" and "-1". It then opens the success screen
 * with trade details, opens the failure screen with a reason, or, for a wrong payment password,
 * stays on the page with an alert. Every path that leaves the page finishes the current activity
 * before starting the next one.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.ui.desktop.GamePayFailActivity;
import elririo.global.payment.ui.desktop.GamePaySuccessActivity;
import elririo.global.payment.ui.pay.response.DirectChargeParser;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

/**
 * 游戏充值接口返回处理
 */
final class GamePayConfirmHandler extends Handler {
    /**
     * Keeps the confirmation-code activity, whose fields hold both the reply text and the order
     * data read below.
     */
    GamePayConfirmHandler(GamePayConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages other than what 2 are ignored.
        switch(msg.what) {
        default:
            break;
        case 2:
            activity.hideLoading();
            // equals is called on result, so the activity must set it to a non-null string before
            // sending the message; an empty string skips parsing and reaches the generic failure
            // at the end of this case.
            if(!activity.result.equals("")) {
                activity.request = DirectChargeParser.parse(activity.result);
                // Code "0" means accepted, and the success screen gets GameName, Amount,
                // PayAmount, Area, TradeNo, TradeTime and State.
                if("0".equals(activity.request.getRespCode())) {
                    activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, GamePaySuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("GameName", activity.gameName);
                    activity.extras.putString("Amount", activity.amount);
                    // User type "3" is charged settPrice and every other type salePrice; the
                    // chosen amount is subtracted from the cached balance through
                    // AmountUtils.subtractToString and also passed as PayAmount.
                    if(activity.userInfo.getUserType().equals("3")) {
                        AppConfig2.balance   = AmountUtils.subtractToString(AppConfig2.balance,activity.settPrice);
                        activity.extras.putString("PayAmount", activity.settPrice);
                    } else {
                        AppConfig2.balance   = AmountUtils.subtractToString(AppConfig2.balance,activity.salePrice);
                        activity.extras.putString("PayAmount", activity.salePrice);
                    }
                    activity.extras.putString("Area", activity.request.getArea());
                    activity.extras.putString("TradeNo", activity.request.getOrderNo());
                    // 用于处理日期时毫秒值的三位零
                    String remark_time = activity.request.getResponseTime();
                    // A 13-character reply time keeps its first 10 characters before formatting; a
                    // null value or one of three characters or fewer is passed on unformatted.
                    if(remark_time != null && remark_time.length() > 3) {
                        remark_time = DateUtils.formatTimestamp(remark_time.substring(0, remark_time.length() - 3));
                    }
                    activity.extras.putString("TradeTime", remark_time);
                    activity.extras.putString("State", activity.request.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    // 保存日志用
                    String string4 = "游戏充值已受理!请留意您的余额变化！" + activity.request.getRespDisc();
                    DeviceUtil.logSilently();
                    DeviceUtil.logSilently();
                    // finish only schedules this activity's destruction, so the startActivity call
                    // below still opens the next screen; the transition override must follow
                    // startActivity to take effect.
                    activity.finish();
                    
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    
                    break;
                } else if("-1".equals(activity.request.getRespCode())) {
                    activity.intent = new Intent();
                    if(activity.userInfo.getUserType().equals("3")) {
                        AppConfig2.balance   = AmountUtils.subtractToString(AppConfig2.balance,activity.settPrice);
                    } else {
                        AppConfig2.balance   = AmountUtils.subtractToString(AppConfig2.balance,activity.salePrice);
                    }
                    // 保存日志用
                    String string3 = "充值失败！" + activity.request.getRespDisc();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, GamePayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "充值失败");
                    activity.intent.putExtras(activity.extras);
                    
                    // 保存日志用
                    DeviceUtil.logSilently();
                    activity.finish();
                    
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

                }else if("1509".equals(activity.request.getRespCode())) {
                    activity.intent = new Intent();

                    // 保存日志用
                    String string3 = "充值失败！" + activity.request.getRespDisc();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, GamePayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "账号错误，充值失败");
                    activity.intent.putExtras(activity.extras);

                    // 保存日志用
                    DeviceUtil.logSilently();
                    activity.finish();

                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

                }else if("0101".equals(activity.request.getRespCode())) {
                    activity.showAlertInContext(activity, "请输入正确的支付密码");
                    break;
                }
                // Reached only for codes not matched above, because each matched branch breaks out
                // of the switch; the server's description becomes the failure reason.
                activity.intent = new Intent();

                // 保存日志用
                String string3 = "充值失败！" + activity.request.getRespDisc();
                DeviceUtil.logSilently();
                activity.intent.setClass(activity, GamePayFailActivity.class);
                activity.extras = new Bundle();
                activity.extras.putString("FailReason", activity.request.getRespDisc());
                activity.intent.putExtras(activity.extras);

                // 保存日志用
                DeviceUtil.logSilently();
                activity.finish();

                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
            // Reached only when result is empty, since every path inside the non-empty block
            // breaks; a fixed error message is shown.
            activity.intent = new Intent();
            
            // 保存日志用
            DeviceUtil.logSilently();
            activity.intent.setClass(activity, GamePayFailActivity.class);
            activity.extras = new Bundle();
            activity.extras.putString("FailReason", "游戏充值出现异常");
            activity.intent.putExtras(activity.extras);
            // 保存日志用
            DeviceUtil.logSilently();
            activity.finish();
            
            activity.startActivity(activity.intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        }
    }
    final GamePayConfirmCodeActivity activity;
}
