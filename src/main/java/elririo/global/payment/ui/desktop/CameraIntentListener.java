/*
 * Lets the user take an ID photo with the camera app after choosing the first item of the
 * photo-source dialog. The output path is decided here and stored on the activity before the
 * camera starts, so the later upload and the result handler can find the file.
 */
package elririo.global.payment.ui.desktop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

final class CameraIntentListener implements
		android.content.DialogInterface.OnClickListener {
	final PhotoSourceClickListener owner;

	CameraIntentListener(PhotoSourceClickListener parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// `which` is the index into the dialog's item array: 0 is "手机拍照" and 1 is "取消".
		switch (which) {
		case 0:
			try {

				Intent i = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				// The file name is the current epoch milliseconds, e.g. `<external
				// storage>/1700000000000.jpg`. A new name is made on each launch, and the path is
				// stored before `startActivityForResult` so it is set by the time the result
				// arrives.
				owner.activity.imagePath = android.os.Environment.getExternalStorageDirectory() + "/"
						+ System.currentTimeMillis() + ".jpg";
				i.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(
								owner.activity.imagePath)));
				// Request code 2 identifies this camera result to the activity.
				owner.activity.startActivityForResult(i, 2);
			} catch (Exception e) {
				Toast.makeText(
						owner.activity.self,
						"相册没有图片", Toast.LENGTH_LONG)
						.show();
			}
			break;

		case 1:
			dialog.dismiss();
			break;
		}
	}
}
