/*
 * Shows a payment page in a WebView whose URL arrives as the "paygateway_param" intent extra, with
 * a PayGatewayWebViewClient attached to the page. finishWithResult hands resultData and payNo back
 * to the caller with RESULT_OK, so those fields need values before it runs. Back steps through the
 * web history before leaving the screen.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import elririo.global.payment.util.DeviceUtil;

public class PayGatewayActivity extends BaseActivity {

    String param;

    private ScrollView scrollView;

    String resultData;

    String payNo;

    private WebView webView;

    /**
     * The caller reads both values by the keys "paygateway_result" and "paygateway_pay_no".
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("paygateway_result", resultData);
        data.putExtra("paygateway_pay_no", payNo);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which runs below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        param = getIntent().getStringExtra("paygateway_param");

        LinearLayout root = new LinearLayout(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        scrollView = new ScrollView(this);
        root.addView(webView, params);
        root.addView(scrollView, params);
        webView.requestFocus();
        setContentView(root);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The window resizes when the keyboard opens, and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        webView.setWebViewClient(new PayGatewayWebViewClient(this));
        webView.loadUrl(param);
        String log = "请求参数--->" + param;
        DeviceUtil.logSilently();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates the web history before leaving the page
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
