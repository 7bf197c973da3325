/*
 * Collects a country area code, a phone number, an SMS code and a card password, and sends them
 * with the card number to the UPMS service over WAN through SoapClient. Each of the three static
 * request builders assembles an XML string and takes an MD5 MAC over it plus AppConfig.macKey. It
 * then rebuilds the same fields as ordered maps for XmlBuilder and stores the raw reply in the
 * activity's response field. The builders wait for SoapClient.send to return. Callers must first
 * set the fields each one reads: userId, phoneNum, waterNo, verifyCode or passwd.
 */
package elririo.global.payment.ui.desktop;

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
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;


public class BindNumberActivity extends BaseActivity
{
    TextView							areaCodeView;
    String								countryCode;
    BindNumberCountDownTimer			smsTimer;
    protected String					userId;
    /**
     * checkBindCode sends this as water_no, so it must hold a value before that call.
     */
    public String						waterNo;
    String								passwd;
    String								phoneNum;
    String								verifyCode;
    EditText							checkNumEdit;
    EditText							phoneEdit;
    EditPasswd							cardPasswdEdit;
    private Button						submitButton;
    Button								getCodeButton;
    /**
     * Raw reply of whichever request builder ran last; each call overwrites it.
     */
    String								response;
    Handler								handler;
    String								pendingValue;
    TextView							areasView;
    /**
     * Created at construction and attached to submitButton in onCreate.
     */
    View.OnClickListener				submitListener	= new BindNumberVerifyClickListener(this);

    /**
     * Sends a procService request with procCode and interface_code 3212 and busi_type 17, carrying
     * the card number, a combined mob_no and a timestamp. The reply is stored in
     * activity.response.
     */
    static void requestBindCode(final BindNumberActivity activity)
    {
        // The current millisecond time is the packet id, so two requests in the same millisecond
        // would share one.
        final String packId = String.valueOf(System.currentTimeMillis());
        // reqTime uses the compact 14-digit pattern, while timestamp uses the dashed pattern with
        // seconds.
        final String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        final String timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        final String terminalNo = AppConfig.terminalNo;
        final String macKey = AppConfig.macKey;
        final String cardNo = activity.userInfo.getCardNo();
        // String.valueOf turns a null userId into "null". With userId "abc" and phoneNum
        // "5551234", mob_no is "abc-5551234".
        final String mobNo = new StringBuilder(String.valueOf(activity.userId)).append("-")
                .append(activity.phoneNum).toString();
        final String packIdXml = "<packId>" + packId + "</packId>";
        final String termNoXml = "<termNo>" + terminalNo + "</termNo>";
        final String procCodeXml = new StringBuilder("<procCode>").append("3212").append("</procCode>")
                .toString();
        final String reqTimeXml = "<reqTime>" + reqTime + "</reqTime>";
        final String interfaceCodeXml = new StringBuilder("<interface_code>").append("3212")
                .append("</interface_code>").toString();
        final String terminalNoXml = "<terminal_no>" + terminalNo + "</terminal_no>";
        final String busiTypeXml = new StringBuilder("<busi_type>").append("17").append("</busi_type>")
                .toString();
        final String cardNoXml = "<card_no>" + cardNo + "</card_no>";
        final String mobNoXml = "<mob_no>" + mobNo + "</mob_no>";
        final String timestampXml = "<timestamp>" + timestamp + "</timestamp>";
        // Empty elements such as busi_water_no and email are kept so this string lists the same
        // elements, in the same order, as dataBody below.
        final String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>" + packIdXml
                + termNoXml + procCodeXml + reqTimeXml + "</header><dataBody>" + interfaceCodeXml
                + terminalNoXml + busiTypeXml + "<busi_water_no></busi_water_no>" + cardNoXml + mobNoXml
                + "<email></email>" + timestampXml + "<custom_field></custom_field></dataBody></procService>";
        // the MAC is taken over the request XML followed by the key
        final String mac = Md5.md5(new StringBuilder(String.valueOf(xml)).append(macKey).toString(),
            "UTF-8");
        // LinkedHashMap keeps insertion order, and the entries are put in the same order as the
        // tags in xml, with mac added last and to the header only. A field changed in one place
        // but not the other leaves mac computed over content that differs from what is sent.
        final LinkedHashMap header = new LinkedHashMap<>();
        header.put("packId", packId);
        header.put("termNo", terminalNo);
        header.put("procCode", "3212");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        final LinkedHashMap dataBody = new LinkedHashMap<>();
        dataBody.put("interface_code", "3212");
        dataBody.put("terminal_no", terminalNo);
        dataBody.put("busi_type", "17");
        dataBody.put("busi_water_no", "");
        dataBody.put("card_no", cardNo);
        dataBody.put("mob_no", mobNo);
        dataBody.put("email", "");
        dataBody.put("timestamp", timestamp);
        dataBody.put("custom_field", "");
        final LinkedHashMap procService = new LinkedHashMap<>();
        procService.put("header", header);
        procService.put("dataBody", dataBody);
        // The map goes to XmlBuilder.buildNestedXml under the root name procService, and the
        // result is wrapped by XmlBuilder.newMap under the key "data".
        final HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", procService));
        activity.response = new SoapClient().send("procService", data, ServiceType.UPMS, NetworkType.WAN);
    }

