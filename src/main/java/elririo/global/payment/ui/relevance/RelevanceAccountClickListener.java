package elririo.global.payment.ui.relevance;

import android.view.View;

/**
 * Cancel button of the "leave without submitting?" prompt: only closes the prompt.
 */
final class RelevanceAccountClickListener implements View.OnClickListener {
    final RelevanceAccountActivity activity;

    RelevanceAccountClickListener(RelevanceAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unlike RelevanceAccountFinishListener, this leaves the screen open.
        RelevanceAccountActivity.showDialog(activity);
    }
}
