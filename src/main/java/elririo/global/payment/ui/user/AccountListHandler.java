/*
 * Turns the activity's raw response string into list changes, on the thread whose looper owns this
 * handler. Message what 2 follows the bound-account query from AccountListThread: it parses the
 * reply, rebuilds accountList as one map per record and attaches a new ForeignAccountAdapter, or
 * shows transferLayout when no rows result. Message what 3 follows a delete from the long-press
 * flow: on success it removes the row at arg1 and refreshes the existing adapter. Both cases read
 * activity.response, which the worker thread fills before it sends the message.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.adapter.ForeignAccountAdapter;
import elririo.global.payment.model.ErrorEnvelope;
import elririo.global.payment.model.QueryResponse;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.parse.AccountListParser;
import elririo.global.payment.parse.BindBankAccParser;

import java.util.HashMap;
import java.util.Iterator;

final class AccountListHandler extends Handler {

	final TransferForeignListActivity activity;

	AccountListHandler(TransferForeignListActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			default:
				break;
			case 2: // '\002'
				this.activity.hideLoading();
				// An empty response is treated as a network failure and leaves accountList and the
				// list view untouched.
				if ( ! "".equals(this.activity.response)) {
					QueryResponse queryResponse = AccountListParser.parse(this.activity.response);
					// The list is cleared before the code check, so an error reply also empties it
					// and ends with transferLayout shown below.
					this.activity.accountList.clear();
					if ("0000".equals(queryResponse.getHeader().getRespCode())) {
						if (queryResponse.getBatchResult().getBatchItems() != null
										&& queryResponse.getBatchResult().getBatchItems().size() > 0) {
							// items is kept on the activity because DeleteAccountWorker later
							// picks the record to delete by the same position used for the
							// accountList rows.
							this.activity.items = queryResponse.getBatchResult().getBatchItems();
							final Iterator iterator = this.activity.items.iterator();
							do {
								if ( ! iterator.hasNext())
									break;
								TradeRecord tradeRecord = (TradeRecord) iterator
												.next();
								final HashMap hashmap = new HashMap();
								String s = "";
								// Records with an empty trade number get an empty Content line but
								// are still added.
								if ( ! tradeRecord.getTradeNo().equals("")) {
									String s1 = "";
									// Keeps the last four characters, or the whole value if it has
									// four or fewer; e.g. "6222001234" gives "1234", and Content
									// becomes the receipt, six spaces, then "尾号1234".
									if (tradeRecord.getTradeNo().length() <= 4)
										s1 = tradeRecord.getTradeNo();
									else
										s1 = tradeRecord.getTradeNo().substring(
														tradeRecord.getTradeNo().length() - 4);
									s = (new StringBuilder(
													String.valueOf(tradeRecord.getTradeReceipt())))
													.append("      尾号").append(s1)
													.toString();
								}
								hashmap.put("Name", tradeRecord.getTradeOrderNo());
								hashmap.put("Content", s);
								hashmap.put("CardNo", tradeRecord.getTradeNo());
								this.activity.accountList.add(hashmap);
							} while (true);
						} else {
							this.activity.showShortToast("暂无账户信息");
						}
					} else if ("2103".equals(queryResponse.getHeader().getRespCode())) {
						this.activity.showShortToast(queryResponse.getHeader().getRespMsg());
					} else {
						this.activity.showShortToast("获取记录失败");
					}
					// A new adapter is built on every load; case 3 calls notifyDataSetChanged on
					// the transferInfo set here.
					if (this.activity.accountList.size() > 0) {
						this.activity.transferInfo = new ForeignAccountAdapter(
										TransferForeignListActivity.instance,
										this.activity.accountList);
						this.activity.listView.setAdapter(this.activity.transferInfo);
					} else {
						this.activity.transferLayout.setVisibility(View.VISIBLE);
					}
				} else {
					this.activity.showShortToast(this.activity.getResources().getString(
									R.string.net_abnormal));
				}
				break;
			case 3: // '\003'
				this.activity.hideLoading();
				if ( ! "".equals(this.activity.response)) {
					ErrorEnvelope entity = BindBankAccParser.parse(this.activity.response);
					if ("0000".equals(entity.getHeader().getRespCode())) {
						// arg1 is the row position captured at long-press time and carried through
						// DeleteAccountWorker.
						this.activity.accountList.remove(this.activity.accountList.get(message.arg1));
						this.activity.transferInfo.notifyDataSetChanged();
						// When the last row is removed, the empty-state layout is shown.
						if (this.activity.accountList.size() <= 0) {
							this.activity.transferLayout.setVisibility(View.VISIBLE);
						}
					} else {
						this.activity.showShortToast(entity.getHeader().getRespMsg());
					}
				} else {
					this.activity.showShortToast(this.activity.getResources().getString(
									R.string.net_abnormal));
				}
				break;
		}
	}
}
