/*
 * Security menu with three entries: edit the account password, change the pay password and reset
 * the pay password. Resetting needs a bound phone number, passed in as the mobileNo extra. Without
 * one, a dialog offers to bind a number instead.
 */
package elririo.global.payment.ui.desktop;

import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class SecurityCenterActivity extends BaseActivity {
    /**
     * Starts empty, which stands for no bound number; it is never set to null, so the equals check
     * below cannot throw.
     */
    private String mobileNo = "";

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.editPasswordIjv: // 编辑账户密码
                startActivityWithAnim(EditPasswordActivity.class);
                break;
            case R.id.editPayPasswordIjv: // 修改支付密码
                startActivityWithAnim(ModifyPasswordActivity.class);
                break;
            case R.id.resetPayPasswordIjv: // 重置支付密码
                if (this.mobileNo.equals(""))
                    showTwoButtonDialog(this, "该账户未绑定手机号码，现在绑定？", "确定", "取消",
                            new SecurityOpenBindNumberListener(this), new SecurityRefreshClickListener(this));
                else
                    startActivityWithAnim(ResettingPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop_security_center);
        // The extra replaces the empty default only when it is present.
        if (this.getIntent().getStringExtra("mobileNo") != null)
            mobileNo = this.getIntent().getStringExtra("mobileNo");
        bindClickListeners(new int[]{R.id.editPasswordIjv, R.id.editPayPasswordIjv,
                R.id.resetPayPasswordIjv});
    }

}
