package elririo.global.payment.view;

import android.content.Intent;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

/**
 * 主页菜单入口: 需要实名认证的菜单项先检查实名状态
 * 
 */
final class MainPageHolder {

	final DesktopView mainPage;

	/**
	 * 构造函数
	 * @param desktopView
	 */
	MainPageHolder(DesktopView desktopView) {
		this.mainPage = desktopView;
	}

	/**
	 * 打开菜单项对应的页面; 未实名时提示去实名, 审核中时提示
	 * @param intent 菜单项页面的intent
	 */
	final void open(Intent intent) {
		// Read from the DesktopView's userInfo, which updateMenu refreshes.
		String status = mainPage.userInfo.getRealNameStatus();
		// The same codes DesktopView.onClick uses for the certification row.
		if ("90".equals(status) || "21".equals(status) || "23".equals(status)) {
			// 未实名: 确定则去实名认证, 取消则关闭提示框
			BaseActivity.showTwoButtonDialog(mainPage.activity, "该卡尚未通过实名认证，马上去实名？", "确定", "取消",
					new CertificationClickListener(this, intent), new BaseActivityClickListener(this));
		} else if ("01".equals(status) || "03".equals(status)) {
			mainPage.activity.showShortToast("实名认证审核中...");
		} else {
			// Any other status, null included, opens the page.
			mainPage.activity.startActivity(intent);
			mainPage.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
