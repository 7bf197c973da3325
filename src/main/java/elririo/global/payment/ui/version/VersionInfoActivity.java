package elririo.global.payment.ui.version;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.ui.BaseActivity;

/**
 * Shows the installed version name and, from VersionCheckTask.updateStatus, whether an update is
 * available.
 */
public class VersionInfoActivity extends BaseActivity
{
    TextView currentVersionView;
    TextView versionScriptTextView;
    View redSpotView;
    TextView checkUpdateStatusView;
    View checkUpdateLayout;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_summary);

        String versionName = DeviceUtil.getVersionName(this);
        
        // Falls back to "0.0.0" so the label is never blank.
        if (TextUtils.isEmpty(versionName))
        {
            versionName = "0.0.0";
        }
        
        currentVersionView = (TextView)findViewById(R.id.current_version);
        
        currentVersionView.setText(versionName);
        
        versionScriptTextView = (TextView)findViewById(R.id.version_script_text1);
        versionScriptTextView.setOnClickListener(new CreditLicenceClickListener(this));
        
        redSpotView = findViewById(R.id.check_update_red_spot);
        checkUpdateStatusView = (TextView)findViewById(R.id.check_update_status);
        checkUpdateLayout = findViewById(R.id.check_update_layout);
        // Status 0 shows the status text and leaves the check row without a listener. Any other
        // value hides the status text and makes the row clickable. Only status 2 shows the red
        // dot, and values other than 1 or 2 leave the dot as laid out.
        if (VersionCheckTask.updateStatus == 0){
            redSpotView.setVisibility(View.GONE);
            checkUpdateStatusView.setVisibility(View.VISIBLE);
        }
        else{
            if (VersionCheckTask.updateStatus == 1){
                redSpotView.setVisibility(View.GONE);
            } else if (VersionCheckTask.updateStatus == 2){
                redSpotView.setVisibility(View.VISIBLE);
            }
            checkUpdateStatusView.setVisibility(View.GONE);
            checkUpdateLayout.setOnClickListener(new CheckUpdateListener(this));
        }
        
        View commentView = findViewById(R.id.comment);
        commentView.setOnClickListener(new MarketClickListener(this));
    }
    
}
