/*
 * Opens TransferPersonActivity's dialog on the activity's self reference, reached through the
 * holder object.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class TransferPersonClickListener implements View.OnClickListener
{
	final TransferPersonLongClick holder;

	TransferPersonClickListener(TransferPersonLongClick holder)
	{
		this.holder = holder;
	}

	public final void onClick(View view)
	{
		TransferPersonActivity.showDialog(holder.activity.self);
	}
}
