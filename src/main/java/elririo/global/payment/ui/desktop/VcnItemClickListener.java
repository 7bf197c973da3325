/*
 * Handles a tap on a card in the VCN list. The activity's balance must cover salePrice, and
 * salePrice must not exceed singleLimit. When both checks pass, the card number and limit go back
 * to the caller through setResult, with the activity's type as the result code.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.model.CardInfo;
import elririo.global.payment.ui.pay.GamePayVerifyActivity;
import elririo.global.payment.ui.pay.PhonePayVerifyActivity;
import elririo.global.payment.ui.pay.QQPayVerifyActivity;
import elririo.global.payment.ui.pay.YctPayVerifyActivity;

final class VcnItemClickListener implements AdapterView.OnItemClickListener {
    final MyBarVcnListActivity activity;

    VcnItemClickListener(MyBarVcnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CardInfo cardInfo = (CardInfo) activity.cards.get(position);
        activity.vcnCardNo = cardInfo.getCardNo();
        Bundle data = new Bundle();
        // A null balance counts as insufficient. For example, a balance of "50.00" against a
        // salePrice of "80" gives 50 < 80, so the tip is shown and the screen stays open. A value
        // that is not a number makes Double.valueOf throw.
        if (activity.balance == null
                || Double.valueOf(activity.balance).doubleValue() < Double.valueOf(activity.salePrice).doubleValue()) {
            MyBarVcnListActivity.showTip(activity, "账户余额不足，无法进行支付，请重新选择后进行交易。");
            return;
        }
        // singleLimit must hold a number. For example, a salePrice of "80" with a singleLimit of
        // "50" gives 80 > 50, so the payment is blocked.
        Double amount = Double.valueOf(activity.salePrice);
        Double limit = Double.valueOf(activity.singleLimit);
        if (amount.doubleValue() > limit.doubleValue()) {
            MyBarVcnListActivity.showTip(activity, "该账户设置了单笔消费限额，无法进行支付，请重新选中后进行交易。");
            return;
        }
        Intent intent = new Intent();
        // Types 2 to 5 each pick a verify activity. Any other type leaves the intent with no
        // target class, and only its extras reach the caller.
        if (activity.type == 2) {
            intent.setClass(activity, QQPayVerifyActivity.class);
        } else if (activity.type == 3) {
            intent.setClass(activity, GamePayVerifyActivity.class);
        } else if (activity.type == 4) {
            intent.setClass(activity, PhonePayVerifyActivity.class);
        } else if (activity.type == 5) {
            intent.setClass(activity, YctPayVerifyActivity.class);
        }
        data.putString("CardNo", activity.vcnCardNo);
        data.putString("Limit", activity.singleLimit);
        intent.putExtras(data);
        // The result code equals type, so the caller can tell which payment flow this card was
        // chosen for.
        activity.setResult(activity.type, intent);
        activity.finish();
    }
}
