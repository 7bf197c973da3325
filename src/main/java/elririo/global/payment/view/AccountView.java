package elririo.global.payment.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.UserAccountActivity;

/**
 * 主页中心面板: 卡片, 卡号, 余额
 * 
 */
public class AccountView {

	/**
	 * The fields are public so the activity can fill and toggle them. This class sets no listeners
	 * and no values beyond the defaults.
	 */
	public View rootView;
	/** 标题栏: 菜单按钮, 收款按钮 */
	public View menuButton;
	public View vcnButton;
	/** 卡面 (按卡等级显示) */
	public ImageView levelIcon;
	public TextView cardNameText;
	public TextView cardIdText;
	public TextView cardIdBakText;
	/** 余额, 持卡人信息 */
	public TextView balanceView;
	public TextView infoText;
	public View detailLayout;
	public View promoLayout;
	public View lixinLayout;
	/** 当前卡号 */
	public String title;

	/**
	 * 构造函数
	 * @param activity 主页活动
	 */
	public AccountView(UserAccountActivity activity) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		// 标题栏
		RelativeLayout titleBar = new RelativeLayout(activity);
		// The same dark colour as the DesktopView menu.
		titleBar.setBackgroundColor(Color.rgb(0x2b, 0x2f, 0x36));
		Button menu = new Button(activity);
		menu.setText("菜单");
		RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(menu, menuParams);
		Button vcn = new Button(activity);
		vcn.setText("收款");
		RelativeLayout.LayoutParams vcnParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		vcnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleBar.addView(vcn, vcnParams);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Kept so the activity can attach click listeners. Nothing here handles clicks.
		menuButton = menu;
		vcnButton = vcn;

		// 卡面
		FrameLayout card = new FrameLayout(activity);
		levelIcon = new ImageView(activity);
		// The default card face until one is set from outside.
		levelIcon.setImageResource(R.drawable.global_cash_08);
		levelIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		card.addView(levelIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cardNameText = new TextView(activity);
		cardNameText.setText("VCN");
		card.addView(cardNameText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		cardIdText = new TextView(activity);
		cardIdText.setTextSize(20);
		card.addView(cardIdText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Padding is in pixels, not dp, so it is smaller on denser screens.
		card.setPadding(24, 24, 24, 8);
		root.addView(card);
		// This sits under the card, outside the FrameLayout.
		cardIdBakText = new TextView(activity);
		cardIdBakText.setGravity(Gravity.CENTER_HORIZONTAL);
		root.addView(cardIdBakText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 余额及持卡人
		LinearLayout detail = new LinearLayout(activity);
		detail.setOrientation(LinearLayout.VERTICAL);
		detail.setPadding(24, 16, 24, 16);
		balanceView = new TextView(activity);
		balanceView.setTextSize(18);
		detail.addView(balanceView);
		infoText = new TextView(activity);
		detail.addView(infoText);
		root.addView(detail);
		// Details and promo are siblings in the same column, so hiding one and showing the other
		// swaps them in place.
		detailLayout = detail;

		// 卡等级未知时显示, 代替余额
		TextView promo = new TextView(activity);
		promo.setText("暂无卡片信息");
		promo.setPadding(24, 16, 24, 16);
		// Starts hidden. Nothing in this class shows it.
		promo.setVisibility(View.GONE);
		root.addView(promo);
		promoLayout = promo;

		// 员工卡登录提示
		TextView lixin = new TextView(activity);
		lixin.setText("已使用员工卡登录");
		lixin.setPadding(24, 16, 24, 16);
		// Starts hidden. Nothing in this class shows it.
		lixin.setVisibility(View.GONE);
		root.addView(lixin);
		lixinLayout = lixin;

		rootView = root;
	}
}
