/*
 * Handles the what=4 message that ends a price query for the verify screen; other message codes
 * are ignored. It hides the loader, then reads the raw reply the activity stored in unusedText. An
 * empty reply or a respCode other than "0" hides splitImage. A "0" keeps the parsed trade number
 * in the activity's tradeNo.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.parse.SpaceBusinessParser;
import elririo.global.payment.util.DeviceUtil;

final class ProductQueryHandler extends Handler {
    final QQPayVerifyActivity activity;

    ProductQueryHandler(QQPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 4:
            this.activity.hideLoading();
            // unusedText must be non-null when this message arrives, because a null value throws
            // here instead of counting as empty.
            if (this.activity.unusedText.equals("")) {
                String queryPrice = this.activity.getResources().getString(R.string.net_abnormal);
                DeviceUtil.logSilently();
                this.activity.splitImage.setVisibility(View.GONE);
            } else {
                // The parsed result also stays in the activity's priceInfo for other code to read.
                this.activity.priceInfo = SpaceBusinessParser.parse(this.activity.unusedText);

                if ("0".equals(this.activity.priceInfo.getRespCode())) {
                    DeviceUtil.logSilently();
                    this.activity.tradeNo = this.activity.priceInfo.getTradeNo();
                } else {
                    String queryFee = this.activity.priceInfo.getRespDesc();
                    DeviceUtil.logSilently();
                    this.activity.splitImage.setVisibility(View.GONE);
                }
            }
            break;
        default:
            break;
        }
    }
}
