package elririo.global.payment.ui.version;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.SplashActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Progress dialog for the APK download. Once minimized or left with Back, it mirrors progress into
 * a status-bar notification. Sizes are stored in the unit chosen by setTotalSize.
 */
public final class DownloadProgressDialog extends AlertDialog
{

    private Context context;
    static final NumberFormat PERCENT_FORMAT = NumberFormat.getPercentInstance();
    static final DecimalFormat SIZE_FORMAT = new DecimalFormat("###.##");
    Notification notification;
    private NotificationManager notificationManager;
    private int notificationId;
    ProgressBar progressBar;
    TextView progressNumberView;
    double downloadedSize;
    double totalSize;
    /**
     * Static so a new AppUpdater can see a running download. It is set when the notification
     * appears and cleared when the notification is cancelled.
     */
    public static boolean downloading = false;
    int unit;
    TextView percentView;
    TextView speedView;
    String speed;
    int lastPercent;
    Handler handler;
    
    public DownloadProgressDialog(Context context)
    {
        super(context);
        notificationId = 1;
        unit = 1024;
        lastPercent = 0;
        handler = new ProgressHandler(this);
        this.context = context;
    }

    /**
     * After this runs, notification is non-null, so ProgressHandler stops updating the dialog
     * views and updates the notification instead.
     */
    public final void showNotification()
    {
        downloading = true;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification(android.R.drawable.stat_sys_download_done, "示例钱包-正在下载", System.currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_update);
        notification.contentView.setProgressBar(R.id.notification_progressBar, 100, 0, false);
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent pendingintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingintent;
        refreshNotification();
    }

    /**
     * Chooses KB or MB from the byte count; above 1048576 bytes the unit is MB. Example: 3145728
     * bytes gives totalSize 3.0 with unit 0x100000.
     */
    public final void setTotalSize(double d)
    {
        if(d > 1048576D)
        {
            unit = 0x100000;
        } else
        {
            unit = 1024;
        }
        totalSize = d / (double)unit;
    }

    public final void setSpeed(String s)
    {
        speed = s;
        handler.sendEmptyMessage(1);
    }

    public final void refreshNotification()
    {
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Must follow setTotalSize, since it divides by the unit chosen there. The view update is
     * posted to the handler.
     */
    public final void setDownloadedSize(double d)
    {
        downloadedSize = d / (double)unit;
        handler.sendEmptyMessage(0);
    }

    /**
     * Acts only if showNotification has run.
     */
    public final void cancelNotification()
    {
        if(notification != null)
        {
            downloading = false;
            notificationManager.cancel(notificationId);
        }
    }

    protected final void onCreate(Bundle bundle)
    {
        View view = LayoutInflater.from(getContext())
        .inflate(R.layout.my_progressdialog, null);
        // The custom view is set before super.onCreate so that AlertDialog installs it.
        setView(view);
        super.onCreate(bundle);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        
        progressNumberView = (TextView)view.findViewById(R.id.progress_number);
        percentView = (TextView)view.findViewById(R.id.progress_percent);
        speedView = (TextView)view.findViewById(R.id.progress_speed);
    }

    /**
     * A first, non-repeated Back press moves progress to the notification before the default
     * handling closes the dialog.
     */
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(i != KeyEvent.KEYCODE_BACK || keyevent.getRepeatCount() != 0)
        {
            return super.onKeyDown(i, keyevent);
        } else
        {
            showNotification();
            return super.onKeyDown(i, keyevent);
        }
    }



}
