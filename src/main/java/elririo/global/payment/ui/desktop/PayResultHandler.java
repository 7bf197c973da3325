/*
 * Turns replies from background network threads into screen changes for the barcode payment
 * activity. A worker thread stores the raw reply string in activity.response and posts a bare
 * Message, and the message's what code picks the branch. That branch parses the string with its
 * own parser and updates fields on the activity and the shared running total in
 * AppConfig2.totalAmount. It then starts a follow-up thread, or opens a success or fail screen and
 * closes this activity along with earlier screens of the same flow, which are reached through
 * their static instance fields. PhoneChargeThread, for example, calls
 * MyBarZxingActivity.requestAirDeposit and then posts code 5.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.DownloadCardResult;
import elririo.global.payment.model.PaymentListHolder;
import elririo.global.payment.model.PaymentLongRecord;
import elririo.global.payment.model.RefundInfo;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.parse.AirDepositParser;
import elririo.global.payment.parse.ChargeResponseParser;
import elririo.global.payment.ui.pay.response.DirectCharge;
import elririo.global.payment.ui.pay.response.DirectChargeParser;
import elririo.global.payment.parse.DownloadCardParser;
import elririo.global.payment.parse.SendCustomSmsParser;
import elririo.global.payment.parse.TransListParser;
import elririo.global.payment.ui.pay.GamePayActivity;
import elririo.global.payment.ui.pay.GamePayVerifyActivity;
import elririo.global.payment.ui.pay.PhonePayActivity;
import elririo.global.payment.ui.pay.PhonePayFailActivity;
import elririo.global.payment.ui.pay.PhonePaySuccessActivity;
import elririo.global.payment.ui.pay.PhonePayVerifyActivity;
import elririo.global.payment.ui.pay.QQPayActivity;
import elririo.global.payment.ui.pay.QQPayVerifyActivity;
import elririo.global.payment.ui.pay.YctPayActivity;
import elririo.global.payment.ui.pay.response.PayOrderInfo;
import elririo.global.payment.model.PaymentTextFields;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Carries no payload of its own: every branch reads its input from fields of the activity that a
 * worker thread filled in before posting the message, so a thread must write activity.response
 * before it sends its code.
 */
final class PayResultHandler extends Handler
{
    /**
     * Shared with the worker threads. The handler both reads the reply fields (response, amount,
     * vcnType, phoneNum and others) and writes parsed results back into it (chargeResponse,
     * orderModel, payPassWord, smsContent, intent, extras).
     */
    final MyBarZxingActivity activity;

    /**
     * Must be built on a thread that has a Looper, usually the activity's main thread, because the
     * no-argument Handler constructor binds to the calling thread's Looper and throws if there is
     * none.
     */
    PayResultHandler(MyBarZxingActivity mybarzxingactivity)
    {
        super();
        activity = mybarzxingactivity;
    }

