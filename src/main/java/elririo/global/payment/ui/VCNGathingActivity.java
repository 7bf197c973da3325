/*
 * Lets the user choose a card design from a gallery and continue to RegisterVcnActivity with it.
 * onCreate reads optional extras (the vcn flag, user name, phone number and start position), fills
 * cardList with nine fixed CardItems and selects the start position. Gallery selection and item
 * taps go to CardItemSelectedListener and CardItemClickListener. Tapping btn_apple reads the
 * selected item, takes its card type from the image name and forwards it, adding user name and
 * phone only when the vcn flag is set.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.LoginCardAdapter;
import elririo.global.payment.model.CardItem;
import elririo.global.payment.view.BarGallery;

import java.util.ArrayList;
import java.util.List;

public class VCNGathingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * onCreate sets this to this instance, and it serves as the context for the adapter and the
	 * outgoing intent.
	 */
	public VCNGathingActivity activity;
	private BarGallery cardGallery;
	TextView cardTypeText, cardTypeMark;
	private Button appleButton;
	String userName,phoneNum;
	boolean isVcn = false;
	List cardList = new ArrayList();
	/**
	 * This is the start index in the gallery. It stays 0 without extras, and getInt also returns 0
	 * when the key is missing.
	 */
	private  int position = 0;
	private AdapterView.OnItemSelectedListener itemSelectedListener = new CardItemSelectedListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new CardItemClickListener(this);

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_apple:
			// Example: for the selected item global_cash_08, substring(12) skips the 12-character
			// prefix and sends "08" as cardType.
			int p = cardGallery.getSelectedItemPosition();
			// 去掉图片名前缀"global_cash_"，得到卡类型编号
			String cardType = ((CardItem)cardList.get(p)).getImageName().substring(12);
			intent.setClass(activity, RegisterVcnActivity.class);
			if(isVcn){
				intent.putExtra("userName", userName);
				intent.putExtra("phoneNum", phoneNum);
			}
			intent.putExtra("cardType", cardType);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vcn_gathing);
		activity = this;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isVcn = bundle.getBoolean("vcn");
			userName = bundle.getString("userName");
			phoneNum = bundle.getString("phoneNum");
			position = bundle.getInt("position");
		}
		appleButton = (Button)findViewById(R.id.btn_apple);
		cardTypeText = (TextView) findViewById(R.id.tv_cardType);
		cardTypeMark = (TextView) findViewById(R.id.tv_cardTypeMark);
		cardGallery = (BarGallery) findViewById(R.id.gallery);
		cardGallery.setHorizontalScrollBarEnabled(false);
		cardGallery.setVerticalScrollBarEnabled(false);
		cardGallery.setOnItemSelectedListener(itemSelectedListener);
		cardGallery.setOnItemClickListener(itemClickListener);
		appleButton.setOnClickListener(this);
		
		// Items 08 to 11 are added first, then 03 to 07, and that order is the gallery order.
		// Every item carries the same second value, "5387".
		CardItem globalCash08 = new CardItem("global_cash_08", "5387");
		CardItem globalCash09 = new CardItem("global_cash_09", "5387");
		CardItem globalCash10 = new CardItem("global_cash_10", "5387");
		CardItem globalCash11 = new CardItem("global_cash_11", "5387");
		
		CardItem globalCash03 = new CardItem("global_cash_03", "5387");
		CardItem globalCash04 = new CardItem("global_cash_04", "5387");
		CardItem globalCash05 = new CardItem("global_cash_05", "5387");
		CardItem globalCash06 = new CardItem("global_cash_06", "5387");
		CardItem globalCash07 = new CardItem("global_cash_07", "5387");
		
		cardList.add(globalCash08);
		cardList.add(globalCash09);
		cardList.add(globalCash10);
		cardList.add(globalCash11);
		
		cardList.add(globalCash03);
		cardList.add(globalCash04);
		cardList.add(globalCash05);
		cardList.add(globalCash06);
		cardList.add(globalCash07);
		
		LoginCardAdapter adapter = new LoginCardAdapter(activity, cardList, true);
		cardGallery.setAdapter(adapter);
		cardGallery.setSelection(position);
	}

}
