/*
 * First step of applying for a physical card: collects name, address, postcode and mobile number.
 * Fields may be prefilled from intent extras. On "next" the input is validated in a fixed order,
 * and the first error is shown as a toast. When all checks pass, the four trimmed values go as
 * extras to ApplyConfirmActivity.
 */
package elririo.global.payment.ui.vcncard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.PatternUtils;

/**
 * 申请实体卡
 * 
 */
public class ApplyCardActivity extends BaseActivity {
	private EditText nameEt, phoneEt, postCodeEt, addressEt;
	/**
	 * Set to the latest created instance in onCreate, so other code can reach this screen
	 * statically.
	 */
	public static ApplyCardActivity instance;
	private String name, phone, postcode, address;

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirmBt:// 下一步
			name = nameEt.getText().toString().trim();
			phone = phoneEt.getText().toString().trim();
			postcode = postCodeEt.getText().toString().trim();
			address = addressEt.getText().toString().trim();
			boolean ok = true;
			if (CardTextUtil.isEmpty(name)) {
				ok = false;
				showShortToast("请输入姓名");
			} else if(CardTextUtil.isEmpty(address)) {
				ok = false;
				showShortToast("请输入收货地址");
			} else if(address.length() > 100) {
				ok = false;
				showShortToast("收货地址长度不能超过100");
			} else if(address.length() < 6) {
				ok = false;
				showShortToast("请输入详细的收货地址");
			}else if (CardTextUtil.isEmpty(postcode)) {
				ok = false;
				showShortToast("请输入邮政编码");
			} else if (!PatternUtils.matchesPattern(
					"^[1-9]\\d{5}", postcode) || postcode.length()!=6) {
				ok = false;
				showShortToast("请输入正确格式的邮政编码");
			} else if (CardTextUtil.isEmpty(phone)) {
				ok = false;
				showShortToast("请输入手机号码");
			} else if (!PatternUtils.matchesPattern(
					"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
					phone) || phone.length()>16 || phone.length()<7) {
				ok = false;
				showShortToast("请输入正确格式的手机号码");
			}
			
			if (ok) {
				Intent intent = new Intent();
				intent.setClass(this, ApplyConfirmActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("address", address);
				intent.putExtra("postcode", postcode);
				intent.putExtra("phone", phone);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entitycard_apply);
		instance = this;
		// Missing extras give null, and the isNotEmpty checks below then leave the matching field
		// blank.
		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		postcode = getIntent().getStringExtra("postcode");
		address = getIntent().getStringExtra("address");
		nameEt = (EditText) findViewById(R.id.nameEt);
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		postCodeEt = (EditText) findViewById(R.id.postCodeEt);
		addressEt = (EditText) findViewById(R.id.addressEt);
		
		if (CardTextUtil.isNotEmpty(name)) {
			nameEt.setText(name);
		}
		if (CardTextUtil.isNotEmpty(phone)) {
			phoneEt.setText(phone);
		}
		if (CardTextUtil.isNotEmpty(postcode)) {
			postCodeEt.setText(postcode);
		}
		if (CardTextUtil.isNotEmpty(address)) {
			addressEt.setText(address);
		}

		bindClickListeners(new int[] { R.id.confirmBt });
	}

}
