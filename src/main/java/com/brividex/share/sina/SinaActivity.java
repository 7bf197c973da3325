package com.brividex.share.sina;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Posts the shareContent extra to Sina Weibo as text, then closes.
 */
public class SinaActivity extends Activity
{
  // The app's Weibo app key is not in the sources.
  private static final String APP_KEY = "";

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
    // Without the Weibo app nothing is sent; a toast shows and the activity closes.
    if (!api.isWeiboAppInstalled())
    {
      Toast.makeText(this, "未安装新浪微博", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    // Registration happens only once the app is known to be installed.
    api.registerApp();

    Bundle extras = getIntent().getExtras();
    TextObject text = new TextObject();
    // Missing extras give empty text; a missing shareContent key gives null text.
    text.text = extras == null ? "" : extras.getString("shareContent");
    WeiboMultiMessage message = new WeiboMultiMessage();
    message.textObject = text;
    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
    request.transaction = String.valueOf(System.currentTimeMillis());
    request.multiMessage = message;
    api.sendRequest(this, request);
    // Closes right after sending, without waiting for a Weibo result.
    finish();
  }
}
