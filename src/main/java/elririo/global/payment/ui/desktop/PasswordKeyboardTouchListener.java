/*
 * Touch listener for the three password fields that sets the static EditPasswd.clearEnabled flag.
 * It is false for the old-password field and true for the new and confirm fields.
 */
package elririo.global.payment.ui.desktop;

import android.view.MotionEvent;
import android.view.View;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;

final class PasswordKeyboardTouchListener implements View.OnTouchListener {
    final ModifyPasswordActivity activity;

    PasswordKeyboardTouchListener(ModifyPasswordActivity activity2) {
        activity = activity2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        switch (view.getId()) {
        case R.id.et_password: {
            EditPasswd.clearEnabled = false;
            break;
        }

        case R.id.et_newpwd:
            EditPasswd.clearEnabled = true;
            break;
        case R.id.et_newpwdconfirm:
            EditPasswd.clearEnabled = true;
            break;
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
