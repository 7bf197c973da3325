/*
 * Keeps selectedCard in step with the card currently selected in the card gallery, so later
 * actions such as the extras set by BarCardActionDialogListener use that card.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.util.DeviceUtil;

final class BarCardSelectedListener implements AdapterView.OnItemSelectedListener {
    final RelevanceBarCardActivity activity;

    BarCardSelectedListener(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the static cardList, which must hold the same items in the same order
        // as the gallery's adapter.
        activity.selectedCard = RelevanceBarCardActivity.cardList.get(position);
        String positionLog = "setOnItemSelectedListener:当前gallery的位置为：postion=" + position;
        DeviceUtil.logSilently();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
