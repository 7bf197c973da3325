package com.tools.widget.datetimepicker;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Reads the screen size for the date picker dialog; DateWheelPicker sizes its wheel text from
 * the screen height (textSize / 100 * 4).
 */
public class DatePickerDialogBuilder {
  private final int screenHeight;

  public DatePickerDialogBuilder(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // Read once at construction; a later rotation does not update it.
    this.screenHeight = metrics.heightPixels;
  }

  /** The screen height in pixels, the value DateWheelPicker.textSize is based on. */
  public int getTextSize() {
    // Returns a height, not a text size: 1920 px gives 1920 / 100 * 4 = 76 with integer division.
    return screenHeight;
  }
}
