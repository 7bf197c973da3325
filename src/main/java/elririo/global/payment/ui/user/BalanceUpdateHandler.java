/*
 * Main-thread handler that redraws the account panel of UserAccountActivity after a balance query.
 * When msg.arg1 is 1, it adds AppConfig2.balance and extraBalance, formats the total to two
 * decimals, and shows it with the points count and a currency icon picked from the user's
 * currency. Any other arg1 shows a failure toast instead. In both cases it then refreshes the user
 * name, the left menu and the level badge.
 */
package elririo.global.payment.ui.user;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;

import java.text.DecimalFormat;

final class BalanceUpdateHandler extends Handler {
	final UserAccountActivity activity;
	
	BalanceUpdateHandler(UserAccountActivity activity){
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		Drawable rmbIcon = null;
		if (msg.arg1 == 1) {
			// Both balance strings must parse as numbers: null throws NullPointerException and
			// non-numeric text throws NumberFormatException. Example: "12.5" plus "0.3" is shown
			// as 12.80.
			double totolAmount = Double.parseDouble(AppConfig2.balance)
					+ Double.parseDouble(AppConfig2.extraBalance);
			String currencyPattern = "0.00";
			DecimalFormat decimalFormat = new DecimalFormat(currencyPattern);
			String formattedAmount = decimalFormat.format(totolAmount / 1.0);
			String pointsHtml = "&nbsp;&nbsp;&nbsp;&nbsp;积分&nbsp;<font color=#ea5604>"
					+ AppConfig2.points + "</font>";
			// The icon defaults to the CNY one, so a currency other than CNY, HKD or USD keeps
			// this icon and leaves the balance text as it was.
			rmbIcon = this.activity.getResources().getDrawable(
					R.drawable.icon_state_cn);
			if ("CNY".equals(this.activity.userInfo5.getCurrency())) {
				this.activity.accountPanel.balanceView.setText(Html
						.fromHtml("&nbsp;CNY&nbsp;<font color=#ea5604>"
								+ formattedAmount + "</font>" + pointsHtml));
				rmbIcon = this.activity.getResources().getDrawable(R.drawable.icon_state_cn);
			} else if ("HKD".equals(this.activity.userInfo5.getCurrency())) {
				this.activity.accountPanel.balanceView.setText(Html
						.fromHtml("&nbsp;HKD&nbsp;<font color=#ea5604>"
								+ formattedAmount + "</font>" + pointsHtml));
				rmbIcon = this.activity.getResources().getDrawable(
						R.drawable.icon_state_cn_hk);
			} else if ("USD".equals(this.activity.userInfo5.getCurrency())) {
				this.activity.accountPanel.balanceView.setText(Html
						.fromHtml("&nbsp;USD&nbsp;<font color=#ea5604>"
								+ formattedAmount + "</font>" + pointsHtml));
				rmbIcon = this.activity.getResources().getDrawable(
						R.drawable.icon_state_usa);
			}
			// Bounds must be set before setCompoundDrawables or the icon has zero size; here they
			// are the drawable's minimum width and height.
			rmbIcon.setBounds(0,0,rmbIcon.getMinimumWidth(), rmbIcon.getMinimumHeight());
			this.activity.accountPanel.balanceView.setCompoundDrawables(rmbIcon, null, null, null);
		} else {
			this.activity.showShortToast("查询余额失败");
		}
		// Runs whether or not the balance query succeeded.
		this.activity.accountPanel.infoText.setText(this.activity.userInfo5
				.getUserName());
		this.activity.leftMenu.updateMenu();
		// Levels "03" to "11" each get their own badge. Null or any other value gets the 08 badge
		// and also swaps the detail layout for the promo layout; the other branches leave those
		// two layouts untouched.
		String regLevel = this.activity.userInfo5.getUserLevel();
		if ((regLevel != null) && (regLevel.equals("03")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_03);
		else if ((regLevel != null) && (regLevel.equals("04")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_04);
		else if ((regLevel != null) && (regLevel.equals("05")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_05);
		else if ((regLevel != null) && (regLevel.equals("06")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_06);
		else if ((regLevel != null) && (regLevel.equals("07")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_07);
		else if ((regLevel != null) && (regLevel.equals("08")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_08);
		else if ((regLevel != null) && (regLevel.equals("09")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_09);
		else if ((regLevel != null) && (regLevel.equals("10")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_10);
		else if ((regLevel != null) && (regLevel.equals("11")))
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_11);
		else {
			this.activity.accountPanel.levelIcon
					.setImageResource(R.drawable.global_cash_08);
			this.activity.accountPanel.promoLayout.setVisibility(View.VISIBLE);
			this.activity.accountPanel.detailLayout.setVisibility(View.GONE);
		}
	}
}
