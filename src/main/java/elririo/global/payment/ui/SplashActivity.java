/*
 * Shows the splash screen and decides what comes next. onCreate picks a cache directory for the
 * start image: external storage when it is mounted, otherwise the app cache. It shows the image
 * cached for the URL saved in preferences, or the bundled loading image. It then asks the server
 * config page for image details through configLoader with VersionCheckCallback. With a network it
 * runs VersionCheckTask, and without one a one-second fade ends in SplashAnimationListener. Static
 * helpers let those callbacks open login, clear the cache folder and download a new image on a
 * background thread.
 */
package elririo.global.payment.ui;

import elririo.global.payment.config.AppConfig;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import elririo.global.payment.R;
import elririo.global.payment.ui.version.VersionCheckTask;
import elririo.global.payment.util.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

public class SplashActivity extends BaseActivity {
    private ImageView img;

    /**
     * onCreate sets this static flag to true when a connection is found, and this class never
     * resets it.
     */
    public static boolean hasNetwork = false;
    private final String configUrl =
        AppConfig.serverUrl + "/cms/www/apps/cashStartImg.html";
    /**
     * This class never assigns imageUrl. getImageFilePath takes the local file name from it, so it
     * must be set before any download.
     */
    String imageUrl;
    String savedImageUrl;
    Bitmap bitmap;

    public String imageDir;

    private SharedPreferences sp;
    SharedPreferences.Editor editor;

    private final String prefsName = "epay_global_pay";
    private final String imageUrlKey = "home_page_image_url_key";

    private com.b.a.a.a_2 configLoader =
        new com.b.a.a.a_2();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        img = (ImageView)findViewById(R.id.splashIv);

