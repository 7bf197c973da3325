package com.brividex.share.copy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Copies the shareContent extra (text and link) to the clipboard, then closes.
 */
public class CopyActivity extends Activity
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    Bundle extras = getIntent().getExtras();
    // Missing extras or a missing shareContent copy nothing and show no toast.
    String content = extras == null ? null : extras.getString("shareContent");
    if (content != null)
    {
      ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText("shareContent", content));
      Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
    // Closes whether or not anything was copied.
    finish();
  }
}
