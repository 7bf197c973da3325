/*
 * On click, shows a non-cancelable loading indicator and starts RequestCodeThread;
 * ModifyNumberHandler's case 1 hides the indicator when the request ends.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class GetCodeClickListener implements View.OnClickListener {
    final ModifyNumberActivity modifyActivity;

    GetCodeClickListener(ModifyNumberActivity activity) {
        this.modifyActivity = activity;
    }

    public final void onClick(View view) {
        this.modifyActivity.setLoadingCancelable(false);
        new RequestCodeThread(modifyActivity).start();
    }
}
