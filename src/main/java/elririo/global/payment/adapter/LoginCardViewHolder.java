package elririo.global.payment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the logo, two card number views and name view of one login card row, along with the
 * owning adapter.
 */
final class LoginCardViewHolder {
    ImageView logoView;
    TextView cardIdView;
    TextView cardIdNoView;
    TextView nameView;
    final LoginCardAdapter adapter;

    LoginCardViewHolder(LoginCardAdapter adapter) {
        this.adapter = adapter;
    }
}
