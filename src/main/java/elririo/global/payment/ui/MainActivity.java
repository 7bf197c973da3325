/*
 * Builds the home screen: a banner pager with three indicator views, and a three-column waterfall
 * of item images inside a LazyScrollView. onCreate sizes the columns from the display width and
 * creates them. It then seeds the item list and banners and lays out the first page; fillColumns
 * reads both hotItems and columns, so both must exist first. Items live in hotItems as maps keyed
 * "resId", and fillColumns deals one page of them round-robin across the columns. Scroll,
 * banner-page and background clicks go to listener classes that receive this activity.
 */
package elririo.global.payment.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import elririo.global.payment.R;
import elririo.global.payment.view.LazyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    private LazyScrollView waterfallScroll;
    private LinearLayout waterfallContainer;
    /**
     * Holds the column LinearLayouts in the order they were added to the container; fillColumns
     * indexes it by column number, so it needs columnCount entries.
     */
    private ArrayList columns;
    private int columnCount = 3;
    private int columnWidth;
    private Display display;
    private ViewPager bannerPager;

    /**
     * pageSize and startIndex select the slice of hotItems shown: page n covers indices n*pageSize
     * through (n+1)*pageSize - 1.
     */
    int pageSize = 15;
    int startIndex = 0;
    LinearLayout bottomLayout;

    ImageView backgroundImage;

    List<View> bannerViews;
    private int[] defaultBanners;
    List indicators;
    private List remoteBanners;


    private List hotItems;



    private void initHotItems() {
        int[] resId = new int[]{
                R.drawable.a,
                R.drawable.b,
                R.drawable.c,
                R.drawable.c,
                R.drawable.a,
                R.drawable.b};


        // Only an empty list is seeded, so repeated calls add no duplicates. With the six ids
        // above the list ends with twelve entries: a, b, c, c, a, b and then b, a, c, c, b, a.
        if (hotItems.size() <= 0) {

            // Items are added once in order and once in reverse order
            for (int i = 0; i < resId.length; i++) {
                Map item = new HashMap();
                item.put("resId", resId[i]);
                hotItems.add(item);
            }

            for (int i = resId.length - 1; i >= 0; i--) {
                Map item = new HashMap();
                item.put("resId", resId[i]);
                hotItems.add(item);
            }
        }
    }

    // Distributes one page of items across the columns in turn
    void fillColumns(int startIndex, int pageSize) {
        View view = null;
        int col = 0;
        int size = hotItems.size();
        // The loop stops at the end of the page or the end of the list, whichever comes first.
        // Page 0 with pageSize 15 and twelve items fills indices 0 to 11, and a page starting past
        // the end adds nothing.
        for (int i = startIndex * pageSize;
             i < (startIndex + 1) * pageSize && i < size;
             i++, col++) {
            // col advances with i and wraps at columnCount, so with three columns items 0, 1 and 2
            // go to columns 0, 1 and 2, and item 3 returns to column 0.
            if (col >= columnCount) {
                col = 0;
            }

            Map item = (Map) hotItems.get(i);
            LayoutInflater inflater = LayoutInflater.from(this);
            view = inflater.inflate(R.layout.hot_item, null);
            ImageView itemImage = (ImageView) view.findViewById(R.id.itemImage);
            itemImage.setBackgroundResource((Integer) item.get("resId"));


            LinearLayout col_layout = (LinearLayout) columns.get(col);
            col_layout.addView(view);
        }
    }


    private void initBanners(List list) {
        bannerViews = new ArrayList();
        // A non-empty list gets one blank center-cropped image per entry, and an empty list falls
        // back to three copies of the default banner drawable. onCreate passes a freshly created
        // empty list, so its call takes the fallback.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bannerViews.add(image);
            }
        } else {

            defaultBanners = new int[]{R.drawable.banner_1, R.drawable.banner_1, R.drawable.banner_1};
            for (int i = 0; i < defaultBanners.length; i++) {
                ImageView image = new ImageView(this);
                image.setImageResource(defaultBanners[i]);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bannerViews.add(image);
            }
        }

        // The three indicator views are looked up by id whatever the number of banner pages.
        indicators = new ArrayList();
        indicators.add(findViewById(R.id.vw1));
        indicators.add(findViewById(R.id.vw2));
        indicators.add(findViewById(R.id.vw3));

        bannerPager = (ViewPager) findViewById(R.id.vp);
        bannerPager.setAdapter(new BannerPagerAdapter(this));
        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        display = this.getWindowManager().getDefaultDisplay();
        // Integer division: a 1080-pixel-wide display gives 360-pixel columns, and any remainder
        // is dropped.
        columnWidth = display.getWidth() / columnCount;

        backgroundImage = (ImageView) findViewById(R.id.iv_imgbg);
        bottomLayout = (LinearLayout) findViewById(R.id.lly_bottom);


        waterfallScroll = (LazyScrollView) findViewById(R.id.waterfall_scroll);
        waterfallScroll.setupScrollTracking();
        waterfallScroll.setScrollListener(new WaterfallScrollListener(this));

        waterfallContainer = (LinearLayout) findViewById(R.id.waterfall_container);


        columns = new ArrayList();

        LinearLayout column;
        LinearLayout.LayoutParams params;
        // Each column is a vertical LinearLayout of the computed width with 2-pixel padding, added
        // to the container in the same order as in columns.
        for (int i = 0; i < columnCount; i++) {
            column = new LinearLayout(this);
            params = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

            column.setPadding(2, 2, 2, 2);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setLayoutParams(params);

            columns.add(column);
            waterfallContainer.addView(column);
        }

        // Both lists must exist before initBanners and initHotItems run below.
        hotItems = new ArrayList();
        remoteBanners = new ArrayList();


        initBanners(remoteBanners);
        initHotItems();
        fillColumns(startIndex, pageSize);

        backgroundImage.setOnClickListener(new BackgroundClickListener(this));
        bindViews();
        selectTab(R.id.ly_hot);

    }


}
