package elririo.global.payment.ui.version;

import android.os.Environment;
import android.os.StatFs;

import elririo.global.payment.util.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

/**
 * Downloads the APK to external storage off the main thread and reports through updater.handler: 0
 * for failure, 1 for done. It always stops the timer, closes the dialog and notification, and
 * releases the connection and streams.
 */
final class DownloadThread
    extends Thread
{
    private final Timer timer;
    final AppUpdater updater;

    DownloadThread(AppUpdater appUpdater, Timer timer1)
    {
        updater = appUpdater;
        timer = timer1;
    }

    public final void run()
    {
        try
        {
            updater.downloadDir = (new StringBuilder(String.valueOf(android.os.Environment.getExternalStorageDirectory().getPath()))).append(updater.downloadSubPath).toString();
            if(updater.downloadUrl.lastIndexOf("/") != -1)
            {
                // apkPath is set only when the URL contains a slash. Example: version 2.1 gives
                // "<storage>/download/CTCloud_V2.1.apk".
                updater.apkPath = (new StringBuilder(String.valueOf(updater.downloadDir))).append("CTCloud_V").append(updater.version).append(".apk").toString();
            }
            String log = (new StringBuilder("dir:")).append(updater.downloadDir).toString();
            DeviceUtil.logSilently();
            log = (new StringBuilder("保存路径:")).append(updater.apkPath).toString();
            DeviceUtil.logSilently();
            log = (new StringBuilder("下载路径:")).append(updater.downloadUrl).toString();
            DeviceUtil.logSilently();
            File file = new File(updater.downloadDir);
            if(!file.exists())
            {
                file.mkdirs();
            }
            File file1 = new File(updater.apkPath);
            // A file left by an earlier attempt is removed so the new download starts empty.
            if(file1.exists())
            {
                file1.delete();
            }
            updater.url = new URL(updater.downloadUrl);
            updater.connection = (HttpURLConnection)updater.url.openConnection();
            // Connect and read each have a 5000 ms limit. A stall beyond that throws, which is
            // reported as failure.
            updater.connection.setConnectTimeout(5000);
            updater.connection.setReadTimeout(5000);
            updater.connection.setDoInput(true);
            int filesize = updater.connection.getContentLength();
            log = (new StringBuilder("更新文件大小:")).append(filesize).toString();
            DeviceUtil.logSilently();
            // An unknown (-1) or zero content length is reported as failure, because progress is
            // measured against this total.
            if(filesize <= 0)
            {
                updater.handler.sendEmptyMessage(0);
                return;
            }
            String filesize2 = Environment.getExternalStorageDirectory().toString();
            StatFs filesize3 = new StatFs(filesize2);
            long availableSize = filesize3.getAvailableBlocks() * filesize3.getBlockSize();
            log = (new StringBuilder("avaliable=")).append(availableSize).append(" filesize=").append(filesize).toString();
            DeviceUtil.logSilently();
            // Must come before the first setDownloadedSize, which divides by the unit chosen here.
            updater.progressDialog.setTotalSize(filesize);
            File file2 = new File(updater.apkPath);
            updater.outputStream = new FileOutputStream(file2);
            byte[] buffer = new byte[1024];
            updater.inputStream = updater.connection.getInputStream();
            do
            {
                int i = updater.inputStream.read(buffer);
                // read returns -1 at end of stream.
                if(i <= 0)
                    break;
                updater.outputStream.write(buffer, 0, i);
                updater.downloadedBytes = updater.downloadedBytes + i;
                updater.progressDialog.setDownloadedSize(updater.downloadedBytes);
            } while(true);
            log = (new StringBuilder("本地文件大小:")).append(file2.length()).toString();
            DeviceUtil.logSilently();
            if(file2.length() <= 0L)
            {
                updater.handler.sendEmptyMessage(0);
            }
            updater.handler.sendEmptyMessage(1);
        }
        catch(Exception exception)
        {
            updater.handler.sendEmptyMessage(0);
            DeviceUtil.reportSilently();
        }
        finally
        {
            // Runs on every exit, including the early return for a bad length.
            timer.cancel();
            updater.progressDialog.dismiss();
            updater.progressDialog.cancelNotification();
            if(updater.connection != null)
            {
                updater.connection.disconnect();
            }
            try
            {
                if(updater.inputStream != null)
                {
                    updater.inputStream.close();
                }
            }
            catch(IOException ioexception)
            {
            	DeviceUtil.reportSilently();
            }
            try
            {
                if(updater.outputStream != null)
                {
                    updater.outputStream.close();
                }
            }
            catch(IOException ioexception1)
            {
            	DeviceUtil.reportSilently();
            }
        }
    }
}
