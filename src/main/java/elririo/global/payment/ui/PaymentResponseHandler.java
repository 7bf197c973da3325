/*
 * Handler that receives an account query response string and hides the loading indicator. It
 * parses the response with AccQueryParser and stores the balance figures in static AppConfig2
 * fields. It then always notifies replyHandler with a message whose arg1 is 1.
 */
package elririo.global.payment.ui;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentFullRecord;
import elririo.global.payment.parse.AccQueryParser;

final class PaymentResponseHandler extends Handler {

    public final void handleMessage(Message message) {
        activity.hideLoading();
        String result = (String) message.obj;
        if (!result.equals("")) {

            PaymentFullRecord chargeRecord = AccQueryParser.parse(result);

            if ("0000".equals(chargeRecord.getResultCode())) {
                // The shown balance is total minus frozen. For example, a total of 100.5 and a
                // frozen amount of 20 give 80.5, which is passed to formatAmount as the string
                // "80.5".
                AppConfig2.balance = activity.formatAmount((Double.parseDouble(chargeRecord.getTotalAmount()) - Double.parseDouble(chargeRecord.getFrozenAmount())) + "");
                AppConfig2.extraBalance = activity.formatAmount(chargeRecord.getCouponAmount());
                AppConfig2.frozenAmount = activity.formatAmount(chargeRecord.getFrozenAmount());
                AppConfig2.points = activity.formatAmount(chargeRecord.getPointAmount());
                AppConfig2.couponCount = chargeRecord.getCouponCount();

                // A status is overwritten only when the response carries a non-empty value, so an
                // omitted field keeps the previous status.
                if (chargeRecord.getCertificationStatus() != null && !chargeRecord.getCertificationStatus().equals("")) {
                    activity.userInfo.setRealNameStatus(chargeRecord.getCertificationStatus());
                }

                if (chargeRecord.getAccountStatus() != null && !chargeRecord.getAccountStatus().equals("")) {
                    activity.userInfo.setAccountStatus(chargeRecord.getAccountStatus());
                }

            } else {
                // A result code other than "0000" zeroes all five figures.
                AppConfig2.balance = "0";
                AppConfig2.extraBalance = "0";
                AppConfig2.frozenAmount = "0";
                AppConfig2.points = "0";
                AppConfig2.couponCount = "0";
            }

        } else {
            // An empty response zeroes only the balance, extra balance and coupon count, while
            // frozenAmount and points keep their earlier values.
            AppConfig2.balance = "0";
            AppConfig2.extraBalance = "0";
            AppConfig2.couponCount = "0";
        }

        Message msg = new Message();
        msg.arg1 = 1;
        replyHandler.sendMessage(msg);
    }


    private final Handler replyHandler;

    final BaseActivity activity;

    PaymentResponseHandler(BaseActivity baseactivity, Handler handler) {
        activity = baseactivity;


        replyHandler = handler;
    }
}
