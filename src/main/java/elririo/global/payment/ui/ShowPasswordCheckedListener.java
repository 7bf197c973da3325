package elririo.global.payment.ui;

import android.text.InputType;
import android.widget.CompoundButton;

final class ShowPasswordCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	final RegisterActivity activity;

	ShowPasswordCheckedListener(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

		// checked shows the passwords in plain text, unchecked masks them
		if (isChecked) {
			activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.payPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD | 0x00000001);
			activity.payPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD | 0x00000001);
		}
	}
}
