/*
 * Runs one poll of the card's transaction details for QRCodeActivity, hands the reply to
 * QRCodePayResultHandler, and keeps polling by scheduling the next message.
 */
package elririo.global.payment.ui.qrpay;

import android.os.Handler;
import android.os.Message;

import app.bank.request.BankRequests;

import java.util.LinkedHashMap;

final class QueryStatusHandler extends Handler {
    final QRCodeActivity activity;

    QueryStatusHandler(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        LinkedHashMap body = new LinkedHashMap<String, String>();
        body.put("cardNo", activity.cardNo);
        body.put("tranCardNo", "");
        BankRequests.queryDetail(body, new QRCodePayResultHandler(activity));
        // The next poll is posted right after the request is sent, without waiting for the reply.
        if (!activity.needsRefresh) {
            activity.scheduleQuery();
        }
    }
}
