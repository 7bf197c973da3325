/*
 * Draws a spinner by painting one shared bitmap rotated a further 22.5 degrees on each draw, then
 * pausing 80 ms and invalidating to get the next frame, so a full turn takes 16 frames. The bitmap
 * and matrix are static: the first instance built loads them, and every later instance shares
 * them. The view measures itself to the bitmap's size whatever the parent asks.
 */
package com.tools.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import elririo.global.payment.util.DeviceUtil;

public class CustomProgress
  extends TextView
{
  Paint paint = new Paint();
  private float rotation;
  static Matrix rotateMatrix = null;
  static Bitmap spinnerBitmap = null;
  
  public CustomProgress(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadSpinner(context);
  }
  
  /**
   * Every constructor loads the shared bitmap and matrix on first use, so onDraw and onMeasure
   * can rely on them.
   */
  public CustomProgress(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadSpinner(context);
  }
  
  private static void loadSpinner(Context context) {
    if (spinnerBitmap == null) {
      spinnerBitmap = DeviceUtil.loadDrawable(context, "progress");
      int width = spinnerBitmap.getWidth();
      int height = spinnerBitmap.getHeight();
      int newWidth = 60;
      // Height scales with width to keep the aspect ratio, so a 120 by 90 image becomes 60 by 45.
      int newHeight = height * newWidth / width;
      spinnerBitmap = Bitmap.createScaledBitmap(spinnerBitmap, newWidth, newHeight, true);
    }
    if (rotateMatrix == null) {
      rotateMatrix = new Matrix();
    }
  }
  
  public CustomProgress(Context context) {
    super(context);
    loadSpinner(context);
  }
  

  @Override
  public void onDraw(Canvas canvas)
  {
    this.paint.setAntiAlias(true);
    // -1 is opaque white.
    this.paint.setColor(-1);
    this.paint.setFilterBitmap(true);
    // The pivot is the bitmap's centre; shifting right by one halves the width and height.
    rotateMatrix.setRotate(this.rotation, spinnerBitmap.getWidth() >> 1, spinnerBitmap.getHeight() >> 1);
    rotateMatrix.postTranslate(0.0F, 0.0F);
    this.rotation = ((float)(this.rotation + 22.5D));
    // Sixteen steps of 22.5 add up to exactly 360 in float, so this equality check does reset the
    // angle.
    if (this.rotation == 360.0F)
      this.rotation = 0.0F;
    canvas.drawBitmap(spinnerBitmap, rotateMatrix, this.paint);
    try {
      Thread.sleep(80L);
    }
    catch (InterruptedException e)
    {
      DeviceUtil.reportSilently();
    }
    invalidate();
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    setMeasuredDimension(spinnerBitmap.getWidth(), spinnerBitmap.getHeight());
  }
}
