/*
 * Acts on the item chosen in the action list for the selected card in RelevanceBarCardActivity.
 * Item 0 opens AutoDepositActivity and item 1 opens ActualDepositActivity, each receiving
 * selectedCard as the "bankAcc" extra. Item 2 asks for confirmation before unbinding, wiring
 * BarCardUnbindConfirmListener and BarCardUnbindCancelListener to the dialog's two buttons.
 */
package elririo.global.payment.ui.relevance;

import android.content.DialogInterface;
import android.content.Intent;

final class BarCardActionDialogListener implements DialogInterface.OnClickListener {
    final RelevanceBarCardActivity activity;

    BarCardActionDialogListener(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (which) {
            case 0:
                intent = new Intent();
                intent.setClass(activity, AutoDepositActivity.class);
                intent.putExtra("bankAcc", activity.selectedCard);
                activity.startActivity(intent);

                break;
            case 1:
                intent = new Intent();
                intent.setClass(activity, ActualDepositActivity.class);
                intent.putExtra("bankAcc", activity.selectedCard);
                activity.startActivity(intent);

                break;
            case 2:
                String content1 = "确定解约当前银行卡?";
                // Both button listeners keep this instance so they can reach the activity through
                // it.
                RelevanceBarCardActivity.showTwoButtonDialog(activity, content1, "确定", "取消", new BarCardUnbindConfirmListener(this), new BarCardUnbindCancelListener(this));
                break;

            default:
                break;
        }
    }

}
