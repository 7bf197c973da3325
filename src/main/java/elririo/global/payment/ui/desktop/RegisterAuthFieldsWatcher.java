/*
 * Text watcher for the profile fields. After each edit it re-reads profession, email, address and
 * contact into the activity's value fields. If any differs from its stored counterpart, it marks
 * the profile dirty and shows the menu button.
 */
package elririo.global.payment.ui.desktop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class RegisterAuthFieldsWatcher implements TextWatcher {
    private final RegisterPersonAuthViewActivity activity;

    RegisterAuthFieldsWatcher(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        activity.professionValue = activity.professionInput.getText().toString().trim();
        activity.emailValue = activity.emailInput.getText().toString().trim();
        activity.addressValue = activity.addressInput.getText().toString().trim();
        activity.mobileNoValue = activity.contactInput.getText().toString().trim();
        // This only sets the flag; reverting all four texts does not clear it or hide the button
        // again. A null stored value counts as a difference, since equals(null) is false.
        if (!activity.professionValue.equals(activity.unusedValueB)
                || !activity.emailValue.equals(activity.unusedValueC)
                || !activity.addressValue.equals(activity.unusedValueD)
                || !activity.mobileNoValue.equals(activity.unusedValueE)) {
            activity.profileDirty = true;
            activity.menuButton.setVisibility(View.VISIBLE);
        }
    }
}
