package elririo.global.payment.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one record row's layout and its four text views.
 */
final class RecordViewHolder {

    RelativeLayout layout;
    TextView typeView;
    TextView timeView;
    TextView balanceView;
    TextView amountView;
}
