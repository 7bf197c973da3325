/*
 * Runnable that builds a two-button confirm dialog from the stored message and button texts. It
 * attaches the two listeners to the positive and negative buttons and shows the dialog only while
 * the activity is not finishing. A failure in any of these steps goes to
 * DeviceUtil.reportSilently.
 */
package elririo.global.payment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.tools.widget.alert.DialogBuilder;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class ConfirmDialogRunnable implements Runnable {

    public final void run() {
        try {
            Dialog dialog = DialogBuilder.createConfirmDialog(activity, "提  示", msg, ok, cancel);

            // The dialog is not cancelable, so the back key and outside touches leave it open and
            // only its buttons respond.
            dialog.setCancelable(false);

            ((Button) dialog.findViewById(R.id.btn_positive)).setOnClickListener(okl);
            ((Button) dialog.findViewById(R.id.btn_negative)).setOnClickListener(cancelOnClickListener);

            // Showing a dialog on a finishing activity would attach a window to an activity that
            // is going away, so that case is skipped.
            if (!activity.isFinishing())
                dialog.show();
        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
    }


    private final View.OnClickListener okl;
    private final String msg;
    private final Activity activity;
    private final String ok;
    private final String cancel;
    private final View.OnClickListener cancelOnClickListener;


    ConfirmDialogRunnable(Activity activity, String message, String okText, String cancelText, View.OnClickListener okListener, View.OnClickListener cancelOnClickListener) {
        this.activity = activity;
        msg = message;
        ok = okText;
        cancel = cancelText;
        okl = okListener;
        this.cancelOnClickListener = cancelOnClickListener;
    }
}
