package elririo.global.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.w3c.dom.Document;

import app.bank.request.CardApiRequests;
import app.network.listener.ResponseListener;
import app.util.Md5;
import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.CardInfoResult;
import elririo.global.payment.model.TransferInfo;
import elririo.global.payment.parse.LoginParser;
import elririo.global.payment.parse.VcnLoginParser;
import elririo.global.payment.request.XmlBuilder;

/**
 * The network layer against the server stand-in: the log-in screen's own request builders send
 * through SoapClient (vcnLogin, loginIn) and SoapTask (qryCarrier); CardApiRequests sends through
 * TaskLauncher/HttpRequestTask to a ResponseListener.
 */
public class NetworkLayerTest extends AppTestBase {

    private static final String CARD = "5319480000000001";

    private LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.cardNo = CARD;
        login.loginType = 1;
        return login;
    }

    @Test
    public void logInRepliesAreParsedIntoTheModel() {
        LoginActivity login = login();
        login.operationPwd = "111111";
        login.buildVcnLoginRequest();
        TransferInfo vcn = VcnLoginParser.parse(login.requestXml);
        assertEquals("0000", vcn.getResultCode());
        assertEquals("0", vcn.getRequiredValue());

        LoginActivity.requestLogin(login, CARD, Md5.md5Hex("111111"));
        CardInfoResult card = LoginParser.parseLogin(login.requestXml);
        assertEquals("0000", card.getResultCode());
        assertEquals(CARD, card.getAccountNo());
        assertEquals("Zhang San", card.getName());

        login.operationPwd = "999999";
        login.buildVcnLoginRequest();
        TransferInfo wrong = VcnLoginParser.parse(login.requestXml);
        assertEquals("0051", wrong.getResultCode());
        assertTrue(wrong.getResultMessage().length() > 0);
    }

    @Test
    public void requestSignedWithAnotherKeyIsRefused() {
        LoginActivity login = login();
        login.operationPwd = "111111";
        String key = AppConfig.signKey;
        AppConfig.signKey = "0123456789ABCDEF";
        try {
            login.buildVcnLoginRequest();
        } finally {
            AppConfig.signKey = key;
        }
        assertEquals("0098", VcnLoginParser.parse(login.requestXml).getResultCode());
    }

    @Test
    public void soapTaskHandsTheReplyToItsHandler() {
        LoginActivity login = login();
        login.mobileNo = "13800000001";
        LoginActivity.queryCarrier(login);
        idleUntil(() -> shadowOf(login.mobileImage.getDrawable()).getCreatedFromResId() == R.drawable.mobile);
    }

    @Test
    public void listenerHooksGetTextMapAndError() {
        Recorder up = new Recorder();
        CardApiRequests.queryAccount(query(), up);
        idleUntil(() -> up.raw != null && (up.map != null || up.error != null));
        assertTrue(up.raw.contains("<procService>"));
        assertEquals("0000", up.map.get("return_code"));
        assertEquals("13800000001", up.map.get("mob_no"));
        assertNull(up.error);

        server.stop();
        Recorder down = new Recorder();
        CardApiRequests.queryAccount(query(), down);
        idleUntil(() -> down.error != null);
        assertEquals("", down.raw);
        assertNull(down.map);
        assertNotEquals("", down.error);
    }

    @Test
    public void requestFieldsCarryMarkupCharactersAsText() throws Exception {
        LinkedHashMap<String, Object> item = new LinkedHashMap<>();
        item.put("UserName", "Smith & Sons <UK>");
        LinkedHashMap<String, Object> fields = new LinkedHashMap<>();
        fields.put("Remark", "a < b & c");
        fields.put("Item", item);
        Document doc = XmlBuilder.parseXml(XmlBuilder.buildXml("ManageCreCard", fields));
        assertEquals("a < b & c", XmlBuilder.getNodeText(doc.getElementsByTagName("Remark")));
        assertEquals("Smith & Sons <UK>", XmlBuilder.getNodeText(doc.getElementsByTagName("UserName")));
    }

    private static LinkedHashMap query() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("interface_code", "3201");
        params.put("terminal_no", AppConfig.terminalNo);
        params.put("acct_id", CARD);
        params.put("acct_type", "");
        params.put("qry_acc_id", CARD);
        params.put("qry_passwd", "");
        params.put("sign", "");
        return params;
    }

    private static final class Recorder extends ResponseListener {
        volatile String raw;
        volatile HashMap<String, String> map;
        volatile String error;

        @Override
        public void onResponse(String response) {
            raw = response;
        }

        @Override
        public void onSuccess(HashMap<String, String> map) {
            this.map = map;
        }

        @Override
        public void onFailure(String message) {
            error = message;
        }
    }
}
