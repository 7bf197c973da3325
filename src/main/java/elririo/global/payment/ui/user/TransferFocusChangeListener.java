/*
 * Checks the payee account field of TransferActivity when it loses focus. The typed text is copied
 * into the activity's accountNo. An empty value prompts the user, and a non-empty value starts an
 * account lookup only when the activity's yiPayMode flag is set.
 */
package elririo.global.payment.ui.user;

import android.view.View;

  //收款账号失去焦点时检查输入
final class TransferFocusChangeListener implements View.OnFocusChangeListener{
    
    final TransferActivity hostActivity;
    
    TransferFocusChangeListener(TransferActivity transferactivity) {
        super();
        hostActivity = transferactivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
         if(!hasFocus){
             // accountNo is overwritten before any check, so it also holds the empty string when
             // the field is left blank.
             hostActivity.accountNo= hostActivity.accountEdit.getText().toString();  
             if(!"".equals(hostActivity.accountNo)){
                if(hostActivity.yiPayMode){
                    hostActivity.queryAccountInfo();
                }
             }else{
                 hostActivity.showShortToast("请输入收款账号");
             }      
         }
    }  
    
}
