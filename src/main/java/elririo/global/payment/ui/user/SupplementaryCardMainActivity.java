/*
 * Lists the user's supplementary cards. Each onResume sends a procCode 3400 request through
 * TaskLauncher that carries the principal card number and a MAC, and SupplementaryCardMainCallback
 * receives the reply. initGallery turns cardItems into display items and binds them to the gallery
 * with the shared item click listener, so cardItems must be filled before initGallery runs.
 * addCard opens the add form on top of this screen.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.LoginCardAdapter;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.view.BarGallery;
import elririo.global.payment.model.CardItem;
import app.network.TaskLauncher;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.util.XmlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的附属卡 主界面
 * 
 * 
 */
public class SupplementaryCardMainActivity extends BaseActivity {

	BarGallery gallery;
	/**
	 * A raw list that initGallery casts to ArrayList<CardItem>; elements of any other type fail
	 * there.
	 */
	ArrayList cardItems;
	LoginCardAdapter adapter;
	List cardViewItems;
	/**
	 * One listener instance, built with a reference to this activity, is attached to the gallery
	 * on every initGallery call.
	 */
	AdapterView.OnItemClickListener historyOIL = new SupplementaryCardMainItemClickListener(
			this);

	// 根据附属卡列表初始化卡片画廊
	static void initGallery(SupplementaryCardMainActivity activity) {
		// The list is replaced rather than cleared, so a repeated call starts from empty instead
		// of appending to the old items.
		activity.cardViewItems = new ArrayList<CardItem>();
		activity.gallery = (BarGallery) activity.findViewById(R.id.gallery);
		activity.gallery.setHorizontalScrollBarEnabled(false);
		activity.gallery.setVerticalScrollBarEnabled(false);
		activity.gallery.setOnItemClickListener(activity.historyOIL);
		for (CardItem cardInfo : (ArrayList<CardItem>) activity.cardItems) {
			// Each display item copies only the card number and user name and passes the fixed
			// "global_cash_08" for every card.
			CardItem cardItem = new CardItem("global_cash_08", cardInfo.cardNo, cardInfo.userName);
			activity.cardViewItems.add(cardItem);
		}
		// The context comes from the static currentActivity, not from the activity argument.
		activity.adapter = new LoginCardAdapter(currentActivity, activity.cardViewItems, false);
		activity.gallery.setAdapter(activity.adapter);
	}

	public void addCard(View v) { // 跳转到添加附属卡界面

		startActivityWithExtras(SupplementaryCardAddActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplementary_card_main);

	}

	@Override
	protected void onResume() {
		// The query runs here, not in onCreate, so the list is fetched again each time the screen
		// returns to the foreground, for example after the add form opened by addCard closes.
		super.onResume();

		// The current time in milliseconds, so two requests made in the same millisecond share an
		// id.
		String packId = String.valueOf(System.currentTimeMillis());// 请求包流水号
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");// 请求时间(yyyyMMddHHmmss)
		String termNo = AppConfig.merchantNo;// 终端号
		String signKey = AppConfig.merchantKey;// 密钥

		// xml头部信息
		String packId1 = "<packId>" + packId + "</packId>";
		String termNo2 = "<termNo>" + termNo + "</termNo>";

		String palCode = "<procCode>" + "3400" + "</procCode>";

		String reqTime3 = "<reqTime>" + reqTime + "</reqTime>";

		// 交易公用参数
		String commonRightNode_1 = "<interface_code>"
				+ "3400" + "</interface_code>";
		String commonRightNode_2 = "<qry_type>" + "1" + "</qry_type>"; // 查询类别
		String commonRightNode_5 = "<card_no>" + "" + "</card_no>";
		String commonRightNode_8 = "<principal_card_no>"
				+ userInfo.getCardNo() + "</principal_card_no>";
		String commonRightNode_9 = "<qry_count>" + "" + "</qry_count>";

		// This string is only used to compute the mac. The request that is sent is built from the
		// header and body maps below, which repeat these values in the same order.
		String returnService = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<procService>"

				+ "<header>" + packId1 + termNo2 + palCode + reqTime3
				+ "</header>" +

				"<dataBody>" + commonRightNode_1 + commonRightNode_2
				+ commonRightNode_5 + commonRightNode_8 + commonRightNode_9
				+ "</dataBody>" + "</procService>";

		// The mac is the MD5 of this XML text with the merchant key appended directly after it,
		// with no separator, in UTF-8.
		String mac = Md5.md5(returnService + signKey, "UTF-8");

		// 报文头
		LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", "3400");
		header.put("reqTime", reqTime);
		header.put("mac", mac);

		// 报文体
		LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
		body.put("interface_code", "3400");
		body.put("qry_type", "1");
		body.put("card_no", "");
		body.put("principal_card_no", userInfo.getCardNo());
		body.put("qry_count", "");

		// 整个报文的封装
		LinkedHashMap<String, LinkedHashMap<String, String>> root = new LinkedHashMap<String, LinkedHashMap<String, String>>();
		root.put("header", header);
		root.put("dataBody", body);

		String rootName = "procService";
		String xmlString = XmlBuilder.toNestedXml(rootName, root);
		// The whole XML goes as a single parameter named "data" to the "procService" call of the
		// UPMS service type.
		HashMap<String, String> xmlMap = XmlBuilder.singletonMap("data", xmlString);

		TaskLauncher launcher = new TaskLauncher();
		launcher.launch("procService", xmlMap, ServiceType.UPMS,
				new SupplementaryCardMainCallback(this));

	}
}
