/*
 * Caches one country row's name, code and divider views, so getView can reuse a recycled row
 * without looking them up again.
 */
package elririo.global.payment.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    TextView countryNameView;
    TextView areaCodeView;
    ImageView divider;

    final CountryAreaAdapter adapter;
    ItemViewHolder(CountryAreaAdapter countryareaadapter) {
        adapter = countryareaadapter;
    }
}
