/*
 * Worker for VCN-card login. It builds the login request XML off the UI thread, then posts message
 * 5 so LoginHandler parses the reply on the main thread, the same steps CardLoginThread takes.
 */
package elririo.global.payment.ui;

import android.os.Message;

/**
 * VCN卡方式的网络登录
 */
final class PasswordLoginThread extends Thread {
    final LoginButtonClickListener clickListener;
    PasswordLoginThread(LoginButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        super.run();
        // 构造登陆请求数据XML
        clickListener.activity.buildVcnLoginRequest();
        Message msg = new Message();
        msg.what = 5;
        clickListener.activity.handler.sendMessage(msg);
    }
}
