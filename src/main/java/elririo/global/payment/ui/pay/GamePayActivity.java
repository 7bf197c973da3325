/*
 * Lets the user pick a game, a face value, an area and a server through a chain of spinners, then
 * passes the choice to GamePayVerifyActivity. onCreate loads the game list through a signed
 * getTerminalCardType SOAP call or, when the application has a pay callback, through
 * GameListLoadThread. Results go to the handler objects given to each task, which work on this
 * activity's package-visible fields. Choosing a game rebuilds the face spinner from gameItems, and
 * choosing a face or an area sends a signed request for areas or servers. startVerify reads the
 * final selections and starts the next screen.
 */
package elririo.global.payment.ui.pay;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.SoapTask;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.pay.response.DirectAreaInfo;
import elririo.global.payment.ui.pay.response.DirectSrvInfo;
import elririo.global.payment.ui.pay.response.TerminalCardTypeInfo;
import app.util.DateUtils;
import elririo.global.payment.util.PinyinUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GamePayActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {

	/**
	 * Set to the most recently created activity and used as the Context for tasks, adapters and
	 * the verify intent.
	 */
	public static GamePayActivity instance;

	private String storeNo;
	private String terminalNo;
	private String signSalt;
	private String requestTime;

	// 价格id
	private String priceId;

	// 卡id
	private String cardId;

	// 品牌名称
	String gameName;

	// 面值
	String faceSize;

	/**
	 * Key of the chosen face item, split on "-": part 0 is the card id, part 1 the price id, part
	 * 2 the price shown and part 3 the face text. For example, "101-7-48-50" gives card 101, price
	 * id 7, price 48 and text 50.
	 */
	String faceInfo;

	// 地区
	private String areaName;

	String account;

	String selectedText = "";

	// 游戏
	Spinner gameSpinner;

	Spinner faceSpinner;

	private List faceItems;
	List gameItems;
	List priceItems;

	ArrayAdapter faceAdapter;

	/**
	 * Defaults to "1" and is replaced in onCreate by the user type when userInfo is set.
	 */
	private String tradeType = "1";

	private TextView priceView;
	TextView accountView;

	Intent intent;
	Bundle bundle;

	private Button quickPayButton;
	private View.OnClickListener quickPayListener = new GamePayClickListener(this);

	LinearLayout areaLayout;
	LinearLayout serverLayout;
	LinearLayout faceLayout;

	TerminalCardTypeInfo gameHolder;
	DirectSrvInfo serverHolder;
	DirectAreaInfo areaHolder;

	Spinner serverSpinner;
	Spinner areaSpinner;

	List serverItems;
	List areaItems;

	Handler handler;

	/**
	 * Returns a one-character initial. It gives "#" for null or blank input, and the upper-cased
	 * first character when that character is A–Z or a–z. Otherwise it gives the first character of
	 * PinyinUtil.toPinyin's result for the whole string.
	 */
	private static String getInitial(String zhongWen) {
		String retInitial;

		if (zhongWen == null) {
			retInitial = "#";
		} else if (zhongWen.trim().length() == 0) {
			retInitial = "#";
		} else {
			String firstChar = zhongWen.trim().substring(0, 1);
			Pattern p = Pattern.compile("^[A-Za-z]+$");
			Matcher m = p.matcher(firstChar);

			if (m.matches()) {
				retInitial = firstChar.toUpperCase();
			} else {
				retInitial = PinyinUtil.toPinyin(zhongWen).substring(0, 1);
			}
		}

		return retInitial;
	}

	// 按首字母排序，并在显示名称前加上首字母
	static List sortByInitial(List list) {
		// Each name is prefixed with its initial so the collator, which uses the default locale,
		// sorts by initial first; the one-character prefix is stripped off again below.
		String[] names = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			PaymentKeyValue item = (PaymentKeyValue) list.get(i);
			names[i] = getInitial(item.getValue()) + item.getValue();
		}

		Arrays.sort(names, Collator.getInstance());

		List sortedItems = new ArrayList();

		for (int i = 0; i < names.length; i++) {
			String name = names[i].substring(1);

			// Rewrites matching items in place to "initial-name". For example, "alpha" and "Bravo"
			// sort as "Aalpha" and "BBravo" and become "A-alpha" and "B-Bravo". Items that share a
			// name are all added on the first match; once renamed they no longer equal the bare
			// name, so the repeated entry finds nothing and each item is added once.
			for (PaymentKeyValue item : (List<PaymentKeyValue>) list) {
				if (name.equals(item.getValue())) {
					item.setValue(getInitial(item.getValue()) + "-" + name);
					sortedItems.add(item);
				}
			}
		}

		return sortedItems;
	}

	static void startVerify(GamePayActivity activity) {
		// Requires a selected game and a non-null faceInfo, since both are dereferenced without
		// checks.
		activity.gameName = ((PaymentKeyValue) activity.gameSpinner
				.getSelectedItem()).getValue();
		// Strips the "initial-" prefix added by sortByInitial, so "A-alpha" becomes "alpha"; names
		// without a dash pass unchanged.
		activity.gameName = activity.gameName.contains("-") ? activity.gameName
				.substring(activity.gameName.indexOf("-") + 1)
				: activity.gameName;

		activity.intent = new Intent();
		activity.bundle = new Bundle();
		activity.bundle.putString("GameName", activity.gameName);
		activity.bundle.putString("Account", activity.account);

		// Card id, text and price id are taken only when the key has exactly four parts; otherwise
		// all three are sent empty.
		if (activity.faceInfo.split("-").length == 4) {
			activity.bundle.putString("CardID", activity.faceInfo.split("-")[0]);
			activity.bundle.putString("Text", activity.faceInfo.split("-")[3]);
			activity.bundle.putString("PriceId", activity.faceInfo.split("-")[1]);
		} else {
			activity.bundle.putString("CardID", "");
			activity.bundle.putString("Text", "");
			activity.bundle.putString("PriceId", "");
		}

		activity.bundle.putString("FaceSize", activity.faceSize);

		PaymentKeyValue selectedArea = (PaymentKeyValue) activity.areaSpinner
				.getSelectedItem();

		// Area and server fall back to empty strings when their spinners have nothing selected.
		if (selectedArea != null) {
			activity.bundle.putString("Area", selectedArea.getValue());
		} else {
			activity.bundle.putString("Area", "");
		}

		PaymentKeyValue selectedServer = (PaymentKeyValue) activity.serverSpinner
				.getSelectedItem();

		if (selectedServer != null) {
			activity.bundle.putString("Server", selectedServer.getValue());
		} else {
			activity.bundle.putString("Server", "");
		}

		activity.intent.putExtras(activity.bundle);
		activity.intent.setClass(instance, GamePayVerifyActivity.class);

		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_game);

		instance = this;

		gameHolder = new TerminalCardTypeInfo();
		serverHolder = new DirectSrvInfo();
		areaHolder = new DirectAreaInfo();

		accountView = (TextView) findViewById(R.id.tv_account);
		priceView = (TextView) findViewById(R.id.tv_face);

		areaLayout = (LinearLayout) findViewById(R.id.rl_area);
		faceLayout = (LinearLayout) findViewById(R.id.rl_face);
		serverLayout = (LinearLayout) findViewById(R.id.rl_server);

		faceSpinner = (Spinner) findViewById(R.id.sp_face);
		gameSpinner = (Spinner) findViewById(R.id.sp_game);
		gameSpinner.setOnItemSelectedListener(this);

		gameItems = new ArrayList();
		faceItems = new ArrayList();

		areaItems = new ArrayList();
		serverItems = new ArrayList();

		priceItems = new ArrayList();

		areaSpinner = (Spinner) findViewById(R.id.sp_area);
		areaSpinner.setOnItemSelectedListener(this);

		serverSpinner = (Spinner) findViewById(R.id.sp_server);
		serverSpinner.setOnItemSelectedListener(this);

		quickPayButton = (Button) findViewById(R.id.btnQuickPay);
		quickPayButton.setOnClickListener(quickPayListener);

		handler = new GameSpinnerHandler(this);

		if (userInfo != null) {
			tradeType = userInfo.getUserType();
		}

		if (GlobalApplication.getInstance().getPayCallback() == null) {
			storeNo = AppConfig.channelCode;
			terminalNo = AppConfig.walletId;
			signSalt = AppConfig.walletKey;
			requestTime = DateUtils.formatNow("yyyyMMddHHmmss");

			// The MD5 hex is taken over storeNo, terminalNo, requestTime and the salt,
			// concatenated in that order. The params map repeats the same order, and LinkedHashMap
			// keeps insertion order, so the fields reach XmlBuilder in that order.
			String sign = Md5.md5Hex(storeNo + terminalNo + requestTime
					+ signSalt);

			LinkedHashMap params = new LinkedHashMap();
			params.put("storeNo", storeNo);
			params.put("terminalNo", terminalNo);
			params.put("requestTime", requestTime);
			params.put("sign", sign);

			GameListHandler listHandler = new GameListHandler(this);
			HashMap requestParams = XmlBuilder.newMap("requestXml",
					XmlBuilder.buildXml("getTerminalCardType", params));

			new SoapTask("getTerminalCardType", requestParams,
					ServiceType.IPHONE, NetworkType.WAN, instance, listHandler,
					"正在加载游戏列表...请稍候", true).execute();
		} else {
			// The callback path skips the SOAP request and marks loading as not cancelable before
			// the thread starts.
			setLoadingCancelable(false);
			GameListLoadThread loadThread = new GameListLoadThread(this);

			loadThread.start();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		// 游戏品牌选择
		case R.id.sp_game:
			// 当前所选择的品牌
			PaymentKeyValue selectedItem = (PaymentKeyValue) gameSpinner
					.getSelectedItem();

			if (selectedItem != null) {
				// Game items belong to the same game when the first "-" part of their keys
				// matches. Each match becomes a face entry with the same key and part 3 as its
				// label.
				String selectedGame = selectedItem.getKey().split("-")[0];

				faceItems.clear();

				for (int i = 0; i < gameItems.size(); i++) {
					PaymentKeyValue keyValue = (PaymentKeyValue) gameItems
							.get(i);

					String[] faces = keyValue.getKey().split("-");

					if (selectedGame.equals(faces[0])) {
						PaymentKeyValue faceKeyValue = new PaymentKeyValue(
								keyValue.getKey(), faces[3]);

						faceItems.add(faceKeyValue);
					}
				}
			}

			// With no faces, the area and server rows are hidden and the face spinner is disabled;
			// the face listener is attached only when a new adapter is set.
			if (faceItems.size() > 0) {
				faceLayout.setVisibility(View.VISIBLE);

				faceAdapter = new ArrayAdapter(instance,
						android.R.layout.simple_spinner_item, faceItems);

				faceAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				faceSpinner.setAdapter(faceAdapter);
				faceSpinner.setOnItemSelectedListener(this);
			} else {
				areaLayout.setVisibility(View.GONE);
				serverLayout.setVisibility(View.GONE);

				faceSpinner.setEnabled(false);
			}
			break;

		// 面额选择
		case R.id.sp_face:
			selectedItem = (PaymentKeyValue) faceSpinner.getSelectedItem();

			if (selectedItem != null) {
				faceInfo = selectedItem.getKey();

				// The price label changes only for four-part keys.
				if (faceInfo.split("-").length == 4) {
					priceView.setText("价格:" + faceInfo.split("-")[2] + "元");
				}
			}

			terminalNo = AppConfig.walletId;
			signSalt = AppConfig.walletKey;
			requestTime = DateUtils.formatNow("yyyyMMddHHmmss");

			// Cleared so that the area request is signed and sent with an empty area name.
			areaName = "";

			// With fewer than four parts, cardId and priceId keep their previous values.
			if (faceInfo.split("-").length >= 4) {
				cardId = faceInfo.split("-")[0];

				// 价格id
				priceId = faceInfo.split("-")[1];
			}

			// Same signing pattern as the game list, but over terminalNo, cardId, priceId,
			// areaName, requestTime and the salt; storeNo is not part of it.
			String sign = Md5.md5Hex(terminalNo + cardId + priceId
					+ areaName + requestTime + signSalt);

			LinkedHashMap params = new LinkedHashMap();
			params.put("terminalNo", terminalNo);
			params.put("cardId", cardId);
			params.put("priceId", priceId);
			params.put("areaName", areaName);
			params.put("requestTime", requestTime);
			params.put("sign", sign);

			RegionListHandler regionHandler = new RegionListHandler(this);
			HashMap requestParams = XmlBuilder.newMap("requestXml",
					XmlBuilder.buildXml("getDirectAreaInfo", params));

			new SoapTask("getDirectAreaInfo", requestParams,
					ServiceType.IPHONE, NetworkType.WAN, instance,
					regionHandler, "正在获取分区列表...请稍候", true).execute();
			break;

		// 区域选择
		case R.id.sp_area:
			selectedItem = (PaymentKeyValue) areaSpinner.getSelectedItem();

			if (selectedItem != null) {
				areaName = selectedItem.getKey();
			}

			terminalNo = AppConfig.walletId;
			signSalt = AppConfig.walletKey;
			requestTime = DateUtils.formatNow("yyyyMMddHHmmss");

			// This branch needs only two parts, since it reads just the card id and the price id.
			if (faceInfo.split("-").length >= 2) {
				cardId = faceInfo.split("-")[0];

				// 价格id
				priceId = faceInfo.split("-")[1];
			}

			sign = Md5.md5Hex(terminalNo + cardId + priceId + areaName
					+ requestTime + signSalt);

			params = new LinkedHashMap();
			params.put("terminalNo", terminalNo);
			params.put("cardId", cardId);
			params.put("priceId", priceId);
			params.put("areaName", areaName);
			params.put("requestTime", requestTime);
			params.put("sign", sign);

			ServerListHandler serverHandler = new ServerListHandler(this);
			requestParams = XmlBuilder.newMap("requestXml",
					XmlBuilder.buildXml("getDirectSrvInfo", params));

			// Server choices are not handled in this switch; startVerify reads serverSpinner
			// directly.
			new SoapTask("getDirectSrvInfo", requestParams,
					ServiceType.IPHONE, NetworkType.WAN, instance,
					serverHandler, "正在获取服务器列表...请稍候", true).execute();
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕获返回按钮
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

			return true;
		}

		return false;
	}
}
