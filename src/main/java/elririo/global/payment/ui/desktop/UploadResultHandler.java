/*
 * Handles UI-thread messages for the real-name screen. Messages 1 and 2 start an upload worker
 * thread. Message 3 handles an upload reply by showing the uploaded bitmap and recording the image
 * path for the current `uploadStage`. Message 4 handles the submit reply and moves on to the
 * result screen or the apply-card flow. Both reply cases read `activity.requestResult` after the
 * worker's call.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.model.PaymentDetailRecord;
import elririo.global.payment.model.PaymentTextRecord;
import elririo.global.payment.parse.RealNameRegParser;
import elririo.global.payment.parse.RealNameUploadParser;
import elririo.global.payment.ui.RegisteAuthResult;
import elririo.global.payment.ui.user.UserAccountActivity;

final class UploadResultHandler extends Handler {
	final RegisterPersonAuthActivity activity;

	private UploadResultHandler(final RegisterPersonAuthActivity parent) {
		super();
		activity = parent;
	}

	UploadResultHandler(final RegisterPersonAuthActivity parent, byte b) {
		this(parent);
	}

	@Override
	public void handleMessage(Message aMesg) {
		switch (aMesg.what) {
		// Cases 1 and 2 start threads with identical work; each finishes by posting 3 back.
		case 1: {
			// 方式一睿智上传

			new ImageUploadAltThread(this).start();
		}
			break;
		case 2: {
			// 方式二睿智上传

			new ImageUploadThread(this).start();
		}
			break;

		case 3: {
			activity.hideLoading();// 停止加载

			// An empty reply is treated as a network failure and nothing is parsed.
			if ("".equals(activity.requestResult)) {
				activity.showShortToast("网络异常,请重试！");
			} else {
				PaymentDetailRecord record = RealNameUploadParser.parseRealNameUpload(activity.requestResult);

				// "0000" is the success code checked by both reply cases.
				if ("0000".equals(record.getResultCode())) {
					activity.showShortToast("图片上传成功！");

					if (activity.photoBitmap != null) {
						// 将Bitmap压缩后赋给activity.photoBitmap

						activity.photoBitmap = RegisterPersonAuthActivity.compressBitmap(activity.photoBitmap);

						// 显示并缓存上传图片

						if (activity.uploadStage == 1) {
							activity.frontCertView.setImageBitmap(activity.photoBitmap);
							activity.chineseName = activity.imagePath;
						} else if (activity.uploadStage == 2) {
							activity.backCertView.setImageBitmap(activity.photoBitmap);
							activity.certCode = activity.imagePath;
						} else if (activity.uploadStage == 3) {
							activity.handCertView.setImageBitmap(activity.photoBitmap);
							activity.certTypeName = activity.imagePath;
						} else if (activity.uploadStage == 4) {
							activity.entryCertView.setImageBitmap(activity.photoBitmap);
							activity.sexLabel = activity.imagePath;
						} else if (activity.uploadStage == 5) {
							activity.passportView.setImageBitmap(activity.photoBitmap);
							activity.email = activity.imagePath;
						} else if (activity.uploadStage == 6) {
							activity.spareImageView.setImageBitmap(activity.photoBitmap);
							activity.nationality = activity.imagePath;
						} else if (activity.uploadStage == 7) {
							activity.returnCardView.setImageBitmap(activity.photoBitmap);
							activity.returnNumber = activity.imagePath;
						} else if (activity.uploadStage == 8) {
							activity.taiwanComNumView.setImageBitmap(activity.photoBitmap);
							activity.mobileNo = activity.imagePath;
						}

						// The bitmap is cleared after it is used, so it is not shown again for a
						// later upload.
						activity.photoBitmap = null;
					}
				} else {
					activity.showShortToast(record.getResultMsg());
				}
			}
		}
			break;
		case 4: {
			activity.hideLoading();// 停止加载

			if ("".equals(activity.requestResult)) {
				activity.showShortToast("网络异常,请重试！");
			} else {
				PaymentTextRecord record = RealNameRegParser.parseRealNameReg(activity.requestResult);

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				if ("0000".equals(record.getResultCode())) {
					// When `isApplyCardFlag` is set, a successful reply leaves the bundle empty,
					// because that path opens the apply-card screen instead of the result screen.
					if (!activity.isApplyCardFlag) {
						UserAccountActivity.saveQueryFlag(activity.self, "");// 缓存的账户信息进行重置

						bundle.putString("result", "实名认证申请提交成功。");
						bundle.putString("remsg", "资料提交成功，我们会在2天内审核，通过后提升您的账户等级，谢谢您的支持！");
						bundle.putString("logo", "认证成功");
						bundle.putString("flag", "success");
					}

					// The status is set to "03" on every success, whether or not the
					// card-application flag is set.
					activity.userInfo.setRealNameStatus("03");
				} else {
					bundle.putString("result", "实名认证申请提交失败。");
					bundle.putString("remsg", record.getResultMsg());
					bundle.putString("flag", "failed");
					bundle.putString("logo", "认证失败");
				}

				intent.putExtra("msg", bundle);
				// Success together with `isApplyCardFlag` continues to the card application. Every
				// other outcome, including failure, opens `RegisteAuthResult` with the bundle
				// under "msg".
				if (activity.isApplyCardFlag && "0000".equals(record.getResultCode())){
					activity.startApplyCardActivity();
				}else{
					intent.setClass(activity.self, RegisteAuthResult.class);
					activity.startActivity(intent);
				}
			}
		}
		}
	}
}
