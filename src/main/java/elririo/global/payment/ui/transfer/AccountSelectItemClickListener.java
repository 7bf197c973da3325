/*
 * Handles a tap on a card row in MyBarReceiveMoneyActivity. It copies the tags of the tapped row's
 * views into the activity's selection fields and stores the matching TradeRecord from cards. It
 * then opens AccountToBankActivity and closes the current screen.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.ui.user.AccountToBankActivity;

final class AccountSelectItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyBarReceiveMoneyActivity activity;

  AccountSelectItemClickListener(MyBarReceiveMoneyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    TextView cardIdView = (TextView)view.findViewById(R.id.tv_gallery_cardId);
    ImageView linkView = (ImageView)view.findViewById(R.id.iv_gallery_link);
    ImageView logoView = (ImageView)view.findViewById(R.id.iv_gallery_logo);
    // Each tag is read with toString, so every row must carry all three tags; a missing tag throws
    // NullPointerException here.
    this.activity.userInfo4 = logoView.getTag().toString();
    MyBarReceiveMoneyActivity owner = this.activity;
    String cardInfo = cardIdView.getTag().toString();
    owner.cardInfo = cardInfo;
    this.activity.bankAccName = linkView.getTag().toString();
    // bankAccNo copies cardInfo, so cardInfo has to be assigned first.
    this.activity.bankAccNo = this.activity.cardInfo;
    MyBarReceiveMoneyActivity owner2 = this.activity;
    // position indexes cards directly, so the gallery's adapter order must match the cards list.
    TradeRecord record = (TradeRecord)this.activity.cards.get(position);
    owner2.selectedCard = record;
    Intent intent = new Intent();
    intent.setClass(MyBarReceiveMoneyActivity.instance, AccountToBankActivity.class);
    intent.putExtra("UserInfo", this.activity.userInfo4);
    this.activity.startActivity(intent);
    // This screen is finished after the new one starts, so it does not stay on the back stack; the
    // transition override then applies to this switch.
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  }
}
