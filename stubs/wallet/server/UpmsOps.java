/*
 * Part of the payment server stand-in (stubs/, not app code): the UPMS/UPMS2/APP flat operations
 * (request <Root>...<Mac/></Root>, reply <RootResult><PackId/><Result>0000</Result><ErrMsg/>...).
 */
package wallet.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.GiftCard;
import wallet.server.WalletStore.Txn;

final class UpmsOps {
    private final PaymentServer server;
    private final WalletStore store;
    private final Keys keys;

    private UpmsOps(PaymentServer server) {
        this.server = server;
        this.store = server.store();
        this.keys = server.keys;
    }

    static void register(PaymentServer s) {
        final UpmsOps o = new UpmsOps(s);
        s.soapOps.put("vcnLogin", o::vcnLogin);
        s.soapOps.put("vcnQueryCard", o::vcnQueryCard);
        s.soapOps.put("vcnMListQuery", o::vcnMListQuery);
        s.soapOps.put("qryVcnList", o::vcnMListQuery);
        s.soapOps.put("queryAcct", o::queryAcct);
        s.soapOps.put("queryAcctEx", o::queryAcctEx);
        s.soapOps.put("queryBasicInfo", o::queryBasicInfo);
        s.soapOps.put("qryAcct", o::qryAcct);
        s.soapOps.put("qryCarrier", o::qryCarrier);
        s.soapOps.put("vcnModInfo", o::vcnModInfo);
        s.soapOps.put("modifyPwd", r -> o.modifyPwd(r, false));
        s.soapOps.put("modifyPayPwd", r -> o.modifyPwd(r, true));
        s.soapOps.put("retrievePwd", o::retrievePwd);
        s.soapOps.put("setRetrievePwd", o::setRetrievePwd);
        s.soapOps.put("vcnObtain", o::vcnObtain);
        s.soapOps.put("manageCreCard", o::manageCreCard);
        s.soapOps.put("queryCreCard", o::queryCreCard);
        s.soapOps.put("vcnQueryTran", o::vcnQueryTran);
        s.soapOps.put("sendMasterValidationCode", o::sendMasterValidationCode);
        s.soapOps.put("vcnCardActivate", o::vcnCardActivate);
        s.soapOps.put("transRateQuery", o::transRateQuery);
        s.soapOps.put("modBasicInfo", o::modBasicInfo);
        s.soapOps.put("wsdActivityRegister", o::wsdActivityRegister);
        s.soapOps.put("RecommendEarningsQuery", o::recommendEarnings);
        RealNameOps.register(s, o); // RealNameFileUpload, realNameRegNew, vcnCardApply
        TransferOps.register(s, o); // epayBankAccInfo
        EasyPayOps.register(s, o); // checkCreditCard, appsEasyPay, setEasyPayInfo
    }

    /** The flat reply: &lt;RootResult&gt; with PackId, Result, ErrMsg, the given fields, TermNo, RespTime, Mac. */
    String reply(Req r, String code, String msg, Object... kv) {
        Xml.Out out = new Xml.Out().open(r.root() + "Result");
        out.v("PackId", r.get("PackId")).v("Result", code).v("ErrMsg", msg);
        for (int k = 0; k + 1 < kv.length; k += 2) {
            if (kv[k + 1] instanceof Xml.Out[]) {
                continue;
            }
            out.v((String) kv[k], kv[k + 1]);
        }
        out.v("TermNo", r.get("TermNo")).v("RespTime", WalletStore.now());
        String body = out.toString();
        String mac = Keys.md5(body + keys.get("signKey", ""));
        return body.substring(0, body.lastIndexOf("</")) + "<Mac>" + mac + "</Mac>" + body.substring(body.lastIndexOf("</"));
    }

    /** A reply carrying a list: &lt;Items&gt;&lt;Item&gt;..&lt;/Item&gt;&lt;/Items&gt; after the fields. */
    String replyList(Req r, String code, String msg, Map<String, String> fields, String listTag, String itemTag, List<Map<String, String>> items) {
        Xml.Out out = new Xml.Out().open(r.root() + "Result");
        out.v("PackId", r.get("PackId")).v("Result", code).v("ErrMsg", msg).all(fields);
        out.open(listTag);
        for (Map<String, String> item : items) {
            out.open(itemTag).all(item).end();
        }
        out.end();
        out.v("TermNo", r.get("TermNo")).v("RespTime", WalletStore.now());
        return out.toString();
    }

