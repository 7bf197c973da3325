package elririo.global.payment.ui;

import android.app.AlertDialog;
import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.model.VcnCardQueryItem;
import elririo.global.payment.model.VcnCardQueryResult;
import elririo.global.payment.util.CardTextUtil;

import java.util.List;

/**
 * Handles the card lookup by phone number: active accounts (status "00") go into pendingList, then
 * the user picks one or the single match is used.
 */
final class FindPasswordAccountCallback extends ResponseListener {
    final FindPasswordActivity activity;

    FindPasswordAccountCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String str) {
        super.onResponse(str);
        activity.hideLoading();
        VcnCardQueryResult result = new VcnCardQueryResult(str);
        if ("0000".equals(result.getCode())) {
            List<VcnCardQueryItem> list = result.getItems();
            // pendingList is rebuilt on every response, so the dialog indexes and
            // FindPasswordChoiceListener's get(which) refer to this response only.
            activity.pendingList.clear();
            for (int i = 0; i < list.size(); i++) {
                if ("00".equals(list.get(i).getStatus())) {
                    activity.pendingList.add(list.get(i).getAccountId());
                }
            }
            // With zero active accounts nothing happens and no message is shown.
            if (activity.pendingList.size() > 1) {
                String[] items = new String[activity.pendingList.size()];
                for (int i = 0; i < activity.pendingList.size(); i++) {
                    items[i] = CardTextUtil.formatCardNumber(activity.pendingList.get(i));
                }
                new AlertDialog.Builder(activity).setTitle("该手机绑定多个全球付，请选择！").setItems(items, new FindPasswordChoiceListener(this)).create().show();
            } else if (activity.pendingList.size() == 1) {
                activity.cardNoInput.setText(CardTextUtil.formatCardNumber(
                        activity.pendingList.get(0)));
                activity.cardNo = activity.pendingList.get(0);
                // A single match requests the verification code at once, with no prompt.
                activity.getCode();
            }
        } else {
            String msg = result.getMessage();
            if (TextUtils.isEmpty(msg)) {
                // An error code with an empty message is reported as a network error.
                activity.showShortToast("网络异常");
            } else {
                activity.showShortToast(msg);
            }
        }
    }

    @Override
    public final void onFailure(String str) {
        super.onFailure(str);
        activity.hideLoading();
    }
}
