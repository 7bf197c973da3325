/*
 * Handles the exit button on the edit-account screen: it shows the activity's dialog, then
 * finishes the activity with a right-slide transition.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

import elririo.global.payment.R;

final class EditAccountExitListener implements View.OnClickListener
{
final EditAccountManagerActivity activity;


 EditAccountExitListener(EditAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void onClick(View view)
{
    EditAccountManagerActivity.showDialog(activity.self);
    activity.finish();
      // Called after finish() so that the slide applies to this exit.
      activity. overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
