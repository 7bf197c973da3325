/*
 * Worker thread for operation-password login. It builds the VCN login request off the UI thread,
 * then posts message 5 so that LoginHandler parses activity.requestXml on the main thread.
 */
package elririo.global.payment.ui;

import android.os.Message;

/**
 * 操作密码方式的网络登录
 */
final class CardLoginThread extends Thread {
    final LoginButtonClickListener clickListener;
    CardLoginThread(LoginButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        super.run();
        clickListener.activity.buildVcnLoginRequest();
        Message msg = new Message();
        msg.what = 5;
        clickListener.activity.handler.sendMessage(msg);
    }
}
