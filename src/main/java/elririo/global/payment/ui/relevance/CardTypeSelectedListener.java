/*
 * Reacts to a choice in card_type_spinner by setting the card type fields that SubmitClickListener
 * later checks. The second entry of cardTypeOptions shows the credit card layout, sets bankAccType
 * to "02" and turns on isSubmitting, which makes submission require an expiry date and a security
 * code. Any other entry hides that layout, clears the flag and sets "00".
 */
package elririo.global.payment.ui.relevance;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.R;

final class CardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final RelevanceBankCardActivity activity;

    CardTypeSelectedListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.card_type_spinner:
                activity.cardTypeName = activity.cardTypeSpinner.getSelectedItem().toString();
                // The options entry is compared on the left, so a null cardTypeName takes the else
                // branch.
                if (activity.cardTypeOptions[1].equals(activity.cardTypeName)) {
                    activity.isSubmitting = true;
                    activity.creditCardLayout.setVisibility(View.VISIBLE);
                    activity.bankAccType = "02";
                } else {
                    activity.isSubmitting = false;
                    activity.creditCardLayout.setVisibility(View.GONE);
                    activity.bankAccType = "00";
                }
                break;

            default:
                break;
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
