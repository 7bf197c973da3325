/*
 * Part of the payment server stand-in (stubs/, not app code): the UPMS procService operations,
 * chosen by header/procCode. Request <procService><header>..<mac/></header><dataBody>..</dataBody>,
 * reply the same shape with dataBody return_code (and result) "0000" on success.
 */
package wallet.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.GiftCard;
import wallet.server.WalletStore.Order;

final class ProcOps {
    private final PaymentServer server;
    private final WalletStore store;

    private ProcOps(PaymentServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(PaymentServer s) {
        final ProcOps o = new ProcOps(s);
        s.procOps.put("3200", r -> o.checked(r, o::ioFee));
        s.procOps.put("3201", r -> o.checked(r, o::accountInfo));
        s.procOps.put("3202", r -> o.checked(r, o::rechargeRecord));
        s.procOps.put("3204", r -> o.checked(r, o::giftCardInput));
        s.procOps.put("3205", r -> o.checked(r, o::giftCardCheck));
        s.procOps.put("3208", r -> o.checked(r, o::payNotify));
        s.procOps.put("3210", r -> o.checked(r, o::linkRealName));
        s.procOps.put("3212", r -> o.checked(r, o::sendSms));
        s.procOps.put("3214", r -> o.checked(r, o::checkSms));
        s.procOps.put("3350", r -> o.checked(r, o::supplementarySet));
        s.procOps.put("3400", r -> o.checked(r, o::supplementaryList));
    }

    private String checked(Req r, PaymentServer.Op op) throws Exception {
        return server.macOk(r, "mac") ? op.run(r) : reply(r, "0098", "MAC check failed");
    }

    /** The reply; kv are dataBody fields after return_code/result and error_msg/errMsg. */
    String reply(Req r, String code, String msg, String... kv) {
        Xml.Out out = new Xml.Out().open("procService").open("header");
        out.v("packId", r.get("packId")).v("termNo", r.get("termNo")).v("procCode", r.get("procCode"))
                .v("respTime", WalletStore.now()).v("respCode", code).v("respMsg", msg).end();
        out.open("dataBody").v("interface_code_out", r.get("procCode")).v("return_code", code).v("result", code)
                .v("error_msg", msg).v("errMsg", msg);
        for (int k = 0; k + 1 < kv.length; k += 2) {
            out.v(kv[k], kv[k + 1]);
        }
        return out.toString();
    }

    String accountInfo(Req r) {
        Account a = store.account(r.get("qry_acc_id"));
        if (a == null) {
            a = store.account(r.get("acct_id"));
        }
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        return reply(r, "0000", "", "card_no", a.cardNo, "user_no", a.userNo, "user_name", a.userName, "currency_type", a.currency,
                "balance", WalletStore.yuan(a.balance), "mob_no", a.phone, "mob_no_country_code", a.phoneCountry,
                "realname_flag", "1".equals(a.realname) ? "3" : a.realname, "realname_status", a.realnameStatus, "realname_msg", "", "cert_type", a.certType,
                "cert_id", a.certId, "hx_tb_no", "", "sex", a.sex, "profession", a.profession, "addr", a.addr,
                "tel_no", a.telNo.length() > 0 ? a.telNo : a.phone, "e_mail", a.email, "bind_email", a.email, "country", a.country,
                "legal_person_name", a.legalName);
    }

    String sendSms(Req r) {
        String phone = r.get("mob_no");
        Account a = store.account(r.get("card_no"));
        if (phone.length() == 0 && a != null) {
            phone = a.phone;
        }
        if (phone.length() == 0) {
            return reply(r, "0030", "no mobile number");
        }
        WalletStore.Sms sms = store.sendSms(phone, a == null ? "" : a.cardNo);
        return reply(r, "0000", "", "verify_water_no", sms.waterNo, "mob_no", phone);
    }

    String checkSms(Req r) {
        String err = store.checkSms(r.get("water_no"), r.get("mob_no").length() > 0 ? r.get("mob_no") : null, r.get("code"));
        return err == null ? reply(r, "0000", "") : reply(r, "0094", err);
    }

    String rechargeRecord(Req r) {
        Order o = store.order(r.get("order_no"));
        Account a = store.account(r.get("card_no"));
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        if (o == null || !"1".equals(o.status)) {
            return reply(r, "0041", "order not paid");
        }
        synchronized (store) {
            if (!"credited".equals(o.kind)) {
                o.kind = "credited";
                o.recCardNo = a.cardNo;
                store.book(a, o.amount, "recharge", o.orderNo);
            }
        }
        return reply(r, "0000", "", "card_no", a.cardNo, "balance", WalletStore.yuan(a.balance));
    }

    String giftCardInput(Req r) {
        GiftCard g = store.giftCard(r.get("input_card"));
        if (g == null) {
            return reply(r, "0065", "gift card not found");
        }
        return reply(r, "0000", "", "card_no", g.cardNo, "currency_type", g.currency, "init_fee", WalletStore.yuan(g.value),
                "status", "1".equals(g.status) ? "00" : "01"); // the app: 00 active, 01 not yet
    }

    String giftCardCheck(Req r) {
        GiftCard g = store.giftCard(r.get("card_no"));
        if (g == null) {
            return reply(r, "0065", "gift card not found");
        }
        if ("01".equals(r.get("active_type"))) { // activation by a top-up (no password): seq_no is the gateway order paid for the card
            Order o = store.order(r.get("seq_no"));
            synchronized (store) {
                if (o == null || !"1".equals(o.status) || !g.cardNo.equals(o.topUpCardNo) || o.amount < g.value) {
                    return reply(r, "0041", "no paid top-up for this card");
                }
                Account a = store.activate(g);
                return reply(r, "0000", "", "card_no", g.cardNo, "balance", WalletStore.yuan(a.balance));
            }
        }
        if (!server.keys.pwdMatches(r.get("passwd"), Keys.md5(g.pwd))) {
            return reply(r, "0051", "wrong password");
        }
        long fee = WalletStore.cents(r.get("check_fee"), false);
        if (fee > 0 && fee > g.value) {
            return reply(r, "0051", "insufficient balance");
        }
        return reply(r, "0000", "", "card_no", g.cardNo, "balance", WalletStore.yuan(g.value));
    }

    String payNotify(Req r) {
        Order o = store.order(r.get("order_no"));
        if (o == null) {
            return reply(r, "0041", "order not found");
        }
        synchronized (store) {
            if ("1".equals(r.get("pay_result")) && !"1".equals(o.status)) {
                o.status = "1";
                o.payNo = r.get("pay_no");
            }
        }
        return reply(r, "0000", "", "old_seqno", o.payNo, "order_no", o.orderNo);
    }

    String ioFee(Req r) {
        Account a = store.account(r.get("acct_id"));
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        String no = r.get("bank_card_no"), action = r.get("action");
        // the app sends its (encrypted) empty password with queries and closing: only opening is checked
        if ("0".equals(action) && !server.keys.pwdMatches(r.get("pay_passwd"), a.payMd5)) {
            return reply(r, "0051", "wrong pay password");
        }
        boolean auto = "1".equals(r.get("io_type")); // 1 automatic top-up, 3 real-time debit; action 0 open, 1 close, 2 query
        synchronized (store) {
            WalletStore.BankAccount b = null;
            for (WalletStore.BankAccount x : a.bankAccounts) {
                if (x.bankAccNo.equals(no)) {
                    b = x;
                }
            }
            if (b == null) {
                return reply(r, "2103", "bank account not bound");
            }
            if ("0".equals(action) || "1".equals(action)) {
                if (auto) {
                    b.autoTopUp = "0".equals(action);
                    b.autoAtFee = b.autoTopUp ? r.get("io_at_fee") : "";
                    b.autoFeePer = b.autoTopUp ? r.get("io_fee_per") : "";
                } else {
                    b.realTimeDebit = "0".equals(action);
                }
            }
            boolean on = auto ? b.autoTopUp : b.realTimeDebit;
            String msg = "0".equals(action) ? "开通成功" : "1".equals(action) ? "关闭成功" : "";
            return reply(r, "0000", msg, "status", on ? "0" : "1", "bank_card_no", no, "io_at_fee", auto ? b.autoAtFee : "",
                    "io_fee_per", auto ? b.autoFeePer : "");
        }
    }

    String linkRealName(Req r) {
        Account a = store.account(r.get("user_no"));
        if (a == null) {
            return reply(r, "0014", "account does not exist");
        }
        // The associated (already certified) account vouches: its holder's name and certificate number, and its pay password.
        Account other = store.account(r.get("associated_user_no"));
        if (other == null) {
            return reply(r, "0014", "associated account does not exist");
        }
        if (!"1".equals(other.realname) || !other.userName.equals(r.get("user_name"))
                || (other.certId.length() > 0 && !other.certId.equalsIgnoreCase(r.get("cert_id")))) {
            return reply(r, "0030", "name or certificate number does not match the associated account");
        }
        if (!server.keys.pwdMatches(r.get("associated_user_pwd"), other.payMd5)) {
            return reply(r, "0051", "wrong pay password of the associated account");
        }
        synchronized (store) {
            a.userName = r.get("user_name").length() > 0 ? r.get("user_name") : a.userName;
            a.certType = r.get("cert_type");
            a.certId = r.get("cert_id");
            a.realname = "1";
            a.realnameStatus = "13";
        }
        return reply(r, "0000", "");
    }

    String supplementarySet(Req r) {
        Account main = store.account(r.get("main_card_no"));
        Account extra = store.account(r.get("additional_card_no"));
        if (main == null || extra == null) {
            return reply(r, "0014", "account does not exist");
        }
        if (r.get("main_card_pay_passwd").length() > 0 && !server.keys.pwdMatches(r.get("main_card_pay_passwd"), main.payMd5)) {
            return reply(r, "0051", "wrong pay password");
        }
        if (r.get("additional_card_pay_pwd").length() > 0 && !server.keys.pwdMatches(r.get("additional_card_pay_pwd"), extra.payMd5)) {
            return reply(r, "0051", "wrong pay password");
        }
        synchronized (store) {
            String opt = r.get("OPT_TYPE"); // 1 add (SupplementaryCardSet), 2 remove (SupplementaryCardRemove), 3 new quota (SupplementaryModify)
            if ("2".equals(opt)) {
                extra.primaryUserNo = "";
            } else {
                extra.primaryUserNo = main.userNo;
                long quota = WalletStore.cents(r.get("month_quota"), false);
                if (quota >= 0) {
                    extra.monthQuota = quota;
                }
            }
        }
        return reply(r, "0000", "");
    }

    /** 3400: the supplementary cards of principal_card_no, or (card_no given) the row of that supplementary card itself. */
    String supplementaryList(Req r) {
        boolean own = r.get("principal_card_no").length() == 0;
        Account asked = store.account(own ? r.get("card_no") : r.get("principal_card_no"));
        if (asked == null) {
            return reply(r, "0014", "account does not exist");
        }
        StringBuilder rows = new StringBuilder();
        synchronized (store) {
            for (Account x : store.accounts.values()) {
                Account main = own ? store.account(asked.primaryUserNo) : asked;
                if (own ? x == asked && main != null : asked.userNo.equals(x.primaryUserNo)) {
                    Xml.Out row = new Xml.Out();
                    String s = row.open("rsd").all(UpmsOps.map("app_time", x.regTime, "balance", WalletStore.yuan(x.balance),
                            "card_no", x.cardNo, "currency_type", x.currency, "interval_time", "", "month_fee", WalletStore.yuan(x.monthUsed),
                            "month_quota", WalletStore.yuan(x.monthQuota), "principal_card_no", main.cardNo,
                            "principal_customer_info", main.userNo, "principal_user_name", main.userName, "user_name", x.userName)).toString();
                    rows.append(s.substring(s.indexOf("?>") + 2));
                }
            }
        }
        if (rows.length() == 0) {
            return reply(r, "0025", own ? "not a supplementary card" : "no supplementary cards");
        }
        return reply(r, "0000", "").replace("</dataBody>", rows + "</dataBody>");
    }
}
