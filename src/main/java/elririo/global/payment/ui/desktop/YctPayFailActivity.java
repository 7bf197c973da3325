/*
 * Failure screen for a top-up that shows the reason passed in the FailReason extra. Both the link
 * button and the back key open UserAccountActivity with Index 0 and close this screen. One Intent
 * field is reused: first for the incoming intent, then for each outgoing one.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

public class YctPayFailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate; onClick and onKeyDown use it as the Intent context, and the click listener
     * is only attached in onCreate.
     */
    public YctPayFailActivity self;
    private Bundle extras;
    private Intent intent;
    private String failReason;
    private Button linkButton;
    private TextView enterView;
    private TextView titleView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_link:
                intent = new Intent();
                intent.setClass(self, UserAccountActivity.class);
                Bundle bundle = new Bundle();
                // Index 0 is passed as an int extra to UserAccountActivity; the back-key path
                // sends the same value.
                bundle.putInt("Index", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here drops this screen from the back stack, so returning does not land
                // on it again.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yct_pay_fail);
        self = this;
        linkButton = (Button) findViewById(R.id.tv_link);
        enterView = (TextView) findViewById(R.id.tv_enter);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("羊城通充值");
        linkButton.setOnClickListener(this);
        intent = getIntent();
        extras = intent.getExtras();
        // Without extras, the reason text stays as the layout sets it.
        if (extras != null) {
            failReason = extras.getString("FailReason");
            enterView.setText(failReason);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            intent = new Intent();
            intent.setClass(self, UserAccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("Index", 0);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
        // Always returns false, including after the back press is handled here.
        return false;
    }
}
