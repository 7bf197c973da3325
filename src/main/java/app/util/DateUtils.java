package app.util;

import elririo.global.payment.util.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    /**
     * Index 0 is Sunday, running to Saturday at index 6.
     */
    static final String[] WEEKDAY_NAMES = {
            "星期日",
            "星期一",
            "星期二",
            "星期三",
            "星期四",
            "星期五",
            "星期六"
    };

    /**
     * One shared instance. SimpleDateFormat is not thread-safe, so every use must hold its lock.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * @param format 日期格式（如：yyyyMMddHHmmss）
     * @return 转换后的日期字符串
     */
    public static String formatNow(String format) {
        return formatDate(new Date(), format);
    }

    /**
     * <span style="color:#f33;">日期转换为字符串</span> <br>
     */
    public static String formatDate(Date dateTime, String format) {
        // Returned as is when formatting fails, e.g. for a null date.
        String formatted = "";
        // Built outside the try, so an invalid pattern throws IllegalArgumentException instead of
        // returning the empty string.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            formatted = dateFormat.format(dateTime);
        } catch (Exception e) {
            String error = "日期转换字符串异常，异常信息为->" + e.getMessage();
            DeviceUtil.logSilently();
        }
        return formatted;
    }

    /**
     * <span style="color:#f33;">字符串转换为日期</span> <br>
     *
     * @param dateTimeStr 日期字符串
     * @param format      格式（如：yyyyMMddHHmmss）
     * @return 转换后的日期
     */
    public static Date parseDate(String dateTimeStr, String format) {
        // As in formatDate, an invalid pattern throws here rather than yielding null.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date dateTime = null;
        try {
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over. Trailing text after a full match may still be accepted.
            dateFormat.setLenient(false);
            dateTime = dateFormat.parse(dateTimeStr);
        } catch (Exception e) {
            String error = "字符串转日期异常，异常信息为->" + e.getMessage();
            DeviceUtil.logSilently();
        }
        return dateTime;
    }

    /**
     * A server time "yyyyMMddHHmmss" as "yyyy-MM-dd HH:mm:ss"; text that is no such time comes back
     * unchanged.
     */
    public static String formatTimestamp(String timestamp) {
        Date dateTime = parseDate(timestamp, "yyyyMMddHHmmss");
        if (dateTime == null) {
            return timestamp;
        }
        synchronized (DATE_TIME_FORMAT) {
            return DATE_TIME_FORMAT.format(dateTime);
        }
    }

    /**
     * Seconds from the first "yyyyMMddHHmmss" time to the second (negative when the second is
     * earlier); 0 when either is no such time.
     */
    public static long secondsBetween(String from, String to) {
        Date fromTime = parseDate(from, "yyyyMMddHHmmss");
        Date toTime = parseDate(to, "yyyyMMddHHmmss");
        if (fromTime == null || toTime == null) {
            return 0;
        }
        // Whole seconds, truncated toward zero, e.g. "...000000" to "...000130" gives 90.
        return (toTime.getTime() - fromTime.getTime()) / 1000;
    }
}
