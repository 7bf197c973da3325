package elririo.global.payment.adapter;

import android.widget.TextView;

/**
 * Caches the name, content and card number views of one account row.
 */
final class ForeignAccountViewHolder {
    TextView nameView;
    TextView contentView;
    TextView cardNoView;
}
