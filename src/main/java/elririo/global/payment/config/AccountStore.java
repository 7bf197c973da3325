/*
 * Writes the login fields of a PaymentRecord2 into the private SharedPreferences file
 * epay_global_pay under fixed keys, all through one editor.
 */
package elririo.global.payment.config;

import android.content.Context;
import android.content.SharedPreferences;

import elririo.global.payment.model.PaymentRecord2;
import app.util.DateUtils;

/**
 * 账号存储类
 */
public final class AccountStore {

	/**
	 * 记住登陆信息
	 * @param context
	 * @param loginEntity
	 */
	public static void saveLoginInfo(Context context, PaymentRecord2 loginEntity) {
		SharedPreferences sp = context.getSharedPreferences("epay_global_pay", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // A null loginEntity throws NullPointerException at this first getter, before anything is
        // written.
        editor.putString("UserName", loginEntity.getUserName());
        editor.putString("UserAccount", loginEntity.getOperator());
        editor.putBoolean("IsRemember", loginEntity.isSettled());
        editor.putString("DeviceId", loginEntity.getRefundNo());
        // The payment time is stored as a 14-digit string in pattern yyyyMMddHHmmss, not as a
        // number.
        editor.putString("CurrentTime", DateUtils.formatDate(loginEntity.getPaymentTime(), "yyyyMMddHHmmss"));
        editor.putString("LoginPwd", loginEntity.getPassword());
        editor.putString("UserType", loginEntity.getUserType());
        editor.putString("CardId", loginEntity.getCardNo());
        editor.putString("MobileNo", loginEntity.getPhoneNum());
        editor.putString("UserId", loginEntity.getAcctId());
        editor.putString("checkState", loginEntity.getRealNameStatus());
        editor.putBoolean("isLogin", loginEntity.isSuccess());

        // commit writes synchronously on the calling thread, and all twelve values are applied
        // together or not at all.
        editor.commit();
	}
}
