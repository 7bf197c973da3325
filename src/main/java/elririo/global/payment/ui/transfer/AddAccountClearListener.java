/*
 * Opens AddAccountManagerActivity's dialog on the activity's self reference when clicked; no field
 * is changed.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class AddAccountClearListener implements View.OnClickListener
{
final AddAccountManagerActivity activity;


 AddAccountClearListener(AddAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void onClick(View view)
{
    AddAccountManagerActivity.showDialog(activity.self);
    }
}
