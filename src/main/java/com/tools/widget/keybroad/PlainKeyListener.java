/*
 * Handles key presses on the password keyboard popup for layouts without a key preview. The haptic
 * feedback and the layout, backspace, done and hide keys behave exactly as in AbcToastKeyListener.
 * A typed character is appended with no numeric check and no toast. It stays visible after the
 * existing dots until the field is redrawn as dots.
 */
package com.tools.widget.keybroad;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

/** 普通键盘响应监听 */
final class PlainKeyListener implements View.OnClickListener {
    PlainKeyListener(PasswordKeyboardPopup passwordkeyboardpopup) {
        owner = passwordkeyboardpopup;
    }

    @Override
    public final void onClick(View view) {
        AudioManager audiomanager;
        Vibrator vibrator;
        audiomanager = (AudioManager) owner.passwordEditor.activity.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) owner.passwordEditor.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A vibrate setting of 0 for type 0 cancels vibration; any other value gives a 40 ms pulse
        // per press.
        if(audiomanager.getVibrateSetting(0) == 0) {
            vibrator.cancel();
        } else {
            vibrator.vibrate(40L);
        }
        Button button = (Button) view;
        switch (button.getId()) {
            // From "abc" this goes to "ABC"; from every other type it goes to "abc".
            case 1000:
                if(owner.keyboardType.equals("abc"))
                {
                    owner.keyboardType = "ABC";
                } else
                {
                    owner.keyboardType = "abc";
                }
                owner.rebuildKeyboard();
                break;
            // The type is changed before the rebuild, so if rebuildKeyboard throws, the error is
            // reported and the new type remains.
            case 1001:
                try
                {
                    owner.keyboardType = "num";
                    owner.rebuildKeyboard();
                }
                catch(Exception e)
                {
                    DeviceUtil.reportSilently();
                }
                break;
            case 1002:
                try
                {
                    owner.keyboardType = "abc";
                    owner.rebuildKeyboard();
                }
                catch(Exception e)
                {
                    DeviceUtil.reportSilently();
                }
                break;
            case 1003:
                try
                {
                    owner.keyboardType = "@!#";
                    owner.rebuildKeyboard();
                }
                catch(Exception e)
                {
                    DeviceUtil.reportSilently();
                }
                break;
            // Removes the last character and redraws one dot per remaining one, e.g. "1234"
            // becomes "123" shown as "●●●"; an empty buffer is left alone.
            case 1004:
                if(owner.passwordBuffer.length() > 0)
                {
                    owner.passwordBuffer.deleteCharAt(owner.passwordBuffer.length() - 1);
                    owner.passwordEditor.password = owner.passwordBuffer.toString();
                    String masked = "";
                    int count = owner.passwordBuffer.length();
                    for(int j = 0; j < count; j++)
                        masked = (new StringBuilder(String.valueOf(masked))).append("●").toString();

                    owner.passwordEditor.setText(masked);
                    owner.passwordEditor.setSelection(owner.passwordBuffer.length());
                }
                break;
            // Closes the keyboard with the clear icon hidden and the scroll undone, then puts the
            // cursor after the last dot if there is one.
            case 1005:
                owner.passwordEditor.setClearIconVisible(false);
                owner.passwordEditor.keyboard.dismiss();
                owner.passwordEditor.scrollBy(-owner.passwordEditor.scrollOffset);
                owner.passwordEditor.scrollOffset = 0;
                if(owner.passwordBuffer.length() > 0)
                {
                    owner.passwordEditor.setSelection(owner.passwordBuffer.length());
                }
                break;
            // Like the other listeners, this path scrolls back before resetting scrollOffset.
            case R.id.hide:
                owner.passwordEditor.keyboard.dismiss();
                owner.passwordEditor.scrollBy(-owner.passwordEditor.scrollOffset);
                owner.passwordEditor.scrollOffset = 0;
                break;
            default:
                // At maxLength the character is dropped, but refresh(1000) still runs.
                if(owner.passwordBuffer.length() < owner.maxLength)
                {
                    String current = owner.passwordBuffer.toString();
                    int end = current.length();
                    String maskBefore = "";
                    for(int l = 0; l < current.length(); l++)
                        maskBefore = (new StringBuilder(String.valueOf(maskBefore))).append("●").toString();

                    // maskAfter stays empty because end equals the current length, so display is
                    // the dots plus the raw key text, e.g. buffer "12" and key "7" give "●●7".
                    String maskAfter = "";
                    for(int j = current.length(); j < end; j++)
                        maskAfter = (new StringBuilder(String.valueOf(maskAfter))).append("●").toString();

                    StringBuilder builder = new StringBuilder(String.valueOf(maskBefore));
                    String keyText = button.getText().toString();
                    String display = (new StringBuilder(String.valueOf(builder.append(keyText).toString()))).append(maskAfter).toString();
                    // The buffer gets the trimmed key text while display used the untrimmed text,
                    // so spaces around a key label are shown but never stored.
                    owner.passwordBuffer.append(button.getText().toString().trim());
                    owner.passwordEditor.password = owner.passwordBuffer.toString();
                    owner.passwordEditor.setText(display);
                    owner.passwordEditor.setSelection(owner.passwordBuffer.length());
                }
                owner.refresh(1000);
                break;
        }
    }

    // 所属弹窗
    final PasswordKeyboardPopup owner;
}
