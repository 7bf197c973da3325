/*
 * Opens a year-and-month picker for the card's expiry date. It hides the soft keyboard, inflates
 * the timepicker layout into a DateWheelPicker stored on the activity as datePicker, starts its
 * wheels at the current year and month, and shows it in an AlertDialog. The confirm button,
 * ExpiryDatePickListener, reads datePicker back to fill in validity.
 */
package elririo.global.payment.ui.relevance;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tools.widget.datetimepicker.DatePickerDialogBuilder;
import com.tools.widget.datetimepicker.DateWheelPicker;

import elririo.global.payment.R;

import java.util.Calendar;

final class ExpiryDateClickListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    ExpiryDateClickListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped if no view in the window has focus.
        View focused = activity.getWindow().getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.timepicker, null);
        DatePickerDialogBuilder dateBuilder = new DatePickerDialogBuilder(activity);

        // A new picker replaces the activity's field on every click, so the confirm button always
        // reads the picker that is on screen.
        activity.datePicker = new DateWheelPicker(view);
        // The builder is used only to obtain the text size for the wheels.
        activity.datePicker.textSize = dateBuilder.getTextSize();

        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and that value is passed to initWheels
        // unchanged.
        int mMonth = calendar.get(Calendar.MONTH);

        activity.datePicker.initWheels(mYear, mMonth);

        new AlertDialog.Builder(activity).setTitle("设置有效期").setView(view).setPositiveButton("确定", new ExpiryDatePickListener(this)).setNegativeButton("取消", new ExpiryDateCancelListener(this)).show();
    }
}
