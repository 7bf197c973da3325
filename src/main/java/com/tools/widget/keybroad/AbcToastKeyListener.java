/*
 * Handles every key press on the password keyboard popup by editing the owner's passwordBuffer,
 * its mirror passwordEditor.password, and the masked text shown in passwordEditor. Each click
 * first gives haptic feedback and then branches on the button id. Ids 1000 to 1003 set
 * owner.keyboardType and call rebuildKeyboard, 1004 deletes, and 1005 and R.id.hide close the
 * keyboard. Any other id is typed as a character, which shows unmasked after the dots. In the abc
 * and ABC layouts the character also pops up in a toast above the key, and message 100 is then
 * queued to owner.keyboardHandler.
 */
package com.tools.widget.keybroad;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

/** "abc"模式键盘并且可以输入英文的键盘响应事件监听 */
final class AbcToastKeyListener implements View.OnClickListener {
    AbcToastKeyListener(PasswordKeyboardPopup passwordkeyboardpopup) {
        owner = passwordkeyboardpopup;
    }

    @Override
    public final void onClick(View view) {
        AudioManager audiomanager;
        Vibrator vibrator;
        audiomanager = (AudioManager) owner.passwordEditor.activity.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) owner.passwordEditor.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // When the vibrate setting read for type 0 equals 0, any vibration is cancelled; otherwise
        // each press gives a 40 ms pulse.
        if(audiomanager.getVibrateSetting(0) == 0) {
            vibrator.cancel();
        } else {
            vibrator.vibrate(40L);
        }
        Button button = (Button) view;
        switch (button.getId()) {
            // Only "abc" goes to "ABC"; every other type, including "ABC", "num" or "@!#", goes to
            // "abc".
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
            // The type is set before rebuildKeyboard so the rebuilt keys match it; a rebuild
            // failure is reported and swallowed, leaving the new type in place.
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
            // Backspace drops the last real character, keeps passwordEditor.password in step and
            // redraws one dot per remaining character, e.g. "ab1" becomes "ab" shown as "●●"; on
            // an empty buffer it does nothing.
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
            // scrollBy must read scrollOffset before it is reset to 0, or the scroll applied while
            // the keyboard was open would not be undone.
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
            case R.id.hide:
                owner.passwordEditor.keyboard.dismiss();
                owner.passwordEditor.scrollBy(-owner.passwordEditor.scrollOffset);
                owner.passwordEditor.scrollOffset = 0;
                break;
            default:
                // Characters beyond maxLength are dropped, yet the toast and refresh below still
                // run.
                if(owner.passwordBuffer.length() < owner.maxLength)
                {
                    String current = owner.passwordBuffer.toString();
                    int end = current.length();
                    String maskBefore = "";
                    for(int l = 0; l < current.length(); l++)
                        maskBefore = (new StringBuilder(String.valueOf(maskBefore))).append("●").toString();

                    // end was taken from current.length(), so this loop has no iterations and
                    // maskAfter stays empty; with buffer "12" and key "a", display is "●●a".
                    String maskAfter = "";
                    for(int j = current.length(); j < end; j++)
                        maskAfter = (new StringBuilder(String.valueOf(maskAfter))).append("●").toString();

                    StringBuilder builder = new StringBuilder(String.valueOf(maskBefore));
                    String keyText = button.getText().toString();
                    String display = (new StringBuilder(String.valueOf(builder.append(keyText).toString()))).append(maskAfter).toString();
                    owner.passwordBuffer.append(button.getText().toString().trim());
                    // With EditPasswd.clearEnabled set, a buffer that stops being numeric loses
                    // the appended character again and display falls back to dots, e.g. "12" plus
                    // "a" returns to "12" shown as "●●".
                    if(EditPasswd.clearEnabled && !EditPasswd.isNumeric(owner.passwordBuffer.toString()) && owner.passwordBuffer.length() > 0)
                    {
                        owner.passwordBuffer.deleteCharAt(owner.passwordBuffer.length() - 1);
                        owner.passwordEditor.password = owner.passwordBuffer.toString();
                        display = (new StringBuilder(String.valueOf(maskBefore))).append(maskAfter).toString();
                    }
                    owner.passwordEditor.password = owner.passwordBuffer.toString();
                    owner.passwordEditor.setText(display);
                    owner.passwordEditor.setSelection(owner.passwordBuffer.length());
                }
                // The preview toast appears only for "abc" and "ABC", compared case-insensitively.
                if(owner.keyboardType != null && owner.keyboardType.equalsIgnoreCase("abc"))
                    try
                    {
                        View toastView = owner.passwordEditor.activity.getLayoutInflater().inflate(R.layout.toast, null);
                        ((TextView)toastView.findViewById(R.id.message)).setText(button.getText().toString().trim());
                        int location[] = new int[2];
                        button.getLocationInWindow(location);
                        int x = location[0];
                        // The toast sits at the key's window x and a third of its height above its
                        // top, e.g. a key at (120, 900) that is 90 px tall gives y = 870.
                        int y = location[1] - button.getHeight() / 3;
                        owner.passwordEditor.toast = new Toast(button.getContext());
                        owner.passwordEditor.toast.setGravity(19, x, y);
                        owner.passwordEditor.toast.setDuration(0);
                        owner.passwordEditor.toast.setView(toastView);
                        owner.passwordEditor.toast.show();
                        // Delivered after passwordEditor.step ms; HideMessageHandler answers it
                        // with owner.cancelTimer.
                        Message message = owner.keyboardHandler.obtainMessage(100);
                        owner.keyboardHandler.sendMessageDelayed(message, owner.passwordEditor.step);
                    }
                    catch(Exception e)
                    {
                        DeviceUtil.reportSilently();
                    }
                // Runs after every character key, accepted or not.
                owner.refresh(1000);
                break;
        }
    }

    // 所属弹窗
    final PasswordKeyboardPopup owner;
}
