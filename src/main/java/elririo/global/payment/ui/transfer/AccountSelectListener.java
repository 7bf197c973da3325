/*
 * Keeps MyBarReceiveMoneyActivity's selection fields in step with the list's selected item,
 * without navigating anywhere. Whenever the selection changes, the row's view tags and the
 * matching TradeRecord are copied into the activity, so later actions use the current card.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.TradeRecord;

final class AccountSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final MyBarReceiveMoneyActivity activity;

  AccountSelectListener(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    TextView cardIdView = (TextView)view.findViewById(R.id.tv_gallery_cardId);
    ImageView linkView = (ImageView)view.findViewById(R.id.iv_gallery_link);
    ImageView logoView = (ImageView)view.findViewById(R.id.iv_gallery_logo);
    this.activity.userInfo4 = logoView.getTag().toString();
    MyBarReceiveMoneyActivity owner = this.activity;
    String cardInfo = cardIdView.getTag().toString();
    owner.cardInfo = cardInfo;
    this.activity.bankAccName = linkView.getTag().toString();
    this.activity.bankAccNo = this.activity.cardInfo;
    MyBarReceiveMoneyActivity owner2 = this.activity;
    // The TradeRecord object itself is stored; MyBarReceiveMoneyHandler later removes exactly this
    // object from cards on a 0000 reply to message 5.
    TradeRecord record = (TradeRecord)this.activity.cards.get(position);
    owner2.selectedCard = record;
  }

  /**
   * Clearing the selection leaves the previously stored card fields unchanged.
   */
  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