    /**
     * Sends the procCode 3214 request with the card number, activity.waterNo and
     * activity.verifyCode, leaving type, mob_no and email empty. Unlike requestBindCode it has no
     * timestamp field. A null waterNo or verifyCode is concatenated into xml as the text "null",
     * while the map receives the null itself.
     */
    static void checkBindCode(final BindNumberActivity activity)
    {
        final String packId = String.valueOf(System.currentTimeMillis());
        final String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        final String terminalNo = AppConfig.terminalNo;
        final String macKey = AppConfig.macKey;
        final String cardNo = activity.userInfo.getCardNo();
        final String packIdXml = "<packId>" + packId + "</packId>";
        final String termNoXml = "<termNo>" + terminalNo + "</termNo>";
        final String procCodeXml = new StringBuilder("<procCode>").append("3214").append("</procCode>")
                .toString();
        final String reqTimeXml = "<reqTime>" + reqTime + "</reqTime>";
        final String interfaceCodeXml = new StringBuilder("<interface_code>").append("3214")
                .append("</interface_code>").toString();
        final String terminalNoXml = "<terminal_no>" + terminalNo + "</terminal_no>";
        final String waterNoXml = "<water_no>" + activity.waterNo + "</water_no>";
        final String cardNoXml = "<card_no>" + cardNo + "</card_no>";
        final String codeXml = "<code>" + activity.verifyCode + "</code>";
        final String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>" + packIdXml
                + termNoXml + procCodeXml + reqTimeXml + "</header><dataBody>" + interfaceCodeXml
                + terminalNoXml + waterNoXml + cardNoXml + "<type></type><mob_no></mob_no><email></email>"
                + codeXml + "</dataBody></procService>";
        // Same MAC rule as requestBindCode: the key is appended after the whole XML string.
        final String mac = Md5.md5(new StringBuilder(String.valueOf(xml)).append(macKey).toString(),
            "UTF-8");
        final LinkedHashMap header = new LinkedHashMap<>();
        header.put("packId", packId);
        header.put("termNo", terminalNo);
        header.put("procCode", "3214");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        final LinkedHashMap dataBody = new LinkedHashMap<>();
        dataBody.put("interface_code", "3214");
        dataBody.put("terminal_no", terminalNo);
        dataBody.put("water_no", activity.waterNo);
        dataBody.put("card_no", cardNo);
        dataBody.put("type", "");
        dataBody.put("mob_no", "");
        dataBody.put("email", "");
        dataBody.put("code", activity.verifyCode);
        final LinkedHashMap procService = new LinkedHashMap<>();
        procService.put("header", header);
        procService.put("dataBody", dataBody);
        final HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", procService));
        activity.response = new SoapClient().send("procService", data, ServiceType.UPMS, NetworkType.WAN);
    }

