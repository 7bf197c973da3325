/*
 * On click, hides the soft keyboard, builds a DateWheelPicker over a freshly inflated timepicker
 * layout and shows it in an AlertDialog. Its confirm button goes to ExpiryConfirmListener and its
 * cancel button to ExpiryCancelListener. The picker is stored on the activity's datePicker field
 * instead of a local, so code holding the activity can reach it after this method returns.
 */
package elririo.global.payment.ui.relevance;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tools.widget.datetimepicker.DateWheelPicker;
import com.tools.widget.datetimepicker.DatePickerDialogBuilder;

import elririo.global.payment.R;

import java.util.Calendar;

/**
 * 显示有效期选择弹出框
 */
final class ExpiryPickerClickListener implements View.OnClickListener {
    final RelevanceAccountActivity activity;

    ExpiryPickerClickListener(RelevanceAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickView) {
        // 隐藏输入键盘
        ((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                clickView.getWindowToken(),
                0);

        // 设置有效期（显示月份、年份选择 Picker）
        View dateTimePicker = LayoutInflater.from(activity).inflate(R.layout.timepicker, null);
        // The builder is used only to supply the wheel text size.
        DatePickerDialogBuilder builder = new DatePickerDialogBuilder(activity);
        activity.datePicker = new DateWheelPicker(dateTimePicker);
        activity.datePicker.textSize = builder.getTextSize();
        // 获取系统日期
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so in March this passes 2 together with the current year.
        int month = calendar.get(Calendar.MONTH);
        activity.datePicker.initWheels(year, month);
        new AlertDialog.Builder(activity).setTitle("设置有效期")
                .setView(dateTimePicker).setPositiveButton("确定", new ExpiryConfirmListener(this))
                .setNegativeButton("取消", new ExpiryCancelListener(this)).show();
    }
}
