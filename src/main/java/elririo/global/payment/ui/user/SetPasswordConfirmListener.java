package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.ChangePasswordActivity;

/**
 * Confirm button of the password prompt. It opens ChangePasswordActivity with the stored password,
 * card number and type, and passes LimitMoneyActivity on as the next screen.
 */
final class SetPasswordConfirmListener
  implements View.OnClickListener
{
  final CardMessageActivity activity;
  private final String type;

  SetPasswordConfirmListener(CardMessageActivity activity, String type)
  {
    this.activity = activity;
    this.type = type;
  }

  public final void onClick(View paramView)
  {
    // Closes the open dialog before launching the password screen.
    CardMessageActivity.showDialog(activity.activity);
    // Screen to open once the password step is done
    Intent localIntent1 = new Intent();
    localIntent1.setClass(BaseActivity.currentActivity, LimitMoneyActivity.class);
    Intent localIntent2 = new Intent();
    localIntent2.setClass(activity.activity, ChangePasswordActivity.class);
    // Password and CardNo are read from userInfo at click time.
    localIntent2.putExtra("Password", activity.userInfo.getPassword());
    localIntent2.putExtra("Type", type);
    // LimitMoneyActivity is carried as a nested intent for the password screen to start
    // afterwards. It is built from the global current activity, not from this listener's activity.
    localIntent2.putExtra("targetActivity", localIntent1);
    localIntent2.putExtra("CardNo", activity.userInfo.getCardNo());
    activity.startActivity(localIntent2);
    // This uses the left-push pair that other screens use when opening.
    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
