package elririo.global.payment.ui.version;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;

/**
 * Applies progress on the thread that created the dialog. what 0 is size and what 1 is speed. Both
 * update the dialog views until showNotification runs; after that only what 1 updates the
 * notification.
 */
final class ProgressHandler extends Handler
{
    final DownloadProgressDialog dialog;
    ProgressHandler(DownloadProgressDialog downloadprogressdialog)
    {
        super();
        dialog = downloadprogressdialog;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Fraction from 0 to 1; totalSize stays 0 until setTotalSize runs.
        double d = dialog.downloadedSize / dialog.totalSize;
        switch(message.what)
        {
        default:
            return;

        case 0:
            // Redraws only when the whole percent changes, rather than after every 1 KB chunk.
            if(dialog.notification == null && dialog.lastPercent != (int)(d * 100D))
            {
                dialog.progressBar.setProgress((int)(d * 100D));
                dialog.percentView.setText(DownloadProgressDialog.PERCENT_FORMAT.format(d));
                StringBuilder stringbuilder = (new StringBuilder(String.valueOf(DownloadProgressDialog.SIZE_FORMAT.format(dialog.downloadedSize)))).append("/").append(DownloadProgressDialog.SIZE_FORMAT.format(dialog.totalSize));
                String s;
                if(dialog.unit == 1024)
                {
                    s = "K";
                } else
                {
                    s = "M";
                }
                dialog.progressNumberView.setText(stringbuilder.append(s).toString());
                dialog.lastPercent = (int)(d * 100D);
                return;
            }
            break;

        case 1:
            if(dialog.notification == null)
            {
                dialog.speedView.setText((new StringBuilder(String.valueOf(dialog.speed))).append("K/s").toString());
                return;
            }
            // In notification mode, progress reaches the notification only on the once-a-second
            // speed tick.
            dialog.notification.contentView.setProgressBar(R.id.notification_progressBar, 100, (int)(d * 100D), false);
            // A 0% value is not written to the percent text.
            if((int)(d * 100D) != 0)
            {
                dialog.notification.contentView.setTextViewText(R.id.notification_percent, DownloadProgressDialog.PERCENT_FORMAT.format(d));
            }
            dialog.notification.contentView.setTextViewText(R.id.notification_number, (new StringBuilder(String.valueOf(DownloadProgressDialog.SIZE_FORMAT.format(dialog.downloadedSize)))).append("/").append(DownloadProgressDialog.SIZE_FORMAT.format(dialog.totalSize)).append(dialog.unit == 1024 ? "K" : "M").toString());
            dialog.notification.contentView.setTextViewText(R.id.notification_speed, (new StringBuilder(String.valueOf(dialog.speed))).append("K/s").toString());
            dialog.refreshNotification();
            return;

        }
    }
}
