/*
 * Sets the shared static EditPasswd.clearEnabled flag according to the field touched. The
 * current-password field sets it to false, and the new and confirm fields set it to true; other
 * views leave it unchanged.
 */
package elririo.global.payment.ui.desktop;

import android.view.MotionEvent;
import android.view.View;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;

final class PasswordKeyboardTouchListener2
    implements android.view.View.OnTouchListener
{
    final EditPasswordActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch (view.getId())
        {
        case R.id.et_password:
            EditPasswd.clearEnabled = false;
            break;

        case R.id.et_newpwd:
            EditPasswd.clearEnabled = true;
            break;

        case R.id.et_newpwdconfirm:
            EditPasswd.clearEnabled = true;
            break;

        default:
            break;
        }
        // Returning false leaves the touch unconsumed, so the touched field still receives its
        // normal touch handling.
        return false;
    }

    PasswordKeyboardTouchListener2(EditPasswordActivity editpasswordactivity)
    {
        activity = editpasswordactivity;
    }
}
