/*
 * Checks a recharge request on RelevanceConfirmActivity and asks the user to confirm it. It
 * ignores rapid repeat taps and stops with a toast when the network is down. It then reads the
 * payment password into the activity and shows a two-button dialog. The dialog's buttons go to
 * RechargeConfirmClickListener and RechargeCancelClickListener.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;
import android.widget.Toast;

import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.NetworkUtil;

final class RechargeClickListener
  implements View.OnClickListener
{
  final RelevanceConfirmActivity activity;

  RechargeClickListener(RelevanceConfirmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (RelevanceConfirmActivity.isDoubleClick())
      return;
    boolean connected = NetworkUtil.isNetworkAvailable(this.activity.instance);
    if (!connected)
    {
      Toast.makeText(this.activity.instance, "当前网络已断开,请检查网络连接!", Toast.LENGTH_SHORT).show();
      return;
    }
    // The password is stored on the activity before the empty check, so the field holds the latest
    // entry even when the method stops here.
    this.activity.password = this.activity.passwordInput.getPassword();
    String password = this.activity.password;
    if (CardTextUtil.isEmpty(password))
    {
      this.activity.showShortToast("请输入支付密码");
      return;
    }
    // For a currency other than CNY, HKD or USD, the message keeps only the question line, with no
    // amount. For example, HKD with payAmount 100 gives the question, a newline, then the recharge
    // text followed by "100 HKD".
    String message = "是否进行充值操作？\n";
    if ("CNY".equals(this.activity.userInfo.getCurrency()))
    {
      message = new StringBuilder(String.valueOf("是否进行充值操作？\n")).append("正在为当前账户充值").append(this.activity.payAmount).append(" CNY").toString();
    }
    else if ("HKD".equals(this.activity.userInfo.getCurrency()))
    {
      message = new StringBuilder(String.valueOf("是否进行充值操作？\n")).append("正在为当前账户充值").append(this.activity.payAmount).append(" HKD").toString();
    }
    else if ("USD".equals(this.activity.userInfo.getCurrency()))
    {
      message = new StringBuilder(String.valueOf("是否进行充值操作？\n")).append("正在为当前账户充值").append(this.activity.payAmount).append(" USD").toString();
    }
    RelevanceConfirmActivity.showTwoButtonDialog(this.activity.instance, message, "确定", "取消", new RechargeConfirmClickListener(this), new RechargeCancelClickListener(this));
  }
}
