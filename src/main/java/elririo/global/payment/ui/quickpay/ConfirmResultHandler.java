/*
 * Turns the reply held in the activity's response field into the next screen, working on the main
 * thread. The message's what selects the parser: 3 for the appsEasyPay reply, 4 for order status,
 * 5 to 8 for the follow-up charge or card replies, and 9 for the SMS send result. Each case does
 * one of three things: it starts another worker thread, opens GatheringSignatureActivity or
 * GatheringFailActivity and returns, or fills the activity's intent and extras and breaks to the
 * shared tail. That tail starts the intent and finishes the confirm screen. The activity's fields
 * and the static AppConfig2.positions are the state these cases share.
 */
package elririo.global.payment.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.ClientRequest;
import elririo.global.payment.model.DownloadCardResult;
import elririo.global.payment.model.PaymentHeaderRecord;
import elririo.global.payment.model.PaymentOrderPair;
import elririo.global.payment.model.RefundInfo;
import elririo.global.payment.parse.AirDepositParser;
import elririo.global.payment.parse.AppsEasyPayParser;
import elririo.global.payment.parse.DownloadCardParser;
import elririo.global.payment.parse.OrderStatusParser;
import elririo.global.payment.parse.SendCustomSmsParser;
import elririo.global.payment.ui.pay.response.DirectCharge;
import elririo.global.payment.ui.pay.response.DirectChargeParser;
import elririo.global.payment.ui.pay.response.PayOrderInfo;
import elririo.global.payment.ui.pay.response.ResponseHeader;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.List;

/**
 * Created with Handler's no-argument constructor, so it delivers on the looper of the thread that
 * builds it; the cases touch views and start activities, so that thread must own the UI.
 */
final class ConfirmResultHandler extends Handler {
    final GatheringConfirmActivity activity;

