/*
 * Handles the end of the two payment requests of GatheringConfirmComActivity, both of which leave
 * their raw reply in activity.response. Message 2 parses it as an order status, and message 3
 * parses it as an easy-pay client request. A "0000" code fills a Bundle with trade date, masked
 * card numbers, amount, water number, track and serial data, then opens
 * GatheringSignatureActivity. Other codes or an empty reply open GatheringFailActivity with a
 * description. The Intent and Bundle are fields of the activity and are reassigned here.
 */
package elririo.global.payment.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.ClientRequest;
import elririo.global.payment.model.PaymentOrderPair;
import elririo.global.payment.parse.AppsEasyPayParser;
import elririo.global.payment.parse.OrderStatusParser;
import elririo.global.payment.util.DeviceUtil;

final class ConfirmResultHandler2 extends Handler {
	final GatheringConfirmComActivity activity;

	ConfirmResultHandler2(final GatheringConfirmComActivity arg) {
		super();
		this.activity = arg;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Only what values 2 and 3 act; any other value reaches default and is ignored.
		switch (msg.what) {
		case 2:
			// Loading is hidden first so the indicator closes on every outcome of message 2.
			activity.hideLoading();
			// An empty response is not parsed; it goes to the network-error branch at the end of
			// this case.
			if (!"".equals(activity.response)) { // 返回的数据不为空
				final PaymentOrderPair pair = OrderStatusParser
						.parse(activity.response);
				if ("0000".equals(pair.getHeader().getRespCode())) {
					DeviceUtil.logSilently();
					// pendingData holds the trade time and note holds the water number. Both are
					// read back when the signature Bundle is filled below.
					activity.pendingData = pair.getOrder().getTradeTime();
					activity.note = pair.getOrder().getWaterNo(); // 订单号
					activity.intent = new Intent();
					activity.intent.setClass(activity.self,
							GatheringSignatureActivity.class);
					activity.extras = new Bundle();
					activity.putTradeDate(activity.extras, activity.pendingData);
					activity.extras.putString("CardNo",
							GatheringConfirmComActivity// 银行卡号
									.maskCardNo(activity.payAccNo));
					activity.extras.putString("Amount", activity.amount); // 交易金额
					activity.extras.putString("WaterNo", activity.note); // 订单号
					// On this path TranCode is always "8004", whereas message 3 takes it from
					// activity.tradeNo.
					activity.extras.putString("TranCode", "8004");
					activity.extras.putString("Track", activity.track2); // 二磁道数据
					activity.extras.putString("SerialNo", activity.swiperSn); // 密码键盘序列号
					activity.extras.putString("TranAccount", activity.userId); // 交易账户,userId
					activity.extras.putString("TradeNo", pair.getOrder().getTradeNo()); // 交易订单号
					activity.extras.putInt("PosType", activity.posType); // pos类型
					activity.extras.putString("RespCode", "0"); // 返回码
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					// The success branch does not finish the confirm activity, unlike every
					// failure branch of message 2, so it stays under the signature screen.
					activity.overridePendingTransition(R.anim.alpha_in,
							R.anim.alpha_out);
				} else if ("2300".equals(pair.getHeader().getRespCode())) { // 转账成功
					activity.intent.setClass(activity.self,
							GatheringFailActivity.class);
					activity.extras = new Bundle();
					// For code "2300" the Description is the server's own response message rather
					// than fixed text.
					activity.extras
							.putString("Description", pair.getHeader().getRespMsg());
					activity.extras.putInt("PosType", activity.posType);
					activity.extras.putString("Title", "转账成功");
					activity.extras.putString("Remark", "转账成功");
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					activity.self.finish();
				} else if ("2002".equals(pair.getHeader().getRespCode())) { // 转入转出的账号不能相同
					activity.intent.setClass(activity.self,
							GatheringFailActivity.class);
					activity.extras = new Bundle();
					activity.extras.putString("Description", "收付款卡号不能相同!");
					activity.extras.putInt("PosType", activity.posType);
					activity.extras.putString("Title", "转账结果");
					activity.extras.putString("Remark", "转账失败");
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					activity.self.finish();
				} else {
					activity.intent.setClass(activity.self,
							GatheringFailActivity.class);
					activity.extras = new Bundle();
					// Codes "7055" and "0101" both give the wrong-password text, and "7051" gives
					// insufficient balance. Any other code, for example "9999", shows
					// pair.getOrder().getErrorMsg().
					if (pair.getHeader().getRespCode().equals("7055")
							|| pair.getHeader().getRespCode().equals("0101")) {
						// 7055也是密码错误
						activity.extras.putString("Description",
								"易刷支付失败，支付密码错误");
					} else if (pair.getHeader().getRespCode().equals("7051")) {
						activity.extras.putString("Description", "银行卡余额不足");
					} else {
						activity.extras.putString("Description", pair.getOrder()
								.getErrorMsg());
					}
					activity.extras.putInt("PosType", activity.posType);
					activity.extras.putString("Title", "转账结果");
					activity.extras.putString("Remark", "转账失败");
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					// All four failure outcomes of message 2 call finish, so back navigation from
					// the failure screen skips the confirm screen.
					activity.self.finish();
				}
			} else {
				DeviceUtil.logSilently();
				activity.intent = new Intent();
				activity.intent.setClass(activity.self,
						GatheringFailActivity.class);
				activity.extras = new Bundle();
				activity.extras.putString("Title", "转账结果");
				activity.extras.putString("Remark", "转账失败");
				activity.extras.putString("Description", "转账网络异常");
				activity.extras.putInt("PosType", activity.posType);
				activity.intent.putExtras(activity.extras);
				activity.startActivity(activity.intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				activity.self.finish();
			}
			break;
		case 3:
			activity.hideLoading();
			// The next button is re-enabled when message 3 arrives, before the reply is checked,
			// so it is usable again whatever the outcome.
			activity.nextButton.setEnabled(true);
			if (!"".equals(activity.response)) {
				final ClientRequest r = AppsEasyPayParser
						.parse(activity.response);
				if ("0000".equals(r.getRespCode())) {
					DeviceUtil.logSilently();
					activity.pendingData = r.getTradeTime();
					activity.note = r.getWaterNo(); // 订单号
					activity.intent = new Intent();
					activity.intent.setClass(activity.self,
							GatheringSignatureActivity.class);
					activity.extras = new Bundle();
					activity.putTradeDate(activity.extras, activity.pendingData);
					// Unlike message 2, this Bundle also carries a masked TranAccount. It adds no
					// PosType or TradeNo.
					activity.extras
							.putString(
									"TranAccount",
									GatheringConfirmComActivity
											.maskCardNo(activity.tranAccount));
					activity.extras.putString("CardNo",
							GatheringConfirmComActivity.maskCardNo(activity.payAccNo));
					activity.extras.putString("Amount", activity.amount); // 交易金额
					activity.extras.putString("WaterNo", activity.note); // 交易订单号
					activity.extras.putString("TranCode", activity.tradeNo);
					activity.extras.putString("Track", activity.track2); // 二磁道数据
					activity.extras.putString("SerialNo", activity.swiperSn); // 密码键盘序列号
					activity.extras.putString("RespCode", "0"); // 返回码
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.alpha_in,
							R.anim.alpha_out);
				} else {
					DeviceUtil.logSilently();
					activity.intent = new Intent();
					activity.intent.setClass(activity.self,
							GatheringFailActivity.class);
					activity.extras = new Bundle();
					// Uses the same code mapping as message 2, but the fallback is the fixed text
					// "交易失败". This failure path sets no Title, Remark or PosType and does not
					// finish the activity.
					if (r.getRespCode().equals("7055")
							|| r.getRespCode().equals("0101")) {
						activity.extras.putString("Description",
								"易刷支付失败，支付密码错误");
					} else if (r.getRespCode().equals("7051")) {
						activity.extras.putString("Description", "银行卡余额不足");
					} else {
						activity.extras.putString("Description", "交易失败");
					}
					activity.intent.putExtras(activity.extras);
					activity.startActivity(activity.intent);
					activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
			} else {
				DeviceUtil.logSilently();
				activity.intent = new Intent();
				activity.intent.setClass(activity.self,
						GatheringFailActivity.class);
				activity.extras = new Bundle();
				// An empty reply to message 3 opens the failure screen with only a Description and
				// leaves the confirm activity open.
				activity.extras.putString("Description", "易刷收款网络异常");
				activity.intent.putExtras(activity.extras);
				activity.startActivity(activity.intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			break;
		default:
			break;
		}
	}
}
