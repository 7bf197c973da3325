/*
 * Copies the key of the item chosen in classSpinner into the activity's cardClass each time the
 * selection changes.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

final class SecondaryOptionSelectListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;

    SecondaryOptionSelectListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The items must be PaymentKeyValue for the cast to succeed. A null selection leaves
        // cardClass unchanged.
        PaymentKeyValue item = (PaymentKeyValue) activity.classSpinner.getSelectedItem();
        if (item != null) {
            activity.cardClass = item.getKey();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
