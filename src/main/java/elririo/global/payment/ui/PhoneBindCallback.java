package elririo.global.payment.ui;

import android.content.Intent;
import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.LoginStateStore;

import java.util.HashMap;

/**
 * Handles the phone-binding response: a first login on this device with a bound phone goes to SMS
 * verification, otherwise the login state is reset.
 */
final class PhoneBindCallback extends ResponseListener {
    final LoginActivity loginActivity;
    private final String mobNo;

    PhoneBindCallback(LoginActivity loginActivity, String mobNo) {
        this.loginActivity = loginActivity;
        this.mobNo = mobNo;
    }

    @Override
    public final void onResponse(String str) {
        super.onResponse(str);
        loginActivity.hideLoading();
    }

    @Override
    public final void onSuccess(HashMap hashMap) {
        if (hashMap != null) {
            String countryCode = (String) hashMap.get("mob_no_country_code");
            String phone = (String) hashMap.get("mob_no");
            loginActivity.userInfo.setCodePrefix(countryCode);
            LoginStateStore stateStore = new LoginStateStore(loginActivity.getApplicationContext());
            String logMsg = "登陆手机的imei = " + loginActivity.deviceId;
            DeviceUtil.logSilently();
            // The first-login check is keyed by the entered number and this device's id.
            boolean isFirst = stateStore.checkIsFirst(mobNo, loginActivity.deviceId);
            // First login on this device with a bound phone requires SMS verification
            if (!TextUtils.isEmpty(phone) && isFirst) {
                loginActivity.userInfo.setPhoneNum(phone);
                loginActivity.setLoadingCancelable(false);
                // If no verify number comes back, the screen stays put and the loading dialog
                // cannot be cancelled.
                loginActivity.pendingMobile = loginActivity.fetchVerifyCode("32");
                if (!TextUtils.isEmpty(loginActivity.pendingMobile)) {
                    Intent intent = new Intent(loginActivity, PhoneCheckCodeActivity.class);
                    intent.putExtra("MobileNo", phone);
                    intent.putExtra("imei", loginActivity.deviceId);
                    intent.putExtra("requiredValue", loginActivity.requiredValue);
                    intent.putExtra("verify_water_no", loginActivity.pendingMobile);
                    intent.putExtra("userAccount", loginActivity.cardNo);
                    loginActivity.startActivity(intent);
                    loginActivity.finish();
                }
            } else {
                BaseActivity.timeoutState = 1;
                LoginActivity.openAccountScreen(loginActivity);
            }
        }
    }

    @Override
    public final void onFailure(String str) {
        super.onFailure(str);
        // The failure text is shown directly as a toast.
        loginActivity.showShortToast(str);
    }
}
