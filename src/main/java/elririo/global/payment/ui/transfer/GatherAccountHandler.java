/*
 * Applies server replies on the list activity's handler. Message 2 handles an unbind reply and
 * removes the deleted row; message 3 parses the bound-account list and adds one item per usable
 * record. Both hide the loading indicator first and read the raw reply from activity.response. An
 * empty reply gives a network-error toast for 2 and only a log call for 3.
 */
package elririo.global.payment.ui.transfer;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.BankUtils;
import elririo.global.payment.model.ErrorEnvelope;
import elririo.global.payment.model.QueryResponse;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.parse.AccountListParser;
import elririo.global.payment.parse.BindBankAccParser;
import elririo.global.payment.util.DeviceUtil;

import java.util.Iterator;
import java.util.List;

final class GatherAccountHandler extends Handler {
	
	final GatherAccountManagerActivity activity;
	GatherAccountHandler(GatherAccountManagerActivity activity) {
		super();
		this.activity = activity;
	}
	
	// 在主线程中处理从子线程发送过来的消息
	@Override
	public final void handleMessage(Message msg) {
		Resources res;
		switch (msg.what) {
		case 2: // 移除银行卡列表事件
			activity.hideLoading();
			if (!"".equals(activity.response)) {
				ErrorEnvelope response = BindBankAccParser.parse(activity.response);
				// 返回码
				if ("0000".equals(response.getHeader().getRespCode())) {
					// rootView is the row recorded by GatherDeleteConfirmClickListener; if it is
					// null, nothing is removed.
					if (null != activity.rootView) {
						activity.contentLayout.removeView(activity.rootView);
					}
				} else {
					DeviceUtil.logSilently();
					activity.showShortToast(response.getHeader().getRespMsg());
				}
			} else {
				res = activity.getResources();
				DeviceUtil.logSilently();
				activity.showShortToast(res.getString(R.string.net_abnormal));
			}
			break;
		case 3: // 显示银行卡列表事件
			activity.hideLoading();
			if (!"".equals(activity.response)) {
				QueryResponse response = AccountListParser
						.parse(activity.response);
				// 返回码
				if ("0000".equals(response.getHeader().getRespCode())) {
					List tradeRecordList = response.getBatchResult().getBatchItems();
					int count = 0;
					int size = tradeRecordList.size();
					String showText = "";
					Iterator it = tradeRecordList.iterator();
					while (it.hasNext()) {
						TradeRecord tradeRecord = (TradeRecord) it.next();
						// Each record overwrites the activity's holderName, bankCode, accountFlag
						// and bankAccName, so after the loop they hold the last record's values.
						activity.holderName = tradeRecord.getTradeReceipt();
						activity.bankCode = tradeRecord.getTradeType();
						activity.accountFlag = tradeRecord.getTradeNo();
						activity.bankAccName = tradeRecord.getTradeOrderNo();
						String remark = tradeRecord.getTradeTime();
						if("".equals(remark) || null == remark){
							remark="";
						}
						// Built before the bank-name substitution below, so its second field keeps
						// the raw holderName even when the display uses the bank name.
						String outUserInfo = activity.bankCode + "@"
								+ activity.holderName + "@" + activity.accountFlag + "@"
								+ activity.bankAccName + "@" + remark;
						// Records whose holderName is null or the text "null" fall back to the
						// bank name from bankCode. Records with neither are skipped and not
						// counted.
						if (null != activity.holderName && !"null".equals(activity.holderName)) {
							++count;
							// count numbers only shown rows, while size counts all records. With 3
							// records and the second skipped, labels are "1/3" and "2/3". With
							// bankAccName "N", holderName "H" and accountFlag "6222001234" the
							// text is "1/3  N\nH(1234)".
							showText = count
									+ "/"
									+ size
									+ "  "
									+ activity.bankAccName
									+ "\n"
									+ activity.holderName
									+ "("
									+ activity.accountFlag
									.substring(activity.accountFlag.length() - 4) + ")";
							GatherAccountManagerActivity.addAccountItem(activity, showText, outUserInfo);
						} else if (null != activity.bankCode && !"null".equals(activity.bankCode)) {
							++count;
							activity.holderName = BankUtils.getBankName(activity.bankCode);
							showText = count
									+ "/"
									+ size
									+ "  "
									+ activity.bankAccName
									+ "\n"
									+ activity.holderName
									+ "("
									+ activity.accountFlag
									.substring(activity.accountFlag.length() - 4) + ")";
							GatherAccountManagerActivity.addAccountItem(activity, showText, outUserInfo);
						}
					}
				} else {
					// Any code other than "0000" offers to bind a card; confirm opens the add
					// screen and cancel closes this one.
					GatherAccountManagerActivity.showTwoButtonDialog(activity.self,"当前账户还没有绑定任何银行卡，是否现在进行绑定？", "确定", "取消", new GatherAddAccountClickListener(this),new GatherCancelClickListener(this));
				}
			} else {
				// An empty reply only logs; nothing is shown to the user.
				DeviceUtil.logSilently();
			}
			break;
		default:
			break;
		}
	}
}
