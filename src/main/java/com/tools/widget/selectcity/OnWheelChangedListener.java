package com.tools.widget.selectcity;

/**
 * Told when the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {
	/**
	 * @param wheel the wheel whose item changed
	 * @param newValue the new current item
	 */
	void onWheelChanged(WheelView wheel, int newValue);
}
