/*
 * Copies the key of the item chosen in certSpinner into the activity's certType. The items must be
 * PaymentKeyValue, and a null selection keeps the previous value.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

final class TertiaryOptionSelectListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;

    TertiaryOptionSelectListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        PaymentKeyValue item = (PaymentKeyValue) activity.certSpinner.getSelectedItem();
        if (item != null) {
            activity.certType = item.getKey();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
