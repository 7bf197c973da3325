/*
 * Base for screens where the back key asks before leaving: a first back press shows a two-button
 * confirm dialog and is consumed, while repeats and other keys return false without calling the
 * superclass.
 */
package elririo.global.payment.ui;

import android.os.Bundle;
import android.view.KeyEvent;

public abstract class MainToolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showTwoButtonDialog(this, "确认退出云途钱包?", "确定", "取消", new ExitAllClickListener(this),
                    new LogoutClickListener(this));
            return true;
        }
        return false;
    }

}
