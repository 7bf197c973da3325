/*
 * Receives message 2 from EditAccountThread and acts on the reply in activity.requestResult. A
 * "0000" code shows a toast, replaces MyBarReceiveMoneyActivity with a new instance and finishes
 * this screen. Other codes, or no reply, only show a toast.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.model.ErrorEnvelope;
import elririo.global.payment.parse.BindBankAccParser;
import elririo.global.payment.util.DeviceUtil;

final class EditAccountResultHandler extends Handler
{
	final EditAccountManagerActivity activity;

	EditAccountResultHandler(EditAccountManagerActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		case 2:
			activity.hideLoading();
			// TextUtils.isEmpty treats both null and an empty reply as a network failure.
			if (!TextUtils.isEmpty(activity.requestResult))
			{
				ErrorEnvelope result = BindBankAccParser.parse(activity.requestResult);
				if ("0000".equals(result.getHeader().getRespCode()))
				{
					activity.showShortToast("修改成功");
					// MyBarReceiveMoneyActivity.instance must be non-null here, or this call
					// throws.
					if (!MyBarReceiveMoneyActivity.instance.isFinishing())
						MyBarReceiveMoneyActivity.instance.finish();
					Intent intent = new Intent();
					intent.setClass(activity.self, MyBarReceiveMoneyActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					// Unlike the exit button, no right-slide transition follows this finish().
					activity.finish();
				}
				else
				{
					result.getHeader().getRespMsg();
					DeviceUtil.logSilently();
					activity.showShortToast(result.getHeader().getRespMsg());
				}
			}
			else
			{
				activity.getResources().getString(R.string.net_abnormal);
				DeviceUtil.logSilently();
				activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
			}
		}
	}
}
