/*
 * Receives message 2 from AddAccountThread and acts on the bind-card reply stored in
 * activity.requestResult. A "0000" code replaces the MyBarReceiveMoneyActivity screen with a new
 * instance and closes this one. Any other code, or an empty reply, only shows a toast and keeps
 * the form open.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.ErrorEnvelope;
import elririo.global.payment.parse.BindBankAccParser;
import elririo.global.payment.util.DeviceUtil;

final class AddAccountResultHandler extends Handler
{
	final AddAccountManagerActivity activity;

	AddAccountResultHandler(AddAccountManagerActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message messages)
	{
		switch (messages.what)
		{
			case 2:
				// Loading is hidden before any branch, so the spinner never outlives the request.
				activity.hideLoading();
				if (!"".equals(activity.requestResult))
				{
					ErrorEnvelope result = BindBankAccParser.parse(activity.requestResult);
					if ("0000".equals(result.getHeader().getRespCode()))
					{
						// MyBarReceiveMoneyActivity.instance must be non-null here, or this line
						// throws. The old instance is finished unless it is already finishing.
						if(!MyBarReceiveMoneyActivity.instance.isFinishing()) {
							MyBarReceiveMoneyActivity.instance.finish();
						}
						// A new MyBarReceiveMoneyActivity is started after the old instance is
						// finished, so the card list is built again by a fresh activity.
						Intent intent = new Intent();
						intent.setClass(activity.self, MyBarReceiveMoneyActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

						activity.showShortToast("添加银行卡成功");
						// This form finishes only on success.
						activity.finish();
						activity. overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					}
					else
					{
						result.getHeader().getRespMsg();
						DeviceUtil.logSilently();
						// On any non-"0000" code the form stays open with the server message, so
						// the user can correct the input and submit again.
						activity.showShortToast(result.getHeader().getRespMsg());
					}
				}
				else
				{
					activity.getResources().getString(R.string.net_abnormal);
					DeviceUtil.logSilently();
					activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
				    
				}
				break;
		}
	}
}
