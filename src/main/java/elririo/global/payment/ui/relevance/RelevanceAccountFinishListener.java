package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.R;

/**
 * Confirm button of the "leave without submitting?" prompt: closes the prompt and the screen.
 */
final class RelevanceAccountFinishListener implements View.OnClickListener {
    final RelevanceAccountActivity activity;

    RelevanceAccountFinishListener(RelevanceAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The prompt is closed before finish so it does not outlive the screen.
        RelevanceAccountActivity.showDialog(activity);
        activity.finish();
        // The right-push pair mirrors the left-push pair used when screens open.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
