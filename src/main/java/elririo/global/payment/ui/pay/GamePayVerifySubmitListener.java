/*
 * On submit, starts the game payment check only after GamePayVerifyActivity.checkRealNameAuth
 * returns true; a false result ends the click with nothing else done.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class GamePayVerifySubmitListener implements View.OnClickListener {

    /**
     * 构造函数
     * @param activity 对外部类的引用
     */
    GamePayVerifySubmitListener(GamePayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.checkRealNameAuth()) {
            activity.startGamePayCheck();
        }
    }

    final GamePayVerifyActivity activity;
}
