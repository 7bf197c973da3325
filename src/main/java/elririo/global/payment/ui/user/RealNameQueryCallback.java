/*
 * Network callback for a real-name status query made from the user account screen. On return code
 * 0000 it stores the returned status in the activity's userInfo5, so later clicks such as
 * ChargeEntryClickListener see it. It then either shows the two-button result prompt or, for type
 * 1, acts on the status. On failure it toasts a message.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.network.listener.ResponseListener;
import elririo.global.payment.R;
import elririo.global.payment.ui.desktop.RegisterPersonAuthViewActivity;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;

/**
 * 实名查询回调
 */
final class RealNameQueryCallback extends ResponseListener {
	final UserAccountActivity activity;
    /**
     * Only the value 1 makes a success act on the status; with any other value a success just
     * updates the status or shows the prompt.
     */
    private final int type;

    RealNameQueryCallback(UserAccountActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResponse(String msg) {
    	super.onResponse(msg);
    }

    @Override
    public final void onSuccess(HashMap map) {
        super.onSuccess(map);
        DeviceUtil.logSilently();
        if ("0000".equals(map.get("return_code"))) {
            // Both values are cast to String, so a non-string value in the map throws
            // ClassCastException, and a missing key gives null.
            String status = (String) map.get("realname_status");
            String remarks = (String) map.get("realname_msg");
            activity.userInfo5.setRealNameStatus(status);
            // 实名认证未通过且未设置不再提醒时，弹窗提示
            if ("23".equals(status)
                    && !"true".equals(UserAccountActivity.getQueryFlag(activity))) {
                // An empty or missing realname_msg is replaced by a fixed text asking the user to
                // verify again, so the prompt always carries an opinion line.
                String msg = TextUtils.isEmpty(remarks) ? "请重新认证" : remarks;
                String s = "实名认证审核结果:未通过\n审核意见:" + msg;
                UserAccountActivity.showTwoButtonDialog(activity.activity, s, "我知道了", "不再提醒",
                        new RealNameDialogOkListener(this), new RealNameDialogSkipListener(this));
            } else {
                // With type 1, status 01 or 03 shows the under-review toast, and 13 or 11 opens
                // RegisterPersonAuthViewActivity with a slide-left animation; any other status
                // does nothing.
                if (type == 1) {
                    if (activity.userInfo5.getRealNameStatus().equals("01") || activity.userInfo5.getRealNameStatus().equals("03")) {
                        Toast.makeText(activity.activity, "实名认证审核中...", Toast.LENGTH_SHORT).show();
                    } else if (activity.userInfo5.getRealNameStatus().equals("13") || activity.userInfo5.getRealNameStatus().equals("11")) {
                        Intent intent = new Intent();
                        intent.setClass(activity.activity, RegisterPersonAuthViewActivity.class);
                        activity.activity.startActivity(intent);
                        activity.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }

            }
        }
    }

    @Override
    public final void onFailure(String msg) {
        // An empty failure message is replaced by a default "query failed" text before it reaches
        // the superclass and the toast.
        if (TextUtils.isEmpty(msg)) {
            msg = "查询失败。";
        }
        super.onFailure(msg);
        activity.showShortToast(msg);
    }
}
