/*
 * Processes, on the handler's thread, the replies that background work leaves in
 * MyBarReceiveMoneyActivity.response. Code 5 parses a BindBankAccParser reply and, on code 0000,
 * drops selectedCard from cards and refreshes the adapter. Code 6 parses the bound-account list
 * and either fills the gallery or shows a two-button prompt to bind a card. An empty response in
 * either case produces a net_abnormal toast.
 */
package elririo.global.payment.ui.transfer;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.adapter.BankCardAdapter;
import elririo.global.payment.model.ErrorEnvelope;
import elririo.global.payment.model.QueryResponse;
import elririo.global.payment.parse.AccountListParser;
import elririo.global.payment.parse.BindBankAccParser;
import elririo.global.payment.util.DeviceUtil;

final class MyBarReceiveMoneyHandler extends Handler
{
  final MyBarReceiveMoneyActivity activity;

  MyBarReceiveMoneyHandler(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // Message codes other than 5 and 6 are ignored.
    switch (msg.what)
    {
    default:
      return;
    case 5:
      this.activity.hideLoading();
      // Only an exactly empty response string takes the network-error branch below; any other
      // value goes to the parser.
      if (!"".equals(this.activity.response))
      {
        ErrorEnvelope envelope = BindBankAccParser.parse(this.activity.response);
        if ("0000".equals(envelope.getHeader().getRespCode()))
        {
          // List.remove matches by equals, and selectedCard was taken from this same cards list,
          // so the selected entry is the one removed.
          this.activity.cards.remove(this.activity.selectedCard);
          this.activity.cardAdapter.notifyDataSetChanged();
          return;
        }
        // Any code other than 0000 shows the server's message as a toast and leaves the list as it
        // was.
        String message = envelope.getHeader().getRespMsg();
        DeviceUtil.logSilently();
        this.activity.showShortToast(envelope.getHeader().getRespMsg());
        return;
      }
      Resources resources = this.activity.getResources();
      int messageId = R.string.net_abnormal;
      String netAbnormal = resources.getString(messageId);
      DeviceUtil.logSilently();
      MyBarReceiveMoneyActivity owner = this.activity;
      Resources resources2 = this.activity.getResources();
      int messageId2 = R.string.net_abnormal;
      String netAbnormal2 = resources2.getString(messageId2);
      owner.showShortToast(netAbnormal2);
      return;
    case 6:
      this.activity.hideLoading();
      if (!"".equals(this.activity.response))
      {
        QueryResponse queryResponse = AccountListParser.parse(this.activity.response);
        if ("0000".equals(queryResponse.getHeader().getRespCode()))
        {
          // cards is replaced by the parsed list, so the positions the selection listeners use
          // refer to this new list.
          this.activity.cards = queryResponse.getBatchResult().getBatchItems();
          // With zero items, no adapter is set and the bind prompt appears instead; for example,
          // an empty batch with code 0000 gives the first prompt.
          if (this.activity.cards.size() > 0)
          {
            this.activity.cardAdapter = new BankCardAdapter(MyBarReceiveMoneyActivity.instance, this.activity.cards);
            this.activity.gallery.setAdapter(this.activity.cardAdapter);
            return;
          }
          // The confirm button leads to AddAccountManagerActivity and the cancel button closes
          // this screen.
          MyBarReceiveMoneyActivity.showTwoButtonDialog(MyBarReceiveMoneyActivity.instance, "当前账户还没有绑定任何银行卡，是否现在进行绑定？", "确定", "取消", new BindCardConfirmClickListener(this), new BindCardCancelClickListener(this));
          return;
        }
        // A code other than 0000 shows the same prompt text, wired to the retry listeners.
        MyBarReceiveMoneyActivity.showTwoButtonDialog(MyBarReceiveMoneyActivity.instance, "当前账户还没有绑定任何银行卡，是否现在进行绑定？", "确定", "取消", new BindCardRetryConfirmClickListener(this), new BindCardRetryCancelClickListener(this));
        return;
      }
      MyBarReceiveMoneyActivity owner2 = this.activity;
      Resources resources3 = this.activity.getResources();
      int messageId3 = R.string.net_abnormal;
      String netAbnormal3 = resources3.getString(messageId3);
      owner2.showShortToast(netAbnormal3);
      return;
    }
  }
}
