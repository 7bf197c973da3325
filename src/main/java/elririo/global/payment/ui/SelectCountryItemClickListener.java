/*
 * Returns the tapped row's country name and area code to the caller, then closes the list. Both
 * values are read from the row's tv_countryarea and tv_areaCode TextViews, not from the adapter
 * data. They go back as the "country" and "areacode" extras with result code 1, which answers the
 * request code 3 call made by RegisterVcnCountryListener.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import elririo.global.payment.R;

final class SelectCountryItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCountryAreaActivity activity;

	SelectCountryItemClickListener(final SelectCountryAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> arg0, final View view,
			final int arg2, final long arg3) {
		TextView countryNameView = (TextView) view
				.findViewById(R.id.tv_countryarea);
		TextView countryCodeView = (TextView) view
				.findViewById(R.id.tv_areaCode);
		final String countryName = countryNameView.getText().toString();
		final String countryCode = countryCodeView.getText().toString();

		Intent intent = new Intent();
		intent.putExtra("country", countryName);
		intent.putExtra("areacode", countryCode);
		activity.setResult(1, intent);
		activity.finish();
	}
}
