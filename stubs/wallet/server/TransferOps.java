/*
 * Part of the payment server stand-in (stubs/, not app code): the transfer bookkeeping the APP and
 * UPMS services keep besides the BANK payments (payTo, payToBank): epayBankAccInfo, each account's
 * list of recent payees (OperType 1 list, 2 add or update, 0 delete), in the flat shape of UpmsOps
 * (<X>..<Mac/></X> -> <XResult><PackId/><Result/><ErrMsg/><Items><Item>..); and the UPMS cross-border service:
 * transExchangeQuery (Status 1 signed up, 0 not), transExchangeSignup, transExchangeApply (pays OrderAmount yuan
 * plus the fee transRateQuery quotes, 1 %, at least 1.00, to the foreign account PayAccNo; 0051 wrong pay password,
 * 0061 short balance).
 */
package wallet.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.Payee;

final class TransferOps {
    private final PaymentServer server;
    private final WalletStore store;
    private final UpmsOps flat;
    /** Accounts (card numbers) signed up for cross-border transfers. */
    private final Set<String> exchangeSigned = new HashSet<String>();

    private TransferOps(PaymentServer server, UpmsOps flat) {
        this.server = server;
        this.store = server.store();
        this.flat = flat;
    }

    static void register(PaymentServer s, UpmsOps flat) {
        final TransferOps o = new TransferOps(s, flat);
        s.soapOps.put("epayBankAccInfo", o::bankAccInfo);
        s.soapOps.put("transExchangeQuery", o::exchangeQuery);
        s.soapOps.put("transExchangeSignup", o::exchangeSignup);
        s.soapOps.put("transExchangeApply", o::exchangeApply);
    }

    /** Recent payees of AcctId: OperType 1 lists them (of CardType, when given), 2 keeps one, 0 removes BankAccNo. */
    String bankAccInfo(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        Account a = store.account(r.get("AcctId"));
        if (a == null) {
            return flat.reply(r, "0014", "account does not exist");
        }
        String op = r.get("OperType");
        String no = r.get("BankAccNo");
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        synchronized (store) {
            Payee found = null;
            for (Payee p : a.payees) {
                if (p.bankAccNo.equals(no)) {
                    found = p;
                }
            }
            if ("0".equals(op) || "2".equals(op)) {
                if (no.length() == 0) {
                    return flat.reply(r, "0030", "no account number");
                }
                if ("0".equals(op)) {
                    if (found == null) {
                        return flat.reply(r, "0014", "no such payee");
                    }
                    a.payees.remove(found);
                } else {
                    if (found == null) {
                        found = new Payee();
                        found.bankAccNo = no;
                    } else {
                        a.payees.remove(found);
                    }
                    a.payees.add(0, found);
                    found.bankAccName = r.get("BankAccName");
                    found.cardType = r.get("CardType");
                    found.bankCode = r.get("BankCode");
                    found.mobileNo = r.get("MobileNo");
                }
            } else if (!"1".equals(op)) {
                return flat.reply(r, "0030", "unknown OperType " + op);
            }
            for (Payee p : a.payees) {
                if (r.get("CardType").length() == 0 || r.get("CardType").equals(p.cardType)) {
                    items.add(UpmsOps.map("BankAccNo", p.bankAccNo, "BankAccName", p.bankAccName, "CardType", p.cardType,
                            "BankCode", p.bankCode, "MobileNo", p.mobileNo));
                }
            }
        }
        return flat.replyList(r, "0000", "", UpmsOps.map("TotalNum", String.valueOf(items.size())), "Items", "Item", items);
    }

    String exchangeQuery(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        Account a = store.account(r.get("UserNo"));
        if (a == null) {
            return flat.reply(r, "0014", "account does not exist");
        }
        synchronized (store) {
            return flat.reply(r, "0000", "", "Status", exchangeSigned.contains(a.cardNo) ? "1" : "0");
        }
    }

    String exchangeSignup(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        Account a = store.account(r.get("UserNo"));
        if (a == null) {
            return flat.reply(r, "0014", "account does not exist");
        }
        if (!"1".equals(a.realname)) {
            return flat.reply(r, "0033", "account is not certified");
        }
        synchronized (store) {
            exchangeSigned.add(a.cardNo);
        }
        return flat.reply(r, "0000", "");
    }

    String exchangeApply(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        Account a = store.account(r.get("PayUmpsNo"));
        if (a == null) {
            a = store.account(r.get("UserNo"));
        }
        if (a == null) {
            return flat.reply(r, "0014", "account does not exist");
        }
        if (!server.keys.pwdMatches(r.get("Passwd"), a.payMd5)) {
            return flat.reply(r, "0051", "wrong pay password");
        }
        long amount = WalletStore.cents(r.get("OrderAmount"), false);
        if (amount <= 0 || r.get("PayAccNo").length() == 0) {
            return flat.reply(r, "0030", "bad amount or account");
        }
        long fee = Math.max(100, amount / 100);
        String orderNo = r.get("OrderNo").length() > 0 ? r.get("OrderNo") : store.nextNo("X");
        synchronized (store) {
            if (!exchangeSigned.contains(a.cardNo)) {
                return flat.reply(r, "0033", "cross-border service not opened");
            }
            if (a.balance - a.frozen < amount + fee) {
                return flat.reply(r, "0061", "insufficient balance");
            }
            store.book(a, -(amount + fee), "cross-border transfer to " + r.get("PayAccNo") + " " + r.get("OrderCurrency"), orderNo);
        }
        return flat.reply(r, "0000", "", "OrderNo", orderNo, "Fee", WalletStore.yuan(fee), "Balance", WalletStore.yuan(a.balance));
    }
}
