package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

/**
 * Stores the chosen bank-list code and, for "05", swaps the face rows and hides the identity rows.
 */
final class CardModeSelectListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;

    CardModeSelectListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        PaymentKeyValue item = (PaymentKeyValue) activity.orgXinSpinner.getSelectedItem();
        if (item != null) {
            activity.bankCodeValue = item.getKey();
            // Constant first, so a null key goes to the else branch rather than throwing.
            if ("05".equals(activity.bankCodeValue)) {
                activity.faceLayout.setVisibility(8);
                activity.face1Layout.setVisibility(0);
                activity.identityLayout.setVisibility(8);
                activity.identityNoLayout.setVisibility(8);
            } else {
                activity.identityLayout.setVisibility(0);
                activity.identityNoLayout.setVisibility(0);
                activity.faceLayout.setVisibility(0);
                activity.face1Layout.setVisibility(8);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
