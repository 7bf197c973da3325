package com.tools.widget.datetimepicker;

/**
 * Told when the current item of a WheelView changes; index is the new item.
 */
public interface OnWheelChangedListener {
  /**
   * Only the new index is passed; the old one is not.
   */
  void onChanged(int index);
}
