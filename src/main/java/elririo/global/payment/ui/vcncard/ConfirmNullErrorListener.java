/*
 * Dialog button listener for the "null" Result case of a card application; it also navigates from
 * the confirm page to the user account.
 */
package elririo.global.payment.ui.vcncard;

import android.view.View;

final class ConfirmNullErrorListener  implements View.OnClickListener
{
	
	final ConfirmCallback callback;
	
	ConfirmNullErrorListener(ConfirmCallback callback)
	{
		this.callback = callback;
	}
	
	  public final void onClick(View paramView)
	  {
		  callback.activity.goToUserAccount();
	  }
}
