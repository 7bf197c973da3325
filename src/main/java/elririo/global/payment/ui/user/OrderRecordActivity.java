/*
 * Lists the user's transaction records. onCreate adds a footer row, shows loading, creates an
 * OrderRecordHandler and starts an OrderRecordLoadThread. Tapping the footer starts an
 * OrderRecordPageThread, and tapping a record opens OrderDetailViewActivity with that record's
 * fields. The two static helpers keep the query state in the activity's fields: updateTimeRange
 * moves the beginTime/endTime window, and queryRecords sends a VcnQueryTran for that window and
 * stores the reply in queryResult.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.RecordListAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * 是否正在加载
	 */
	public static boolean isLoading = false;

	
	String packId;
	String termNo;
	String cardNo;
	String beginTime;
	String endTime;
	String reqTime;
	String macKey;

	String queryResult;
	Handler handler;
	List records = new ArrayList();
	View footerView;
	int pageSize = 5;
	OrderRecordActivity activity;
	ListView listView;
	LinearLayout bottomLayout;
	RecordListAdapter adapter;
	TextView footerTimeText;
	String currency;

	// 计算查询时间段：开始时间为 days 天前，结束时间沿用上次的开始时间或当前时间后30分钟
	static void updateTimeRange(OrderRecordActivity activity, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DATE, -days);
		Date time = calendar.getTime();
		// A days value of 5, or no earlier beginTime, resets the window to [now − 5 days, now + 30
		// minutes]. Otherwise the new window ends where the last one began. For example, a call
		// with 5 and then a call with 10 gives [now − 10 days, now − 5 days]. The start is always
		// measured back from now.
		if (activity.beginTime != null && !activity.beginTime.equals("") && days != 5) {
			activity.endTime = activity.beginTime;
		} else {
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(new Date());
			endCalendar.add(Calendar.MINUTE, 30);
			activity.endTime = DateUtils.formatDate(endCalendar.getTime(), "yyyyMMddHHmmss");
		}
		activity.beginTime = DateUtils.formatDate(time, "yyyyMMddHHmmss");
	}

	// 查询交易记录
	static void queryRecords(OrderRecordActivity activity) {
		// With no userInfo, nothing is sent and queryResult keeps its previous value.
		if (activity.userInfo != null) {
			activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
			activity.termNo = AppConfig.merchantNo;
			activity.cardNo = activity.userInfo.getCardNo();
			String cardPassword = activity.userInfo.getPassword();
			activity.macKey = AppConfig.merchantKey;
			// The PackId reuses the 14-digit request time, so it changes only once per second.
			activity.packId = String.valueOf(activity.reqTime);
			LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
			data.put("PackId", activity.packId);
			data.put("VcnCardNo", activity.cardNo);
			data.put("VcnPwd", cardPassword);
			data.put("BeginTime", activity.beginTime);
			data.put("EndTime", activity.endTime);
			data.put("TradeType", "");
			data.put("QueryType", "3");
			data.put("CountPerPage", "1");
			data.put("StartPageNum", "1");
			data.put("PageCount", "0");
			data.put("TermNo", activity.termNo);
			data.put("ReqTime", activity.reqTime);
			String xml = XmlBuilder.buildXml("VcnQueryTran", data);
			// Signed as the hex MD5 of the XML plus the merchant key. The Mac is added after
			// hashing, and the XML is rebuilt with it.
			data.put("Mac", Md5.md5Hex(xml + activity.macKey));
			HashMap params = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnQueryTran", data));
			activity.queryResult = new SoapClient()
					.call("vcnQueryTran", params, ServiceType.UPMS, NetworkType.WAN);
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
		//返回时的转场动画
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderrecord);
		activity = this;

		listView = (ListView) this.findViewById(R.id.lvList);
		// 绑定单击事件
		listView.setOnItemClickListener(this);

		bottomLayout = (LinearLayout) findViewById(R.id.lly_bottom);
		// The footer is inflated without a parent so that addFooterView can attach it to the list.
		footerView = View.inflate(activity, R.layout.list_item_footer, null);
		footerTimeText = (TextView) footerView.findViewById(R.id.list_item_footer_time);
		
		//为listview添加底部加载栏
		listView.addFooterView(footerView);
		
		
		// The handler is created before the load thread starts, so it exists when the thread runs.
		handler = new OrderRecordHandler(this);

		showLoading();
		Thread thread = new OrderRecordLoadThread(this);
		thread.start();

		if ((userInfo != null)
				&& !TextUtils.isEmpty(userInfo.getCurrency())) {

			currency = userInfo.getCurrency();

		}

		// Leaves currency as an empty string rather than null when the user has none.
		if (TextUtils.isEmpty(currency)) {
			currency = "";
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 底部
		if (listView.getFooterViewsCount() == 1 && position == records.size()) {
			footerView.setBackgroundResource(R.drawable.admin_center2);
			showLoading();
			Thread thread = new OrderRecordPageThread(this);
			thread.start();
		} else {
			// Each record is a raw Map, and its values are cast to String when put in the bundle.
			Map map = (Map) records.get(position);
			DeviceUtil.logSilently();
			Intent intent = new Intent();
		    intent.setClass(activity, OrderDetailViewActivity.class);
		    Bundle bundle = new Bundle();
		    // These keys are the ones OrderDetailViewActivity reads back.
		    bundle.putString("loginCoinType", (String) map.get("loginCoinType"));
			bundle.putString("AppTime", (String) map.get("AppTime"));
			bundle.putString("TradeName", (String) map.get("TradeName"));
			bundle.putString("MerchantInfo", (String) map.get("MerchantInfo"));
			bundle.putString("OrgDealFee", (String) map.get("OrgDealFee"));
			bundle.putString("DealFee", (String) map.get("DealFee"));
			bundle.putString("Balance", (String) map.get("Balance"));
			bundle.putString("CurrName", (String) map.get("CurrName"));
		    intent.putExtras(bundle);
		    startActivity(intent);
		    overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}

}
