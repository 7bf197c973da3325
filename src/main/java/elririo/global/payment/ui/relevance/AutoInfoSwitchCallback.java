/*
 * Shows the auto layout only when the check reports no match (found is false), and ignores onDone.
 */
package elririo.global.payment.ui.relevance;

final class AutoInfoSwitchCallback implements CheckListener {
    final AutoInfoActivity activity;

    AutoInfoSwitchCallback(AutoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void onResult(boolean found) {
        this.activity.setAutoLayoutVisible(!found);
    }

}
