/*
 * Tapping the background image hides it and shows the bottom layout, the same state
 * ClassifyScrollListener sets at the top.
 */
package elririo.global.payment.ui.classify;

import android.view.View;

final class ClassifyClickListener implements View.OnClickListener
{

    final ClassifyActivity	activity;

    ClassifyClickListener(final ClassifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0)
    {
        this.activity.backgroundImage.setVisibility(View.GONE);
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
