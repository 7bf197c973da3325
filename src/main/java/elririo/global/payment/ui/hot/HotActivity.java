/*
 * Shows a horizontally paged banner with a row of three indicator dots, and a grid of six icons,
 * under the hot tab. onCreate sets the layout and finds the grid. setupBanner then fills pageViews
 * and dotViews before it wires up HotPagerAdapter and HotPageChangeListener, and both of those
 * read the two package-visible lists straight from this activity.
 */
package elririo.global.payment.ui.hot;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.ClassifyIconAdapter;
import elririo.global.payment.ui.MainToolActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotActivity extends MainToolActivity {

	private ViewPager pager;
	private GridView gridView;

	private int[] bannerResIds;
	private List channelList;

	private List gridItems;

	/**
	 * Package-visible so that HotPagerAdapter and HotPageChangeListener can read these lists. The
	 * listener indexes dotViews by page position, so pageViews must not hold more pages than there
	 * are dots, which is three.
	 */
	List pageViews;
	List dotViews;

	private HotActivity activity;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.hot);

		bindViews();
		selectTab(R.id.ly_hot);

		activity = this;

		gridView = (GridView) HotActivity.this.findViewById(R.id.gv_xjChannel);

		gridItems = new ArrayList();
		channelList = new ArrayList();

		// channelList was just created empty, so setupBanner takes its else branch and builds
		// three pages from banner_1.
		setupBanner(channelList);

		setupGrid();
	}

	private void setupGrid() {
		int gridResIds[] = { R.drawable.a, R.drawable.b, R.drawable.c,
				R.drawable.c, R.drawable.a, R.drawable.b };

		// Guards against filling the grid twice; in onCreate the list is new, so all six items are
		// added.
		if (gridItems.size() > 0) {
			return;
		}

		for (int i = 0; i < gridResIds.length; i++) {
			Map<String, Object> itemMap = new HashMap();

			itemMap.put("resId", gridResIds[i]);
			gridItems.add(itemMap);
		}

		ClassifyIconAdapter gridAdapter = new ClassifyIconAdapter(
				activity, gridItems);
		gridView.setAdapter(gridAdapter);

	}

	private void setupBanner(List serviceDtos) {
		pageViews = new ArrayList();

		if (serviceDtos.size() > 0) {
			for (int i = 0; i < serviceDtos.size(); i++) {

				ImageView image = new ImageView(this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);

				pageViews.add(image);
			}
		} else {
			bannerResIds = new int[] { R.drawable.banner_1,
					R.drawable.banner_1, R.drawable.banner_1 };

			for (int i = 0; i < bannerResIds.length; i++) {

				ImageView image = new ImageView(this);
				image.setImageResource(bannerResIds[i]);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);

				pageViews.add(image);
			}
		}

		dotViews = new ArrayList();
		dotViews.add(HotActivity.this.findViewById(R.id.vw1));
		dotViews.add(HotActivity.this.findViewById(R.id.vw2));
		dotViews.add(HotActivity.this.findViewById(R.id.vw3));

		pager = (ViewPager) findViewById(R.id.vp);
		pager.setAdapter(new HotPagerAdapter(HotActivity.this, (byte) 0));
		pager.setOnPageChangeListener(new HotPageChangeListener(this, (byte) 0));
	}
}
