/*
 * Handles the button of the success dialog shown after a phone-number change. It passes the
 * activity to its static showDialog helper, copies phoneNum and userId into the user info, then
 * finishes the activity with a right-slide transition.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.R;

final class BindNumberFinishListener
    implements android.view.View.OnClickListener
{
    final BindNumberHandler handler;

    @Override
    public final void onClick(View view)
    {
        BindNumberActivity.showDialog(handler.activity);
        handler.activity.userInfo.setPhoneNum(handler.activity.phoneNum);
        // The user id is written through setCodePrefix, so it ends up in whatever field that
        // setter fills.
        handler.activity.userInfo.setCodePrefix(handler.activity.userId);
        handler.activity.finish();
        handler.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    BindNumberFinishListener(BindNumberHandler bindnumberhandler)
    {
        handler = bindnumberhandler;
    }
}