    /**
     * Sends a flat VcnModInfo request to the vcnModInfo operation, carrying the card number, the
     * encrypted card password as hex, and the combined mob_no. Some fields are sent empty and
     * others as the literal "[]". Unlike the other two builders there is no header/dataBody split,
     * and buildXml is used.
     */
    static void modifyCardInfo(final BindNumberActivity activity)
    {
        final String packId = String.valueOf(System.currentTimeMillis());
        final String macKey = AppConfig.macKey;
        final String cardNo = activity.userInfo.getCardNo();
        String encryptedPasswd = "";
        // the card password is encrypted with the key and sent as hex
        final byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.passwd),
            HexUtils.fromHex(macKey));
        final int length = encrypted.length;
        // Each encrypted byte's Md5.byteToHex text is appended in order, starting from the empty
        // encryptedPasswd.
        for (int index = 0; index < length; index++)
        {
            encryptedPasswd = new StringBuilder(String.valueOf(encryptedPasswd))
                    .append(Md5.byteToHex(encrypted[index])).toString();
        }
        // Same userId-phoneNum form as in requestBindCode.
        final String mobNo = new StringBuilder(String.valueOf(activity.userId)).append("-")
                .append(activity.phoneNum).toString();
        final String terminalNo = AppConfig.terminalNo;
        final String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        final String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<VcnModInfo>")
                .append(new StringBuilder("<PackId>").append(packId).append("</PackId>").toString())
                .append(new StringBuilder("<PriUserNo>").append("").append("</PriUserNo>").toString())
                .append(new StringBuilder("<PriPasswd>").append("").append("</PriPasswd>").toString())
                .append(new StringBuilder("<VcnCardNo>").append(cardNo).append("</VcnCardNo>").toString())
                .append(new StringBuilder("<VcnPasswd>").append(encryptedPasswd).append("</VcnPasswd>")
                        .toString())
                .append(new StringBuilder("<MobNo>").append(mobNo).append("</MobNo>").toString())
                .append(new StringBuilder("<Email>").append("[]").append("</Email>").toString())
                .append(new StringBuilder("<SingleConLimit>").append("[]").append("</SingleConLimit>")
                        .toString())
                .append(new StringBuilder("<UserName>").append("[]").append("</UserName>").toString())
                .append(new StringBuilder("<EngUserName>").append("[]").append("</EngUserName>").toString())
                .append(new StringBuilder("<PayPasswd>").append("").append("</PayPasswd>").toString())
                .append(new StringBuilder("<LayoutId>").append("[]").append("</LayoutId>").toString())
                .append(new StringBuilder("<GivenFlag>").append("[]").append("</GivenFlag>").toString())
                .append(new StringBuilder("<TermNo>").append(terminalNo).append("</TermNo>").toString())
                .append(new StringBuilder("<ReqTime>").append(reqTime).append("</ReqTime>").toString())
                .append("</VcnModInfo>").toString();
        // Mac is taken over xml followed by macKey, then put last in the map; it is absent from
        // xml itself.
        final String mac = Md5.md5(new StringBuilder(String.valueOf(xml)).append(macKey).toString(),
            "UTF-8");
        final LinkedHashMap modInfo = new LinkedHashMap<>();
        modInfo.put("PackId", packId);
        modInfo.put("PriUserNo", "");
        modInfo.put("PriPasswd", "");
        modInfo.put("VcnCardNo", cardNo);
        modInfo.put("VcnPasswd", encryptedPasswd);
        modInfo.put("MobNo", mobNo);
        modInfo.put("Email", "[]");
        modInfo.put("SingleConLimit", "[]");
        modInfo.put("UserName", "[]");
        modInfo.put("EngUserName", "[]");
        modInfo.put("PayPasswd", "");
        modInfo.put("LayoutId", "[]");
        modInfo.put("GivenFlag", "[]");
        modInfo.put("TermNo", terminalNo);
        modInfo.put("ReqTime", reqTime);
        modInfo.put("Mac", mac);
        // buildXml receives the flat map directly, and the vcnModInfo reply replaces
        // activity.response.
        final HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnModInfo", modInfo));
        activity.response = new SoapClient().send("vcnModInfo", data, ServiceType.UPMS, NetworkType.WAN);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Only request code 3 with result code 1 updates the screen. Other results, including a
        // cancelled pick, leave both views unchanged.
        if (requestCode == 3 && resultCode == 1)
        {
            final String strCountry = data.getStringExtra("country");
            final String areaCode = data.getStringExtra("areacode");
            this.areasView.setText(strCountry);
            this.areaCodeView.setText(areaCode);
            final String log_strCountry = new StringBuilder("country =").append(strCountry)
                    .toString();
            DeviceUtil.logSilently();
            final String log_areaCode = new StringBuilder("areaCode =").append(areaCode)
                    .toString();
            DeviceUtil.logSilently();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The two flags are static, so they apply to EditPasswd as a class and not only to this
        // screen's field. They are set before setContentView inflates et_cardPasswrod.
        EditPasswd.keyboardEnabled = true;
        EditPasswd.clearEnabled = true;
        this.setContentView(R.layout.bind_number_activity);
        this.getCodeButton = (Button) this.findViewById(R.id.btnGetCode);
        this.submitButton = (Button) this.findViewById(R.id.btnSubmit);
        this.checkNumEdit = (EditText) this.findViewById(R.id.et_checkNum);
        this.cardPasswdEdit = (EditPasswd) this.findViewById(R.id.et_cardPasswrod);
        this.phoneEdit = (EditText) this.findViewById(R.id.et_phoneNum);
        this.smsTimer = new BindNumberCountDownTimer(this);
        this.handler = new BindNumberHandler(this, (byte) 0);
        this.areasView = (TextView) this.findViewById(R.id.areas);
        this.areaCodeView = (TextView) this.findViewById(R.id.areacode);
        this.areasView.setOnClickListener(new BindNumberSelectCountryListener(this));
        this.getCodeButton.setOnClickListener(new BindNumberSubmitClickListener(this));
        // Each of areasView, getCodeButton and submitButton gets its own listener; submitButton
        // uses the submitListener field.
        this.submitButton.setOnClickListener(this.submitListener);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Only the first back-key event (repeat count 0) calls goToUserAccount and applies the
        // push_right_in/push_right_out transition; held-back repeats do nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            this.goToUserAccount();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        // Every key, back included, returns false, so this method reports no key as handled.
        return false;
    }
}
