package elririo.global.payment.ui.version;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 应用评分 按钮监听
 * 
 */
final class MarketClickListener implements View.OnClickListener {

    final VersionInfoActivity activity;

    MarketClickListener(VersionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View paramView) {
		// Opens this app's own page in the installed market app, built from the running package
		// name.
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets the market app open in its own task, separate from this activity's back
		// stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
