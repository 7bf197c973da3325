/*
 * Opens UserAccountActivity from the game-payment success screen with an "Index" extra of 0. It
 * then finishes the success screen and plays the left-slide transition.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.UserAccountActivity;

final class GamePayToAccountListener
    implements android.view.View.OnClickListener
{
    final GamePaySuccessActivity activity;

    @Override
    public final void onClick(View view)
    {
        // The intent is stored in the activity's own field rather than a local, replacing any
        // intent held there before.
        activity.intent = new Intent();
        activity.intent.setClass(activity, UserAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Index", 0);
        activity.intent.putExtras(bundle);
        activity.startActivity(activity.intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    GamePayToAccountListener(GamePaySuccessActivity gamepaysuccessactivity)
    {
        activity = gamepaysuccessactivity;
    }
}
