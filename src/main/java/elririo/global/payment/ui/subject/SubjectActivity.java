/*
 * Shows a list of four sample rows and switches between a background image and a bottom bar based
 * on scroll position. When scrolling stops with the last row visible, the image is shown and the
 * bar hidden; any other resting position does the reverse. Tapping the image restores the bar
 * through ImageClickListener, which is why imageBg and bottomLayout are package-visible.
 */
package elririo.global.payment.ui.subject;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.SubjectListAdapter;
import elririo.global.payment.ui.MainToolActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectActivity extends MainToolActivity implements
        OnScrollListener {
    ImageView imageBg;
    LinearLayout bottomLayout;
    private ListView lvList;
    private SubjectActivity self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject);
        bindViews();
        bindClickListeners(R.id.ly_subject);

        // self must be set here because it is passed to the adapter below.
        self = this;
        lvList = (ListView) findViewById(R.id.lvList);
        imageBg = (ImageView) findViewById(R.id.iv_imgbg);
        bottomLayout = (LinearLayout) findViewById(R.id.lly_bottom);

        imageBg.setOnClickListener(new ImageClickListener(this));

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Each row map holds only a "time" string; i from 0 to 3 gives "今天 10:40" through "今天
        // 13:40".
        for (int i = 0; i < 4; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("time", "今天 1" + i + ":40");
            list.add(map);
        }
        SubjectListAdapter adapter = new SubjectListAdapter(self, list);
        lvList.setAdapter(adapter);
        lvList.setOnScrollListener(this);

    }

    /**
     * Required by OnScrollListener but left empty; the views change only when scrolling comes to
     * rest.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {

            case OnScrollListener.SCROLL_STATE_IDLE:
                // With the four rows added in onCreate, the count is 4, so the image appears only
                // when position 3 is visible at rest; lists of two or fewer rows never show it.
                if (view.getLastVisiblePosition() == (view.getCount() - 1) && view.getCount() > 2) {
                    imageBg.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    imageBg.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            default:
                break;
        }
    }
}
