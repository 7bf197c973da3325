/*
 * Opens CreditLicenceActivity when the reward rule view on the share screen is tapped.
 */
package com.brividex.share;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.CreditLicenceActivity;

final class RewardRuleListener
  implements View.OnClickListener
{
  final ShareHomeActivity activity;

  RewardRuleListener(ShareHomeActivity paramShareHomeActivity)
  {
    this.activity = paramShareHomeActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, CreditLicenceActivity.class);
    // The target activity receives this fixed title string as an extra.
    localIntent.putExtra("title", "tuijianshouyi");
    this.activity.startActivity(localIntent);
  }
}
