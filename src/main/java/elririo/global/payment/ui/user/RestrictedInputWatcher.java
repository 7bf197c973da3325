/*
 * Rolls an EditText back to its previous content when an edit brings in disallowed characters. For
 * each change, TextWatcher calls before, on, then after in that order. So the text saved in
 * beforeTextChanged and the start and count saved in onTextChanged are ready when afterTextChanged
 * runs its check.
 */
package elririo.global.payment.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import elririo.global.payment.util.PatternUtils;

// Reverts edits whose new text is not Chinese characters, letters, '_' or '*'.
final class RestrictedInputWatcher
  implements TextWatcher
{
  final TransferActivity activity;
  private String previousText;
  private String currentText;
  private String insertedText;
  private int editStart;
  private int editCount;
  private EditText editText;

  public RestrictedInputWatcher(TransferActivity paramTransferActivity, EditText paramEditText)
  {
    this.activity = paramTransferActivity;
    this.previousText = "";
    this.currentText = "";
    this.insertedText = "";
    this.editStart = 0;
    this.editCount = 0;
    this.editText = paramEditText;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    this.currentText = paramEditable.toString();
    // A count of zero means nothing was inserted (a pure deletion), so deletions are never
    // reverted.
    if (this.editCount != 0)
    {
      // The checked string runs from the edit start to the end of the text, so characters after
      // the insertion are tested too. For example, typing "a" at index 0 of "1" checks "a1", which
      // fails the pattern and is reverted.
      this.insertedText = this.currentText.substring(this.editStart);
      if (!PatternUtils.matchesPattern("^[一-龥_a-zA-Z*]+$", this.insertedText))
      {
        this.editText.setText(this.previousText);
        this.editText.setSelection(this.editCount);
      }
    }
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.previousText = paramCharSequence.toString();
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.editStart = paramInt1;
    this.editCount = paramInt3;
  }
}
