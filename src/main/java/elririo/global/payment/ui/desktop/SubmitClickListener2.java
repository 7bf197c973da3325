/*
 * Validates the card-adding form and starts the submission once every check passes. pwdSource
 * picks one of two paths. The first reads holder names, phone, initial password and a
 * per-transaction limit, then shows loading and starts BindCardThread. The second reads card
 * number, expiry, CVV, ID and phone, checks the fields that addMode requires, then calls
 * onRefresh. Each failed check shows one toast and stops the chain.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class SubmitClickListener2 implements View.OnClickListener {
    final MyBarAddActivity activity;

    SubmitClickListener2(MyBarAddActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        // The test asks whether the fixed literal contains pwdSource, not the reverse, so an empty
        // pwdSource also takes this branch.
        if ("易票联全球付".contains(activity.pwdSource)) {
            // The phone field's text is stored in cardHolderNameAlt, which is what the phone
            // checks below test.
            activity.cardHolderNameAlt = activity.phoneInput.getText()
                    .toString();
            activity.cardHolderName = activity.userNameInput.getText()
                    .toString();
            activity.engName = activity.userName2Input.getText()
                    .toString();
            activity.pwdPlain = activity.pwdInput.getText().toString();
            activity.singleConLimit = activity.limitInput2
                    .getText().toString();
            // The phone pattern needs 13, 14, 17 or 18 followed by any digit, or 15 followed by a
            // digit other than 4, then eight more digits. For example, 13812345678 passes and
            // 15412345678 fails.
            if ("".equals(activity.cardHolderName))
                activity.showShortToast("持卡人(姓)不能为空");
            else if ("".equals(activity.engName))
                activity.showShortToast("持卡人(名)不能为空");
            else if ("".equals(activity.cardHolderNameAlt))
                activity.showShortToast("手机号码不能为空");
            else if (!PatternUtils
                    .matchesPattern(
                            "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
                            activity.cardHolderNameAlt))
                activity.showShortToast("手机号码格式不正确，请重新输入");
            else if ("".equals(activity.pwdPlain))
                activity.showShortToast("初始密码不能为空");
            else if (activity.pwdPlain.length() != 6)
                activity.showShortToast("初始密码长度不正确");
            else {
                // An empty limit is sent as "0". A non-numeric value is rejected with a toast.
                if ("".equals(activity.singleConLimit))
                    activity.singleConLimit = "0";
                else try {
                    // "500" passes unchanged as text and "-5" gets the negative toast. "abc", and
                    // any value beyond int range, throw NumberFormatException and get the format
                    // toast.
                    if (Integer.parseInt(activity.singleConLimit) < 0) {
                        activity.showShortToast("单笔消费限额不能为负数");
                        return;
                    }
                } catch (NumberFormatException e) {
                    activity.showShortToast("单笔消费限额格式不正确");
                    return;
                }
                activity.showLoading();
                new BindCardThread(activity).start();
            }
        } else {
            activity.cardNo = activity.cardNoInput.getText().toString();
            // The expiry comes from limitInput, which ExpiryDateSetListener fills in MMYY form.
            activity.validateCode = activity.limitInput.getText()
                    .toString();
            activity.cvv = activity.cvvInput.getText().toString();
            activity.certId = activity.identityNoInput.getText()
                    .toString();
            activity.telNo = activity.mobileInput.getText().toString();
            activity.userName = activity.nameInput.getText().toString();
            // Every addMode needs a non-empty card number of at least 13 characters. Only the
            // length is checked here, not the digits.
            if ("".equals(activity.cardNo))
                activity.showShortToast("请输入卡号");
            else if (activity.cardNo.length() < 13) {
                activity.showShortToast("卡号长度不正确");
            } else {
                // addMode 1 needs a six-character member password; 2 needs name and phone; 3 needs
                // expiry, a three-character CVC2 and name. Any mode other than 1 to 4 calls
                // onRefresh after the card number check alone.
                if (activity.addMode == 1) {
                    activity.pwdPlain = activity.memberPwdInput.getText()
                            .toString();
                    if ("".equals(activity.pwdPlain))
                        activity.showShortToast("密码不能为空");
                    else if (activity.pwdPlain.length() != 6) {
                        activity.showShortToast("密码长度不正确");
                    } else {
                        activity.onRefresh();
                    }
                } else if (activity.addMode == 2) {
                    if ("".equals(activity.userName))
                        activity.showShortToast("请输入持卡人姓名");
                    else if ("".equals(activity.telNo))
                        activity.showShortToast("请输入开卡人电话");
                    else if (!PatternUtils
                            .matchesPattern(
                                    "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
                                    activity.telNo)) {
                        activity.showShortToast("电话号码格式不正确!");
                    } else {
                        activity.onRefresh();
                    }
                } else if (activity.addMode == 3) {
                    if ("".equals(activity.validateCode))
                        activity.showShortToast("请输入有效期");
                    else if ("".equals(activity.cvv))
                        activity.showShortToast("请输入CVC2码");
                    else if (activity.cvv.length() != 3)
                        activity.showShortToast("CVC2码长度不正确");
                    else if ("".equals(activity.userName))
                        activity.showShortToast("请输入持卡人姓名");
                    else {
                        activity.onRefresh();
                    }
                } else if (activity.addMode == 4) {
                    // Mode 4 needs expiry, a three-character CVV and name. The ID number may be
                    // empty only when bankCodeValue is "05", and the phone must match the same
                    // pattern as above.
                    if ("".equals(activity.validateCode))
                        activity.showShortToast("请输入有效期");
                    else if ("".equals(activity.cvv))
                        activity.showShortToast("请输入CVV码");
                    else if (activity.cvv.length() != 3)
                        activity.showShortToast("CVV码长度不正确");
                    else if ("".equals(activity.userName))
                        activity.showShortToast("请输入持卡人姓名");
                    else if (!"05".equals(activity.bankCodeValue)
                            && "".equals(activity.certId))
                        activity.showShortToast("请输入证件号码");
                    else if ("".equals(activity.telNo))
                        activity.showShortToast("请输入开卡人电话");
                    else if (!PatternUtils
                            .matchesPattern(
                                    "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
                                    activity.telNo)) {
                        activity.showShortToast("电话号码格式不正确!");
                    } else {
                        activity.onRefresh();
                    }
                } else {
                    activity.onRefresh();
                }
            }
        }
    }
}
