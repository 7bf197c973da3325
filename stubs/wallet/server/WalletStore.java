/*
 * Part of the payment server stand-in (stubs/, not app code): the server's in-memory state.
 * Accounts are wallet cards (card number, expiry, CVV, login and pay passwords, bound phone,
 * balance in cents, currency, real-name status), with their bound bank accounts and
 * transactions; gift cards; orders; SMS codes "sent" (printed to stdout, readable by tests);
 * bank cards swiped on the card reader and the reader payments made with them.
 */
package wallet.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class WalletStore {

    public static final class Account {
        /** loginMd5/payMd5: MD5 (upper-case hex) of the login (query) and pay passwords; null while never set. */
        public String cardNo, expiry = "3012", cvv = "123", loginMd5, payMd5, phone, phoneCountry = "86";
        public String email = "", userNo, userName = "", engName = "", currency = "CNY", realname = "1";
        public String realnameStatus = "13", certType = "01", certId = "", sex = "1", addr = "", status = "00";
        public String accType = "01", regTime = "20240101120000", primaryUserNo = "";
        /** The card face / level chosen at registration (vcnObtain LayoutId "03".."11"). */
        public String layoutId = "08";
        public long balance, frozen, singleLimit = 500000, monthQuota = 2000000, monthUsed;
        public String token = "";
        /** Real-name submission (realNameRegNew) and the photos received (RealNameFileType -> bytes). */
        public String legalName = "", certEndDate = "", profession = "", telNo = "", country = "CHN";
        public final Map<String, Integer> realNameFiles = new LinkedHashMap<String, Integer>();
        /** The physical-card application (vcnCardApply), null if none. */
        public CardApplication cardApplication;
        public final List<BankAccount> bankAccounts = new ArrayList<BankAccount>();
        /** Cards added to the wallet with manageCreCard (the request's Item fields: CreCardNo, CreCardType, BankCode, UserName ...). */
        public final List<Map<String, String>> creCards = new ArrayList<Map<String, String>>();
        public final List<Txn> txns = new ArrayList<Txn>();
        /** Recent payees (epayBankAccInfo), latest first. */
        public final List<Payee> payees = new ArrayList<Payee>();
        /** Referrals (RecommendEarningsQuery): the userNo of whoever recommended this account, and the rewards earned by recommending. */
        public String referrer = "";
        public final List<Txn> referralRewards = new ArrayList<Txn>();
    }

    /**
     * A physical-card application: status "0" applied, "3" delivered (cardDelivered), "4" activated (vcnCardActivate). The card made
     * carries the account's number and its own expiry (YYMM, as the app's pickers send it) and CVV.
     */
    public static final class CardApplication {
        public String contacts, mobNo, addr, postCode, status = "0", applyTime = "", auditTime = "", madeTime = "", deliverTime = "",
                finishTime = "", expiry = "", cvv = "";
    }

    public static final class BankAccount {
        public String bankAccNo, bankAccName, bankCode = "0102", bankName = "Bank", bankAccType = "1", bankAccProp = "0";
        public String mobNo = "", idNo = "", status = "1";
        /** Deposit settings (procService 3200): real-time debit (io_type 3); automatic top-up (io_type 1) of autoFeePer when the balance falls below autoAtFee. */
        public boolean realTimeDebit, autoTopUp;
        public String autoAtFee = "", autoFeePer = "";
    }

    /** A recent payee: a wallet account (CardType 2, 3) or a bank account (1). */
    public static final class Payee {
        public String bankAccNo, bankAccName = "", cardType = "", bankCode = "", mobileNo = "";
    }

    public static final class Txn {
        public String time, tradeName, status = "0", orderNo, merchant = "", currency = "CNY";
        public long amount, balanceAfter;
    }

    public static final class GiftCard {
        public String cardNo, pwd, expiry = "3012", cvv = "456", currency = "CNY", status = "0";
        public long value;
    }

    public static final class Sms {
        public String waterNo, phone, cardNo, code;
        public long sentAt;
        public boolean used;
    }

    /** An order: a pay-gateway payment, a QR charge, a transfer ... status "0" open, "1" paid, "2" cancelled. */
    public static final class Order {
        public String orderNo, payCardNo = "", recCardNo = "", status = "0", kind = "", payNo = "";
        /** A gateway top-up (busi_type 06000): the card its base64_memo names, credited when the gateway is paid; a gift card's
         *  activation (06050): the gift card, activated by procService 3205 once paid. */
        public String topUpCardNo = "";
        public long amount;
    }

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<String, GiftCard> giftCards = new LinkedHashMap<String, GiftCard>();
    final Map<String, Sms> sms = new LinkedHashMap<String, Sms>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    /** Sign-ups to the traveller-reward promotion (wsdActivityRegister), by card number: LastName, FirstName, TelNo, Email. */
    public final Map<String, Map<String, String>> activityRegistrations = new LinkedHashMap<String, Map<String, String>>();
    final Map<String, BankCard> bankCards = new LinkedHashMap<String, BankCard>();
    final Map<String, EasyPay> easyPays = new LinkedHashMap<String, EasyPay>();
    private final Map<String, String> lastCodeByPhone = new LinkedHashMap<String, String>();
    private final Random random = new Random();
    private int seq = 1000;
    /** SMS codes expire after this many milliseconds. */
    public long smsLifetimeMs = 5 * 60 * 1000L;

    WalletStore() {
        Account a = addAccount("5319480000000001", "111111", "222222", "13800000001", 100000);
        a.userName = "Zhang San";
        a.engName = "ZHANG SAN";
        a.certType = "00"; // the app's ID-card code
        a.certId = "110101199001011234";
        a.email = "zhang@example.com";
        Account b = addAccount("5319480000000002", "333333", "444444", "13800000002", 5000);
        b.userName = "Li Si";
        b.engName = "LI SI";
        b.realname = "0";
        b.realnameStatus = "90";
        BankAccount bank = new BankAccount();
        bank.bankAccNo = "6222020000000000001";
        bank.bankAccName = a.userName;
        bank.mobNo = a.phone;
        a.bankAccounts.add(bank);
        addGiftCard("5387000000000009", "888888", 10000);
        addBankCard("6222020000000000001", "01", "123456", 500000);
        addBankCard("4367420000000009", "02", null, -200000);
    }

    /**
     * A bank card that can be swiped on the card reader (checkCreditCard, appsEasyPay): type "01" debit, "02" credit; the PIN
     * (null: none asked); the balance in cents (a credit card's is negative while it owes).
     */
    public static final class BankCard {
        public String cardNo, type, pin;
        public long balance;
    }

    /** A card-reader payment (appsEasyPay): its water number, the card charged, the amount, the signature sent for it. */
    public static final class EasyPay {
        public String waterNo, tranCode, payCardNo, creditCardNo = "", signData = "";
        public long amount;
        /** Whether a top-up (checkType 02) has been paid with it. */
        public boolean spent;
    }

    public synchronized BankCard addBankCard(String cardNo, String type, String pin, long balanceCents) {
        BankCard c = new BankCard();
        c.cardNo = cardNo;
        c.type = type;
        c.pin = pin;
        c.balance = balanceCents;
        bankCards.put(cardNo, c);
        return c;
    }

    public synchronized BankCard bankCard(String cardNo) {
        return bankCards.get(cardNo);
    }

    public synchronized EasyPay easyPay(String waterNo) {
        return easyPays.get(waterNo);
    }

    public synchronized Account addAccount(String cardNo, String loginPwd, String payPwd, String phone, long balanceCents) {
        Account a = new Account();
        a.cardNo = cardNo;
        a.loginMd5 = Keys.md5(loginPwd);
        a.payMd5 = Keys.md5(payPwd);
        a.phone = phone;
        a.balance = balanceCents;
        a.userNo = "U" + cardNo.substring(cardNo.length() - 8);
        accounts.put(cardNo, a);
        return a;
    }

    public synchronized GiftCard addGiftCard(String cardNo, String pwd, long valueCents) {
        GiftCard g = new GiftCard();
        g.cardNo = cardNo;
        g.pwd = pwd;
        g.value = valueCents;
        giftCards.put(cardNo, g);
        return g;
    }

    /** Activates the gift card (vcnCardActivate, procService 3205): it becomes an account holding its value, its passwords not set. */
    public synchronized Account activate(GiftCard g) {
        g.status = "1";
        Account a = accounts.get(g.cardNo);
        if (a == null) {
            a = addAccount(g.cardNo, "", "", "", 0);
            a.loginMd5 = a.payMd5 = null;
            a.expiry = g.expiry;
            a.cvv = g.cvv;
            a.currency = g.currency;
            a.accType = "02";
            book(a, g.value, "gift card activation", null);
        }
        return a;
    }

    /** The referred account signed up through the referrer's share link; the referrer earned the reward at time (yyyyMMddHHmmss). */
    public synchronized Txn addReferral(String referrer, String referred, long rewardCents, String time) {
        Account a = account(referrer);
        account(referred).referrer = a.userNo;
        Txn t = new Txn();
        t.time = time;
        t.tradeName = "推荐奖励";
        t.amount = rewardCents;
        t.currency = a.currency;
        a.referralRewards.add(t);
        return t;
    }

    public synchronized Account account(String key) {
        if (key == null || key.length() == 0) {
            return null;
        }
        Account a = accounts.get(key);
        if (a != null) {
            return a;
        }
        for (Account x : accounts.values()) {
            if (key.equals(x.userNo) || key.equals(x.phone)) {
                return x;
            }
        }
        return null;
    }

    /** Whether the account's login password (pay == false) or pay password is plain. */
    public synchronized boolean passwordIs(String cardNo, boolean pay, String plain) {
        Account a = account(cardNo);
        return a != null && Keys.md5(plain).equalsIgnoreCase(pay ? a.payMd5 : a.loginMd5);
    }

    public synchronized long balance(String cardNo) {
        Account a = account(cardNo);
        return a == null ? -1 : a.balance;
    }

    /** The back office: audits, makes and ships the account's applied-for card (status "3"); false if none is open. */
    public synchronized boolean cardDelivered(String cardNo) {
        Account a = account(cardNo);
        if (a == null || a.cardApplication == null || a.cardApplication.finishTime.length() > 0) {
            return false;
        }
        CardApplication c = a.cardApplication;
        c.auditTime = c.madeTime = c.deliverTime = now();
        c.expiry = String.format("%02d%s", Integer.parseInt(now().substring(2, 4)) + 5, now().substring(4, 6));
        c.cvv = String.format("%03d", random.nextInt(1000));
        c.status = "3";
        return true;
    }

    public synchronized GiftCard giftCard(String cardNo) {
        return giftCards.get(cardNo);
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    /** A merchant raises a charge against the payer's card (as the collect job's charge 8015 does); open until paid or cancelled. */
    public synchronized Order raiseCharge(String payCardNo, String recCardNo, long cents) {
        Order o = new Order();
        o.orderNo = nextNo("Q");
        o.payCardNo = payCardNo;
        o.recCardNo = recCardNo;
        o.amount = cents;
        o.kind = "charge";
        orders.put(o.orderNo, o);
        return o;
    }

    /** The first open charge against the card, null if none. */
    synchronized Order openCharge(String payCardNo) {
        for (Order o : orders.values()) {
            if ("charge".equals(o.kind) && "0".equals(o.status) && o.payCardNo.equals(payCardNo)) {
                return o;
            }
        }
        return null;
    }

    /** The last SMS code sent to that phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        String code = lastCodeByPhone.get(phone);
        if (code == null) { // the app may send the number as "<country code>-<phone>"
            for (Map.Entry<String, String> e : lastCodeByPhone.entrySet()) {
                if (e.getKey().endsWith("-" + phone)) {
                    code = e.getValue();
                }
            }
        }
        return code;
    }

    synchronized Sms sendSms(String phone, String cardNo) {
        return sendSms(phone, cardNo, "");
    }

    /** Sends the phone the text (a code of its own when the text is empty); the text is the code checkSms compares. */
    synchronized Sms sendSms(String phone, String cardNo, String text) {
        Sms s = new Sms();
        s.waterNo = nextNo("W");
        s.phone = phone;
        s.cardNo = cardNo;
        s.code = text.length() > 0 ? text : String.format("%06d", random.nextInt(1000000));
        s.sentAt = System.currentTimeMillis();
        sms.put(s.waterNo, s);
        lastCodeByPhone.put(phone, s.code);
        System.out.println("[SMS] " + phone + " " + s.code + " (water no " + s.waterNo + ")");
        return s;
    }

    /** null when the code is right (and marks it used), else the reason. */
    synchronized String checkSms(String waterNo, String phone, String code) {
        Sms s = waterNo != null && waterNo.length() > 0 ? sms.get(waterNo) : null;
        if (s == null && phone != null) {
            for (Sms x : sms.values()) {
                if (x.phone.equals(phone)) {
                    s = x;
                }
            }
        }
        if (s == null) {
            return "no such verification request";
        }
        if (s.used || System.currentTimeMillis() - s.sentAt > smsLifetimeMs) {
            return "verification code expired";
        }
        if (!s.code.equals(code)) {
            return "wrong verification code";
        }
        s.used = true;
        return null;
    }

    synchronized String nextNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (seq++);
    }

    synchronized String newToken() {
        return Keys.md5(nextNo("T") + random.nextLong()).toLowerCase();
    }

    /** Adds (or with a negative amount takes) money and records a transaction. */
    synchronized Txn book(Account a, long amount, String tradeName, String orderNo) {
        a.balance += amount;
        Txn t = new Txn();
        t.time = now();
        t.tradeName = tradeName;
        t.amount = amount;
        t.balanceAfter = a.balance;
        t.orderNo = orderNo == null ? nextNo("O") : orderNo;
        t.currency = a.currency;
        a.txns.add(t);
        return t;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /** Parses an amount in yuan ("12.50") or cents (no point, when centsIfInteger) into cents; -1 if bad. */
    static long cents(String s, boolean centsIfInteger) {
        try {
            s = s.trim();
            if (s.indexOf('.') < 0 && centsIfInteger) {
                return Long.parseLong(s);
            }
            return Math.round(Double.parseDouble(s) * 100);
        } catch (Exception e) {
            return -1;
        }
    }
}
