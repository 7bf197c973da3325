/*
 * Background step of a delete; it only starts a DeleteAccountWorker with the same position, and
 * that worker sends the request and notifies the list screen.
 */
package elririo.global.payment.ui.user;

// 删除账户线程
final class DeleteAccountThread extends Thread {

	final DeleteConfirmListener confirmListener;
	private final int position;

	DeleteAccountThread(DeleteConfirmListener confirmListener, int position) {
		super();
		this.confirmListener = confirmListener;
		this.position = position;
	}

	public final void run() {
		(new DeleteAccountWorker(this, position)).start();
	}
}
