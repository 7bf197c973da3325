/*
 * Lists recent transfer counterparties and opens the matching transfer screen for a tapped one.
 * onCreate wires the list and tab buttons, installs TransferRecordHandler as handler, shows
 * loading and starts LoadTransferRecordThread. When the launching intent carries a non-empty
 * "CardType", the chosen counterparty is returned to the caller as a result instead of opening a
 * new screen, and the bottom bar is hidden. requestBankAccInfo builds a signed XML request and
 * stores the raw reply in response.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.TransferListAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.BankUtils;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.AccountInfo;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.TransferGlobalActivity;
import elririo.global.payment.ui.user.TransferTabActivity;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *最近交易人
 */
public class TransferPersonActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	TransferPersonActivity self;
	Handler handler;
	ListView listView;
	List entries = new ArrayList();
	TransferListAdapter personAdapter;
	/**
	 * Raw reply from requestBankAccInfo; starts as "".
	 */
	String response = "";
	/**
	 * Holds AccountInfo objects read by list row position in onItemClick.
	 */
	List personList = new ArrayList();
	LinearLayout transactionLayout;
	/**
	 * Stays "" unless the launching intent supplies "CardType"; a non-empty value switches
	 * onItemClick to returning a result.
	 */
	String cardType = "";
	private Button globalButton,bankButton;

	View.OnClickListener clickListener = new TransferPersonTabClick(this);

	//长按最近交易用户事件
	AdapterView.OnItemLongClickListener longClickListener = new TransferPersonLongClick(this);

	//发送银行账户信息请求，返回结果保存到response
	static void requestBankAccInfo(TransferPersonActivity activity, String operType, String cardType, String bankAccNo) {
		// Without userInfo, no request is sent and response keeps its earlier value.
		if (activity.userInfo != null) {
			// The second-resolution timestamp also serves as PackId, so two calls within one
			// second share a PackId.
			String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
			String termNo = AppConfig.termNo;
			String acctId = activity.userInfo.getAcctId();
			String macKey = AppConfig.macKey;
			String packId = String.valueOf(reqTime);
			// The MAC is the MD5 hex of the field values in the same order as the map below. The
			// three empty strings sit where BankAccName, BankCode and MobileNo go, followed by
			// termNo, reqTime and macKey.
			String mac = Md5.md5Hex(packId + acctId + operType + cardType + bankAccNo + "" + "" + ""
					+ termNo + reqTime + macKey);
			// LinkedHashMap keeps insertion order, so buildXml receives the fields in the order
			// the MAC was computed.
			LinkedHashMap map = new LinkedHashMap();
			map.put("PackId", packId);
			map.put("AcctId ", acctId);
			map.put("OperType", operType);
			map.put("CardType", cardType);
			map.put("BankAccNo", bankAccNo);
			map.put("BankAccName", "");
			map.put("BankCode", "");
			map.put("MobileNo", "");
			map.put("TermNo", termNo);
			map.put("ReqTime", reqTime);
			map.put("Mac", mac);
			HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("EpayBankAccInfo", map));
			// The reply string is stored in response for later parsing.
			activity.response = new SoapClient().send("epayBankAccInfo", data, ServiceType.APP, NetworkType.WAN);
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_person);
		self=this;
		Bundle b = this.getIntent().getExtras();
		if(b != null) {
			cardType = b.getString("CardType");
		}
		listView = (ListView) findViewById(R.id.lvList);
		transactionLayout = (LinearLayout)findViewById(R.id.ly_jiaoyi);
		globalButton = (Button)findViewById(R.id.btn_globalcast);
		bankButton = (Button)findViewById(R.id.btn_bankcard);
		handler = new TransferRecordHandler(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(longClickListener);
		//设置点击事件
		bankButton.setOnClickListener(clickListener);
		globalButton.setOnClickListener(clickListener);
		//显示加载对话框
		showLoading();
		LoadTransferRecordThread t = new LoadTransferRecordThread(this);
		t.start();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes personList directly, so personList must hold entries in the same order
		// as the adapter's rows.
		AccountInfo userInfo = (AccountInfo)personList.get(position);
		DeviceUtil.logSilently();
		String[] names=getResources().getStringArray(R.array.country_areas_name_array);
		String[] codes=getResources().getStringArray(R.array.country_areas_areascode_array);

		Intent i = new Intent();
		//绑定银行信息
		Bundle b = new Bundle();

		//电话号码
		String phoneNum = userInfo.getPhoneNum();
		//截取区号
		String areaCode = "";
		//截取国家
		String countryArea = "";
		// A phone stored as "852-12345678" splits into areaCode "+852" and phoneNum "12345678".
		// Without a '-', the number passes unchanged and area code and country stay empty.
		int indexOf = phoneNum.indexOf("-");
		if(-1 != indexOf) {
			//获取区号
			areaCode = phoneNum.substring(0,indexOf);
			//获取国别
			areaCode = "+" + areaCode;
			// names and codes are parallel arrays. The first code equal to areaCode selects
			// names[j] with its first three characters dropped and the rest trimmed; no match
			// leaves countryArea empty.
			for (int j = 0; j < codes.length; ++j) {
				if (areaCode.equals(codes[j])) {
					countryArea = names[j].substring(3).trim();
					break;
				}
			}
			//获取电话号码
			phoneNum = phoneNum.substring(indexOf+1);
		}
		b.putString("PhoneNum", phoneNum);
		b.putString("AreaCode", areaCode);
		b.putString("CountryArea", countryArea);
		b.putString("AccName", userInfo.getAccountOwner());
		b.putString("AccNo", userInfo.getAccountNumber());
		// Account type "3" opens TransferGlobalActivity and "2" opens TransferTabActivity with a
		// fixed bank name. Any other type requires the user's currency to be CNY and uses the bank
		// name looked up from getAccountBranch.
		if(userInfo.getAccountType().equals("3")){
			i.setClass(self,TransferGlobalActivity.class);
		}else if(userInfo.getAccountType().equals("2")){
			i.setClass(self,TransferTabActivity.class);
			b.putString("BankName", "示例钱包");
		}else{
			if(!"CNY".equals(GlobalApplication.getInstance().getUserInfo().getCurrency())){
				showShortToast("您的账户币种暂时不支持该业务");
				// Returns before any navigation, so this screen stays open.
				return;
			}
			i.setClass(self,TransferTabActivity.class);
			b.putString("BankName", BankUtils.getBankName(userInfo.getAccountBranch()));
		}
		i.putExtras(b);
		// When opened with a CardType, the bundle is returned with result code 1 and this screen
		// closes; otherwise the chosen transfer screen is started on top.
		if(!cardType.equals("")){
			self.setResult(1,i);
			finish();
		}else{
			startActivity(i);
		}
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public boolean onKeyDown (int keyCode,KeyEvent event){
		boolean result = false;
		// Only the first back event is consumed, closing with a right slide; other keys return
		// false.
		if (event.getRepeatCount() == 0 && keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			result = true;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bottom bar is hidden when a CardType was supplied and shown otherwise, checked again
		// on each resume.
		findViewById(R.id.ly_bottom).setVisibility(!CardTextUtil.isEmpty(cardType)?View.GONE:View.VISIBLE);
	}

}
