/*
 * Confirm button of the delete dialog opened by TransferPersonLongClick. It passes the activity to
 * showDialog, shows loading and starts DeleteTransferRecordThread with the long-pressed row's
 * position.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class DeleteRecordClick implements View.OnClickListener {
	
	DeleteRecordClick(TransferPersonLongClick listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
    	TransferPersonActivity.showDialog(listener.activity.self);
    	listener.activity.showLoading();
    	
        DeleteTransferRecordThread thread = new DeleteTransferRecordThread(this, position);
        thread.start();
    }

    private final int position;

    final TransferPersonLongClick listener;
}
