/*
 * Click handler that calls BaseActivity.showDialog on its context, which must be an Activity or
 * the cast throws. It then calls activity.onRefresh, because the constructor always sets
 * finishAfter to true.
 */
package elririo.global.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        BaseActivity.showDialog((Activity) context);
        if (finishAfter)
            activity.onRefresh();
    }


    private final boolean finishAfter;
    private final Context context;

    final BaseActivity activity;

    FinishClickListener(BaseActivity activity, Context context) {

        this.activity = activity;
        this.context = context;
        finishAfter = true;
    }
}
