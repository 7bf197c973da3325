/*
 * Acts on the choice made in the supplementary card management dialog: the option index picks the
 * next screen, and the activity's card fields fill the Bundle.
 */
package elririo.global.payment.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;

import elririo.global.payment.ui.relevance.ActualDepositActivity;

final class SupplementaryCardManagementClickListener implements DialogInterface.OnClickListener {

    final SupplementaryCardManagementActivity activity;


    SupplementaryCardManagementClickListener(SupplementaryCardManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();

        switch (which) {
            // Option 0: a deposit flag of "1" opens the deposit screen, and any other value opens
            // the rebinding screen; the flag must not be null, since equals is called on it.
            case 0:
                bundle.putString("cardno", activity.cardNo);

                bundle.putString("username", activity.username);

                if (activity.userInfo.getDepositFlag().equals("1")) {
                    // 跳转到---充值界面
                    bundle.putString("bankAccNo", activity.cardNo);

                    bundle.putString("bankName", activity.username);

                    bundle.putString("bankAccType", "03");

                    activity.startActivityWithExtras(ActualDepositActivity.class, bundle);

                } else {
                    // 跳转到 ---  重新绑定界面
                    activity.startActivityWithExtras(SupplementaryModifyActivity.class, bundle);
                }

                break;

            // 解除关系
            case 1:

                // Option 1 sends the card number and monthly quota to the removal screen.
                bundle.putString("cardno", activity.cardNo);

                bundle.putString("month_quota", activity.monthQuota);// 月度限额

                activity.startActivityWithExtras(SupplementaryCardRemoveActivity.class,
                        bundle);

                break;

            // Any other index opens nothing.
            default:
                break;

        }
    }
}
