/*
 * Part of the payment server stand-in (stubs/, not app code): the BANK (EpayDsf) operations.
 * Request <root><header><tranCode/><termNo/><merNo/><trackNo/><reqTime/><sign/></header><dataBody>..,
 * amounts in cents; reply the same shape with header respCode "0000" (2300 a refused payment: wrong pay password
 * or short balance, the code the app's handlers open the fail screen for;
 * 2002 payer = payee, 2103 no bound bank account).
 */
package wallet.server;



import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.BankAccount;
import wallet.server.WalletStore.Order;

final class BankOps {
    private final PaymentServer server;
    private final WalletStore store;

    private BankOps(PaymentServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PaymentServer s) {
        final BankOps o = new BankOps(s);
        s.soapOps.put("qryAccCurrFee", r -> o.checked(r, o::qryAccCurrFee));
        s.soapOps.put("payTo", r -> o.checked(r, o::payTo));
        s.soapOps.put("payToBank", r -> o.checked(r, o::payToBank));
        s.soapOps.put("daiFu", r -> o.checked(r, o::daiFu));
        s.soapOps.put("daiShou", r -> o.checked(r, o::daiShou));
        s.soapOps.put("qryServiceFee", r -> o.checked(r, o::qryServiceFee));
        s.soapOps.put("qryBindAccInfo", r -> o.checked(r, o::qryBindAccInfo));
        s.soapOps.put("bindBankAcc", r -> o.checked(r, o::bindBankAcc));
        s.soapOps.put("signConfirm", r -> o.checked(r, o::signConfirm));
        s.soapOps.put("charge", r -> o.checked(r, o::charge));
        s.soapOps.put("queryDetail", r -> o.checked(r, o::queryDetail));
        s.soapOps.put("pay", r -> o.checked(r, o::pay));
        s.soapOps.put("cancelCharge", r -> o.checked(r, o::cancelCharge));
    }

    private String checked(Req r, PaymentServer.Op op) throws Exception {
        return server.macOk(r, "sign") ? op.run(r) : reply(r, "0098", "sign check failed");
    }

    /** header (echoed, with respCode/respMsg and a sign) and a dataBody of the given fields, plus extra raw XML. */
    String reply(Req r, String code, String msg, Object... kv) {
        String root = "charge".equals(r.method) ? "chargeResp" : r.root();
        Xml.Out out = new Xml.Out().open(root).open("header");
        out.v("tranCode", r.get("tranCode")).v("termNo", r.get("termNo")).v("merNo", r.get("merNo"))
                .v("trackNo", r.get("trackNo")).v("respCode", code).v("respMsg", msg).v("respTime", WalletStore.now()).end();
        out.open("dataBody");
        String extra = "";
        for (int k = 0; k + 1 < kv.length; k += 2) {
            if ("#xml".equals(kv[k])) {
                extra = (String) kv[k + 1];
            } else {
                out.v((String) kv[k], kv[k + 1]);
            }
        }
        String body = out.toString();
        body = body.replace("</dataBody>", extra + "</dataBody>");
        String sign = Keys.md5(body + server.keys.get("bankSignKey", "") + server.keys.get("bankSignSalt", ""));
        return body.replace("</header>", "<sign>" + sign + "</sign></header>");
    }

    private static String amt(long cents) {
        return String.valueOf(cents);
    }

    private static long fee(long amount) {
        return amount <= 0 ? 0 : Math.max(100, amount / 1000);
    }

    String qryAccCurrFee(Req r) {
        Account a = store.account(r.get("cardNo"));
        if (a == null) {
            return reply(r, "2104", "account does not exist");
        }
        return reply(r, "0000", "success", "tcc", a.currency, "availableBalance", amt(a.balance - a.frozen),
                "maxAmount", amt(Math.min(a.singleLimit, a.balance - a.frozen)), "currdayFee", "0", "currmonthFee", amt(a.monthUsed),
                "biQuota", amt(a.singleLimit), "dayQuota", amt(a.monthQuota), "monthQuota", amt(a.monthQuota));
    }

