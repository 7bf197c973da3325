/*
 * Turns the card-type reply for the Yct screen into spinner entries. It parses message.obj. On
 * respCode "0" it passes the parsed list to GlobalApplication, adds one PaymentKeyValue per card
 * with id 219 to faceList, and posts what=3 to the activity's handler. Any other code shows the
 * reply's description as a toast.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.CardType;
import elririo.global.payment.ui.pay.response.TerminalCardTypeParser;
import elririo.global.payment.util.DeviceUtil;

final class YctProductListHandler extends Handler {
    final YctPayActivity activity;

    YctProductListHandler(YctPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.hideLoading();
        String response = (String) message.obj;
        // message.obj must be a non-null String; null throws here, and an empty string shows the
        // load-failed toast.
        if (response.equals("")) {
            this.activity.showShortToast("获取羊城通列表失败");
        } else {
            this.activity.payTypeList = TerminalCardTypeParser.parse(response);

            if ("0".equals(this.activity.payTypeList.getRespCode())) {
                DeviceUtil.logSilently();
                // The whole parsed list goes to GlobalApplication before filtering, so it keeps
                // the card types that faceList leaves out.
                GlobalApplication.getInstance().setPayCallback(this.activity.payTypeList);
                // only card type 219 is offered, keyed as cardId-priceId-statPrice
                for (CardType cardType : this.activity.payTypeList.getCardTypes()) {
                    String cardId = cardType.getCardId();
                    String cardName = cardType.getPriceName();
                    String priceId = cardType.getPriceId();
                    String statPrice = cardType.getStatPrice();

                    // All three mode branches do the same thing, so the entries depend only on
                    // cardId, whichever mode flag is set.
                    if (AppConfig2.primaryMode) {
                        if (cardId.equals("219")) {
                            // For cardId 219, priceId 5 and statPrice 50, the key is "219-5-50"
                            // and the label is the card's price name.
                            String key = new StringBuilder(String.valueOf(cardId)).append("-").append(priceId)
                                    .append("-").append(statPrice).toString();
                            PaymentKeyValue payInfo = new PaymentKeyValue(key, cardName);
                            // Entries are appended to the existing faceList; nothing here clears
                            // it first.
                            this.activity.faceList.add(payInfo);
                        }
                    } else if (AppConfig2.secondaryMode) {
                        if (cardId.equals("219")) {
                            String key = new StringBuilder(String.valueOf(cardId)).append("-").append(priceId)
                                    .append("-").append(statPrice).toString();
                            PaymentKeyValue payInfo = new PaymentKeyValue(key, cardName);
                            this.activity.faceList.add(payInfo);
                        }
                    } else if (cardId.equals("219")) {
                        String key = new StringBuilder(String.valueOf(cardId)).append("-").append(priceId).append("-")
                                .append(statPrice).toString();
                        PaymentKeyValue payInfo = new PaymentKeyValue(key, cardName);
                        this.activity.faceList.add(payInfo);
                    }
                }

                // The update is posted once after the loop, so whoever handles what=3 sees the
                // complete list.
                Message message1 = new Message();
                message1.what = 3;
                this.activity.handler.sendMessage(message1);
            } else {
                this.activity.showShortToast(this.activity.payTypeList.getRespDisc());
            }
        }
    }
}
