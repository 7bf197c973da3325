/*
 * Runs TransferForeignActivity.queryRate on every editor action, whatever the action id. It
 * returns false, so the event is not consumed and the view still applies its default handling.
 */
package elririo.global.payment.ui.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener
  implements TextView.OnEditorActionListener
{
  final TransferForeignActivity activity;

  EditorActionListener(TransferForeignActivity paramTransferForeignActivity)
  {
    this.activity = paramTransferForeignActivity;
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    this.activity.queryRate();
    return false;
  }
}
