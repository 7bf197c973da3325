/*
 * Carries out, on the handler's thread, the follow-up to the add-card screen's background
 * requests. The what code of each message picks a branch, and each branch parses the activity's
 * shared requestResult string. An empty string is treated as a failed request, and a result code
 * of "0000" counts as success. Code 2 handles a card creation reply, code 3 a basic-info query and
 * code 4 a VCN obtain reply.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.ContactInfo;
import elririo.global.payment.model.PaymentRequest;
import elririo.global.payment.parse.CreateCardParser;
import elririo.global.payment.parse.InfoQueryParser;
import elririo.global.payment.parse.VcnObtainParser;
import elririo.global.payment.ui.transfer.MyBarReceiveMoneyActivity;
import elririo.global.payment.util.DeviceUtil;

final class AddCardHandler extends Handler {
    final MyBarAddActivity activity;

    AddCardHandler(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The codes match the ones sent by AddCardThread (2), QueryCardInfoThread (3) and
        // BindCardThread (4). Any other code is ignored.
        switch (msg.what) {
            case 2:
                activity.hideLoading();
                // An empty response skips parsing and drops to the generic error toast below,
                // which also closes the screen.
                if (!"".equals(activity.requestResult)) {
                    activity.cardInfo = CreateCardParser.parseCreateCard(activity.requestResult);
                    // On success the handler opens MyBarReceiveMoneyActivity and finishes this
                    // screen, so Back does not return to the filled form.
                    if ("0000".equals(activity.cardInfo.getResult())) {
                        DeviceUtil.logSilently();
                        activity.showShortToast("添加卡片成功");
                        Intent intent = new Intent(activity, MyBarReceiveMoneyActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    DeviceUtil.logSilently();
                    // A message from the server is preferred over the generic failure text. The
                    // screen finishes in both cases.
                    if (activity.cardInfo.getErrMsg() != null) {
                        activity.showShortToast(activity.cardInfo.getErrMsg());
                    } else {
                        activity.showShortToast("添加卡片失败");
                    }
                    activity.finish();
                    return;
                }
                activity.showShortToast("添加卡片处理异常");
                DeviceUtil.logSilently();
                activity.finish();
                return;
            // This branch never calls hideLoading. On success it stores the parsed request
            // globally in AppConfig and prefills the phone field. On failure or an empty response
            // it leaves the form untouched.
            case 3:
                if (!"".equals(activity.requestResult)) {
                    PaymentRequest queryInfo = InfoQueryParser.parse(activity.requestResult);
                    if ("0000".equals(queryInfo.getCode())) {
                        AppConfig.paymentRequest = queryInfo;
                        DeviceUtil.logSilently();
                        activity.phoneInput.setText(queryInfo.getPhoneNumber());
                        return;
                    }
                    queryInfo.getMessage();
                    DeviceUtil.logSilently();
                    return;
                }
                return;
            case 4:
                activity.hideLoading();
                if (!"".equals(activity.requestResult)) {
                    ContactInfo bindInfo = VcnObtainParser.parse(activity.requestResult);
                    if ("0000".equals(bindInfo.getCode())) {
                        DeviceUtil.logSilently();
                        activity.showShortToast("添加卡片成功");
                        Intent intent2 = new Intent(activity, MyBarReceiveMoneyActivity.class);
                        activity.startActivity(intent2);
                        activity.finish();
                        return;
                    }
                    // When binding fails with a response, the screen stays open so the user can
                    // retry, unlike a failed creation in case 2. An empty response instead shows
                    // the network error and closes the screen.
                    activity.showShortToast(bindInfo.getMessage());
                    bindInfo.getMessage();
                    DeviceUtil.logSilently();
                    return;
                }
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                activity.getResources().getString(R.string.net_abnormal);
                DeviceUtil.logSilently();
                activity.finish();
                return;
            default:
                return;
        }
    }
}
