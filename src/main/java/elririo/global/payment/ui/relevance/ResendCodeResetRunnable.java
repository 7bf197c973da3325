/*
 * Posted after a successful SMS code request; when run, it sets the activity's sentCode back to
 * "-1".
 */
package elririo.global.payment.ui.relevance;

final class ResendCodeResetRunnable implements Runnable {
    final SmsCodeCallback owner;

    ResendCodeResetRunnable(SmsCodeCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        owner.activity.sentCode = "-1";
    }
}
