package elririo.global.payment.ui;

import android.content.DialogInterface;

import elririo.global.payment.util.CardTextUtil;

/**
 * The dialog item index maps directly into pendingList, which matches the items array built from
 * it.
 */
final class FindPasswordChoiceListener implements DialogInterface.OnClickListener {
    final FindPasswordAccountCallback parent;

    FindPasswordChoiceListener(FindPasswordAccountCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.cardNoInput.setText(CardTextUtil.formatCardNumber(parent.activity.pendingList.get(which)));
        parent.activity.cardNo = parent.activity.pendingList.get(which);
        parent.activity.getCode();
    }
}
