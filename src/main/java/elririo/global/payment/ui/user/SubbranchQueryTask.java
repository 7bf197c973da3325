/*
 * Background task that stores the searchBranches result in bankList, then sends message 0 to the
 * activity's handler so the results are shown on that handler's thread.
 */
package elririo.global.payment.ui.user;

final class SubbranchQueryTask implements Runnable {
	final SubbranchQueryClickListener owner;
	
	SubbranchQueryTask(SubbranchQueryClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void run() {
		owner.activity.bankList = owner.activity.searchBranches();
		owner.activity.handler.sendMessage(owner.activity.handler.obtainMessage(0));
	}
}
