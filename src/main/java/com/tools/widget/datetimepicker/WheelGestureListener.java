/*
 * Turns touch gestures into wheel motion: a drag moves the wheel directly, a fling hands a
 * velocity to the wheel's scroller and starts its animation, and a touch down stops a running
 * scroll.
 */
package com.tools.widget.datetimepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
  final WheelView wheel;

  WheelGestureListener(WheelView wV) {
    this.wheel = wV;
  }

  @Override
  public final boolean onDown(MotionEvent motionEvent) {
    boolean handled;
    // A down event is consumed only while a scroll runs; it stops the scroller and drops queued
    // scroll messages.
    if (this.wheel.scrollingPerformed) {
      this.wheel.scroller.forceFinished(true);
      this.wheel.clearScrollMessages();
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }

  @Override
  public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
    int maxY;
    boolean cyclic;
    // Absolute pixel position: item 3 with 40-pixel rows and offset 5 gives 125, which the scroll
    // handler later compares against.
    this.wheel.lastScrollY = (this.wheel.currentItem * this.wheel.getItemHeight()) + this.wheel.scrollingOffset;
    if (this.wheel.cyclic) {
      maxY = Integer.MAX_VALUE;
    } else {
      maxY = this.wheel.adapter.getItemsCount() * this.wheel.getItemHeight();
    }
    if (this.wheel.cyclic) {
      cyclic = true;
    } else {
      cyclic = false;
    }
    // Non-cyclic wheels are bounded from 0 to the height of all items. The velocity is halved and
    // negated.
    this.wheel.scroller.fling(0, this.wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, cyclic ? -maxY : 0, maxY);
    this.wheel.startFlingAnimation();
    return true;
  }

  @Override
  public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
    this.wheel.startScrolling();
    // distanceY is the previous position minus the current one, so it is negated to follow the
    // finger.
    this.wheel.doScroll((int) (-distanceY));
    return true;
  }
}
