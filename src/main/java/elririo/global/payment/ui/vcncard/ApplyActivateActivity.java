/*
 * Screen for activating a physical card in two round trips. First, "get code" checks card number,
 * expiry and security code, then asks the server to send an SMS code. Then "confirm" checks all
 * fields plus the SMS code and calls the activation API. State is shared across both requests and
 * helper classes: DatePositiveListener writes endTime, ValidateCodeCallback writes validationCode
 * and enables msgCodeEt, and getCode sets orderNo. Activation must follow a successful code
 * request, because confirm compares the typed code with validationCode and resends the same
 * orderNo.
 */
package elririo.global.payment.ui.vcncard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;
import com.tools.widget.datetimepicker.DateWheelPicker;

import java.util.LinkedHashMap;

/**
 * 
 * 激活实体卡
 */
public class ApplyActivateActivity extends BaseActivity {
	private EditText cardNoEt;
	private Button getCodeBt;
	private Button confirmBt;
	EditText endTimeEt, msgCodeEt;
	private EditText cvcEt;
	/**
	 * These are package-private so the date dialog listener and the code callback in this package
	 * can write them. Both stay null until the user picks a date or a code request succeeds.
	 */
	String endTime, validationCode;
	/**
	 * orderNo is created only in getCode, so an activation reuses the order number of the most
	 * recent code request.
	 */
	private String cardNo, cardVerifyCode, msgCode, orderNo;
	DateWheelPicker datePicker;

	// 获取验证码
	private void getCode() {
		// The order number is the current time in milliseconds as a decimal string. A second code
		// request replaces it, and activation then sends the newer value.
		orderNo = String.valueOf(System.currentTimeMillis());
		LinkedHashMap<String, String> paraMap = new LinkedHashMap<String, String>();
		paraMap.put("CardNo", cardNo);
		paraMap.put("EndTime", endTime);
		paraMap.put("CardVerifyCode", cardVerifyCode);
		paraMap.put("OrderNo", orderNo);
		showLoading();
		CardApiRequests.sendMasterValidationCode(paraMap,
				new ValidateCodeCallback(this));
	}

	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirmBt:// 确定
			cardNo = cardNoEt.getText().toString().trim();
			cardVerifyCode = cvcEt.getText().toString().trim();
			msgCode = msgCodeEt.getText().toString().trim();
			boolean ok = true;
			if (CardTextUtil.isEmpty(cardNo)) {
				ok = false;
				showShortToast("请输入卡号");
			} else if (CardTextUtil.isEmpty(endTime)) {
				ok = false;
				showShortToast("请选择有效期");
			} else if (CardTextUtil.isEmpty(cardVerifyCode)) {
				ok = false;
				showShortToast("请输入安全码");
			} else if (CardTextUtil.isEmpty(msgCode)) {
				ok = false;
				showShortToast("请输入验证码");
			} else if (!msgCode.equals(validationCode)) {
				ok = false;
				showShortToast("短信验证码错误");
			}
			if (ok) {
				LinkedHashMap<String, String> paraMap = new LinkedHashMap<String, String>();
				paraMap.put("CardNo", cardNo);
				paraMap.put("EndTime", endTime);
				paraMap.put("CardVerifyCode", cardVerifyCode);
				paraMap.put("OrderNo", orderNo);
				paraMap.put("MsgCode", msgCode);
				setLoadingCancelable(true);
				// The map carries the same fields as the code request plus the typed SMS code, in
				// insertion order.
				CardApiRequests.activateVcnCard(paraMap, new ActivateCallback(this));
			}
			break;
		// Tapping the code field before a successful code request only shows a hint;
		// ValidateCodeCallback enables the field later.
		case R.id.msgCodeEt:// 验证码
			if (!msgCodeEt.isEnabled()) {
				showShortToast("请先点击右边按钮获取验证码");
			}
			break;
		case R.id.getCodeBt:// 获取验证码
			cardNo = cardNoEt.getText().toString().trim();
			cardVerifyCode = cvcEt.getText().toString().trim();
			boolean ok2 = true;
			if (CardTextUtil.isEmpty(cardNo)) {
				ok2 = false;
				showShortToast("请输入卡号");
			} else if (CardTextUtil.isEmpty(endTime)) {
				ok2 = false;
				showShortToast("请选择有效期");
			} else if (CardTextUtil.isEmpty(cardVerifyCode)) {
				ok2 = false;
				showShortToast("请输入安全码");
			}
			if (!ok2) {
				return;
			}
			getCode();
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entitycard_apply_activate);
		cardNoEt = (EditText) findViewById(R.id.cardNoEt);
		// The stored card number is prefilled only when it starts with this fixed prefix;
		// otherwise the field is left for the user to type.
		if (userInfo.getCardNo().startsWith("5387")) {
			cardNoEt.setText(userInfo.getCardNo());
		}
		endTimeEt = (EditText) findViewById(R.id.endTimeEt);
		cvcEt = (EditText) findViewById(R.id.cvcEt);
		msgCodeEt = (EditText) findViewById(R.id.msgCodeEt);
		getCodeBt = (Button) findViewById(R.id.getCodeBt);
		confirmBt = (Button) findViewById(R.id.confirmBt);
		msgCodeEt.setOnClickListener(this);
		getCodeBt.setOnClickListener(this);
		confirmBt.setOnClickListener(this);
		// Expiry is picked from a wheel dialog rather than typed; DatePositiveListener fills both
		// endTime and this field.
		endTimeEt.setOnClickListener(new  DatePickerClickListener(this));
	}

}
