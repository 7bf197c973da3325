package elririo.global.payment.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brividex.share.ShareHomeActivity;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.desktop.CertificationMainActivity;
import elririo.global.payment.ui.desktop.ModifyNumberActivity;
import elririo.global.payment.ui.desktop.MyBarAddActivity;
import elririo.global.payment.ui.desktop.SecurityCenterActivity;
import elririo.global.payment.ui.pay.CreditCardActivity;
import elririo.global.payment.ui.pay.GamePayActivity;
import elririo.global.payment.ui.pay.PhonePayActivity;
import elririo.global.payment.ui.pay.QQPayActivity;
import elririo.global.payment.ui.pay.YctPayActivity;
import elririo.global.payment.ui.qrpay.QRCodeActivity;
import elririo.global.payment.ui.relevance.RelevanceBankCardActivity;
import elririo.global.payment.ui.relevance.RelevanceEpayAccountActivity;
import elririo.global.payment.ui.relevance.RelevanceGlobalpayAccountActivity;
import elririo.global.payment.ui.transfer.GatherAccountManagerActivity;
import elririo.global.payment.ui.transfer.TransferPersonActivity;
import elririo.global.payment.ui.traveler.TravelerRewardActivity;
import elririo.global.payment.ui.user.CardMessageActivity;
import elririo.global.payment.ui.user.OrderRecordActivity;
import elririo.global.payment.ui.user.SupplementaryCardActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.ui.user.VcnCardPayActivity;
import elririo.global.payment.ui.version.VersionInfoActivity;

/**
 * 主页左侧滑动菜单: 账户信息 + 各业务入口
 * 
 */
public class DesktopView implements View.OnClickListener {

	/** 菜单项: 标题, 页面, 是否需要先通过实名认证 */
	private static final Object[][] MENU_ITEMS = {
		{ "实名认证", null, Boolean.FALSE },
		{ "安全中心", SecurityCenterActivity.class, Boolean.FALSE },
		{ "修改绑定手机", ModifyNumberActivity.class, Boolean.FALSE },
		{ "卡片信息", CardMessageActivity.class, Boolean.FALSE },
		{ "申请实体卡", CertificationMainActivity.class, Boolean.TRUE },
		{ "我的二维码", QRCodeActivity.class, Boolean.FALSE },
		{ "交易记录", OrderRecordActivity.class, Boolean.FALSE },
		{ "转账", TransferPersonActivity.class, Boolean.TRUE },
		{ "VCN账户付款", VcnCardPayActivity.class, Boolean.TRUE },
		{ "手机充值", PhonePayActivity.class, Boolean.TRUE },
		{ "Q币充值", QQPayActivity.class, Boolean.TRUE },
		{ "游戏充值", GamePayActivity.class, Boolean.TRUE },
		{ "羊城通充值", YctPayActivity.class, Boolean.TRUE },
		{ "信用卡还款", CreditCardActivity.class, Boolean.TRUE },
		{ "提现账户管理", GatherAccountManagerActivity.class, Boolean.TRUE },
		{ "附属卡", SupplementaryCardActivity.class, Boolean.FALSE },
		{ "绑定银行卡", RelevanceBankCardActivity.class, Boolean.FALSE },
		{ "关联易票联账户", RelevanceEpayAccountActivity.class, Boolean.FALSE },
		{ "关联全球付账户", RelevanceGlobalpayAccountActivity.class, Boolean.FALSE },
		{ "添加卡片", MyBarAddActivity.class, Boolean.FALSE },
		{ "旅行者奖励", TravelerRewardActivity.class, Boolean.FALSE },
		{ "推荐分享", ShareHomeActivity.class, Boolean.FALSE },
		{ "关于", VersionInfoActivity.class, Boolean.FALSE },
	};

	public final UserAccountActivity activity;
	public PaymentRecord2 userInfo;
	public View rootView;

	private TextView cardNoText;
	private TextView stateText;
	private final MainPageHolder holder;

	/**
	 * 构造函数
	 * @param activity 主页活动
	 */
	public DesktopView(UserAccountActivity activity) {
		this.activity = activity;
		// May still be null here. updateMenu then leaves the header texts empty.
		this.userInfo = activity.userInfo5;
		this.holder = new MainPageHolder(this);

		LinearLayout menu = new LinearLayout(activity);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.rgb(0x2b, 0x2f, 0x36));

