/*
 * Success screen after adding a supplementary card: one handler opens the add form again and the
 * other opens the card list, and each closes this screen so Back does not return to it.
 */
package elririo.global.payment.ui.user;

import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class SupplementaryCardAddSuccessActivity extends BaseActivity {

	private void openAndFinish(Class<?> clazz) {
		// No extras are passed to the next screen.
		startActivityWithExtras(clazz, null);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_success);

	}

	public void addsupcard(View v) {
		openAndFinish(SupplementaryCardAddActivity.class);
	}

	// 管理附属卡
	public void magsupcard(View v) {
		openAndFinish(SupplementaryCardMainActivity.class);
	}

}
