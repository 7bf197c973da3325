package elririo.global.payment.ui;

import android.view.View;

/**
 * Focus listener for the card-number field: shows the clear button only while focused with
 * non-empty input, and runs the lookup step on every focus loss.
 */
final class FindPasswordFocusListener implements View.OnFocusChangeListener {
    final FindPasswordActivity activity;

    FindPasswordFocusListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View paramView, boolean isFocus) {
        if (isFocus) {
            if (activity.cardNo.length() != 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            // 8 is View.GONE; on focus loss the clear button is hidden whether or not the field
            // has text.
            activity.clearButton.setVisibility(View.GONE);
        }
        if (!isFocus) {
            FindPasswordActivity.queryByMobileNo(activity);
        }
    }
}
