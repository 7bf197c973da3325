/*
 * Binds the Yct product list to faceSpinner. Both what=2 and what=3 build an ArrayAdapter over
 * faceList and set it on the spinner, or disable the spinner when the list is empty. Only what=2
 * also hides the loader, and other message codes are ignored.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import elririo.global.payment.model.PaymentKeyValue;

final class YctSpinnerHandler extends Handler {
    final YctPayActivity activity;

    YctSpinnerHandler(YctPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 2:
            this.activity.hideLoading();
            if (this.activity.faceList.size() > 0) {
                // The adapter wraps faceList in the order entries were added, using the platform's
                // simple spinner layouts.
                this.activity.adapter = new ArrayAdapter<PaymentKeyValue>(YctPayActivity.instance,
                        android.R.layout.simple_spinner_item, this.activity.faceList);
                this.activity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.activity.faceSpinner.setAdapter(this.activity.adapter);
            } else {
                // An empty list disables the spinner but leaves any earlier adapter in place, and
                // nothing here enables it again.
                this.activity.faceSpinner.setEnabled(false);
            }
            break;
        // Same handling as case 2, except the loader is not hidden.
        case 3:
            if (this.activity.faceList.size() > 0) {
                this.activity.adapter = new ArrayAdapter<PaymentKeyValue>(YctPayActivity.instance,
                        android.R.layout.simple_spinner_item, this.activity.faceList);
                this.activity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.activity.faceSpinner.setAdapter(this.activity.adapter);
            } else {
                this.activity.faceSpinner.setEnabled(false);
            }
            break;
        default:
            break;
        }
    }
}
