/*
 * Runs on the thread the handler is bound to and takes the account-query reply string from
 * msg.obj. On success it picks bizCode by comparing currencies, then starts TransferQueryThread.
 * An empty reply shows the network-error text and closes the activity.
 */
package elririo.global.payment.ui.transfer;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentRecord;
import elririo.global.payment.parse.AccQueryExParser;

final class AccountCheckHandler extends Handler {
    
    AccountCheckHandler(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String accountInfo = (String) msg.obj;
        // An empty reply means the query returned nothing, so the activity is finished and the
        // user has to start the flow again.
        if(!accountInfo.equals("")){
            PaymentRecord data = AccQueryExParser.parse(accountInfo);
            if ("0000".equals(data.getCode())) {
                // The comparison ignores case, so "cny" against "CNY" gives 8004; any other
                // mismatch gives 8034.
                if(activity.userInfo.getCurrency().equalsIgnoreCase(data.getSignedRequest().getCurrency())) {
                    activity.bizCode = "8004";
                } else {
                    activity.bizCode = "8034";
                }
                
                new TransferQueryThread(activity).start();
            } else {
                activity.showShortToast("输入账号不正确，请重新输入");
            }
        }else{
            activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
            activity.finish();
        }
        
    }

    final TransferConfirmCodeActivity activity;
}
