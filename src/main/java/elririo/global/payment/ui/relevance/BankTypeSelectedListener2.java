/*
 * Copies the bank chosen in the sp_type spinner onto RelevanceBankCardActivity as its display
 * name, its position and the matching accountIds entry as bankCode. SubmitClickListener later
 * reads selectedBankName and selectedBankIndex, and BankCardInfoCallback compares selectedBankName
 * with the looked-up bank.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.R;

final class BankTypeSelectedListener2 implements AdapterView.OnItemSelectedListener {
    final RelevanceBankCardActivity activity;

    BankTypeSelectedListener2(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.sp_type:
                activity.selectedBankName = activity.bankSpinner.getSelectedItem().toString();
                activity.selectedBankIndex = position;
                // position indexes accountIds directly, so that array must have at least as many
                // entries as the spinner.
                activity.bankCode = activity.accountIds[position];
                break;

            default:
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
