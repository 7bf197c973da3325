/*
 * Takes the user's payment password for a currency exchange transfer and submits it as a
 * TransExchangeApply request. onCreate reads the transfer details from the launching intent's
 * extras and wires the submit button to PasswordSubmitListener, with a TransferPasswordHandler
 * alongside. submitExchangeApply builds the request from those fields, the key field and AppConfig
 * values, and stores the raw reply in applyResponse. If the intent had no extras, every transfer
 * field stays null.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class TransferForeignPasswordActivity extends BaseActivity
{
  /**
   * Unlike the list screen, this is an instance field; it is set to this in onCreate.
   */
  public TransferForeignPasswordActivity instance;
  EditText passwordInput;
  private Button submitButton;
  String applyResponse = "";
  Handler handler;
  long lastTime;
  String userName;
  String useKinds;
  String account;
  String remark;
  String amount;
  /**
   * Hashed and encrypted as the password in submitExchangeApply. onCreate does not set it, so it
   * has to be assigned before that method runs.
   */
  String key;
  /**
   * Filled from the extra named CionType.
   */
  String currencyType;
  Intent intent;
  Bundle extras;
  String serviceFree;
  View.OnClickListener submitClickListener = new PasswordSubmitListener(this);
  String secondaryKey;

  // Sends the TransExchangeApply request with the encrypted password
  static void submitExchangeApply(TransferForeignPasswordActivity activity)
  {
    // packId, orderNo and seqNo all come from this one timestamp. substring(8) of the fourteen
    // digits keeps the last six (hour, minute, second), so orderNo and seqNo are both the terminal
    // number followed by those six digits and equal each other.
    String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
    String packId = String.valueOf(reqTime);
    String termNo = AppConfig.merchantNo;
    String userNo = activity.userInfo.getUserNo();
    String macKey = AppConfig.macKey;
    String payUmpsNo = activity.userInfo.getCardNo();
    String orderMemo = activity.remark;
    String orderNo = termNo + reqTime.substring(8);
    String payAccNo = activity.account;
    String seqNo = termNo + reqTime.substring(8);

    // the password is encrypted with the MAC key and sent as hex text
    byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.key), HexUtils.fromHex(macKey));
    // Each encrypted byte is appended as hex text in byte order, building passwd by repeated
    // concatenation.
    String passwd = "";
    for (int i = 0; i < encrypted.length; i++) {
      passwd = passwd + Md5.byteToHex(encrypted[i]);
    }

    String xml = new StringBuffer()
      .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
      .append("<TransExchangeApply>")
      .append("<PackId>" + packId + "</PackId>")
      .append("<TermNo>" + termNo + "</TermNo>")
      .append("<SeqNo>" + seqNo + "</SeqNo>")
      .append("<UserNo>" + userNo + "</UserNo>")
      .append("<Passwd>" + passwd + "</Passwd>")
      .append("<OperNo>" + activity.userName + "</OperNo>")
      .append("<UseKinds>" + activity.useKinds + "</UseKinds>")
      .append("<EmgLevel>0</EmgLevel>")
      .append("<PayAccNo>" + payAccNo + "</PayAccNo>")
      .append("<PayUmpsNo>" + payUmpsNo + "</PayUmpsNo>")
      .append("<OrderCurrency>" + activity.currencyType + "</OrderCurrency>")
      .append("<OrderMemo>" + orderMemo + "</OrderMemo>")
      .append("<OrderAmount>" + activity.amount + "</OrderAmount>")
      .append("<OrderNo>" + orderNo + "</OrderNo>")
      .append("<FileName></FileName>")
      .append("<ReqTime>" + reqTime + "</ReqTime>")
      .append("</TransExchangeApply>")
      .toString();

    // The map repeats the string's fields in the same order, and Mac is added last, computed over
    // that string. XmlBuilder turns this map into the data argument that is sent, so the map and
    // the string must stay in step.
    LinkedHashMap fields = new LinkedHashMap();
    fields.put("PackId", packId);
    fields.put("TermNo", termNo);
    fields.put("SeqNo", seqNo);
    fields.put("UserNo", userNo);
    fields.put("Passwd", passwd);
    fields.put("OperNo", activity.userName);
    fields.put("UseKinds", activity.useKinds);
    fields.put("EmgLevel", "0");
    fields.put("PayAccNo", payAccNo);
    fields.put("PayUmpsNo", payUmpsNo);
    fields.put("OrderCurrency", activity.currencyType);
    fields.put("OrderMemo", orderMemo);
    fields.put("OrderAmount", activity.amount);
    fields.put("OrderNo", orderNo);
    fields.put("FileName", "");
    fields.put("ReqTime", reqTime);
    // the MAC covers the XML text followed by the MAC key
    fields.put("Mac", Md5.md5(xml + macKey, "UTF-8"));

    HashMap params = XmlBuilder.newMap("data", XmlBuilder.buildXml("TransExchangeApply", fields));
    activity.applyResponse = new SoapClient().call("transExchangeApply", params, ServiceType.UPMS, NetworkType.WAN);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // keyCode 4 is the back key. Only the first press closes the screen with a right slide; a held
    // repeat does not. False is returned in every case, so the event is never consumed here.
    if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
      finish();
      overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    return false;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.transfer_foregn_password_activity);

    instance = this;

    passwordInput = ((EditText)findViewById(R.id.et_password));
    submitButton = ((Button)findViewById(R.id.btn_submit));
    submitButton.setOnClickListener(submitClickListener);

    handler = new TransferPasswordHandler(this);

    intent = getIntent();
    extras = intent.getExtras();
    // Without extras, every transfer field stays null, and the hand-built request string would
    // then contain the text null in those tags.
    if (extras != null) {
      useKinds = extras.getString("UseKinds");
      amount = extras.getString("Amount");
      account = extras.getString("Account");
      userName = extras.getString("UserName");
      currencyType = extras.getString("CionType");
      remark = extras.getString("Remark");
      serviceFree = extras.getString("ServiceFree");
    }
  }
}
