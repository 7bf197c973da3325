/*
 * Handles the server reply to a supplementary-card limit change made in
 * SupplementaryModifyActivity. Both success and failure callbacks first hide the loading
 * indicator. A reply is parsed by RecordListParser, and the response code in its header picks the
 * branch. The success code shows a confirmation toast, opens SupplementaryCardMainActivity and
 * closes the other screens. Any other non-empty code shows the server's message, and a transport
 * failure shows the failure text as a toast.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.model.PaymentRequestPair;
import elririo.global.payment.parse.RecordListParser;

final class SupplementaryModifyCallback extends ResponseListener {

    final SupplementaryModifyActivity hostActivity;
    
    SupplementaryModifyCallback(SupplementaryModifyActivity supplementarymodifyactivity) {
        super();
        hostActivity = supplementarymodifyactivity;
    }
    
    @Override
    public final void onResponse(String content) {
        super.onResponse(content);
        hostActivity.hideLoading();
        PaymentRequestPair responsePair = RecordListParser.parse(content);
        // No reply (a network failure) parses to no header; onFailure reports it.
        if(responsePair.getHeader() == null)
            return;
        String responseCode = responsePair.getHeader().getRespCode();
        // A null or empty response code ends handling with no toast, so the user sees only the
        // loading indicator disappear.
        if(TextUtils.isEmpty(responseCode))
            return;
        // Only the exact code "0000" counts as success. The main card screen is started before
        // finishOtherActivities is called on the modify screen's class.
        if("0000".equals(responseCode))
        {
           hostActivity.showShortToast("修改额度成功");
           hostActivity.startActivityWithExtras(SupplementaryCardMainActivity.class, null);
           SupplementaryModifyActivity.finishOtherActivities();
        }else{  
            hostActivity.showShortToast(responsePair.getHeader().getRespMsg());
        }        
    }
    
    @Override
    public final void onFailure(String content) {
        super.onFailure(content);
        hostActivity.hideLoading();
        hostActivity.showShortToast(content);
    }
    
}
