/*
 * Opens the expiry picker when the expiry field is tapped. It first hides the soft keyboard and
 * inflates the wheel layout. A new DateWheelPicker is stored on the activity so that
 * DatePositiveListener can read the chosen value after the dialog closes.
 */
package elririo.global.payment.ui.vcncard;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tools.widget.datetimepicker.DatePickerDialogBuilder;
import com.tools.widget.datetimepicker.DateWheelPicker;
import elririo.global.payment.R;

import java.util.Calendar;

final class DatePickerClickListener  implements View.OnClickListener
{
	final ApplyActivateActivity activity;
	
	DatePickerClickListener(ApplyActivateActivity paramApplyActivateActivity)
	{
		this.activity = paramApplyActivateActivity;
	}
	
	public final void onClick(View paramView)
	{
		((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(paramView.getWindowToken(), 0);
		View localView = LayoutInflater.from(this.activity).inflate(R.layout.timepicker, null);
		DatePickerDialogBuilder localDatePickerDialogBuilder = new DatePickerDialogBuilder(this.activity);
		// Each tap replaces the activity's picker, so the positive listener always reads the
		// wheels of the dialog being shown.
		this.activity.datePicker = new DateWheelPicker(localView);
		// The builder is used only to obtain the wheel text size.
		this.activity.datePicker.textSize = localDatePickerDialogBuilder.getTextSize();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(1);
		// Calendar field 1 is YEAR and field 2 is MONTH, which is zero-based, so the wheels start
		// at the current year and month.
		int month = calendar.get(2);
        this.activity.datePicker.initWheels(year, month);
		AlertDialog.Builder DatePickerDialogBuilder = new AlertDialog.Builder(activity);
		DatePickerDialogBuilder.setTitle("设置有效期").setView(localView)
		.setPositiveButton("确定", new DatePositiveListener(this))
		.setNegativeButton("取消", new DateCancelListener(this)).show();
	}
}
