/*
 * Displays the outcome of an upload. Result text, remark and logo text come from the "msg" bundle
 * extra, and flag picks a success or failure icon and decides what the return button does.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import elririo.global.payment.R;

public class RegisteAuthResult extends BaseActivity {

    @Override
    public void onBackPressed() {
        finish();
        goToUserAccount();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private String result;
    private String remark;
    private String logoText;
    private String flag;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registe_auth_result);
        Intent intent = getIntent();
        Bundle res = intent.getBundleExtra("msg");
        // Without the bundle all four fields stay null, and the text views are given null.
        if(res!=null){
            result = res.getString("result");
            remark = res.getString("remsg");
            logoText = res.getString("logo");
            flag = res.getString("flag");
        }


        ((TextView) findViewById(R.id.tv_result)).setText(result);
        ((TextView) findViewById(R.id.tv_remsg)).setText(remark);
        ((TextView) findViewById(R.id.tv_logo)).setText(logoText);
        // A flag of exactly "success" shows the success icon, any other value shows the failure
        // icon, and null leaves the icon unset.
        if (flag != null) {
            if (flag.equals("success")) {
                ((ImageView) findViewById(R.id.iv_icon))
                        .setBackgroundResource(R.drawable.realname_upload_success);
            } else {
                ((ImageView) findViewById(R.id.iv_icon))
                        .setBackgroundResource(R.drawable.realname_upload_failed);
            }
        }
    }

    public void returnApp(View v) {
        // With a null flag the button does nothing. "success" calls goToUserAccount, and any other
        // value just closes this screen.
        if (flag != null) {
            if (flag.equals("success")) {
                goToUserAccount();
            } else {
                finish();
            }
        }
    }

}
