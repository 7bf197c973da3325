/*
 * Timer callback that posts MaskRunnable to the activity's UI thread, since a TimerTask runs on
 * the Timer's own thread.
 */
package com.tools.widget.keybroad;

import java.util.TimerTask;

final class MaskTimerTask extends TimerTask {
    final PasswordKeyboardPopup owner;

    MaskTimerTask(PasswordKeyboardPopup passwordkeyboardpopup) {
        owner = passwordkeyboardpopup;
    }

    @Override
    public final void run() {
        owner.passwordEditor.activity.runOnUiThread(new MaskRunnable(this));
    }
}
