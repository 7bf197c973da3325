package elririo.global.payment.adapter;

import android.widget.TextView;

/**
 * Caches the time, discount and description views of one subject row, plus the owning adapter.
 */
final class SubjectViewHolder {
    TextView timeView;
    TextView discountView;
    TextView descriptionView;
    final SubjectListAdapter adapter;

    SubjectViewHolder(SubjectListAdapter adapter) {
        this.adapter = adapter;
    }

}
