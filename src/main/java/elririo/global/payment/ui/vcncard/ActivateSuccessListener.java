/*
 * Button listener for the activation-success dialog: tapping it moves from the activate page to
 * the user account through the callback's activity.
 */
package elririo.global.payment.ui.vcncard;

import android.view.View;

final class ActivateSuccessListener  implements View.OnClickListener
{
	
	final ActivateCallback callback;
	
	ActivateSuccessListener(ActivateCallback callback)
	{
		this.callback = callback;
	}
	
	  public final void onClick(View paramView)
	  {
		  callback.activity.goToUserAccount();
	  }
}
