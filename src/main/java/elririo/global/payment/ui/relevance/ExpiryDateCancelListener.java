/*
 * Negative button of the expiry date dialog; it does nothing, so validity and the field keep their
 * previous values.
 */
package elririo.global.payment.ui.relevance;

import android.content.DialogInterface;

final class ExpiryDateCancelListener implements DialogInterface.OnClickListener {
    final ExpiryDateClickListener parent;

    ExpiryDateCancelListener(ExpiryDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
