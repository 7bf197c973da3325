package com.sdk.core.base;

/**
 * Constants shared by the SDK classes.
 */
public final class SdkConstants {
    /** Tag of the SDK's log lines (com.c.a.logging.AppLogger). */
    public static final String LOG_TAG = "PaySdk";

    /**
     * Holds constants only; the private constructor stops instances.
     */
    private SdkConstants() {
    }
}
