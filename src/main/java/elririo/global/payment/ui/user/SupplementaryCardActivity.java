/*
 * Entry screen for opening a supplementary card: a click either moves on to the card-number form
 * and closes this screen, or opens the licence page with the title "gonglve" and keeps this screen
 * open.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.CreditLicenceActivity;

/**
 * 附属卡开通入口
 * 
 */
public class SupplementaryCardActivity extends BaseActivity {

    /**
     * Rebuilt on every click, so it only ever holds the most recent navigation target.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.supplementary_card);
    }

    public void onclick(View v) {

	intent = new Intent();
	// Only the two ids below are handled; any other id just creates an unused Intent.
	switch (v.getId()) {
	case R.id.bt_kt:
	    intent.setClass(currentActivity, SupplementaryCardAddActivity.class);
	    startActivity(intent);
	    // Finishing here means Back from the add form does not return to this entry screen.
	    finish();
	    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);// 左入左出
	    break;

	case R.id.tv_gl:
	    intent.setClass(currentActivity, CreditLicenceActivity.class);
	    intent.putExtra("title", "gonglve");
	    startActivity(intent);
	    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);// 左入左出
	    break;
	}
    }
}
