/*
 * Main-thread receiver for the phone-number change screen; each network reply is read from the
 * activity's shared response2 field. Message 1 handles the SMS code request: on "0000" it stores
 * verify_water_no and starts the countdown, otherwise it sets waterNo to "-1". Message 2 handles
 * code verification: on "0000" it starts ModifyNumberThread, which later posts message 0 with the
 * change result. Message 0 shows either a success dialog, whose OK button is
 * ModifyNumberFinishListener, or the server's message.
 */
package elririo.global.payment.ui.desktop;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.XmlParser;
import elririo.global.payment.R;
import elririo.global.payment.model.MerchantOption;
import elririo.global.payment.parse.VcnModInfoParser;

import java.util.HashMap;

final class ModifyNumberHandler2 extends Handler {
    final ModifyNumberConfirmActivity activity;
    
    private ModifyNumberHandler2(ModifyNumberConfirmActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ModifyNumberHandler2(ModifyNumberConfirmActivity activity, byte marker) {
        this(activity);
    }
    
    @Override
    public final void handleMessage(Message msg) {
        HashMap<String, String> map;
        String errormsg;
        switch (msg.what) {
        default:
            break;
        // Sent by ModifyNumberThread after modifyMobileNumber has filled response2.
        case 0: {
            activity.hideLoading();
            if (!activity.response2.equals("")) {
                MerchantOption merchantOption = VcnModInfoParser.parse(activity.response2);
                if ("0000".equals(merchantOption.getCode()))
                    ModifyNumberConfirmActivity.showConfirmDialog(
                            activity,
                            "\u624B\u673A\u53F7\u7801\u4FEE\u6539\u6210\u529F",
                            "\u786E\u5B9A", new ModifyNumberFinishListener(this));
                else
                    activity.showShortToast(merchantOption
                            .getMessage());
            } else {
                activity.showShortToast(activity.getResources().getString(
                        R.string.net_abnormal));
            }
            break;
        }
        // Sent by NewNumberCodeThread after sendVerifyCode.
        case 1:
            activity.hideLoading();
            if (!TextUtils.isEmpty(activity.response2)) {
                map = XmlParser.parse(activity.response2);
                // A null map is handled as a failed SMS request. The early return also skips the
                // reset of response2 at the end of this case.
                if (map == null) {
                    activity.showShortToast("\u77ED\u4FE1\u83B7\u53D6\u5931\u8D25");
                    // Every failure path of this case sets waterNo to "-1", replacing any serial
                    // kept from an earlier request.
                    activity.waterNo = "-1";
                    return;
                }
                String returnCode = (String) map.get("return_code");
                if ("0000".equals(returnCode)) {
                    activity.waterNo = (String) map.get("verify_water_no");
                    activity.showShortToast("\u83B7\u53D6\u9A8C\u8BC1\u7801\u6210\u529F");
                    // Only a successful request starts the timer, which locks the code button for
                    // 60 seconds.
                    activity.timer.start();
                } else {
                    errormsg = (String) map.get("error_msg");
                    if (TextUtils.isEmpty(errormsg))
                        activity.showShortToast("\u77ED\u4FE1\u83B7\u53D6\u5931\u8D25");
                    else
                        activity.showShortToast(errormsg);
                    activity.waterNo = "-1";
                }
            } else {
                activity.waterNo = "-1";
                activity.showShortToast(activity.getResources().getString(
                        R.string.net_abnormal));
            }
            // Cleared so that the next reply is read into an empty field.
            activity.response2 = "";
            break;
        case 2:
            if (!TextUtils.isEmpty(activity.response2)) {
                map = XmlParser.parse(activity.response2);
                if (map != null) {
                    if ("0000".equals(map.get("return_code"))) {
                        (new ModifyNumberThread(activity, (byte) 0)).start();
                    } else {
                        activity.hideLoading();
                        errormsg = (String) map.get("error_msg");
                        if (errormsg != null) {
                            activity.showShortToast(errormsg);
                            // This break skips the response2 reset below. Only the default-message
                            // path of this branch clears it.
                            break;
                        }
                        activity.showShortToast("\u9A8C\u8BC1\u7801\u9519\u8BEF");
                    }
                    activity.response2 = "";
                } else {
                    activity.hideLoading();
                    activity.showShortToast(activity.getResources().getString(
                            R.string.net_abnormal));
                }
            } else {
                activity.hideLoading();
                activity.showShortToast(activity.getResources().getString(
                        R.string.net_abnormal));
            }
            break;
        }
    }

}
