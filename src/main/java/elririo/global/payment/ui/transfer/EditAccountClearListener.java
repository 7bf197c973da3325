/*
 * Opens EditAccountManagerActivity's dialog on the activity's self reference when clicked; no
 * field is changed.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class EditAccountClearListener implements View.OnClickListener
{
final EditAccountManagerActivity activity;


 EditAccountClearListener(EditAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void onClick(View view)
{
    EditAccountManagerActivity.showDialog(activity.self);
    }
}
