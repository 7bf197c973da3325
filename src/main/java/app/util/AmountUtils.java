package app.util;

import java.math.BigDecimal;

public final class AmountUtils {
    public static String toCents(String amount) {
        return String.valueOf((long) Math.floor(new BigDecimal(amount)
                .multiply(new BigDecimal("100"))
                .doubleValue()));
    }
}
