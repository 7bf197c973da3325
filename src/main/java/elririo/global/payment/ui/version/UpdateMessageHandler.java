package elririo.global.payment.ui.version;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.DeviceUtil;

import java.io.File;

final class UpdateMessageHandler extends Handler
{
    final AppUpdater updater;

    UpdateMessageHandler(AppUpdater appUpdater)
    {
        updater = appUpdater;
    }

    /**
     * what 0 shows the retry dialog, 1 opens the installer for the downloaded file, and 2 shows a
     * storage tip. Other codes are ignored.
     */
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        default:
            return;

        case 0:
            updater.showDownloadError();
            return;

        case 1:
        {
            // Hand the downloaded APK to the system installer
            File file1 = new File(updater.apkPath);
            Intent intent1 = new Intent();
            intent1.addFlags(0x10000000);
            intent1.setAction("android.intent.action.VIEW");
            String s = "application/vnd.android.package-archive";
            // The package-archive MIME type lets the system installer take the file URI.
            intent1.setDataAndType(Uri.fromFile(file1), s);
            updater.context.startActivity(intent1);
            return;
        }

        case 2:
        	// If context is not an Activity the cast throws, and the toast is shown instead.
        	try {
        		
        		BaseActivity.showTip((Activity)updater.context, "下载失败,请检查手机内存或者SD卡空间是否不足！");
			} catch (Exception e) {
				Toast.makeText(updater.context, "下载失败,请检查手机内存或者SD卡空间是否不足", Toast.LENGTH_LONG).show();
				DeviceUtil.reportSilently();
			}
            return;
        }
    }
}
