/*
 * Password field that keeps the system soft keyboard hidden and, on each tap release, opens a
 * PasswordKeyboardPopup at the bottom of the window. When the popup would cover the field, it
 * scrolls the root view up. The real value is kept in password. Losing focus shows one bullet per
 * character, closes the popup and scrolls back. scrollOffset is computed on touch down, applied
 * when the popup shows, and reversed and zeroed whenever the popup closes. The clear icon shows
 * only while the field is focused and has text.
 */
package com.tools.widget.keybroad;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

import java.lang.reflect.Field;

public class EditPasswd extends EditText {
  AssetManager assets = null;
  int offsetY;
  Activity activity;
  private InputMethodManager inputMethodManager;
  final int limit = 100;
  public String password = "";
  PasswordKeyboardPopup keyboard;
  boolean passwordMode = true;
  int popupHeight;
  int bottomGap;
  String inputType = "num";
  int pendingShift = 0;
  /**
   * Pixels the root view is currently scrolled up. Zero means no scroll is applied, which lets the
   * next touch recompute it.
   */
  int scrollOffset = 0;
  int step = 1;
  boolean touched = false;
  int maxLength;
  private int keyboardMode;
  
  Toast toast;

  public static Boolean keyboardEnabled = true;
  public static Boolean clearEnabled = true;
  public static int counter = 0;
  public static float lastX = 0.0F;
  public static float lastY = 0.0F;
  public static float startY = 0.0F;
  static Drawable clearDrawable;

  public EditPasswd(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The context must be an Activity, because it is cast here and later used for runOnUiThread
    // and focus lookups.
    this.activity = ((Activity)context);
    
    setFocusable(true);
    setFocusableInTouchMode(true);
    setSingleLine(true);
    this.inputMethodManager = ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE));
    this.inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    DeviceUtil.initScale(this.activity);
  }


  
/**
 * The pattern allows zero digits, so an empty string counts as numeric.
 */
