package app.config;

/**
 * The server environment the app runs against: production or test.
 */
public enum EnvType {
    /**
     * Reordering these constants changes ordinal() and the order values() returns.
     */
    PROENM, TESTENM
}
