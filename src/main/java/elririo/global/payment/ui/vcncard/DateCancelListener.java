/*
 * Cancel handler for the expiry picker dialog. It does nothing, so endTime and the expiry field
 * keep any earlier value.
 */
package elririo.global.payment.ui.vcncard;

import android.content.DialogInterface;

final class DateCancelListener  implements DialogInterface.OnClickListener
{
	
	final DatePickerClickListener parent;
	
	DateCancelListener(DatePickerClickListener parent)
	{
		this.parent = parent;
	}
	
	  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	  {
	  }
	}
