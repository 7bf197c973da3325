/*
 * Holds one card row's child views, so CardListAdapter.getView looks them up only when it inflates
 * a new row. The holder is stored on the row view as its tag.
 */
package elririo.global.payment.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CardViewHolder {

	ImageView cardImage;

	ImageView logoImage;

	ImageView linkImage;

	TextView cardIdText;
	
	TextView cardIdBakText;
	
	TextView qqfText;

	LinearLayout timeLayout;

	ImageView ylImage;

	TextView timeText;

	TextView limitText;

	TextView contentText;
	
	TextView cardNoText;
	
	TextView nameText;
	
	final CardListAdapter adapter;

	CardViewHolder(CardListAdapter adapter) {
		this.adapter = adapter;
	}
}
