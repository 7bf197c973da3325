/*
 * Shows one supplementary card relationship from values passed in the Intent extras and offers a
 * three-item action menu. If the logged-in user's card type is "1", the screen swaps in the
 * main-card icon and label and uses a different first menu option. For any other card type, the
 * layout defaults stay and the first option is a quota change. manage shows the current menu in a
 * dialog and leaves the chosen item to SupplementaryCardManagementClickListener.
 */
package elririo.global.payment.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class SupplementaryCardManagementActivity extends BaseActivity {

	private String currencyType;// 币种
	/**
	 * Filled only in onCreate. Both variants have three entries, with "解除附属关系" second and "取消"
	 * last.
	 */
	private String[] menuItems;// 管理菜单选项

	String monthQuota;
	private String intervalTime;// 间隔时间
	private String balance;// 剩余额度
	private String monthFee;// 每月金额
	String cardNo;
	String username;

	public void manage(View v) { // 对附属卡进行管理
		// Each call builds a new dialog over the current menuItems.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(menuItems,
				new SupplementaryCardManagementClickListener(this));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_management);
		Intent intent = getIntent();
		currencyType = intent.getStringExtra("currency_type");
		monthQuota = intent.getStringExtra("month_quota");
		intervalTime = intent.getStringExtra("interval_time");
		balance = intent.getStringExtra("balance");
		monthFee = intent.getStringExtra("month_fee");
		cardNo = intent.getStringExtra("cardNo");
		username = intent.getStringExtra("username");

		// Only card type "1" changes the icon and the type label; other values keep what the
		// layout defines.
		if (userInfo.getCardType().equals("1")) {
			ImageView iv = (ImageView) findViewById(R.id.iv_cardicon);
			Resources resources = getResources();
			Drawable mDrawable = resources.getDrawable(R.drawable.supplementary_card_management_host_icon);
			iv.setImageDrawable(mDrawable);
			TextView tv1 = (TextView) findViewById(R.id.tv_supplementaryType);
			tv1.setText("主卡");
			menuItems = new String[] { "实时划扣", "解除附属关系", "取消" };
		} else {
			menuItems = new String[] { "修改额度", "解除附属关系", "取消" };
		}

		TextView cardname = (TextView) findViewById(R.id.tv_cardmsg);
		// String.valueOf turns a missing username into "null". For example, username "user" and
		// cardNo "1234" display as "user(1234)".
		cardname.setText(new StringBuilder(String.valueOf(username)).append("(").append(cardNo).append(")")
				.toString());
		TextView tv_month_quota = (TextView) findViewById(R.id.tv_month_quota);
		tv_month_quota.setText(monthQuota);
		TextView tv_interval_time = (TextView) findViewById(R.id.tv_interval_time);
		tv_interval_time.setText(intervalTime);
		TextView tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_balance.setText(balance);
		TextView tv_month_fee = (TextView) findViewById(R.id.tv_month_fee);
		tv_month_fee.setText(monthFee);
		TextView tv_month_quota_unit = (TextView) findViewById(R.id.tv_month_quota_unit);
		// The text is appended to the unit label already in the layout. With currencyType "USD" it
		// gains "(USD)", and a missing extra gives "(null)".
		tv_month_quota_unit.append("(" + currencyType + ")");
		TextView tv_balance_unit = (TextView) findViewById(R.id.tv_balance_unit);
		tv_balance_unit.append("(" + currencyType + ")");
		TextView tv_month_fee_unit = (TextView) findViewById(R.id.tv_month_fee_unit);
		tv_month_fee_unit.append("(" + currencyType + ")");

	}
}
