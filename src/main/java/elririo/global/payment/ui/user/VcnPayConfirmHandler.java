/*
 * Handles the two server steps of a VCN charge on the confirm screen; both replies are read from
 * the activity's payResponse, not from the message. Message 1001 is the order-number reply: when
 * it succeeds, old_seqno is saved as orderNo and startPayment is called. Message 1002 is the
 * charge reply: success adds the amount to AppConfig2.balance and opens
 * GatewayChargeSuccessActivity, failure opens TransferFailActivity, and in both cases the confirm
 * screen finishes. An empty payResponse shows the network error tip.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.XmlParser;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.ui.transfer.GatewayChargeSuccessActivity;
import elririo.global.payment.ui.transfer.TransferFailActivity;
import elririo.global.payment.util.DeviceUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 支付结果处理
 */
final class VcnPayConfirmHandler extends Handler {
    final VcnPayConfirmActivity activity;

    VcnPayConfirmHandler(VcnPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Loading is hidden for every message, including what values that match no case.
        activity.hideLoading();
        switch (msg.what) {
            case 1001: {
                if (!TextUtils.isEmpty(activity.payResponse)) {
                    HashMap map = XmlParser.parse(activity.payResponse);
                    // result and return_code must both be 0000; a map missing either key counts as
                    // a failure.
                    if ("0000".equals(map.get("result"))
                    		&& "0000".equals(map.get("return_code"))) {
                        activity.orderNo = (String) map.get("old_seqno");
                        activity.startPayment();
                    } else {
                        // The error text is taken from errMsg, then from error_msg, then from a
                        // fixed order-number failure text, so the tip is never empty.
                        String errMsg = (String) map.get("errMsg");
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = (String) map.get("error_msg");
                        }
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = "生成充值订单号失败";
                        }
                        VcnPayConfirmActivity.showTip(activity, errMsg);
                    }
                } else {
                	VcnPayConfirmActivity.showTip(
                			activity,
                			activity.getResources().getString(R.string.net_abnormal));
                }
                break;
            }

            case 1002: {
                if (!TextUtils.isEmpty(activity.payResponse)) {
                    HashMap map = XmlParser.parse(activity.payResponse);
                    Intent intent = new Intent();
                    if ("0000".equals(map.get("result"))
                    		&& "0000".equals(map.get("return_code"))) {
                    	activity.hideLoading();
                    	DeviceUtil.logSilently();
                    	// The new balance is the old balance plus the charged amount, formatted to
                    	// two decimals, e.g. amount "100" on balance "25.5" gives "125.50"; a
                    	// non-numeric amount or balance throws before the success screen opens.
                    	AppConfig2.balance = String.valueOf(
                    			(new DecimalFormat("0.00")).format(
                    					Double.parseDouble(
                    							activity.amount)
                                      + Double.parseDouble(AppConfig2.balance)));
	            		intent.setClass(activity.hostActivity,
	            				GatewayChargeSuccessActivity.class);
	            		activity.extras = new Bundle();
	            		activity.extras.putString("OrderNo", activity.orderNo);
	            		activity.extras.putString("ChargeAmount", activity.amount);
	            		activity.extras.putString("BalanceAmount", AppConfig2.balance);
	            		// The account id is passed through maskAccountNo before it goes to the
	            		// success screen.
	            		activity.extras.putString("Account", VcnPayConfirmActivity.maskAccountNo(activity.userInfo.getAcctId()));
	            		intent.putExtras(activity.extras);
	            		DeviceUtil.logSilently();
	            		activity.startActivity(intent);
	            		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	            		// Finishing here takes the confirm screen off the back stack, so Back on
	            		// the result screen does not return to it.
	            		activity.finish();
                    } else {
                        String errMsg = (String) map.get("errMsg");
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = (String) map.get("error_msg");
                        }
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = "充值失败,请联系客服";
                        }
                        // On failure the user gets both a tip on this screen and the failure
                        // screen; the failure screen receives the plain errMsg as FailReason and a
                        // fixed failure title.
                        VcnPayConfirmActivity.showTip(activity, errMsg);
    	                String failReason = "充值失败！" + errMsg;
    	                DeviceUtil.logSilently();
    	                intent.setClass(activity.hostActivity, TransferFailActivity.class);
    	                activity.extras = new Bundle();
    	                activity.extras.putString("FailReason", errMsg);
    	                activity.extras.putString("Title", "充值失败！");
    	                intent.putExtras(activity.extras);
    	                DeviceUtil.logSilently();
    	                activity.startActivity(intent);
    	                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    	                activity.finish();
                    }
                	} else {
                		VcnPayConfirmActivity.showTip(
                				activity,
                				activity.getResources().getString(R.string.net_abnormal));
                	}
                break;
            }
            default: {
            	break;
            }
        }
    }
}
