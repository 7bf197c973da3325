package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the spinner position in selectedIndex; onNothingSelected leaves the last value.
 */
final class GlobalAuthItemSelectListener implements AdapterView.OnItemSelectedListener {
    final RegisterGlobalAuthActivity activity;

    GlobalAuthItemSelectListener(RegisterGlobalAuthActivity paramRegisterGlobalAuthActivity) {
        this.activity = paramRegisterGlobalAuthActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        this.activity.cardTypeIndex = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> paramAdapterView) {
    }
}
