/*
 * Web view client that loads every requested URL in the activity's own web view and returns true,
 * so the URL stays in that view.
 */
package elririo.global.payment.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        activity.webView.loadUrl(s);
        return true;
    }


    final WebActivity activity;

    WebViewUrlClient(WebActivity webactivity) {
        activity = webactivity;
    }
}
