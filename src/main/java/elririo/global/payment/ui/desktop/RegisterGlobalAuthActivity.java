/*
 * Collects an account number, real name, certificate number, payment password and certificate type
 * from a form, then sends them as a "3210" procService request. commit(View) runs on the UI
 * thread, checks the inputs and stores them in fields, then starts GlobalAuthCommitThread.
 * commit() reads those fields, so it must run only after the checks pass. It encrypts the password
 * with the merchant key, signs an XML copy of the request with MD5, and hands the nested maps to
 * TaskLauncher with responseCallback.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import app.network.TaskLauncher;
import app.network.listener.ResponseListener;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.util.DateUtils;
import app.util.DesUtils;
import app.util.HexUtils;
import app.util.Md5;
import app.util.XmlBuilder;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.vcncard.ApplyCardActivity;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RegisterGlobalAuthActivity extends BaseActivity {

  private EditText accountEdit;
  private EditText realNameEdit;
  private EditText certIdEdit;
  private EditPasswd passwdEdit;
  private Spinner cardTypeSpinner;
  /**
   * Index 0 becomes certificate type "00" in commit(); any other index becomes "01". It stays 0
   * until something changes it.
   */
  int cardTypeIndex;

  // 请求参数
  private String certId; // 证件号
  private String payPasswd; // 支付密码
  private String accountNo; // 账号
  private String realName; // 真实姓名
  /**
   * Read from the launching Intent in onCreate, which calls getExtras() directly, so the Intent
   * must carry extras.
   */
  boolean isApplyCard = false;

  ResponseListener responseCallback;

  {
    // The instance initializer runs before onCreate, so the callback exists before any request can
    // be sent.
    responseCallback = new GlobalAuthCallback(this);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // These are static flags, so they apply to every EditPasswd; they are set before
    // setContentView inflates the password field.
    EditPasswd.keyboardEnabled = true;
    EditPasswd.clearEnabled = true;
    setContentView(R.layout.activity_global_auth);
    currentActivity = this;
    isApplyCard = getIntent().getExtras().getBoolean("isApplycard");
    Boolean.valueOf(isApplyCard);
    DeviceUtil.handleSilently();
    accountEdit = (EditText) findViewById(R.id.et_authGlobalnum);
    realNameEdit = (EditText) findViewById(R.id.et_authGlobalname);
    certIdEdit = (EditText) findViewById(R.id.et_certId);
    passwdEdit = (EditPasswd) findViewById(R.id.et_globalpasswd);

    cardTypeSpinner = (Spinner) findViewById(R.id.sp_cardType);
    String[] cardList = getResources().getStringArray(R.array.certificationCard);
    /* 建立数据源 */
    ArrayAdapter<String> cardTypeAdapter = new ArrayAdapter<String>(this,
        android.R.layout.simple_spinner_item, cardList);
    /* 设置下拉列表的风格 */
    cardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    /* 将adapter 添加到spinner中 */
    cardTypeSpinner.setAdapter(cardTypeAdapter);
    /* 添加事件Spinner事件监听 */
    cardTypeSpinner.setOnItemSelectedListener(new GlobalAuthItemSelectListener(this));
  }

  protected final void openApplyCard() {
    startActivity(new Intent(currentActivity, ApplyCardActivity.class));
  }

  /**
   * The checks run in a fixed order and stop at the first empty field, so only one toast is shown.
   * Only an exact empty string fails, so a field holding only spaces passes.
   */
  public void commit(View view) {
    certId = certIdEdit.getText().toString();
    payPasswd = passwdEdit.getPassword();
    accountNo = accountEdit.getText().toString();
    realName = realNameEdit.getText().toString();

    if ("".equals(accountNo)) {
      showShortToast("账号不能为空");
      return;
    }

    if ("".equals(realName)) {
      showShortToast("对方真实姓名不能为空");
      return;
    }

    if ("".equals(certId)) {
      showShortToast("证件号不能为空");
      return;
    }

    if ("".equals(payPasswd)) {
      showShortToast("支付密码不能为空");
      return;
    }

    Thread reqThread = new GlobalAuthCommitThread(this);
    reqThread.start();
    // The loading state is made non-cancelable after the thread starts, so the user cannot dismiss
    // it while the request is running.
    setLoadingCancelable(false);
  }

  final void commit() {
    String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
    String userNo = CardSession.getUserNo();
    String userName = realName;
    // For example, cardTypeIndex 0 gives "00", while 1 or 2 gives "01".
    String certType = cardTypeIndex == 0 ? "00" : "01";
    String certId = this.certId;
    String associatedUserNo = accountNo;
    String termNo = AppConfig.merchantNo;
    // Milliseconds since the epoch, so two requests built in the same millisecond share a packId.
    String packId = String.valueOf(System.currentTimeMillis());
    String signKey = AppConfig.merchantKey;

    // termPwd：支付密码 MD5 后用签名密钥 DES 加密
    byte[] key = HexUtils.fromHex(signKey);
    // The MD5 digest bytes, not a hex string, are DES-encrypted with the hex-decoded merchant key.
    // The result is hex-encoded and sent as associated_user_pwd.
    byte[] digestPwd = Md5.digest(payPasswd);
    byte[] termPw = DesUtils.encryptDes(digestPwd, key);
    String termPwd = HexUtils.toHex(termPw);
    String nullStr = "";

    String termPwdMsg = "termPwd  is " + HexUtils.toHex(termPw);
    DeviceUtil.logSilently();

    // mac-sign
    String packIdXml = "<packId>" + packId + "</packId>";
    String termNoXml = "<termNo>" + termNo + "</termNo>";
    String procCodeXml = "<procCode>" + "3210" + "</procCode>";
    String reqTimeXml = "<reqTime>" + reqTime + "</reqTime>";
    String interfaceCodeXml = "<interface_code>" + "3210" + "</interface_code>";
    String terminalNoXml = "<terminal_no>" + termNo + "</terminal_no>";
    String userNoXml = "<user_no>" + userNo + "</user_no>";
    String userNameXml = "<user_name>" + userName + "</user_name>";
    String legalPersonNameXml = "<legal_person_name>" + nullStr + "</legal_person_name>";
    String certTypeXml = "<cert_type>" + certType + "</cert_type>";
    String certIdXml = "<cert_id>" + certId + "</cert_id>";
    String associatedUserNoXml = "<associated_user_no>" + associatedUserNo
        + "</associated_user_no>";
    String associatedUserPwdXml = "<associated_user_pwd>" + termPwd + "</associated_user_pwd>";
    String appOpnoXml = "<app_opno>" + nullStr + "</app_opno>";
    String customFieldXml = "<custom_field>" + nullStr + "</custom_field>";
    String reqTimeXml_1 = "<req_time>" + reqTime + "</req_time>";
    String signXml = "<sign>" + nullStr + "</sign>";

    // This hand-built string is used only to compute the MAC. Its tags and values mirror the
    // header and dataBody maps below, so a change on one side without the other makes the mac
    // describe a different text from the one sent.
    String procSer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>" + packIdXml
        + termNoXml + procCodeXml + reqTimeXml + "</header><dataBody>" + interfaceCodeXml
        + terminalNoXml + userNoXml + userNameXml + legalPersonNameXml + certTypeXml + certIdXml
        + associatedUserNoXml + associatedUserPwdXml + appOpnoXml + customFieldXml + reqTimeXml_1
        + signXml + "</dataBody></procService>";
    // The MD5 covers the whole XML text with signKey appended, encoded as UTF-8.
    String macSign = Md5.md5(procSer + signKey, "UTF-8");
    String macMsg = "MD5 ---:" + procSer + signKey;

    DeviceUtil.logSilently();

    // mac for post
    LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
    header.put("packId", packId);
    header.put("termNo", termNo);
    header.put("procCode", "3210");
    header.put("reqTime", reqTime);
    header.put("mac", macSign);

    // data
    LinkedHashMap<String, String> dataBody = new LinkedHashMap<String, String>();
    dataBody.put("interface_code", "3210");
    dataBody.put("terminal_no", termNo);
    dataBody.put("user_no", userNo);
    dataBody.put("user_name", userName);
    dataBody.put("legal_person_name", nullStr); // 企业名称
    dataBody.put("cert_type", certType);
    dataBody.put("cert_id", certId);
    dataBody.put("associated_user_no", associatedUserNo);
    dataBody.put("associated_user_pwd", termPwd);
    dataBody.put("app_opno", nullStr);
    dataBody.put("custom_field", nullStr);
    dataBody.put("req_time", reqTime);
    // The sign field stays empty here and in the signed text. The signature travels only as mac in
    // the header.
    dataBody.put("sign", nullStr); // 签名

    LinkedHashMap<String, LinkedHashMap<String, String>> params = new LinkedHashMap<String, LinkedHashMap<String, String>>();
    params.put("header", header);
    params.put("dataBody", dataBody);

    // The whole nested procService XML is sent as the value of a single "data" parameter.
    HashMap<String, String> reqParams = XmlBuilder.singletonMap("data",
        XmlBuilder.toNestedXml("procService", params));
    new TaskLauncher();
    // The response is delivered to GlobalAuthCallback, which was created for this activity in the
    // instance initializer.
    TaskLauncher.launch("procService", reqParams, ServiceType.UPMS, responseCallback);

  }

}
