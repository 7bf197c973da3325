/*
 * Counterpart of the month listener for the year wheel. On each year change it resizes the day
 * wheel for the selected month, which only changes February's length, and it does nothing in
 * year-and-month mode.
 */
package com.tools.widget.datetimepicker;

import java.util.List;

final class YearChangeListener implements OnWheelChangedListener {
  final DateWheelPicker picker;
  private final List longMonths;
  private final List shortMonths;

  YearChangeListener(DateWheelPicker dateWheelPicker, List list, List list2) {
    this.picker = dateWheelPicker;
    this.longMonths = list;
    this.shortMonths = list2;
  }

  @Override
  public final void onChanged(int index) {
    boolean divisibleByFour;
    int year = index + DateWheelPicker.baseYear;
    if (!this.picker.yearMonthOnly) {
      if (this.longMonths.contains(String.valueOf(this.picker.monthWheel.getCurrentItem() + 1))) {
        this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
      } else if (this.shortMonths.contains(String.valueOf(this.picker.monthWheel.getCurrentItem() + 1))) {
        this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
      } else {
        if (year % 4 == 0) {
          divisibleByFour = true;
        } else {
          divisibleByFour = false;
        }
        // For example, index 100 with baseYear 2000 gives 2100, which is divisible by 100 but not
        // by 400, so February gets 28 days.
        if ((!(year % 100 != 0) || !divisibleByFour) && year % 400 != 0) {
          this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        } else {
          this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
        }
      }
    }
  }
}
