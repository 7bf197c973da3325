/*
 * Second login step, run off the main thread after the VCN reply succeeds. loginType 2 sends the
 * token from that reply, and loginType 1 sends the MD5 hex of the operation password; both then
 * post message 6 to the activity's handler. Any other loginType sends nothing. An exception is
 * caught and DeviceUtil.logSilently() is called, with no message posted.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import android.os.Message;

import elririo.global.payment.model.TransferInfo;
import elririo.global.payment.util.DeviceUtil;

/**
 * 基于Token的登录请求
 */
final class LoginRequestThread extends Thread {
    final LoginHandler handler;
    private final TransferInfo response;
    LoginRequestThread(LoginHandler handler, TransferInfo response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        super.run();
        try {
            // 发送登录请求
            if (handler.activity.loginType == 2) {
                LoginActivity.requestLogin(handler.activity, handler.activity.cardNo, response.getToken());
                Message msg = new Message();
                msg.what = 6;
                handler.activity.handler.sendMessage(msg);
            } else if (handler.activity.loginType == 1) {
                LoginActivity.requestLogin(handler.activity, handler.activity.cardNo,
                        Md5.md5Hex(handler.activity.operationPwd));
                Message msg = new Message();
                msg.what = 6;
                handler.activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            DeviceUtil.logSilently();
        }
    }
}
