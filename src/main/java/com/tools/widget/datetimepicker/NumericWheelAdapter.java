package com.tools.widget.datetimepicker;

/**
 * Wheel items for the whole numbers from min to max, both included; item 0 is min.
 */
public class NumericWheelAdapter {
  private final int minValue;
  private final int maxValue;

  public NumericWheelAdapter(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  public int getItemsCount() {
    // Both ends count: 1 to 12 gives 12 items. If max is below min the count is zero or negative
    // and getItem always returns null.
    return maxValue - minValue + 1;
  }

  /** The text of the item, or null when the index is out of range. */
  public String getItem(int index) {
    if (index < 0 || index >= getItemsCount()) {
      return null;
    }
    // Index 0 is minValue, e.g. min 1 and index 5 give "6".
    return Integer.toString(minValue + index);
  }
}
