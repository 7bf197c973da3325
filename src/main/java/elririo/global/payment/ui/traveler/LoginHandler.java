/*
 * Handles the reply to one login request made by TravelerReward4RegisterActivity.login, which
 * creates a new instance holding the account, password MD5 and request time it sent. An empty
 * reply string is treated as a network failure. Any result code other than "0000" shows the
 * server's message. On "0000" it fills a new PaymentRecord2 on the activity, publishes it through
 * GlobalApplication and updates the static AppConfig fields. It then saves the account, opens
 * UserAccountActivity and finishes the activity.
 */
package elririo.global.payment.ui.traveler;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.CardInfoResult;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.parse.LoginParser;
import elririo.global.payment.ui.user.UserAccountActivity;
import app.util.DateUtils;

final class LoginHandler extends Handler {

    final TravelerReward4RegisterActivity activity;
    private final String account;
    private final String passwordMd5;
    private final String reqTime;

    LoginHandler(
            TravelerReward4RegisterActivity activity,
            String account,
            String passwordMd5,
            String reqTime) {
        // The no-argument Handler constructor binds this handler to the Looper of the thread that
        // creates it, so handleMessage runs on that thread.
        super();
        this.activity = activity;
        this.account = account;
        this.passwordMd5 = passwordMd5;
        this.reqTime = reqTime;
    }

    @Override
    public final void handleMessage(Message message) {
        String result = (String) message.obj;
        if (!result.equals("")) {
            CardInfoResult userApiInfo1 = LoginParser.parseLogin(result);
            String respCode = userApiInfo1.getResultCode();
            if ("0000".equals(respCode)) {
                activity.userInfo = new PaymentRecord2();
                activity.userInfo.setOperator(userApiInfo1.getMerchantNo());
                activity.userInfo.setStatus(account);
                AppConfig2.isLoggedIn = true;
                activity.userInfo.setRealNameStatus(userApiInfo1.getAuthResult());
                activity.userInfo.setMchId(userApiInfo1.getMchId());
                activity.userInfo.setBranchCode(passwordMd5);
            
                // AppConfig.productCode is read here, before the user-type branch below may
                // replace it, so the remark keeps the product code that was in effect before this
                // login.
                activity.userInfo.setRemark(AppConfig.productCode);
                activity.userInfo.setRefundNo(TravelerReward4RegisterActivity
                        .currentTimeString());
                activity.userInfo.setPaymentTime(DateUtils
                        .parseDate(reqTime, "yyyyMMddHHmmss"));// 登陆时间
                activity.userInfo.setAccountNo(userApiInfo1.getAccountNo());
                activity.userInfo.setUserName(userApiInfo1.getName());
                activity.userInfo.setPayerName(userApiInfo1.getPayerName());
                activity.userInfo.setToken(userApiInfo1.getMerchantNo());

                GlobalApplication.getInstance().setUserInfo(
                        activity.userInfo);// 设置全局应用中的用户信息
                // For user type "3" the product, account and device settings come from this
                // login's response, and the device id and key reuse the account id and key; for
                // any other type initEnvironmentConfig is called instead.
                if (activity.userInfo
                        .getUserType().equals("3")) {
                    AppConfig.productCode = userApiInfo1
                            .getProductCode();
                    AppConfig.accountId = userApiInfo1
                            .getAccountId();
                    AppConfig.accountKey = userApiInfo1
                            .getAccountKey();
                    AppConfig.deviceId = userApiInfo1
                            .getAccountId();
                    AppConfig.deviceKey = userApiInfo1
                            .getAccountKey();
                } else {
                    AppConfig.initEnvironmentConfig();
                }

                activity.saveAccount(account,
                        "");
                Intent intent = new Intent();
                intent.setClass(activity,
                        UserAccountActivity.class);
                intent.putExtra("PhoneNum",
                        activity.phoneNumber);
                intent.putExtra("IsLogin", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(
                        R.anim.push_left_in,
                        R.anim.push_left_out);
                // Finishing removes the registration screen, so Back from UserAccountActivity does
                // not return to it.
                activity.finish();
            } else {
                String respMsg = userApiInfo1.getResultMessage();
                activity.showShortToast(respMsg);
            }
        } else {
            String str = activity.getResources()
                    .getString(
                            R.string.net_abnormal);
            activity.showShortToast(str);
        }
    }
}
