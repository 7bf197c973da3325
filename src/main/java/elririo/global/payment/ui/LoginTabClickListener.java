/*
 * Switches between the two login modes and opens password recovery. tv_findPwd starts
 * FindPasswordActivity with the current card number as userCard. tv_vcnCard shows the VCN fields
 * and sets loginType 2, and tv_user shows the password field and sets loginType 1.
 * LoginButtonClickListener reads loginType to choose which checks and which worker thread to use.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

/**
 * 登录方式TAB点击
 */
final class LoginTabClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_findPwd:
                activity.setVcnPanelVisible(false);
                Intent intent = new Intent();
                intent.putExtra("userCard", activity.cardNo);
                intent.setClass(activity.context, FindPasswordActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.tv_vcnCard:
                activity.setVcnPanelVisible(false);
                // The chosen tab text turns black and the other tab turns gray.
                activity.userText.setTextColor(activity.getResources().getColor(R.color.gray));
                activity.vcnCardText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.vcnLoginLayout.setVisibility(View.VISIBLE);
                activity.passwordInput.setVisibility(View.GONE);
                activity.findPwdText.setVisibility(View.GONE);
                // Switching to VCN clears both code fields so values from an earlier attempt are
                // not sent again.
                activity.validateInput.setText("");
                activity.safeCodeInput.setText("");
                activity.loginType = 2;
                break;
            case R.id.tv_user:
                activity.setVcnPanelVisible(false);
                activity.userText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.vcnCardText.setTextColor(activity.getResources().getColor(R.color.gray));
                activity.vcnLoginLayout.setVisibility(View.GONE);
                activity.passwordInput.setVisibility(View.VISIBLE);
                activity.findPwdText.setVisibility(View.VISIBLE);
                // Switching to the user tab blanks the password for the same reason.
                activity.passwordInput.setPassword("");
                activity.loginType = 1;
                break;
            default:
                break;
        }
    }
}
