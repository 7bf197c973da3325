/*
 * Lets the user pick a QQ coin denomination and enter a QQ number before paying. When
 * GlobalApplication has no pay callback, onCreate signs a getTerminalCardType request and runs it
 * through SoapTask, with CoinListHandler receiving the result. Otherwise CoinListThread loads the
 * list. Either way the handlers are expected to fill items, sort them with priceComparator and
 * feed the spinner through handler. Selecting a spinner row records its key and value in
 * selectedPrice, which QQPayNextListener can read when the pay button is pressed.
 */
package elririo.global.payment.ui.pay;

import app.util.Md5;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.pay.response.TerminalCardTypeInfo;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class QQPayActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {

	/**
	 * The static instance is passed to SoapTask as its context and lets other classes reach the
	 * screen.
	 */
	public static QQPayActivity instance;
	EditText qqNumEdit;
	Spinner faceSpinner;
	private TextView faceText;
	private Button payButton;
	String selectedPrice;
	String qqNum;
	List<PaymentKeyValue> items = new ArrayList<PaymentKeyValue>();
	ArrayAdapter adapter;
	Handler handler;
	TerminalCardTypeInfo cardTypeList;
	private String storeNo;
	private String terminalNo;
	private String signKey;
	private String requestTime;
	private View.OnClickListener payClickListener = new QQPayNextListener(this);

	/**
	 * Built with this activity, so the ordering of denominations can depend on the activity's
	 * state.
	 */
	Comparator priceComparator = new CoinComparator(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_qq);
		QQPayActivity.instance = QQPayActivity.this;
		cardTypeList = new TerminalCardTypeInfo();
		faceText = (TextView) findViewById(R.id.tv_face);
		qqNumEdit = (EditText) findViewById(R.id.et_qqNum);
		faceSpinner = (Spinner) findViewById(R.id.sp_face);
		faceSpinner.setOnItemSelectedListener(this);
		payButton = (Button) findViewById(R.id.btn_pay);
		payButton.setOnClickListener(payClickListener);
		handler = new CoinSpinnerHandler(this);
		// The pay callback decides where the denomination list comes from: a direct SOAP query
		// when none is set, or CoinListThread when one is.
		if (GlobalApplication.getInstance().getPayCallback() == null) {
			storeNo = AppConfig.channelCode;
			terminalNo = AppConfig.walletId;
			signKey = AppConfig.walletKey;
			// The timestamp is part of both the signed text and the request, so one value is
			// reused for both.
			requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
			// 拼接src的值
			String src = new StringBuilder(String.valueOf(storeNo)).append(terminalNo)
					.append(requestTime).append(signKey).toString();
			// 拼接sign的值
			String sign = Md5.md5Hex(src);
			// 拼接xml数据
			LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
			requestParams.put("storeNo", storeNo);
			requestParams.put("terminalNo", terminalNo);
			requestParams.put("requestTime", requestTime);
			requestParams.put("sign", sign);
			String innerParams = XmlBuilder.buildXml(
					"getTerminalCardType", requestParams);
			HashMap<String, String> outerParams = XmlBuilder.newMap("requestXml",
					innerParams);
			// 执行网络访问请求(SoapTask≠BaseActivity的postRequest方法)
			new SoapTask("getTerminalCardType", outerParams, ServiceType.IPHONE, NetworkType.WAN, instance,
					new CoinListHandler(this), "正在获取充值列表...请稍候", true).execute();
		} else {
			setLoadingCancelable(false);
			new CoinListThread(this).start();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the denomination spinner is handled; selections from any other AdapterView are
		// ignored.
		switch (parent.getId()) {
		case R.id.sp_face:
			PaymentKeyValue item = (PaymentKeyValue) faceSpinner
					.getSelectedItem();
			String faceValue = "";
			// selectedPrice joins the key and the value with a dash; a key "101" and a value
			// "10Q币" give "101-10Q币". With no selected item it keeps its previous value, and the
			// label reads "价格:" followed by nothing.
			if (item != null) {
				faceValue = item.getValue();
				selectedPrice = item.getKey() + "-" + faceValue;
			}
			faceValue.toLowerCase().replace("Q币", ".0元");
			faceText.setText("价格:" + faceValue);
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * 监听按钮和虚拟键盘的回退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press closes the screen with the right-slide animation; the method
		// still returns false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}

}
