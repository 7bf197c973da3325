/*
 * Handles message 3, sent by VcnPaymentRequestThread after the VCN card payment is submitted, and
 * reads the activity's payResponse. It parses the reply with OrderStatusParser. Response code 0000
 * opens TransferSuccessActivity, and 2300 or any other code opens TransferFailActivity, each time
 * with a fresh extras Bundle on a new Intent. An empty payResponse only shows the network error
 * toast; the pay screen itself is not finished here.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentOrderPair;
import elririo.global.payment.model.PaymentOrderRecord;
import elririo.global.payment.parse.OrderStatusParser;
import elririo.global.payment.ui.transfer.TransferFailActivity;
import elririo.global.payment.ui.transfer.TransferSuccessActivity;
import elririo.global.payment.util.DeviceUtil;

/**
 * 支付结果Handler
 */
final class VcnPaymentResultHandler extends Handler {
	final VcnCardPayActivity activity;

    VcnPaymentResultHandler(VcnCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
    	// Only what 3 is handled; any other message leaves the switch with nothing done, and
    	// loading stays visible.
    	switch (msg.what) {
	        case 3: {
	        	activity.hideLoading();
	            if (!"".equals(activity.payResponse)) {
		            PaymentOrderPair paymentOrderPair =
		            		OrderStatusParser.parse(activity.payResponse);
	                Intent intent = new Intent();
	                if ("0000".equals(paymentOrderPair.getHeader().getRespCode())) {
	                	DeviceUtil.logSilently();
	                	PaymentOrderRecord paymentOrderRecord =
	                			paymentOrderPair.getOrder();
	                	// The stored balance changes only when the order carries one, formatted by
	                	// formatAmount; otherwise the previous AppConfig2.balance stays.
	                	if (paymentOrderRecord.getBalance() != null) {
	                		AppConfig2.balance =
	                				VcnCardPayActivity.formatAmount(paymentOrderRecord.getBalance());
	                	}
		                intent.setClass(
		                		activity.hostActivity,
		                		TransferSuccessActivity.class);

		                activity.extras = new Bundle();

	                	// ServiceCost is taken from cardHolder and falls back to "0" when
	                	// cardHolder is null or empty.
	                	if (activity.cardHolder != null &&
	                            !"".equals(activity.cardHolder)) {
	                		activity.extras.putString(
	                				"ServiceCost", activity.cardHolder);
	                	} else {
	                		activity.extras.putString("ServiceCost", "0");
	                	}

	                	activity.extras.putString(
	                			"Account",
	                			VcnCardPayActivity.maskAccountNo(
	                					activity.userInfo.getAcctId()));
                		// Both the user's own account and the paying card number go through
                		// maskAccountNo; UserName is always sent empty.
                		activity.extras.putString(
                				"PayAccount",
                				VcnCardPayActivity.maskAccountNo(activity.cardNo));
	                	activity.extras.putString(
	                			"UserName", "");
		                activity.extras.putString(
		                		"FundsAmount", activity.amount);
		                activity.extras.putString(
		                		"phoneNum", activity.userInfo.getPhoneNum());
		                intent.putExtras(activity.extras);

		                DeviceUtil.logSilently();
		                // The pay screen stays open under the result screen, unlike
		                // VcnPayConfirmHandler, which finishes its activity.
		                activity.startActivity(intent);
	                    activity.overridePendingTransition(
	                    		R.anim.push_left_in,
	                    		R.anim.push_left_out);
	                } else {
	                	// Code 2300 opens the failure screen with the header's respMsg as
	                	// FailReason and its own title string, then breaks out of the switch so
	                	// the general branch below is skipped.
	                	if ("2300".equals(paymentOrderPair.getHeader().getRespCode())) {
			                intent.setClass(
			                		activity.hostActivity,
			                		TransferFailActivity.class);
			                activity.extras = new Bundle();
			                activity.extras.putString(
			                		"FailReason",
			                		paymentOrderPair.getHeader().getRespMsg());
			                activity.extras.putString(
			                		"Title", "充值成功！");
			                intent.putExtras(
			                		activity.extras);
			                DeviceUtil.logSilently();
			                activity.startActivity(intent);
	                        activity.overridePendingTransition(
	                        		R.anim.push_left_in, R.anim.push_left_out);
			                break;
	                	}
	                	// Every other non-0000 code lands here; the failure screen gets the
	                	// header's respMsg as FailReason and a failure title.
	                	String failReason =
	                			"充值失败！" + paymentOrderPair.getOrder().getErrorMsg();
		                DeviceUtil.logSilently();
		                intent.setClass(
		                		activity.hostActivity,
		                		TransferFailActivity.class);
		                activity.extras = new Bundle();
		                activity.extras.putString(
		                		"FailReason",
		                		paymentOrderPair.getHeader().getRespMsg());
		                activity.extras.putString(
		                		"Title", "充值失败！");
		                intent.putExtras(
		                		activity.extras);

		                DeviceUtil.logSilently();
		                activity.startActivity(intent);
	                    activity.overridePendingTransition(
	                    		R.anim.push_left_in, R.anim.push_left_out);
	                }
	            } else {
	            	activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
	            }
	            break;
	        }
    	}
    }
}
