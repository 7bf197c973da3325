package elririo.global.payment.ui.desktop;

/**
 * Runs commit off the UI thread; exceptions are not caught here.
 */
final class EpaylinkAuthCommitThread extends Thread {
    final RegisterEpaylinkAuthActivity activity;

    EpaylinkAuthCommitThread(RegisterEpaylinkAuthActivity paramRegisterEpaylinkAuthActivity) {
        this.activity = paramRegisterEpaylinkAuthActivity;
    }

    @Override
    public final void run() {
        this.activity.commit();
    }
}
