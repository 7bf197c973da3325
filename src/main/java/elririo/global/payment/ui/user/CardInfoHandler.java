/*
 * Fills the card details screen from the card-list reply delivered with what 1. It parses the
 * reply, takes the first card, and writes number, holder name, expiry, CVV, balance and
 * single-transaction limit into the activity's text views. The limit is also stored in the static
 * AppConfig2.singleLimit, the same field LimitMoneyResultHandler overwrites after a limit change.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.OrderDetail;
import elririo.global.payment.model.PaymentItemsRecord;
import elririo.global.payment.parse.CardListParser;

import java.text.DecimalFormat;

final class CardInfoHandler extends Handler
{
  final CardMessageActivity activity;

  CardInfoHandler(CardMessageActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    String str;
    // Loading is hidden for every message code, including codes the default branch ignores.
    activity.hideLoading();
    switch (message.what)
    {
    default:
      return;

    case 1:
      // The raw reply is kept on the activity; an empty string takes the network-error branch at
      // the bottom.
      activity.pendingText = ((String)message.obj);
      if (!"".equals(activity.pendingText))
      {
        PaymentItemsRecord localPaymentItemsRecord = CardListParser.parseCardList(activity.pendingText);
        if (!"0000".equals(localPaymentItemsRecord.getCode()))
        {
          activity.showShortToast(localPaymentItemsRecord.getMessage());
          return;
        }
        // An empty item list leaves every view unchanged and shows no message.
        if (localPaymentItemsRecord.getItems().size()  > 0)
        {
          OrderDetail localOrderDetail1 = (OrderDetail)localPaymentItemsRecord.getItems().get(0);
          // An expiry that is not 8 characters long is shown as received; for 8 characters,
          // substring(4,6) and substring(2,4) are joined with a slash.
          str = localOrderDetail1.getExpiry();
          // Eight-digit date shown as MM/yy
          if ((str != null) && (str.length() == 8))
            str = new StringBuilder(String.valueOf(str.substring(4, 6))).append("/").append(str.substring(2, 4)).toString();
          DecimalFormat df = new DecimalFormat("0.00");
          // Dividing by 1.00 leaves the value unchanged; the pattern fixes two decimals, so "500"
          // becomes "500.00" and "0" becomes "0.00", which the branches below show as the no-limit
          // text.
          AppConfig2.singleLimit = df.format(Double.parseDouble(localOrderDetail1.getSingleLimit()) / 1.00);
          TextView cardnoText = activity.cardNoText;
          cardnoText.setText(CardMessageActivity.formatCardNumber(localOrderDetail1.getCardNo()));
          String str3 = localOrderDetail1.getName();
          // An empty name falls back to the card's true-name field.
          if ("".equals(str3))
            activity.userNameText.setText(localOrderDetail1.getTrueName());
          else
            activity.userNameText.setText(str3);
          activity.timeText.setText(str);
          activity.cvcText.setText(localOrderDetail1.getCvv());
          // Only CNY, HKD and USD are handled; for any other currency the balance and limit views
          // keep their previous text.
          if ("CNY".equals(activity.userInfo.getCurrency()))
          {
            activity.balanceText.setText(new StringBuilder(String.valueOf(localOrderDetail1.getBalance())).append(" CNY").toString());
            String str2 = AppConfig2.singleLimit;
            if ("0.00".equals(str2))
              activity.limitText.setText("无限额");
            else
              activity.limitText.setText(new StringBuilder(String.valueOf(str2)).append(" CNY").toString());
          }
          else if ("HKD".equals(activity.userInfo.getCurrency()))
          {
            activity.balanceText.setText(new StringBuilder(String.valueOf(localOrderDetail1.getBalance())).append(" HKD").toString());
            String str1 = AppConfig2.singleLimit;
            if ("0.00".equals(str1))
              activity.limitText.setText("无限额");
            else
              activity.limitText.setText(new StringBuilder(String.valueOf(str1)).append(" HKD").toString());
          }
          else if ("USD".equals(activity.userInfo.getCurrency()))
          {
            activity.balanceText.setText(new StringBuilder(String.valueOf(localOrderDetail1.getBalance())).append(" USD").toString());
            String str0 = AppConfig2.singleLimit;
            if ("0.00".equals(str0))
              activity.limitText.setText("无限额");
            else
              activity.limitText.setText(new StringBuilder(String.valueOf(str0)).append(" USD").toString());
          }
        }
      }
      else
      {
        // An empty reply is treated as a network failure.
        activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
      }
      break;
    }
  }
}
