/*
 * Stores the number of the card now selected in the list and starts a new VcnInfoThread to fetch
 * its details. A new thread starts on every selection change.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.CardInfo;

final class VcnItemSelectListener implements AdapterView.OnItemSelectedListener {
    final MyBarVcnListActivity activity;

    VcnItemSelectListener(MyBarVcnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        CardInfo cardInfo = (CardInfo) activity.cards.get(position);
        activity.vcnCardNo = cardInfo.getCardNo();
        new VcnInfoThread(activity).start();
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
