/*
 * Handles delayed messages for the keyboard popup. Message 100, queued by the toast-showing key
 * listeners after passwordEditor.step, makes the handler call owner.cancelTimer. Any failure is
 * reported instead of thrown.
 */
package com.tools.widget.keybroad;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.util.DeviceUtil;

final class HideMessageHandler extends Handler {
    HideMessageHandler(PasswordKeyboardPopup passwordkeyboardpopup) {
        owner = passwordkeyboardpopup;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                try
                {
                    owner.cancelTimer();
                }
                catch(Exception exception)
                {
                    DeviceUtil.reportSilently();
                }
                break;
            default:
                break;
        }
        // Other what values are ignored, and every message still reaches the base Handler.
        super.handleMessage(message);
    }

    // 所属弹窗
    final PasswordKeyboardPopup owner;
}
