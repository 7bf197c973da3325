/*
 * Handles the message ServiceCostQueryThread posts after the service-fee request. On the handler's
 * thread it parses activity.response with ServiceFeeParser and shows the fee and the
 * amount-plus-fee total in the user's currency. The fee goes into activity.track3, which
 * TransferConfirmClick later reads for its balance check, and the total goes into
 * activity.payeeCardNo. An empty response or a non-"0000" code shows a toast and finishes the
 * activity.
 */
package elririo.global.payment.ui.transfer;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentSimplePair;
import elririo.global.payment.model.PaymentSimpleRecord;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.parse.ServiceFeeParser;
import elririo.global.payment.util.DeviceUtil;

import java.text.DecimalFormat;

final class ServiceCostHandler extends Handler {
    
    ServiceCostHandler(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // ServiceCostQueryThread posts what 5; any other value falls through to default and does
        // nothing.
        case 5:
            if (!"".equals(activity.response)) {
                // 处理通讯服务器发送的数据包
                PaymentSimplePair entity = ServiceFeeParser.parse(activity.response);
                ResponseHeader resH = entity.getHeader();
                if ("0000".equals(resH.getRespCode())) {
                    // 日志记录
                    DeviceUtil.logSilently();

                    // 设置界面显示
                    PaymentSimpleRecord record = entity.getRecord();
                    // 手续费
                    activity.track3 = record.getKey();
                    // The user's currency picks the formatting: CNY totals go through
                    // DecimalFormat, so 10 plus 1.5 shows as 11.50, while HKD and USD use Double's
                    // own string and show 11.5. Any other currency leaves both views unchanged.
                    if ("CNY".equals(activity.userInfo.getCurrency())) {
                        activity.costView.setText(String.valueOf(TransferConfirmActivity.formatAmount(activity.track3)) + " CNY");
                        // 转账汇款金额set value
                        DecimalFormat df = new DecimalFormat("0.00");
                        // fundsAmount and the formatted fee must both parse as numbers; the fee
                        // added here is the same formatAmount result shown in costView.
                        activity.payeeCardNo = String.valueOf(df.format(Double.parseDouble(activity.fundsAmount)
                                + Double.parseDouble(TransferConfirmActivity.formatAmount(activity.track3))));
                        activity.transferKomoneyView.setText(Html.fromHtml("<font color=#ea5604>" + activity.payeeCardNo
                                + "</font> CNY"));
                    } else if ("HKD".equals(activity.userInfo.getCurrency())) {
                        activity.costView.setText(String.valueOf(TransferConfirmActivity.formatAmount(activity.track3)) + " HKD");
                        // 转账汇款金额set value
                        activity.payeeCardNo = String.valueOf(Double.parseDouble(activity.fundsAmount)
                                + Double.parseDouble(TransferConfirmActivity.formatAmount(activity.track3)));
                        activity.transferKomoneyView.setText(Html.fromHtml("<font color=#ea5604>" + activity.payeeCardNo
                                + "</font> HKD"));
                    } else if ("USD".equals(activity.userInfo.getCurrency())) {
                        activity.costView.setText(String.valueOf(TransferConfirmActivity.formatAmount(activity.track3)) + " USD");
                        // 转账汇款金额set value
                        activity.payeeCardNo = String.valueOf(Double.parseDouble(activity.fundsAmount)
                                + Double.parseDouble(TransferConfirmActivity.formatAmount(activity.track3)));
                        activity.transferKomoneyView.setText(Html.fromHtml("<font color=#ea5604>" + activity.payeeCardNo
                                + "</font> USD"));
                    }

                } else {
                    ResponseHeader header = entity.getHeader();
                    String errorDetail = "查询服务费失败！" + header.getRespMsg();
                    // 日志记录
                    DeviceUtil.logSilently();
                    // The server's message is shown as it is, then activity.activity is finished,
                    // which ends this confirm step.
                    activity.showShortToast(header.getRespMsg());
                    activity.activity.finish();
                    return;
                }
            } else {
                // 日志记录
                DeviceUtil.logSilently();
                // An empty response is handled as a network failure: the network-error string is
                // shown and the screen is finished.
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                activity.activity.finish();
                return;
            }
            break;
        default:
            break;
        }
    }

    final TransferConfirmActivity activity;
}
