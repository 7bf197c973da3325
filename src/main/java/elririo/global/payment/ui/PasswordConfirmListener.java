/*
 * Runs when the user confirms the password dialog. It shows the dialog and locks the submit button
 * and loading cancellation. Then, depending on userName, it copies the validated password from
 * mobileNo into queryPassword, payPassword or both, and starts the matching thread.
 */
package elririo.global.payment.ui;

import android.view.View;

final class PasswordConfirmListener implements View.OnClickListener
{

    final PasswordSubmitListener	submitListener;

    PasswordConfirmListener(final PasswordSubmitListener submitListener)
    {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(final View v)
    {
        ChangePasswordActivity.showDialog(this.submitListener.activity.currentActivity2);
        // Stays disabled until ChangePasswordHandler re-enables it when a reply message arrives,
        // so a second submission is blocked meanwhile.
        this.submitListener.activity.submitButton.setEnabled(false);
        this.submitListener.activity.setLoadingCancelable(false);
        // "1" sends the password only as payPassword, "2" only as queryPassword and "3" as both.
        // Any other value starts no thread. Both fields are assigned before start, so the thread
        // sees them.
        if (this.submitListener.activity.userName.equals("1"))
        {
            this.submitListener.activity.queryPassword = "";
            this.submitListener.activity.payPassword = this.submitListener.activity.mobileNo;
            new PasswordCheckThread(this.submitListener.activity).start();
        }
        else if (this.submitListener.activity.userName.equals("2"))
        {
            this.submitListener.activity.queryPassword = this.submitListener.activity.mobileNo;
            this.submitListener.activity.payPassword = "";
            new PasswordUpdateThread(this.submitListener.activity).start();
        }
        else if (this.submitListener.activity.userName.equals("3"))
        {
            this.submitListener.activity.queryPassword = this.submitListener.activity.mobileNo;
            this.submitListener.activity.payPassword = this.submitListener.activity.mobileNo;
            new PasswordCheckThread(this.submitListener.activity).start();
        }
    }
}
