package com.brividex.giftcard;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tools.widget.datetimepicker.DatePickerDialogBuilder;
import com.tools.widget.datetimepicker.DateWheelPicker;

import elririo.global.payment.R;

import java.util.Calendar;

final class ExpiryPickerClickListener implements View.OnClickListener {
    final GiftCardInputActivity activity;

    ExpiryPickerClickListener(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
       // Hides the soft keyboard before the date dialog opens.
       inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
       View pickerView = LayoutInflater.from(this.activity.self).inflate(R.layout.timepicker, null);
       DatePickerDialogBuilder builder = new DatePickerDialogBuilder(this.activity.self);
       // Each click builds a new picker and replaces the one held by the activity.
       this.activity.datePicker = new DateWheelPicker(pickerView);
       this.activity.datePicker.textSize = builder.getTextSize();
       Calendar calendar = Calendar.getInstance();
       // get(1) is YEAR and get(2) is the zero-based MONTH, so March gives 2; both go to
       // initWheels unchanged.
       int year = calendar.get(1);
       int month = calendar.get(2);
       this.activity.datePicker.initWheels(year, month);
       (new AlertDialog.Builder(this.activity.self)).setTitle("设置有效期").setView(pickerView).setPositiveButton("确定", new ExpiryConfirmListener(this)).setNegativeButton("取消", new ExpiryCancelListener(this)).show();
    }
 }
