/*
 * Handles two buttons on TransferPersonActivity by view id. One opens TransferGlobalActivity; the
 * other opens TransferTabActivity, but only for users whose currency is CNY.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.ui.user.TransferGlobalActivity;
import elririo.global.payment.ui.user.TransferTabActivity;

final class TransferPersonTabClick implements View.OnClickListener {
	
	TransferPersonTabClick(TransferPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent;
        switch (v.getId()) {
        // 国际转账
        case R.id.btn_globalcast:
        	intent = new Intent(activity.self, TransferGlobalActivity.class);
        	activity.startActivity(intent);
        	activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            break;
        // 银行卡转账
        case R.id.btn_bankcard:
        	// The currency is read from the application-wide user info, not from the activity; any
        	// other currency gets a toast saying the account's currency does not support this
        	// service.
        	if ("CNY".equals(GlobalApplication.getInstance().getUserInfo().getCurrency())) {
        		intent = new Intent(activity.self, TransferTabActivity.class);
        		activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        	} else {
        		activity.showShortToast("您的账户币种暂时不支持该业务");
        	}
            break;
        // Other view ids do nothing, so attaching this listener to an unhandled view has no
        // effect.
        default:
            break;
        }
	}

	final TransferPersonActivity activity;
}
