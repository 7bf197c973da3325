/*
 * Shows a confirmation page whose body is HTML taken from the launching intent's "result" extra,
 * rendered with AuthImageGetter so embedded images can be supplied. It keeps the "paramValue"
 * extra for later. commit shows the loading indicator and starts RealNameRegisterThread with this
 * activity.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.DeviceUtil;

public class AuthConfirmActivity extends BaseActivity
{
    String								paramValue;
    String								resultValue;
    Handler								messageHandler	= new AuthConfirmHandler(this, (byte) 0);
    /**
     * Created at construction, so it exists before onCreate passes it to Html.fromHtml.
     */
    Html.ImageGetter					imageGetter		= new AuthImageGetter(this);

    /**
     * Public with a single View parameter, which matches the signature Android needs for a method
     * named in a layout's onClick attribute.
     */
    public void commit(final View v)
    {
        this.showLoading();
        new RealNameRegisterThread(this).start();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_person_auth_confirm);
        final Intent intent = this.getIntent();
        // Requires the launching intent to carry extras, because getExtras() is dereferenced
        // directly.
        final String confirm_result = intent.getExtras().getString("result");
        final String confirm_result_log = new StringBuilder("confirm_result------->").append(
            confirm_result).toString();
        DeviceUtil.logSilently();
        this.paramValue = intent.getExtras().getString("paramValue");
        final TextView result = (TextView) this.findViewById(R.id.result);
        result.setText(Html.fromHtml(confirm_result, this.imageGetter, null));
    }
}
