/*
 * Cancel button of the bind-phone prompt: it only calls BaseActivity.showDialog on the activity's
 * self reference, and no binding screen is opened.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.ui.BaseActivity;

final class BindPhoneCancelListener implements View.OnClickListener {
    final BindPhoneClickListener parent;

    BindPhoneCancelListener(BindPhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity.showDialog(parent.activity.self);
    }
}
