/*
 * Holds one card entry from a virtual card query: card number and status strings. getAccountId
 * returns cardNo, and toString prints both fields.
 */
package elririo.global.payment.model;

/**
 * 虚拟卡查询结果项。
 */
public final class VcnCardQueryItem {

    /**
     * 卡号
     */
    private String cardNo;

    /**
     * 卡状态
     */
    private String status;

    public final String getAccountId() {
        return cardNo;
    }

    public final void setCardNo(String s) {
        cardNo = s;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String s) {
        status = s;
    }

    @Override
    public final String toString() {
        // Null fields print as "null" through string concatenation, so the output never throws.
        return "VcnQueryCardResultItem [cardNo=" + cardNo + ", status=" + status + "]";
    }
}
