/*
 * Lets the user type an amount as digits, shown as a two-decimal value, and shows a currency label
 * from the user's profile. Confirmation and the remark link are handled by separate listener
 * objects. formatAmount takes the activity and the edited text, stores its result in the static
 * amount field and also returns it. The static instance field points at the most recently created
 * screen.
 */
package elririo.global.payment.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

public class VoucherPayActivity extends BaseActivity {
    
    EditText et_amount;
    TextView tv_coin_type;
    TextView tv_amount;
    private TextView tv_remark;
    private Button btnConfirm;
    /**
     * Overwritten in each onCreate, so it refers to the most recently created screen.
     */
    public static VoucherPayActivity instance;
    String remark;
    private TextWatcher watcher = new VoucherAmountWatcher(this);
     
    private View.OnClickListener clickListener = new VoucherPayClickListener(this);
    
    /**
     * Shared across all instances; it holds the latest result of formatAmount and survives the
     * screen.
     */
    static String amount = "";
    
    // 把输入的数字格式化为两位小数的金额
    static String formatAmount(VoucherPayActivity activity, Editable editable) {
        // Starts at 1 so the leading-zero scan tests prefixes of one digit or more.
        int i = 1;
        // Dots are removed, so the input is read as a count of hundredths. The remaining text must
        // be all digits, or Long.parseLong below throws.
        String digits = editable.toString().trim().replace(".", "");
        int length = digits.length();
        // Short inputs: empty gives 0.00, "5" gives 0.05 and "12" gives 0.12.
        if (length < 2) {
            if (length == 0) {
                amount = "0.00";
            } else {
                amount = "0.0" + digits;
            }
        } else if (length == 2) {
            amount = "0." + digits;
        } else if (length != 3) {
            // 跳过前导零
            int start = 0;
            // For four or more digits, start becomes the longest prefix, up to length minus 3,
            // whose value is zero. This drops leading zeros while keeping at least three digits.
            // Example: "00123" has zero prefixes "0" and "00", so start=2 and trimmed="123",
            // giving 1.23.
            for (; i <= length - 3; i++) {
                if (Long.parseLong(digits.substring(0, i)) <= 0L) {
                    start = i;
                }
            }
            String trimmed = digits.substring(start);
            // Up to eight remaining digits are formatted, for example "12345" becomes 123.45. With
            // nine or more, the character before the cursor (plus any selection) is deleted, the
            // field is reset with the cursor at the end, and amount keeps its previous value.
            if (trimmed.length() < 9) {
                amount = trimmed.substring(0, trimmed.length() - 2) + "." + trimmed.substring(trimmed.length() - 2);
            } else {
                editable.delete(activity.et_amount.getSelectionStart() - 1, activity.et_amount.getSelectionEnd());
                activity.et_amount.setText(editable);
                activity.et_amount.setSelection(editable.length());
            }
        } else {
            // Exactly three digits split after the first, with no zero trimming, so "123" gives
            // 1.23 and "012" gives 0.12.
            amount = digits.substring(0, 1) + "." + digits.substring(1);
        }
        return amount;
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.voucher_pay);
        instance = this;
        
        tv_coin_type = (TextView)findViewById(R.id.recharge_coin_type);
        // Only CNY or RMB (shown as the fullwidth yen sign), HKD, USD and EUR set a label,
        // compared case-insensitively. An empty or other currency leaves the layout's default
        // text.
        String currency = userInfo.getCurrency();
        if(!TextUtils.isEmpty(currency)){
            if(currency.equalsIgnoreCase("CNY") || currency.equalsIgnoreCase("RMB")){
                tv_coin_type.setText("\uffe5");
            } else if(currency.equalsIgnoreCase("HKD")) {
                tv_coin_type.setText("HKD");
            } else if(currency.equalsIgnoreCase("USD")) {
                tv_coin_type.setText("USD");
            } else if(currency.equalsIgnoreCase("EUR")) {
                tv_coin_type.setText("EUR");
            }
        }
        
        et_amount = (EditText) findViewById(R.id.et_amount);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_remark.getPaint().setFakeBoldText(true);
        btnConfirm.setOnClickListener(clickListener);
        et_amount.addTextChangedListener(watcher);
        et_amount.setFocusable(true);
        
        tv_remark.setOnClickListener(new VoucherLicenceListener(this));
       
        
    }
    
    
    
    //退回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press closes the screen with the slide-right animation. Returning
        // false always reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }
   
    
}