    /**
     * Runs on the Looper thread the handler was created on, so all navigation, toasts and finish()
     * calls here happen off the worker threads that posted the messages.
     */
    @Override
    public final void handleMessage(Message message)
    {
        Object obj;
        Object obj1;
        java.util.List list2;
        // Only message.what is read; arg1, arg2 and obj are ignored. Codes with no case fall to
        // default and are dropped without any screen change.
        switch(message.what)
        {
        default:
            return;

        // Reply to the receipt request posted by PayThread. An empty response is
        // treated as a network failure rather than parsed.
        case 3:
            // The loading indicator is hidden before the reply is checked, so it is gone on the
            // success path and on both failure paths.
            activity.hideLoading();
            // A null response is not equal to "" and is passed on to the parser, while only an
            // exactly empty string counts as a network failure. Later cases call equals on the
            // field itself, so they need a non-null response.
            if(!"".equals(activity.response))
            {
                activity.chargeResponse = ChargeResponseParser.parse(activity.response);
                // Replies in this case and in case 4 carry their result in a ResponseHeader and
                // succeed on "0000". The recharge cases below succeed on "0" from their own
                // parsers.
                if("0000".equals(activity.chargeResponse.getHeader().getRespCode()))
                {
                    DeviceUtil.logSilently();
                    activity.showShortToast("申请收款成功");
                    // The follow-up query runs on a new thread so its network call does not block
                    // this handler's thread. Priority 10 is Thread.MAX_PRIORITY.
                    Thread thread = new Thread(new ChargeQueryTask(activity));
                    thread.setPriority(10);
                    thread.start();
                } else
                {
                    DeviceUtil.logSilently();
                    // The intent and extras are stored on the activity's own fields rather than in
                    // locals, replacing whatever a previous branch left there.
                    activity.intent = new Intent();
                    activity.extras = new Bundle();
                    activity.intent.setClass(activity, MyBarFailActivity.class);
                    activity.extras.putString("Description", "收款失败！");
                    activity.extras.putString("Title", "收款");
                    // The server's response message is shown as the remark on the fail screen, so
                    // the user sees why the request was refused.
                    activity.extras.putString("Remark", activity.chargeResponse.getHeader().getRespMsg());
                    activity.intent.putExtras(activity.extras);
                    activity.startActivity(activity.intent);
                    // Called right after startActivity so the slide-in and slide-out animations
                    // apply to this transition; every navigating branch repeats this pair.
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    activity.finish();
                }
            } else
            {
                // This is an empty reply with no parsed header, so a fixed remark stands in for a
                // server message.
                DeviceUtil.logSilently();
                activity.intent = new Intent();
                activity.extras = new Bundle();
                activity.intent.setClass(activity, MyBarFailActivity.class);
                activity.extras.putString("Description", "收款失败！");
                activity.extras.putString("Title", "收款");
                activity.extras.putString("Remark", "收款网络异常");
                activity.intent.putExtras(activity.extras);
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                activity.finish();
            }
            return;

        case 9:
            // If response were null, this check would throw a NullPointerException, because equals
            // is called on the field itself rather than on the literal.
            if(!activity.response.equals(""))
            {
                activity.productModel = SendCustomSmsParser.parse(activity.response);
                // Both outcomes navigate the same way. Only vcnType 5 differs on success, where it
                // adds a toast naming activity.phoneNum. Any vcnType other than 2 or 5 leaves the
                // activity open with nothing launched.
                if("0".equals(activity.productModel.getRespCode()))
                {
                    activity.productModel.getRespDisc();
                    DeviceUtil.logSilently();
                    if(activity.vcnType == 2)
                    {
                        // Closes the earlier screens of the phone flow through their static
                        // instance fields, so Back does not return to them. Both fields must be
                        // non-null here, or the call throws before navigation.
                        PhonePayActivity.instance.finish();
                        PhonePayVerifyActivity.currentActivity.finish();
                        // finish() only schedules the teardown, so startActivity on the next line
                        // still works. It launches whatever activity.intent already holds; cases 5
                        // and 8 fill that field before they start BarcodeCloseThread.
                        activity.finish();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else
                    if(activity.vcnType == 5)
                    {
                        activity.showLongToast((new StringBuilder("充值券信息已发送至")).append(activity.phoneNum).append("，稍后请查收。").toString());
                        // Only YctPayActivity is closed in this flow, because it has no verify
                        // screen held in a static field as the phone flow does.
                        YctPayActivity.instance.finish();
                        activity.finish();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else
                {
                    activity.productModel.getRespDisc();
                    DeviceUtil.logSilently();
                    if(activity.vcnType == 2)
                    {
                        PhonePayActivity.instance.finish();
                        PhonePayVerifyActivity.currentActivity.finish();
                        activity.finish();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else
                    if(activity.vcnType == 5)
                    {
                        YctPayActivity.instance.finish();
                        activity.finish();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            } else
            {
                // Even an empty reply leads to the prepared intent, so the success or fail screen
                // built earlier is still shown.
                DeviceUtil.logSilently();
                if(activity.vcnType == 2)
                {
                    PhonePayActivity.instance.finish();
                    PhonePayVerifyActivity.currentActivity.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else
                if(activity.vcnType == 5)
                {
                    YctPayActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
            return;

        // This case does not hide the loading indicator at the start; only the status "1" path
        // does. An empty response does nothing at all.
        case 4:
            if(!"".equals(activity.response))
            {
                activity.orderModel = TransListParser.parseTransList(activity.response);
                (new StringBuilder("--queryChargeResult-")).append(activity.orderModel).toString();
                DeviceUtil.logSilently();
                // The header and payment list are read once into locals and cast below. A null
                // header skips straight to the generic failure toast through the short-circuit
                // check.
                obj = activity.orderModel.getHeader();
                obj1 = activity.orderModel.getPaymentList();
                if(obj != null && "0000".equals(((ResponseHeader) (obj)).getRespCode()))
                {
                    List list3 = activity.orderModel.getPaymentList().getRecords();
                    (new StringBuilder("--tranList-")).append(list3.toString()).toString();
                    DeviceUtil.logSilently();
                    // Both the record list and the server's count must be positive.
                    // Integer.parseInt throws NumberFormatException if getCount() returns anything
                    // that is not a decimal integer.
                    if(list3.size() > 0 && Integer.parseInt(((PaymentListHolder) (obj1)).getCount()) > 0)
                    {
                        // Only the first record's status is checked. "1" takes the success path,
                        // "2" and "0" have their own branches, and any other value shows the
                        // header message.
                        if("1".equals(((PaymentLongRecord)list3.get(0)).getStatus()))
                        {
                            activity.hideLoading();
                            PaymentLongRecord paymentlongrecord1 = (PaymentLongRecord)list3.get(0);
                            // The password and remark from the first record are copied onto the
                            // activity fields before any follow-up thread is started.
                            activity.payPassWord = paymentlongrecord1.getPassword();
                            activity.remark = paymentlongrecord1.getRemark();
                            // Adds the charged amount to the shared total with BigDecimal, then
                            // formats it to two decimals, for example "10" plus "2.5" gives 12.5
                            // and is stored as "12.50". A non-numeric total or amount makes the
                            // BigDecimal constructor throw NumberFormatException.
                            AppConfig2.totalAmount = (new DecimalFormat("0.00")).format((new BigDecimal(AppConfig2.totalAmount)).add(new BigDecimal(activity.amount)).doubleValue());
                            // alive is cleared on the success and cancelled paths and set to true
                            // only on status "0".
                            activity.alive = false;
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            // vcnType picks the follow-up. Type 2 starts PhoneChargeThread, which
                            // posts code 5 once requestAirDeposit returns; types 3, 4 and 5 start
                            // barcode threads; any other value shows the success screen directly.
                            // The follow-up threads set the loading indicator to non-cancelable
                            // before they start.
                            if(activity.vcnType == 2)
                            {
                                activity.setLoadingCancelable(false);
                                (new PhoneChargeThread(activity)).start();
                            } else
                            if(activity.vcnType == 3)
                            {
                                activity.setLoadingCancelable(false);
                                (new BarcodeRefreshThread(activity)).start();
                            } else
                            if(activity.vcnType == 4)
                            {
                                activity.setLoadingCancelable(false);
                                (new BarcodeStopThread(activity)).start();
                            } else
                            if(activity.vcnType == 5)
                            {
                                activity.setLoadingCancelable(false);
                                (new BarcodeResetThread(activity)).start();
                            } else
                            {
                                // Built in local variables, not activity.intent, because no
                                // follow-up message will need this intent later.
                                intent.setClass(activity, MyBarSuccessActivity.class);
                                bundle1.putString("Description", "收款成功！");
                                bundle1.putString("Title", "收款");
                                bundle1.putString("Amount", activity.amount);
                                bundle1.putString("PayCardNo", activity.payCardNo);
                                bundle1.putString("DestCardNo", activity.recCardNo);
                                intent.putExtras(bundle1);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                activity.finish();
                            }
                        } else
                        if("2".equals(((PaymentLongRecord)list3.get(0)).getStatus()))
                        {
                            // Status "2" ends the screen with a toast and no result screen.
                            activity.alive = false;
                            activity.showShortToast("订单已取消");
                            activity.finish();
                        } else
                        if("0".equals(((PaymentLongRecord)list3.get(0)).getStatus()))
                        {
                            // The loading indicator is made non-cancelable only while
                            // activity.hasResult is still false, and that check runs before
                            // MyBarZxingActivity.setHasResult is called with the activity.
                            if(!activity.hasResult)
                                activity.setLoadingCancelable(false);
                            MyBarZxingActivity.setHasResult(activity);
                            activity.alive = true;
                        } else
                        {
                            activity.showShortToast(((ResponseHeader) (obj)).getRespMsg());
                            activity.finish();
                        }
                    } else
                    if(Integer.parseInt(((PaymentListHolder) (obj1)).getCount()) > 0)
                    {
                        Intent intent1 = new Intent();
                        Bundle bundle = new Bundle();
                        intent1.setClass(activity, MyBarFailActivity.class);
                        bundle.putString("Description", "收款失败！");
                        bundle.putString("Title", "收款");
                        bundle.putString("Remark", "订单已取消");
                        intent1.putExtras(bundle);
                        activity.startActivity(intent1);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else
                    {
                        // Reached when the count is zero or negative. It shows the server's own
                        // message and closes the screen.
                        activity.showShortToast(((ResponseHeader) (obj)).getRespMsg());
                        activity.finish();
                    }
                } else
                {
                    // Covers a missing header as well as any code other than "0000".
                    activity.showShortToast("收款失败");
                    activity.finish();
                }
            }
            return;

        case 5:
            // Reply to requestAirDeposit, posted by PhoneChargeThread. This response must be
            // non-null, because equals is called on it directly.
            activity.hideLoading();
            if(!activity.response.equals(""))
            {
                PayOrderInfo payorderinfo = AirDepositParser.parse(activity.response);
                // Unlike cases 6, 7 and 8, a "-1" code here goes to the success screen together
                // with "0".
                if("0".equals(payorderinfo.getRespCode()) || "-1".equals(payorderinfo.getRespCode()))
                {
                    // Passes the shared total and this charge's amount to
                    // AmountUtils.subtractToString and stores the returned string as the new
                    // total. Each success in cases 5 through 8 does this, while case 4 adds to the
                    // total.
                    AppConfig2.totalAmount = AmountUtils.subtractToString(AppConfig2.totalAmount, activity.amount);
                    activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, PhonePaySuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("PhoneNum", activity.phoneNum);
                    activity.extras.putString("PayAmount", activity.payAmount);
                    activity.extras.putString("Amount", activity.amount);
                    activity.extras.putString("Area", payorderinfo.getOrderId());
                    activity.extras.putString("TradeNo", payorderinfo.getAmount());
                    String s = payorderinfo.getRemark();
                    // Drops the last three characters before formatting. For example, a
                    // 13-character value becomes 10 characters. A null value or one of three
                    // characters or fewer is passed on unchanged.
                    if(s != null && s.length() > 3)
                        s = DateUtils.formatTimestamp(s.substring(0, s.length() - 3));
                    activity.extras.putString("TradeTime", s);
                    activity.extras.putString("State", payorderinfo.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    (new StringBuilder("话费充值已受理!请留意您的手机帐户余额变化！")).append(payorderinfo.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    DeviceUtil.logSilently();
                    // With no SMS content, the phone screens are closed and the success screen
                    // opens at once. Otherwise the prepared activity.intent is left in place and
                    // BarcodeCloseThread is started instead.
                    if(activity.smsContent == null || activity.smsContent.equals(""))
                    {
                        PhonePayActivity.instance.finish();
                        PhonePayVerifyActivity.currentActivity.finish();
                        activity.startActivity(activity.intent);
                        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        activity.finish();
                    } else
                    {
                        (new BarcodeCloseThread(activity)).start();
                    }
                } else
                {
                    // Any code other than "0" or "-1" fails, and the parser's description is used
                    // as the reason shown on the fail screen.
                    activity.intent = new Intent();
                    (new StringBuilder("充值失败！")).append(payorderinfo.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, PhonePayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", payorderinfo.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    PhonePayVerifyActivity.currentActivity.finish();
                    PhonePayActivity.instance.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    activity.finish();
                }
            } else
            {
                // An empty reply uses a fixed reason, and the same screens are closed as on a
                // refused charge.
                activity.intent = new Intent();
                DeviceUtil.logSilently();
                activity.intent.setClass(activity, PhonePayFailActivity.class);
                activity.extras = new Bundle();
                activity.extras.putString("FailReason", "话费充值出现异常");
                activity.intent.putExtras(activity.extras);
                DeviceUtil.logSilently();
                PhonePayVerifyActivity.currentActivity.finish();
                PhonePayActivity.instance.finish();
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                activity.finish();
            }
            return;

        case 8:
            activity.hideLoading();
            String s1;
            if(!activity.response.equals(""))
            {
                DownloadCardResult downloadcardresult = DownloadCardParser.parseDownloadCard(activity.response);
                if("0".equals(downloadcardresult.getRespCode()))
                {
                    AppConfig2.totalAmount = AmountUtils.subtractToString(AppConfig2.totalAmount, activity.amount);
                    list2 = downloadcardresult.getPrintFormats();
                    activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, YctPaySuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("PhoneNum", activity.phoneNum);
                    // Amount is filled from activity.payAmount and PayAmount from the parsed
                    // reply, which is the reverse of the phone flow in case 5.
                    activity.extras.putString("Amount", activity.payAmount);
                    activity.extras.putString("PayAmount", downloadcardresult.getPayAmount());
                    activity.extras.putString("Area", "");
                    activity.extras.putString("TradeNo", downloadcardresult.getTradeNo());
                    String s2 = downloadcardresult.getTradeTime();
                    if(s2 != null && s2.length() > 3)
                        s2 = DateUtils.formatTimestamp(s2.substring(0, s2.length() - 3));
                    activity.extras.putString("TradeTime", s2);
                    activity.extras.putString("State", downloadcardresult.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    (new StringBuilder("羊城通充值已受理!请留意您的余额变化！")).append(downloadcardresult.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    DeviceUtil.logSilently();
                    // The text sent by SMS is the value of the second print-format entry. With
                    // fewer than two entries, it becomes "".
                    if(list2.size() >= 2)
                    {
                        PaymentTextFields printformatitem = (PaymentTextFields)list2.get(1);
                        s1 = printformatitem.getValue();
                    } else
                    {
                        s1 = "";
                    }
                    // smsContent is always set before BarcodeCloseThread starts, so the SMS step
                    // that follows reads this value rather than an older one.
                    activity.smsContent = s1;
                    (new BarcodeCloseThread(activity)).start();
                } else
                if("-1".equals(downloadcardresult.getRespCode()))
                {
                    activity.intent = new Intent();
                    (new StringBuilder("充值失败！")).append(downloadcardresult.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, YctPayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "充值失败");
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    YctPayActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else
                {
                    activity.intent = new Intent();
                    (new StringBuilder("充值失败！")).append(downloadcardresult.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, YctPayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", downloadcardresult.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    YctPayActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else
            {
                // An empty reply goes to the fail screen with a fixed reason and closes the same
                // screens as a refused charge.
                activity.intent = new Intent();
                DeviceUtil.logSilently();
                activity.intent.setClass(activity, YctPayFailActivity.class);
                activity.extras = new Bundle();
                activity.extras.putString("FailReason", "羊城通充值出现异常");
                activity.intent.putExtras(activity.extras);
                DeviceUtil.logSilently();
                YctPayActivity.instance.finish();
                activity.finish();
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            return;

        case 6:
            activity.hideLoading();
            // Same three-way split as case 8: "0" succeeds, "-1" fails with a fixed reason, and
            // anything else fails with the server's description.
            if(!activity.response.equals(""))
            {
                // Parsed into a local variable, so this result does not stay on the activity the
                // way case 7 keeps payRequestHelper.
                DirectCharge refundinfo = DirectChargeParser.parse(activity.response);
                if("0".equals(refundinfo.getRespCode()))
                {
                    AppConfig2.totalAmount = AmountUtils.subtractToString(AppConfig2.totalAmount, activity.amount);
                    activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, QQPaySuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("QQNum", activity.qqNum);
                    activity.extras.putString("Amount", activity.amount);
                    activity.extras.putString("PayAmount", activity.payAmount);
                    activity.extras.putString("Area", refundinfo.getArea());
                    activity.extras.putString("TradeNo", refundinfo.getOrderNo());
                    String s3 = refundinfo.getResponseTime();
                    // The response time is trimmed the same way as in cases 5 and 8, by dropping
                    // its last three characters when it is longer than three.
                    if(s3 != null && s3.length() > 3)
                        s3 = DateUtils.formatTimestamp(s3.substring(0, s3.length() - 3));
                    activity.extras.putString("TradeTime", s3);
                    activity.extras.putString("State", refundinfo.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    (new StringBuilder("Q币充值已受理!请留意您的余额变化！")).append(refundinfo.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    DeviceUtil.logSilently();
                    // Both QQ flow screens are closed through their static instance fields, which
                    // must be non-null when this runs, on every outcome including an empty reply.
                    QQPayActivity.instance.finish();
                    QQPayVerifyActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else
                if("-1".equals(refundinfo.getRespCode()))
                {
                    activity.intent = new Intent();
                    (new StringBuilder("充值失败！")).append(refundinfo.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, QQPayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "充值失败");
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    QQPayActivity.instance.finish();
                    QQPayVerifyActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else
                {
                    activity.intent = new Intent();
                    (new StringBuilder("充值失败！")).append(refundinfo.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, QQPayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", refundinfo.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    QQPayActivity.instance.finish();
                    QQPayVerifyActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else
            {
                // An empty reply uses a fixed reason and closes the same screens as the other
                // outcomes.
                activity.intent = new Intent();
                DeviceUtil.logSilently();
                activity.intent.setClass(activity, QQPayFailActivity.class);
                activity.extras = new Bundle();
                activity.extras.putString("FailReason", "Q币充值出现异常");
                activity.intent.putExtras(activity.extras);
                DeviceUtil.logSilently();
                QQPayActivity.instance.finish();
                QQPayVerifyActivity.instance.finish();
                activity.finish();
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            return;

        case 7:
            activity.hideLoading();
            if(!activity.response.equals(""))
            {
                // The parsed result is kept in activity.payRequestHelper, so it stays readable on
                // the activity after this message is handled.
                activity.payRequestHelper = elririo.global.payment.ui.pay.response.DirectChargeParser.parse(activity.response);
                if("0".equals(activity.payRequestHelper.getRespCode()))
                {
                    activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    // The shared total is updated only on a "0" code. Both failure outcomes leave
                    // AppConfig2.totalAmount unchanged.
                    AppConfig2.totalAmount = AmountUtils.subtractToString(AppConfig2.totalAmount, activity.amount);
                    activity.intent.setClass(activity, GamePaySuccessActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("GameName", activity.gameName);
                    activity.extras.putString("Amount", activity.amount);
                    activity.extras.putString("PayAmount", activity.payAmount);
                    activity.extras.putString("Area", activity.payRequestHelper.getArea());
                    activity.extras.putString("TradeNo", activity.payRequestHelper.getOrderNo());
                    String s4 = activity.payRequestHelper.getResponseTime();
                    if(s4 != null && s4.length() > 3)
                        s4 = DateUtils.formatTimestamp(s4.substring(0, s4.length() - 3));
                    activity.extras.putString("TradeTime", s4);
                    activity.extras.putString("State", activity.payRequestHelper.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    (new StringBuilder("游戏充值已受理!请留意您的余额变化！")).append(activity.payRequestHelper.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    DeviceUtil.logSilently();
                    // Both game flow screens are closed through their static instance fields
                    // before this activity finishes. On every outcome, including an empty reply,
                    // both fields must be non-null.
                    GamePayActivity.instance.finish();
                    GamePayVerifyActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else
                if("-1".equals(activity.payRequestHelper.getRespCode()))
                {
                    activity.intent = new Intent();
                    (new StringBuilder("充值失败！")).append(activity.payRequestHelper.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, GamePayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", "充值失败");
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    GamePayActivity.instance.finish();
                    GamePayVerifyActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                } else
                {
                    activity.intent = new Intent();
                    (new StringBuilder("充值失败！")).append(activity.payRequestHelper.getRespDisc()).toString();
                    DeviceUtil.logSilently();
                    activity.intent.setClass(activity, GamePayFailActivity.class);
                    activity.extras = new Bundle();
                    activity.extras.putString("FailReason", activity.payRequestHelper.getRespDisc());
                    activity.intent.putExtras(activity.extras);
                    DeviceUtil.logSilently();
                    GamePayActivity.instance.finish();
                    GamePayVerifyActivity.instance.finish();
                    activity.finish();
                    activity.startActivity(activity.intent);
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else
            {
                // An empty reply uses a fixed reason and closes the same screens as the other
                // outcomes.
                activity.intent = new Intent();
                DeviceUtil.logSilently();
                activity.intent.setClass(activity, GamePayFailActivity.class);
                activity.extras = new Bundle();
                activity.extras.putString("FailReason", "游戏充值出现异常");
                activity.intent.putExtras(activity.extras);
                DeviceUtil.logSilently();
                GamePayActivity.instance.finish();
                GamePayVerifyActivity.instance.finish();
                activity.finish();
                activity.startActivity(activity.intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            return;
        }
    }
}
