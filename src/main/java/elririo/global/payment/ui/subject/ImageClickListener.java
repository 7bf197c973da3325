/*
 * Sets the same state that SubjectActivity's idle-scroll handler sets away from the list end:
 * imageBg hidden and bottomLayout shown.
 */
package elririo.global.payment.ui.subject;

import android.view.View;

/**
 * 点击背景图后隐藏背景图并显示底部栏
 */
final class ImageClickListener implements View.OnClickListener {
    final SubjectActivity owner;

    ImageClickListener(SubjectActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View clickView) {
        owner.imageBg.setVisibility(View.GONE);
        owner.bottomLayout.setVisibility(View.VISIBLE);
    }
}