    /** Checks payer, pay password and balance; null when the payment may go ahead, else the reply. */
    private String refuse(Req r, Account payer, String payPassTag, long amount, long fee) {
        if (payer == null) {
            return reply(r, "2104", "account does not exist");
        }
        if (!server.keys.pwdMatches(r.get(payPassTag), payer.payMd5)) {
            return reply(r, "2300", "wrong pay password");
        }
        if (r.get("verify_code").length() > 0) {
            String err = store.checkSms(r.get("verify_water_no"), payer.phone, r.get("verify_code"));
            if (err != null) {
                return reply(r, "2110", err);
            }
        }
        if (amount <= 0) {
            return reply(r, "2006", "invalid amount");
        }
        if (payer.balance - payer.frozen < amount + fee) {
            return reply(r, "2300", "insufficient balance");
        }
        return null;
    }

    private String payResult(Req r, Account payer, long amount, long fee, String orderNo, String busiRef) {
        return reply(r, "0000", "success", "orderNo", orderNo, "finishTime", WalletStore.now(), "retCode", "0000", "retMsg", "success",
                "busiRefNo", busiRef, "payRefNo", busiRef, "amount", amt(amount), "balance", amt(payer.balance),
                "serviceFee", amt(fee), "summary", r.get("summary"));
    }

    String payTo(Req r) {
        Account payer = store.account(r.get("payCardNo"));
        Account payee = store.account(r.get("recCardNo"));
        long amount = WalletStore.cents(r.get("amount"), true);
        if (payer != null && payer == payee) {
            return reply(r, "2002", "payer and payee are the same account");
        }
        if (payee == null) {
            return reply(r, "2104", "payee account does not exist");
        }
        String no = refuse(r, payer, "payPass", amount, 0);
        if (no != null) {
            return no;
        }
        String orderNo = r.get("orderNo").length() > 0 ? r.get("orderNo") : store.nextNo("O");
        synchronized (store) {
            store.book(payer, -amount, "transfer to " + payee.cardNo, orderNo);
            store.book(payee, amount, "transfer from " + payer.cardNo, orderNo);
        }
        return payResult(r, payer, amount, 0, orderNo, store.nextNo("B"));
    }

    String payToBank(Req r) {
        Account payer = store.account(r.get("payCardNo").length() > 0 ? r.get("payCardNo") : r.get("cardNo"));
        long amount = WalletStore.cents(r.get("amount"), true);
        long fee = fee(amount);
        String no = refuse(r, payer, "payPass", amount, fee);
        if (no != null) {
            return no;
        }
        String orderNo = r.get("orderNo").length() > 0 ? r.get("orderNo") : store.nextNo("O");
        synchronized (store) {
            store.book(payer, -(amount + fee), "withdraw to bank " + r.get("bankAccNo"), orderNo);
        }
        return payResult(r, payer, amount, fee, orderNo, store.nextNo("B"));
    }

    /** Withdrawal (8002): payToBank, to one of the payer's bound bank accounts only. */
    String daiFu(Req r) {
        Account a = store.account(r.get("cardNo"));
        if (a != null && !hasBank(a, r.get("bankAccNo"))) {
            return reply(r, "2103", "bank account not bound");
        }
        return payToBank(r);
    }

    String daiShou(Req r) {
        Account a = store.account(r.get("cardNo"));
        if (a == null) {
            return reply(r, "2104", "account does not exist");
        }
        if (!server.keys.pwdMatches(r.get("payPass"), a.payMd5)) {
            return reply(r, "2300", "wrong pay password");
        }
        long amount = WalletStore.cents(r.get("amount"), true);
        if (amount <= 0) {
            return reply(r, "2006", "invalid amount");
        }
        if (!hasBank(a, r.get("bankAccNo"))) {
            return reply(r, "2103", "bank account not bound");
        }
        long fee = r.get("bankAccNo").length() == 0 ? 0 : fee(amount); // as qryServiceFee quotes it for busiCode 8000
        if (amount <= fee) {
            return reply(r, "2006", "amount does not cover the service fee");
        }
        String orderNo = r.get("orderNo").length() > 0 ? r.get("orderNo") : store.nextNo("O");
        synchronized (store) {
            store.book(a, amount - fee, "top-up from bank " + r.get("bankAccNo"), orderNo);
        }
        return reply(r, "0000", "success", "orderNo", orderNo, "amount", amt(amount), "serviceCost", amt(fee), "balance", amt(a.balance));
    }

    private boolean hasBank(Account a, String bankAccNo) {
        synchronized (store) {
            for (BankAccount b : a.bankAccounts) {
                if (b.bankAccNo.equals(bankAccNo)) {
                    return true;
                }
            }
            return bankAccNo.length() == 0 && !a.bankAccounts.isEmpty();
        }
    }

