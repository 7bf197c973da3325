package com.tools.widget.datetimepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical number wheel: shows the current item in the middle with its neighbours above and
 * below, and moves the current item when dragged or flung. A cyclic wheel wraps around at both
 * ends. WheelGestureListener and WheelScrollHandler drive the scrolling through the package
 * fields below.
 */
public class WheelView extends View {
  /** Message for fling scrolling; when the fling ends the wheel is justified. */
  static final int MESSAGE_SCROLL = 0;
  /** Message for the justify animation; when it ends scrolling is finished. */
  static final int MESSAGE_JUSTIFY = 1;
  /**
   * Length in milliseconds of the justify animation.
   */
  private static final int SCROLLING_DURATION = 400;
  /**
   * Offsets of this many pixels or fewer count as settled.
   */
  private static final int MIN_DELTA_FOR_SCROLLING = 1;
  /**
   * Rows the view is split into; the middle one holds the current item.
   */
  private static final int VISIBLE_ITEMS = 5;
  private static final int DEFAULT_TEXT_SIZE_SP = 18;

  NumericWheelAdapter adapter;
  int currentItem;
  boolean cyclic;
  boolean scrollingPerformed;
  /** Pixels the items are moved down from their rest position. */
  int scrollingOffset;
  int lastScrollY;
  Scroller scroller;
  Handler scrollHandler = new WheelScrollHandler(this);
  /** Text size in pixels; 0 means the default size. */
  public int textSize;
  private String label;
  private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
  private GestureDetector gestureDetector;
  private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint linePaint = new Paint();

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
    // With long press off, holding the finger still before dragging does not stop the scroll
    // gesture.
    gestureDetector.setIsLongpressEnabled(false);
    scroller = new Scroller(context);
    itemPaint.setColor(0xFF888888);
    itemPaint.setTextAlign(Paint.Align.CENTER);
    valuePaint.setColor(0xFF000000);
    valuePaint.setTextAlign(Paint.Align.CENTER);
    valuePaint.setFakeBoldText(true);
    linePaint.setColor(0xFFCCCCCC);
  }

  public void setAdapter(NumericWheelAdapter adapter) {
    this.adapter = adapter;
    // a shorter adapter (e.g. a 28-day month after a 31-day one) keeps the current item valid
    if (adapter != null && currentItem >= adapter.getItemsCount()) {
      // An empty adapter leaves item 0.
      currentItem = Math.max(0, adapter.getItemsCount() - 1);
    }
    // Any drag offset belonged to the old items, so it is dropped.
    scrollingOffset = 0;
    invalidate();
  }

  /** Makes the wheel cyclic, so it wraps from the last item to the first and back. */
  public void prepare() {
    this.cyclic = true;
    invalidate();
  }

  /** Text drawn after the current item, e.g. "年". */
  public void setLabel(String label) {
    this.label = label;
    invalidate();
  }

  public int getCurrentItem() {
    return currentItem;
  }

  /**
   * Out-of-range indexes wrap around on a cyclic wheel (-1 is the last item) and are ignored
   * otherwise. Listeners are told only when the item really changes.
   */
  public void setCurrentItem(int index) {
    if (adapter == null || adapter.getItemsCount() == 0) {
      return;
    }
    int count = adapter.getItemsCount();
    if (index < 0 || index >= count) {
      if (!cyclic) {
        return;
      }
      // Wraps negatives too: with 12 items, -1 gives 11 and 13 gives 1.
      index = ((index % count) + count) % count;
    }
    if (index != currentItem) {
      int oldItem = currentItem;
      // The offset is cleared only on a real change; setting the same item keeps a drag offset.
      scrollingOffset = 0;
      currentItem = index;
      notifyChangingListeners(oldItem, currentItem);
      invalidate();
    }
  }

  public void addChangingListener(OnWheelChangedListener listener) {
    changingListeners.add(listener);
  }

  private void notifyChangingListeners(int oldValue, int newValue) {
    for (OnWheelChangedListener listener : changingListeners) {
      listener.onChanged(newValue);
    }
  }

  /** Height of one row: the view height shared by the visible rows, or twice the text size before layout. */
  int getItemHeight() {
    int height = getHeight();
    if (height > 0) {
      // After layout each row gets a fifth of the height, e.g. 400 px gives 80 px rows.
      return Math.max(1, height / VISIBLE_ITEMS);
    }
    // Before layout the height is 0, so the row height comes from the text size, e.g. 36 px text
    // gives 72 px rows.
    return Math.max(1, (int) (getTextPixels() * 2));
  }

  private float getTextPixels() {
    if (textSize > 0) {
      // A set textSize is used as pixels, without scaling.
      return textSize;
    }
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, getResources().getDisplayMetrics());
  }

  /** Moves the items by delta pixels (positive = down), changing the current item a whole row at a time. */
  void doScroll(int delta) {
    scrollingOffset += delta;
    int count = adapter == null ? 0 : adapter.getItemsCount();
    if (count == 0) {
      scrollingOffset = 0;
      return;
    }
    int itemHeight = getItemHeight();
    // Integer division truncates toward zero, so a row counts only once fully passed: 170 px at 80
    // px rows is 2 rows.
    int rows = scrollingOffset / itemHeight;
    // A downward drag (positive offset) shows earlier items, so the index goes down.
    int pos = currentItem - rows;
    if (cyclic) {
      // A cyclic wheel wraps the target, e.g. item 1 minus 3 rows on 12 items gives 10.
      pos = ((pos % count) + count) % count;
    } else {
      if (pos < 0) {
        pos = 0;
      } else if (pos >= count) {
        pos = count - 1;
      }
      // Clamped at an end, only the rows really moved come off the offset; the rest stays as
      // overscroll.
      rows = currentItem - pos;
    }
    // setCurrentItem resets scrollingOffset to 0, so the offset is saved first and then reduced by
    // the rows moved.
    int offset = scrollingOffset;
    if (pos != currentItem) {
      setCurrentItem(pos);
    } else {
      invalidate();
    }
    // E.g. offset 170, 2 rows and 80 px rows leave 10 px.
    scrollingOffset = offset - rows * itemHeight;
    // a non-cyclic wheel is not pulled further than its own height past either end
    int height = Math.max(getHeight(), itemHeight);
    if (!cyclic && Math.abs(scrollingOffset) > height) {
      scrollingOffset = scrollingOffset > 0 ? height : -height;
    }
  }

  /** Animates the wheel to the nearest row once the finger or the fling has stopped. */
  void justify() {
    if (adapter == null) {
      return;
    }
    // The scroller below starts from 0, so the last read position restarts at 0 too.
    lastScrollY = 0;
    int offset = scrollingOffset;
    int itemHeight = getItemHeight();
    // A positive offset leads to the previous item, so it needs one before; a negative offset
    // needs one after.
    boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
    // Past half a row the target is the neighbouring row, so the offset shifts by a row plus one
    // pixel, e.g. 50 with 80 px rows becomes -31.
    if ((cyclic || canMove) && Math.abs(offset) > itemHeight / 2) {
      if (offset < 0) {
        offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
      } else {
        offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
      }
    }
    // An offset of 1 px or less is not animated and scrolling ends at once.
    if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
      scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
      // Replaces any pending fling message, so only the justify animation runs.
      setNextMessage(MESSAGE_JUSTIFY);
    } else {
      finishScrolling();
    }
  }

  void startScrolling() {
    if (!scrollingPerformed) {
      scrollingPerformed = true;
    }
  }

  void finishScrolling() {
    if (scrollingPerformed) {
      scrollingPerformed = false;
    }
    invalidate();
  }

  void startFlingAnimation() {
    setNextMessage(MESSAGE_SCROLL);
  }

  private void setNextMessage(int message) {
    clearScrollMessages();
    // Clearing first keeps at most one scroll message pending.
    scrollHandler.sendEmptyMessage(message);
  }

  void clearScrollMessages() {
    scrollHandler.removeMessages(MESSAGE_SCROLL);
    scrollHandler.removeMessages(MESSAGE_JUSTIFY);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches are consumed even with no adapter, so they never reach views behind.
    if (adapter == null) {
      return true;
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
      // Stops a scrolling parent from taking over the vertical drag.
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    // When the detector does not handle the release, e.g. no fling, the wheel is justified here.
    if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
      justify();
    }
    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    itemPaint.setTextSize(getTextPixels());
    int labelWidth = label == null ? 0 : (int) itemPaint.measureText(label);
    // Wide enough for four digits plus the label.
    int width = (int) itemPaint.measureText("0000") + labelWidth + getPaddingLeft() + getPaddingRight();
    // Five rows of twice the text size: 36 px text asks for 360 px plus padding.
    int height = VISIBLE_ITEMS * (int) (getTextPixels() * 2) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (adapter == null || adapter.getItemsCount() == 0) {
      return;
    }
    int count = adapter.getItemsCount();
    int itemHeight = getItemHeight();
    // the text must fit its row
    float textPixels = Math.min(getTextPixels(), itemHeight * 0.7f);
    itemPaint.setTextSize(textPixels);
    valuePaint.setTextSize(textPixels);
    float centerX = getWidth() / 2f;
    float centerY = getHeight() / 2f;
    // Shifts the baseline down about a third of the text size so the text looks centred on its
    // row.
    float baseline = textPixels / 3f;
    // The two lines frame the row of the current item.
    canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
    canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    // One extra row on each side (3 with 5 visible rows) so items sliding in at the edges are
    // drawn.
    int half = VISIBLE_ITEMS / 2 + 1;
    for (int i = -half; i <= half; i++) {
      int index = currentItem + i;
      if (cyclic) {
        // On a cyclic wheel neighbours wrap, so the last item shows above the first.
        index = ((index % count) + count) % count;
      } else if (index < 0 || index >= count) {
        continue;
      }
      String text = adapter.getItem(index);
      if (text == null) {
        continue;
      }
      // The drag offset moves every row by the same amount.
      float y = centerY + i * itemHeight + scrollingOffset + baseline;
      if (i == 0) {
        // Only the current item gets the label and the bold paint.
        canvas.drawText(label == null ? text : text + label, centerX, y, valuePaint);
      } else {
        canvas.drawText(text, centerX, y, itemPaint);
      }
    }
  }
}
