/*
 * Receives the account query result as a String in msg.obj, hides loading and fills
 * RelevanceAccountActivity from it. An empty string shows a network-error toast and closes the
 * screen. Any other string is parsed by AccQueryExParser. Code "0000" fills the user name, phone
 * and masked ID fields, and each part is skipped when its object is null; any other code shows the
 * record's message in a toast.
 */
package elririo.global.payment.ui.relevance;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.CertInfo;
import elririo.global.payment.model.PaymentRecord;
import elririo.global.payment.model.SignedRequest;
import elririo.global.payment.parse.AccQueryExParser;
import elririo.global.payment.util.CardTextUtil;

final class ResultHandler extends Handler {
    final RelevanceAccountActivity activity;

    ResultHandler(RelevanceAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.hideLoading();
        // msg.obj must be a non-null String, because equals is called on it directly.
        String result = (String) msg.obj;
        if (!result.equals("")) {

            PaymentRecord record = AccQueryExParser.parse(result);

            if ("0000".equals(record.getCode())) {
                CertInfo certInfo = record.getCertInfo();
                SignedRequest signedRequest = record.getSignedRequest();
                if (signedRequest != null) {
                    activity.userNameEdit.setText(signedRequest.getUserName());
                }
                if (certInfo != null) {
                    // mobileNo and idNo keep the unmasked values; only the text shown in idEdit
                    // goes through maskCardNumber.
                    activity.mobileNo = certInfo.getMobileNo();
                    activity.phoneEdit.setText(activity.mobileNo);
                    activity.idNo = certInfo.getCertId();
                    activity.idEdit.setText(CardTextUtil.maskCardNumber(activity.idNo));
                }
            } else {
                activity.showShortToast(record.getMessage());
            }
        } else {
            activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
            activity.finish();
        }
    }
}
