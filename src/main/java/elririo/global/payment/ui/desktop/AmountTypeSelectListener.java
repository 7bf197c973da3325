/*
 * Copies the key of the item chosen in vcnFaceSpinner into the activity's cardClassSrc each time
 * the selection changes.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

final class AmountTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;

    AmountTypeSelectListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The current selection is read from the spinner instead of by position, and the items
        // must be PaymentKeyValue or the cast throws. A null selection keeps the previous value.
        PaymentKeyValue item = (PaymentKeyValue) activity.vcnFaceSpinner.getSelectedItem();
        if (item != null) {
            activity.cardClassSrc = item.getKey();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
