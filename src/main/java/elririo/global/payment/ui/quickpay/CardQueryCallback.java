/*
 * Receives the card-query response and hides loading in onResponse. On result "0000" it uses
 * BankCardType to decide whether real-name status must be checked before a PosPollThread starts.
 * Any other result, or a failure, only shows a toast.
 */
package elririo.global.payment.ui.quickpay;

import java.util.HashMap;

import app.network.listener.ResponseListener;

final class CardQueryCallback extends ResponseListener {
	final GatheringPosActivity activity;

	CardQueryCallback(GatheringPosActivity arg) {
		super();
		this.activity = arg;
	}

	private void verifyCardAndStart(boolean flag) { // 根据账户类型判断
		if (flag) {
			// Only status "13" or "11" lets a type "02" card continue. For example, status "12"
			// shows the toast, finishes the activity, and starts no poll thread.
			if (activity.userInfo.getRealNameStatus().equals("13")
					|| activity.userInfo.getRealNameStatus().equals("11")) {
				new PosPollThread(activity, (byte) 0).start();
			} else {
				activity.showToast("未完成实名认证，不支持刷信用卡。", 1);
				activity.self.finish();
			}
		} else {
			new PosPollThread(activity, (byte) 0).start();
		}
	}

	@Override
	public final void onResponse(String arg0) {
		super.onResponse(arg0);
		activity.hideLoading();
	}

	@Override
	public final void onSuccess(HashMap arg0) {
		if ("0000".equals(arg0.get("Result"))) { // 查询卡信息成功
			if ("02".equals((String) arg0.get("BankCardType"))) {
				verifyCardAndStart(true);
			} else {
				verifyCardAndStart(false);
			}
			return;
		}
		activity.showShortToast("查询卡信息失败");
	}

	@Override
	public final void onFailure(String arg0) {
		activity.showShortToast("查询卡信息失败");
	}
}