public static boolean isNumeric(String str) {
  return str.matches("[0-9]*");
}

  
  private void hideSoftKeyboard() {
    // Flag 2 is HIDE_NOT_ALWAYS. Any exception, for example when no view has focus, is swallowed.
    try {
      InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null)
        imm.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);
    } catch (Exception e) {
      return;
    }
  }

  public final String getPassword()
  {
    return this.password;
  }

  /**
   * One-argument overload that scrolls the root view, not this field. It is posted to the UI
   * thread.
   */
  public final void scrollBy(int paramInt)
  {
    try {
      this.activity.runOnUiThread(new ScrollByRunnable(this, paramInt));
      return;
    } catch (Exception e) {
      DeviceUtil.reportSilently();
    }
  }

  public final void setPassword(String paramString) {
    this.password = paramString;
    setText(paramString);
  }

  public final void setClearIconVisible(boolean paramBoolean)
  {
    // The clear drawable is static and loaded once; hiding it also zeroes its bounds.
    if (clearDrawable == null)
      clearDrawable = getResources().getDrawable(R.drawable.clear);
    if (paramBoolean) {
      clearDrawable.setBounds(0, 0, clearDrawable.getMinimumWidth(), clearDrawable.getMinimumHeight());
      setCompoundDrawables(null, null, clearDrawable, null);
      setCompoundDrawablePadding(10);
      return;
    }
    clearDrawable.setBounds(0, 0, 0, 0);
    setCompoundDrawables(null, null, null, null);
  }

  /**
   * Reads the platform length filter's mMax field through reflection. The result is 0 when no
   * length filter exists or reflection fails, and when there are several, the last one wins.
   */
  public final int readMaxLength() {
    int i = 0;
    try {
    	
    	InputFilter[] filters = getFilters();
    	int j = filters.length;
    	for(int k=0;k<j;k++)
    	{
    		InputFilter f = filters[k];
          Class<?> clazz = f.getClass();
          if (clazz.getName().equals("android.text.InputFilter$LengthFilter")) {
        	  Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields)
              if (field.getName().equals("mMax"))
              {
                field.setAccessible(true);
                i = ((Integer)field.get(f)).intValue();
              }
          }
        }
    }
    catch (Exception e) {
      DeviceUtil.reportSilently();
    }
    this.maxLength = i;
    return i;
  }

  @Override
  protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect)
  {
    try
    {
      if (hasFocus == false)
      {
        this.setText("");
        int i, j;
        String bullet = "";
        for (i = 0, j = this.password.length(); i < j; i++) {
          bullet = bullet + "●";
        }
        this.setText(bullet);
        if ((this.keyboard != null) && (this.keyboard.isShowing()))
        {
          this.keyboard.dismiss();
          // Scrolls back by the same amount and then zeroes the offset, so the next touch down
          // recomputes it.
          scrollBy(-this.scrollOffset);
          this.scrollOffset = 0;
        }
        setClearIconVisible(false);
      } else{
    	  	hideSoftKeyboard();
    	  	if (this.getText().length() > 0)
    	  		setClearIconVisible(true); 	  
      }
    }catch (Exception e){
    	  DeviceUtil.reportSilently();
      }
    super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean bool = false;
    // Key code 4 is Back. It only closes a showing popup and undoes the scroll; every other key
    // returns false without reaching the superclass.
    if ((keyCode == 4) && (this.keyboard != null) && (this.keyboard.isShowing())) {
      try {
        this.keyboard.dismiss();
        scrollBy(-this.scrollOffset);
        this.scrollOffset = 0;
      } catch (Exception e) {
        DeviceUtil.reportSilently();
      }
      bool = true;
    }
    return bool;
  }

  @Override
  protected void onTextChanged(CharSequence s, int start, int before, int count)
  {
    try
    {
      if ((!isFocused()) || (this.getText().length() <= 0)) {
        this.setClearIconVisible(false);
      } else {
        this.setClearIconVisible(true);
      }
    } catch (Exception e) {
      DeviceUtil.reportSilently();
    }
    super.onTextChanged(s, start, before, count);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean result = true;
    int action = event.getAction();
    int y = (int)event.getY();

    // Action 0 is down and 1 is up. Other actions go to EditText only when the field is enabled,
    // and otherwise count as handled.
    switch (action) {
    case 0:
      hideSoftKeyboard();
      int rawY = (int)event.getRawY();
      if ((y > 0) && (y <= getHeight())) {
        getHeight();
      }
      this.bottomGap = (getRootView().getHeight() - rawY);
      if ((this.keyboard != null) && (this.scrollOffset == 0) && 
        (this.popupHeight > this.bottomGap)) {
        // Scrolls by the part of the popup that would not fit below the touch, plus a 70-pixel
        // margin: popupHeight 600 and bottomGap 400 give 270.
        this.scrollOffset = (this.popupHeight - this.bottomGap + 30 + 40);
      }
      requestFocus();
      break;
    case 1:
      // Each tap release starts a fresh entry: the text and password are cleared before the popup
      // opens.
      setText("");
      this.password = "";
      if (this.keyboard == null)
      {
        keyboard = new PasswordKeyboardPopup(this, activity, keyboardMode, inputType);
        if ((scrollOffset == 0) && (popupHeight > this.bottomGap)) {
          scrollOffset = (popupHeight - this.bottomGap + 30 + 40);
        }
        keyboard.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        scrollBy(scrollOffset);
      } else {
          // A reused popup has its buffer emptied so new keys don't append to the last entry; 80
          // below is Gravity.BOTTOM.
          keyboard.passwordBuffer.delete(0, keyboard.passwordBuffer.toString().length());
          if (!keyboard.isShowing()) {
            try {
              keyboard.showAtLocation(this, 80, 0, 0);
              scrollBy(scrollOffset);
            } catch (Exception e) {
              DeviceUtil.reportSilently();
            }
          }
        }
      setSelection(0);
      result = false;
      break;
      
    default:
    	if(isEnabled()){
    		result = super.onTouchEvent(event);
    	}
    }
    return result;
  }
}
