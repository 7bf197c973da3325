/*
 * Chrome client that lets the WebActivity's web view load network images once page progress
 * reaches 100. Image blocking is left unchanged before that point.
 */
package elririo.global.payment.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {

    public final void onProgressChanged(WebView webview, int progress) {
        if (progress == 100) {
            activity.webView.getSettings().setBlockNetworkImage(false);
        }
    }


    final WebActivity activity;

    WebProgressClient(WebActivity webactivity) {
        activity = webactivity;
    }
}
