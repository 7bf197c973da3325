/*
 * Checks a typed card number and, if it passes, shows a loading indicator and passes the number to
 * queryAccount with a SupplementaryCardAddHandler bound to this activity.
 */
package elririo.global.payment.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class SupplementaryCardAddActivity extends BaseActivity {

	String cardNo;
	String backupCardNo;
	String accountName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_add);
		EditText myEditText = (EditText) findViewById(R.id.et_account);
		addTextWatcher(myEditText);
	}

	public void next(View v) {
		cardNo = ((EditText) findViewById(R.id.et_account)).getText().toString().trim();
		// Spaces are removed after trimming, so an entry such as "1234 5678 9012 3456" is checked
		// as the 16-digit "1234567890123456".
		cardNo = cardNo.replace(" ", "");

		// Checks run in order (empty, exactly 16 characters, not the logged-in user's own card
		// number), and only the first failure is shown.
		if (cardNo == null || TextUtils.isEmpty(cardNo)) {
			showShortToast("请输入卡号");
		} else if (cardNo.trim().length() != 16) {
			showShortToast("卡号输入位数不正确,请重新输入");
		} else if (cardNo.equals(userInfo.getCardNo())) {
			showShortToast("该卡号为主卡账号，请重新输入");
		} else {
			showLoading();
			queryAccount(cardNo, new SupplementaryCardAddHandler(this));
		}
	}

}