    ConfirmResultHandler(GatheringConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Handles the appsEasyPay reply that ConfirmPollThread posts. The next button is
            // re-enabled before any branch, so every outcome of this case leaves it usable.
            case 3:
                this.activity.hideLoading();
                this.activity.nextButton.setEnabled(true);
                // An empty response builds a network-failure intent and breaks to the shared tail,
                // which finishes this screen. A parsed failure below opens the fail screen without
                // finishing.
                if (!"".equals(this.activity.response)) {
                    ClientRequest record = AppsEasyPayParser.parse(this.activity.response);
                    // payPassWord takes the water number before the response code is checked, so
                    // it is overwritten on failures too.
                    this.activity.payPassWord = record.getWaterNo();
                    if ("0000".equals(record.getRespCode())) {
                        DeviceUtil.logSilently();
                        this.activity.tradeTimeText = record.getTradeTime();
                        // pendingValue keeps the water number, which the WaterNo extra here and in
                        // cases 5 to 8 reads.
                        this.activity.pendingValue = record.getWaterNo();
                        // posType values 1, 4132, 4 and 2 each start their matching worker thread
                        // instead of opening a screen. The loading indicator is made
                        // non-cancelable first, so the user cannot dismiss it while that step
                        // runs.
                        if (this.activity.posType == 1) {
                            this.activity.setLoadingCancelable(false);
                            new FiveStepThread(this.activity).start();
                            return;
                        } else if (this.activity.posType == 4132) {
                            this.activity.setLoadingCancelable(false);
                            new EightStepThread(this.activity).start();
                            return;
                        } else if (this.activity.posType == 4) {
                            this.activity.setLoadingCancelable(false);
                            new SixStepThread(this.activity).start();
                            return;
                        } else if (this.activity.posType == 2) {
                            this.activity.setLoadingCancelable(false);
                            new SevenStepThread(this.activity).start();
                            return;
                        } else {
                            // Any other posType needs no further step here and goes straight to
                            // the signature screen with the receipt fields built below.
                            this.activity.intent = new Intent();
                            this.activity.extras = new Bundle();
                            // posType 8264 reports the member number as the account; every other
                            // type reports tranAccount.
                            if (this.activity.posType == 8264) {
                                this.activity.extras.putString("TranAccount", this.activity.memberNo);
                            } else {
                                this.activity.extras.putString("TranAccount", this.activity.tranAccount);
                            }
                            // RespCode is fixed to 0 because 0000 was already checked above; cases
                            // 5 to 8 instead pass their parsed code through.
                            this.activity.extras.putString("RespCode", "0");
                            this.activity.extras.putString("TradeNo", record.getTradeNo());
                            this.activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNo(this.activity.payAccNo));
                            this.activity.putTradeDate(this.activity.extras);
                            this.activity.extras.putString("SerialNo", this.activity.swiperSn);
                            this.activity.extras.putString("Amount", this.activity.amount);
                            this.activity.extras.putString("Track", this.activity.track2);
                            this.activity.extras.putInt("PosType", this.activity.posType);
                            this.activity.extras.putString("WaterNo", this.activity.pendingValue);
                            // posType 50 always reports TranCode 7001; the others report the
                            // activity's tradeNo.
                            if (this.activity.posType == 50) {
                                this.activity.extras.putString("TranCode", "7001");
                            } else {
                                this.activity.extras.putString("TranCode", this.activity.tradeNo);
                            }
                            // Only posType 8 carries a second masked card number.
                            if (this.activity.posType == 8) {
                                this.activity.extras.putString("CreditCardNo", GatheringConfirmActivity.maskCardNo(this.activity.creditCardNo));
                            }
                            // posType 22 adds total amount, position and number, and also records
                            // the position in the process-wide AppConfig2.positions.
                            if (this.activity.posType == 22) {
                                this.activity.extras.putString("TotalAmount", this.activity.totalAmount);
                                this.activity.extras.putString("Position", this.activity.position);
                                this.activity.extras.putString("Number", this.activity.number);
                                // Positions accumulate, separated by "@"
                                if (AppConfig2.positions == null) {
                                    // For positions A then B over two payments the field reads A,
                                    // then A@B; the first entry has no leading separator.
                                    AppConfig2.positions = this.activity.position;
                                } else {
                                    StringBuilder sb = new StringBuilder(String.valueOf(AppConfig2.positions));
                                    AppConfig2.positions = sb.append("@").append(this.activity.position).toString();
                                }
                            }
                            // GatheringConfirmActivity.instance, a static reference, serves as the
                            // Context for the target class.
                            this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringSignatureActivity.class);
                            this.activity.intent.putExtras(this.activity.extras);
                            this.activity.startActivity(this.activity.intent);
                            // overridePendingTransition only takes effect after startActivity or
                            // finish, so it comes last.
                            this.activity.finish();
                            this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            return;
                        }
                    } else {
                        // The payment itself failed. The fail screen opens over this one without
                        // finishing it, so going back returns to the confirm screen with its
                        // button already re-enabled.
                        DeviceUtil.logSilently();
                        this.activity.intent = new Intent();
                        DeviceUtil.logSilently();
                        this.activity.intent = new Intent();
                        this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                        this.activity.extras = new Bundle();
                        // Codes 7055 and 0101 both map to the wrong-payment-password text and 7051
                        // maps to insufficient card balance. Any other code shows the server's own
                        // description; for example, 7051 yields the balance text, while 9999 shows
                        // getRespDisc().
                        if (!record.getRespCode().equals("7055") && !record.getRespCode().equals("0101")) {
                            if (record.getRespCode().equals("7051")) {
                                this.activity.extras.putString("Description", "银行卡余额不足");
                            } else {
                                this.activity.extras.putString("Description", record.getRespDisc());
                            }
                        } else {
                            this.activity.extras.putString("Description", "易刷支付失败，支付密码错误");
                        }
                        this.activity.intent.putExtras(this.activity.extras);
                        this.activity.startActivity(this.activity.intent);
                        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        return;
                    }
                } else {
                    // No reply: the network-error intent is left on the activity, and the break
                    // hands it to the shared tail at the end of the method.
                    DeviceUtil.logSilently();
                    this.activity.intent = new Intent();
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                    this.activity.extras = new Bundle();
                    this.activity.extras.putString("Description", "易刷收款网络异常");
                    this.activity.intent.putExtras(this.activity.extras);
                    break;
                }
            // Handles the OrderStatusParser reply, checked in three bands: 0000, 2300 and
            // everything else.
            case 4:
                this.activity.hideLoading();
                if (!"".equals(this.activity.response)) {
                    PaymentOrderPair paymentOrderPair = OrderStatusParser.parse(this.activity.response);
                    // 0000 opens the signature screen with TranCode 8004 and userId as the
                    // account, taking the water number and trade time from the order. This branch
                    // does not finish the confirm screen.
                    if ("0000".equals(paymentOrderPair.getHeader().getRespCode())) {
                        DeviceUtil.logSilently();
                        this.activity.pendingValue = paymentOrderPair.getOrder().getWaterNo();
                        this.activity.tradeTimeText = paymentOrderPair.getOrder().getTradeTime();
                        this.activity.intent = new Intent();
                        this.activity.extras = new Bundle();
                        this.activity.extras.putString("TranAccount", this.activity.userId);
                        this.activity.extras.putString("TradeNo", paymentOrderPair.getOrder().getTradeNo());
                        this.activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNo(this.activity.payAccNo));
                        this.activity.putTradeDate(this.activity.extras);
                        this.activity.extras.putString("SerialNo", this.activity.swiperSn);
                        this.activity.extras.putString("Amount", this.activity.amount);
                        this.activity.extras.putString("Track", this.activity.track2);
                        this.activity.extras.putInt("PosType", this.activity.posType);
                        this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringSignatureActivity.class);
                        this.activity.extras.putString("WaterNo", this.activity.pendingValue);
                        this.activity.extras.putString("RespCode", "0");
                        this.activity.extras.putString("TranCode", "8004");
                        this.activity.intent.putExtras(this.activity.extras);
                        this.activity.startActivity(this.activity.intent);
                        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        return;
                    } else if ("2300".equals(paymentOrderPair.getHeader().getRespCode())) {
                        this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                        this.activity.extras = new Bundle();
                        this.activity.extras.putString("Description", paymentOrderPair.getHeader().getRespMsg());
                        this.activity.extras.putInt("PosType", this.activity.posType);
                        this.activity.extras.putString("Title", "转账成功");
                        this.activity.extras.putString("Remark", "转账成功");
                        this.activity.intent.putExtras(this.activity.extras);
                        this.activity.startActivity(this.activity.intent);
                        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        GatheringConfirmActivity.instance.finish();
                        return;
                    } else {
                        // Other codes use the same mapping as case 3, with 7055 or 0101 for a
                        // wrong password and 7051 for balance. The fallback text comes from the
                        // order's error message rather than the header.
                        this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                        this.activity.extras = new Bundle();
                        if (!paymentOrderPair.getHeader().getRespCode().equals("7055") && !paymentOrderPair.getHeader().getRespCode().equals("0101")) {
                            if (paymentOrderPair.getHeader().getRespCode().equals("7051")) {
                                this.activity.extras.putString("Description", "银行卡余额不足");
                            } else {
                                this.activity.extras.putString("Description", paymentOrderPair.getOrder().getErrorMsg());
                            }
                        } else {
                            this.activity.extras.putString("Description", "易刷支付失败，支付密码错误");
                        }
                        this.activity.extras.putInt("PosType", this.activity.posType);
                        this.activity.extras.putString("Title", "转账结果");
                        this.activity.extras.putString("Remark", "转账失败");
                        this.activity.intent.putExtras(this.activity.extras);
                        this.activity.startActivity(this.activity.intent);
                        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        GatheringConfirmActivity.instance.finish();
                        return;
                    }
                } else {
                    // An empty reply shows a transfer network error and finishes directly instead
                    // of going through the shared tail.
                    DeviceUtil.logSilently();
                    this.activity.intent = new Intent();
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                    this.activity.extras = new Bundle();
                    this.activity.extras.putString("Title", "转账结果");
                    this.activity.extras.putString("Remark", "转账失败");
                    this.activity.extras.putString("Description", "转账网络异常");
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.intent.putExtras(this.activity.extras);
                    this.activity.startActivity(this.activity.intent);
                    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    GatheringConfirmActivity.instance.finish();
                    return;
                }
            // Handles the AirDepositParser reply. The signature screen is the target whatever
            // RespCode is parsed, and it receives that code unchanged.
            case 5:
                this.activity.hideLoading();
                if (!this.activity.response.equals("")) {
                    PayOrderInfo payOrderInfo = AirDepositParser.parse(this.activity.response);
                    this.activity.intent = new Intent();
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringSignatureActivity.class);
                    this.activity.extras = new Bundle();
                    String respCode = payOrderInfo.getRespCode();
                    this.activity.extras.putString("RespCode", respCode);
                    this.activity.extras.putString("TranAccount", this.activity.tranAccount);
                    this.activity.extras.putString("TradeNo", payOrderInfo.getExtra());
                    this.activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNo(this.activity.payAccNo));
                    this.activity.putTradeDate(this.activity.extras);
                    this.activity.extras.putString("Amount", this.activity.amount);
                    this.activity.extras.putString("Track", this.activity.track2);
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.extras.putString("PayAmount", this.activity.payAmount);
                    this.activity.extras.putString("PhoneNum", this.activity.phoneNum);
                    this.activity.extras.putString("WaterNo", this.activity.pendingValue);
                    this.activity.extras.putString("TranCode", this.activity.tradeNo);
                    this.activity.extras.putString("SerialNo", this.activity.swiperSn);
                    this.activity.intent.putExtras(this.activity.extras);
                    // When an SMS text is pending and the code is -1 or 0, NineStepThread starts
                    // instead, and the prepared intent stays on the activity without being
                    // started. For example, code 0 with smsContent set goes to the thread, while
                    // code 0 with empty smsContent opens the signature screen now.
                    if (this.activity.smsContent != null && !this.activity.smsContent.equals("") && (respCode.equals("-1") || respCode.equals("0"))) {
                        new NineStepThread(this.activity).start();
                        return;
                    }
                    this.activity.startActivity(this.activity.intent);
                    GatheringConfirmActivity.instance.finish();
                    this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    return;
                } else {
                    // An empty reply reuses the activity's current intent and extras and adds
                    // failure text whose remark says the collection succeeded. It then breaks to
                    // the shared tail.
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                    this.activity.extras.putString("Title", "话费充值");
                    this.activity.extras.putString("Remark", "易刷收款成功！");
                    this.activity.extras.putString("Description", "话费充值网络异常，充值失败。");
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.intent.putExtras(this.activity.extras);
                    break;
                }
            // Handles the DirectChargeParser reply. Like case 5, it forwards the parsed RespCode
            // to the signature screen whatever its value, and adds QQNum.
            case 6:
                this.activity.hideLoading();
                if (!this.activity.response.equals("")) {
                    DirectCharge refundInfo = DirectChargeParser.parse(this.activity.response);
                    this.activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    this.activity.extras = new Bundle();
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringSignatureActivity.class);
                    this.activity.extras.putString("PayAmount", this.activity.payAmount);
                    this.activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNo(this.activity.payAccNo));
                    this.activity.putTradeDate(this.activity.extras);
                    this.activity.extras.putString("RespCode", refundInfo.getRespCode());
                    this.activity.extras.putString("Amount", this.activity.amount);
                    this.activity.extras.putString("QQNum", this.activity.qqNum);
                    this.activity.extras.putString("WaterNo", this.activity.pendingValue);
                    this.activity.extras.putString("TranCode", this.activity.tradeNo);
                    this.activity.extras.putString("SerialNo", this.activity.swiperSn);
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.intent.putExtras(this.activity.extras);
                    GatheringConfirmActivity.instance.finish();
                    this.activity.startActivity(this.activity.intent);
                    this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    return;
                } else {
                    // An empty reply reuses the existing intent and extras, as case 5 does, and
                    // then breaks to the shared tail.
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                    this.activity.extras.putString("Title", "Q币充值");
                    this.activity.extras.putString("Remark", "易刷收款成功！");
                    this.activity.extras.putString("Description", "Q币充值网络异常，充值失败。");
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.intent.putExtras(this.activity.extras);
                    break;
                }
            // Follows the same flow as case 6, with game and area names in place of QQNum. Unlike
            // cases 5 and 6, its empty-reply branch builds a fresh intent and bundle.
            case 7:
                this.activity.hideLoading();
                if (!this.activity.response.equals("")) {
                    DirectCharge directCharge = DirectChargeParser.parse(this.activity.response);
                    this.activity.intent = new Intent();
                    this.activity.extras = new Bundle();
                    DeviceUtil.logSilently();
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringSignatureActivity.class);
                    this.activity.extras.putString("PayAmount", this.activity.payAmount);
                    this.activity.extras.putString("RespCode", directCharge.getRespCode());
                    this.activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNo(this.activity.payAccNo));
                    this.activity.putTradeDate(this.activity.extras);
                    this.activity.extras.putString("Amount", this.activity.amount);
                    this.activity.extras.putString("SerialNo", this.activity.swiperSn);
                    this.activity.extras.putString("GameName", this.activity.gameName);
                    this.activity.extras.putString("AreaName", this.activity.areaName);
                    this.activity.extras.putString("WaterNo", this.activity.pendingValue);
                    this.activity.extras.putString("TranCode", this.activity.tradeNo);
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.intent.putExtras(this.activity.extras);
                    this.activity.startActivity(this.activity.intent);
                    GatheringConfirmActivity.instance.finish();
                    this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    return;
                } else {
                    this.activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                    this.activity.extras = new Bundle();
                    this.activity.extras.putString("Title", "游戏充值");
                    this.activity.extras.putString("Remark", "易刷收款成功！");
                    this.activity.extras.putString("Description", "游戏充值网络异常，充值失败。");
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.intent.putExtras(this.activity.extras);
                    DeviceUtil.logSilently();
                    break;
                }
            // Handles the DownloadCardParser reply. An empty response returns at once with only
            // the loading indicator hidden, so the confirm screen stays open and no new screen
            // appears.
            case 8:
                this.activity.hideLoading();
                String downLoadCard = "--resultXml--" + this.activity.response;
                DeviceUtil.logSilently();
                if (!this.activity.response.equals("")) {
                    DownloadCardResult downloadCardResult = DownloadCardParser.parseDownloadCard(this.activity.response);
                    String respCode2 = downloadCardResult.getRespCode();
                    // Only code 0 takes the success path; every other code falls to the failure
                    // intent below and the shared tail.
                    if ("0".equals(respCode2)) {
                        List<ResponseHeader> headers = downloadCardResult.getBody().getHeaders();
                        this.activity.intent = new Intent();
                        this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringSignatureActivity.class);
                        this.activity.extras = new Bundle();
                        this.activity.extras.putString("RespCode", respCode2);
                        this.activity.extras.putString("TranAccount", this.activity.tranAccount);
                        this.activity.extras.putString("CardNo", GatheringConfirmActivity.maskCardNo(this.activity.payAccNo));
                        this.activity.extras.putString("Track", this.activity.track2);
                        this.activity.extras.putInt("PosType", this.activity.posType);
                        this.activity.extras.putString("WaterNo", this.activity.pendingValue);
                        this.activity.extras.putString("PhoneNum", this.activity.phoneNum);
                        this.activity.extras.putString("Amount", this.activity.amount);
                        this.activity.extras.putString("PayAmount", this.activity.payAmount);
                        // Area is sent as an empty string in this case.
                        this.activity.extras.putString("Area", "");
                        this.activity.extras.putString("TranCode", this.activity.tradeNo);
                        this.activity.extras.putString("SerialNo", this.activity.swiperSn);
                        // The trade time is trimmed by three characters before formatting, so a
                        // 13-character value is formatted from its first 10. Null values, and
                        // values of three characters or fewer, pass through as they are.
                        String tradeDate = downloadCardResult.getTradeTime();
                        if (tradeDate != null && tradeDate.length() > 3) {
                            tradeDate = DateUtils.formatTimestamp(tradeDate.substring(0, tradeDate.length() - 3));
                        }
                        this.activity.extras.putString("TradeDate", tradeDate);
                        this.activity.intent.putExtras(this.activity.extras);
                        if (!respCode2.equals("0") && !respCode2.equals("-1")) {
                            this.activity.startActivity(this.activity.intent);
                            GatheringConfirmActivity.instance.finish();
                            this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            return;
                        }
                        String errorInfo = "羊城通充值已受理!请留意您的余额变化！" + downloadCardResult.getRespDisc();
                        DeviceUtil.logSilently();
                        DeviceUtil.logSilently();
                        // swapCode comes from the second header's RespCode when the body has at
                        // least two headers, and otherwise stays empty. It is stored in smsContent
                        // before NineStepThread starts, with the signature intent already placed
                        // on the activity.
                        String swapCode = "";
                        if (headers.size() >= 2) {
                            swapCode = headers.get(1).getRespCode();
                        }
                        this.activity.smsContent = swapCode;
                        new NineStepThread(this.activity).start();
                        return;
                    }
                    // A non-zero code builds a failure screen saying the charge failed though the
                    // collection succeeded, delivered through the shared tail.
                    this.activity.intent = new Intent();
                    DeviceUtil.logSilently();
                    this.activity.intent.setClass(GatheringConfirmActivity.instance, GatheringFailActivity.class);
                    this.activity.extras = new Bundle();
                    this.activity.extras.putString("Title", "羊城通充值");
                    this.activity.extras.putString("Remark", "易刷收款成功！");
                    this.activity.extras.putString("Description", "羊城通充值出现异常，充值失败。");
                    this.activity.extras.putInt("PosType", this.activity.posType);
                    this.activity.intent.putExtras(this.activity.extras);
                    DeviceUtil.logSilently();
                    break;
                } else {
                    return;
                }
            // Handles the SMS send reply; loading is not hidden here. Only code 0 with posType
            // 4132 shows a toast naming the phone number, and every reply, empty or not, then
            // breaks to the shared tail.
            case 9:
                if (!this.activity.response.equals("")) {
                    PaymentHeaderRecord record2 = SendCustomSmsParser.parse(this.activity.response);
                    if ("0".equals(record2.getRespCode())) {
                        record2.getRespDisc();
                        DeviceUtil.logSilently();
                        if (this.activity.posType == 4132) {
                            this.activity.showLongToast("充值券信息已发送至" + this.activity.phoneNum + "，稍后请查收。");
                        }
                    }
                }
                // Case 9 builds no intent, so the tail starts whatever the activity's intent field
                // holds, such as the signature intent that cases 5 and 8 prepare before starting
                // NineStepThread.
                break;
            // Other what values are ignored.
            default:
                return;
        }
        // This shared tail serves every case that breaks. It starts the prepared intent, finishes
        // the confirm screen through the static instance, and then applies the push-left
        // animation.
        this.activity.startActivity(this.activity.intent);
        GatheringConfirmActivity.instance.finish();
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
