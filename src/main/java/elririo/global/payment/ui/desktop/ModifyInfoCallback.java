/*
 * Response listener for a profile update from RegisterPersonAuthViewActivity. onResponse hides the
 * loading dialog. A Result of "0000" shows a success confirm dialog whose button closes the
 * screen, and any other Result shows ErrMsg as a tip.
 */
package elririo.global.payment.ui.desktop;

import java.util.HashMap;

import app.network.listener.ResponseListener;

final class ModifyInfoCallback extends ResponseListener {
    /**
     * Package-visible so ModifyInfoOkClickListener can reach the activity through this callback.
     */
    final RegisterPersonAuthViewActivity activity;

    ModifyInfoCallback(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        super.onResponse(s);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(HashMap map) {
        super.onSuccess(map);
        if ("0000".equals(map.get("Result"))) {
            RegisterPersonAuthViewActivity.showConfirmDialog(activity, "修改成功", "确定", new ModifyInfoOkClickListener(this));
        } else {
            RegisterPersonAuthViewActivity.showTip(activity, (String)map.get("ErrMsg"));
        }
    }

    @Override
    public void onFailure(String s) {
        super.onFailure(s);
        activity.showShortToast(s);
    }
}
