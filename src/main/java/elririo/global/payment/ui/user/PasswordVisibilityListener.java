/*
 * Shows or masks the password field of an AccountToBankActivity as a toggle button changes state.
 * The listener keeps its host activity and rewrites that field's input type on every change.
 */
package elririo.global.payment.ui.user;

import android.text.InputType;
import android.widget.CompoundButton;

//密码是否显示
final class  PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener{

    final AccountToBankActivity hostActivity;
    
    PasswordVisibilityListener(AccountToBankActivity accounttobankactivity) {
        super();
        hostActivity = accounttobankactivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton arg0, boolean isCheck) {
        // Both branches keep TYPE_CLASS_TEXT, so the keyboard class never changes. Only the
        // variation flag switches between visible and masked password.
        if(isCheck){
            hostActivity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            hostActivity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
    
}
