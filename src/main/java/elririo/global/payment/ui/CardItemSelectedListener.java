package elririo.global.payment.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import elririo.global.payment.R;

/**
 * Sets the card type name and note to match the image chosen in the spinner.
 */
final class CardItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @SuppressWarnings("rawtypes")
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // The selected item's layout must contain iv_vcn_card; otherwise imageview is null and
        // reading its tag throws.
        ImageView imageview = (ImageView) view.findViewById(R.id.iv_vcn_card);
        // The image view's tag must hold the drawable resource id as a decimal string. Otherwise
        // parseInt throws, or a null tag fails on toString.
        switch (Integer.parseInt(imageview.getTag().toString())) {
            // Each known card image maps to its own pair of type and note strings.
            case R.drawable.global_cash_03:
                // Resource numbering does not follow drawable order: global_cash_03 maps to type4,
                // global_cash_07 to type5, global_cash_08 to the unsuffixed type.
                activity.cardTypeText.setText(activity.getResources().getString(R.string.card_type4));
                activity.cardTypeMark.setText(activity.getResources().getString(R.string.card_type_mark4));
                break;
            case R.drawable.global_cash_07:
                activity.cardTypeText.setText(activity.getResources().getString(R.string.card_type5));
                activity.cardTypeMark.setText(activity.getResources().getString(R.string.card_type_mark5));
                break;
            case R.drawable.global_cash_08:
                activity.cardTypeText.setText(activity.getResources().getString(R.string.card_type));
                activity.cardTypeMark.setText(activity.getResources().getString(R.string.card_type_mark));
                break;
            case R.drawable.global_cash_09:
                activity.cardTypeText.setText(activity.getResources().getString(R.string.card_type1));
                activity.cardTypeMark.setText(activity.getResources().getString(R.string.card_type_mark1));
                break;
            case R.drawable.global_cash_10:
                activity.cardTypeText.setText(activity.getResources().getString(R.string.card_type2));
                activity.cardTypeMark.setText(activity.getResources().getString(R.string.card_type_mark2));
                break;
            case R.drawable.global_cash_11:
                activity.cardTypeText.setText(activity.getResources().getString(R.string.card_type3));
                activity.cardTypeMark.setText(activity.getResources().getString(R.string.card_type_mark3));
                break;
            // Any image not listed falls back to the sixth type and note.
            default:
                activity.cardTypeText.setText(activity.getResources().getString(R.string.card_type6));
                activity.cardTypeMark.setText(activity.getResources().getString(R.string.card_type_mark6));
                break;
        }

    }

    final VCNGathingActivity activity;

    CardItemSelectedListener(VCNGathingActivity vcngatheringactivity) {
        activity = vcngatheringactivity;
    }

    /**
     * With nothing selected, the type and note texts keep their current values.
     */
    @SuppressWarnings("rawtypes")
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
