/*
 * Part of the payment server stand-in (stubs/, not app code): the plain HTTP pages and JSON the
 * app fetches besides SOAP: the update check (update.do), the splash config and image, the bank
 * branch list, the barcode image, and the web pay gateway (a form page whose submit marks the
 * order paid, credits the card a top-up's memo names, and redirects to the app's return_url with pay_result=1&pay_no=...).
 */
package wallet.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import wallet.server.PaymentServer.Response;
import wallet.server.WalletStore.Account;
import wallet.server.WalletStore.Order;

final class Pages {
    private Pages() {
    }

    static Response handle(PaymentServer s, String path, Map<String, String> q) throws Exception {
        String base = "http://127.0.0.1:" + s.port();
        if (path.endsWith("/update.do")) {
            String apk = s.apkAddress != null ? s.apkAddress : base + "/apk/wallet.apk";
            return Response.text("application/json", "{\"version\":\"" + s.latestVersion + "\",\"path\":\"" + apk
                    + "\",\"optional\":\"true\",\"must\":\"" + s.mustUpdate + "\",\"desc\":{\"title\":\"Version "
                    + s.latestVersion + "\",\"items\":[\"Improvements\"]}}");
        }
        if (path.endsWith("/apk/wallet.apk")) {
            Response apk = apk(s.latestVersion);
            apk.gate = s.apkGate;
            return apk;
        }
        if (path.endsWith("/cashStartImg.html")) {
            return Response.text("application/json", "{\"url\":\"" + base + "/cms/www/apps/default.png\"}");
        }
        if (path.endsWith(".png")) {
            return png(path);
        }
        if (path.endsWith("/barcode")) {
            return png(q.getOrDefault("msg", ""));
        }
        if (path.endsWith("/branchList.do")) {
            String key = q.getOrDefault("keyword", "");
            StringBuilder sb = new StringBuilder("{\"resp_msg\":\"success\",\"items\":[");
            String[][] branches = {{"Central Branch", "0102"}, {"East Branch", "0103"}, {"Harbour Branch", "0104"}};
            boolean first = true;
            for (String[] b : branches) {
                if (b[0].toLowerCase().contains(key.toLowerCase())) {
                    sb.append(first ? "" : ",").append("{\"bankName\":\"").append(b[0]).append("\",\"bankCode\":\"").append(b[1]).append("\"}");
                    first = false;
                }
            }
            return Response.text("application/json", sb.append("]}").toString());
        }
        if (path.endsWith("/backApp.jsp")) {
            return html("Payment cancelled", "<p>The payment was cancelled.</p>");
        }
        if (path.equals(s.keys.get("payUrl", "/paycenter/WAPV1.0/pay.do"))) {
            return payPage(s, q);
        }
        if (path.endsWith("/submit.do")) {
            return paySubmit(s, q);
        }
        if (path.equals(s.keys.get("payResultUrl", "/paycenter/WAPV1.0/payResult.do"))) {
            return html("Payment result", "<p>pay_result=" + Xml.escape(q.getOrDefault("pay_result", "")) + "</p>");
        }
        if (path.endsWith("Result.do")) {
            return Response.text("text/plain", "success");
        }
        if (path.equals("/") || path.endsWith(".html") || path.endsWith(".do")) {
            return html("Wallet", "<p>Wallet payment service (stand-in).</p>");
        }
        return new Response(404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static Response html(String title, String body) {
        return Response.text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    /** sha256("k=v&..." sorted by name, without sign [and without empty values] + "&key=" + K), lower case. */
    private static boolean signOk(PaymentServer s, Map<String, String> q) {
        String sign = q.getOrDefault("sign", "");
        List<String> names = new ArrayList<String>(q.keySet());
        Collections.sort(names);
        StringBuilder all = new StringBuilder(), nonEmpty = new StringBuilder();
        for (String n : names) {
            if (n.equals("sign") || n.startsWith("#")) {
                continue;
            }
            String pair = n + "=" + q.get(n);
            all.append(all.length() > 0 ? "&" : "").append(pair);
            if (q.get(n).length() > 0) {
                nonEmpty.append(nonEmpty.length() > 0 ? "&" : "").append(pair);
            }
        }
        List<String> rawPairs = new ArrayList<String>();
        for (String pair : q.getOrDefault("#raw", "").split("&")) {
            if (!pair.startsWith("sign=") && !pair.isEmpty()) {
                rawPairs.add(pair);
            }
        }
        Collections.sort(rawPairs);
        String raw = String.join("&", rawPairs);
        for (String k : s.keys.keys) {
            if (sign.equalsIgnoreCase(Keys.sha256(raw + "&key=" + k))
                    || sign.equalsIgnoreCase(Keys.sha256(all + "&key=" + k)) || sign.equalsIgnoreCase(Keys.sha256(nonEmpty + "&key=" + k))) {
                return true;
            }
        }
        System.out.println("[server] pay gateway sign mismatch" + (s.keys.strict ? "" : ", accepted (macCheck=off)"));
        return !s.keys.strict;
    }

    private static Response payPage(PaymentServer s, Map<String, String> q) {
        if (!signOk(s, q)) {
            return html("Payment error", "<p>Signature check failed.</p>");
        }
        long amount = WalletStore.cents(q.getOrDefault("total_fee", ""), false);
        String orderNo = q.getOrDefault("out_trade_no", "");
        if (amount <= 0 || orderNo.isEmpty()) {
            return html("Payment error", "<p>Invalid order.</p>");
        }
        WalletStore store = s.store();
        Order o;
        synchronized (store) {
            o = store.orders.get(orderNo);
            if (o == null) {
                o = new Order();
                o.orderNo = orderNo;
                o.amount = amount;
                o.kind = "gateway";
                o.recCardNo = q.getOrDefault("return_url", "");
                if ("06000".equals(q.get("busi_type")) || "06050".equals(q.get("busi_type"))) { // a top-up, a gift card's activation
                    o.topUpCardNo = memoCardNo(q.getOrDefault("base64_memo", ""));
                }
                store.orders.put(orderNo, o);
            }
        }
        return html("Pay " + WalletStore.yuan(o.amount), "<form method=\"post\" action=\"/paycenter/WAPV1.0/submit.do\">"
                + "<input type=\"hidden\" name=\"order_no\" value=\"" + Xml.escape(orderNo) + "\">"
                + "<p>Order " + Xml.escape(orderNo) + ", amount " + WalletStore.yuan(o.amount) + "</p>"
                + "<p>Bank card <input name=\"bank_card\" value=\"6222020000000000001\"></p>"
                + "<p><input type=\"submit\" id=\"pay\" value=\"Pay\"></p></form>"
                + "<p><a id=\"cancel\" href=\"/paycenter/WAPV1.0/backApp.jsp\">Cancel</a></p>");
    }

    private static Response paySubmit(PaymentServer s, Map<String, String> q) {
        WalletStore store = s.store();
        Order o = store.order(q.getOrDefault("order_no", ""));
        if (o == null) {
            return html("Payment error", "<p>Unknown order.</p>");
        }
        if (!q.getOrDefault("bank_card", "").matches("\\d{12,30}")) {
            return html("Payment error", "<p>Invalid bank card.</p>");
        }
        synchronized (store) {
            if ("0".equals(o.status)) {
                o.status = "1";
                o.payNo = store.nextNo("G");
                Account a = store.account(o.topUpCardNo);
                if (a != null) {
                    store.book(a, o.amount, "top-up via gateway, bank card " + q.get("bank_card"), o.orderNo);
                }
            }
        }
        String ret = o.recCardNo.isEmpty() ? s.keys.get("payResultUrl", "/paycenter/WAPV1.0/payResult.do") : o.recCardNo;
        return Response.redirect(ret + (ret.contains("?") ? "&" : "?") + "pay_result=1&pay_no=" + o.payNo + "&out_trade_no=" + o.orderNo);
    }

    /** The card a top-up's memo names: base64(base64(cardNo) + "*" + currency + "|...") (a '+' may arrive as a space). */
    private static String memoCardNo(String memo) {
        try {
            String inner = new String(Base64.getDecoder().decode(memo.replace(' ', '+')), StandardCharsets.UTF_8);
            return new String(Base64.getDecoder().decode(inner.substring(0, inner.indexOf('*'))), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A small greyscale PNG: a bar pattern drawn from the bytes of text (barcode / splash image). */
    /** The update package update.do points at: a zip (as an APK is) whose one entry names the version it brings. */
    private static Response apk(String version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            zip.write(("versionName=" + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Response(200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    static Response png(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int w = 8 * Math.max(8, data.length) + 20, h = 60;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int bit = x - 10;
                boolean black = bit >= 0 && bit / 8 < data.length && ((data[bit / 8] >> (7 - bit % 8)) & 1) == 1;
                raw.write(black ? 0 : 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[] {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 0, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return new Response(200, "image/png", out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(data.length >>> 24);
        out.write(data.length >>> 16);
        out.write(data.length >>> 8);
        out.write(data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write((int) (c >>> 24));
        out.write((int) (c >>> 16));
        out.write((int) (c >>> 8));
        out.write((int) c);
    }
}
