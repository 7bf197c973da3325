package elririo.global.payment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the five child views of one card row, stored as the row's tag.
 */
final class BankCardViewHolder {
    ImageView logo;
    TextView cardNumber;
    ImageView linkIcon;
    ImageView autoIcon;
    ImageView actualIcon;
}
