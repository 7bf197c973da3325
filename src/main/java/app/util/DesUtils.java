/*
 * Produces a hex signature of a string. encryptHex takes the string's MD5 digest with Md5.digest,
 * decodes the hex key, encrypts the digest with single DES and writes the result as hex.
 * encryptDes does the cipher step alone and can be called directly with raw bytes.
 */
package app.util;

import elririo.global.payment.util.DeviceUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * <span style="color:#f33;">对称性整体加密工具类</span><br>
 * --先对数据做md5摘要,然后进行对称性加密
 */
public final class DesUtils {

    /**
     * <span style="color:#f33;">对称加密工具</span> <br>
     *
     * @param data 要加密的内容
     * @param key  加密所用的key
     */
    public static String encryptHex(String data, String key) {
        String result = "";
        byte[] md5Data = Md5.digest(data);
        byte[] keyBytes = HexUtils.fromHex(key);
        // The 16-byte digest is exactly two 8-byte DES blocks, so NoPadding accepts it and the
        // output is 16 bytes, written as 32 uppercase hex characters.
        byte[] encryptedData = encryptDes(md5Data, keyBytes);
        for (byte b : encryptedData) {
            result += Md5.byteToHex(b);
        }
        return result;
    }

    public static byte[] encryptDes(byte[] data, byte[] key) {
        byte[] encryptedData = null;
        try {
            DESKeySpec dks = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretkey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretkey);
            encryptedData = cipher.doFinal(data);
        } catch (InvalidKeyException | InvalidKeySpecException
                | NoSuchAlgorithmException | NoSuchPaddingException
                | IllegalBlockSizeException | BadPaddingException e) {
            // Data whose length is not a multiple of 8, or a key shorter than 8 bytes, ends up
            // here, and null is returned.
            DeviceUtil.reportSilently();
        }
        return encryptedData;
    }

}
