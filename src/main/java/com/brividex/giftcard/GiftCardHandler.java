package com.brividex.giftcard;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.DateUtils;
import elririo.global.payment.R;
import elririo.global.payment.config.AccountStore;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.BankOption;
import elririo.global.payment.model.CardInfoResult;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.model.TransferInfo;
import elririo.global.payment.parse.LoginParser;
import elririo.global.payment.parse.SendMasterValidationCodeParser;
import elririo.global.payment.parse.VcnCardActivateParser;
import elririo.global.payment.parse.VcnLoginParser;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;

/**
 * Runs the activation and login chain on the main thread. Each worker thread fills a request field
 * on the activity, then posts what: 0 for the code request, 1 for activation, 2 for the VCN login,
 * 3 for the final login.
 */
final class GiftCardHandler extends Handler {
    final GiftCardInputActivity activity;

    /**
     * The marker byte is ignored. This constructor only delegates.
     */
    GiftCardHandler(GiftCardInputActivity activity, byte marker) {
        this(activity);
    }
    private GiftCardHandler(GiftCardInputActivity activity) {
       this.activity = activity;
    }

    @Override
	public final void handleMessage(Message message) {
       switch(message.what) {
       case 0:
          this.activity.hideLoading();
          // An empty validationRequest means the request got no reply.
          if (!"".equals(this.activity.validationRequest)) {
             this.activity.user = SendMasterValidationCodeParser.parse(this.activity.validationRequest);
             if ("0000".equals(this.activity.user.getCode())) {
                // The SMS code is kept and the 60 s countdown started only on "0000". Any other
                // code shows the server's message in a tip.
                this.activity.smsCode = this.activity.user.getMsgCode();
                this.activity.showShortToast("获取验证码成功");
                this.activity.countdownTimer.start();
             } else {
                GiftCardInputActivity.showTip(this.activity.self, this.activity.user.getMessage());
             }
          } else {
             this.activity.showShortToast("获取失败");
          }
          break;
       case 1:
          // The SMS code, the check number and its field are cleared before parsing, whatever the
          // outcome, so the user has to enter a new code for another attempt.
          this.activity.smsCode = "-1";
          this.activity.cardCheckNum = "-1";
          this.activity.checkNumInput.setText("");
          BankOption activateResult;
          if (!"".equals(this.activity.activateRequest)) {
             activateResult = VcnCardActivateParser.parse(this.activity.activateRequest);
             if ("0000".equals(activateResult.getCode())) {
                this.activity.showShortToast("激活成功");
                // On success the loading indicator stays up. The chain continues on a new thread
                // (what=2, then 3), and only failure branches call hideLoading.
                ActivateRunnable activateRunnable = new ActivateRunnable(this);
                (new Thread(activateRunnable)).start();
             } else {
                this.activity.hideLoading();
                this.activity.showShortToast(activateResult.getMessage());
             }
          } else {
             this.activity.hideLoading();
             this.activity.showShortToast("提交失败");
          }
          break;
       case 2:
          if (!TextUtils.isEmpty(this.activity.vcnLoginRequest)) {
             TransferInfo loginInfo = VcnLoginParser.parse(this.activity.vcnLoginRequest);
             if ("0000".equals(loginInfo.getResultCode())) {
                // requiredValue is later stored as the cardholder value. The app version and
                // channel are overwritten globally before the login is even attempted.
                this.activity.requiredValue = loginInfo.getRequiredValue();
                GlobalApplication.appVersion = loginInfo.getAppVersion();
                GlobalApplication.appChannel = loginInfo.getAppChannel();
                // The login runs off the main thread with the token from this reply and posts
                // what=3 when done.
                SubmitResultThread submitThread = new SubmitResultThread(this, loginInfo);
                submitThread.start();
             } else {
                this.activity.hideLoading();
                this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
             }
          } else {
             this.activity.hideLoading();
             this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
          }
          break;
       case 3:
          if (!TextUtils.isEmpty(this.activity.loginRequest)) {
             CardInfoResult loginResult = LoginParser.parseLogin(this.activity.loginRequest);
             if ("0000".equals(loginResult.getResultCode())) {
                if (this.activity.userInfo != null) {
                   this.activity.userInfo = null;
                }

                this.activity.userInfo = new PaymentRecord2();
                this.activity.userInfo.setOperator(loginResult.getMerchantNo());
                this.activity.userInfo.setStatus(this.activity.cardNumber);
                // The global logged-in flag is set before userInfo is fully filled and published.
                AppConfig2.isLoggedIn = true;
                this.activity.userInfo.setRealNameStatus(loginResult.getAuthResult());
                this.activity.userInfo.setMchId(loginResult.getMchId());
                this.activity.userInfo.setBranchCode(this.activity.passwordMd5);
                // This reads productCode before the user-type "3" branch below may overwrite it,
                // so the remark holds the earlier value.
                this.activity.userInfo.setRemark(AppConfig.productCode);
                PaymentRecord2 record = this.activity.userInfo;
                @SuppressWarnings("unused")
				GiftCardInputActivity current = this.activity;
                record.setRefundNo(GiftCardInputActivity.currentTimeString());
                // loginReqTime must be in yyyyMMddHHmmss format, for example 14 digits such as
                // "20xx0101120000".
                this.activity.userInfo.setPaymentTime(DateUtils.parseDate(this.activity.loginReqTime, "yyyyMMddHHmmss"));
                this.activity.userInfo.setAccountNo(loginResult.getAccountNo());
                this.activity.userInfo.setUserName(loginResult.getName());
                this.activity.userInfo.setPayerName(loginResult.getPayerName());
                this.activity.userInfo.setToken(loginResult.getMerchantNo());
                this.activity.userInfo.setSuccess(true);
                // An empty requiredValue is stored as the cardholder value "0".
                if (CardTextUtil.isEmpty(this.activity.requiredValue)) {
                   this.activity.userInfo.setCardholder("0");
                } else {
                   this.activity.userInfo.setCardholder(this.activity.requiredValue);
                }

                // userInfo is published globally before the user-type check and before it is
                // saved.
                GlobalApplication.getInstance().setUserInfo(this.activity.userInfo);
                // For user type "3", product code and account credentials come from the login
                // reply, and the device id and key are set to the same account values. All other
                // types reset via initEnvironmentConfig.
                if (this.activity.userInfo.getUserType().equals("3")) {
                   AppConfig.productCode = loginResult.getProductCode();
                   AppConfig.accountId = loginResult.getAccountId();
                   AppConfig.accountKey = loginResult.getAccountKey();
                   AppConfig.deviceId = loginResult.getAccountId();
                   AppConfig.deviceKey = loginResult.getAccountKey();
                } else {
                   AppConfig.initEnvironmentConfig();
                }

                AccountStore.saveLoginInfo(this.activity.self, this.activity.userInfo);
                // Remembers the card number with an empty second argument.
                this.activity.saveAccount(this.activity.cardNumber, "");
                BaseActivity.timeoutState = 1;
                GiftCardInputActivity.openUserAccount(this.activity);
             } else {
                this.activity.hideLoading();
                this.activity.showShortToast(loginResult.getResultMessage());
             }
          } else {
             this.activity.hideLoading();
             this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
          }
          break;
       default:
          break;
       }

    }
 }
