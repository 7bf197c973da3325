/*
 * Holds the header title view, so a recycled header row skips findViewById.
 */
package elririo.global.payment.ui;

import android.widget.TextView;

final class HeaderViewHolder {
    TextView titleView;

    final CountryAreaAdapter adapter;
    HeaderViewHolder(CountryAreaAdapter countryareaadapter) {
        adapter = countryareaadapter;
    }
}
