/*
 * Background thread that reloads the shared static serviceStore by assigning its loadData result
 * to its data field.
 */
package elririo.global.payment.ui.user;

final class AccountInitThread extends Thread {
	final UserAccountActivity activity;
	
	AccountInitThread(UserAccountActivity activity){
		this.activity = activity;
	}

	public void run() {
		UserAccountActivity.serviceStore.data = UserAccountActivity.serviceStore.loadData();
	}
}
