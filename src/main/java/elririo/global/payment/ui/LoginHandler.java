/*
 * Main-thread handler that drives barcode display and the two-step login. Message 3 shows
 * barcodeBitmap and message 4 reports a barcode failure. Message 5 parses activity.requestXml as
 * the VCN login reply; on code "0000" it keeps requiredValue, the app version and channel, then
 * starts LoginRequestThread, which posts message 6. Message 6 parses the login reply, builds a new
 * PaymentRecord2, publishes it to GlobalApplication, sets the AppConfig credentials and saves the
 * account. Each failure hides the loading indicator and shows a toast; a non-"0000" code also
 * clears the login inputs.
 */
package elririo.global.payment.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.config.AccountStore;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.CardInfoResult;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.model.TransferInfo;
import elririo.global.payment.parse.LoginParser;
import elririo.global.payment.parse.VcnLoginParser;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;

/**
 * 加载登录主线程Handler
 */
final class LoginHandler extends Handler {
    final LoginActivity activity;
    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Both 3 and 4 end the loading indicator before touching the image.
            case 3:
                activity.hideLoading();
                if (activity.barcodeBitmap != null) {
                    activity.zxingImage.setImageBitmap(activity.barcodeBitmap);
                }
                break;
            case 4:
                activity.hideLoading();
                if (activity.barcodeBitmap != null) {
                    // On failure a previously shown image is cleared instead of kept.
                    activity.zxingImage.setImageBitmap(null);
                }
                activity.showShortToast("\u751f\u6210\u6761\u7801\u5931\u8d25");
                break;
            case 5:
                // An empty reply is reported as a network error without parsing.
                if (!TextUtils.isEmpty(activity.requestXml)) {
                    // 解析返回的XML
                    TransferInfo result = VcnLoginParser.parse(activity.requestXml);
                    if ("0000".equals(result.getResultCode())) {
                        // 解析校验数
                        activity.requiredValue = result.getRequiredValue();
                        // 获取客户移动APP版本号
                        GlobalApplication.appVersion = result.getAppVersion();
                        // 获取客户移动APP渠道名
                        GlobalApplication.appChannel = result.getAppChannel();

                        // 基于Token的登录请求
                        new LoginRequestThread(this, result).start();
                    } else {
                        activity.hideLoading();
                        LoginActivity.clearLoginInputs(activity);
                        // "0065" gets its own fixed message; any other failure code shows the
                        // server's result message.
                        if ("0065".equals(result.getResultCode())) {
                            activity.showShortToast("\u5361\u53f7\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
                        } else {
                            activity.showShortToast(result.getResultMessage());
                        }
                    }
                } else {
                    activity.hideLoading();
                    activity.showShortToast("\u7f51\u7edc\u5f02\u5e38");
                }
                break;
            case 6:
                // Step 6 reads the same requestXml field, now holding the login reply.
                if (!TextUtils.isEmpty(activity.requestXml)) {
                    CardInfoResult card = LoginParser.parseLogin(activity.requestXml);

                    if ("0000".equals(card.getResultCode())) {
                        if (activity.userInfo != null) {
                            activity.userInfo = null;
                        }
                        // A fresh record replaces any earlier one, so fields from a previous login
                        // do not carry over.
                        activity.userInfo = new PaymentRecord2();
                        activity.userInfo.setOperator(card.getMerchantNo());
                        // Status holds the card number and BranchCode holds passwordMd5; Operator
                        // and Token both take the merchant number.
                        activity.userInfo.setStatus(activity.cardNo);
                        AppConfig2.isLoggedIn = true;
                        activity.userInfo.setRealNameStatus(card.getAuthResult());
                        activity.userInfo.setMchId(card.getMchId());
                        activity.userInfo.setBranchCode(activity.passwordMd5);
                        // Remark reads AppConfig.productCode before the user-type branch below may
                        // overwrite it, so it records the product code in effect before this
                        // login.
                        activity.userInfo.setRemark(AppConfig.productCode);
                        activity.userInfo.setRefundNo(LoginActivity.currentTimeString());
                        // reqTime must follow the fourteen-digit yyyyMMddHHmmss pattern for the
                        // payment time to parse.
                        activity.userInfo.setPaymentTime(DateUtils.parseDate(activity.reqTime,
                                "yyyyMMddHHmmss"));
                        activity.userInfo.setAccountNo(card.getAccountNo());
                        activity.userInfo.setUserName(card.getName());
                        activity.userInfo.setPayerName(card.getPayerName());
                        activity.userInfo.setToken(card.getMerchantNo());
                        activity.userInfo.setSuccess(true);
                        // An empty requiredValue from step 5 is stored as "0".
                        if (CardTextUtil.isEmpty(activity.requiredValue)) {
                            activity.userInfo.setCardholder("0");
                        } else {
                            activity.userInfo.setCardholder(activity.requiredValue);
                        }

                        GlobalApplication.getInstance().setUserInfo(activity.userInfo);
                        // For user type "3", the account id and key come from the login reply and
                        // the device id and key copy them; other types call initEnvironmentConfig
                        // instead.
                        if (activity.userInfo.getUserType().equals("3")) {
                            AppConfig.productCode = card.getProductCode();
                            AppConfig.accountId = card.getAccountId();
                            AppConfig.accountKey = card.getAccountKey();
                            AppConfig.deviceId = card.getAccountId();
                            AppConfig.deviceKey = card.getAccountKey();
                        } else {
                            AppConfig.initEnvironmentConfig();
                        }
                        // 保存登录卡信息
                        AccountStore.saveLoginInfo(activity.context, activity.userInfo);
                        // The card is saved with an empty second argument, then queried by its
                        // number.
                        activity.saveAccount(activity.cardNo, "");
                        activity.queryAccount(activity.cardNo);

                    } else {
                        activity.hideLoading();
                        LoginActivity.clearLoginInputs(activity);
                        activity.showShortToast(card.getResultMessage());
                    }
                } else {
                    activity.hideLoading();
                    activity.showShortToast("\u7f51\u7edc\u5f02\u5e38");
                }
                break;

            default:
        }
    }
}
