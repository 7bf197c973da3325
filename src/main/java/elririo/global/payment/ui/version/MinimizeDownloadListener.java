package elririo.global.payment.ui.version;

import android.content.DialogInterface;

final class MinimizeDownloadListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppUpdater updater;

    MinimizeDownloadListener(AppUpdater appUpdater)
    {
        updater = appUpdater;
    }

    /**
     * Keeps the download running and moves its progress to a status-bar notification.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        updater.progressDialog.showNotification();
    }
}
