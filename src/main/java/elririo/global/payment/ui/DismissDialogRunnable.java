/*
 * Runnable that runs only when a LoadingDialog instance exists. It dismisses that instance and
 * every dialog in BaseActivity.dialogList, then clears the list and nulls the instance, so a
 * second run does nothing.
 */
package elririo.global.payment.ui;

import com.tools.widget.dialog.LoadingDialog;

import elririo.global.payment.util.DeviceUtil;

final class DismissDialogRunnable implements Runnable {

    public final void run() {
        if (LoadingDialog.instance != null) {
            int size = BaseActivity.dialogList.size();
            LoadingDialog.instance.dismiss();
            for (int i = 0; i < size; i++) {
                // A dismiss that fails is reported, and the loop moves on to the next dialog.
                try {
                    ((LoadingDialog) BaseActivity.dialogList.get(i)).dismiss();
                } catch (Exception e) {
                    DeviceUtil.reportSilently();
                }
            }
            BaseActivity.dialogList.clear();
            LoadingDialog.instance = null;
        }
    }


    final BaseActivity activity;

    DismissDialogRunnable(BaseActivity baseactivity) {
        activity = baseactivity;
    }
}
