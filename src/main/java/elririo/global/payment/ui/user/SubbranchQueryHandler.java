/*
 * Handler that calls showResults on the activity when message 0 from SubbranchQueryTask arrives,
 * and ignores any other message.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;

final class SubbranchQueryHandler extends Handler {
	final SubbranchQueryClickListener owner;
	
	SubbranchQueryHandler(SubbranchQueryClickListener owner){
		this.owner = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.owner.activity.showResults();
		}
	}
}
