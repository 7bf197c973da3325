package elririo.global.payment.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentContactRecord;
import elririo.global.payment.parse.SetEasyPayInfoParser;
import elririo.global.payment.util.DeviceUtil;

/**
 * Handles the reply to the easy-pay info request after signing. On "0000" it opens the card
 * verification screen, otherwise the fail screen.
 */
final class EasyPayInfoCallback extends Handler {
	final GatheringSignatureActivity activity;

	EasyPayInfoCallback(final GatheringSignatureActivity arg) {
		super();
		this.activity = arg;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// msg.obj must be a non-null String. An empty one is treated as a network failure.
		activity.ok.setEnabled(true);
		// The button and the loading view are both reset before the reply is read, so every branch
		// below leaves the screen idle.
		activity.hideLoading();
		final String data = (String) msg.obj;
		if (!data.equals("")) {
			final PaymentContactRecord parser = SetEasyPayInfoParser
					.parse(data);
			if ("0000".equals(parser.getRespCode())) { // 刷卡验证
				GatheringSignatureActivity.prepareSignData(activity, true);
				final Intent intent = new Intent();
				intent.setClass(activity.self,
						GatheringVerifyComActivity.class);
				final Bundle bundle = new Bundle();
				// The bundle carries this activity's fields, not values from the reply. The
				// reply's code only picks the branch.
				bundle.putString("RespCode", activity.respCode);
				bundle.putString("TradeDate", activity.tradeDate);
				bundle.putString("TranAccount", activity.tranAccount);
				bundle.putInt("PosType", activity.posType);
				bundle.putString("CardNo", activity.cardNo);
				bundle.putString("Amount", activity.amount);
				bundle.putString("OrderNo", activity.waterNo);
				bundle.putString("TranCode", activity.tranCode);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.self.finish();
				// The transition is applied after finish, with the out and in animations swapped
				// relative to the other screens.
				activity.overridePendingTransition(R.anim.alpha_out,R.anim.alpha_in);
			} else {
				DeviceUtil.logSilently();
				final Intent intent = new Intent();
				intent.setClass(activity.self, GatheringFailActivity.class);
				final Bundle bundle = new Bundle();
				bundle.putString("Title", "签名结果");
				bundle.putString("Remark", "签名失败");
				// Unlike the confirm flow, the fail screen here gets no PosType.
				bundle.putString("Description", parser.getRespMsg());
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.alpha_out,R.anim.alpha_in);
			}
		} else {
			// An empty reply reaches the same fail screen, with the generic network text as its
			// description.
			DeviceUtil.logSilently();
			final Intent intent = new Intent();
			intent.setClass(activity.self, GatheringFailActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putString("Title", "签名结果");
			bundle.putString("Remark", "签名失败");
			bundle.putString("Description", activity
					.getResources().getString(R.string.net_abnormal));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.alpha_out,R.anim.alpha_in);
		}
	}
}
