/*
 * Handles a tap on an entry in the saved-card list. It looks up the phone number stored for the
 * current card number and shows it masked. It then either opens VCNGathingActivity or starts
 * loading the barcode and flips the card view. It reads and writes LoginActivity's shared fields
 * (cardNo, mobileNo, secondaryNo, showGallery) directly, and FlipAnimationListener later reads the
 * mobileNo and showGallery values set here.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.R;
import elririo.global.payment.util.CardTextUtil;

import java.util.List;
import java.util.Map;

/**
 * 卡表点击监听
 */
final class AccountItemClickListener2 implements AdapterView.OnItemClickListener {
    final LoginActivity activity;
    AccountItemClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setVcnPanelVisible(false);
        // Reset first so a card with no stored phone number leaves mobileNo empty instead of
        // keeping the previous card's number.
        activity.mobileNo = "";
        // Records are matched by activity.cardNo, not by the tapped position; if several records
        // match, the last one wins.
        for (Map record : (List<Map>) activity.accountRecords) {
            if (((String)record.get("AccountId")).equals(activity.cardNo)) {
                String phoneNo = (String)record.get("PhoneNum");
                if (phoneNo != null) {
                    if (phoneNo.contains("&")) {
                        // A limit of -1 keeps a trailing empty part, so "A&" gives ["A", ""] and
                        // split[1] exists whenever "&" is present.
                        String[] split = phoneNo.split("&", -1);
                        activity.mobileNo = split[0];
                        activity.secondaryNo = split[1];
                    } else {
                        activity.mobileNo = phoneNo;
                    }
                }
            }
        }
        // Both the empty string and the literal text "null" count as no number, so nothing is
        // queried or shown.
        if (!"".equals(activity.mobileNo) && !activity.mobileNo.equals("null")) {
            LoginActivity.queryCarrier(activity);
            activity.phoneNumText.setText(CardTextUtil.maskMobile(activity.mobileNo));
        }
        // An invalid card number opens VCNGathingActivity with the tapped position; a valid one
        // loads its barcode.
        if (!LoginActivity.isValidCardNo(activity.cardNo)) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.setClass(activity.context, VCNGathingActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {
            // false makes the flip end on the barcode side instead of the gallery.
            activity.showGallery = false;
            activity.startBarcodeFetch();
            LoginActivity.startFlip(activity, view);
        }
    }
}
