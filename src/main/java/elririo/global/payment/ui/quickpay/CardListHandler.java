/*
 * Runs when a card-list query returns and parses the String in msg.obj with CreCardQueryParser. On
 * result code "0000" it appends each item's card number to the activity's dataList. An empty
 * string or any other code shows a failure toast and adds nothing.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import elririo.global.payment.model.CardInfo;
import elririo.global.payment.model.ItemListResult;
import elririo.global.payment.parse.CreCardQueryParser;

final class CardListHandler extends Handler { // 解析卡查询结果
	final GatheringPosActivity activity;

	CardListHandler(GatheringPosActivity arg) {
		super();
		this.activity = arg;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Loading is hidden before anything is checked, so it closes on success and on both
		// failure paths.
		activity.hideLoading();
		String result = (String) msg.obj;
		if (!result.equals("")) {
			ItemListResult listResult = CreCardQueryParser.parse(result);
			if ("0000".equals(listResult.getResultCode())) {
				for (CardInfo info : (List<CardInfo>) listResult.getItems()) {
					activity.dataList.add(info.getCardNo());
				}
			} else {
				activity.showShortToast("获取数据失败");
			}
		} else {
			activity.showShortToast("获取数据失败");
		}
	}
}
