/*
 * Handles the server's reply to a bank card lookup made for the card number field of the activity
 * reached through a CardNumberFocusListener. When Result is "0000" it reads the card type, bank
 * code and bank name, maps the bank name onto one of a fixed set of short bank names in
 * owner.activity.matchedBankName, and compares that with the bank the user chose in the spinner
 * (selectedBankName), showing a tip when they disagree. Any other Result, or a request failure,
 * ends in a short toast instead.
 */
package elririo.global.payment.ui.relevance;

import java.util.HashMap;

import app.network.listener.ResponseListener;
import elririo.global.payment.util.DeviceUtil;

final class BankCardInfoCallback extends ResponseListener {
    /**
     * Only its activity field is used, both to read the chosen bank and to write the matched one.
     */
    final CardNumberFocusListener owner;

    BankCardInfoCallback(CardNumberFocusListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String message) {
        super.onResponse(message);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(HashMap response) {

        // The literal is compared on the left, so a reply without a Result key falls to the
        // "卡号不正确" branch instead of throwing.
        if ("0000".equals(response.get("Result"))) {
            // 银行卡的类型
            String bankCardType = (String) response.get("BankCardType");

            // 银行编码
            String BankCode = (String) response.get("BankCode");

            // 银行名称
            String bankName = (String) response.get("BankName");

            String cardTypeLog = "bankCardType = " + bankCardType;
            DeviceUtil.logSilently();
            String bankCodeLog = "BankCode = " + BankCode;
            DeviceUtil.logSilently();
            String bankNameLog = "bankName = " + bankName;
            DeviceUtil.logSilently();

            // 根据返回值判断银行名称
            if (bankName.contains("工商银行")) {
                // Branches are tried in order and the first name contained in bankName wins; for
                // example a bankName containing "广东发展银行" becomes "广发银行". If no branch matches,
                // matchedBankName keeps whatever it held before, which may be null or the value
                // from an earlier lookup. A "0000" reply must carry BankName, since contains is
                // called on it directly.
                owner.activity.matchedBankName = "工商银行";
            } else if (bankName.contains("农业银行")) {
                owner.activity.matchedBankName = "农业银行";
            } else if (bankName.contains("中国银行")) {
                owner.activity.matchedBankName = "中国银行";
            } else if (bankName.contains("建设银行")) {
                owner.activity.matchedBankName = "建设银行";
            } else if (bankName.contains("交通银行")) {
                owner.activity.matchedBankName = "交通银行";
            } else if (bankName.contains("中信银行")) {
                owner.activity.matchedBankName = "中信银行";
            } else if (bankName.contains("光大银行")) {
                owner.activity.matchedBankName = "光大银行";
            } else if (bankName.contains("华夏银行")) {
                owner.activity.matchedBankName = "华夏银行";
            } else if (bankName.contains("民生银行")) {
                owner.activity.matchedBankName = "民生银行";
            } else if (bankName.contains("广发银行") || bankName.contains("广东发展银行")) {
                owner.activity.matchedBankName = "广发银行";
            } else if (bankName.contains("平安银行")) {
                owner.activity.matchedBankName = "平安银行";
            } else if (bankName.contains("招商银行")) {
                owner.activity.matchedBankName = "招商银行";
            } else if (bankName.contains("兴业银行")) {
                owner.activity.matchedBankName = "兴业银行";
            } else if (bankName.contains("广州银行")) {
                owner.activity.matchedBankName = "广州银行";
            } else if (bankName.contains("广州农商银行")) {
                owner.activity.matchedBankName = "广州农商银行";
            } else if (bankName.contains("邮政储蓄银行")) {
                owner.activity.matchedBankName = "邮政储蓄银行";
            } else if (bankName.contains("浦东银行")) {
                owner.activity.matchedBankName = "浦东银行";
            } else if (bankName.contains("汇丰银行")) {
                owner.activity.matchedBankName = "汇丰银行";
            } else if (bankName.contains("浦发银行")) {
                owner.activity.matchedBankName = "浦发银行";
            } else if (bankName.contains("包商银行")) {
                owner.activity.matchedBankName = "包商银行";
            } else if (bankName.contains("深发银行")) {
                owner.activity.matchedBankName = "深发银行";
            } else if (bankName.contains("东亚银行")) {
                owner.activity.matchedBankName = "东亚银行";
            } else if (bankName.contains("上海银行")) {
                owner.activity.matchedBankName = "上海银行";
            } else if (bankName.contains("宁波银行")) {
                owner.activity.matchedBankName = "宁波银行";
            } else if (bankName.contains("泰隆银行")) {
                owner.activity.matchedBankName = "泰隆银行";
            }

            // Passes when a match exists and either no bank has been chosen yet or the chosen name
            // contains the matched one; for example a chosen "中国工商银行" with matched "工商银行" passes,
            // while a chosen "农业银行" shows the tip.
            if (owner.activity.matchedBankName != null && (owner.activity.selectedBankName == null || owner.activity.selectedBankName.contains(owner.activity.matchedBankName))) {
                // 银行名称匹配成功，可以输入
            } else {
                // 银行名称不匹配
                RelevanceBankCardActivity.showTip(owner.activity, "银行名称与银行卡号不一致,请重新输入");
            }

        } else {
            owner.activity.showShortToast("卡号不正确");
        }

    }

    @Override
    public final void onFailure(String message) {
        // The failure message is shown to the user as it is.
        owner.activity.showShortToast(message);
    }
}
