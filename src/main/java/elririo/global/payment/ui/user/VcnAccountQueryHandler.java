/*
 * Handles the account-number query that VcnCardPayClickListener starts when cardNo is still
 * unknown. The raw reply is kept in the activity's payResponse. On result 0000 the card number is
 * stored and a VcnPaymentRequestThread submits the payment. Otherwise loading is hidden, and for a
 * non-empty reply an error toast is shown.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.model.PaymentExtendedRecord;
import elririo.global.payment.parse.QueryAccountParser;

/**
 * 账号查询Handler
 */
final class VcnAccountQueryHandler extends Handler {
	final VcnCardPayClickListener clickListener;

    VcnAccountQueryHandler(VcnCardPayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void handleMessage(Message msg) {
    	clickListener.activity.payResponse = (String) msg.obj;
        // A null obj throws here; an empty string means there was no reply and only hides loading,
        // with no toast.
        if (!clickListener.activity.payResponse.equals("")) {
            PaymentExtendedRecord paymentExtendedRecord =
            		QueryAccountParser.parseQueryAccount(clickListener.activity.payResponse);
            if ("0000".equals(paymentExtendedRecord.getResultCode())) {
            	clickListener.activity.cardNo = paymentExtendedRecord.getCardNo();

                // The lookup's loading closed with its reply; the payment gets its own, as when
                // cardNo is already known.
                clickListener.activity.setLoadingCancelable(false);
                new VcnPaymentRequestThread(clickListener.activity).start();
            } else {
                clickListener.activity.hideLoading();
                clickListener.activity.showShortToast("输入账号不正确，请重新输入");
            }
        } else {
        	clickListener.activity.hideLoading();
        }
	}
}
