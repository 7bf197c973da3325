/*
 * Part of the payment server stand-in (stubs/, not app code): card-reader payments (APP service).
 * checkCreditCard tells a swiped bank card's type; appsEasyPay charges the swiped card (PIN
 * DES-wrapped with APP_TERM_PWD, checked when the card has one) and, by TranCode, credits the wallet
 * account (7000 top-up) or the credit card repaid (7002), other codes paying the merchant; the reply
 * carries the payment's water number, which a top-up then sends as its payPassWord with checkType
 * 02 (MobileOps). setEasyPayInfo takes the cardholder's signature for a water number. Bank cards live
 * in WalletStore.bankCards (seeded: debit 6222020000000000001 PIN 123456, 5000.00; credit
 * 4367420000000009 owing 2000.00).
 */
package wallet.server;

import java.nio.charset.StandardCharsets;

import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.BankCard;
import wallet.server.WalletStore.EasyPay;

final class EasyPayOps {
    private final PaymentServer server;
    private final WalletStore store;
    private final UpmsOps flat;

    private EasyPayOps(PaymentServer server, UpmsOps flat) {
        this.server = server;
        this.store = server.store();
        this.flat = flat;
    }

    static void register(PaymentServer s, UpmsOps flat) {
        final EasyPayOps o = new EasyPayOps(s, flat);
        s.soapOps.put("checkCreditCard", o::checkCreditCard);
        s.soapOps.put("appsEasyPay", o::appsEasyPay);
        s.soapOps.put("setEasyPayInfo", o::setEasyPayInfo);
    }

    /** The card number of a swiped track ("PAN=YYMM...") or a plain number. */
    private static String pan(String track) {
        track = track.replace(";", "").replace("?", "");
        int eq = track.indexOf('=');
        return eq < 0 ? track : track.substring(0, eq);
    }

    String checkCreditCard(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        BankCard c = store.bankCard(pan(r.get("CreditCardNo")));
        if (c == null) {
            return flat.reply(r, "0065", "card not found");
        }
        return flat.reply(r, "0000", "", "BankCardType", c.type);
    }

    private static String easyPayReply(String code, String msg, String waterNo, String tradeNo) {
        return new Xml.Out().open("AppsEasyPayResult").v("respCode", code).v("respDisc", msg).v("waterNo", waterNo)
                .v("tradeNo", tradeNo).v("tradeTime", WalletStore.now()).end().toString();
    }

    String appsEasyPay(Req r) {
        if (!server.macOk(r, "Mac")) {
            return easyPayReply("0098", "MAC check failed", "", "");
        }
        String orderNo = r.get("OrderNo");
        long amount = WalletStore.cents(r.get("Amount"), true);
        String tranCode = r.get("TranCode");
        synchronized (store) {
            BankCard card = store.bankCard(pan(r.get("PayAccNo")));
            if (card == null) {
                return easyPayReply("0065", "card not found", "", orderNo);
            }
            if (card.pin != null) {
                String plain = new String(Keys.fromHex(Keys.des(Keys.fromHex(r.get("PayPwd")),
                        server.keys.get("APP_TERM_PWD", ""), false)), StandardCharsets.UTF_8);
                if (!card.pin.equals(plain.trim())) {
                    return easyPayReply("7055", "wrong PIN", "", orderNo);
                }
            }
            if (amount <= 0) {
                return easyPayReply("0013", "invalid amount", "", orderNo);
            }
            if ("01".equals(card.type) && card.balance < amount) {
                return easyPayReply("7051", "insufficient balance", "", orderNo);
            }
            Account account = null;
            BankCard repaid = null;
            if ("7000".equals(tranCode)) {
                account = store.account(r.get("CardNo"));
                if (account == null) {
                    return easyPayReply("0014", "account does not exist", "", orderNo);
                }
            } else if ("7002".equals(tranCode)) {
                repaid = store.bankCard(r.get("CreditCardNo"));
                if (repaid == null || !"02".equals(repaid.type)) {
                    return easyPayReply("0065", "credit card not found", "", orderNo);
                }
            }
            EasyPay pay = new EasyPay();
            pay.waterNo = store.nextNo("E");
            pay.tranCode = tranCode;
            pay.payCardNo = card.cardNo;
            pay.creditCardNo = r.get("CreditCardNo");
            pay.amount = amount;
            card.balance -= amount;
            if (account != null) {
                store.book(account, amount, "易刷充值", pay.waterNo);
            }
            if (repaid != null) {
                repaid.balance += amount;
            }
            store.easyPays.put(pay.waterNo, pay);
            return easyPayReply("0000", "", pay.waterNo, orderNo);
        }
    }

    String setEasyPayInfo(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        synchronized (store) {
            EasyPay pay = store.easyPay(r.get("WaterNo"));
            if (pay == null) {
                return flat.reply(r, "0014", "no such payment");
            }
            pay.signData = r.get("SignData");
        }
        return flat.reply(r, "0000", "");
    }
}
