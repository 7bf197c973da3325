package elririo.global.payment.util;

import android.app.Dialog;

import com.tools.widget.dialog.LoadingDialog;

import elririo.global.payment.ui.BaseActivity;

/**
 * The dialog state the screens share through BaseActivity.
 */
public final class AppState {

	private AppState() {
	}

	/**
	 * Closes and forgets the dialogs a screen leaves behind before it hands over to the next one:
	 * every loading dialog and the last alert.
	 */
	public static void reset() {
		// A failed dismiss is swallowed so the remaining dialogs are still closed.
		for (Object dialog : BaseActivity.dialogList) {
			try {
				((Dialog) dialog).dismiss();
			} catch (Exception e) {
				DeviceUtil.reportSilently();
			}
		}
		BaseActivity.dialogList.clear();
		// This is the LoadingDialog from com.tools, not the one in this package.
		LoadingDialog.instance = null;
		BaseActivity.showDialog(BaseActivity.currentActivity);
	}
}
