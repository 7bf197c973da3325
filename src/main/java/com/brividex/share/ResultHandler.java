/*
 * Handles the completion message from DataLoadThread on the thread that created it, which is the
 * activity's main thread since the activity builds it in onCreate. For message 1 it re-enables the
 * share button and fills the four earnings views from the stored XML reply.
 */
package com.brividex.share;

import android.os.Handler;
import android.os.Message;

import app.util.XmlParser;

import elririo.global.payment.R;

import java.util.HashMap;

final class ResultHandler extends Handler
{
  final ShareHomeActivity activity;

  ResultHandler(ShareHomeActivity paramShareHomeActivity)
  {
    this.activity = paramShareHomeActivity;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    // The loading indicator is hidden for every message, including any what value that has no
    // case.
    this.activity.hideLoading();
    
    switch (paramMessage.what)
    {
    case 1: 
      this.activity.shareButton.setEnabled(true);
      // An empty reply shows the network-error toast and leaves the earnings views untouched.
      if ("".equals(this.activity.queryResponse))
      {
        this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));

      }
      else
      {
        HashMap localHashMap = XmlParser.parse(this.activity.queryResponse);
        
        // A Result of "0000" is success. AllTotal is shown as is, and each money value gets a
        // space and the currency, for example "12.50 CNY". Any other Result resets the views to
        // zero and shows a read-failure toast.
        if ("0000".equals(localHashMap.get("Result")))
        {
          this.activity.recommendCountView.setText((CharSequence)localHashMap.get("AllTotal"));
          
          this.activity.yesterdayMoneyView.setText((String)localHashMap.get("DayDec") + " " + this.activity.currency);
          this.activity.monthMoneyView.setText((String)localHashMap.get("MonDec") + " " + this.activity.currency);
          
          this.activity.totalMoneyView.setText((String)localHashMap.get("AllDec") + " " + this.activity.currency);
        }
        else
        {
          this.activity.recommendCountView.setText("0");
          this.activity.yesterdayMoneyView.setText("0.0 " + this.activity.currency);
          this.activity.monthMoneyView.setText("0.0 " + this.activity.currency);
          this.activity.totalMoneyView.setText("0.0 " + this.activity.currency);
          this.activity.showShortToast("读取失败");
        }
      }
      break;
    }
  }
}
