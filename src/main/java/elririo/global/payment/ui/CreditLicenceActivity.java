/*
 * Shows a help page bundled in the app's android_asset folder in a WebView, with a matching title;
 * both are chosen by the "title" string extra. A value that matches no branch leaves the title
 * unchanged and the WebView empty.
 */
package elririo.global.payment.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import elririo.global.payment.R;

public class CreditLicenceActivity extends BaseActivity{
	/**
	 * Assigned in onCreate to the most recently created instance and not cleared in this class, so
	 * it can still point at a finished activity.
	 */
	public static CreditLicenceActivity instance;
	private WebView webView;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_licence);
		instance = this;
		webView = (WebView)findViewById(R.id.wv_lincence);
		titleView = (TextView)findViewById(R.id.tv_title);
		// JavaScript is turned on before any page loads, so scripts in the asset pages can run.
		webView.getSettings().setJavaScriptEnabled(true);
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is loaded, and the screen shows only its layout.
		if (extras != null) {
			String value = extras.getString("title");
			// The branches are checked top to bottom and the first match wins; matching is
			// case-sensitive for every key except "fsxy".
			if(value.equals("xyk")){
				titleView.setText("还款说明");
				webView.loadUrl("file:///android_asset/credit.html");
			}

			else if(value.equals("zzm_bank")){
				titleView.setText("转账说明");
				webView.loadUrl("file:///android_asset/transferbank.html");
			}

			else if(value.equals("zzm_global")){
				titleView.setText("转账说明");
				webView.loadUrl("file:///android_asset/transferglobal.html");
			}

			else if(value.equals("zzm_gl")){
				titleView.setText("转账说明");
				webView.loadUrl("file:///android_asset/transfer.html");
			}

			else if(value.equals("zzw")){
				titleView.setText("转账说明");
				webView.loadUrl("file:///android_asset/crossborder.html");
			}
			else if(value.equals("cz")){
				titleView.setText("账户充值");
				webView.loadUrl("file:///android_asset/charge.html");
			}else if(value.equals("tk")){
				titleView.setText("取款说明");
				webView.loadUrl("file:///android_asset/extract.html");
			}else if(value.equals("glyh")){
				titleView.setText("关联银行卡");
				webView.loadUrl("file:///android_asset/relevance.html");
			}else if(value.equals("sm")){
				titleView.setText("注册说明");
				webView.loadUrl("file:///android_asset/zhanghu.html");
			}else if(value.equals("zcxy")){
				titleView.setText("服务协议");
				webView.loadUrl("file:///android_asset/register.html");
			}
			else if(value.equals("dk")){
				// Shares its title with "glyh" but loads a different page.
				titleView.setText("关联银行卡");
				webView.loadUrl("file:///android_asset/relevance_dk.html");
			}
			else if(value.equals("yct")){
				titleView.setText("羊城通充值券");
				webView.loadUrl("file:///android_asset/yct.html");
			}
            else if(value.equals("lys")){
                titleView.setText("万事达卡乐游赏");
                webView.loadUrl("file:///android_asset/leyoushang.html");
            }else if (value.equals("tuijianshouyi")) {
                titleView.setText("奖励规则");
                webView.loadUrl("file:///android_asset/tuijian.html");
            } else if (value.equals("gonglve")) {
                titleView.setText("攻略");
                webView.loadUrl("file:///android_asset/strategy.html");
            }else if (value.equalsIgnoreCase("fsxy")) {
            	titleView.setText("附属卡服务协议");
                webView.loadUrl("file:///android_asset/agreement.html");
            }
		}
	}
}
