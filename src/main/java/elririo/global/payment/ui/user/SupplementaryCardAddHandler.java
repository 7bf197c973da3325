/*
 * Handles the reply to a card-number account lookup. On a "0000" code it saves the card number and
 * account name on the activity and, if a name came back, moves on to the card setup screen; any
 * other code shows an error toast.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentExtendedRecord;
import elririo.global.payment.parse.QueryAccountParser;
import elririo.global.payment.util.CardTextUtil;

final class SupplementaryCardAddHandler extends Handler {

    final SupplementaryCardAddActivity activity;


    SupplementaryCardAddHandler(SupplementaryCardAddActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void handleMessage(Message msg) {

        // Every message hides the spinner first, before the payload is checked.
        activity.hideLoading();

        // The payload must be a non-null String; an empty one ends handling silently with no
        // toast.
        String result = (String) msg.obj;

        if (!result.equals("")) {

            PaymentExtendedRecord parser = QueryAccountParser.parseQueryAccount(result);

            if ("0000".equals(parser.getResultCode())) {

                activity.backupCardNo = parser.getCardNo();
                activity.accountName = parser.getAccountName();

                // A success code with an empty account name saves both fields but stays on this
                // screen.
                if (!CardTextUtil.isEmpty(activity.accountName)) {// 查询到银行账户

                    Intent intent = new Intent();

                    intent.setClass(SupplementaryCardAddActivity.currentActivity, SupplementaryCardSetActivity.class);

                    intent.putExtra("cardNum", activity.backupCardNo);

                    intent.putExtra("accountName", activity.accountName);

                    activity.startActivity(intent);

                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                }
            } else {// 卡号数据不正确,请重新输入
                activity.showShortToast("卡号数据不正确,请重新输入");
            }
        }


    }

}
