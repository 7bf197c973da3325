package elririo.global.payment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one spinner row's views: textView for the closed row, and checkText with iconView for
 * drop-down rows.
 */
final class BankSpinnerViewHolder{
    TextView checkText;
    ImageView iconView;
    TextView textView;
    final BankSpinnerAdapter adapter;

    BankSpinnerViewHolder(BankSpinnerAdapter adapter) {
        this.adapter = adapter;
    }
}
