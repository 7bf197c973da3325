/*
 * Success screen for a top-up that fills the receipt fields from the launching intent's extras and
 * shows the balance held in AppConfig2.balance. The link button leaves through
 * PaySuccessToAccountListener. The back key opens UserAccountActivity with Index 0 and closes this
 * screen.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

public class YctPaySuccessActivity extends BaseActivity {
    public YctPaySuccessActivity self;
    Intent intent;
    private Bundle extras;
    private TextView remarkView;
    private TextView phoneView;
    private TextView payAmountView;
    private TextView areaView;
    private TextView amountView;
    private TextView tradeTimeView;
    private TextView tradeStateView;
    private TextView tradeNoView;
    private Button linkButton;
    private TextView titleView;
    /**
     * Created at construction, before onCreate, and given this activity.
     */
    private View.OnClickListener linkListener = new PaySuccessToAccountListener(this);

    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.yct_pay_success);
        self = this;
        remarkView = (TextView) findViewById(R.id.tv_remark);
        phoneView = (TextView) findViewById(R.id.tv_phoneNum);
        payAmountView = (TextView) findViewById(R.id.tv_payAmount);
        areaView = (TextView) findViewById(R.id.tv_area);
        amountView = (TextView) findViewById(R.id.tv_amount);
        tradeTimeView = (TextView) findViewById(R.id.tv_tradeTime);
        tradeStateView = (TextView) findViewById(R.id.tv_tradeState);
        tradeNoView = (TextView) findViewById(R.id.tv_tradeNo);
        linkButton = (Button) findViewById(R.id.tv_link);
        titleView = (TextView) findViewById(R.id.tv_title);
        // The title is set in code, not taken from the layout.
        titleView.setText("羊城通充值");
        linkButton.setOnClickListener(linkListener);
        intent = getIntent();
        extras = intent.getExtras();
        // All fields, including the balance line that does not come from extras, are filled only
        // when extras exist.
        if (extras != null) {
            // Reads the static AppConfig2.balance once at creation; this screen does not refresh
            // it later.
            remarkView.setText("您的余额为 " + AppConfig2.balance + " 元");
            phoneView.setText(extras.getString("PhoneNum"));
            // The unit character is appended to PayAmount, so "50" shows as "50元"; Amount is shown
            // as passed.
            payAmountView.setText(extras.getString("PayAmount") + "元");
            amountView.setText(extras.getString("Amount"));
            areaView.setText(extras.getString("Area"));
            tradeTimeView.setText(extras.getString("TradeTime"));
            tradeStateView.setText(extras.getString("State"));
            tradeNoView.setText(extras.getString("TradeNo"));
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
            // Finishing after the start keeps this screen off the back stack.
            finish();
        }
        // Returns false for every key, even after handling back.
        return false;
    }
}
