/*
 * Confirm-button handler for the modify-success dialog. It calls showDialog on the owning
 * callback's activity and then finishes that activity.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class ModifyInfoOkClickListener implements View.OnClickListener {
    private final ModifyInfoCallback owner;

    ModifyInfoOkClickListener(ModifyInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        RegisterPersonAuthViewActivity.showDialog(owner.activity);
        owner.activity.finish();
    }
}
