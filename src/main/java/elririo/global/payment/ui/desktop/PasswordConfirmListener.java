/*
 * Confirm button of the password-change dialog. It disables submit and makes loading
 * non-cancellable, then starts SubmitPasswordThread; EditPasswordHandler re-enables the button
 * once the reply arrives.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class PasswordConfirmListener
    implements android.view.View.OnClickListener
{
    final PasswordSubmitListener handler;

    @Override
    public final void onClick(View view)
    {
        EditPasswordActivity.showDialog(handler.activity);
        handler.activity.submitButton.setEnabled(false);
        handler.activity.setLoadingCancelable(false);
        (new SubmitPasswordThread(handler.activity)).start();
    }

    PasswordConfirmListener(PasswordSubmitListener passwordsubmitlistener)
    {
        handler = passwordsubmitlistener;
    }
}
