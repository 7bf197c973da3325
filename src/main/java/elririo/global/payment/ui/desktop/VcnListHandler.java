/*
 * Applies the VCN list screen's results on the handler's thread. Code 1 binds the activity's cards
 * to the gallery, or closes the screen when there are none. Code 2, posted by VcnInfoThread,
 * parses soapResult and fills the detail texts from the first returned item. It also stores the
 * balance and singleLimit that VcnItemClickListener later checks.
 */
package elririo.global.payment.ui.desktop;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.adapter.CardListAdapter;
import elririo.global.payment.model.OrderDetail;
import elririo.global.payment.parse.CardListParser;

import java.util.List;

final class VcnListHandler extends Handler {
    final MyBarVcnListActivity activity;

    VcnListHandler(MyBarVcnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // An empty card list leaves nothing to pay with, so the screen shows a notice and
                // closes.
                if (activity.cards.size() > 0) {
                    activity.cardAdapter = new CardListAdapter(activity, activity.cards);
                    activity.gallery.setAdapter(activity.cardAdapter);
                    return;
                }
                activity.showShortToast("您的账户中没有关联的账号，无法使用此支付方式 ");
                activity.finish();
                return;
            case 2:
                activity.hideLoading();
                // An empty soapResult is treated as a network failure and closes the screen.
                if (!"".equals(activity.soapResult)) {
                    activity.itemsRecord = CardListParser.parseCardList(activity.soapResult);
                    // Any code other than "0000" shows the server's message and closes the screen.
                    if (!"0000".equals(activity.itemsRecord.getCode())) {
                        activity.showShortToast(activity.itemsRecord.getMessage());
                        activity.finish();
                        return;
                    }
                    List<OrderDetail> cards = activity.itemsRecord.getItems();
                    if (cards != null && cards.size() > 0) {
                        // Only the first returned item is used, even when the reply holds more
                        // than one.
                        OrderDetail card = cards.get(0);
                        activity.cvvText.setText("CVV码：" + card.getCvv());
                        activity.limitText.setText("有效期：" + card.getExpiry());
                        activity.balance = card.getBalance();
                        activity.amountText.setText("余额：" + activity.balance + "元");
                        activity.singleLimit = card.getSingleLimit();
                        activity.limitAmountText.setText("单笔限额：" + activity.singleLimit + "元");
                        return;
                    }
                    // A success code with no items is treated as a failure, showing the server's
                    // message and closing the screen.
                    activity.showShortToast(activity.itemsRecord.getMessage());
                    activity.finish();
                    return;
                }
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                activity.finish();
                return;
            default:
                return;
        }
    }
}
