/*
 * Turns the replies of the payment request (what 4, from TransferQueryThread) and the follow-up
 * request (what 5, from TransferCodeSubmitThread) into screens. Both read activity.requestResult
 * rather than msg.obj. For what 4, code "0000" stores the returned balance and calls
 * startSubmitThread, and code 2101 shows an alert on this screen. Every other code, or a malformed
 * reply, opens TransferFailActivity with a reason. What 5 opens TransferSuccessActivity with the
 * transfer details.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentOrderPair;
import elririo.global.payment.model.PaymentOrderRecord;
import elririo.global.payment.parse.OrderStatusParser;
import app.util.AmountUtils;
import elririo.global.payment.util.DeviceUtil;

final class TransferResultHandler extends Handler {
    
    TransferResultHandler(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 4:
            // Loading is hidden before any branch, so it is also hidden when the reply is empty.
            activity.hideLoading();
            if (!"".equals(activity.requestResult)) {
                PaymentOrderPair orderPair = OrderStatusParser.parse(activity.requestResult);
                // The header, its code and message, and the order must all be non-null. If any is
                // missing, or the parse returns null, the fixed server-error failure screen is
                // shown instead.
                if (orderPair != null && orderPair.getHeader() != null && orderPair.getHeader().getRespCode() != null
                        && orderPair.getOrder() != null && orderPair.getHeader().getRespMsg() != null) { 
                    if ("0000".equals(orderPair.getHeader().getRespCode())) {
                        // 日志记录
                        DeviceUtil.logSilently();
                        PaymentOrderRecord order = orderPair.getOrder();
                        // AppConfig2.balance is a static shared value; it is replaced only when
                        // the order carries a balance, otherwise the previous value stays.
                        if(order.getBalance() != null) {
                            // 存放余额
                            AppConfig2.balance = TransferConfirmCodeActivity.formatAmount(order.getBalance());
                        }
                        
                        TransferConfirmCodeActivity.startSubmitThread(activity);
                    } else if ("2101".equals(orderPair.getHeader().getRespCode())) {
                        // This code keeps the user on the code screen so the password can be
                        // entered again; no failure screen opens.
                        activity.showAlertInContext(activity.activity, "请输入正确的支付密码");
                    } else if ("2300".equals(orderPair.getHeader().getRespCode())) {
                        // 更新余额
                        AppConfig2.balance = AmountUtils.subtractToString(AppConfig2.balance,
                                String.valueOf(activity.amountStr));
                        // activity.intent is reused here rather than recreated as in the what 5
                        // branch, so it must already be set; putExtras adds to any extras it
                        // already holds.
                        activity.intent.setClass(activity.activity, TransferFailActivity.class);
                        activity.bundle = new Bundle();
                        activity.bundle.putString("FailReason", orderPair.getHeader().getRespMsg());
                        activity.bundle.putString("Title", "转账失败！");
                        activity.intent.putExtras(activity.bundle);
                        // 日志记录
                        DeviceUtil.logSilently();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else if ("2002".equals(orderPair.getHeader().getRespCode())){
                        String errorDetail = null;
                        errorDetail = "转账失败！" + orderPair.getOrder().getErrorMsg();
                        // 日志记录
                        DeviceUtil.logSilently();
                        activity.intent.setClass(activity.activity, TransferFailActivity.class);
                        activity.bundle = new Bundle();
                        // For this code the reason shown is a fixed text saying the payer and
                        // payee card numbers cannot be the same, not the server's message.
                        activity.bundle.putString("FailReason", "收付款卡号不能相同！");
                        activity.bundle.putString("Title", "转账失败！");
                        activity.intent.putExtras(activity.bundle);
                        // 日志记录
                        DeviceUtil.logSilently();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        String errorDetail = null;
                        errorDetail = "转账失败！" + orderPair.getOrder().getErrorMsg();
                        // 日志记录
                        DeviceUtil.logSilently();
                        activity.intent.setClass(activity.activity, TransferFailActivity.class);
                        activity.bundle = new Bundle();
                        // Any other code shows the server's response message as the reason.
                        activity.bundle.putString("FailReason", orderPair.getHeader().getRespMsg());
                        activity.bundle.putString("Title", "转账失败！");
                        activity.intent.putExtras(activity.bundle);
                        // 日志记录
                        DeviceUtil.logSilently();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else {
                    // This branch is also reached when orderPair is null, so getOrder is only
                    // called when it is present.
                    PaymentOrderRecord order = orderPair != null ? orderPair.getOrder() : null;
                    activity.intent.setClass(activity.activity, TransferFailActivity.class);
                    activity.bundle = new Bundle();
                    // The reason is a fixed text asking the user to try again later, because no
                    // usable server message is available here.
                    activity.bundle.putString("FailReason", "服务器返回结果异常，请稍后再试！");
                    activity.bundle.putString("Title", "转账失败！");
                    activity.intent.putExtras(activity.bundle);
                    // 日志记录
                    DeviceUtil.logSilently();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else {
                // An empty reply only shows the network-error toast and stays on this screen;
                // ServiceCostHandler, by contrast, also finishes its activity.
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
            }
            break;
        case 5:
            activity.hideLoading();
            if (!activity.requestResult.equals("")) {
                // A new Intent is created here, so extras put on it in an earlier failure branch
                // are not carried over to the success screen.
                activity.intent = new Intent();
                activity.intent.setClass(activity.activity, TransferSuccessActivity.class);
                activity.bundle = new Bundle();
                
                activity.bundle.putString("Account", TransferConfirmCodeActivity.maskCardNo(activity.fundsAmount));
                activity.bundle.putString("PayAccount", TransferConfirmCodeActivity.maskCardNo(activity.userInfo.getCardNo()));
                
                activity.bundle.putString("UserName", activity.userInfo.getUserName());
                activity.bundle.putString("FundsAmount", activity.amountStr);
                activity.bundle.putString("phoneNum", activity.mobNoRaw);
                activity.bundle.putString("Remark", activity.summaryStr);
                // ServiceCost is taken from bankName; a null or empty value is sent as "0".
                if (activity.bankName != null && !"".equals(activity.bankName)) {
                    activity.bundle.putString("ServiceCost", activity.bankName);
                } else {
                    activity.bundle.putString("ServiceCost", "0");
                }
                
                activity.intent.putExtras(activity.bundle);
                // 日志记录
                DeviceUtil.logSilently();
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
            }
            break;
        default:
            break;
        }
    }

    final TransferConfirmCodeActivity activity;
}
