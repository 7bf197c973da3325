package elririo.global.payment.ui.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.LoginActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Timer;

public final class AppUpdater
{

    private String description;
    Context context;
    String version = "";
    private int dialogType;

    DownloadProgressDialog progressDialog;

    String downloadUrl;

    String downloadDir;
    String downloadSubPath = "/download/";
    String apkPath;

    URL url = null;
    HttpURLConnection connection = null;
    InputStream inputStream = null;
    FileOutputStream outputStream = null;

    int downloadedBytes;
    int lastDownloadedBytes;
    DecimalFormat speedFormat = new DecimalFormat("0.00");

    Handler handler = new UpdateMessageHandler(this);

    public AppUpdater(Context context, String downloadUrl, String version,
            int dialogType, String description)
    {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.version = version;
        this.dialogType = dialogType;
        this.description = description;
    }

    private static boolean isNetworkAvailable(final Context context)
    {
        boolean flag = false;
        try
        {
            ConnectivityManager connectivitymanager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectivitymanager
                    .getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected())
            {
                if (networkinfo.isRoaming())
                {
                    flag = true;
                } else
                {
                    flag = true;
                }
            } else
            {
                new android.app.AlertDialog.Builder(context).setTitle("温馨提示")
                
                        .setMessage("请检查网络是否已经连接！")
                        .setPositiveButton("确定", null).create().show();
                flag = false;
            }
        } catch (Exception exception)
        {
        	DeviceUtil.reportSilently();
            flag = false;
        }
        return flag;
    }

    public final void showUpdateDialog()
    {
        if (DownloadProgressDialog.downloading)
        {
            BaseActivity.showTip((Activity)context,context.getString(R.string.please_wait_for_upgrade));
        } else
        {
            switch (dialogType)
            {
            case 1:
                if(context instanceof VersionInfoActivity){
                    ((VersionInfoActivity)context).findViewById(R.id.check_update_red_spot).setVisibility(View.GONE);
                }
                android.app.AlertDialog.Builder dialog1 = new android.app.AlertDialog.Builder(
                        context);
                dialog1.setIcon(Color.parseColor("#00000000"));
                if(TextUtils.isEmpty(version)){
                    version = "";
                }
                dialog1.setTitle("发现新版本 " + version);

                if(!description.equals("")){
                    dialog1.setMessage(description);
                }

                dialog1.setPositiveButton("立即更新", new UpdateClickListener(this));

                dialog1.setNegativeButton("稍后再说", new LoginRedirectListener(this));

                dialog1.create().show();
                break;
            case 2:
            {
                android.app.AlertDialog.Builder builder2 =  new android.app.AlertDialog.Builder(
                        context).setTitle(
                        ((Activity)context).getString(R.string.please_upgrade_to_latest_version)).setPositiveButton(
                        ((Activity)context).getString(R.string.confirm),
                        new ConfirmUpdateListener(this));

                if(!description.equals("")){
                    builder2.setMessage(description);
                }

                builder2.setCancelable(true);
                builder2.create();
                builder2.show();
            }
                break;
            default:
                break;
            }
        }
    }

    protected final void gotoLogin()
    {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        ((Activity)context).finish();
    }

    public final void startDownload()
    {
        boolean flag = false;
        if (!isNetworkAvailable(context))
        {
            flag = false;
        } else
        {
            String state = Environment.getExternalStorageState();
            if (!state.equals(android.os.Environment.MEDIA_MOUNTED))
            {
                BaseActivity.showTip((Activity)context, "下载需要SD卡支持，请插入SD卡，再尝试下载！");
            } else
            {
                flag = true;
            }
            if (flag)
            {
                   
                progressDialog = new DownloadProgressDialog(context);
                progressDialog.setTitle("正在下载...  ..");
                progressDialog.setButton("最小化", new MinimizeDownloadListener(this));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                downloadedBytes = 0;
                lastDownloadedBytes = 0;
                Timer timer = new Timer();
                timer.schedule(new SpeedUpdateTask(this), 0L, 1000L);
                new DownloadThread(this, timer).start();
            }
        }
    }

    public final void showDownloadError()
    {
        try
        {
            android.app.AlertDialog.Builder alertdialog = new android.app.AlertDialog.Builder(
                    context).setTitle("下载失败").setPositiveButton("是",
                    new RetryDownloadListener(this)).setNegativeButton("否",
                    null).setMessage("更新下载失败，是否重新下载？");
            AlertDialog dialog = alertdialog.create();
            dialog.show();
        } catch (Exception exception)
        {
        	Toast.makeText(context, "示例钱包下载失败，请重新下载！", Toast.LENGTH_LONG).show();
        	DeviceUtil.reportSilently();
        }
    }
}
