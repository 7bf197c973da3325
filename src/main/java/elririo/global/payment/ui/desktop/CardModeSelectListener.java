/*
 * Stores the key chosen in orgXinSpinner as bankCodeValue and switches which form sections are
 * visible. Key "05" shows face1Layout and hides faceLayout and both identity rows. Any other key
 * does the reverse.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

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
            // "05" is the key that CardTypeSelectListener appends to bankXinItems for the
            // MasterCard type, so only that entry reaches this branch.
            if ("05".equals(activity.bankCodeValue)) {
                activity.faceLayout.setVisibility(View.GONE);
                activity.face1Layout.setVisibility(View.VISIBLE);
                activity.identityLayout.setVisibility(View.GONE);
                activity.identityNoLayout.setVisibility(View.GONE);
            } else {
                activity.identityLayout.setVisibility(View.VISIBLE);
                activity.identityNoLayout.setVisibility(View.VISIBLE);
                activity.faceLayout.setVisibility(View.VISIBLE);
                activity.face1Layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
