package elririo.global.payment.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tools.widget.datetimepicker.DatePickerDialogBuilder;
import com.tools.widget.datetimepicker.DateWheelPicker;

import elririo.global.payment.R;

import java.util.Calendar;

/**
 * Opens a year/month wheel for the card expiry date, starting at the current month.
 */
final class ValidityDatePickerListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    ValidityDatePickerListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View v) {
        ((InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        View pickerView = LayoutInflater.from(loginActivity.context).inflate(R.layout.timepicker, null);
        DatePickerDialogBuilder builder = new DatePickerDialogBuilder(loginActivity.context);
        loginActivity.datePicker = new DateWheelPicker(pickerView);
        loginActivity.datePicker.textSize = builder.getTextSize();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, e.g. 0 for January, and is passed to initWheels as is.
        int month = cal.get(Calendar.MONTH);
        loginActivity.datePicker.initWheels(year, month);
        new AlertDialog.Builder(loginActivity.context).setTitle("设置有效期").setView(pickerView).setPositiveButton("确定", new DatePickerConfirmListener(this)).setNegativeButton("取消", new DatePickerCancelListener(this)).show();
    }
}
