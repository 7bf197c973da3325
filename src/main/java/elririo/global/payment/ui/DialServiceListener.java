package elririo.global.payment.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打客服电话, 人工获取验证码
 */
final class DialServiceListener implements View.OnClickListener {
    final PhoneCheckCodeActivity activity;

    DialServiceListener(PhoneCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity.showDialog(activity);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550100"));
        activity.startActivity(intent);
    }
}
