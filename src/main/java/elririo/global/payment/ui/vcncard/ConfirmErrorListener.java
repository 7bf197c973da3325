/*
 * Dialog button listener for a failed card application; it sends the user from the confirm page to
 * the user account.
 */
package elririo.global.payment.ui.vcncard;

import android.view.View;

final class ConfirmErrorListener  implements View.OnClickListener
{
	
	final ConfirmCallback callback;
	
	ConfirmErrorListener(ConfirmCallback callback)
	{
		this.callback = callback;
	}
	
	  public final void onClick(View paramView)
	  {
		  callback.activity.goToUserAccount();
	  }
}
