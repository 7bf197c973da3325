/*
 * Handles the server reply to the card activation request sent from ApplyActivateActivity. Both
 * success and failure hide the loading indicator first. A Result of "0000" opens a confirm dialog
 * whose button leads to the user account. Any other Result shows the reply's ErrMsg as a toast,
 * and a transport failure toasts its message.
 */
package elririo.global.payment.ui.vcncard;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class ActivateCallback extends ResponseListener
{
	final ApplyActivateActivity activity;
	
	ActivateCallback(ApplyActivateActivity paramApplyActivateActivity)
	{
		this.activity = paramApplyActivateActivity;
	}
	
	@Override
	public final void onSuccess(HashMap paramHashMap)
	{
		super.onSuccess(paramHashMap);
		activity.hideLoading();
	      Object result = paramHashMap.get("Result");
	      if ("0000".equals(result)) {
	    	  ApplyActivateActivity.showConfirmDialog(activity.currentActivity, "激活成功", "确定", new ActivateSuccessListener(this));
	      } else {
	    	  activity.showShortToast((String)paramHashMap.get("ErrMsg"));
	      }
	}
	
	@Override
	public final void onFailure(String paramString)
	{
		super.onFailure(paramString);
		activity.hideLoading();
		activity.showShortToast(paramString);
	}
	}
