/*
 * Validates the credit-card repayment form of CreditCardActivity when its button is pressed. Once
 * every check passes, it opens CreditCardVerifyActivity with the card number, amount and bank
 * details. Checks run in a fixed order, stop at the first failure and show it as a short toast.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.util.AmountValidator;

import java.text.DecimalFormat;

final class CreditCardPayClickListener implements android.view.View.OnClickListener{

	final CreditCardActivity activity;

	CreditCardPayClickListener(CreditCardActivity creditcardactivity){
		
		super();
		activity = creditcardactivity;
	}

	public final void onClick(View view){
		//验证卡号输入是否正确
		activity.cardNo = activity.cardNoEdit.getText().toString().trim();
		// The trimmed card number has already been written back to the activity, so it stays there
		// even when a later check fails.
		if("".equals(activity.cardNo))
			activity.showShortToast("请输入卡号");
		else{
			int length = activity.cardNo.length();
			// Only lengths 15 and 16 pass; the characters themselves are not checked here.
			if((length==15)||(length==16)){
				activity.amount = activity.amountEdit.getText().toString().trim();
				if("".equals(activity.amount))
					activity.showShortToast("请输入还款金额");
				else if(!AmountValidator.hasAtMostTwoDecimals(activity.amount))
					activity.showShortToast("输入金额不能超过两位小数");
				else{
					//先将金额精确到分,最低15元
					DecimalFormat df = new DecimalFormat("0.00");
					double temp = Double.parseDouble(activity.amount)/1.0;
					// Rewrites the amount with exactly two decimals: "20" becomes "20.00" and
					// passes, while "14.5" becomes "14.50" and fails the minimum check below.
					activity.amount = df.format(temp);
					if(Double.parseDouble(activity.amount)<15)
						activity.showShortToast("还款金额最低为15元");
					else if(!activity.agreementCheckBox.isChecked())
						activity.showShortToast("请阅读还款说明后进行交易");
					else{
						//跳转信用卡还款确认页面
						Intent intent = new Intent();				
						intent.setClass(activity.activity, CreditCardVerifyActivity.class);
						
						Bundle bundle = new Bundle();
						bundle.putString("CardNo", activity.cardNo);
						bundle.putString("Amount", activity.amount);
						bundle.putString("BankCode", activity.bankCode);
						bundle.putString("BankName", activity.bankName);
						

						intent.putExtras(bundle);						
						activity.startActivity(intent);			
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}
			}else
				activity.showShortToast("卡号长度不正确");
		}
	}
}
