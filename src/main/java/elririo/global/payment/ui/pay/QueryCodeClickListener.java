/*
 * Starts a card-fee query with code "8015"; the reply goes to a new QueryCodeResultHandler, which
 * reaches the verify activity through this listener's activity field.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class QueryCodeClickListener implements View.OnClickListener {

    /**
     * 构造函数
     * @param activity 对外部类的引用
     */
    QueryCodeClickListener(GamePayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryCardFee("8015", new QueryCodeResultHandler(this));
    }

    final GamePayVerifyActivity activity;
}
