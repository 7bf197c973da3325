/*
 * Click listener that shows BaseActivity's progress dialog, then opens CertificationMainActivity
 * for the current user with a slide-left transition.
 */
package elririo.global.payment.view;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.desktop.CertificationMainActivity;

/**
 * 认证管理click
 * 
 */
final class CertificationClickListener implements View.OnClickListener {

	final MainPageHolder holder;

	/**
	 * Supplied by the caller and reused on every click; each click overwrites the same extras and
	 * the target class.
	 */
	private final Intent intent;

	/**
	 * 构造函数
	 * @param mainPageHolder
	 * @param intent
	 */
	CertificationClickListener(MainPageHolder mainPageHolder, Intent intent) {
		this.holder = mainPageHolder;
		this.intent = intent;
	}

	@Override
	public final void onClick(View view) {
		// 显示progressdialog
		BaseActivity.showDialog(holder.mainPage.activity);
		// The user's registration id lets the certification screen know whose records to load.
		intent.putExtra("RegId", holder.mainPage.userInfo.getRegId());
		intent.setClass(holder.mainPage.activity, CertificationMainActivity.class);
		intent.putExtra("IsSenior", false);
		holder.mainPage.activity.startActivity(intent); 
		holder.mainPage.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
