package elririo.global.payment.ui.version;

import android.content.DialogInterface;

final class UpdateClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppUpdater updater;

    UpdateClickListener(AppUpdater appUpdater)
    {
        updater = appUpdater;
    }

    /**
     * "Update now" on the dialogType 1 prompt; starts the download.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        updater.startDownload();
    }
}
