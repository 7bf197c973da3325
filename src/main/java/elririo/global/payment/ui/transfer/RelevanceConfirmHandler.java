/*
 * Processes, on the handler's thread, the replies that RechargeThread (code 4) and FeeQueryThread
 * (code 5) leave in RelevanceConfirmActivity.response. For code 4, a 0000 reply opens
 * TransferSuccessActivity with masked card numbers and formatted amounts. A 2300 reply opens
 * TransferFailActivity, and any other code shows a failure toast. For code 5, the service fee is
 * parsed, stored in model and bankTitle, and shown with the account's currency; a failed or empty
 * fee reply closes the screen.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentSimpleRecord;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.model.ServiceResponse;
import elririo.global.payment.parse.OrderQueryParser;
import elririo.global.payment.parse.ServiceFeeParser;
import elririo.global.payment.util.DeviceUtil;

final class RelevanceConfirmHandler extends Handler
{
  final RelevanceConfirmActivity activity;

  RelevanceConfirmHandler(RelevanceConfirmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // Only codes 4 and 5 are handled; any other code returns without action.
    switch (msg.what)
    {
    default:
      return;
    case 4:
      // Loading is hidden only for code 4; the fee branch below does not call hideLoading.
      this.activity.hideLoading();
      if (!"".equals(this.activity.response))
      {
        ServiceResponse serviceResponse = OrderQueryParser.parse(this.activity.response);
        if ("0000".equals(serviceResponse.getHeader().getRespCode()))
        {
          DeviceUtil.logSilently();
          // lastAmount is a static field, so the formatted order amount stays available outside
          // this activity.
          AppConfig2.lastAmount = RelevanceConfirmActivity.formatAmount(serviceResponse.getOrderData().getAmount());
          Intent intent = new Intent();
          intent.setClass(this.activity.instance, TransferSuccessActivity.class);
          Bundle bundle = new Bundle();
          // Both card numbers go through maskCardNo before they are passed to the success screen.
          bundle.putString("Account", RelevanceConfirmActivity.maskCardNo(this.activity.userInfo.getCardNo()));
          bundle.putString("PayAccount", RelevanceConfirmActivity.maskCardNo(this.activity.bankCardNo));
          bundle.putString("UserName", "");
          // FundsAmount passes payAmount as it stands, while ServiceCost goes through formatAmount
          // first.
          bundle.putString("FundsAmount", this.activity.payAmount);
          bundle.putString("ServiceCost", RelevanceConfirmActivity.formatAmount(serviceResponse.getOrderData().getServiceCost()));
          intent.putExtras(bundle);
          this.activity.startActivity(intent);
          DeviceUtil.logSilently();
          this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
          return;
        }
        // Code 2300 gets its own screen instead of a toast: it opens TransferFailActivity with a
        // fixed title and the server's message as FailReason.
        if ("2300".equals(serviceResponse.getHeader().getRespCode()))
        {
          DeviceUtil.logSilently();
          Intent failIntent = new Intent();
          failIntent.setClass(this.activity.instance, TransferFailActivity.class);
          Bundle failBundle = new Bundle();
          failBundle.putString("Title", "充值成功！");
          failBundle.putString("FailReason", serviceResponse.getHeader().getRespMsg());
          failIntent.putExtras(failBundle);
          this.activity.startActivity(failIntent);
          DeviceUtil.logSilently();
          this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
          return;
        }
        // Any other code keeps this screen open and shows a toast that joins a fixed prefix to the
        // server message.
        DeviceUtil.logSilently();
        RelevanceConfirmActivity owner = this.activity;
        String failMessage = "充值失败," + serviceResponse.getHeader().getRespMsg();
        owner.showShortToast(failMessage);
        return;
      }
      RelevanceConfirmActivity owner2 = this.activity;
      Resources resources = this.activity.getResources();
      int messageId = R.string.net_abnormal;
      String netAbnormal = resources.getString(messageId);
      owner2.showShortToast(netAbnormal);
      return;
    case 5:
      if (!"".equals(this.activity.response))
      {
        // model is overwritten with each fee reply, so it always holds the latest parse.
        this.activity.model = ServiceFeeParser.parse(this.activity.response);
        if ("0000".equals(this.activity.model.getHeader().getRespCode()))
        {
          DeviceUtil.logSilently();
          PaymentSimpleRecord record = this.activity.model.getRecord();
          // The record's key is what gets formatted as the fee and kept in bankTitle for display.
          this.activity.bankTitle = RelevanceConfirmActivity.formatAmount(record.getKey());
          if ("CNY".equals(this.activity.userInfo.getCurrency()))
          {
            this.activity.payView.setText(new StringBuilder(String.valueOf(this.activity.bankTitle)).append(" CNY").toString());
            return;
          }
          if ("HKD".equals(this.activity.userInfo.getCurrency()))
          {
            this.activity.payView.setText(new StringBuilder(String.valueOf(this.activity.bankTitle)).append(" HKD").toString());
            return;
          }
          // For a currency other than CNY, HKD or USD, payView is left unchanged; for example, a
          // fee formatted as 5.00 on a USD account shows "5.00 USD".
          if ("USD".equals(this.activity.userInfo.getCurrency()))
          {
            this.activity.payView.setText(new StringBuilder(String.valueOf(this.activity.bankTitle)).append(" USD").toString());
          }
          return;
        }
        ResponseHeader header = this.activity.model.getHeader();
        String feeFailMessage = "查询服务费失败！" + header.getRespMsg();
        DeviceUtil.logSilently();
        // Only the server message is toasted, and the screen closes because no fee could be
        // obtained.
        this.activity.showShortToast(header.getRespMsg());
        this.activity.instance.finish();
        return;
      }
      // An empty fee reply shows the net_abnormal toast and also closes the screen.
      DeviceUtil.logSilently();
      RelevanceConfirmActivity owner3 = this.activity;
      String netAbnormal2 = this.activity.getResources().getString(R.string.net_abnormal);
      owner3.showShortToast(netAbnormal2);
      this.activity.instance.finish();
      return;
    }
  }
}
