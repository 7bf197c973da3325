/*
 * Sets up the classify screen. After calling bindViews and bindClickListeners, it looks up the
 * container, background image, bottom layout and lazy scroll view. It then gives the scroll view
 * and the image listeners that switch between showing the image and showing the bottom layout.
 * Three ClassifyView instances are created and their views appended to the container.
 */
package elririo.global.payment.ui.classify;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import elririo.global.payment.R;
import elririo.global.payment.ui.MainToolActivity;
import elririo.global.payment.view.ClassifyView;
import elririo.global.payment.view.LazyScrollView;

public class ClassifyActivity extends MainToolActivity
{
    private LinearLayout	addContainer;
    private LazyScrollView	waterfallScroll;
    /**
     * Package-private, like bottomLayout, so ClassifyClickListener and ClassifyScrollListener can
     * toggle it directly.
     */
    ImageView				backgroundImage;
    LinearLayout			bottomLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.classify);
        this.bindViews();
        this.bindClickListeners(R.id.ly_classify);
        this.addContainer = (LinearLayout) this.findViewById(R.id.ly_addclassify);
        this.backgroundImage = (ImageView) this.findViewById(R.id.iv_imgbg);
        this.bottomLayout = (LinearLayout) this.findViewById(R.id.lly_bottom);
        this.waterfallScroll = (LazyScrollView) this.findViewById(R.id.waterfall_scroll);
        // Scroll tracking is set up before the listener is attached, and both happen before any
        // scrolling can occur.
        this.waterfallScroll.setupScrollTracking();
        this.waterfallScroll.setScrollListener(new ClassifyScrollListener(this));
        this.backgroundImage.setOnClickListener(new ClassifyClickListener(this));
        for (int i = 0; i < 3; ++i)
        {
            final ClassifyView mView = new ClassifyView(this);
            this.addContainer.addView(mView.view);
        }
    }
}
