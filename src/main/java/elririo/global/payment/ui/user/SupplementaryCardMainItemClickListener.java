/*
 * Opens the management screen for a tapped supplementary card, passing its details in a Bundle.
 * The holder name and card number are read from the tapped row's text views. Currency, monthly
 * quota, balance, monthly fee and interval come from the activity's cardItems at the same
 * position, so the list rows must stay in the same order as cardItems.
 */
package elririo.global.payment.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.CardItem;
import elririo.global.payment.util.DeviceUtil;

final class SupplementaryCardMainItemClickListener implements AdapterView.OnItemClickListener {

    final SupplementaryCardMainActivity activity;

    SupplementaryCardMainItemClickListener(SupplementaryCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // These views must exist in the row layout; the text shown on screen, not the model, is
        // what gets passed on.
        TextView tv_cardName = (TextView) view.findViewById(R.id.tv_cardName),

                tv_cardId = (TextView) view.findViewById(R.id.tv_cardId);

        String username = tv_cardName.getText().toString(), // 用户名

                cardno = tv_cardId.getText().toString();// 卡号

        String logMessage = "username and cardno is --" + username + "  ," + cardno;

        DeviceUtil.logSilently();

        // Each value is a raw string from the card item and may be null; the Bundle stores it as
        // given.
        String currency_type = ((CardItem) activity.cardItems.get(position)).currencyType, // 币种

                month_quota = ((CardItem) activity.cardItems.get(position)).monthQuota, // 用户当前的月度限额

                balance = ((CardItem) activity.cardItems.get(position)).balance, // 该用户的账户余额

                month_fee = ((CardItem) activity.cardItems.get(position)).monthFee, // 月费余额

                interval_time = ((CardItem) activity.cardItems.get(position)).interval;// 上次收费距今时间

        Bundle bundle = new Bundle();

        bundle.putString("username", username);

        bundle.putString("cardNo", cardno);

        bundle.putString("currency_type", currency_type);

        bundle.putString("month_quota", month_quota);

        bundle.putString("balance", balance);

        bundle.putString("month_fee", month_fee);

        bundle.putString("interval_time", interval_time);

        activity.startActivityWithExtras(SupplementaryCardManagementActivity.class, bundle);

    }

}
