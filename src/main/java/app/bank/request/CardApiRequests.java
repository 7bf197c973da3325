/*
 * Builds signed request messages for card, account-information and fee operations and hands them
 * to one shared TaskLauncher under ServiceType.UPMS. Each method gathers fields into an
 * insertion-ordered map and stamps it with a packet id, a terminal number and a request time. It
 * then takes an MD5 in UTF-8 over a plain-text form of the message with AppConfig.merchantKey
 * appended, and adds that digest as the Mac or mac field. The final XML is wrapped in a one-entry
 * map under "data" and launched with an operation name and the caller's listener. Every method is
 * void, so any reply can only come back through the ResponseListener.
 */
package app.bank.request;

import app.network.TaskLauncher;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.network.listener.ResponseListener;
import app.util.DateUtils;
import app.util.DesUtils;
import app.util.HexUtils;
import app.util.Md5;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class CardApiRequests {
    /**
     * Created once when the class loads and used by every method, so all requests go through this
     * same TaskLauncher instance.
     */
    private static TaskLauncher client = new TaskLauncher ();

    /**
     * Signs and sends a query built from the caller's own map, which it modifies in place.
     * LinkedHashMap keeps insertion order, so the caller's fields come first in the XML, followed
     * by PackId, TermNo and ReqTime. A key the caller already set keeps its original position but
     * takes the new value. A map reused from an earlier call already holds Mac, and that old value
     * would then be part of the signed XML.
     */
    public static void queryVcnCard(LinkedHashMap queryMap, ResponseListener l) {
        // Fourteen digits at one-second resolution, used as both PackId and ReqTime. Two calls
        // within the same second therefore carry the same PackId.
        String packageId = DateUtils.formatNow("yyyyMMddHHmmss");
        queryMap.put ("PackId", packageId);
        queryMap.put ("TermNo", AppConfig.merchantNo);
        queryMap.put ("ReqTime", packageId);

        // The signature input is the XML of the map so far with the merchant key appended right
        // after its last character. Any change to field order or values changes the Mac.
        String sign = XmlBuilder.toXml ("VcnQueryCard", queryMap) + AppConfig.merchantKey;
        sign = Md5.md5(sign,"UTF-8");
        queryMap.put ("Mac", sign);
        // The XML is built a second time so that it includes Mac, which was added after signing
        // and so sits last. Only this second string is sent.
        HashMap params = XmlBuilder.singletonMap (
                "data",
                XmlBuilder.toXml ("VcnQueryCard", queryMap)
        );
        client.launch ("vcnQueryCard", params, ServiceType.UPMS, l);
    }

    /**
     * Follows the same sign-then-send sequence as queryVcnCard and mutates the caller's map the
     * same way. AppTime comes from a separate formatNow call in a dashed format. It can therefore
     * fall one second after PackId and ReqTime.
     */
    public static void registerWsdActivity(LinkedHashMap regParams, ResponseListener l) {
        String packId = DateUtils.formatNow("yyyyMMddHHmmss");
        regParams.put ("PackId", packId);
        regParams.put ("AppTime", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        regParams.put ("ReqTime", packId);
        regParams.put ("TermNo",  AppConfig.merchantNo);
        String sign = XmlBuilder.toXml ("WsdActivityRegister", regParams) + AppConfig.merchantKey;
        sign = Md5.md5(sign,"UTF-8");
        regParams.put ("Mac", sign);
        HashMap params = XmlBuilder.singletonMap (
                "data",
                XmlBuilder.toXml ("WsdActivityRegister", regParams)
        );
        client.launch ("wsdActivityRegister", params, ServiceType.UPMS, l);
    }

    /**
     * Builds a fresh request rather than signing the caller's map, so the caller's map is left
     * unchanged. Only userAccount, profession, addr, mobileNo and email are read. Every other
     * modification item is sent as an empty string.
     */
    public static void modifyBasicInfo(LinkedHashMap infoParams, ResponseListener l) {

        String accType = "03";
        String custField = "";

        // Unlike the fields below, this one is not defaulted. A missing userAccount puts null into
        // AcctId and the text "null" into the concatenated signature input.
        String acctId = (String) infoParams.get ("userAccount");
        // Missing optional fields become empty strings, so they add nothing to the concatenation
        // and appear as empty elements.
        String profession = (infoParams.get ("profession") != null) ? (String) infoParams.get ("profession") : "";
        String addr = (infoParams.get ("addr") != null)? (String) infoParams.get ("addr") : "";
        String mobile = (infoParams.get ("mobileNo") != null)? (String) infoParams.get ("mobileNo") : "";
        String email = (infoParams.get ("email") != null)? (String) infoParams.get ("email") : "";

        LinkedHashMap modParams = new LinkedHashMap();
        modParams.put ("UserName", "");
        modParams.put ("Sex", "");
        modParams.put ("Birthday", "");
        modParams.put ("Profession", profession);
        modParams.put ("Position", "");
        modParams.put ("Hobby", "");
        modParams.put ("Addr", addr);
        modParams.put ("ZipCode", "");
        // The caller's mobileNo goes into TelNo, while MobileNo and the outer MobNo stay empty.
        modParams.put ("TelNo", mobile);
        modParams.put ("MobileNo", "");
        modParams.put ("Email", email);
        modParams.put ("FaxNo", "");
        modParams.put ("ContactMan", "");
        modParams.put ("CMTel", "");
        modParams.put ("AreaCode", "");
        modParams.put ("CreCardType", "");
        modParams.put ("CreCardNo", "");
        modParams.put ("ValidYear", "");
        modParams.put ("ValidMonth", "");
        modParams.put ("Cvv", "");

        String mobNo = "";
        String packId = DateUtils.formatNow("yyyyMMddHHmmss");
        String termNo = AppConfig.merchantNo;
        String reqTime = packId;
        String signKey = AppConfig.merchantKey;

        // The mac here is taken over the concatenated field values, not over the XML
        String sign;
        // Reordering these terms changes the Mac. For example, with profession "P" and the other
        // optional fields empty, the text between accType and termNo is just "P". custField is
        // empty and contributes nothing.
        sign = packId + acctId + accType + profession + addr + mobile + email + termNo
                + reqTime + custField + signKey;
        sign = Md5.md5(sign,"UTF-8");

        LinkedHashMap requestParams = new LinkedHashMap ();
        requestParams.put ("PackId", packId);
        requestParams.put ("AcctId", acctId);
        requestParams.put ("AccType", accType);
        // ModItem holds a nested map rather than a string, so how it is rendered is left to
        // XmlBuilder.toXml.
        requestParams.put ("ModItem", modParams);
        requestParams.put ("TermNo", termNo);
        requestParams.put ("ReqTime", reqTime);
        requestParams.put ("MobNo", mobNo);
        requestParams.put ("Mac", sign);
        HashMap params = XmlBuilder.singletonMap (
                "data",
                XmlBuilder.toXml ("InfoModify", requestParams)
        );
        client.launch("modBasicInfo", params, ServiceType.UPMS, l);
    }

    /**
     * Signs and sends an application built from the caller's map, mutating it in place. Email,
     * CardGrade and CustomField are overwritten with empty strings before signing, so any values
     * the caller supplied for them are discarded.
     */
    public static void applyVcnCard(LinkedHashMap applyParams, ResponseListener l) {
        String packageId = DateUtils.formatNow("yyyyMMddHHmmss");
        applyParams.put ("PackId", packageId);
        applyParams.put ("TermNo",  AppConfig.merchantNo);
        applyParams.put ("Email", "");
        applyParams.put ("CardGrade", "");
        applyParams.put ("CustomField", "");
        applyParams.put ("ReqTime", packageId);

        String sign = XmlBuilder.toXml ("VcnCardApply", applyParams) + AppConfig.merchantKey;
        sign = Md5.md5(sign,"UTF-8");
        applyParams.put ("Mac",  sign);

        HashMap params = XmlBuilder.singletonMap (
                "data",
                XmlBuilder.toXml ("VcnCardApply", applyParams)
        );
        client.launch ("vcnCardApply", params, ServiceType.UPMS, l);
    }

    /**
     * Builds a fresh request in which SmsType, ValidationCode and ExpirationTime are fixed
     * literals the caller cannot change. PackId and OrderNo both take the caller's OrderNo, so a
     * null OrderNo leaves both null. ReqTime is the only value generated here.
     */
    public static void sendMasterValidationCode(LinkedHashMap vcnParams, ResponseListener l) {
        String cardNo = (String) vcnParams.get ("CardNo");
        String endTime = (String) vcnParams.get ("EndTime");
        String cvvCode = (String) vcnParams.get ("CardVerifyCode");
        String orderNo = (String) vcnParams.get ("OrderNo");

        String termNo = AppConfig.merchantNo;
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String signKey = AppConfig.merchantKey;


        LinkedHashMap requestParams = new LinkedHashMap ();
        requestParams.put ("PackId", orderNo);
        requestParams.put ("TermNo", termNo);
        requestParams.put ("OrderNo", orderNo);
        requestParams.put ("CardNo", cardNo);
        requestParams.put ("EndTime", endTime);
        requestParams.put ("CardVerifyCode", cvvCode);
        requestParams.put ("SmsType", "03");
        requestParams.put ("ValidationCode", "FFFFFF");
        requestParams.put ("ExpirationTime", "30");
        requestParams.put ("ReqTime", reqTime);

        String sign = XmlBuilder.toXml ("SendMasterValidationCode", requestParams) + signKey;
        sign = Md5.md5(sign,"UTF-8");
        requestParams.put ("Mac", sign);
        HashMap params = XmlBuilder.singletonMap (
                "data",
                XmlBuilder.toXml ("SendMasterValidationCode", requestParams)
        );
        client.launch ("sendMasterValidationCode", params, ServiceType.UPMS, l);
    }

    /**
     * The card number is sent twice, as OperNo and as CardNo, and Pwd and CustomField are always
     * empty. Unlike sendMasterValidationCode, PackId here is the generated timestamp, while
     * OrderNo and MsgCode come from the caller.
     */
    public static void activateVcnCard(LinkedHashMap vcnParams, ResponseListener l) {
        String cardNo = (String) vcnParams.get ("CardNo");
        String endTime = (String) vcnParams.get ("EndTime");
        String cvvCode = (String) vcnParams.get ("CardVerifyCode");
        String orderNo = (String) vcnParams.get ("OrderNo");
        String msgCode = (String) vcnParams.get ("MsgCode");

        String termNo = AppConfig.merchantNo;
        String signKey = AppConfig.merchantKey;
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");

        LinkedHashMap params = new LinkedHashMap ();
        params.put ("PackId", reqTime);
        params.put ("TermNo", termNo);
        params.put ("OperNo", cardNo);
        params.put ("CardNo", cardNo);
        params.put ("Pwd", "");
        params.put ("EndTime", endTime);
        params.put ("CardVerifyCode", cvvCode);
        params.put ("MsgCode", msgCode);
        params.put ("OrderNo", orderNo);
        params.put ("CustomField", "");
        params.put ("ReqTime", reqTime);

        String sign = XmlBuilder.toXml ("VcnCardActivate", params) + signKey;

        sign = Md5.md5(sign,"UTF-8");
        params.put ("Mac", sign);
        HashMap data = XmlBuilder.singletonMap (
                "data",
                XmlBuilder.toXml ("VcnCardActivate", params)
        );
        client.launch ("vcnCardActivate", data, ServiceType.UPMS, l);
    }

    /**
     * Uses a procService root with header and dataBody sections, with procCode and interface_code
     * both fixed at "3200". The signature covers a hand-assembled string, but the message sent is
     * produced by toNestedXml from two maps. A field added to or reordered in one must therefore
     * change the same way in the other.
     */
    public static void sendIoFeeRequest(LinkedHashMap ioFeeParams, ResponseListener l) {

        String acctId = (String) ioFeeParams.get("acct_id");
        String bankCardNo = (String) ioFeeParams.get("bank_card_no");
        String payPasswd = (String) ioFeeParams.get("pay_passwd");
        String ioAtFee = (String) ioFeeParams.get("io_at_fee");
        String ioFeePer = (String) ioFeeParams.get("io_fee_per");
        String action = (String) ioFeeParams.get("action");
        String ioType = (String) ioFeeParams.get("io_type");

        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // Millisecond epoch time, unlike the fourteen-digit PackId of the flat requests. reqTime
        // still uses the formatted timestamp.
        String packageId = String.valueOf(System.currentTimeMillis());
        String termNo = AppConfig.merchantNo;
        String signKey = AppConfig.merchantKey;
        // Password is MD5-hashed, DES-encrypted with the sign key and hex-encoded
        byte[] md5Byte = Md5.digest(payPasswd);
        // The merchant key passes through HexUtils.fromHex to become the DES key bytes. The same
        // key is also appended as text to the signature input below.
        byte[] desByte = DesUtils.encryptDes(md5Byte, HexUtils.fromHex(signKey));
        String enPayPasswd = "";
        for (byte encByte :desByte){
            enPayPasswd += Md5.byteToHex(encByte);
        }

        // A null field value is concatenated here as the text "null", while the maps below hold it
        // as null.
        String plainText = "";
        plainText	=	plainText	+	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        plainText	=	plainText	+	"<procService>";
        plainText	=	plainText	+	"<header>";
        plainText	=	plainText	+	"<packId>"+packageId+"</packId>";
        plainText	=	plainText	+	"<termNo>"+termNo+"</termNo>";
        plainText	=	plainText	+	"<procCode>"+"3200"+"</procCode>";
        plainText	=	plainText	+	"<reqTime>"+reqTime+"</reqTime>";
        plainText	=	plainText	+	"</header>";
        plainText	=	plainText	+	"<dataBody>";
        plainText	=	plainText	+	"<interface_code>"		+"3200"+"</interface_code>";
        plainText	=	plainText	+	"<oper_no>"		+"webservice"+"</oper_no>";
        plainText	=	plainText	+	"<acct_id>"		+acctId+"</acct_id>";
        plainText	=	plainText	+	"<io_type>"		+ioType+"</io_type>";
        plainText	=	plainText	+	"<bank_card_no>"			+bankCardNo	+"</bank_card_no>";
        plainText	=	plainText	+	"<pay_passwd>"			+enPayPasswd+"</pay_passwd>";
        plainText	=	plainText	+	"<io_at_fee>"		+ioAtFee+"</io_at_fee>";
        plainText	=	plainText	+	"<io_fee_per>"		+ioFeePer+"</io_fee_per>";
        plainText	=	plainText	+	"<action>"		+action+"</action>";
        plainText	=	plainText	+	"<custom_field>"	+""+"</custom_field>";
        plainText	=	plainText	+	"</dataBody>";
        plainText	=	plainText	+	"</procService>";

        // The merchant key is appended after the closing procService tag, and the whole text is
        // then hashed.
        String md5Text	=	Md5.md5(plainText+signKey,"UTF-8");

        // The mac goes only into the header map. The signed string has no mac element, so adding
        // it does not alter what was signed.
        LinkedHashMap header = new LinkedHashMap ();
        header.put("packId",packageId);
        header.put("termNo",termNo);
        header.put("procCode","3200");
        header.put("reqTime",reqTime);
        header.put("mac",md5Text);

        LinkedHashMap dataBody = new LinkedHashMap ();
        dataBody.put("interface_code","3200");
        dataBody.put("oper_no","webservice");
        dataBody.put("acct_id",acctId);
        dataBody.put("io_type",ioType);
        dataBody.put("bank_card_no",bankCardNo);
        dataBody.put("pay_passwd",enPayPasswd);
        dataBody.put("io_at_fee",ioAtFee);
        dataBody.put("io_fee_per",ioFeePer);
        dataBody.put("action",action);
        dataBody.put("custom_field","");


        LinkedHashMap paramMap = new LinkedHashMap ();
        paramMap.put("header",header);
        paramMap.put("dataBody",dataBody);

        // This nested output, not plainText, becomes the "data" payload.
        String data = XmlBuilder.toNestedXml ("procService", paramMap);
        HashMap params = XmlBuilder.singletonMap ("data", data);
        client.launch ("procService", params, ServiceType.UPMS, l);
    }

    /**
     * Signs a hand-built transRateQuery string but sends flat XML built from a map holding the
     * same fields plus Mac. PackId and ReqTime share one timestamp. userNo and amount are passed
     * through from the caller without checks.
     */
    public static void queryTransRate(LinkedHashMap queryParams, ResponseListener l) {
        String userNo = (String) queryParams.get ("userNo");
        String orderAmount = (String) queryParams.get ("amount");

        String packageId = DateUtils.formatNow("yyyyMMddHHmmss");
        packageId = String.valueOf (packageId);
        String termNo =  AppConfig.merchantNo;
        String signKey = AppConfig.merchantKey;

        String plainText = "";
        plainText	=	plainText	+	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        plainText	=	plainText	+	"<transRateQuery>";
        plainText	=	plainText	+	"<PackId>"+packageId+"</PackId>";
        plainText	=	plainText	+	"<TermNo>"+termNo+"</TermNo>";
        plainText	=	plainText	+	"<UserNo>"+userNo+"</UserNo>";
        plainText	=	plainText	+	"<OrderAmount>"+orderAmount+"</OrderAmount>";
        plainText	=	plainText	+	"<ReqTime>"+packageId+"</ReqTime>";
        plainText	=	plainText	+	"</transRateQuery>";

        // Only plainText is signed, so any field added to requestParams must also be added to
        // plainText at the same position.
        String md5Text	=	Md5.md5(plainText+signKey,"UTF-8");

        LinkedHashMap requestParams = new LinkedHashMap ();
        requestParams.put ("PackId", packageId);
        requestParams.put ("TermNo", termNo);
        requestParams.put ("UserNo", userNo);
        requestParams.put ("OrderAmount", orderAmount);
        requestParams.put ("ReqTime", packageId);
        requestParams.put ("Mac", md5Text);

        HashMap params = XmlBuilder.singletonMap (
                "data",
                XmlBuilder.toXml ("transRateQuery", requestParams)
        );
        client.launch ("transRateQuery", params, ServiceType.UPMS, l);
    }

    /**
     * Takes the terminal number, interface code and sign from the caller's map instead of
     * AppConfig, with procCode fixed at "3201". qry_passwd is sent exactly as received, with none
     * of the hashing and encryption applied to pay_passwd in sendIoFeeRequest.
     */
    public static void queryAccount(LinkedHashMap queryParams, ResponseListener l) {
        String interfaceCode = (String) queryParams.get("interface_code");
        String terminalNo = (String) queryParams.get("terminal_no");
        String acctId = (String) queryParams.get("acct_id");
        String acctType = (String) queryParams.get("acct_type");
        String qryAcctId = (String) queryParams.get("qry_acc_id");
        String qryPasswd = (String) queryParams.get("qry_passwd");
        // The caller's sign travels inside dataBody and is itself covered by the outer mac
        // computed below.
        String sign = (String) queryParams.get("sign");
        String signKey = AppConfig.merchantKey;

        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // reqTime fills both the header and req_time in dataBody, so the two sections share one
        // request time.
        String packId = String.valueOf(System.currentTimeMillis());

        String plainText = "";
        plainText	=	plainText	+	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        plainText	=	plainText	+	"<procService>";
        plainText	=	plainText	+	"<header>";
        plainText	=	plainText	+	"<packId>"+packId+"</packId>";
        plainText	=	plainText	+	"<termNo>" + terminalNo + "</termNo>";
        plainText	=	plainText	+	"<procCode>"+"3201"+"</procCode>";
        plainText	=	plainText	+	"<reqTime>"+reqTime+"</reqTime>";
        plainText	=	plainText	+	"</header>";
        plainText	=	plainText	+	"<dataBody>";
        plainText	=	plainText	+	"<interface_code>" +interfaceCode+"</interface_code>";
        plainText	=	plainText	+	"<terminal_no>"	+terminalNo+"</terminal_no>";
        plainText	=	plainText	+	"<acct_id>"		+acctId+"</acct_id>";
        plainText	=	plainText	+	"<acct_type>"		+acctType+"</acct_type>";
        plainText	=	plainText	+	"<qry_acc_id>"			+qryAcctId+"</qry_acc_id>";
        plainText	=	plainText	+	"<qry_passwd>"			+qryPasswd+"</qry_passwd>";
        plainText	=	plainText	+	"<req_time>"		+reqTime+"</req_time>";
        plainText	=	plainText	+	"<sign>"				+sign+"</sign>";
        plainText	=	plainText	+	"</dataBody>";
        plainText	=	plainText	+	"</procService>";

        // Signs the hand-built string the same way as sendIoFeeRequest, while the payload comes
        // from the maps below. Both must list identical fields in the same order.
        String md5Text	=	Md5.md5(plainText+signKey,"UTF-8");

        LinkedHashMap header = new LinkedHashMap ();
        header.put("packId",packId);
        header.put("termNo",terminalNo);
        header.put("procCode","3201");
        header.put("reqTime",reqTime);
        header.put("mac",md5Text);

        LinkedHashMap dataBody = new LinkedHashMap ();
        dataBody.put("interface_code",interfaceCode);
        dataBody.put("terminal_no",terminalNo);
        dataBody.put("acct_id",acctId);
        dataBody.put("acct_type",acctType);
        dataBody.put("qry_acc_id",qryAcctId);
        dataBody.put("qry_passwd",qryPasswd);
        dataBody.put("req_time",reqTime);
        dataBody.put("sign",sign);


        LinkedHashMap paramMap = new LinkedHashMap ();
        paramMap.put("header",header);
        paramMap.put("dataBody",dataBody);

        String data = XmlBuilder.toNestedXml ("procService", paramMap);
        HashMap params = XmlBuilder.singletonMap ("data", data);
        client.launch ("procService", params, ServiceType.UPMS, l);

    }
}
