package elririo.global.payment.ui.traveler;

import android.text.method.ReplacementTransformationMethod;

/**
 * Name fields show lower-case letters as capitals.
 */
final class NameTransformationMethod extends ReplacementTransformationMethod {
    final TravelerRewardActivity activity;

    NameTransformationMethod(TravelerRewardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final char[] getOriginal() {
        // Both arrays must keep the same length and order, because index i maps to index i. Only
        // the display changes, and the text keeps its lower case.
        return "abcdefghijklmnopqrstuvwxyz".toCharArray();
    }

    @Override
    protected final char[] getReplacement() {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    }
}
