/*
 * Handles the result of the single-transaction limit update, which LimitMoneySaveThread posts with
 * what 0. On code "0000" it copies the new limit into the shared AppConfig2.singleLimit and shows
 * a success dialog whose button returns to the card screen. Otherwise it shows the server's
 * message, or a network-error toast when the reply is empty.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.MerchantOption;
import elririo.global.payment.parse.VcnModInfoParser;

final class LimitMoneyResultHandler extends Handler
{
  final LimitMoneyActivity activity;

  LimitMoneyResultHandler(LimitMoneyActivity activity)
  {
    this.activity = activity;
  }

  /**
   * The byte argument is unused; it only selects this overload.
   */
  LimitMoneyResultHandler(LimitMoneyActivity activity, byte ignored)
  {
    this(activity);
  }

  public final void handleMessage(Message message)
  {
    if (message.what == 0)
    {
      activity.hideLoading();
      // An empty requestResult is treated as a network failure.
      if (!activity.requestResult.equals(""))
      {
        MerchantOption localMerchantOption = VcnModInfoParser.parse(activity.requestResult);
        if ("0000".equals(localMerchantOption.getCode()))
        {
          AppConfig2.singleLimit = activity.limitAmount;
          LimitMoneyActivity.showConfirmDialog(activity.activity, "限额修改成功", "确定", new LimitMoneySuccessListener(this));
        }
        else
        {
          activity.showShortToast(localMerchantOption.getMessage());
        }
      }
      else
      {
        activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
      }
    }
  }
}
