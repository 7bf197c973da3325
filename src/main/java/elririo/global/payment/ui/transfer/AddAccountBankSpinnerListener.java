/*
 * Keeps AddAccountManagerActivity.bankCode in step with the bank spinner: each selection casts the
 * selected item to PaymentKeyValue and copies its key.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.PaymentKeyValue;

final class AddAccountBankSpinnerListener implements AdapterView.OnItemSelectedListener
{
final AddAccountManagerActivity activity;


 AddAccountBankSpinnerListener(AddAccountManagerActivity activity)
{
    this.activity = activity;
    }


public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
{
    PaymentKeyValue item = (PaymentKeyValue)this.activity.bankSpinner.getSelectedItem();
    // A null selection keeps the previous bankCode, and onNothingSelected changes nothing either.
    if (item != null)
    activity.bankCode = item.getKey();
}


public final void onNothingSelected(AdapterView<?> parent)
{
}
}
