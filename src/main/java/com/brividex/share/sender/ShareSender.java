package com.brividex.share.sender;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

/**
 * Shares a link to WeChat: scene "timeline" (moments), "favourite" (favourites), else a chat.
 */
public class ShareSender
{
  // The app's WeChat app id is not in the sources.
  private static final String APP_ID = "";

  private final Activity activity;
  private final IWXAPI api;

  public ShareSender(Activity paramActivity)
  {
    this.activity = paramActivity;
    // The API is created and registered once per sender, both with the same app id.
    this.api = WXAPIFactory.createWXAPI(paramActivity, APP_ID, true);
    this.api.registerApp(APP_ID);
  }

  public void send(String scene, String url, String title, String description)
  {
    // Without WeChat installed nothing is sent and only a toast shows.
    if (!this.api.isWXAppInstalled())
    {
      Toast.makeText(this.activity, "未安装微信", Toast.LENGTH_SHORT).show();
      return;
    }
    WXWebpageObject page = new WXWebpageObject();
    page.webpageUrl = url;
    WXMediaMessage message = new WXMediaMessage(page);
    message.title = title;
    message.description = description;

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // The time in milliseconds keeps ids apart between calls; two sends in the same millisecond
    // get the same transaction id.
    req.transaction = "webpage" + System.currentTimeMillis();
    req.message = message;
    if ("timeline".equals(scene)) {
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    } else if ("favourite".equals(scene)) {
      req.scene = SendMessageToWX.Req.WXSceneFavorite;
    } else {
      req.scene = SendMessageToWX.Req.WXSceneSession;
    }
    this.api.sendReq(req);
  }
}
