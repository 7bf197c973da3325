package elririo.global.payment.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import elririo.global.payment.util.DeviceUtil;

final class PayGatewayWebViewClient extends WebViewClient {
    final PayGatewayActivity activity;
    PayGatewayWebViewClient(PayGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        String appendURl = "url--->" + url;
        DeviceUtil.logSilently();
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();

        if (url != null && url.startsWith(elririo.global.payment.config.AppConfig.payResultUrl)) {
            String urlduPay = "\u652f\u4ed8\u7ed3\u679c--->" + url;
            DeviceUtil.logSilently();
            activity.hideLoading();

            String result[] = url.substring(elririo.global.payment.config.AppConfig.payResultUrl.length()+1).split("&");
            for (String s : result) {
                if (s == null) continue;
                if (s.startsWith("pay_result")) {
                    String[] pa = s.split("=", -1);
                    activity.resultData = pa[1];
                }
                if (s.startsWith("pay_no")) {
                    String[] pp = s.split("=", -1);
                    activity.payNo = pp[1];
                }
            }
            if (!"1".equalsIgnoreCase(activity.resultData)) {
                activity.resultData = "0";
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.hideLoading();
        if (url != null && url.contains("/paycenter/WAPV1.0/backApp.jsp")) {
            activity.resultData = "0";
            activity.finishWithResult();
        } else if (activity.resultData != null && activity.payNo != null) {
            activity.finishWithResult();
        }
        DeviceUtil.logSilently();
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.hideLoading();
        String error_msg = "\u52a0\u8f7d\u9875\u9762\u5f02\u5e38, errorCode:" + description
                + "\n description:" + description
                + "\n failingUrl:" + failingUrl;
        DeviceUtil.logSilently();
    }
}
