/*
 * Validates the foreign transfer form on submit and then branches on the user's real-name status.
 * It either offers certification, reports that review is in progress, or calls queryTransfer. The
 * amount, account and remark are copied into TransferForeignActivity before any check, so they are
 * stored even when validation stops early. The first failing check shows a toast and returns.
 */
package elririo.global.payment.ui.user;

import android.view.View;
import android.widget.Toast;

final class ForeignSubmitClickListener
  implements View.OnClickListener
{
  final TransferForeignActivity activity;

  ForeignSubmitClickListener(TransferForeignActivity paramTransferForeignActivity)
  {
    this.activity = paramTransferForeignActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.amount = this.activity.amountInput.getText().toString();
    this.activity.account = this.activity.accountInput.getText().toString();
    this.activity.remark = this.activity.remarkInput.getText().toString();
    if ("".equals(this.activity.account))
    {
      this.activity.showShortToast("请输入收款帐号");
      return;
    }
    if ("".equals(this.activity.amount))
    {
      this.activity.showShortToast("请输入汇账金额");
      return;
    }
    if ("".equals(this.activity.remark))
    {
      this.activity.showShortToast("请输入备注");
      return;
    }
    if (!this.activity.yueduCheck.isChecked())
    {
      this.activity.showShortToast("请阅读<<转账说明>>");
      return;
    }
    // Statuses 90, 21 and 23 open a two-button dialog backed by CertifyConfirmListener and
    // CertifyCancelListener. Statuses 01 and 03 only show a toast, and 13 and 11 submit. Any other
    // status, such as "00", ends the click with no visible effect.
    if ((this.activity.userInfo.getRealNameStatus().equals("90")) || (this.activity.userInfo.getRealNameStatus().equals("21")) || (this.activity.userInfo.getRealNameStatus().equals("23")))
    {
      TransferForeignActivity.showTwoButtonDialog(this.activity.self, "该卡尚未通过实名认证，马上去实名？", "确定", "取消", new CertifyConfirmListener(this), new CertifyCancelListener(this));
      return;
    }
    if ((this.activity.userInfo.getRealNameStatus().equals("01")) || (this.activity.userInfo.getRealNameStatus().equals("03")))
    {
      Toast.makeText(this.activity.self, "实名认证审核中...", Toast.LENGTH_SHORT).show();
      return;
    }
    if ((this.activity.userInfo.getRealNameStatus().equals("13")) || (this.activity.userInfo.getRealNameStatus().equals("11")))
    {
      this.activity.queryTransfer();
    }
  }
}
