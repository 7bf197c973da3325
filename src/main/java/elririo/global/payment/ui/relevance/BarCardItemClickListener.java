/*
 * Stores the tapped entry of the static cardList as selectedCard. When the activity was opened to
 * pick a card (isCard), it hands the card back to the caller as the "bankAcc" extra with
 * RESULT_OK, or RESULT_CANCELED when the entry is null, and then finishes.
 */
package elririo.global.payment.ui.relevance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BarCardItemClickListener implements AdapterView.OnItemClickListener {
    final RelevanceBarCardActivity activity;

    BarCardItemClickListener(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectedCard = RelevanceBarCardActivity.cardList.get(position);

        if (activity.isCard) {
            if (activity.selectedCard != null) {
                // The intent that launched the activity is reused as the result intent.
                Intent intent = activity.getIntent();
                intent.putExtra("bankAcc", activity.selectedCard);
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                activity.setResult(Activity.RESULT_CANCELED);
            }
            activity.finish();
        }

    }
}
