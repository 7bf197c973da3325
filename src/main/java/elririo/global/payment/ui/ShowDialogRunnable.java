/*
 * Runnable that shows the shared LoadingDialog.instance, which must already be set before the
 * runnable is posted.
 */
package elririo.global.payment.ui;

import com.tools.widget.dialog.LoadingDialog;

final class ShowDialogRunnable implements Runnable {

    public final void run() {
        LoadingDialog.instance.show();
    }

    final BaseActivity activity;


    ShowDialogRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }
}
