package com.tools.widget.selectcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tools.widget.selectcity.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical text wheel: draws the current item in the middle with its neighbours above and below.
 * Dragging it up or down moves the current item one row per row height dragged; on release it
 * settles on the nearest row. Listeners are told of every change of the current item.
 */
public class WheelView extends View {
	/**
	 * Rows in the view; the middle one holds the current item.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter viewAdapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/** Pixels the items are moved down from their rest position while dragged. */
	private int scrollingOffset;
	private float lastTouchY;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemPaint.setColor(0xFF888888);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(0xFF000000);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFCCCCCC);
	}

	public void setViewAdapter(ArrayWheelAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		scrollingOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Indexes outside the adapter are ignored; listeners are told only of a real change. */
	public void setCurrentItem(int index) {
		// An empty or missing adapter ignores every index.
		int count = getItemsCount();
		if (index < 0 || index >= count) {
			return;
		}
		// The drag offset is dropped even when the item stays the same.
		scrollingOffset = 0;
		if (index != currentItem) {
			currentItem = index;
			notifyChangingListeners(index);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Lays out and draws the items of the current adapter again. */
	public void refreshItems() {
		requestLayout();
		invalidate();
	}

	private void notifyChangingListeners(int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onWheelChanged(this, newValue);
		}
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int getItemHeight() {
		int height = getHeight();
		if (height > 0) {
			return Math.max(1, height / VISIBLE_ITEMS);
		}
		return Math.max(1, (int) (getTextPixels() * 2));
	}

	private float getTextPixels() {
		// Without an adapter the text is 36 px.
		return viewAdapter == null ? 36f : viewAdapter.getTextSize();
	}

	/** Moves the current item by whole rows while the drag offset passes a row height. */
	private void scrollBy(int delta) {
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Truncates toward zero, so a row counts only when fully dragged, e.g. -170 px at 80 px
		// rows is -2.
		int rows = scrollingOffset / itemHeight;
		if (rows != 0) {
			// Clamped to the first and last items; this wheel does not wrap.
			int target = Math.max(0, Math.min(getItemsCount() - 1, currentItem - rows));
			int moved = currentItem - target;
			// Saved because setCurrentItem resets the offset. E.g. offset 170, 80 px rows, item 1
			// goes to 0 with 90 px left, then the clamp below cuts it to 40.
			int offset = scrollingOffset - moved * itemHeight;
			setCurrentItem(target);
			scrollingOffset = offset;
		}
		// past the first or last item the items follow the finger by half a row at most
		if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
			scrollingOffset = itemHeight / 2;
		} else if (currentItem == getItemsCount() - 1 && scrollingOffset < -itemHeight / 2) {
			scrollingOffset = -itemHeight / 2;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed even when there is nothing to show.
		if (getItemsCount() == 0) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			// Moves by the finger's change since the last event; moving down gives a positive
			// delta.
			scrollBy((int) (y - lastTouchY));
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// settle on the nearest row
			int itemHeight = getItemHeight();
			int target = currentItem;
			// More than half a row dragged moves one step at most, clamped to the ends below.
			if (scrollingOffset > itemHeight / 2) {
				target = currentItem - 1;
			} else if (scrollingOffset < -itemHeight / 2) {
				target = currentItem + 1;
			}
			scrollingOffset = 0;
			setCurrentItem(Math.max(0, Math.min(getItemsCount() - 1, target)));
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width of six times the text size.
		int width = (int) (getTextPixels() * 6) + getPaddingLeft() + getPaddingRight();
		int height = VISIBLE_ITEMS * (int) (getTextPixels() * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		float textPixels = Math.min(getTextPixels(), itemHeight * 0.7f);
		itemPaint.setTextSize(textPixels);
		valuePaint.setTextSize(textPixels);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			// No wrap here: indexes outside the adapter return null and are skipped.
			String text = viewAdapter.getItemText(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset + textPixels / 3f;
			// Only the middle row uses the darker value paint.
			canvas.drawText(text, centerX, y, i == 0 ? valuePaint : itemPaint);
		}
	}
}
