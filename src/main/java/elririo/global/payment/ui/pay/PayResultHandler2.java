/*
 * Handles replies sent to the payment verify screen. Message what 2 carries a recharge reply in
 * activity.emptyText and adjusts the shared AppConfig2.balance for codes "0" and "-1", then
 * replaces the screen with the success or failure activity. Message what 4 carries a business
 * lookup reply: on success its extra data and trade number are stored on the activity, and on
 * failure splitView is hidden. Class binding and finishing go through the static
 * GamePayVerifyActivity.instance, while activities are started through the held activity.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.parse.SpaceBusinessParser;
import elririo.global.payment.ui.desktop.GamePayFailActivity;
import elririo.global.payment.ui.desktop.GamePaySuccessActivity;
import elririo.global.payment.ui.pay.response.DirectChargeParser;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

final class PayResultHandler2 extends Handler {
    /**
     * Holds the verify activity, whose fields supply the reply text and order data and receive the
     * parsed results.
     */
    PayResultHandler2(GamePayVerifyActivity activity){
        this.activity = activity;
    }
    @Override
    public final  void handleMessage(Message msg) {
        switch(msg.what) {
        case 2:
            activity.hideLoading();
            // emptyText must be non-null; an empty string skips parsing and leads to the generic
            // failure at the end of this case.
            if(!activity.emptyText.equals("")) {
                activity.request = DirectChargeParser.parse(activity.emptyText);
                if("0".equals(activity.request.getRespCode())) {
                    activity.intent = new Intent();
                    
                    // 保存日志用
                    DeviceUtil.logSilently();
                    // The target class is bound to the static instance rather than the held
                    // activity, so that instance must be set while this handler runs.
                    activity.intent.setClass(GamePayVerifyActivity.instance, GamePaySuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("GameName", activity.gameName);
                    activity.extras.putString("Amount", activity.amount);
                    // User type "3" pays settPrice and every other type pays salePrice; that
                    // amount is deducted from the cached balance and passed as PayAmount.
                    if(activity.userInfo.getUserType().equals("3")) {
                        AppConfig2.balance   = AmountUtils.subtractToString(AppConfig2.balance,activity.settPrice);
                        activity.extras.putString("PayAmount", activity.settPrice);
                    } else {
                        AppConfig2.balance  = AmountUtils.subtractToString(AppConfig2.balance,activity.salePrice);
                        activity.extras.putString("PayAmount", activity.salePrice);
                    }
                    activity.extras.putString("Area", activity.request.getArea());
                    activity.extras.putString("TradeNo", activity.request.getOrderNo());
                    // 用于处理日期时毫秒值的三位零
                    String remark_time = activity.request.getResponseTime();
                    // The last three characters of the reply time are dropped before formatting,
                    // so a 13-character value keeps 10; a null or short value goes through
                    // unchanged.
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
                    // finish on the shared instance only schedules its destruction, so the next
                    // screen still starts, and the transition override has to come right after
                    // startActivity.
                    GamePayVerifyActivity.instance.finish();
                    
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
                    activity.intent.setClass(GamePayVerifyActivity.instance, GamePayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "充值失败");
                    activity.intent.putExtras(activity.extras);
                    
                    // 保存日志用
                    DeviceUtil.logSilently();
                    GamePayVerifyActivity.instance.finish();
                    
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

                }else if("1509".equals(activity.request.getRespCode())) {
                    activity.intent = new Intent();

                    // 保存日志用
                    String string3 = "充值失败！" + activity.request.getRespDisc();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(GamePayVerifyActivity.instance, GamePayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "账号错误，充值失败");
                    activity.intent.putExtras(activity.extras);

                    // 保存日志用
                    DeviceUtil.logSilently();
                    GamePayVerifyActivity.instance.finish();

                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

                }
                // Any other code, including "0101", which this handler does not single out, shows
                // the server's description as the failure reason.
                activity.intent = new Intent();

                // 保存日志用
                String string3 = "充值失败！" + activity.request.getRespDisc();
                DeviceUtil.logSilently();
                activity.intent.setClass(GamePayVerifyActivity.instance, GamePayFailActivity.class);
                activity.extras = new Bundle();

                activity.extras.putString("FailReason", activity.request.getRespDisc());
                activity.intent.putExtras(activity.extras);

                // 保存日志用
                DeviceUtil.logSilently();
                GamePayVerifyActivity.instance.finish();

                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            }
            // Reached only when emptyText is empty, because every non-empty path breaks earlier.
            activity.intent = new Intent();
            
            // 保存日志用
            DeviceUtil.logSilently();
            activity.intent.setClass(GamePayVerifyActivity.instance, GamePayFailActivity.class);
            activity.extras = new Bundle();
            activity.extras.putString("FailReason", "游戏充值出现异常");
            activity.intent.putExtras(activity.extras);
            // 保存日志用
            DeviceUtil.logSilently();
            GamePayVerifyActivity.instance.finish();
            
            activity.startActivity(activity.intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        // Business lookup reply; no branch of this case changes the screen.
        case 4:
            activity.hideLoading();
            
            if(!activity.emptyText.equals("")) {
                activity.model = SpaceBusinessParser.parse(activity.emptyText);
                // On code "0", the parsed extra is kept on the activity and the trade number is
                // stored in both reference and tradeNo.
                if("0".equals(activity.model.getRespCode())) {

                    // 保存日志用
                    DeviceUtil.logSilently();
                    activity.extra = activity.model.getExtra();
                    activity.reference = activity.model.getTradeNo();
                    activity.tradeNo = activity.reference;

                } else {
                    // Any code other than "0" hides splitView, and an empty reply below does the
                    // same.
                    String string5 = activity.model.getRespDesc();
                    // 保存日志用
                    DeviceUtil.logSilently();
                    activity.splitView.setVisibility(View.GONE);
                }
            }else{
                activity.getResources().getString(R.string.net_abnormal);
                // 保存日志用
                DeviceUtil.logSilently();
                activity.splitView.setVisibility(View.GONE);
            }
            break;
        // Other message codes are ignored.
        default:
            break;
        }
    }
    final GamePayVerifyActivity activity;
}
