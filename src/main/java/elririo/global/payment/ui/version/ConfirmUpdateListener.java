package elririo.global.payment.ui.version;

import android.content.DialogInterface;

/**
 * Confirm button of the dialogType 2 prompt; starts the download.
 */
final class ConfirmUpdateListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppUpdater updater;

    ConfirmUpdateListener(AppUpdater appUpdater)
    {
        updater = appUpdater;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        updater.startDownload();
    }
}
