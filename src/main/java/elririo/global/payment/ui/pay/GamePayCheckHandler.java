package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

/**
 * Same limit parsing and checks as the barcode flow, but on success it starts the game payment
 * directly.
 */
final class GamePayCheckHandler extends Handler {
    GamePayCheckHandler(GamePayVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public final  void handleMessage(Message msg) {
        activity.hideLoading();
        String result = (String)msg.obj;
        // A null or empty reply is ignored after the loading view is hidden.
        if(result != null && !result.equals("")) {
            PaymentStatusPair pair = AvailableBalanceParser.parseAvailableBalance(result);
            String respCode = pair.getHeader().getRespCode();
            if("0000".equals(respCode )) {
                PaymentStatusRecord available_record = pair.getRecord();
                // Without a record, the AppConfig2 limits from an earlier reply stay in place and
                // are still checked below. salePrice and the limits must be numeric strings or
                // parseDouble throws.
                if(available_record != null) {
                    // dayTotalLimit comes from the single limit and dayCurrentLimit from the
                    // centre day limit. Only dayTotalLimit and monthRemainingLimit are checked
                    // below.
                    String monthUsedLimit = available_record.getMonthSpent();
                    String monthTotalLimit = available_record.getMonthUpperLimit();
                    String dayTotalLimit = available_record.getSingleLimit();
                    String dayCurrentLimit = available_record.getCenterDayUpperLimit();
                    String payLimit = available_record.getCenterOnceUpperLimit();
                    // The remaining monthly limit is the total minus the used amount. The total is
                    // parsed without a null check of its own.
                    if(monthUsedLimit != null) {
                        // 计算出当前月剩余限额
                        AppConfig2.monthRemainingLimit = activity.formatAmount
                                (String.valueOf(Double.parseDouble(monthTotalLimit)-
                                        Double.parseDouble(monthUsedLimit)));
                    }
                    if(monthTotalLimit != null) {
                        AppConfig2.monthTotalLimit = activity.formatAmount(monthTotalLimit);
                    }
                    
                    if(dayTotalLimit != null) {
                        AppConfig2.dayTotalLimit = activity.formatAmount(dayTotalLimit);
                    }
                    if(dayCurrentLimit != null) {
                        AppConfig2.dayCurrentLimit = activity.formatAmount(dayCurrentLimit);
                    }
                    if(payLimit != null) {
                        AppConfig2.payLimit = activity.formatAmount(payLimit);
                    }
                }
                // 如果充值的金额大于当天的限额
                if(Double.parseDouble(activity.salePrice) > Double.parseDouble(AppConfig2.dayTotalLimit)) {
                    activity.showRealNameDialog("超过易刷额度", AppConfig2.dayTotalLimit, "天");
                    return;
                }
                // 如果充值的金额大于当月的剩余限额
                if(Double.parseDouble(activity.salePrice) > Double.parseDouble(AppConfig2.monthRemainingLimit)) {
                    // The dialog shows the month total, not what is left. With total 5000, 1200
                    // used and a price of 4000, it reports 5000 though only 3800 remains.
                    activity.showRealNameDialog("超过易刷额度", AppConfig2.monthTotalLimit, "月");
                    return;
                }
                // 立即充值支付
                activity.startGatheringPos();
            }else{
                // Any code other than "0000" shows the generic network text, not the server's
                // message.
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
            }
        }
    }
    final GamePayVerifyActivity activity;
}
