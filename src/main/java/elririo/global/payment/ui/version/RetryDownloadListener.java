package elririo.global.payment.ui.version;

import android.content.DialogInterface;

final class RetryDownloadListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppUpdater updater;

    RetryDownloadListener(AppUpdater appUpdater)
    {
        updater = appUpdater;
    }

    /**
     * "Yes" on the failure dialog; starts a fresh download, repeating the network and storage
     * checks.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        updater.startDownload();
    }
}
