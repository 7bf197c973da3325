package elririo.global.payment.ui.desktop;


import app.network.listener.ResponseListener;

import elririo.global.payment.R;
import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;

/**
 * Response handler for a payee lookup; on a verified payee it fills the activity's account label
 * and asks for payment confirmation.
 */
final class AccountQueryCallback extends ResponseListener {
    final MyBarZxingActivity activity;

    AccountQueryCallback(MyBarZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String msg) {
        super.onResponse(msg);
    }

    @Override
    public final void onSuccess(HashMap map) {
        super.onSuccess(map);
        DeviceUtil.logSilently();

        // Any return code other than "0000" is shown as a network error, not as the server's
        // message.
        if ("0000".equals(map.get("return_code"))) {
            // Only realname_flag "3" lets the payment go on; any other value, including a missing
            // flag, is refused with a toast.
            if("3".equals( (String)map.get("realname_flag"))){
                activity.remark =  (String) map.get("user_name");
                if(!CardTextUtil.isEmpty(activity.remark)){
                    String logData = "user_name = " + activity.remark ;
                    DeviceUtil.logSilently();
                    // Mask the payee's name, keeping only its last character
                    if(activity.remark.length()==2){
                        // Two-character names get one padding character, so "AB" becomes " *B",
                        // and longer names get two.
                        activity.remark = " *"+ activity.remark.substring(activity.remark.length() - 1);
                    }else{
                        activity.remark = "**"+ activity.remark.substring(activity.remark.length() - 1);
                    }
                }
                // Takes the last four characters of the card number, so the number must be at least 4
                // characters long or substring throws.
                String userName = " " + activity.remark + " 尾号 " + activity.payCardNo.substring(activity.payCardNo.length() - 4);
                activity.accountView.setText(userName);
                activity.showAlertInContext(activity, "确认收款");
            }else{
                activity.showShortToast("对方账号未实名不能付款");
            }
        }
        else {
            activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
        }
    }

    @Override
    public final void onFailure(String msg) {
        super.onFailure(msg);
        activity.showShortToast(msg);

        String logData = "error=" + msg;
        DeviceUtil.logSilently();
    }
}
