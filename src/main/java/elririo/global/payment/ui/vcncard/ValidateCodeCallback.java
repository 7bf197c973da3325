/*
 * Handles the reply to the SMS code request from ApplyActivateActivity. A response hides the
 * loading indicator. On Result "0000" it unlocks the code field and stores the expected code for
 * the later comparison on confirm. Other results show a tip, and transport failures toast.
 */
package elririo.global.payment.ui.vcncard;

import app.network.listener.ResponseListener;

import java.util.HashMap;

final class ValidateCodeCallback extends ResponseListener
{
	final ApplyActivateActivity activity;
	
	ValidateCodeCallback(ApplyActivateActivity paramApplyActivateActivity)
	{
		this.activity = paramApplyActivateActivity;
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
	      Object result = paramHashMap.get("Result");
	      if ("0000".equals(result))
	      {
	    	  // The field becomes enabled and validationCode is set together, which is the state
	    	  // the activity's confirm check relies on. The ErrMsg is still toasted on success.
	    	  activity. msgCodeEt.setEnabled(true);
	    	  activity. validationCode = (String)paramHashMap.get("ValidationCode");
	    	  activity.showShortToast((String)paramHashMap.get("ErrMsg"));
	      }
	      else
	      {
	    	  ApplyActivateActivity.showTip(activity, (String)paramHashMap.get("ErrMsg"));
	      }
	    }
	
	@Override
	public final void onFailure(String paramString)
	{
		super.onFailure(paramString);
		activity.showShortToast(paramString);
	  }
}
