/*
 * Handles the reply to the card application submitted from ApplyConfirmActivity. A response hides
 * the loading indicator. On Result "0000" it opens the progress page with a locally built status
 * and closes other activities. A literal "null" Result or any other code shows ErrMsg in a dialog
 * whose button goes to the user account. Transport failures only toast.
 */
package elririo.global.payment.ui.vcncard;

import android.content.Intent;

import app.network.listener.ResponseListener;
import elririo.global.payment.model.VcnCardApplyStatus;
import app.util.DateUtils;

import java.util.HashMap;

final class ConfirmCallback extends ResponseListener
{
	final ApplyConfirmActivity activity;
	
	ConfirmCallback(ApplyConfirmActivity paramApplyConfirmActivity)
	{
		this.activity = paramApplyConfirmActivity;
	}
	
	@Override
	public final void onResponse(String paramString)
	{
		super.onResponse(paramString);
		activity.hideLoading();
	  }
	
	@Override
	public final void onSuccess(HashMap paramHashMap)
	{
		super.onSuccess(paramHashMap);
		String result = (String)paramHashMap.get("Result");
		// This compares against the four-letter text "null", not a Java null. Both error branches
		// open the same kind of dialog.
		if ("null".equals(result)) {
	    	  ApplyConfirmActivity.showConfirmDialog(activity.currentActivity, (String)paramHashMap.get("ErrMsg"), "确认", new ConfirmNullErrorListener(this));
		} else if ("0000".equals(result))
	      {
			Intent localIntent = new Intent(activity, ApplyScheduleActivity.class);
			// No status is fetched here. Status "0" plus the current time in yyyyMMddHHmmss format
			// fills only the apply step, so the progress list shows just the first step reached.
			VcnCardApplyStatus localVcnCardApplyStatus = new VcnCardApplyStatus();
			localVcnCardApplyStatus.setStatus("0");
			localVcnCardApplyStatus.setApplyTime(DateUtils.formatNow("yyyyMMddHHmmss"));
			localIntent.putExtra("VcnCardApplyStatusResult", localVcnCardApplyStatus);
	        activity.startActivity(localIntent);
	        // Other screens of the flow are cleared so back does not return to the application
	        // form.
	        activity.finishOtherActivities();
	        return;
	      }
	      else
	      {
	    	  ApplyConfirmActivity.showConfirmDialog(activity.currentActivity, (String)paramHashMap.get("ErrMsg"), "确认", new ConfirmErrorListener(this));
	      }
	}
	@Override
	public final void onFailure(String paramString)
	{
		super.onFailure(paramString);
		activity.showShortToast(paramString);
	}
	}
