/*
 * Entry screen for a phone top-up. The number field is prefilled from the user's profile, and the
 * amount spinner is filled from the facetype string array. A contact picked from the address book
 * also lands in the number field, through onActivityResult. The three click listeners take care of
 * the message toggle, the contact pick and moving to the next step.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class PhonePayActivity extends BaseActivity {
    public static PhonePayActivity instance;
	EditText phoneInput, msgInput;

	CheckBox msgCheckBox;

	Spinner moneySpinner;

	private String[] faceTypes;

	private ArrayAdapter adapter;

	private ImageView queryPhoneButton;

	private Button quickPayButton;

	View.OnClickListener msgClickListener = new PhonePayToggleListener(this);

	private View.OnClickListener queryClickListener = new ContactPickClickListener2(
			this);

	private View.OnClickListener quickPayClickListener = new PhonePayNextClickListener(
			this);

	/**
	 * Only request code 1 with a successful, non-null result is handled. The first row's
	 * Phone.NUMBER column is read, and getColumnIndexOrThrow throws if that column is missing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {

			if (resultCode == RESULT_OK && data != null) {
				Uri contactData = data.getData();
				Cursor c = managedQuery(contactData, null, null, null, null);

				if (c.moveToFirst()) {

					String contact = c.getString(c
							.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

					// The length check runs before "+86" and spaces are stripped, so formatting
					// characters count toward the 11. For example, "138 0000 000" (12 characters)
					// passes but ends up as the 10 digits "1380000000".
					if (contact.equals("") || contact.length() < 11) {
						phoneInput.setText("");

					} else {
						if (contact.startsWith("+86")) {
							// replace removes every "+86" in the string. With the spaces removed
							// next, "+86 138 0000 0000" becomes "13800000000".
							contact = contact.replace("+86", "");

						}

						contact = contact.replace(" ", "");

						phoneInput.setText(contact);

					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_phone);
        instance = this;
		faceTypes = getResources().getStringArray(R.array.facetype);

		msgCheckBox = (CheckBox) findViewById(R.id.cb_msg);
		msgInput = (EditText) findViewById(R.id.et_msg);

		msgCheckBox.setOnClickListener(msgClickListener);

		adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, faceTypes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneySpinner = (Spinner) findViewById(R.id.sp_money);
		moneySpinner.setAdapter(adapter);

		queryPhoneButton = (ImageView) findViewById(R.id.btn_queryPhone);
		queryPhoneButton.setOnClickListener(queryClickListener);

		quickPayButton = (Button) findViewById(R.id.btnQuickPay);
		quickPayButton.setOnClickListener(quickPayClickListener);

		phoneInput = (EditText) findViewById(R.id.et_phoneNum);
		// The profile number is used only when userInfo exists and its number is non-empty;
		// otherwise the field keeps the layout default.
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhoneNum())) {
			phoneInput.setText(userInfo.getPhoneNum());
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes with a right-slide animation. The method returns false for every key, so the
		// event is always reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 结束Activity&从栈中移除该Activity
			PhonePayActivity.this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}

		return false;

	}
}
