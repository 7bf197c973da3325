/*
 * Opens the photo-source dialog for whichever ID image view was tapped, and records on the
 * activity which image is being captured. `uploadStage` chooses where `UploadResultHandler` shows
 * the uploaded bitmap and stores its path, and `realNameFileType` labels the upload. The dialog's
 * choice is handled by `CameraIntentListener`.
 */
package elririo.global.payment.ui.desktop;

import android.app.AlertDialog;
import android.view.View;

import elririo.global.payment.R;

final class PhotoSourceClickListener implements View.OnClickListener {
	final RegisterPersonAuthActivity activity;

	PhotoSourceClickListener(RegisterPersonAuthActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder imgDialog = new AlertDialog.Builder(activity.self);
		imgDialog.setTitle("获取图片");
		String[] selectDialog = { "手机拍照", "取消" };
		// The stage fields are set just after `show()`, but the user can only pick an item after
		// this method returns, so they are in place before the camera starts.
		imgDialog.setItems(selectDialog, new CameraIntentListener(this));
		imgDialog.show();
		// A view id not listed here leaves `uploadStage` and `realNameFileType` at their previous
		// values.
		switch (v.getId()) {
		case R.id.iv_certZ:// 正面拍照
			activity.uploadStage = 1;
			activity.realNameFileType = "iczmFile";
			break;
		case R.id.iv_certB:// 反面拍照
			activity.uploadStage = 2;
			activity.realNameFileType = "icfmFile";
			break;
		case R.id.iv_certHB: // 手持身份证照
			activity.uploadStage = 3;
			activity.realNameFileType = "hczmFile";
			break;
		// The return-permit image uses stage 7, which the result handler pairs with
		// `returnCardView` and `returnNumber`.
		case R.id.iv_returncard:
			// 回乡证照上传
			activity.uploadStage = 7;
			activity.realNameFileType = "hrpFile";
			break;
		case R.id.iv_passport: // 护照证照
			activity.uploadStage = 5;
			activity.realNameFileType = "hczmFile";
			break;
		case R.id.iv_Entrycertificate:// 入境证照
			activity.uploadStage = 4;
			activity.realNameFileType = "entryPermitFile";
			break;
		// Stage 8 pairs with `taiwanComNumView` and `mobileNo` in the result handler.
		case R.id.iv_taiwancomnum:// 台胞证照
			activity.uploadStage = 8;
			activity.realNameFileType = "hrpFile";
		}
	}
}
