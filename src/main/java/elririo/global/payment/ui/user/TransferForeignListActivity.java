/*
 * Shows the foreign bank accounts bound to the signed-in user, opens the transfer screen when one
 * is tapped, and lets a long press delete one. onCreate sets the layout and the static instance.
 * onResume depends on that layout: it looks up the views, attaches the click, long-click and
 * button listeners, creates a fresh AccountListHandler, shows loading and starts an
 * AccountListThread. The two static methods build a signed SOAP request from AppConfig values and
 * the user's card data. They store the raw reply in the response field instead of returning it.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.ForeignAccountAdapter;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TransferForeignListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
  /**
   * Set in onCreate, so it points at the most recently created screen; onItemClick uses it to
   * start the next activity and to finish this one.
   */
  public static TransferForeignListActivity instance;
  LinearLayout transferLayout;
  ListView listView;
  List accountList = new ArrayList();

  /**
   * Holds the last reply from either static request; it starts as an empty string, never null.
   */
  String response = "";
  ForeignAccountAdapter transferInfo;
  /**
   * Both listeners are built once when the activity object is constructed and are attached to the
   * views again on each onResume.
   */
  AdapterView.OnItemLongClickListener longClickListener = new DeleteAccountLongClickListener(this);
  View.OnClickListener confirmClickListener = new OpenAddAccountListener(this);
  /**
   * Replaced with a new AccountListHandler on every onResume.
   */
  Handler refreshHandler;
  List items;
  private Button confirmButton;
  private String jumpTarget;

  // Sends a bindBankAcc request with action 3 for the given foreign account
  static void deleteBoundAccount(TransferForeignListActivity activity, TradeRecord account)
  {
    // One fourteen-digit timestamp, year to second with no separators, serves as both trackNo and
    // reqTime, so two requests in the same second carry the same trackNo.
    String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
    String termNo = AppConfig.refundId;
    String signSalt = AppConfig.bankSignSalt;
    String merNo = AppConfig.bankMerNo;
    String signKey = AppConfig.bankSignKey;
    String cardNo = activity.userInfo.getCardNo();
    String mobNo = activity.userInfo.getPhoneNum();
    // The account's getters fill the bank fields as named: tradeNo goes to bankAccNo, tradeOrderNo
    // to bankAccName and tradeReceipt to bankName. The action value 3 and bsaType 14 are fixed for
    // this request.
    String xml = new StringBuffer()
      .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
      .append("<bindBankAcc>")
      .append("<header>")
      .append("<tranCode>8017</tranCode>")
      .append("<termNo>" + termNo + "</termNo>")
      .append("<merNo>" + merNo + "</merNo>")
      .append("<trackNo>" + reqTime + "</trackNo>")
      .append("<reqTime>" + reqTime + "</reqTime>")
      .append("</header>")
      .append("<dataBody>")
      .append("<cardNo>" + cardNo + "</cardNo>")
      .append("<bankCode></bankCode>")
      .append("<bankAccType>03</bankAccType>")
      .append("<bankAccProp>0</bankAccProp>")
      .append("<bankAccNo>" + account.getTradeNo() + "</bankAccNo>")
      .append("<bankAccName>" + account.getTradeOrderNo() + "</bankAccName>")
      .append("<idType></idType>")
      .append("<idNo></idNo>")
      .append("<mobNo>" + mobNo + "</mobNo>")
      .append("<signFlag></signFlag>")
      .append("<action>3</action>")
      .append("<urlCallBack></urlCallBack>")
      .append("<signAmtLimit></signAmtLimit>")
      .append("<signBeginDate></signBeginDate>")
      .append("<signEndDate></signEndDate>")
      .append("<signDate></signDate>")
      .append("<country>" + account.getCountry() + "</country>")
      .append("<adress>" + account.getAddress() + "</adress>")
      .append("<exchangeCurrency></exchangeCurrency>")
      .append("<bankName>" + account.getTradeReceipt() + "</bankName>")
      .append("<proxyBank>" + account.getProxyBank() + "</proxyBank>")
      .append("<bankCountry>" + account.getBankCountry() + "</bankCountry>")
      .append("<bankCity>" + account.getBankCity() + "</bankCity>")
      .append("<swiftCode></swiftCode>")
      .append("<bsaType>14</bsaType>")
      .append("</dataBody>")
      .append("</bindBankAcc>")
      .toString();
    // the sign covers the XML text followed by the configured key and salt
    String sign = Md5.md5(xml + signKey + signSalt, "UTF-8");

    // The hand-built string above only feeds the sign; the XML that is sent is generated from
    // these maps. So the maps must hold the same tags, values and order as the string, with sign
    // added to the header. LinkedHashMap keeps insertion order for that.
    LinkedHashMap header = new LinkedHashMap();
    header.put("tranCode", "8017");
    header.put("termNo", termNo);
    header.put("merNo", merNo);
    header.put("trackNo", reqTime);
    header.put("reqTime", reqTime);
    header.put("sign", sign);

    LinkedHashMap body = new LinkedHashMap();
    body.put("cardNo", cardNo);
    body.put("bankCode", "");
    body.put("bankAccType", "03");
    body.put("bankAccProp", "0");
    body.put("bankAccNo", account.getTradeNo());
    body.put("bankAccName", account.getTradeOrderNo());
    body.put("idType", "");
    body.put("idNo", "");
    body.put("mobNo", mobNo);
    body.put("signFlag", "");
    body.put("action", "3");
    body.put("urlCallBack", "");
    body.put("signAmtLimit", "");
    body.put("signBeginDate", "");
    body.put("signEndDate", "");
    body.put("signDate", "");
    body.put("country", account.getCountry());
    body.put("adress", account.getAddress());
    body.put("exchangeCurrency", "");
    body.put("bankName", account.getTradeReceipt());
    body.put("proxyBank", account.getProxyBank());
    body.put("bankCountry", account.getBankCountry());
    body.put("bankCity", account.getBankCity());
    body.put("swiftCode", "");
    body.put("bsaType", "14");

    LinkedHashMap request = new LinkedHashMap();
    request.put("header", header);
    request.put("dataBody", body);

    // The nested XML is the single SOAP argument arg0. The reply is stored in activity.response
    // rather than returned, so callers read it from there after the call.
    HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("bindBankAcc", request));
    activity.response = new SoapClient().call("bindBankAcc", params, ServiceType.BANK, NetworkType.WAN);
  }

  // Queries the foreign accounts bound to the current user
  static void queryBoundAccounts(TransferForeignListActivity activity)
  {
    // The query is keyed by cardNo and userNo with bankAccType 03, the same account type the
    // delete request sends. bankAccNo is left blank and qryType and hideAccFlag are fixed at 0.
    String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
    String termNo = AppConfig.refundId;
    String signSalt = AppConfig.bankSignSalt;
    String merNo = AppConfig.bankMerNo;
    String signKey = AppConfig.bankSignKey;
    String cardNo = activity.userInfo.getCardNo();
    String userNo = activity.userInfo.getUserNo();
    String xml = new StringBuffer()
      .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
      .append("<epayQueryBind>")
      .append("<header>")
      .append("<tranCode>8005</tranCode>")
      .append("<termNo>" + termNo + "</termNo>")
      .append("<merNo>" + merNo + "</merNo>")
      .append("<trackNo>" + reqTime + "</trackNo>")
      .append("<reqTime>" + reqTime + "</reqTime>")
      .append("</header>")
      .append("<dataBody>")
      .append("<cardNo>" + cardNo + "</cardNo>")
      .append("<userNo>" + userNo + "</userNo>")
      .append("<bankAccType>03</bankAccType>")
      .append("<bankCode></bankCode>")
      .append("<bankAccNo></bankAccNo>")
      .append("<qryType>0</qryType>")
      .append("<isSign></isSign>")
      .append("<preAmount></preAmount>")
      .append("<preTranCode></preTranCode>")
      .append("<hideAccFlag>0</hideAccFlag>")
      .append("</dataBody>")
      .append("</epayQueryBind>")
      .toString();
    // the sign covers the XML text followed by the configured key and salt
    String sign = Md5.md5(xml + signKey + signSalt, "UTF-8");

    // As in deleteBoundAccount, these maps must mirror the signed string field for field. Note
    // that the SOAP operation qryBindAccInfo differs from the root tag epayQueryBind.
    LinkedHashMap header = new LinkedHashMap();
    header.put("tranCode", "8005");
    header.put("termNo", termNo);
    header.put("merNo", merNo);
    header.put("trackNo", reqTime);
    header.put("reqTime", reqTime);
    header.put("sign", sign);

    LinkedHashMap body = new LinkedHashMap();
    body.put("cardNo", cardNo);
    body.put("userNo", userNo);
    body.put("bankAccType", "03");
    body.put("bankCode", "");
    body.put("bankAccNo", "");
    body.put("qryType", "0");
    body.put("isSign", "");
    body.put("preAmount", "");
    body.put("preTranCode", "");
    body.put("hideAccFlag", "0");

    LinkedHashMap request = new LinkedHashMap();
    request.put("header", header);
    request.put("dataBody", body);

    HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("epayQueryBind", request));
    activity.response = new SoapClient().call("qryBindAccInfo", params, ServiceType.BANK, NetworkType.WAN);
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Card number and name are read from the clicked row's TextViews, not from the adapter, so the
    // extras carry exactly the text the row shows.
    String str1 = ((TextView)view.findViewById(R.id.tv_cardNo)).getText().toString();
    String str2 = ((TextView)view.findViewById(R.id.tv_name)).getText().toString();
    Intent intent = new Intent();
    intent.setClass(instance, TransferForeignActivity.class);
    intent.putExtra("CardNo", str1);
    intent.putExtra("freeName", str2);
    startActivity(intent);
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    // Finishing through the static instance closes this list after the transfer screen has been
    // started.
    instance.finish();
  }

  protected void onResume()
  {
    super.onResume();
    // Views and listeners are looked up again on every resume, and each resume starts a new load,
    // so coming back to this screen reloads the accounts.
    listView = ((ListView)findViewById(R.id.lvList));
    transferLayout = ((LinearLayout)findViewById(R.id.ly_jiaoyi));
    listView.setOnItemClickListener(this);
    listView.setOnItemLongClickListener(this.longClickListener);
    confirmButton = ((Button)findViewById(R.id.btnConfirm));
    confirmButton.setOnClickListener(this.confirmClickListener);
    refreshHandler = new AccountListHandler(this);
    showLoading();
    new AccountListThread(this).start();
    // jumpTarget is read from the intent only after the load thread has already started.
    jumpTarget = getIntent().getStringExtra("jumpActivity");
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.transfer_foregn_list);
    // instance is assigned here, before onResume attaches any click handler that uses it.
    instance = this;
  }
}
