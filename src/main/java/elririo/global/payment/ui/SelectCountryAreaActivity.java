/*
 * Shows a list with sticky section headers that CountryAreaAdapter fills, and sends item taps to
 * SelectCountryItemClickListener.
 */
package elririo.global.payment.ui;

import android.os.Bundle;
import android.widget.AdapterView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import elririo.global.payment.R;

public class SelectCountryAreaActivity extends BaseActivity {
	
	private CountryAreaAdapter adapter;
	/**
	 * The listener is built when the field is initialised, before onCreate runs, and holds this
	 * activity from the start.
	 */
	AdapterView.OnItemClickListener itemClickListener = new SelectCountryItemClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_country_area);
		
		StickyListHeadersListView stickyList = (StickyListHeadersListView) findViewById(R.id.lv_common_countrys);
		adapter = new CountryAreaAdapter(this, this);
		
		stickyList.setAdapter(adapter);
		stickyList.setOnItemClickListener(itemClickListener);
	}
}
