package elririo.global.payment.ui;

import android.text.TextUtils;

import com.net.http.client.RequestCallback;

import elririo.global.payment.util.DeviceUtil;

import org.json.JSONObject;

/**
 * Handles the response to the splash-ad request.
 */
final class VersionCheckCallback extends RequestCallback {

    /**
     * Parses the reply as JSON. A missing "url" key gives an empty string from optString, so
     * nothing is stored or reloaded.
     */
    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            activity.imageUrl = jsonObject.optString("url");
            // The image is stored and reloaded only when the returned URL is non-empty and either
            // differs from the saved one or no bitmap is loaded yet.
            if (!TextUtils.isEmpty(activity.imageUrl) && (!activity.imageUrl.equals(activity.savedImageUrl) || activity.bitmap == null)) {
                // commit() writes synchronously, so the new URL is saved before the old images are
                // cleared and the download starts.
                activity.editor.putString("home_page_image_url_key", activity.imageUrl);
                activity.editor.commit();
                SplashActivity.clearImageDir(activity);
                // A URL containing "default." is stored and loaded but not downloaded.
                if (activity.imageUrl.indexOf("default.") < 0) {
                    SplashActivity.startImageDownload(activity, activity.imageUrl);
                }
            }
        } catch (Exception exception1) {
            // A reply that is not valid JSON ends here before imageUrl changes.
            String s3 = "解析首页广告json出错-->" + exception1.getMessage();
            DeviceUtil.logSilently();
        }
    }

    @Override
    public final void onFailure(int i, String s) {

        String s2 = "下载首页广告图片失败-->" + i + "=" + s;
        DeviceUtil.logSilently();
    }


    final SplashActivity activity;

    VersionCheckCallback(SplashActivity splashactivity) {
        activity = splashactivity;
    }
}
