/*
 * Converts the picked date into the card expiry format and writes it to the activity: endTime is
 * sent to the server, and the expiry field shows the display form.
 */
package elririo.global.payment.ui.vcncard;

import android.content.DialogInterface;

final class DatePositiveListener  implements DialogInterface.OnClickListener
{
	final DatePickerClickListener parent;
	
	DatePositiveListener(DatePickerClickListener parent)
	{
		this.parent = parent;
	}
	
	  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	  {
		  String local =  parent.activity.datePicker.formatDate();
	    // If formatDate gives "YYYY-MM-..." then y keeps the last two year digits and m is the
	    // month part, so endTime becomes "YYMM" and the field shows "MM/YY". The split must give
	    // at least two parts.
	    final String[] sp = local.split("-");
	    final String y = sp[0].substring(2);
	    final String m = sp[1];
	     parent.activity.endTime = y + m;
	    final String dis = m +"/"+ y;
	     parent.activity.endTimeEt.setText(dis);
	  }
}
