/*
 * CheckListener that redraws the card gallery once all replies are counted, and ignores the
 * onResult verdict.
 */
package elririo.global.payment.ui.relevance;

final class RefreshCallback implements CheckListener {
    final RelevanceBarCardActivity activity;

    RefreshCallback(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        this.activity.refreshGallery();
    }

    @Override
    public final void onResult(boolean found) {
    }
}
