/*
 * Confirm button of QQPayConfirmCodeActivity. It stores the entered password in passKey and shows
 * a toast when it is empty. Otherwise it makes the loading dialog non-cancelable and starts a
 * "0601" card-fee query.
 */
package elririo.global.payment.ui.pay;

import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.util.DeviceUtil;

final class ConfirmClickListener implements View.OnClickListener
{
	final QQPayConfirmCodeActivity activity;

	ConfirmClickListener(QQPayConfirmCodeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.passKey = activity.passwordInput.getPassword();
		if (TextUtils.isEmpty(activity.passKey))
			activity.showShortToast("请输入支付密码");
		else
		{
			activity.setLoadingCancelable(false);
			DeviceUtil.logSilently();

			// The handler receives this listener so it can reach the activity's salePrice and
			// start ConfirmThread.
			activity.queryCardFee("0601", new ConfirmResponseHandler(this));
		}
	}
}