    String qryServiceFee(Req r) {
        long amount = WalletStore.cents(r.get("amount"), true);
        String busi = r.get("busiCode");
        // 8002 (daiFu, withdrawal to the own bound account) is charged as payToBank charges it, bank account or not
        long fee = busi.equals("8004") || busi.equals("8034") || !busi.equals("8002") && r.get("tranBankAccNo").length() == 0 && r.get("bankAccNo").length() == 0 ? 0 : fee(amount);
        return reply(r, "0000", "success", "serviceFee", amt(fee), "channelType", "1");
    }

    String qryBindAccInfo(Req r) {
        Account a = store.account(r.get("cardNo"));
        if (a == null) {
            a = store.account(r.get("userNo"));
        }
        if (a == null) {
            return reply(r, "2104", "account does not exist");
        }
        StringBuilder list = new StringBuilder("<list>");
        int n = 0;
        synchronized (store) {
            for (BankAccount b : a.bankAccounts) {
                if (r.get("bankAccNo").length() > 0 && !b.bankAccNo.equals(r.get("bankAccNo"))) {
                    continue;
                }
                String row = new Xml.Out().open("record").all(UpmsOps.map("bankAccNo", b.bankAccNo, "bankAccName", b.bankAccName,
                        "bankCode", b.bankCode, "bankName", b.bankName, "bankAccType", b.bankAccType, "bankAccProp", b.bankAccProp,
                        "mobNo", b.mobNo, "idNo", b.idNo, "signFlag", b.status, "status", b.status)).toString();
                list.append(row.substring(row.indexOf("?>") + 2));
                n++;
            }
        }
        list.append("</list>");
        if (n == 0) {
            return reply(r, "2103", "no bound bank account", "totalNum", "0", "#xml", list.toString());
        }
        return reply(r, "0000", "success", "totalNum", String.valueOf(n), "#xml", list.toString());
    }

    String bindBankAcc(Req r) {
        Account a = store.account(r.get("cardNo"));
        if (a == null) {
            return reply(r, "2104", "account does not exist");
        }
        if (r.get("payPass").length() > 0 && !server.keys.pwdMatches(r.get("payPass"), a.payMd5)) {
            return reply(r, "2300", "wrong pay password");
        }
        String no = r.get("bankAccNo");
        if (!no.matches("\\d{8,30}")) {
            return reply(r, "2106", "invalid bank account number");
        }
        synchronized (store) {
            BankAccount found = null;
            for (BankAccount b : a.bankAccounts) {
                if (b.bankAccNo.equals(no)) {
                    found = b;
                }
            }
            if ("3".equals(r.get("action")) || "2".equals(r.get("signFlag"))) { // signFlag 2: unbind (RelevanceBarCardActivity)
                if (found == null) {
                    return reply(r, "2103", "bank account not bound");
                }
                a.bankAccounts.remove(found);
                return reply(r, "0000", "success", "bankAccNo", no);
            }
            if (found == null) {
                found = new BankAccount();
                found.bankAccNo = no;
                a.bankAccounts.add(found);
            }
            found.bankAccName = r.get("bankAccName");
            found.bankCode = r.get("bankCode");
            found.bankName = r.get("bankName").length() > 0 ? r.get("bankName") : "Bank " + r.get("bankCode");
            found.bankAccType = r.get("bankAccType");
            found.bankAccProp = r.get("bankAccProp");
            found.mobNo = r.get("mobNo");
            found.idNo = r.get("idNo");
            found.status = "1";
        }
        return reply(r, "0000", "success", "bankAccNo", no);
    }

    String signConfirm(Req r) {
        Account a = store.account(r.get("cardNo"));
        if (a == null) {
            return reply(r, "2104", "account does not exist");
        }
        synchronized (store) {
            for (BankAccount b : a.bankAccounts) {
                if (b.bankAccNo.endsWith(r.get("bankAccNo"))) {
                    b.status = "1";
                    return reply(r, "0000", "success");
                }
            }
        }
        return reply(r, "2103", "bank account not bound");
    }

    // ---------------------------------------------------------------- QR pay: charge, queryDetail, pay, cancelCharge

