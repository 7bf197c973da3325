/*
 * OK button of the number-changed dialog. After showDialog it copies the confirmed mobile number
 * and country code into userInfo, then closes the screen with a right-slide animation.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.R;

final class ModifyNumberFinishListener implements View.OnClickListener {
    final ModifyNumberHandler2 handler;

    ModifyNumberFinishListener(ModifyNumberHandler2 handler2) {
        handler = handler2;
    }

    @Override
    public final void onClick(View v) {
        ModifyNumberConfirmActivity.showDialog(handler.activity);
        handler.activity.userInfo.setPhoneNum(handler.activity.mobileNo);
        handler.activity.userInfo
                .setCodePrefix(handler.activity.countryCode);
        handler.activity.finish();
        // Called right after finish so that these animations apply to the closing transition.
        handler.activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
