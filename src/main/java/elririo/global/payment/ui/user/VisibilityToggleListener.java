/*
 * Shows TransferActivity's layoutRoot while the compound button is checked and hides it otherwise.
 * GONE also releases the view's space in the layout, which INVISIBLE would keep.
 */
package elririo.global.payment.ui.user;

import android.view.View;
import android.widget.CompoundButton;

final class VisibilityToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  final TransferActivity activity;

  VisibilityToggleListener(TransferActivity paramTransferActivity)
  {
    this.activity = paramTransferActivity;
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.activity.layoutRoot.setVisibility(View.VISIBLE);
      return;
    }
    this.activity.layoutRoot.setVisibility(View.GONE);
  }
}
