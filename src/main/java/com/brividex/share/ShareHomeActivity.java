/*
 * Shows a user's referral earnings and lets them share a referral link. onCreate reads the user
 * number and currency, builds the link, wires the views and starts DataLoadThread. ResultHandler
 * later shows that thread's reply and enables the share button. Tapping the button makes
 * ShareMenuListener create sharePopup. Each line_one_ and line_two_ handler dismisses that popup,
 * then passes the text and link to one channel: ShareSender, a QQ screen, a Sina screen, an SMS
 * draft or a copy screen.
 */
package com.brividex.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brividex.share.sender.ShareSender;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

import java.lang.reflect.Method;

public class ShareHomeActivity extends BaseActivity
{
  /**
   * Stays null until the share button is first tapped, and is replaced by a new window on every
   * tap. The cancel and share handlers dismiss it without a null check.
   */
  protected PopupWindow sharePopup;
  
  String userNo;
  View rewardRuleView;
  Button shareButton;
  
  TextView recommendCountView;
  TextView yesterdayMoneyView;
  TextView monthMoneyView;
  TextView totalMoneyView;
  
  Handler handler;
  public String shareContent;
  public String appName = "全球付钱包";
  /**
   * Base link without a user number; onCreate appends userNo when one is passed in.
   */
  public String shareUrl = "http://www.wallet-portal.example/sign-reb.do?userNo=";
  private final int shareMode = 1;
  /**
   * Written by DataLoadThread on its own thread and read by ResultHandler after message 1 arrives.
   */
  String queryResponse = "";
  /**
   * The default is kept unless CardSession returns a non-null currency code.
   */
  String currency = "CNY";
  
  public void cancelShare(View paramView)
  {
    this.sharePopup.dismiss();
  }
  
  public void line_one_imgbtn1(View paramView)
  {
    this.sharePopup.dismiss();
    
    this.shareContent = "【一卡在手，轻松全球付】全球付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
    
    ShareSender localShareSender = new ShareSender(this);
    // For favourite, the third and fourth arguments are a fixed title and the content. The
    // timeline call below passes the content and the app name in those places.
    localShareSender.send("favourite", this.shareUrl, "推荐收益", this.shareContent); 
  }
  
  public void line_one_imgbtn2(View paramView)
  {
    this.sharePopup.dismiss();
    
    this.shareContent = "【一卡在手，轻松全球付】全球付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
    
    ShareSender localShareSender = new ShareSender(this);
    localShareSender.send("timeline", this.shareUrl, shareContent, appName);
  }
   
