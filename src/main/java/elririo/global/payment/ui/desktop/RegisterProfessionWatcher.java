/*
 * Watcher for the profession field alone. After each edit it stores the trimmed text in
 * professionValue. When that differs from unusedValueB, it marks the profile dirty and shows the
 * menu button.
 */
package elririo.global.payment.ui.desktop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import elririo.global.payment.util.DeviceUtil;

final class RegisterProfessionWatcher implements TextWatcher {
    private final RegisterPersonAuthViewActivity activity;

    RegisterProfessionWatcher(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // beforeTextChanged reads the field as it is before the edit is applied.
        String tag = "zifu =" + activity.professionInput.getText().toString().trim();
        DeviceUtil.logSilently();
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.professionValue = activity.professionInput.getText().toString().trim();
        // As in RegisterAuthFieldsWatcher, this only ever sets the flag; matching text again does
        // not clear it.
        if (!activity.professionValue.equals(activity.unusedValueB)) {
            activity.profileDirty = true;
            activity.menuButton.setVisibility(View.VISIBLE);
        }
    }
}
