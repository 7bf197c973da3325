/*
 * Validates the voucher amount and routes on the user's real-name status. The amount comes from
 * tv_amount, the view VoucherAmountWatcher fills. It must be non-empty, at most 9 characters long,
 * above zero and have at most two decimals. Status "13" or "11" opens VcnPayConfirmActivity with
 * the amount and finishes this screen; "01" or "03" only shows a review-pending toast; any other
 * value offers certification through a two-button dialog.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import elririo.global.payment.R;
import elririo.global.payment.util.AmountValidator;

final class VoucherPayClickListener
  implements View.OnClickListener
{
  final VoucherPayActivity activity;

  VoucherPayClickListener(VoucherPayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    // The amount is kept in the remark field, and that value is passed on under "Amount".
    activity.remark = activity.tv_amount.getText().toString();
    if ("".equals(activity.remark))
    {
      activity.showShortToast("请输入金额");
    }
    else if (activity.remark.length() > 9)
    {
      // The length cap applies before parsing, e.g. "1000000.00" (10 characters) is rejected even
      // though it has only two decimals.
      activity.showShortToast("输入金额不正确");
    }
    else if (!(Double.parseDouble(activity.remark) > 0.0D))
    {
      activity.showShortToast("输入金额必须大于0");
    }
    else if (!AmountValidator.hasAtMostTwoDecimals(activity.remark))
    {
      activity.showShortToast("输入金额不能超过两位小数");
    }
    else if (!activity.userInfo.getRealNameStatus().equals("13") && !activity.userInfo.getRealNameStatus().equals("11") && !activity.userInfo.getRealNameStatus().equals("01") && !activity.userInfo.getRealNameStatus().equals("03"))
    {
      // Card is not certified yet: offer to start the real-name certification
      activity.tv_coin_type.getText().toString().trim();
      // The dialog's confirm button opens certification and its cancel button only calls
      // showDialog, as the two listeners show.
      VoucherPayActivity.showTwoButtonDialog(activity, "该卡尚未通过实名认证，马上去实名？", "确定", "取消", new RealNameCertListener(this), new RealNameCancelListener(this));
    }
    else if (!activity.userInfo.getRealNameStatus().equals("01") && !activity.userInfo.getRealNameStatus().equals("03"))
    {
      // Given the earlier branches, the status here can only be "13" or "11".
      if ((activity.userInfo.getRealNameStatus().equals("13")) || (activity.userInfo.getRealNameStatus().equals("11")))
      {
        Intent localIntent = new Intent();
        localIntent.setClass(VoucherPayActivity.instance, VcnPayConfirmActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("Amount", activity.remark);
        localIntent.putExtras(localBundle);
        activity.startActivity(localIntent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // The voucher screen is finished after launching, so Back from the confirmation screen
        // skips it.
        activity.finish();
      }
    }
    else
    {
      // Statuses "01" and "03" reach this branch and only get the toast.
      Toast.makeText(activity, "实名认证审核中...", Toast.LENGTH_SHORT).show();
    }
  }
}