    String charge(Req r) {
        Account payee = store.account(r.get("recCardNo"));
        if (payee == null) {
            return reply(r, "2104", "account does not exist");
        }
        Xml trans = r.doc.find("trans");
        int n = 0;
        synchronized (store) {
            for (Xml tran : trans == null ? java.util.Collections.<Xml>emptyList() : trans.children) {
                Order o = new Order();
                o.orderNo = tran.get("sn").length() > 0 ? r.get("batchNo") + tran.get("sn") : store.nextNo("Q"); // sn numbers the trans of one batch
                o.payCardNo = tran.get("payCardNo");
                o.recCardNo = payee.cardNo;
                o.amount = WalletStore.cents(tran.get("amount"), true);
                o.kind = "charge";
                store.orders.put(o.orderNo, o);
                n++;
            }
            if (n == 0) {
                Order o = new Order();
                o.orderNo = r.get("batchNo").length() > 0 ? r.get("batchNo") : store.nextNo("Q");
                o.recCardNo = payee.cardNo;
                o.amount = WalletStore.cents(r.get("totalFee"), true);
                o.kind = "charge";
                store.orders.put(o.orderNo, o);
            }
        }
        return reply(r, "0000", "success", "batchNo", r.get("batchNo"), "totalNum", r.get("totalNum"), "totalFee", r.get("totalFee"));
    }

    String queryDetail(Req r) {
        Order o = store.order(r.get("orderNo"));
        if (o == null && r.get("tranCardNo").length() == 0) { // the payer's code screen polls: a charge it has to pay (sfType 2)?
            o = store.openCharge(r.get("cardNo"));
            return o == null ? reply(r, "0000", "success", "totalNum", "0") : reply(r, "0000", "success", "orderNo", o.orderNo,
                    "amount", amt(o.amount), "sfType", "2", "status", o.status, "totalNum", "1", "tranAccNo", o.recCardNo);
        }
        if (o == null) {
            o = store.order(r.get("batchNo") + r.get("sn"));
        }
        if (o == null) {
            return reply(r, "2107", "order does not exist", "totalNum", "0");
        }
        String rec = new Xml.Out().open("paymentList").open("record").all(UpmsOps.map("orderNo", o.orderNo, "sn", o.orderNo,
                "payCardNo", o.payCardNo, "recCardNo", o.recCardNo, "amount", amt(o.amount), "status", o.status)).toString();
        return reply(r, "0000", "success", "orderNo", o.orderNo, "amount", amt(o.amount), "sfType", o.status, "status", o.status,
                "totalNum", "1", "tranAccNo", o.recCardNo, "recCardNo", o.recCardNo, "#xml", rec.substring(rec.indexOf("?>") + 2));
    }

    String pay(Req r) {
        Account payer = store.account(r.get("payCardNo"));
        Order o = store.order(r.get("orderNo"));
        Account payee = store.account(o != null ? o.recCardNo : r.get("recCardNo"));
        if (payee == null) {
            return reply(r, "2104", "payee account does not exist");
        }
        if (payer != null && payer == payee) {
            return reply(r, "2002", "payer and payee are the same account");
        }
        if (o != null && !"0".equals(o.status)) {
            return reply(r, "2108", "order already paid or cancelled");
        }
        long amount = o != null ? o.amount : WalletStore.cents(r.get("amount"), true);
        String no = refuse(r, payer, "payPass", amount, 0);
        if (no != null) {
            return no;
        }
        String orderNo = o != null ? o.orderNo : (r.get("orderNo").length() > 0 ? r.get("orderNo") : store.nextNo("O"));
        synchronized (store) {
            store.book(payer, -amount, "QR pay to " + payee.cardNo, orderNo);
            store.book(payee, amount, "QR pay from " + payer.cardNo, orderNo);
            if (o != null) {
                o.status = "1";
                o.payCardNo = payer.cardNo;
            }
        }
        return reply(r, "0000", "success", "orderNo", orderNo, "amount", amt(amount), "balance", amt(payer.balance));
    }

    String cancelCharge(Req r) {
        Order o = store.order(r.get("orderNo"));
        if (o == null) {
            return reply(r, "2107", "order does not exist");
        }
        synchronized (store) {
            if (!"0".equals(o.status)) {
                return reply(r, "2108", "order already paid or cancelled");
            }
            o.status = "2";
        }
        return reply(r, "0000", "success", "orderNo", o.orderNo);
    }

}
