/*
 * Shows the balance query result. When arg1 is 1, the cached AppConfig2.balance is written in
 * orange into the remark text. Any other value shows a failure toast and finishes the shared
 * activity instance.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import elririo.global.payment.config.AppConfig2;

final class BalanceQueryHandler2 extends Handler{

	final YctPayVerifyActivity activity;

	BalanceQueryHandler2(YctPayVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.arg1 == 1) {
			activity.remarkText.setText(Html.fromHtml("<font color=#ea5604>"
					+ AppConfig2.balance + "</font>元"));
		} else {
			activity.showShortToast("查询余额失败");
			YctPayVerifyActivity.instance.finish();
		}
	}
}
