/*
 * Part of the payment server stand-in (stubs/, not app code): real-name certification (the APP
 * service's RealNameFileUpload and realNameRegNew) and the physical-card application (UPMS
 * vcnCardApply). Requests and replies have the flat shape of UpmsOps (<X>..<Mac/></X> ->
 * <XResult><PackId/><Result/><ErrMsg/>..). The stand-in has no reviewer: a submission whose ID
 * photos were uploaded is certified at once (realname "1", status "13"), so procService 3201
 * then reports it.
 */
package wallet.server;

import wallet.server.PaymentServer.Req;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.CardApplication;

final class RealNameOps {
    private final PaymentServer server;
    private final WalletStore store;
    private final UpmsOps flat;

    private RealNameOps(PaymentServer server, UpmsOps flat) {
        this.server = server;
        this.store = server.store();
        this.flat = flat;
    }

    static void register(PaymentServer s, UpmsOps flat) {
        final RealNameOps o = new RealNameOps(s, flat);
        s.soapOps.put("RealNameFileUpload", o::fileUpload);
        s.soapOps.put("realNameRegNew", o::register);
        s.soapOps.put("vcnCardApply", o::cardApply);
    }

    /** Keeps the photo (hex JPEG) under its RealNameFileType for the account of RegId. */
    String fileUpload(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        Account a = store.account(r.get("RegId"));
        if (a == null) {
            return flat.reply(r, "0014", "account does not exist");
        }
        String hex = r.get("FileData");
        String type = r.get("RealNameFileType");
        if (type.length() == 0 || hex.length() < 8 || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) {
            return flat.reply(r, "0030", "no picture received");
        }
        if (!hex.regionMatches(true, 0, "ffd8", 0, 4)) {
            return flat.reply(r, "0030", "the picture is not a " + r.get("FileType") + " file");
        }
        synchronized (store) {
            a.realNameFiles.put(type, hex.length() / 2);
        }
        return flat.reply(r, "0000", "", "RegId", a.userNo);
    }

    /** Keeps the submitted personal data; certifies when the region's ID photos are on file. */
    String register(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        Account a = store.account(r.get("RegId"));
        if (a == null) {
            return flat.reply(r, "0014", "account does not exist");
        }
        if (r.get("UserName").length() == 0 || r.get("CertId").length() == 0) {
            return flat.reply(r, "0030", "name and certificate number are required");
        }
        boolean other = "OTH".equals(r.get("Country"));
        String[] needed = other ? new String[] {"hczmFile", "entryPermitFile"} : new String[] {"iczmFile", "icfmFile"};
        synchronized (store) {
            for (String type : needed) {
                if (!a.realNameFiles.containsKey(type)) {
                    return flat.reply(r, "0030", "certificate photo missing: " + type);
                }
            }
            a.userName = r.get("UserName");
            a.legalName = r.get("LegalPersonName");
            a.certType = other ? "02" : "00"; // the app's codes: 00 ID card, 02 passport
            a.certId = r.get("CertId");
            a.certEndDate = r.get("CertEndDate");
            a.sex = r.get("Sex");
            a.profession = r.get("ProFession");
            a.addr = r.get("Address");
            a.telNo = r.get("TelNo");
            a.country = r.get("Country");
            a.realname = "1";
            a.realnameStatus = "13";
        }
        return flat.reply(r, "0000", "", "RegId", a.userNo);
    }

    /** Records an application for a physical card; one open application per account. */
    String cardApply(Req r) {
        if (!server.macOk(r, "Mac")) {
            return flat.badMac(r);
        }
        Account a = store.account(r.get("CardNo"));
        if (a == null) {
            a = store.account(r.get("UserNo"));
        }
        if (a == null) {
            return flat.reply(r, "0014", "account does not exist");
        }
        if (!"1".equals(a.realname)) {
            return flat.reply(r, "0031", "the account is not real-name certified");
        }
        synchronized (store) {
            if (a.cardApplication != null && a.cardApplication.finishTime.length() == 0) {
                return flat.reply(r, "0032", "a card application is already in progress");
            }
            CardApplication c = new CardApplication();
            c.contacts = r.get("Contacts");
            c.mobNo = r.get("MobNo");
            c.addr = r.get("Addr");
            c.postCode = r.get("PostCode");
            c.applyTime = WalletStore.now();
            a.cardApplication = c;
        }
        return flat.reply(r, "0000", "");
    }
}
