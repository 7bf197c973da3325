/*
 * Holds one card's auto-deposit settings. The two flags start false and can only be switched on,
 * since no method sets them back.
 */
package elririo.global.payment.ui.relevance;

public final class AutoDepositInfo {
    private String cardNo;
    private boolean autoEnabled;
    /**
     * The fee values are stored as the strings passed to the setters, with no parsing or checks.
     */
    private String autoAtFee;
    private String autoFeePer;
    private boolean actualEnabled;

    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public final boolean isAuto() {
        return this.autoEnabled;
    }

    public final void enableAuto() {
        this.autoEnabled = true;
    }

    public final void setAutoAtFee(String autoAtFee) {
        this.autoAtFee = autoAtFee;
    }

    public final void setAutoFeePer(String autoFeePer) {
        this.autoFeePer = autoFeePer;
    }

    public final boolean isActual() {
        return this.actualEnabled;
    }

    public final void enableActual() {
        this.actualEnabled = true;
    }

    @Override
    public final String toString() {
        // Prints all five fields in declaration order.
        return "AutoInfo [cardNo=" + this.cardNo + ", isAuto=" + this.autoEnabled + ", autoAtFee=" + this.autoAtFee + ", autoFeePer=" + this.autoFeePer + ", isActual=" + this.actualEnabled + "]";
    }
}
