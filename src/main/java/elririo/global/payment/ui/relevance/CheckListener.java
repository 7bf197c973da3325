/*
 * Receives a boolean result through onResult and a separate completion signal through onDone.
 */
package elririo.global.payment.ui.relevance;

public interface CheckListener {
    void onResult(boolean success);

    void onDone();
}
