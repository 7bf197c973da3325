/*
 * Runnable that builds and shows a one-button alert from the stored activity, message and button
 * text, and wires the dialog's OK button to the given listener. Any exception while building or
 * showing the dialog goes to DeviceUtil.reportSilently and is not thrown.
 */
package elririo.global.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.tools.widget.alert.DialogBuilder;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class AlertDialogRunnable implements Runnable {

    public final void run() {
        try {

            Dialog dialog = DialogBuilder.createAlertDialog(activity, "提  示", msg, cancel);
            // The dialog is not cancelable, so the back key and outside touches will not dismiss
            // it.
            dialog.setCancelable(false);
            // The button is found by R.id.btn_ok, so the layout that DialogBuilder inflates must
            // contain that id.
            Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_ok);
            (btn_dialog_ok).setOnClickListener(okl);
            dialog.show();
        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
    }


    private final View.OnClickListener okl;
    private final String msg;
    private final Activity activity;
    private final String cancel;


    AlertDialogRunnable(Activity activity, String message, String buttonText, View.OnClickListener okListener) {
        this.activity = activity;
        msg = message;
        cancel = buttonText;
        okl = okListener;
    }
}
