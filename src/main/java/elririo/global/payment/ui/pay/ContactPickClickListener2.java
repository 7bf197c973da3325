/*
 * Lets the user fill in the phone number by picking a contact: a click opens the system picker
 * over phone entries, and the chosen entry comes back to PhonePayActivity as an activity result.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

/**
 * 启动通讯录进行联系人选择
 */
final class ContactPickClickListener2 implements View.OnClickListener {

    /**
     * 构造函数
     * @param activity 对外部类的引用
     */
    ContactPickClickListener2(PhonePayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent _intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Request code 1 is the value PhonePayActivity's onActivityResult receives with the picked
        // contact.
        activity.startActivityForResult(_intent, 1);
        DeviceUtil.logSilently();
        // 设置activity的切换动画
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); 
    }

    final PhonePayActivity activity;
}
