/*
 * Click listener on the main page that only shows BaseActivity's dialog over the main page's
 * activity.
 */
package elririo.global.payment.view;

import android.view.View;

import elririo.global.payment.ui.BaseActivity;

/**
 * Base模块事件click
 * 
 */
final class BaseActivityClickListener implements View.OnClickListener {

	final MainPageHolder holder;

	/**
	 * 构造函数
	 * @param mainPageHolder
	 */
	BaseActivityClickListener(MainPageHolder mainPageHolder) {
		this.holder = mainPageHolder;
	}

	@Override
	public final void onClick(View view) {
		BaseActivity.showDialog(holder.mainPage.activity);
	}
}
