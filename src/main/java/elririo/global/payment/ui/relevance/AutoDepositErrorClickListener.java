/*
 * Click handler for the auto-deposit dialog: calls showDialog, then finishes the activity only
 * when the kept reply had result "0000"; any other result leaves the screen open.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import java.util.HashMap;

final class AutoDepositErrorClickListener implements View.OnClickListener {
    final AutoDepositErrorCallback outer;
    /**
     * Kept from onSuccess so that the result can be checked at click time.
     */
    private final HashMap responseMap;

    AutoDepositErrorClickListener(AutoDepositErrorCallback outer, HashMap responseMap) {
        this.outer = outer;
        this.responseMap = responseMap;
    }

    @Override
    public final void onClick(View view) {
        AutoDepositActivity.showDialog(this.outer.activity);
        if ("0000".equals(this.responseMap.get("result"))) {
            this.outer.activity.finish();
        }

    }

}
