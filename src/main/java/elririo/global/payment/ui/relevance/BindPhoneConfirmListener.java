/*
 * Confirm button of the bind-phone prompt: it makes the same showDialog call as the cancel button,
 * then opens BindNumberActivity with the user's RegId and IsSenior set to false, using a
 * slide-left animation.
 */
package elririo.global.payment.ui.relevance;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.desktop.BindNumberActivity;

final class BindPhoneConfirmListener implements View.OnClickListener {
    final BindPhoneClickListener parent;

    BindPhoneConfirmListener(BindPhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity.showDialog(parent.activity.self);

        Intent intent = new Intent();
        intent.putExtra("RegId", parent.activity.userInfo.getRegId());
        intent.setClass(parent.activity.self, BindNumberActivity.class);
        intent.putExtra("IsSenior", false);

        parent.activity.self.startActivity(intent);
        // The animation is set after startActivity so that it applies to this transition.
        parent.activity.self.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
