/*
 * Updates the transfer-account list on the UI thread from the replies in activity.response.
 * Message 1 comes from LoadTransferRecordThread: the parsed accounts become personList, and
 * display maps go into entries for TransferListAdapter. Message 2 comes from
 * DeleteTransferRecordThread, and on success it removes row arg1 from both lists.
 */
package elririo.global.payment.ui.transfer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.adapter.TransferListAdapter;
import elririo.global.payment.config.BankUtils;
import elririo.global.payment.model.AccountInfo;
import elririo.global.payment.model.QueryResultType;
import elririo.global.payment.parse.BankAccInfoParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TransferRecordHandler extends Handler
{
	final TransferPersonActivity activity;

	TransferRecordHandler(TransferPersonActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 1:
				activity.hideLoading();
				if (!"".equals(activity.response))
				{
					QueryResultType qResult = BankAccInfoParser.parse(activity.response);
					// entries is emptied before the code is checked, so after any non-"0000" reply
					// it holds no rows.
					activity.entries.clear();
					String code = qResult.getCode();
					if ("0000".equals(code))
					{
						// A null or empty list shows transactionLayout and a toast, and personList
						// keeps its old value.
						if (qResult.getList() == null || qResult.getList().size() <= 0)
						{
							activity.transactionLayout.setVisibility(View.VISIBLE);
							activity.showShortToast("暂无转账数据");
						}
						else
						{
							// personList takes the parsed list so that its order matches the
							// entries built below, which the delete path relies on.
							activity.personList = qResult.getList();
							String bankAccountInfo;
							String bankName;
							for (AccountInfo account : (List<AccountInfo>) qResult.getList())
							{
								Map item = new HashMap();
								// Types "3" and "2" get fixed names; any other type looks up the
								// bank name by branch. Only the last four characters of the number
								// are shown: "6222020012345678" gives "尾号5678". A number shorter
								// than four characters makes substring throw.
								if (account.getAccountType().equals("3"))
								{
									bankName = "UMPS";
									bankAccountInfo = "全球付    尾号" + account.getAccountNumber().substring(account.getAccountNumber().length() - 4);
								}
								else if (account.getAccountType().equals("2"))
								{
									bankName = "易票联支付";
									bankAccountInfo = "易票联    尾号" + account.getAccountNumber().substring(account.getAccountNumber().length() - 4);
								}
								else
								{
									bankName = BankUtils.getBankName(account.getAccountBranch());
									bankAccountInfo = bankName + "    尾号" + account.getAccountNumber().substring(account.getAccountNumber().length() - 4);
								}
								item.put("AccName", account.getAccountOwner());
								item.put("AccInfo", bankAccountInfo);
								item.put("BankName", bankName);
								activity.entries.add(item);
							}
						}
						// A new adapter is set after every "0000" reply, even an empty one.
						activity.personAdapter = new TransferListAdapter(activity.self, activity.entries);
						activity.listView.setAdapter(activity.personAdapter);
					}
					else
					{
						activity.showShortToast("获取记录失败");
					}
				}
				else
				{
					activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
				}
				break;
			case 2:
				activity.hideLoading();
				QueryResultType qResult = BankAccInfoParser.parse(activity.response);
				String code = qResult.getCode();
				// Any other code leaves both lists and the adapter unchanged, so the row stays
				// visible.
				if ("0000".equals(code))
				{
					// arg1 is a position in entries, so entries and personList must stay
					// index-aligned: the row goes from both.
					activity.entries.remove(activity.entries.get(message.arg1));
					activity.personList.remove(message.arg1);
					activity.personAdapter.notifyDataSetChanged();
					// When the last row is gone, transactionLayout is shown, as on an empty load.
					if (activity.entries.size() <= 0)
					{
						activity.transactionLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
		}
	}
}
