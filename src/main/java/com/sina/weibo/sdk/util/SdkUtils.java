/*
 * Static helpers built on Android types. parseUrl turns a URL's query string and fragment into one
 * Bundle of decoded strings through parseQuery. getPackageSignature asks PackageManager for an
 * installed package's signatures and encodes the first usable one as text.
 */
package com.sina.weibo.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public final class SdkUtils {

    /**
     * 将http参数值转换成Bundle参数
     */
    public static Bundle parseUrl(String url) {

        try {
            URL u = new URL(url);
            Bundle b = parseQuery(u.getQuery());
            b.putAll(parseQuery(u.getRef()));
            return b;
        } catch (MalformedURLException e) {
        }
        // A malformed URL yields an empty Bundle instead of an exception.
        return new Bundle();
    }


    /**
     * 获取对应包名的程序的签名给密钥
     *
     * @param context 应用Context
     * @param packageName 包名
     *
     * @return 应用签名密钥
     */
    public static String getPackageSignature(Context context, String packageName) {
        // 将签名密钥初始化为null
        String sign = null;

        try {
            // 获取对应包名的程序的PackageInfo对象
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first signature with non-null bytes is encoded and returned; an unknown
            // package leaves sign null.
            for (int i = 0; i < signs.length; i++) {
                // 将原始密钥以字节数组的方式读取出来
                byte[] signBytes = signs[i].toByteArray();
                if (null != signBytes) {
                    // 将签名字节转换为字符串。
                    sign = SignatureEncoder.encode(signBytes);
                    return sign;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
        }

        return sign;
    }



    /**
     * 解析URL参数。
     * @param query URL参数的字符串。
     * @return 解析后组装成的Bundle。
     */
    private static Bundle parseQuery(String query) {
        Bundle params = new Bundle();
        if (query != null) {
            String array[] = query.split("&");
            for (String parameter : array) {
                // The limit of 2 keeps any further '=' in the value, so "a=b=c" maps a to "b=c",
                // and a part without '=' maps to an empty string.
                String v[] = parameter.split("=", 2);
                try {
                    params.putString(URLDecoder.decode(v[0], "UTF-8"),
                            v.length > 1 ? URLDecoder.decode(v[1], "UTF-8") : "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}
