/*
 * Runs activity.fetchBarcode for the current card number on a background thread, so barcode
 * loading does not block the UI.
 */
package elririo.global.payment.ui;

/**
 * 加载条码线程
 */
final class CardQueryThread extends Thread {
    final LoginActivity activity;
    CardQueryThread(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.fetchBarcode(activity.cardNo);
    }
}
