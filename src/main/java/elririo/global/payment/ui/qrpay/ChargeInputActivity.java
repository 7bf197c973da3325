/*
 * Screen where the user types a charge amount: ChargeInputTextWatcher turns each edit into a
 * two-decimal string shown in amountText, and ChargeConfirmListener checks that text before moving
 * on.
 */
package elririo.global.payment.ui.qrpay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

/**
 * 二维码充值
 */

public class ChargeInputActivity extends BaseActivity {

	/**
	 * These fields are package-private so the watcher and the confirm listener in this package can
	 * read and write them directly.
	 */
	EditText amountEdit;
	TextView amountText;

	private Button	 confirmButton; //下一步
	String amount;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.activity_qrcode_charge_input);
	        amountEdit = (EditText) findViewById(R.id.et_amount);
	        amountText = (TextView) findViewById(R.id.tv_amount);
	 		confirmButton = (Button) findViewById(R.id.btnConfirm);
	 		
	 		amountEdit.getPaint().setFakeBoldText(true);
	 		amountEdit.setFocusable(true);
	 		amountEdit.addTextChangedListener(new ChargeInputTextWatcher(this));
	 		
	 		confirmButton.setOnClickListener(new ChargeConfirmListener(this));
	 		
	    }
	 
	/**
	 * Rewritten by ChargeInputTextWatcher on every edit and then copied into amountText.
	 */
	String formattedAmount = ""; // 格式化后的金额
}
