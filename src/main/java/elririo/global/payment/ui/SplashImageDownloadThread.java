package elririo.global.payment.ui;

import elririo.global.payment.util.DeviceUtil;

/**
 * Downloads the splash image off the main thread. Any failure is only logged, so the thread never
 * throws.
 */
final class SplashImageDownloadThread extends Thread {

    public final void run() {
        try {
            // Holds the activity until fetchBitmap returns, keeping it reachable for the whole
            // download.
            SplashActivity.fetchBitmap(activity, url);
        } catch (Exception exception) {
            String s = exception.getMessage();
            DeviceUtil.logSilently();
        }
    }


    /**
     * Both fields are set once in the constructor, before the thread starts.
     */
    private final String url;
    final SplashActivity activity;

    SplashImageDownloadThread(SplashActivity splashactivity, String s) {
        activity = splashactivity;

        url = s;
    }
}
