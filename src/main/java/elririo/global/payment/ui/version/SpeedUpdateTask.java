package elririo.global.payment.ui.version;

import java.util.TimerTask;

final class SpeedUpdateTask
    extends TimerTask
{
    final AppUpdater updater;

    SpeedUpdateTask(AppUpdater appUpdater)
    {
        updater = appUpdater;
    }

    /**
     * Bytes gained since the last tick, in KB, which is KB/s at a one-second period. Example:
     * 204800 bytes gives "200.00".
     */
    public final void run()
    {
        updater.progressDialog.setSpeed(updater.speedFormat.format(((double) (updater.downloadedBytes - updater.lastDownloadedBytes) / 1024D)));
        updater.lastDownloadedBytes = updater.downloadedBytes;
    }
}
