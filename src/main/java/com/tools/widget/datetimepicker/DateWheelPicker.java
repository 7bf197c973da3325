/*
 * Sets up year, month, day, hour and minute wheel views under a root view, and turns their
 * positions back into a dash-separated date string. initWheels must run before formatDate, because
 * it looks up and stores every wheel. It sets yearMonthOnly to true and showTime to false, which
 * hides the day, hour and minute wheels. The year and month listeners it attaches read the same
 * flag and wheels to resize the day wheel.
 */
package com.tools.widget.datetimepicker;

import android.view.View;

import elririo.global.payment.R;

import java.util.Arrays;
import java.util.List;

public final class DateWheelPicker {
  private View view;

  public DateWheelPicker(View rootView) {
    this.showTime = false;
    this.view = rootView;
    this.view = rootView;
  }

  private boolean showTime;

  /**
   * Each wheel's zero-based index gets an offset: the year adds baseYear, month and day add one,
   * and hour and minute are used as they are. Only the year-and-month branch zero-pads, so indexes
   * 24 and 2 give "2024-03", while the full-date branch gives "2024-3-5" and the time branch
   * "2024-3-5 9:7".
   */
  public final String formatDate() {
    String monthText;
    StringBuffer stringBuffer = new StringBuffer();
    if (!this.showTime) {
      if (this.yearMonthOnly) {
        int year = baseYear + this.yearWheel.getCurrentItem();
        int month = 1 + this.monthWheel.getCurrentItem();
        // Months ten to twelve already have two digits; smaller ones get a leading zero.
        if (month > 9) {
          monthText = new StringBuilder().append(month).toString();
        } else {
          monthText = "0" + month;
        }
        stringBuffer.append(year).append("-").append(monthText);
      } else {
        stringBuffer.append(baseYear + this.yearWheel.getCurrentItem()).append("-").append(1 + this.monthWheel.getCurrentItem()).append("-").append(1 + this.dayWheel.getCurrentItem());
      }
    } else {
      stringBuffer.append(baseYear + this.yearWheel.getCurrentItem()).append("-").append(1 + this.monthWheel.getCurrentItem()).append("-").append(1 + this.dayWheel.getCurrentItem()).append(" ").append(this.hourWheel.getCurrentItem()).append(":").append(this.minuteWheel.getCurrentItem());
    }
    return stringBuffer.toString();
  }

  /**
   * When true, formatDate writes only year and month, and both change listeners leave the day
   * wheel alone.
   */
  boolean yearMonthOnly;
  /**
   * Year at index zero of the year wheel. The listeners add it to the wheel index, so both the
   * wheel range and the index-to-year mapping follow this value.
   */
  static int baseYear = 2000;
  private static int maxYear = 2100;
  WheelView yearWheel;
  WheelView monthWheel;
  WheelView dayWheel;
  private WheelView hourWheel;
  private WheelView minuteWheel;
  public int textSize;

  /**
   * year is an absolute year turned into an index, so 2024 selects index 24. month is already a
   * zero-based index, so 2 selects March.
   */
  public final void initWheels(int year, int month) {
    boolean divisibleByFour;
    this.yearMonthOnly = true;
    this.showTime = false;
    String[] longMonthNames = {"1", "3", "5", "7", "8", "10", "12"};
    String[] shortMonthNames = {"4", "6", "9", "11"};
    List<String> longMonths = Arrays.asList(longMonthNames);
    List<String> shortMonths = Arrays.asList(shortMonthNames);
    this.yearWheel = (WheelView) view.findViewById(R.id.year);
    this.yearWheel.setAdapter(new NumericWheelAdapter(baseYear, maxYear));
    this.yearWheel.prepare();
    this.yearWheel.setLabel("年");
    this.yearWheel.setCurrentItem(year - baseYear);
    this.monthWheel = (WheelView) view.findViewById(R.id.month);
    this.monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
    this.monthWheel.prepare();
    this.monthWheel.setLabel("月");
    this.monthWheel.setCurrentItem(month);
    this.dayWheel = (WheelView) view.findViewById(R.id.day);
    if (this.yearMonthOnly) {
      this.dayWheel.setVisibility(View.GONE);
    } else {
      this.dayWheel.prepare();
      if (longMonths.contains(String.valueOf(month + 1))) {
        this.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
      } else if (shortMonths.contains(String.valueOf(month + 1))) {
        this.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
      } else {
        // February: 29 days in leap years, 28 otherwise
        if (year % 4 == 0) {
          divisibleByFour = true;
        } else {
          divisibleByFour = false;
        }
        // Gives 28 days unless the year is divisible by 4 and not by 100, or is divisible by 400:
        // 1900 gets 28, while 2000 and 2024 get 29.
        if ((!(year % 100 != 0) || !divisibleByFour) && year % 400 != 0) {
          this.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        } else {
          this.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
        }
      }
      this.dayWheel.setLabel("日");
      this.dayWheel.setCurrentItem(-1);
    }
    this.hourWheel = (WheelView) view.findViewById(R.id.hour);
    this.minuteWheel = (WheelView) view.findViewById(R.id.min);
    if (!this.showTime) {
      this.hourWheel.setVisibility(View.GONE);
      this.minuteWheel.setVisibility(View.GONE);
    } else {
      this.hourWheel.setVisibility(View.VISIBLE);
      this.minuteWheel.setVisibility(View.VISIBLE);
      this.hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
      this.hourWheel.prepare();
      this.hourWheel.setLabel("时");
      this.hourWheel.setCurrentItem(0);
      this.minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
      this.minuteWheel.prepare();
      this.minuteWheel.setLabel("分");
      this.minuteWheel.setCurrentItem(0);
    }
    YearChangeListener yearListener = new YearChangeListener(this, longMonths, shortMonths);
    MonthChangeListener monthListener = new MonthChangeListener(this, longMonths, shortMonths);
    this.yearWheel.addChangingListener(yearListener);
    this.monthWheel.addChangingListener(monthListener);
    // wheel text is smaller when the time wheels are shown as well
    int wheelTextSize = this.showTime ? (this.textSize / 100) * 3 : (this.textSize / 100) * 4;
    // The division runs first in integer arithmetic, so a textSize of 1080 gives 40 without time
    // wheels and 30 with them, and any textSize under 100 gives 0.
    this.dayWheel.textSize = wheelTextSize;
    this.monthWheel.textSize = wheelTextSize;
    this.yearWheel.textSize = wheelTextSize;
    this.hourWheel.textSize = wheelTextSize;
    this.minuteWheel.textSize = wheelTextSize;
  }
}
