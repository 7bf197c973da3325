/*
 * Takes an account query reply as a String in message.obj, parses it with AccQueryExParser and
 * fills the bind form. With code "0000" it puts the user name into the name field and the
 * certificate id, masked, into the id field. Other codes show the record's message. An empty reply
 * shows the network error and closes the screen.
 */
package elririo.global.payment.ui.relevance;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.CertInfo;
import elririo.global.payment.model.PaymentRecord;
import elririo.global.payment.model.SignedRequest;
import elririo.global.payment.parse.AccQueryExParser;
import elririo.global.payment.util.DeviceUtil;

final class EpayAccountQueryHandler extends Handler {
    final RelevanceEpayAccountActivity activity;

    EpayAccountQueryHandler(RelevanceEpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // hideLoading runs first, for every reply.
        this.activity.hideLoading();
        String response = (String) message.obj;
        if (!response.equals("")) {
            PaymentRecord record = AccQueryExParser.parse(response);
            if ("0000".equals(record.getCode())) {
                CertInfo certInfo = record.getCertInfo();
                SignedRequest signedRequest = record.getSignedRequest();
                if (signedRequest != null) {
                    // Either part may be absent; each field is filled only when its part exists.
                    this.activity.userNameEt.setText(signedRequest.getUserName());
                }

                if (certInfo != null) {
                    // The full id is kept in idNo for the submit check, while the field shows only
                    // the masked form from maskCardNo.
                    this.activity.idNo = certInfo.getCertId();
                    String logText = "identifyNo----" + this.activity.idNo;
                    DeviceUtil.logSilently();
                    this.activity.identifyEt.setText(RelevanceEpayAccountActivity.maskCardNo(this.activity.idNo));
                }
            } else {
                this.activity.showShortToast(record.getMessage());
            }
        } else {
            this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
            this.activity.finish();
        }

    }
}
