package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the spinner position in selectedIndex; onNothingSelected leaves the last value.
 */
final class EpaylinkAuthItemSelectListener implements AdapterView.OnItemSelectedListener {
    final RegisterEpaylinkAuthActivity activity;

    EpaylinkAuthItemSelectListener(RegisterEpaylinkAuthActivity paramRegisterEpaylinkAuthActivity) {
        this.activity = paramRegisterEpaylinkAuthActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        this.activity.cardType = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> paramAdapterView) {
    }
}
