/*
 * Copies the key of the item chosen in orgSpinner into the activity's bankCode each time the
 * selection changes. The items must be PaymentKeyValue, and a null selection keeps the previous
 * code.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

final class ChannelSelectListener implements AdapterView.OnItemSelectedListener {
    final MyBarAddActivity activity;

    ChannelSelectListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        PaymentKeyValue item = (PaymentKeyValue) activity.orgSpinner.getSelectedItem();
        if (item != null) {
            activity.bankCode = item.getKey();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