        String imageCacheDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
            Environment.MEDIA_MOUNTED);
        if( sdCardExist )
        {
            imageCacheDir = Environment.getExternalStorageDirectory()
                + File.separator + "gpay";
        }
        else
        {

            String cacheDirPath = this.getCacheDir().getAbsolutePath();
            imageCacheDir = cacheDirPath + File.separator + "gpay";
        }
        File cacheDir = new File(imageCacheDir);
        if( !cacheDir.exists() )
        {
            cacheDir.mkdirs();
        }
        imageDir = imageCacheDir;

        sp = getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
        editor = sp.edit();

        savedImageUrl = sp.getString(imageUrlKey, "");
        // A saved URL containing "default." is not looked up in the cache, so the loading image
        // stays.
        if( !TextUtils.isEmpty(savedImageUrl) && savedImageUrl.indexOf("default.") < 0 )
        {
            bitmap = loadCachedBitmap(savedImageUrl);
        }

        if( bitmap == null )
        {
            img.setImageResource(R.drawable.loading);
        }
        else
        {
            img.setImageBitmap(bitmap);
        }

        // 获取后台配置信息,主要查找首页背景图片地址
        configLoader.a(configUrl, new VersionCheckCallback(this));

        ConnectivityManager connMgr =
            (ConnectivityManager)this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A connection that is still being set up also counts as online.
        boolean connected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
        if( connected )
        {
            hasNetwork = true;
            new VersionCheckTask(this).execute();
        }
        else
        {
            // Without a network no version check runs, and a 1000 ms fade from 0.8 to full alpha
            // hands control to SplashAnimationListener.
            AlphaAnimation animation = new AlphaAnimation(0.8f, 1f);
            animation.setDuration(1000);
            findViewById(R.id.startView).startAnimation(animation);
            animation.setAnimationListener(new SplashAnimationListener(this));
        }

    }

    /**
     * Opens login with a slide-left transition and finishes the splash, so back does not return to
     * it.
     */
    static void startLogin(SplashActivity activity)
    {
        activity.startActivityWithAnim(LoginActivity.class);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        activity.finish();
    }

    /**
     * A null or empty URL is ignored. Otherwise the download runs on its own thread, away from the
     * UI thread.
     */
    static void startImageDownload(SplashActivity activity, String url)
    {
        if( !TextUtils.isEmpty(url) )
        {
            new SplashImageDownloadThread(activity, url).start();
        }
    }

    /**
     * This static bridge lets other classes in the package reach the private downloadBitmap.
     */
    static Bitmap fetchBitmap(SplashActivity activity, String url)
    {
        return activity.downloadBitmap(url);
    }

    // 删除图片缓存目录下的所有文件
    static void clearImageDir(SplashActivity activity)
    {
        // listFiles returns null when the directory is missing or unreadable. File.delete fails on
        // non-empty subdirectories, so those remain.
        File[] files = new File(activity.imageDir).listFiles();
        if( files != null )
        {
            for (int i = 0; i < files.length; i++)
            {
                files[i].delete();
            }
        }
    }

    /**
     * Example: imageDir /sdcard/gpay with an imageUrl ending in /img/start.png gives
     * /sdcard/gpay/start.png.
     */
    private String getImageFilePath()
    {
        String imageFilePath =
            imageDir + File.separator
                + imageUrl.substring(imageUrl.lastIndexOf("/") + 1);

        return imageFilePath;
    }

    /**
     * Saves the whole response to the file named by getImageFilePath, which comes from the
     * imageUrl field and not from the url argument. Any exception ends in
     * DeviceUtil.reportSilently and a null return.
     */
    private Bitmap downloadBitmap(String url)
    {
        Bitmap bitmap = null;

        // 文件下载功能

        try
        {

            URL urls = new URL(url);
            URLConnection conn = urls.openConnection();
            conn.connect();

            InputStream in = conn.getInputStream();

            FileOutputStream out = new FileOutputStream(getImageFilePath());
            byte[] buff = new byte[1024];
            int hasRead = 0;
            while (( hasRead = in.read(buff) ) != -1)
            {
                out.write(buff, 0, hasRead);
            }
            in.close();
            out.close();
            // Only all-lowercase or all-uppercase jpg, png, jpeg and gif endings are decoded. A
            // name such as start.Png returns null, although the file stays on disk.
            if( getImageFilePath().endsWith(".jpg")
                || getImageFilePath().endsWith(".png")
                || getImageFilePath().endsWith(".jpeg")
                || getImageFilePath().endsWith(".gif")
                || getImageFilePath().endsWith(".JPG")
                || getImageFilePath().endsWith(".PNG")
                || getImageFilePath().endsWith(".JPEG")
                || getImageFilePath().endsWith(".GIF"))
            {
                bitmap = BitmapFactory.decodeStream(new FileInputStream(
                    getImageFilePath()));
            }

        }
        catch (Exception e)
        {
            DeviceUtil.reportSilently();
        }

        return bitmap;
    }

    /**
     * Reads the file named by the last path segment of imageName from imageDir and decodes its
     * bytes.
     */
    private Bitmap loadCachedBitmap(String imageName)
    {
        Bitmap bm = null;
        try
        {

            String fileName =
                imageName.substring(imageName.lastIndexOf("/") + 1);
            String path = imageDir + "/" + fileName;
            File file = new File(path);
            byte[] imgData = null;

            if( file.exists() )
            {
                InputStream in = new FileInputStream(file);
                ByteArrayBuffer dataBuf = new ByteArrayBuffer(1024);
                byte[] buff = new byte[1024];
                int hasRead = 0;
                while (( hasRead = in.read(buff) ) != -1)
                {
                    dataBuf.append(buff, 0, hasRead);
                }
                in.close();
                imgData = dataBuf.toByteArray();
            }

            // If the file is missing, imgData is still null, so reading its length throws and the
            // empty catch returns null.
            bm = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        }
        catch (Exception ex)
        {
        }
        return bm;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back finishes the splash and consumes the key, and other keys go to the superclass.
        if( ( keyCode == KeyEvent.KEYCODE_BACK ) && ( event.getRepeatCount() == 0 ) )
        {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
