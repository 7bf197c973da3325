/*
 * Redraws the password field on the UI thread as one dot per buffered character, hiding any
 * character a key listener showed in the clear. It syncs passwordEditor.password and then ends the
 * owner's timer.
 */
package com.tools.widget.keybroad;

import android.text.TextUtils;

import elririo.global.payment.util.DeviceUtil;

final class MaskRunnable implements Runnable {
    final MaskTimerTask task;

    MaskRunnable(MaskTimerTask timerTask) {
        task = timerTask;
    }

    @Override
    public final void run() {
        String s = "";
        int i = task.owner.passwordBuffer.length();
        for(int j = 0; j < i; j++)
            s = (new StringBuilder(String.valueOf(s))).append("●").toString();

        task.owner.passwordEditor.setText(s);
        task.owner.passwordEditor.password = task.owner.passwordBuffer.toString();
        try
        {
            // With an empty buffer the cursor goes to 0, otherwise to just after the last dot.
            if(!TextUtils.isEmpty(task.owner.passwordBuffer.toString()))
            {
                task.owner.passwordEditor.setSelection(task.owner.passwordBuffer.length());
            } else
            {
                task.owner.passwordEditor.setSelection(0);
            }
        }
        catch(Exception exception)
        {
            DeviceUtil.reportSilently();
        }
        // Cancelling and nulling the timer means each schedule masks only once.
        if(task.owner.timer != null)
        {
            task.owner.timer.cancel();
            task.owner.timer = null;
        }
    }
}
