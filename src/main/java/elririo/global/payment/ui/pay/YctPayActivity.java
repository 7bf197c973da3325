/*
 * Lets the user choose a phone number and a face value before paying. On creation it fills in the
 * number from the user profile and loads the card-type list. With no pay callback registered, it
 * sends a signed getTerminalCardType SOAP request handled by YctProductListHandler; otherwise it
 * uses PayItemLoadThread. A contact-picker result can replace the number, and a spinner choice is
 * recorded as "key-value" in selectedPayInfo.
 */
package elririo.global.payment.ui.pay;

import app.util.Md5;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.pay.response.TerminalCardTypeInfo;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class YctPayActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Set in onCreate to the most recently created screen and never cleared here.
	 */
	public static YctPayActivity instance;
	EditText phoneEdit;
	String selectedPayInfo;
	String faceText;
	private Button payButton;
	Handler handler;
	private String storeNo;
	private String terminalNo;
	private String secretKey;
	private String requestTime;
	TerminalCardTypeInfo payTypeList;
	List faceList = new ArrayList();
	Spinner faceSpinner;
	ArrayAdapter adapter;
	private ImageView queryPhoneButton;
	/**
	 * The listeners are built at construction time and bound to their views in onCreate.
	 */
	private View.OnClickListener queryPhoneClick = new ContactPickClickListener(this);
	private View.OnClickListener payClick = new PhoneNextClickListener(this);
	private TextView remarkView;

	protected void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		// Only request code 1 with result code -1 and non-null data is handled; any other result
		// is ignored.
		if (i == 1 && j == -1 && intent != null) {
			Uri uri = intent.getData();
			Cursor cursor = managedQuery(uri, null, null, null, null);
			if (cursor.moveToFirst()) {
				String phoneNum = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
				// The length check runs before cleanup, so "+86 138 0000 0000" passes and becomes
				// "13800000000", while a raw value shorter than 11 characters clears the field.
				if (!phoneNum.equals("") && (phoneNum.length() >= 11)) {

					// Every occurrence of "+86" is removed, not only the leading one.
					if (phoneNum.startsWith("+86")) {
						phoneNum = phoneNum.replace("+86", "");
						phoneNum = phoneNum.replace(" ", "");
					} else {
						phoneNum = phoneNum.replace(" ", "");
					}
					phoneEdit.setText(phoneNum);

				} else {
					phoneEdit.setText("");
				}
			}
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_pay_yct);
		instance = this;
		payTypeList = new TerminalCardTypeInfo();
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
		phoneEdit.setText(userInfo.getPhoneNum());
		queryPhoneButton = (ImageView) findViewById(R.id.btn_queryPhone);
		queryPhoneButton.setOnClickListener(queryPhoneClick);
		faceSpinner = (Spinner) findViewById(R.id.sp_face);
		faceSpinner.setOnItemSelectedListener(this);
		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(payClick);
		handler = new YctSpinnerHandler(this);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		remarkView.setOnClickListener(new YctLicenceClickListener(this));
		phoneEdit.setText(userInfo.getPhoneNum());
		if (GlobalApplication.getInstance().getPayCallback() == null) {
			storeNo = AppConfig.channelCode;
			terminalNo = AppConfig.walletId;
			secretKey = AppConfig.walletKey;
			requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
			// The sign is the MD5 hex of storeNo, terminalNo, requestTime and secretKey joined in
			// that order, and the same requestTime value is sent alongside it.
			String sign = Md5.md5Hex(new StringBuilder(String.valueOf(storeNo)).append(terminalNo).append(requestTime).append(secretKey).toString());
			// LinkedHashMap keeps the parameters in insertion order.
			LinkedHashMap params = new LinkedHashMap();
			params.put("storeNo", storeNo);
			params.put("terminalNo", terminalNo);
			params.put("requestTime", requestTime);
			params.put("sign", sign);
			YctPayActivity pay = instance;
			YctProductListHandler productHandler = new YctProductListHandler(this);
			HashMap requestMap = XmlBuilder.newMap("requestXml", XmlBuilder.buildXml("getTerminalCardType", params));
			new SoapTask("getTerminalCardType", requestMap, ServiceType.IPHONE, NetworkType.WAN, pay, productHandler, "正在获取羊城通充值列表...请稍候", true).execute();
		} else {
			// A registered pay callback switches loading to PayItemLoadThread with the loading
			// state made non-cancelable.
			setLoadingCancelable(false);
			(new PayItemLoadThread(this)).start();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Only the first key-down event of key code 4 closes the screen; the method returns false
		// in every case.
		if (keyCode == 4 && keyEvent.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

	public void onItemSelected(AdapterView parent, View arg1, int i, long arg3) {
		switch (parent.getId()) {
		case R.id.sp_face:
			PaymentKeyValue keyValue = (PaymentKeyValue) faceSpinner.getSelectedItem();
			String sValue = "";
			if (keyValue != null) {
				sValue = keyValue.getValue();
				// Key "A1" with value "50元" gives "A1-50元"; when no item is selected, the previous
				// selection is kept.
				selectedPayInfo = (new StringBuilder(String.valueOf(keyValue.getKey()))).append("-").append(sValue).toString();
			}
			sValue = sValue.toLowerCase().replace("元", ".0元");
			break;
		default:
			return;
		}

	}

	public void onNothingSelected(AdapterView adapterview) {
	}

}
