/*
 * Item click handler for the card list. It opens RegisterVcnActivity for the chosen card and
 * passes its card type. When the screen's isVcn flag is set, it also passes the user's name and
 * phone number.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.R;
import elririo.global.payment.model.CardItem;

final class CardItemClickListener implements AdapterView.OnItemClickListener {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // the card type is the part of the image name after its 12-character prefix
        String s = ((CardItem) activity.cardList.get(i)).getImageName().substring(12);
        Intent intent = new Intent();
        intent.setClass(activity.activity, RegisterVcnActivity.class);
        intent.putExtra("cardType", s);
        // Without isVcn, only cardType is sent.
        if (activity.isVcn) {
            intent.putExtra("userName", activity.userName);
            intent.putExtra("phoneNum", activity.phoneNum);
        }
        activity.startActivity(intent);
        // The slide transition must come right after startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    final VCNGathingActivity activity;

    CardItemClickListener(VCNGathingActivity vcngatheringactivity) {
        activity = vcngatheringactivity;
    }
}
