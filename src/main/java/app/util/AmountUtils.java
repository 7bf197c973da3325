package app.util;

import java.math.BigDecimal;

public final class AmountUtils {
    /**
     * Yuan text to whole cents, rounded down, e.g. "12.345" gives "1234" and "-1.005" gives
     * "-101". Non-numeric text throws NumberFormatException.
     */
    public static String toCents(String amount) {
        return String.valueOf((long) Math.floor(new BigDecimal(amount)
                .multiply(new BigDecimal("100"))
                .doubleValue()));
    }

    /** The first amount minus the second, in yuan with two decimals, e.g. "100.00" - "12.5" = "87.50". */
    public static String subtractToString(String amount, String subtrahend) {
        // Rounds half up, e.g. "1.005" - "0" gives "1.01". Negative results keep their sign.
        return new BigDecimal(amount).subtract(new BigDecimal(subtrahend))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
