/*
 * Lets the user pick a province and city on two linked wheels in a popup, type a keyword, and look
 * up bank branches for the bank code passed in the starting intent. onCreate reads the bank name
 * and code from intent extras. The wheels keep selectedProvince and selectedArea up to date, and
 * searchBranches reads those together with the search box to build its query. searchBranches turns
 * the JSON reply into maps keyed bankName and bankCode. showResults lists them, or shows a failure
 * tip when the list is null. initViews needs popupView set first, because every wheel and button
 * is looked up inside it.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tools.widget.selectcity.OnWheelChangedListener;
import com.tools.widget.selectcity.ProvinceCityData;
import com.tools.widget.selectcity.WheelView;
import com.tools.widget.selectcity.adapters.ArrayWheelAdapter;

import app.config.EnvType;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.DeviceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferReSubActivity extends BaseActivity implements
		OnWheelChangedListener {

	TextView subDetailView;
	private TextView cancelView;
	private TextView confirmView;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private String[] provinceNames;
	/**
	 * Maps each province name to its array of city names. loadProvinces fills it, and the wheel
	 * callbacks read it.
	 */
	Map cityMap = new HashMap();
	String selectedProvince;
	/**
	 * City name sent as areaName. It follows the city wheel and resets to the first city whenever
	 * the province changes.
	 */
	String selectedArea;
	private Button searchButton;
	private EditText searchInput;

	private TextView bankNameView;
	private String bankName;
	private String bankCode;
	Intent intent;
	ListView resultList;
	LinearLayout resultLayout;
	View popupView;
	PopupWindow popupWindow;
	/**
	 * Holds the result of searchBranches: a list of maps keyed bankName and bankCode, or null when
	 * the lookup failed.
	 */
	List bankList;
	SimpleAdapter adapter;
	Handler handler;
	
	TransferReSubActivity activity;

	// 读取整个响应内容，读取出错时返回已读取的部分
	private static String fetchText(String urlString) {
		String result = "";
		URL url;
		BufferedReader in = null;
		try {
			url = new URL(urlString);
			URLConnection connection = url.openConnection();
			connection.connect();
			in = new BufferedReader(new InputStreamReader(connection
					.getInputStream(), "utf-8"));
			String string;
			// Lines are joined with no separator. If the connection fails before anything is read,
			// the empty string is returned.
			while ((string = in.readLine()) != null) {
				result += string;
			}
		} catch (IOException e) {
			DeviceUtil.reportSilently();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					DeviceUtil.reportSilently();
				}
			}
		}
		return result;
	}

	final List searchBranches() {
		List results = null;
		final String keywords = searchInput.getText().toString();
		try {
			// Area and keyword are URL-encoded twice, so a space becomes + and then %2B, and each
			// %XX escape of a multi-byte character becomes %25XX.
			final String requestUrl = "?bankCode=" + bankCode + "&areaName="
					+ URLEncoder.encode(URLEncoder.encode(selectedArea, "utf-8"), "utf-8")
					+ "&keyword="
					+ URLEncoder.encode(URLEncoder.encode(keywords, "utf-8"), "utf-8");
			String baseUrl;
			if (AppConfig.getCurrentEnv() == EnvType.PROENM) {
				baseUrl = AppConfig.serverUrl + "/wallet/ws/trans/branchList.do";
			} else {
				baseUrl = AppConfig.serverUrl + "/wallet/ws/trans/branchList.do";
			}
			// An empty reply from fetchText makes the JSONObject constructor throw JSONException,
			// which is caught below, so the method returns null.
			String resultJson = fetchText(baseUrl + requestUrl);
			JSONObject responseJson = new JSONObject(resultJson);
			// Any resp_msg other than success gives null, which showResults reports as a failed
			// lookup. A missing resp_msg throws and also ends in null.
			if (!"success".equals(responseJson.getString("resp_msg"))) {
				return null;
			}
			JSONArray items = responseJson.getJSONArray("items");
			// results is created before the loop, so a bad item partway through returns the items
			// parsed before it rather than null.
			results = new ArrayList();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				Map data = new HashMap();
				data.put("bankName", item.getString("bankName"));
				data.put("bankCode", item.getString("bankCode"));
				results.add(data);
			}
		} catch (JSONException e) {
			DeviceUtil.reportSilently();
		} catch (UnsupportedEncodingException e) {
			DeviceUtil.reportSilently();
		}
		return results;
	}

	// 更新城市
	private void updateCities() {
		// Example: if the chosen province maps to {A, B}, selectedArea becomes A and the city
		// wheel shows A and B at index 0. A province with no entry shows one empty item and leaves
		// selectedArea unchanged.
		int pCurrent = provinceWheel.getCurrentItem();
		selectedProvince = provinceNames[pCurrent];
		String[] cities = (String[]) cityMap.get(selectedProvince);
		if (cityMap != null && cities != null) {
			selectedArea = ((String[]) cityMap.get(selectedProvince))[0];
		}
		if (cities == null) {
			cities = new String[] { "" };
		}
		ArrayWheelAdapter cityAdapter = new ArrayWheelAdapter(
				this, cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
	}

	@Override
	public final void onWheelChanged(WheelView wheel, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			selectedArea = ((String[]) cityMap.get(selectedProvince))[newValue];
		}
	}

	final void loadProvinces() {
		ProvinceCityData cityData;
		try {
			// The null check means the province data is parsed only once per activity instance.
			if (this.provinceNames == null) {
				cityData = new ProvinceCityData();
				this.provinceNames = cityData.getProvinces();
				// This local JSON object shadows the cityMap field; the split arrays go into
				// this.cityMap.
				JSONObject cityMap = cityData.getCityMap();
				for (int i = 0; i < this.provinceNames.length; i++) {
					String key = this.provinceNames[i];
					String cityList = cityMap.getString(key);
					// City names are joined by plus signs, so X+Y gives {X, Y}.
					String[] cityArray = cityList.split("\\+");
					this.cityMap.put(key, cityArray);
				}
			}
		} catch (JSONException e) {
			DeviceUtil.reportSilently();
		}
	}

	protected final void initViews() {
		this.provinceWheel = (WheelView) this.popupView
				.findViewById(R.id.id_province);
		this.cityWheel = (WheelView) this.popupView.findViewById(R.id.id_city);
		this.cancelView = (TextView) this.popupView.findViewById(R.id.cancel);
		this.confirmView = (TextView) this.popupView.findViewById(R.id.confirm);
		this.loadProvinces();
		ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter(
				this.getApplicationContext(), this.provinceNames);
		this.provinceWheel.setViewAdapter(provinceAdapter);
		// Starts on the third province. updateCities below then fills the city wheel for it, since
		// no wheel change has happened yet.
		this.provinceWheel.setCurrentItem(2);
		this.provinceWheel.addChangingListener(this);
		this.cityWheel.addChangingListener(this);

		this.provinceWheel.refreshItems();
		this.cityWheel.refreshItems();
		this.updateCities();

		this.cancelView.setOnClickListener(new PopupDismissClickListener(this));
		this.confirmView.setOnClickListener(new PopupConfirmClickListener(this));
	}

	protected final void showResults() {
		this.hideLoading();
		if (bankList == null) {
			showTip(activity, "查询支行信息失败");
		} else {
			resultList = (ListView) findViewById(R.id.lv_result);
			resultLayout = (LinearLayout) findViewById(R.id.layout_result);
			resultLayout.setVisibility(LinearLayout.VISIBLE);
			// Each row shows only bankName; bankCode stays in the row map but is not displayed.
			adapter = new SimpleAdapter(getApplicationContext(), bankList,
					R.layout.fund_get_sub_list_item, new String[] { "bankName" },
					new int[] { R.id.sub_detail });
			resultList.setAdapter(adapter);
			resultList
					.setOnItemClickListener(new BankItemClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.funds_get_subbranch);
		subDetailView = (TextView) findViewById(R.id.sub_deatil);
		bankNameView = (TextView) findViewById(R.id.tv_bank);
		searchInput = (EditText) findViewById(R.id.serachKey);
		searchButton = (Button) findViewById(R.id.btnSearch);
		intent = this.getIntent();
		// The starting intent must carry bankName and bankCode extras; they set the title and the
		// bankCode query parameter.
		bankName = intent.getExtras().get("bankName").toString();
		bankCode = intent.getExtras().get("bankCode").toString();

		bankNameView.setText(bankName);
		subDetailView.setOnClickListener(new SubbranchPopupClickListener(this));

		searchButton.setOnClickListener(new SubbranchQueryClickListener(this));
		
		activity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
};
