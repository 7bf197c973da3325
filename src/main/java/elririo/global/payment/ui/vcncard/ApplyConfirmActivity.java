/*
 * Read-only review page for a card application. It shows the name, phone, postcode and address
 * passed from ApplyCardActivity. On confirm it sends them together with the card and user numbers
 * to the apply API. ConfirmCallback handles the reply.
 */
package elririo.global.payment.ui.vcncard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentRecord2;
import elririo.global.payment.ui.BaseActivity;

import java.util.LinkedHashMap;

/**
 * 
 * 申请实体卡：提交信息页
 */
public class ApplyConfirmActivity extends BaseActivity {
	private EditText nameEt, phoneEt, postCodeEt, addressEt;
	private String name, phone, postcode, address;
	PaymentRecord2 userInfo6;

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirmBt:
			LinkedHashMap<String, String> paraMap = new LinkedHashMap<String, String>();
			// Card and user numbers come from the user info captured once in onCreate, not from
			// the intent.
			paraMap.put("CardNo", userInfo6.getCardNo());
			paraMap.put("UserNo", userInfo6.getUserNo());
			// Values are the raw intent extras, already trimmed and validated by
			// ApplyCardActivity.
			paraMap.put("Contacts", name);
			paraMap.put("MobNo", phone);
			paraMap.put("Addr", address);
			paraMap.put("PostCode", postcode);
			showLoading();
			CardApiRequests.applyVcnCard(paraMap, new ConfirmCallback(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entitycard_apply_confirm);
		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		postcode = getIntent().getStringExtra("postcode");
		address = getIntent().getStringExtra("address");
		userInfo6 = GlobalApplication.getInstance().getUserInfo();

		nameEt = (EditText) findViewById(R.id.nameEt);
		phoneEt = (EditText) findViewById(R.id.phoneEt);
		postCodeEt = (EditText) findViewById(R.id.postCodeEt);
		addressEt = (EditText) findViewById(R.id.addressEt);

		nameEt.setText(name);
		phoneEt.setText(phone);
		postCodeEt.setText(postcode);
		addressEt.setText(address);
		bindClickListeners(new int[] {R.id.confirmBt});
	}

}
