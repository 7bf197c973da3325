package com.tools.widget.selectcity.adapters;

import android.content.Context;
import android.util.TypedValue;

/**
 * Wheel items taken from a String array.
 */
public class ArrayWheelAdapter {
	private static final int DEFAULT_TEXT_SIZE_SP = 18;

	private final Context context;
	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		// A null array counts as empty.
		return items == null ? 0 : items.length;
	}

	/** The text of the item, or null when the index is out of range. */
	public String getItemText(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// The array is kept as passed, so later changes to it show on the next draw.
		return items[index];
	}

	/** Size of the item text in pixels. */
	public float getTextSize() {
		// 18 sp turned into pixels, so it follows the font scale and screen density.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
				context.getResources().getDisplayMetrics());
	}
}
