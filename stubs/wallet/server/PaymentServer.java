/*
 * Payment server stand-in (stubs/, not app code): stands in for the wallet's remote servers
 * (the UPMS/UPMS2/APP/IPHONE/CASE/BANK SOAP services, the update check, the splash config, the
 * web pay gateway) on 127.0.0.1. A tiny HTTP/1.1 server on java.net.ServerSocket (android-all,
 * which stubs/ compiles against, has no com.sun.net.httpserver). Every answer is computed from the
 * request and the in-memory WalletStore; MACs/signs are checked with the keys of the app's own
 * settings file (see Keys).
 *
 * Tests: PaymentServer s = PaymentServer.start(port); ... s.store() ...; s.stop();
 * By hand: java -cp <classes> wallet.server.PaymentServer [port]
 */
package wallet.server;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PaymentServer {

    /** One SOAP operation (or one procService code): computes the reply document. */
    interface Op {
        String run(Req r) throws Exception;
    }

    /** A decoded SOAP call: method, the one parameter's name, and its XML document (raw and parsed). */
    static final class Req {
        String path, method, param, raw;
        Xml doc;

        String get(String name) {
            return doc.get(name);
        }

        /** The request document's root element name. */
        String root() {
            Xml f = doc.first();
            return f == null ? method : f.name;
        }
    }

    final Keys keys = new Keys();
    /** What update.do reports: the latest version (default: the app's own 1.0) and whether it is forced. */
    public volatile String latestVersion = "1.0";
    public volatile boolean mustUpdate = false;
    /** Where update.do says the package is; null for this server's own /apk/wallet.apk. */
    public volatile String apkAddress;
    /** When set, the update package (/apk/wallet.apk) is held half-way until this latch opens (a download in progress). */
    public volatile java.util.concurrent.CountDownLatch apkGate;
    private final WalletStore store = new WalletStore();
    final Map<String, Op> soapOps = new HashMap<String, Op>();
    final Map<String, Op> procOps = new HashMap<String, Op>();
    private ServerSocket socket;
    private ExecutorService pool;
    private int port;

    private PaymentServer() {
        UpmsOps.register(this);
        ProcOps.register(this);
        BankOps.register(this);
        MobileOps.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = -Dwallet.server.port, else the settings file's port, else 18080). */
    public static PaymentServer start(int port) throws IOException {
        PaymentServer s = new PaymentServer();
        if (port <= 0) {
            port = Integer.getInteger("wallet.server.port", s.keys.port());
        }
        s.port = port;
        s.socket = new ServerSocket();
        s.socket.setReuseAddress(true);
        s.socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        s.pool = Executors.newCachedThreadPool();
        final PaymentServer server = s;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                server.acceptLoop();
            }
        }, "payment-server");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("[server] listening on http://127.0.0.1:" + port);
        return s;
    }

    public static PaymentServer start() throws IOException {
        return start(0);
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public int port() {
        return port;
    }

    public WalletStore store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                final Socket c = socket.accept();
                try {
                    pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            serve(c);
                        }
                    });
                } catch (java.util.concurrent.RejectedExecutionException e) {
                    // accepted as the server stopped: closed, so that the caller fails at once rather than wait for a reply
                    c.close();
                    return;
                }
            } catch (IOException e) {
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(Socket c) {
        try {
            c.setSoTimeout(30000);
            InputStream in = c.getInputStream();
            String requestLine = line(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[0];
            if (headers.containsKey("content-length")) {
                body = in.readNBytes(Integer.parseInt(headers.get("content-length")));
            } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                for (int n = Integer.parseInt(line(in).split(";")[0].trim(), 16); n > 0;
                        n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                    bos.write(in.readNBytes(n));
                    line(in);
                }
                body = bos.toByteArray();
            }
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            Response resp;
            try {
                resp = handle(parts[0], target, headers, body);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                resp = new Response(500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
            }
            OutputStream out = new BufferedOutputStream(c.getOutputStream());
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(resp.status).append(resp.status == 200 ? " OK" : resp.status == 302 ? " Found" : " Error").append("\r\n");
            head.append("Content-Type: ").append(resp.type).append("\r\n");
            head.append("Content-Length: ").append(resp.body.length).append("\r\n");
            if (resp.location != null) {
                head.append("Location: ").append(resp.location).append("\r\n");
            }
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (!"HEAD".equals(parts[0]) && resp.gate != null) {
                // a download held half-way until the test opens the gate
                out.write(resp.body, 0, resp.body.length / 2);
                out.flush();
                resp.gate.await(60, java.util.concurrent.TimeUnit.SECONDS);
                out.write(resp.body, resp.body.length / 2, resp.body.length - resp.body.length / 2);
            } else if (!"HEAD".equals(parts[0])) {
                out.write(resp.body);
            }
            out.flush();
        } catch (Exception e) {
            System.out.println("[server] connection error: " + e);
        } finally {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                bos.write(b);
            }
        }
        if (b < 0 && bos.size() == 0) {
            return null;
        }
        return bos.toString("ISO-8859-1");
    }

    static final class Response {
        final int status;
        final String type;
        final byte[] body;
        String location;
        /** When set, only the first half of the body is sent until the latch opens. */
        java.util.concurrent.CountDownLatch gate;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response text(String type, String s) {
            return new Response(200, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Response redirect(String to) {
            Response r = new Response(302, "text/html; charset=utf-8", ("<a href=\"" + to + "\">moved</a>").getBytes(StandardCharsets.UTF_8));
            r.location = to;
            return r;
        }
    }

    private Response handle(String verb, String target, Map<String, String> headers, byte[] body) throws Exception {
        String path = target;
        String query = "";
        int q = target.indexOf('?');
        if (q >= 0) {
            path = target.substring(0, q);
            query = target.substring(q + 1);
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if ("POST".equals(verb) && (headers.containsKey("soapaction") || text.contains("Envelope"))) {
            return soap(path, text);
        }
        Map<String, String> form = form(query);
        form.put("#raw", query);
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(form(text));
        }
        System.out.println("[server] " + verb + " " + target);
        return Pages.handle(this, path, form);
    }

    static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- SOAP

    private Response soap(String path, String envelope) {
        Xml env = Xml.parse(envelope);
        Xml bodyEl = env.find("Body");
        Xml call = bodyEl == null ? null : bodyEl.first();
        if (call == null) {
            return fault("Client", "no SOAP Body");
        }
        Req r = new Req();
        r.path = path;
        r.method = call.name;
        Xml param = call.first();
        r.param = param == null ? "" : param.name;
        r.raw = param == null ? "" : param.text().trim();
        r.doc = Xml.parse(r.raw);
        Op op = soapOps.get(r.method);
        if ("procService".equals(r.method)) {
            op = procOps.get(r.get("procCode"));
        }
        System.out.println("[server] " + path + " " + r.method + ("procService".equals(r.method) ? " " + r.get("procCode") : "") + " " + r.raw);
        if (op == null) {
            return fault("Client", "unknown operation " + r.method + " " + r.get("procCode"));
        }
        String reply;
        try {
            reply = op.run(r);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            return fault("Server", String.valueOf(e));
        }
        System.out.println("[server]   -> " + reply);
        String ns = "http://webservice.stand-in/";
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>");
        sb.append("<ns:").append(r.method).append("Response xmlns:ns=\"").append(ns).append("\"><return>");
        sb.append(Xml.escape(reply)).append("</return></ns:").append(r.method).append("Response></soapenv:Body></soapenv:Envelope>");
        return Response.text("text/xml", sb.toString());
    }

    private static Response fault(String code, String msg) {
        System.out.println("[server] SOAP fault: " + msg);
        String s = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><soapenv:Fault><faultcode>soapenv:" + code + "</faultcode><faultstring>" + Xml.escape(msg)
                + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
        return new Response(500, "text/xml; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** Checks the request's MAC (element macTag); false (and a log line) when it matches no key. */
    boolean macOk(Req r, String macTag) {
        if (keys.macOk(r.raw, r.doc, macTag)) {
            return true;
        }
        System.out.println("[server] MAC mismatch in " + r.method + " (" + macTag + "=" + r.get(macTag) + ")"
                + (keys.strict ? "" : ", accepted (macCheck=off)"));
        return !keys.strict;
    }
}
