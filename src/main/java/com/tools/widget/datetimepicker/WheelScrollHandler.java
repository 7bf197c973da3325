/*
 * Runs one frame of wheel scrolling per message. It advances the scroller, feeds the pixel change
 * since the last frame to the wheel, and re-sends the same message until the scroller finishes.
 */
package com.tools.widget.datetimepicker;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler {
  final WheelView wheel;

  WheelScrollHandler(WheelView wV) {
    this.wheel = wV;
  }

  @Override
  public final void handleMessage(Message message) {
    this.wheel.scroller.computeScrollOffset();
    int currY = this.wheel.scroller.getCurrY();
    // lastScrollY 125 and currY 100 give a delta of 25.
    int delta = this.wheel.lastScrollY - currY;
    this.wheel.lastScrollY = currY;
    if (delta != 0) {
      this.wheel.doScroll(delta);
    }
    if (Math.abs(currY - this.wheel.scroller.getFinalY()) <= 0) {
      this.wheel.scroller.forceFinished(true);
    }
    if (!this.wheel.scroller.isFinished()) {
      this.wheel.scrollHandler.sendEmptyMessage(message.what);
    } else if (message.what == WheelView.MESSAGE_SCROLL) {
      this.wheel.justify();
    } else {
      this.wheel.finishScrolling();
    }
  }
}
