/*
 * Part of the payment server stand-in (stubs/, not app code): the IPHONE and CASE operations
 * (loginIn, SMS, mobile top-up, game/QQ direct charge, card download, price query).
 * Request <root>..<sign/></root> (loginIn: Mac), reply <root><respCode>0</respCode><respDisc/>..
 * (loginIn: <loginIn>..<ReturnCode>0000</ReturnCode>).
 */
package wallet.server;

import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;

final class MobileOps {
    private final PaymentServer server;
    private final WalletStore store;

    private MobileOps(PaymentServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** Products sold through directCharge/getDownLoadCard: cardId, priceId, name, price in cents, typeId. The app's lists keep
     *  QQ coins by cardId 1003001, games by typeId 1003 (other cardIds), Yangchengtong cards by cardId 219. */
    private static final String[][] PRODUCTS = {
        {"1003001", "10", "QQ coins 10", "1000", "1003001"}, {"1003001", "30", "QQ coins 30", "3000", "1003001"},
        {"2001", "50", "Game card 50", "5000", "1003"}, {"2002", "20", "Game two 20", "2000", "1003"},
        {"219", "100", "Yangchengtong 100", "10000", "219"}, {"219", "50", "Yangchengtong 50", "5000", "219"}};

    static void register(PaymentServer s) {
        final MobileOps o = new MobileOps(s);
        s.soapOps.put("loginIn", o::loginIn);
        s.soapOps.put("sendCustomSms", r -> o.checked(r, o::sendCustomSms));
        s.soapOps.put("getTerminalCardType", r -> o.checked(r, o::cardTypes));
        s.soapOps.put("getDirectAreaInfo", r -> o.checked(r, x -> o.entries(x, "gameArea", "Area")));
        s.soapOps.put("getDirectSrvInfo", r -> o.checked(r, x -> o.entries(x, "gameSrv", "Server")));
        s.soapOps.put("directCharge", r -> o.checked(r, o::directCharge));
        s.soapOps.put("terminalAirDeposit", r -> o.checked(r, o::airDeposit));
        s.soapOps.put("getDownLoadCard", r -> o.checked(r, o::downloadCard));
        s.soapOps.put("getSettPrice", r -> o.checked(r, o::settPrice));
    }

    private String checked(Req r, PaymentServer.Op op) throws Exception {
        return signedInOrder(r) || server.macOk(r, "sign") ? op.run(r) : reply(r, "0098", "sign check failed");
    }

    /** Signs made over fields in an order other than the document's: field names, "*" = one of the keys. */
    private static final java.util.Map<String, String> SIGN_ORDER = UpmsOps.map(
            "getSettPrice", "storeNo terminalNo bizType mobileNo saleMoney cardID priceID *",
            "terminalAirDeposit", "terminalNo password mobileNum amount areaCode storeSeq requestTime password",
            "directCharge", "storeNo terminalNo account server area orderNo cardId priceId chargeCount payType requestTime *",
            "getDownLoadCard", "storeNo terminalNo cardId priceId downCount netMac requestTime *",
            "sendCustomSms", "terminalNo storeNo mobile requestTime *");

    private boolean signedInOrder(Req r) {
        String order = SIGN_ORDER.get(r.method);
        if (order == null || r.get("sign").length() == 0) {
            return false;
        }
        for (String key : server.keys.keys) {
            StringBuilder sb = new StringBuilder();
            for (String f : order.split(" ")) {
                sb.append("*".equals(f) ? key : r.get(f));
            }
            if (Keys.md5(sb.toString()).equalsIgnoreCase(r.get("sign"))) {
                return true;
            }
        }
        return false;
    }

    String reply(Req r, String code, String msg, String... kv) {
        String root = "sendCustomSms".equals(r.method) ? "sendCustomSmsResp" : r.root();
        Xml.Out out = new Xml.Out().open(root);
        out.v("respCode", code).v("getSettPrice".equals(r.method) ? "respDesc" : "respDisc", msg)
                .v("storeNo", r.get("storeNo")).v("terminalNo", r.get("terminalNo")).v("responseTime", WalletStore.now() + "000"); // yyyyMMddHHmmssSSS: the app cuts the last 3 digits
        for (int k = 0; k + 1 < kv.length; k += 2) {
            out.v(kv[k], kv[k + 1]);
        }
        return out.toString();
    }

    String loginIn(Req r) {
        if (!server.macOk(r, "Mac")) {
            return login(r, "0098", "MAC check failed", null);
        }
        String account = r.get("Account");
        String pwd = r.get("PasswordMd5");
        Account a = store.account(account);
        if (a == null) {
            return login(r, "0014", "account does not exist", null);
        }
        if (!server.keys.pwdMatches(pwd, a.loginMd5) && !(a.token.length() > 0 && a.token.equalsIgnoreCase(pwd))) {
            return login(r, "0051", "wrong password", null);
        }
        return login(r, "0000", "success", a);
    }

    private String login(Req r, String code, String msg, Account a) {
        Xml.Out out = new Xml.Out().open("loginIn");
        out.v("CardNo", a == null ? "" : a.cardNo).v("AccType", a == null ? "" : a.accType).v("InterfaceCode", "loginIn")
                .v("RespTime", WalletStore.now()).v("ReturnDesc", msg).v("StoreID", server.keys.get("RECHARGE_STORE_NO", ""))
                .v("UserNo", a == null ? "" : a.userNo).v("TerminalPassword", "")
                .v("TerminaNo", server.keys.get("terminalNo", "")).v("UserName", a == null ? "" : a.userName)
                .v("checkState", a == null ? "" : a.realname).v("realnameStatus", a == null ? "" : a.realnameStatus)
                .v("ReturnCode", code);
        return out.toString();
    }

    String sendCustomSms(Req r) {
        String phone = r.get("mobile");
        if (phone.length() == 0) {
            phone = r.get("mobileNo");
        }
        if (phone.length() == 0) {
            return reply(r, "0030", "no mobile number");
        }
        // the text the app composed (often a code it checks itself): smsSign (SmsSender) or sendSmsRequest/pField1
        WalletStore.Sms sms = store.sendSms(phone, "", r.get("smsSign").length() > 0 ? r.get("smsSign") : r.get("pField1"));
        return reply(r, "0", "success", "waterNo", sms.waterNo);
    }

    String cardTypes(Req r) {
        StringBuilder sb = new StringBuilder("<terminalCardtypes>");
        for (String[] p : PRODUCTS) {
            String s = new Xml.Out().open("CardType").all(UpmsOps.map("cardName", p[2], "cardId", p[0], "helpInfo", "",
                    "priceId", p[1], "priceName", p[1], "printName", p[2], "statPrice", WalletStore.yuan(Long.parseLong(p[3])),
                    "typeId", p[4], "typeName", p[2], "status", "1")).toString();
            sb.append(s.substring(s.indexOf("?>") + 2));
        }
        String body = reply(r, "0", "success");
        return body.replace("</" + r.root() + ">", sb + "</terminalCardtypes></" + r.root() + ">");
    }

    String entries(Req r, String listTag, String label) {
        StringBuilder sb = new StringBuilder("<" + listTag + ">");
        for (int k = 1; k <= 3; k++) {
            sb.append("<entry><int>").append(k).append("</int><string>").append(label).append(' ').append(k).append("</string></entry>");
        }
        String body = reply(r, "0", "success", "cardId", r.get("cardId"), "priceId", r.get("priceId"));
        return body.replace("</" + r.root() + ">", sb + "</" + listTag + "></" + r.root() + ">");
    }

    private long price(String cardId, String priceId) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(cardId) && p[1].equals(priceId)) {
                return Long.parseLong(p[3]);
            }
        }
        return -1;
    }

    /** Takes amount from the account named by acctId when given (pay password in payPassWord); else from the store. */
    private String debit(Req r, long amount, String what) {
        Account a = store.account(r.get("acctId").length() > 0 ? r.get("acctId") : r.get("userNo"));
        if (a == null) {
            return null;
        }
        if ("03".equals(r.get("checkType"))) { // paid with money just collected from a scanned payer: a paid charge to this account
            synchronized (store) {
                for (WalletStore.Order o : store.orders.values()) {
                    if ("charge".equals(o.kind) && "1".equals(o.status) && o.recCardNo.equals(a.cardNo) && o.amount >= amount) {
                        o.kind = "charge spent";
                        store.book(a, -amount, what, o.orderNo);
                        return null;
                    }
                }
            }
            return reply(r, "0101", "no paid charge to pay with");
        }
        if ("02".equals(r.get("checkType"))) { // paid by swiping a bank card: payPassWord is that reader payment's water number
            synchronized (store) {
                WalletStore.EasyPay p = store.easyPay(r.get("payPassWord"));
                if (p != null && !p.spent) {
                    p.spent = true;
                    return null;
                }
            }
            return reply(r, "0101", "no card payment to pay with");
        }
        if (!server.keys.pwdMatches(r.get("payPassWord"), a.payMd5)) {
            return reply(r, "0101", "wrong pay password");
        }
        synchronized (store) {
            if (a.balance - a.frozen < amount) {
                return reply(r, "1509", "insufficient balance");
            }
            store.book(a, -amount, what, r.get("orderNo").length() > 0 ? r.get("orderNo") : null);
        }
        return null;
    }

    String directCharge(Req r) {
        long count = Math.max(1, WalletStore.cents(r.get("chargeCount"), true));
        long each = price(r.get("cardId"), r.get("priceId"));
        if (each < 0) {
            return reply(r, "0102", "unknown product");
        }
        String refused = debit(r, each * count, "direct charge " + r.get("account"));
        if (refused != null) {
            return refused;
        }
        return reply(r, "0", "success", "orderNo", r.get("orderNo"), "account", r.get("account"), "amount", WalletStore.yuan(each * count),
                "depositId", store.nextNo("D"), "server", r.get("server"), "area", r.get("area"));
    }

    String airDeposit(Req r) {
        long amount = WalletStore.cents(r.get("amount"), false);
        if (amount <= 0 || !r.get("mobileNum").matches("1\\d{10}")) {
            return reply(r, "0102", "invalid mobile number or amount");
        }
        String refused = debit(r, amount, "mobile top-up " + r.get("mobileNum"));
        if (refused != null) {
            return refused;
        }
        return reply(r, "0", "success", "amount", r.get("amount"), "mobileNum", r.get("mobileNum"), "orderNo", store.nextNo("A"),
                "storeSeq", r.get("storeSeq"));
    }

    String downloadCard(Req r) {
        long count = Math.max(1, WalletStore.cents(r.get("downCount"), true));
        long each = price(r.get("cardId"), r.get("priceId"));
        if (each < 0) {
            return reply(r, "0102", "unknown product");
        }
        String refused = debit(r, each * count, "card download " + r.get("cardId"));
        if (refused != null) {
            return refused;
        }
        StringBuilder cards = new StringBuilder("<cardDataArray>");
        for (int k = 0; k < count; k++) {
            String pin = Keys.md5(store.nextNo("P")).substring(0, 16);
            cards.append("<TerminalCard><data>").append(pin).append("</data><TerminalPrintData><encryptFlag>0</encryptFlag>")
                    .append("<fieldId>1</fieldId><printValue>").append(pin).append("</printValue><validMac></validMac></TerminalPrintData></TerminalCard>");
        }
        cards.append("</cardDataArray><printFormat><PrintFormat><printLeft>PIN</printLeft><printRight></printRight><feildId>1</feildId>")
                .append("<sitX>0</sitX><sitY>0</sitY><leftfontSize>20</leftfontSize><rightfontSize>20</rightfontSize></PrintFormat></printFormat>");
        String body = reply(r, "0", "success", "amount", WalletStore.yuan(each * count), "cardId", r.get("cardId"), "priceId", r.get("priceId"),
                "downCount", String.valueOf(count), "storeBalance", "0", "downBatchNo", store.nextNo("K"), "todayBalance", "0", "systemID", "1");
        return body.replace("</" + r.root() + ">", cards + "</" + r.root() + ">");
    }

    String settPrice(Req r) {
        long sale = WalletStore.cents(r.get("saleMoney"), false);
        if (sale <= 0) {
            long p = price(r.get("cardID"), r.get("priceID"));
            sale = p;
        }
        if (sale <= 0) {
            return reply(r, "0102", "unknown product");
        }
        return reply(r, "0", "success", "settPrice", WalletStore.yuan(sale * 98 / 100), "salePrice", WalletStore.yuan(sale), "desc", "");
    }
}
