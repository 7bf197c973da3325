/*
 * Click handler on the card details screen that passes its activity to
 * CardMessageActivity.checkPasswordState and does nothing else.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class CardMessageClickListener
  implements View.OnClickListener
{
  final CardMessageActivity activity;

  CardMessageClickListener(CardMessageActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View paramView)
  {
    CardMessageActivity.checkPasswordState(activity);
  }
}
