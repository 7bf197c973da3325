package com.brividex.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares the link passed in the extras (appName, title, shareContent, targetUrl, imageUrl) to QQ,
 * then closes.
 */
public class QQShareActivity extends Activity
  implements IUiListener
{
  // The app's QQ app id is not in the sources.
  private static final String APP_ID = "";

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    Bundle extras = getIntent().getExtras();
    // Without extras there is nothing to share, so the activity closes at once.
    if (extras == null)
    {
      finish();
      return;
    }
    Bundle params = new Bundle();
    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
    // A missing key puts a null value into the share bundle.
    params.putString(QQShare.SHARE_TO_QQ_TITLE, extras.getString("title"));
    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, extras.getString("shareContent"));
    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, extras.getString("targetUrl"));
    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, extras.getString("imageUrl"));
    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, extras.getString("appName"));
    // This activity is the callback, so the QQ answer arrives in onComplete, onError or onCancel.
    Tencent.createInstance(APP_ID, getApplicationContext()).shareToQQ(this, params, this);
  }

  /**
   * Every outcome ends with finish(), so the activity stays open only while QQ handles the share.
   */
  public void onComplete(Object response)
  {
    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    finish();
  }

  public void onError(UiError error)
  {
    Toast.makeText(this, "分享失败:" + error.errorMessage, Toast.LENGTH_SHORT).show();
    finish();
  }

  public void onCancel()
  {
    finish();
  }
}
