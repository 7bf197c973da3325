/*
 * Shows the result of a balance query on PhonePayVerifyActivity. An arg1 of 1 writes the shared
 * AppConfig2.balance into amountText in orange; any other value shows a failure toast and closes
 * the screen.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

final class BalanceHandler extends Handler
{
	final PhonePayVerifyActivity activity;

	BalanceHandler(PhonePayVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg)
    {
	    // Only arg1 decides the outcome; msg.what and msg.obj are never read.
	    if (msg.arg1 == 1)
	    {
	    	activity.amountText.setText(Html
                    .fromHtml("<font color=#ea5604>" + elririo.global.payment.config.AppConfig2.balance + "</font>"));
	    }
	    else
	    {
	    	activity.showShortToast("查询余额失败");
	    	// This closes the static currentActivity, not the activity reference held by this
	    	// handler.
	    	PhonePayVerifyActivity.currentActivity.finish();
	    }
    }

}
