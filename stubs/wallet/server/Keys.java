/*
 * Part of the payment server stand-in (stubs/, not app code). Reads the app's own settings file
 * (src/main/assets/server.properties, or -Dwallet.settings=<path>) so that the server checks MACs,
 * signs and DES-wrapped passwords with the same keys the app signs with.
 */
package wallet.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class Keys {
    final Properties props = new Properties();
    /** Every key-like value of the settings file (hex, 8+ digits); MACs may use one or two of them. */
    final List<String> keys = new ArrayList<String>();
    /** Whether a MAC that matches no key combination is refused (-Dwallet.server.macCheck=off to only log it). */
    boolean strict = !"off".equalsIgnoreCase(System.getProperty("wallet.server.macCheck", "on"));

    Keys() {
        String path = System.getProperty("wallet.settings");
        File f = path != null ? new File(path) : new File("src/main/assets/server.properties");
        if (!f.exists() && path == null) {
            f = new File("../src/main/assets/server.properties");
        }
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                props.load(in);
            } catch (Exception e) {
                System.out.println("[server] cannot read " + f + ": " + e);
            }
        } else {
            System.out.println("[server] settings file not found, MACs are checked without keys");
        }
        Set<String> set = new LinkedHashSet<String>();
        for (String name : props.stringPropertyNames()) {
            for (String v : props.getProperty(name).split(",")) {
                v = v.trim();
                if (v.matches("[0-9A-Fa-f]{8,}") && !name.contains("No") && !name.contains("NO") && !name.contains("Id")) {
                    set.add(v);
                }
            }
        }
        keys.addAll(set);
    }

    String get(String name, String def) {
        return props.getProperty(name, def);
    }

    /** Port of server.url in the settings file, or 18080. */
    int port() {
        Matcher m = Pattern.compile(":(\\d+)").matcher(props.getProperty("server.url", ""));
        return m.find() ? Integer.parseInt(m.group(1)) : 18080;
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) {
        return hex(md5Bytes(b));
    }

    static byte[] md5Bytes(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))).toLowerCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }

    static byte[] fromHex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int k = 0; k < out.length; k++) {
            out[k] = (byte) Integer.parseInt(s.substring(2 * k, 2 * k + 2), 16);
        }
        return out;
    }

    /** HEX(DES/ECB/NoPadding(MD5(pwd), key)), the app's password wrapping. */
    static String desPwd(String pwd, String hexKey) {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("DES");
            Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, f.generateSecret(new DESKeySpec(fromHex(hexKey))));
            return hex(c.doFinal(md5Bytes(pwd.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            return "";
        }
    }

    /** Whether the password the app sent (MD5 hex, DES-wrapped MD5 with one of the keys, or plain) has MD5 pwdMd5. */
    boolean pwdMatches(String sent, String pwdMd5) {
        if (sent == null || pwdMd5 == null || sent.length() == 0) {
            return false;
        }
        if (sent.equalsIgnoreCase(pwdMd5) || md5(sent).equalsIgnoreCase(pwdMd5)) {
            return true;
        }
        for (String k : keys) {
            if (sent.equalsIgnoreCase(des(fromHex(pwdMd5), k, true))) {
                return true;
            }
        }
        return false;
    }

    /** MD5 (upper hex) of a new password the app sent DES-wrapped with the key named keyName (or plain). */
    String newPwdMd5(String sent, String keyName) {
        if (sent.matches("[0-9A-Fa-f]{32}")) {
            return des(fromHex(sent), props.getProperty(keyName, ""), false);
        }
        return md5(sent);
    }

    static String des(byte[] data, String hexKey, boolean encrypt) {
        try {
            SecretKeyFactory f = SecretKeyFactory.getInstance("DES");
            Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, f.generateSecret(new DESKeySpec(fromHex(hexKey))));
            return hex(c.doFinal(data));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Checks the MAC in element macTag of the raw request document: MD5 over the document without
     * that element (as sent, or with its values unescaped), or over the concatenated field values,
     * followed by no key, one key or two keys of the settings file. A missing or empty MAC passes.
     */
    boolean macOk(String raw, Xml doc, String macTag) {
        String mac = doc.get(macTag);
        if (mac.length() == 0) {
            return true;
        }
        List<String> bases = new ArrayList<String>();
        String stripped = raw.replaceFirst("<" + macTag + ">[^<]*</" + macTag + ">", "");
        String noDecl = stripped.replaceFirst("^\\s*<\\?xml[^>]*\\?>", "");
        bases.add(stripped);
        bases.add(noDecl);
        bases.add("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + noDecl);
        // the text as signed, before its values were escaped
        bases.add(Xml.unescape(stripped));
        bases.add(Xml.unescape(noDecl));
        StringBuilder values = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : doc.leaves().entrySet()) {
            if (!e.getKey().equals(macTag)) {
                values.append(e.getValue());
            }
        }
        bases.add(values.toString());
        List<String> suffixes = new ArrayList<String>();
        suffixes.add("");
        for (String k1 : keys) {
            suffixes.add(k1);
            for (String k2 : keys) {
                suffixes.add(k1 + k2);
            }
        }
        // Concatenations of the first n field values (loginIn: Account+ReqTime+PasswordMd5, no key), with no key or one key.
        StringBuilder prefix = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : doc.leaves().entrySet()) {
            if (e.getKey().equals(macTag)) {
                break;
            }
            prefix.append(e.getValue());
            if (mac.equalsIgnoreCase(md5(prefix.toString()))) {
                return true;
            }
            for (String k : keys) {
                if (mac.equalsIgnoreCase(md5(prefix + k))) {
                    return true;
                }
            }
        }
        for (String base : bases) {
            for (String suffix : suffixes) {
                String s = base + suffix;
                if (mac.equalsIgnoreCase(md5(s)) || mac.equalsIgnoreCase(md5(appBytes(s)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app's own MD5 hashes s.getBytes() cut to s.length() bytes (differs only for non-ASCII). */
    private static byte[] appBytes(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        return b.length > s.length() ? Arrays.copyOf(b, s.length()) : b;
    }
}
