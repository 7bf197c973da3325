/*
 * Shows the message input while the checkbox is ticked and hides it otherwise; every click clears
 * the input first, so unticking and ticking again always shows an empty field.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

/**
 * checkbox的事件监听
 */
final class PhonePayToggleListener implements View.OnClickListener {

    /**
     * 构造函数
     * @param activity 对外部类的引用
     */
    PhonePayToggleListener(PhonePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.msgInput.setText("");
        if(activity.msgCheckBox.isChecked()) {
            activity.msgInput.setVisibility(View.VISIBLE);
        }else{
            activity.msgInput.setVisibility(View.GONE);
        }
    }

    final PhonePayActivity activity;
}
