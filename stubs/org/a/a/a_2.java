/*
 * Stand-in for the kobjects Base64 encoder (org.kobjects.base64.Base64, shipped inside the
 * ksoap2-android assembly), called by the app under its obfuscated name org.a.a.a_2.
 * a(byte[]) = encode(byte[]): standard Base64 text.
 */
package org.a.a;

public class a_2 {
    public static String a(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
