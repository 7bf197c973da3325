/*
 * List item handler that returns the chosen bank to the caller. It reads bankName and bankCode
 * from the map at the tapped position of bankList, puts them into the activity's intent, sets
 * result code 3 and finishes.
 */
package elririo.global.payment.ui.user;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
	final TransferReSubActivity activity;
	BankItemClickListener(TransferReSubActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, Object> itemMap = (Map<String, Object>) this.activity.bankList
				.get(position);
		this.activity.intent.putExtra("bankName", (String) itemMap.get("bankName")); 
		this.activity.intent.putExtra("bankCode", (String) itemMap.get("bankCode"));
		this.activity.setResult(3, this.activity.intent);
		this.activity.finish();
	}
}
