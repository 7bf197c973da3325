package elririo.global.payment.ui.quickpay;

import android.view.View;

import elririo.global.payment.R;

final class SignatureClickListener implements View.OnClickListener {
	final GatheringSignatureActivity activity;

	SignatureClickListener(GatheringSignatureActivity arg) {
		this.activity = arg;
	}

	@Override
	public final void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_easyCancle:
			activity.signatureView.clear();
			break;
		case R.id.btn_easyOk:
			if (activity.signatureView.hasSignature()) {
				// The OK button is disabled to block a double upload. EasyPayInfoCallback
				// re-enables it on every reply.
				activity.ok.setEnabled(false);
				// The submitted flag is cleared before upload and set true only on a 0000 reply.
				GatheringSignatureActivity.prepareSignData(activity, false);
				GatheringSignatureActivity.submitSignature(activity);
			} else {
				activity.showShortToast("请持卡人签名");
			}
			break;
		}
	}
}
