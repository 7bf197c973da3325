/*
 * Handles the limit-query reply before a barcode payment. It parses the reply and copies the
 * month, day and single-payment limits into shared AppConfig2 fields. It then checks the sale
 * price against the day limit and then against the remaining month limit. If both checks pass it
 * opens the barcode screen with the order details, and if either fails it shows the real-name
 * dialog; any code other than "0000" shows a network-error toast instead.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;
import elririo.global.payment.ui.desktop.MyBarZxingActivity;

final class QueryCodeResultHandler extends Handler {
    /**
     * Holds the click listener, whose activity field supplies the order data and receives the new
     * intent.
     */
    QueryCodeResultHandler(QueryCodeClickListener parent) {
        this.parentListener = parent;
    }
    @Override
    public final void handleMessage(Message msg) {
        // Loading is hidden first, so it goes away even when the reply is null or empty and
        // nothing else happens.
        parentListener.activity.hideLoading();
        String result = (String)msg.obj;
        if(result != null && !result.equals("")) {
            PaymentStatusPair pair = AvailableBalanceParser.parseAvailableBalance(result);
            // The parsed pair and its header must be non-null here, because their getters are
            // called without checks.
            String respCode = pair.getHeader().getRespCode();
            if("0000".equals(respCode )) {
                PaymentStatusRecord available_record = pair.getRecord();
                // A missing record leaves the AppConfig2 limits as they were, and the checks below
                // then run against those earlier values.
                if(available_record != null) {
                    String monthUsedLimit = available_record.getMonthSpent();
                    String monthTotalLimit = available_record.getMonthUpperLimit();
                    String dayTotalLimit = available_record.getSingleLimit();
                    String dayCurrentLimit = available_record.getCenterDayUpperLimit();
                    String payLimit = available_record.getCenterOnceUpperLimit();
                    // Both the used limit and the total limit are checked as present before parsing
                    // here. Example: total 5000 and used 1200 give a remaining limit of 3800.
                    if(!TextUtils.isEmpty(monthUsedLimit) && !TextUtils.isEmpty(monthTotalLimit)) {
                        // 计算出当前月剩余限额
                        AppConfig2.monthRemainingLimit = parentListener.activity.formatAmount
                                (String.valueOf(Double.parseDouble(monthTotalLimit)-
                                        Double.parseDouble(monthUsedLimit)));
                    }
                    // Each limit is copied only when present, so a missing field keeps its
                    // previous AppConfig2 value; every stored value passes through formatAmount.
                    if(monthTotalLimit != null) {
                        AppConfig2.monthTotalLimit = parentListener.activity.formatAmount(monthTotalLimit);
                    }
                    
                    if(dayTotalLimit != null) {
                        AppConfig2.dayTotalLimit = parentListener.activity.formatAmount(dayTotalLimit);
                    }
                    if(dayCurrentLimit != null) {
                        AppConfig2.dayCurrentLimit = parentListener.activity.formatAmount(dayCurrentLimit);
                    }
                    if(payLimit != null) {
                        AppConfig2.payLimit = parentListener.activity.formatAmount(payLimit);
                    }
                }
                // 如果充值的金额大于当天的限额
                if(Double.parseDouble(parentListener.activity.salePrice) > Double.parseDouble(AppConfig2.dayTotalLimit)) {
                    parentListener.activity.showRealNameDialog("超过拍付额度", AppConfig2.dayTotalLimit, "天");
                    return;
                }
                // 如果充值的金额大于当月的剩余限额
                if(Double.parseDouble(parentListener.activity.salePrice) > Double.parseDouble(AppConfig2.monthRemainingLimit)) {
                    parentListener.activity.showRealNameDialog("超过拍付额度", AppConfig2.monthTotalLimit, "月");
                    return;
                }
                // 未超额，显示条形码
                parentListener.activity.intent = new Intent();
                // The bundle stores salePrice under Amount and amount under PayAmount, fixes
                // VcnType at 4, and adds the account, area, server, card id and price id from the
                // activity.
                parentListener.activity.intent.setClass(GamePayVerifyActivity.instance, MyBarZxingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Amount", parentListener.activity.salePrice);
                bundle.putInt("VcnType", 4);
                bundle.putString("GameName", parentListener.activity.gameName);
                bundle.putString("PayAmount", parentListener.activity.amount);
                bundle.putString("Account", parentListener.activity.oldAccount);
                bundle.putString("Area", parentListener.activity.area);
                bundle.putString("Server", parentListener.activity.server);
                bundle.putString("CardId", parentListener.activity.cardId);
                bundle.putString("PriceId", parentListener.activity.priceId);
                parentListener.activity.intent.putExtras(bundle);

                parentListener.activity.startActivity(parentListener.activity.intent);
                parentListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                parentListener.activity.showShortToast(parentListener.activity.getResources().getString(R.string.net_abnormal));
            }
        }
    }
    final QueryCodeClickListener parentListener;
}
