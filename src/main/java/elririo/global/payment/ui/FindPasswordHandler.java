package elririo.global.payment.ui;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.model.PaymentAccountRecord;
import elririo.global.payment.model.PaymentMerchantRecord;
import elririo.global.payment.parse.RetrievePwdParser;
import elririo.global.payment.parse.SetRetrievePwdParser;

/**
 * Runs on the handler's thread; what=1 is the password-reset result, what=2 is the
 * verification-code result.
 */
final class FindPasswordHandler extends Handler {
	final FindPasswordActivity activity;

	FindPasswordHandler(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// The loading indicator is hidden for every message, before the result is parsed.
		activity.hideLoading();
		switch (message.what) {
			case 1:
				// An empty response stands for a failed request.
				if (!activity.response.equals("")) {
					PaymentMerchantRecord record = SetRetrievePwdParser.parse(activity.response);
					if ("0000".equals(record.getCode()))
						FindPasswordActivity.showTwoButtonDialog(activity.activityRef, "找回登录密码设置成功!", "确定", "取消", new GoLoginListener(this), new CancelClickListener(this));
					else
						activity.showShortToast(record.getMessage());
				} else {
					activity.showShortToast("网络异常");
				}
				break;
			case 2:
				// Submit is enabled again for every code result, including failures.
				activity.submitButton.setEnabled(true);
				if (!activity.response.equals("")) {
					PaymentAccountRecord record = RetrievePwdParser.parseRetrievePwd(activity.response);
					if ("0000".equals(record.getCode())) {
						activity.codeTimer.start();
						activity.showShortToast("获取验证码成功");
						activity.reqRefNo = record.getReqRefNo();
					} else if ("0160".equals(record.getCode())) {
						FindPasswordActivity.showConfirmDialog(activity.activityRef, "该账号未绑定手机号码", "确定", new ConfirmFinishListener(this));
					} else {
						activity.showShortToast(record.getMessage());
					}
				} else {
					// A failed code request records "-1" as reqRefNo and closes the screen.
					activity.reqRefNo = "-1";
					activity.activityRef.finish();
					activity.showShortToast("网络异常");
				}
				break;
		}
	}
}
