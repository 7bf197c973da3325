package app.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignedXmlTest {

    @Test
    public void signedRequestReadsBackWithItsMac() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("CardNo", "6200000000000001");
        fields.put("Amount", "12.50");
        // The MAC is taken over the fields before "Mac" is added, with "key" appended, so it must
        // be computed before the next line puts it in.
        String mac = Md5.md5(XmlBuilder.toXmlFragment("", fields) + "key", "UTF-8");
        fields.put("Mac", mac);

        HashMap back = XmlParser.parse(XmlBuilder.toXml("request", fields));

        assertEquals("12.50", back.get("Amount"));
        assertEquals(mac, back.get("Mac"));
    }

    @Test
    public void ownMd5AgreesWithTheStandardDigest() {
        // The MD5 of "abc" is a well-known value: md5 gives it in upper case, md5Hex in lower
        // case, and HexUtils.toHex of the raw digest in upper case.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5.md5("abc", "UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5.md5Hex("abc"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", HexUtils.toHex(Md5.digest("abc")));
    }
}