  public void line_one_imgbtn3(View paramView)
   {
      this.sharePopup.dismiss();

      // The QQ text leaves out the bracketed headline, which is sent separately as the title.
      this.shareContent = "全球付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
      Intent intent = new Intent();
      intent.setClass(this, com.brividex.share.qq.QQShareActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("appName", "全球付钱包");
      bundle.putString("title", "【一卡在手，轻松全球付】");
      bundle.putString("shareContent", this.shareContent);
      bundle.putString("targetUrl", this.shareUrl);
      bundle.putString("imageUrl", "http://www.pay-services.example/www/pro1/images/pro_intro/bank_ico/wallet.gif");
      intent.putExtras(bundle);
      startActivity(intent);
      overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
    }
   
  public void line_one_imgbtn4(View paramView)
   {
      this.sharePopup.dismiss();

      this.shareContent = "【一卡在手，轻松全球付】全球付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
      // The Sina text is the content, a space, the link and a trailing space.
      StringBuffer sb = new StringBuffer()
      .append(this.shareContent)
      .append(" ")
      .append(this.shareUrl)
      .append(" ");
      Intent intent = new Intent();
      intent.setClass(this, com.brividex.share.sina.SinaActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("shareContent", sb.toString());
      intent.putExtras(bundle);
      startActivity(intent);
      overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
    }
  
  public void line_two_imgbtn1(View paramView)
  {
    this.sharePopup.dismiss();
    
    this.shareContent = "【一卡在手，轻松全球付】全球付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
    
    // The SMS body puts the link directly after the content with no space, then adds a trailing
    // space.
    StringBuffer localStringBuffer = new StringBuffer().append(this.shareContent).append(this.shareUrl).append(" ");

    Uri localUri = Uri.parse("smsto:" + "");
    // SENDTO with an smsto URI opens a messaging app with the body prefilled and no recipient
    // number.
    Intent localIntent = new Intent("android.intent.action.SENDTO", localUri);
    localIntent.putExtra("sms_body", localStringBuffer.toString());
    
    startActivity(localIntent);
  }
  
  public void line_two_imgbtn2(View paramView)
  {
    this.sharePopup.dismiss();
    
    this.shareContent = "【一卡在手，轻松全球付】全球付是一张国际通用的标准支付账户，可轻松在万事达卡的线上、线下合作商家支付使用。";
    StringBuffer sb = new StringBuffer()
    .append(this.shareContent)
    .append(this.shareUrl)
    .append(" ");
    Intent intent = new Intent();
    intent.setClass(this, com.brividex.share.copy.CopyActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("shareContent", sb.toString());
    intent.putExtras(bundle);
    startActivity(intent);
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.share_home);
    
    if (CardSession.getCurrencyCode() != null) 
    {
      this.currency = CardSession.getCurrencyCode();
    }
    
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null) 
    {
      this.userNo = localBundle.getString("UserNo");
    }
    
    // With no UserNo extra, shareUrl keeps the base link without a user number.
    if (this.userNo != null) {
      shareUrl = "http://www.wallet-portal.example/sign-reb.do?userNo=" + this.userNo;
    }
    
    rewardRuleView = findViewById(R.id.reward_rule);
    rewardRuleView.setOnClickListener(new RewardRuleListener(this));
    
    shareButton = ((Button)findViewById(R.id.btn_share));
    // The button stays disabled until ResultHandler handles the reply. Because of that, the share
    // popup cannot be opened before loading finishes.
    shareButton.setEnabled(false);
    shareButton.setOnClickListener(new ShareMenuListener(this));
    
    recommendCountView = ((TextView)findViewById(R.id.recommend_people_number));
    yesterdayMoneyView = ((TextView)findViewById(R.id.yesterday_money));
    monthMoneyView = ((TextView)findViewById(R.id.month_money));
    totalMoneyView = ((TextView)findViewById(R.id.total_money));
    // The handler is created before the thread starts because DataLoadThread posts to
    // activity.handler when it finishes.
    handler = new ResultHandler(this);
    
    setLoadingCancelable(false);
    new DataLoadThread(this).start();
  }
  
  @Override
  public boolean onPrepareOptionsMenu(Menu paramMenu)
  {
    // The menu key toggles the popup, but only after the share button has created it. It shows the
    // popup at the bottom of the parent layout with no offset, unlike the smart bar offset used in
    // ShareMenuListener.
    if (this.sharePopup != null) {
      if (this.sharePopup.isShowing()) {
        this.sharePopup.dismiss();
      } else {
        this.sharePopup.showAtLocation((View) findViewById(R.id.share_home_parent_layout), Gravity.BOTTOM, 0, 0);
      }
    }
    // Returning true lets the menu be displayed after the popup toggle.
    return true;
  }
  
  // Asks the platform for Build.hasSmartBar(); falls back to a check on the device name
  static boolean hasSmartBar() {
    boolean result = false;
    try {
        Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
        result = ((Boolean) method.invoke(null)).booleanValue();
    } catch (Exception e) {
        // Reflection can fail, for example when the method does not exist. In that case mx2 and
        // mx4 count as having a smart bar, and every other device, including mx and m9, does not.
        if (android.os.Build.DEVICE.equals("mx2") ||
            android.os.Build.DEVICE.equals("mx4")) {
            result = true;
        } else if (android.os.Build.DEVICE.equals("mx") ||
            android.os.Build.DEVICE.equals("m9")) {
            result = false;
        }
    }
    return result;
  }
}
