/*
 * Button of the unbind success dialog: calls showDialog, then checkSignStatus on the activity.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class UnbindDoneClickListener implements View.OnClickListener {
    final UnbindResponseHandler outer;

    UnbindDoneClickListener(UnbindResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        RelevanceBarCardActivity.showDialog(this.outer.activity);
        this.outer.activity.checkSignStatus();
    }

}