		// 账户信息
		cardNoText = new TextView(activity);
		cardNoText.setTextColor(Color.WHITE);
		cardNoText.setTextSize(18);
		cardNoText.setPadding(24, 32, 24, 8);
		menu.addView(cardNoText);
		stateText = new TextView(activity);
		stateText.setTextColor(Color.LTGRAY);
		stateText.setPadding(24, 0, 24, 24);
		menu.addView(stateText);

		// 菜单项
		LinearLayout items = new LinearLayout(activity);
		items.setOrientation(LinearLayout.VERTICAL);
		// Each row of MENU_ITEMS is {String title, Class page or null, Boolean needs real-name
		// check}. onClick casts by position, so every row must keep that shape.
		for (int i = 0; i < MENU_ITEMS.length; i++) {
			TextView item = new TextView(activity);
			item.setText((String) MENU_ITEMS[i][0]);
			item.setTextColor(Color.WHITE);
			item.setTextSize(16);
			item.setGravity(Gravity.CENTER_VERTICAL);
			item.setPadding(24, 20, 24, 20);
			// The row index, read back in onClick. It stays right as long as rows are only added
			// or reordered in MENU_ITEMS itself.
			item.setTag(Integer.valueOf(i));
			item.setOnClickListener(this);
			items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(items);
		// Height 0 with weight 1 lets the list fill whatever the two header texts leave.
		menu.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		rootView = menu;
		// Fills the header at once if activity.userInfo5 is already set.
		updateMenu();
	}

	/**
	 * 刷新菜单上的账户信息
	 */
	public final void updateMenu() {
		// Read again on each call, so call this after the activity replaces userInfo5.
		userInfo = activity.userInfo5;
		if (userInfo == null) {
			return;
		}
		cardNoText.setText(BaseActivity.formatBankCard(userInfo.getCardNo()));
		String status = userInfo.getRealNameStatus();
		// The constant goes on the left, so a null status falls through to the last branch.
		if ("11".equals(status) || "13".equals(status)) {
			stateText.setText("已实名认证");
		} else if ("01".equals(status) || "03".equals(status)) {
			stateText.setText("实名认证审核中");
		} else {
			stateText.setText("未实名认证");
		}
	}

	@Override
	public void onClick(View view) {
		int index = ((Integer) view.getTag()).intValue();
		Class target = (Class) MENU_ITEMS[index][1];
		// Only the first row has no page class.
		if (target == null) {
			// 实名认证: 未实名时去实名认证, 否则由主页查询实名状态后打开
			String status = userInfo.getRealNameStatus();
			// The same three codes that MainPageHolder.open treats as not yet certified.
			if ("90".equals(status) || "21".equals(status) || "23".equals(status)) {
				new CertificationClickListener(holder, new Intent()).onClick(view);
			} else {
				activity.onMenuItemSelected(1);
			}
			return;
		}
		// Extras are chosen by target class. Rows not listed get none.
		Intent intent = new Intent(activity, target);
		if (target == SecurityCenterActivity.class) {
			intent.putExtra("mobileNo", BaseActivity.CardSession.getMobNo());
		} else if (target == CertificationMainActivity.class) {
			// 申请实体卡: 认证页面认证后转到申请页面
			intent.putExtra("isApplycard", true);
		} else if (target == ShareHomeActivity.class) {
			intent.putExtra("UserNo", BaseActivity.CardSession.getUserNo());
		} else if (target == TravelerRewardActivity.class) {
			// the sign-up form is prefilled with the holder's card, phone and name ("First Last")
			intent.putExtra("cardNo", userInfo.getCardNo());
			intent.putExtra("tel", userInfo.getPhoneNum());
			intent.putExtra("name", userInfo.getUserName() == null ? "" : userInfo.getUserName());
		}
		// Rows marked TRUE go through the real-name check in holder.open. The others open directly
		// with the same slide transition.
		if (((Boolean) MENU_ITEMS[index][2]).booleanValue()) {
			holder.open(intent);
		} else {
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
}
