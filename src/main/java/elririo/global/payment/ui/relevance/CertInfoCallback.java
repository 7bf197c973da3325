/*
 * Handles the certificate lookup for RelevanceBarCardActivity and then opens a new account with
 * the result. It turns the cert_type code into cardTypeNum plus a Chinese certificate name, lets a
 * non-empty hx_tb_no override both by its first letter and stores it as userName, and finally
 * passes the three fields to openNewAccount. onResponse hides the loading indicator, and onFailure
 * shows the message as a toast.
 */
package elririo.global.payment.ui.relevance;

import android.text.TextUtils;

import java.util.HashMap;

import app.network.listener.ResponseListener;

final class CertInfoCallback extends ResponseListener {
    final RelevanceBarCardActivity activity;

    CertInfoCallback(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String message) {
        super.onResponse(message);
        activity.hideLoading();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(HashMap map) {
        if (map != null) {
            String cardTypeTxt = (String) map.get("cert_type");
            if (!TextUtils.isEmpty(cardTypeTxt)) {
                activity.cardTypeNum = cardTypeTxt;
                // A code outside this list, such as "07", is still stored in cardTypeNum, but
                // certType keeps its previous value.
                if (cardTypeTxt.equals("00")) {
                    activity.certType = "身份证";
                } else if (cardTypeTxt.equals("01")) {
                    activity.certType = "军官证";
                } else if (cardTypeTxt.equals("02")) {
                    activity.certType = "护照";
                } else if (cardTypeTxt.equals("03")) {
                    activity.certType = "入境证";
                } else if (cardTypeTxt.equals("04")) {
                    activity.certType = "临时身份证";
                } else if (cardTypeTxt.equals("05")) {
                    activity.certType = "营业执照";
                } else if (cardTypeTxt.equals("06")) {
                    activity.certType = "组织机构代码证";
                } else if (cardTypeTxt.equals("08")) {
                    activity.certType = "回乡证";
                } else if (cardTypeTxt.equals("09")) {
                    activity.certType = "台胞证";
                } else if (cardTypeTxt.equals("10")) {
                    activity.certType = "驾驶证";
                } else if (cardTypeTxt.equals("99")) {
                    activity.certType = "其他";
                }
            }
            String userNameTxt = (String) map.get("hx_tb_no");
            if (!TextUtils.isEmpty(userNameTxt)) {
                // For example a value starting with 'H' or 'M' gives "08" 回乡证, and any other first
                // character gives "09" 台胞证.
                char first = userNameTxt.charAt(0);
                if ('H' == first || 'M' == first) {
                    activity.cardTypeNum = "08";
                    activity.certType = "回乡证";
                } else {
                    activity.cardTypeNum = "09";
                    activity.certType = "台胞证";
                }
                activity.userName = userNameTxt;
            }
            // Runs for any non-null map, even when both keys are missing, in which case the values
            // the activity already held are passed on.
            activity.openNewAccount(activity.cardTypeNum, activity.certType, activity.userName);
        }
    }

    @Override
    public final void onFailure(String message) {
        super.onFailure(message);

        activity.showShortToast(message);
    }
}
