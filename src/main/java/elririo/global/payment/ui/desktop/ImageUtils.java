/*
 * Loads, shrinks and encodes bitmaps. decodeFromIntent reads the image behind an Intent's data Uri
 * twice, once for bounds and once with a computed sample size and RGB_565 pixels.
 * compressAndSaveToFile lowers JPEG quality until the data is small enough, then round-trips it
 * through a scratch file. bitmapToHexString turns a quality-100 JPEG of the bitmap into lowercase
 * hex.
 */
package elririo.global.payment.ui.desktop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import elririo.global.payment.util.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils
{

    public ImageUtils()
    {
    }

    // Picks a sample size so that the decoded image stays around 800x480 pixels.
    private static int calculateSampleSize(int i, int j)
    {
        int sampleSize = 1;
        // i is the width and j the height, and 384000 equals 800*480. Example: 1600x1200 gives
        // round(1200/800) = 2. Then 1920000/4 = 480000 is still above 384000, so the loop raises
        // the size to 3, where 1920000/9 ≈ 213333 fits.
        if (j > 800 || i > 480)
        {
            if (i > j)
                sampleSize = Math.round((float)j / 800F);
            else
                sampleSize = Math.round((float)i / 480F);
            float f = i * j;
            // If the rounded ratio is 0, as for 500x300 where round(300/800) = 0, the float
            // division gives Infinity, so the loop still steps up to 1 before stopping.
            for (; f / (float)(sampleSize * sampleSize) > 384000F; sampleSize++) { }
            return sampleSize;
        }
        return sampleSize;
    }

    public static Bitmap decodeFromIntent(Context context, Intent intent)
    {
        Bitmap bitmap = null;
        Uri uri = intent.getData();
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight. The stream is opened again for the
            // real decode because the first pass has already read it.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
            options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
        }
        catch (Exception exception) { }
        return bitmap;
    }

    // Recompresses as JPEG until it is at most 100 KB, writes it to the given path and decodes it back.
    public static Bitmap compressAndSaveToFile(Bitmap bitmap, String s)
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
        int i = 100;
        // The loop runs while the whole-KB size exceeds 100, which means from 103424 bytes upward.
        // Each pass resets the buffer and lowers quality by 10, starting from 100.
        while (bytearrayoutputstream.toByteArray().length / 1024 > 100)
        {
            bytearrayoutputstream.reset();
            i -= 10;
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, i, bytearrayoutputstream);
            String s1 = "length is :" + String.valueOf(bytearrayoutputstream.toByteArray().length / 1024);
            DeviceUtil.logSilently();
        }
        File file = new File(s);
        try
        {
            bytearrayoutputstream.writeTo(new DataOutputStream(new FileOutputStream(file)));
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            DeviceUtil.reportSilently();
        }
        catch (IOException ioexception)
        {
            DeviceUtil.reportSilently();
        }
        // The result is decoded from the written file, and the file is deleted right after, so the
        // path serves only as scratch space.
        Bitmap result = BitmapFactory.decodeFile(s);
        file.delete();
        return result;
    }

    public static String bitmapToHexString(Bitmap bitmap)
    {
        byte bytes[] = bitmapToJpegBytes(bitmap);
        // Each byte is masked with 255 to give 0-255, and values under 16 get a leading 0; for
        // example, byte -1 becomes "ff" and byte 10 becomes "0a".
        StringBuilder stringbuilder = new StringBuilder("");
        if (bytes != null && bytes.length > 0)
        {
            for (int i = 0; i < bytes.length; i++)
            {
                String s = Integer.toHexString(255 & bytes[i]);
                if (s.length() < 2)
                    stringbuilder.append(0);
                stringbuilder.append(s);
            }

            return stringbuilder.toString();
        }
        // null is returned only when compression produced no bytes.
        return null;
    }

    private static byte[] bitmapToJpegBytes(Bitmap bitmap)
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
        try
        {
            // Flushing and closing a ByteArrayOutputStream keeps its data, so toByteArray still
            // returns the full JPEG.
            bytearrayoutputstream.flush();
            bytearrayoutputstream.close();
        }
        catch (Exception exception)
        {
            DeviceUtil.reportSilently();
        }
        return bytearrayoutputstream.toByteArray();
    }
}
