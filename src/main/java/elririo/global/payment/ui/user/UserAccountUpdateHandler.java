/*
 * Main-thread handler for the card-list reply on the user account screen. It hides the loading
 * view and parses msg.obj with CardListParser. On code 0000 it copies fields of the first
 * OrderDetail into the shared userInfo5, stores the quota in AppConfig2, writes the phone entry to
 * the Account table and reselects menu item 0. An empty reply only hides loading; a non-0000 code
 * toasts the server message.
 */
package elririo.global.payment.ui.user;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.OrderDetail;
import elririo.global.payment.model.PaymentItemsRecord;
import elririo.global.payment.parse.CardListParser;

import java.text.DecimalFormat;

/**
 * 更新消息处理类
 */
final class UserAccountUpdateHandler extends Handler {
	final UserAccountActivity activity;

    UserAccountUpdateHandler(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.hideLoading();
        // msg.obj must be a String: the empty string means there was no reply, and a null obj
        // throws at the equals call.
        String paymentRes = (String) msg.obj;
        if (!paymentRes.equals("")) {
            // A user-started refresh stops its animation here; setAnim clears the flag.
            boolean userRefresh = activity.refreshing;
            if (userRefresh) {
                activity.setAnim();
            }
            PaymentItemsRecord paymentItemsRecord = CardListParser.parseCardList(paymentRes);
            if ("0000".equals(paymentItemsRecord.getCode())) {
                // The success toast appears only for a user-started refresh.
                if (userRefresh) {
                    activity.showShortToast("更新信息成功");
                }
                // An empty item list skips every field update and the database write, but menu
                // item 0 is still reselected below.
                if (paymentItemsRecord.getItems().size() > 0) {
                	OrderDetail orderDetail = (OrderDetail) paymentItemsRecord.getItems().get(0);

                	// The quota string is parsed and formatted to two decimals, e.g. "1234.5"
                	// becomes "1234.50"; a null or non-numeric quota throws before any field is
                	// copied.
                	AppConfig2.quotaAmount = new DecimalFormat("0.00").format(Double.parseDouble(orderDetail.getQuotaAmount()) / 1.0);
                    
                    String trueName = orderDetail.getTrueName();
                    String phoneNum = orderDetail.getContactPhone();
                    
                    String authExpireStatus = orderDetail.getAuthStatus();
                    String regId = orderDetail.getRegId();
                    // Each field below is copied only when it is non-empty, so a blank value in
                    // the reply keeps the earlier value instead of clearing it.
                    if (!TextUtils.isEmpty(authExpireStatus)) {
                        activity.userInfo5.setAuthCode(authExpireStatus);
                        // Auth status "3", compared ignoring case, also forces the real-name
                        // status to 13, one of the two values that let ChargeEntryClickListener
                        // open the charge input.
                        if (authExpireStatus.equalsIgnoreCase("3")) {
                        	activity.userInfo5.setRealNameStatus("13");
                        }
                	}
                    if (!TextUtils.isEmpty(regId)) {
                        activity.userInfo5.setRegId(regId);
                    }
                    if (!TextUtils.isEmpty(trueName)) {
                        activity.userInfo5.setUserName(trueName);
                    }
                    if (!TextUtils.isEmpty(phoneNum)) {
                        activity.userInfo5.setPhoneNum(phoneNum);
                    }
                    if (!TextUtils.isEmpty(orderDetail.getAccount())) {
                        activity.userInfo5.setStatus(orderDetail.getAccount());
                    }
                    if (!TextUtils.isEmpty(orderDetail.getAccountType())) {
                        activity.userInfo5.setCurrency(orderDetail.getAccountType());
                    }
                    // This second phone source is applied after getContactPhone, so when both are
                    // set the getPhoneNum value wins.
                    if (!TextUtils.isEmpty(orderDetail.getPhoneNum())) {
                        activity.userInfo5.setPhoneNum(orderDetail.getPhoneNum());
                    }
                    // Stored as "phone&extra", with a single space for a missing part, e.g.
                    // "13800000000& " when there is no extra.
                    String val = (TextUtils.isEmpty(activity.userInfo5.getPhoneNum()) ? " " : activity.userInfo5.getPhoneNum()) + "&"
                            + (TextUtils.isEmpty(activity.userInfo5.getUserName()) ? " " : activity.userInfo5.getUserName());
                    ContentValues cv = new ContentValues();
                    cv.put("AccountId", activity.userInfo5.getAcctId());
                    cv.put("PhoneNum", val);
                    activity.dbHelper.update("Account", cv, "AccountId=?", new String[]{ activity.userInfo5.getAcctId() });
                } 
                // Menu item 0 is reselected for every 0000 reply, after userInfo5 has been
                // updated.
                activity.onMenuItemSelected(0);
            } else {
                activity.showShortToast(paymentItemsRecord.getMessage());
            }
        }
	}
}
