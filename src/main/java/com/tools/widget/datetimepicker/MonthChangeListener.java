/*
 * Keeps the day wheel's length in step with the month wheel. Each change picks 31, 30, 28 or 29
 * days from the shared month lists and the picker's current year, and does nothing in
 * year-and-month mode.
 */
package com.tools.widget.datetimepicker;

import java.util.List;

final class MonthChangeListener implements com.tools.widget.datetimepicker.OnWheelChangedListener {
  final DateWheelPicker picker;
  private final List longMonths;
  private final List shortMonths;

  MonthChangeListener(DateWheelPicker wheeldate, List longMonths, List shortMonths) {
    this.picker = wheeldate;
    this.longMonths = longMonths;
    this.shortMonths = shortMonths;
  }

  @Override
  public final void onChanged(int index) {
    boolean divisibleByFour;
    // The wheel index is zero-based, so index 1 becomes month 2, which falls through to the
    // February branch.
    int month = index + 1;
    if (!this.picker.yearMonthOnly) {
      if (this.longMonths.contains(String.valueOf(month))) {
        this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
      } else if (this.shortMonths.contains(String.valueOf(month))) {
        this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
      } else {
        if ((this.picker.yearWheel.getCurrentItem() + DateWheelPicker.baseYear) % 4 == 0) {
          divisibleByFour = true;
        } else {
          divisibleByFour = false;
        }
        // Same leap rule as initWheels, applied to the year-wheel index plus baseYear: index 24
        // gives 2024 and 29 days.
        if ((!(((this.picker.yearWheel.getCurrentItem() + DateWheelPicker.baseYear) % 100) != 0) || !divisibleByFour) && ((this.picker.yearWheel.getCurrentItem() + DateWheelPicker.baseYear) % 400) != 0) {
          this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        } else {
          this.picker.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
        }
      }
    }
  }
}
