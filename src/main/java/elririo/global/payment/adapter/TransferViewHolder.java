package elririo.global.payment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one payee row's name, details, bank logo and delete icon views, plus the owning adapter.
 */
final class TransferViewHolder {

    TextView nameView;
    TextView contentView;
    ImageView bankLogo;
    ImageView deleteIcon;
    final TransferListAdapter adapter;

    TransferViewHolder(TransferListAdapter adapter) {
        this.adapter = adapter;
    }
}
