/*
 * Click handler for the payment-method rows of the VCN pay confirm screen; it switches on the
 * clicked view id. The account-pay row only shows a tip. The linked-pay row routes by the user's
 * real-name status the way the charge entry does: 13 or 11 opens RelevancePayActivity with the
 * amount, 01 or 03 shows a toast, and 90, 21 or 23 shows a verification prompt.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import elririo.global.payment.R;
import elririo.global.payment.ui.transfer.RelevancePayActivity;

/**
 * 支付点击监听
 */
final class VcnPayConfirmClickListener implements View.OnClickListener {
    final VcnPayConfirmActivity activity;
    /**
     * One Intent is created per listener and reused by every click and by
     * VcnPayCertificationListener, so extras from earlier launches build up on it.
     */
    Intent intent;

    VcnPayConfirmClickListener(VcnPayConfirmActivity activity) {
        this.activity = activity;
        intent = new Intent();
    }

    @Override
    public final void onClick(View v) {
        // A new Bundle is made on each click; its Amount entry is merged into the shared Intent's
        // extras, replacing any earlier Amount.
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
	        case R.id.rl_accountpay: {
	        	VcnPayConfirmActivity.showTip(
	        			activity.hostActivity,
	        			"该功能暂时关闭");
	        	break;
	        }
	        case R.id.rl_relevancePay: {// 关联支付
	        	if (activity.userInfo.getRealNameStatus().equals("90")
	                    || activity.userInfo.getRealNameStatus().equals("21")
	                    || activity.userInfo.getRealNameStatus().equals("23")) {
	                String s =
	                		"该卡尚未通过实名认证，马上去实名？";

	                VcnPayConfirmActivity.showTwoButtonDialog(
	                		activity.hostActivity,
	                		s,
	                		"确定",
	                       "取消",
	            new VcnPayCertificationListener(this),
	new VcnPayCancelListener(this));
	            } else if (activity.userInfo.getRealNameStatus().equals("01")
	            		|| activity.userInfo.getRealNameStatus().equals("03")) {
	                Toast.makeText(
	                		activity.hostActivity,
	                		"实名认证审核中...",
	                		Toast.LENGTH_SHORT).show();
	            } else if (activity.userInfo.getRealNameStatus().equals("13")
	            		|| activity.userInfo.getRealNameStatus().equals("11")) {
       			intent.setClass(
       					activity.hostActivity,
       					RelevancePayActivity.class);
	                bundle.putString("Amount", activity.amount);
	                intent.putExtras(bundle);
	                activity.startActivity(intent);
	                activity.overridePendingTransition(
	                		R.anim.push_left_in,
	                		R.anim.push_left_out);
	            }
	            break;
	        }
	        // Clicks on views with any other id are ignored.
	        default: {
	        	break;
	        }
        }
    }
}
