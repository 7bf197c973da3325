package elririo.global.payment.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the image, WebView and text view of one shortcut row.
 */
final class ClassifyWebViewHolder {
    ImageView imageView;
    WebView webView;
    TextView textView;
}
