/*
 * Part of the payment server stand-in (stubs/, not app code): the transfer bookkeeping the APP and
 * UPMS services keep besides the BANK payments (payTo, payToBank): epayBankAccInfo, each account's
 * list of recent payees (OperType 1 list, 2 add or update, 0 delete), in the flat shape of UpmsOps
 * (<X>..<Mac/></X> -> <XResult><PackId/><Result/><ErrMsg/><Items><Item>..).
 */
package wallet.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.Payee;

final class TransferOps {
    private final PaymentServer server;
    private final WalletStore store;
    private final UpmsOps flat;

    private TransferOps(PaymentServer server, UpmsOps flat) {
        this.server = server;
        this.store = server.store();
        this.flat = flat;
    }

    static void register(PaymentServer s, UpmsOps flat) {
        final TransferOps o = new TransferOps(s, flat);
        s.soapOps.put("epayBankAccInfo", o::bankAccInfo);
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
}
