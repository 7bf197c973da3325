/*
 * Button of the dialog shown after a successful password change. It passes the activity to its
 * static showDialog helper, finishes EditPasswordActivity and plays the right-slide transition.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.R;

final class PasswordChangeSuccessListener
    implements android.view.View.OnClickListener
{
    final EditPasswordHandler handler;

    @Override
    public final void onClick(View view)
    {
        EditPasswordActivity.showDialog(handler.activity);
        handler.activity.finish();
        handler.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    PasswordChangeSuccessListener(EditPasswordHandler editpasswordhandler)
    {
        handler = editpasswordhandler;
    }
}
