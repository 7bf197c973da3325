/*
 * Shows a web page in a WebView under a title bar. The title and url come from intent extras,
 * falling back to a fixed title and AppConfig.serverUrl. Back walks the WebView history before
 * leaving the screen.
 */
package elririo.global.payment.ui;

import elririo.global.payment.config.AppConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import elririo.global.payment.R;

public class WebActivity extends BaseActivity {

	WebView webView;

	private TextView titleView;

	private String title, url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		titleView = (TextView) findViewById(R.id.tv_title);
		webView = (WebView) findViewById(R.id.webView);

		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		// This setting keeps images from the network from loading.
		webView.getSettings().setBlockNetworkImage(true);

		webView.setWebViewClient(new WebViewUrlClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));

		Intent intent = getIntent();
		title = intent.getStringExtra("title") != null ?  intent.getStringExtra("title") : "网页";
		url = intent.getStringExtra("url") != null ? intent.getStringExtra("url") : AppConfig.serverUrl;

		titleView.setText(title);
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history. On the first page it falls through
		// to the superclass handler.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
