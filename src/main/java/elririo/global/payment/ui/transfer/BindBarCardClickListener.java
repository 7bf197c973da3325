/*
 * Starts RelevanceBarCardActivity for a result from RelevancePayActivity, passing Status "1" and
 * IsCard true, with a slide-left transition.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.relevance.RelevanceBarCardActivity;

final class BindBarCardClickListener
  implements View.OnClickListener
{
  final RelevancePayActivity activity;

  BindBarCardClickListener(RelevancePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity.activity, RelevanceBarCardActivity.class);
    intent.putExtra("Status", "1");
    intent.putExtra("IsCard", true);
    // Request code 2 identifies this launch when its result comes back to the activity.
    this.activity.startActivityForResult(intent, 2);
    this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
