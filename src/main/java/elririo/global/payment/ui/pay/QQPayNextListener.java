/*
 * Next button of QQPayActivity. It copies the typed number into qqNum and requires both that
 * number and a selected price. It then opens QQPayVerifyActivity, passing them as "QQNum" and
 * "ProductInfo".
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;

final class QQPayNextListener implements View.OnClickListener
{
	final QQPayActivity activity;

	QQPayNextListener(QQPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.qqNum = activity.qqNumEdit.getText().toString();
		// Only an exactly empty string is rejected; a number made of spaces passes this check.
		if ("".equals(activity.qqNum))
			activity.showShortToast("请输入QQ号码");
		else if (activity.selectedPrice == null)
			activity.showShortToast("产品列表为空");
		else
		{
			Intent intent = new Intent();
			// The intent's context is the static instance, while startActivity runs on the held
			// activity.
			intent.setClass(QQPayActivity.instance, QQPayVerifyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("QQNum", activity.qqNum);
			bundle.putString("ProductInfo", activity.selectedPrice);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

}