    String badMac(Req r) {
        return reply(r, "0098", "MAC check failed");
    }

    String plain(Req r, String macTag) {
        return server.macOk(r, macTag) ? reply(r, "0000", "") : badMac(r);
    }

    /** Signs the card's holder up to the traveller-reward promotion (the card must exist). */
    String wsdActivityRegister(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        if (store.account(r.get("CardNo")) == null) {
            return reply(r, "0065", "card not found");
        }
        Map<String, String> reg = new LinkedHashMap<String, String>();
        for (String tag : new String[] {"LastName", "FirstName", "TelNo", "Email"}) {
            reg.put(tag, r.get(tag));
        }
        synchronized (store) {
            store.activityRegistrations.put(r.get("CardNo"), reg);
        }
        return reply(r, "0000", "");
    }

    /** Referral earnings of UserNo: accounts it recommended (AllTotal) and its rewards of yesterday, this month and in all, in yuan. */
    String recommendEarnings(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "UserNo");
        if (a == null) {
            return reply(r, "0014", "no such user");
        }
        String today = WalletStore.now().substring(0, 8);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, -1);
        String yesterday = new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime());
        int count = 0;
        long day = 0, month = 0, all = 0;
        synchronized (store) {
            for (Account x : store.accounts.values()) {
                if (a.userNo.equals(x.referrer)) {
                    count++;
                }
            }
            for (Txn t : a.referralRewards) {
                day += t.time.startsWith(yesterday) ? t.amount : 0;
                month += t.time.startsWith(today.substring(0, 6)) ? t.amount : 0;
                all += t.amount;
            }
        }
        return reply(r, "0000", "", "UserNo", a.userNo, "AllTotal", String.valueOf(count), "DayDec", WalletStore.yuan(day),
                "MonDec", WalletStore.yuan(month), "AllDec", WalletStore.yuan(all));
    }

    private Account acct(Req r, String... tags) {
        for (String t : tags) {
            Account a = store.account(r.get(t));
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- login and queries

    String vcnLogin(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        String card = r.get("VcnCardNo");
        Account a = store.account(card);
        if (a == null) { // a gift card is an account once activated
            return reply(r, "0065", store.giftCard(card) != null ? "card not activated" : "card number error");
        }
        boolean ok;
        if ("1".equals(r.get("LoginType"))) {
            ok = keys.pwdMatches(r.get("VcnPwd"), a.loginMd5);
        } else {
            ok = a.expiry.equals(r.get("EndTime")) && a.cvv.equals(r.get("CardverifyCode"));
        }
        if (!ok) {
            return reply(r, "0051", "wrong password or card data", "RemainTimes", "4");
        }
        synchronized (store) {
            a.token = store.newToken();
        }
        // RequireModPwd: the passwords never set, as the app reads it: 1 the pay password, 2 the login password, 3 both
        String unset = String.valueOf((a.payMd5 == null ? 1 : 0) + (a.loginMd5 == null ? 2 : 0));
        return reply(r, "0000", "", "RequireModPwd", unset, "RemainTimes", "5", "ProLoginTime", WalletStore.now(),
                "UserNo", a.userNo, "UserName", a.userName, "PayPassword", "", "QueryPassword", a.token,
                "VcnWaterNo", a.token.substring(0, 12), "VcnVerifyCode", a.token.substring(12, 18));
    }

    String vcnQueryCard(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        String mob = r.get("MobNo");
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        synchronized (store) {
            for (Account a : store.accounts.values()) {
                if (a.phone.equals(mob)) {
                    items.add(map("CardNo", a.cardNo, "Status", a.status));
                }
            }
        }
        return replyList(r, "0000", "", map(), "Items", "Item", items);
    }

    String vcnMListQuery(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "VcnCardNo", "UserNo", "PriUserNo");
        if (a == null) {
            return reply(r, "0065", "card not found");
        }
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        synchronized (store) {
            for (Account x : store.accounts.values()) {
                if (x == a || a.userNo.equals(x.primaryUserNo)) {
                    items.add(map("VcnCardNo", x.cardNo, "CardNo", x.cardNo, "UserNo", x.userNo, "UserName", x.userName,
                            "TrueName", x.userName, "MobNo", x.phone, "Email", x.email, "EndTime", x.expiry, "Cvc2", x.cvv, "Status", x.status,
                            "Balance", WalletStore.yuan(x.balance), "CurrencyType", x.currency,
                            "SingleConLimit", WalletStore.yuan(x.singleLimit), "QuotaAmount", WalletStore.yuan(x.monthQuota - x.monthUsed),
                            "AuthStatus", x.realname.equals("1") ? "3" : "0", "RegId", x.userNo, "AccType", x.accType, "PhoneNum", x.phone));
                }
            }
        }
        return replyList(r, "0000", "", map("TotalRecords", String.valueOf(items.size())), "Items", "Item", items);
    }

    private boolean acctPwdOk(Account a, String sent) {
        return keys.pwdMatches(sent, a.loginMd5) || (a.token.length() > 0 && a.token.equalsIgnoreCase(sent));
    }

    String queryAcct(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "AcctId", "MobNo");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        if (!acctPwdOk(a, r.get("Pwd"))) {
            return reply(r, "0051", "wrong password");
        }
        // AccQuery amounts in cents: the app's only reader (ui.PaymentResponseHandler) formats them with formatAmount (cents -> yuan).
        return reply(r, "0000", "", "CardNo", a.cardNo, "AcctId", a.cardNo, "RegTime", a.regTime, "UserName", a.userName,
                "Balance", String.valueOf(a.balance), "FreezeFee", String.valueOf(a.frozen), "FreezeFeeAll", String.valueOf(a.frozen),
                "FreezeFeeWithdraw", "0", "CreditFee", "0", "JiFenBalance", "0", "MobNo", a.phone, "Email", a.email, "Qq", "",
                "RealnameFlag", a.realnameStatus, "LayoutId", a.layoutId);
    }

    String queryAcctEx(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "QryAccId", "AcctId");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        if (r.get("Pwd").length() > 0 && !acctPwdOk(a, r.get("Pwd")) && !keys.pwdMatches(r.get("Pwd"), a.payMd5)) {
            return reply(r, "0051", "wrong password");
        }
        Xml.Out out = new Xml.Out().open("AccQueryExResult");
        out.v("PackId", r.get("PackId")).v("Result", "0000").v("ErrMsg", "");
        out.open("Account").all(map("IssueName", "Wallet", "CardNo", a.cardNo, "UserNo", a.userNo, "UserType", a.accType,
                "RealnameFlag", a.realname, "UserName", a.userName, "MobNo", a.phone, "Email", a.email, "Qq", "", "RegTime", a.regTime,
                "Balance", WalletStore.yuan(a.balance), "FreezeFeeAll", WalletStore.yuan(a.frozen), "FreezeFeeWithdraw", "0.00",
                "CreditFee", "0.00", "JiFenBalance", "0", "CurrencyType", a.currency)).end();
        out.open("Info").all(map("CertType", a.certType, "CertId", a.certId, "CertEndDate", "20301231", "LicenseEndDate", "",
                "LegalPersonName", "", "Sex", a.sex, "Profession", "", "Addr", a.addr, "TelNo", a.phone, "Country", "CN")).end();
        out.v("TermNo", r.get("TermNo")).v("RespTime", WalletStore.now());
        return out.toString();
    }

    String queryBasicInfo(Req r) {
        Account a = acct(r, "AcctId", "MobNo");
        return a == null ? reply(r, "0014", "account does not exist")
                : reply(r, "0000", "", "MobNo", a.phone, "UserName", a.userName, "Email", a.email);
    }

    String qryAcct(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "Account");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        Xml.Out out = new Xml.Out().open("QryAcctResult");
        out.v("PackId", r.get("PackId")).v("Result", "0000").v("ErrMsg", "").v("RespTime", WalletStore.now());
        out.open("Account").all(map("AcctId", a.cardNo, "UserName", a.userName, "UserNo", a.userNo, "Email", a.email,
                "Mobile", a.phone, "QQ", "")).end();
        return out.toString();
    }

    String qryCarrier(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        String mob = r.get("MobileNo");
        if (!mob.matches("1\\d{10}")) {
            return reply(r, "0030", "invalid mobile number");
        }
        String p3 = mob.substring(0, 3);
        // The app's CarrierQueryCallback compares the carrier's name: 移动 (mobile), 联通 (unicom), 电信 (telecom).
        String carrier = "130 131 132 155 156 185 186 145 176".contains(p3) ? "\u8054\u901a"
                : "133 153 180 181 189 177 173".contains(p3) ? "\u7535\u4fe1" : "\u79fb\u52a8";
        String[][] areas = {{"Beijing", "Beijing", "010"}, {"Guangdong", "Guangzhou", "020"}, {"Shanghai", "Shanghai", "021"},
                {"Guangdong", "Shenzhen", "0755"}, {"Zhejiang", "Hangzhou", "0571"}};
        String[] area = areas[(mob.charAt(7) - '0') % areas.length];
        return reply(r, "0000", "", "ChargeSource", "1", "Province", area[0], "City", area[1], "AreaCode", area[2], "Carrier", carrier);
    }

    // ---------------------------------------------------------------- passwords and card data

    private static boolean given(String v) {
        return v.length() > 0 && !"[]".equals(v);
    }

    String vcnModInfo(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "VcnCardNo");
        if (a == null) {
            return reply(r, "0065", "card not found");
        }
        String old = r.get("VcnPasswd");
        if (old.length() > 0 && !keys.pwdMatches(old, a.loginMd5) && !keys.pwdMatches(old, a.payMd5) // bind/modify number send the pay password
                && !(a.loginMd5 == null && keys.pwdMatches(old, Keys.md5("888888")))) { // the initial one, while none was set
            return reply(r, "0051", "wrong password");
        }
        synchronized (store) {
            if (given(r.get("MobNo"))) { // "<country code>-<number>" from bind/modify number, else the number alone
                String[] mob = r.get("MobNo").split("-", 2);
                a.phone = mob[mob.length - 1];
                if (mob.length == 2) a.phoneCountry = mob[0];
            }
            if (given(r.get("Email"))) a.email = r.get("Email");
            if (given(r.get("UserName"))) a.userName = r.get("UserName");
            if (given(r.get("SingleConLimit"))) a.singleLimit = WalletStore.cents(r.get("SingleConLimit"), false);
            if (given(r.get("QueryPasswd"))) a.loginMd5 = keys.newPwdMd5(r.get("QueryPasswd"), "secretKey");
            if (given(r.get("PayPasswd"))) a.payMd5 = keys.newPwdMd5(r.get("PayPasswd"), "secretKey");
        }
        return reply(r, "0000", "");
    }

    String modifyPwd(Req r, boolean pay) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "AcctId", "MobNo");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        if (r.get("VerifyCode").length() > 0) {
            String err = store.checkSms(r.get("VerifyWaterNo"), a.phone, r.get("VerifyCode"));
            if (err != null) {
                return reply(r, "0094", err);
            }
        }
        if (!keys.pwdMatches(r.get("Pwd"), pay ? a.payMd5 : a.loginMd5)) {
            return reply(r, "0051", "wrong password");
        }
        String md5 = keys.newPwdMd5(r.get("NewPwd"), "macKey");
        synchronized (store) {
            if (pay) a.payMd5 = md5; else a.loginMd5 = md5;
        }
        return reply(r, "0000", "", "BusiRef", store.nextNo("B"));
    }

    String retrievePwd(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "AcctId");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        WalletStore.Sms sms = store.sendSms(a.phone, a.cardNo);
        return reply(r, "0000", "", "ReqRefNo", sms.waterNo, "MobNo", a.phone);
    }

    String setRetrievePwd(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "AcctId");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        String err = store.checkSms(r.get("ReqRefNo"), a.phone, r.get("VerifyCode"));
        if (err != null) {
            return reply(r, "0094", err);
        }
        // the app wraps a new login password (PwdType 1, find password) with secretKey, a pay password (2, security centre) with macKey
        String md5 = keys.newPwdMd5(r.get("Pwd"), "2".equals(r.get("PwdType")) ? "macKey" : "secretKey");
        synchronized (store) {
            if ("2".equals(r.get("PwdType"))) a.payMd5 = md5; else a.loginMd5 = md5;
        }
        return reply(r, "0000", "");
    }

    String vcnObtain(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        String mob = r.get("MobNo");
        if (!mob.matches("\\+?\\d{6,15}")) {
            return reply(r, "0030", "invalid mobile number");
        }
        Account a;
        synchronized (store) {
            String cardNo;
            int n = store.accounts.size() + 1;
            do {
                cardNo = String.format("531948%010d", 1000 + n++);
            } while (store.accounts.containsKey(cardNo));
            a = store.addAccount(cardNo, "888888", "888888", mob, 0);
            a.payMd5 = keys.newPwdMd5(r.get("PayPasswd"), "macKey");
            a.loginMd5 = a.payMd5; // the one "operation password" the person chose logs in too
            a.userName = r.get("UserName");
            a.engName = r.get("EngUserName");
            a.email = r.get("Email");
            a.realname = "0";
            a.realnameStatus = "90";
            a.regTime = WalletStore.now();
            String country = memoField(r.get("Memo1"), "08"); // MobNo carries the number alone
            if (country.length() > 0) {
                a.phoneCountry = country;
            }
            if (r.get("LayoutId").length() > 0) {
                a.layoutId = r.get("LayoutId");
            }
            a.cvv = String.format("%03d", (int) (Math.random() * 1000));
            Account primary = store.account(r.get("PriUserNo"));
            if (primary != null) {
                a.primaryUserNo = primary.userNo;
            }
        }
        System.out.println("[server] new card " + a.cardNo + " for " + mob + " (log-in password = the chosen one)");
        return reply(r, "0000", "", "CardNo", a.cardNo, "UserNo", a.userNo, "Cvc2", a.cvv, "EndTime", a.expiry);
    }

    /** A field of Memo1, which strings "tag(2) length(2) value" fields together (08: the phone's country code); "" if absent. */
    private static String memoField(String memo, String tag) {
        for (int k = 0; k + 4 <= memo.length(); ) {
            int end = Math.min(memo.length(), k + 4 + Integer.parseInt(memo.substring(k + 2, k + 4)));
            if (memo.startsWith(tag, k)) {
                return memo.substring(k + 4, end);
            }
            k = end;
        }
        return "";
    }

    /** Adds (OperType 1) a bank / credit / member card to the account AcctId; the card's fields come in Item. */
    String manageCreCard(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "AcctId");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        String no = r.get("CreCardNo");
        if (!no.matches("\\d{13,19}")) {
            return reply(r, "0030", "invalid card number");
        }
        if (!"1".equals(r.get("OperType"))) {
            return reply(r, "0030", "unsupported operation");
        }
        synchronized (store) {
            for (Map<String, String> c : a.creCards) {
                if (no.equals(c.get("CreCardNo"))) {
                    return reply(r, "0031", "card already added");
                }
            }
            Map<String, String> card = new LinkedHashMap<String, String>();
            for (String t : new String[] {"CreCardNo", "CreCardType", "CardClass", "BankCode", "UserName", "CertType", "CertId",
                    "TelNo", "Validate", "Cvv"}) {
                card.put(t, r.get(t));
            }
            a.creCards.add(card);
        }
        return reply(r, "0000", "", "AcctId", a.cardNo, "BusiNo", store.nextNo("C"));
    }

    /** The cards added to the account AcctId (manageCreCard), each with the fields it was added with. */
    String queryCreCard(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "AcctId");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        synchronized (store) {
            return replyList(r, "0000", "", map("TotalRecords", String.valueOf(a.creCards.size())), "Items", "Item", a.creCards);
        }
    }

    String vcnQueryTran(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "VcnCardNo");
        if (a == null) {
            return reply(r, "0065", "card not found");
        }
        String begin = r.get("BeginTime"), end = r.get("EndTime");
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        synchronized (store) {
            for (int k = a.txns.size() - 1; k >= 0; k--) {
                Txn t = a.txns.get(k);
                String day = t.time.substring(0, 8);
                if ((begin.length() >= 8 && day.compareTo(begin.replace("-", "").substring(0, 8)) < 0)
                        || (end.length() >= 8 && day.compareTo(end.replace("-", "").substring(0, 8)) > 0)) {
                    continue;
                }
                items.add(map("AppTime", t.time, "OrgDealFee", WalletStore.yuan(t.amount), "CurrName", "CNY",
                        "DealFee", WalletStore.yuan(t.amount), "TradeName", t.tradeName, "Balance", WalletStore.yuan(t.balanceAfter),
                        "TradeStatus", t.status, "MerchantInfo", t.merchant));
            }
        }
        return replyList(r, "0000", "", map("TotalPages", items.isEmpty() ? "0" : "1", "TotalRecords", String.valueOf(items.size())),
                "Items", "Item", items);
    }

    // ---------------------------------------------------------------- gift / master cards

    private String cardPhone(String cardNo) {
        Account a = store.account(cardNo);
        return a != null ? a.phone : cardNo;
    }

    String sendMasterValidationCode(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        String card = r.get("CardNo");
        GiftCard g = store.giftCard(card);
        Account a = store.account(card);
        boolean ok = g != null ? g.expiry.equals(r.get("EndTime")) && g.cvv.equals(r.get("CardVerifyCode"))
                : a != null && a.expiry.equals(r.get("EndTime")) && a.cvv.equals(r.get("CardVerifyCode"));
        WalletStore.CardApplication c = a == null ? null : a.cardApplication;
        ok = ok || (c != null && "3".equals(c.status) && c.expiry.equals(r.get("EndTime")) && c.cvv.equals(r.get("CardVerifyCode")));
        if (!ok) {
            return reply(r, "0065", "card data error");
        }
        WalletStore.Sms sms = store.sendSms(cardPhone(card), card);
        // ErrMsg carries the notice the app shows (ApplyActivateActivity toasts it on success).
        return reply(r, "0000", "验证码已发送", "ValidationCode", sms.code, "ExpirationTime", "30", "OrderNo", r.get("OrderNo"), "WaterNo", sms.waterNo);
    }

    String vcnCardActivate(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        String card = r.get("CardNo");
        String err = store.checkSms(null, cardPhone(card), r.get("MsgCode"));
        if (err != null) {
            return reply(r, "0094", err);
        }
        GiftCard g = store.giftCard(card);
        Account a = store.account(card);
        if (g == null && a == null) {
            return reply(r, "0065", "card not found");
        }
        synchronized (store) {
            if (g != null) store.activate(g); else a.status = "00";
            if (a != null && a.cardApplication != null && a.cardApplication.finishTime.length() == 0) {
                a.cardApplication.finishTime = WalletStore.now();
                a.cardApplication.status = "4";
            }
        }
        return reply(r, "0000", "");
    }

    String transRateQuery(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        long amount = WalletStore.cents(r.get("OrderAmount"), false);
        if (amount < 0) {
            return reply(r, "0030", "bad amount");
        }
        return reply(r, "0000", "", "RateFee", WalletStore.yuan(Math.max(100, amount / 100)));
    }

    String modBasicInfo(Req r) {
        if (!server.macOk(r, "Mac")) {
            return badMac(r);
        }
        Account a = acct(r, "AcctId");
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        synchronized (store) {
            if (given(r.get("Addr"))) a.addr = r.get("Addr");
            if (given(r.get("Email"))) a.email = r.get("Email");
            if (given(r.get("Profession"))) a.profession = r.get("Profession");
            if (given(r.get("TelNo"))) a.telNo = r.get("TelNo");
        }
        return reply(r, "0000", "");
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            m.put(kv[k], kv[k + 1]);
        }
        return m;
    }
}
