/*
 * Static logging front end that writes to Android's log under SdkConstants.LOG_TAG at debug, info
 * or warn priority; all output is skipped while the disabled flag is set.
 */
package com.c.a.logging;

import android.util.Log;

import com.sdk.core.base.SdkConstants;

public final class AppLogger {
    private static volatile boolean disabled = false;

    private static void log(int priority, String format, Object... args) {
        if (disabled) {
            return;
        }
        // With no args the text is printed verbatim, so a message like "100%" does not pass
        // through String.format.
        if (args.length > 0) {
            Log.println(priority, SdkConstants.LOG_TAG, String.format(format, args));
        } else {
            Log.println(priority, SdkConstants.LOG_TAG, format);
        }
    }

    public static void debug(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    public static void info(String format, Object... args) {
        log(Log.INFO, format, args);
    }

    public static void warn(String format, Object... args) {
        log(Log.WARN, format, args);
    }
}
