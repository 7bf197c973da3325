/*
 * Collects a payee account, phone number, area code and amount for a transfer, and checks the
 * account number with a remote lookup. onCreate binds the views to listener classes; when launched
 * with extras, it pre-fills the account and phone and runs queryAccount. onActivityResult fills
 * the same fields from a contact pick, an account pick or a returned country, and reruns
 * queryAccount after an account pick. queryAccount reads the account field, records the outcome in
 * status and sends a 3201 query to CardApiRequests. An AccountQueryCallback2 receives the answer.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.ui.BaseActivity;

import java.util.LinkedHashMap;

public class TransferGlobalActivity extends BaseActivity
{
  public TransferGlobalActivity instance;
  EditText accountInput;
  private TextView remarkView;
  EditText remarkInput;
  EditText phoneInput;
  CheckBox readCheckBox;
  CheckBox noticeCheckBox;
  EditText amountInput;
  Button submitButton;
  TextView nameView;
  boolean busy = false;
  /**
   * queryAccount sets this to 0 when it starts a lookup and to 2 when the typed account fails its
   * length check.
   */
  int status = 0;
  String accountNo;
  String busiCode; // business code of the transfer: 8004 same currency, 8034 other currency
  String accountName;
  private TextView areaView;
  TextView areaCodeView;
  String phoneNumber;
  private ImageView queryAccountButton;
  private ImageView queryPhoneButton;
  String phoneText;
  String accountText;
  String transferAmount;
  protected String cachedText;
  LinearLayout fundsLayout;
  String payeeCardNo;
  String amountText;
  String remarkText;
  Handler handler;
  private TextWatcher accountWatcher = new ClearOnTextChangeWatcher(this);
  private View.OnFocusChangeListener accountFocusListener = new FocusLossListener2(this);
  private View.OnClickListener submitClickListener = new TransferSubmitClickListener(this);
  private CompoundButton.OnCheckedChangeListener noticeCheckListener = new CheckedVisibilityListener(this);
  private View.OnClickListener queryClickListener = new PickContactClickListener(this);
  private View.OnClickListener nameClickListener = new NameClickListener(this);

  /**
   * Appends the amount and unit in brackets to the tip, so tip X, amount 500 and unit day show
   * X(500元/day).
   */
  final void showLimitExceeded(String tip, String amount, String unit)
  {
    showTip(instance, tip + "(" + amount + "元/" + unit + ")");
  }

  /**
   * Runs on launch with extras, after an account pick, and from listeners. It re-enables submit
   * and resets status before checking the input.
   */
  public final void queryAccount()
  {
    accountText = accountInput.getText().toString();
    submitButton.setEnabled(true);

    this.status = 0;

    // Only a sixteen-character entry is queried. An empty entry or any other length clears the
    // shown name and sets status 2. It shows the error toast only when the submit button does not
    // hold focus.
    if (("".equals(this.accountText)) || (this.accountText.length() != 16)) {
      accountName = "";
      nameView.setText("");
      if (!this.submitButton.hasFocus()) {
        showShortToast("输入账号不正确，请重新输入");
      }
      this.status = 2;
    }  else {
      // The terminal number defaults to refundId and switches to merchantNo when
      // AppConfig2.useMerchantNo is set. The typed number fills both acct_id and qry_acc_id, and
      // sign goes out empty.
      String terminalNo = AppConfig.refundId;
      if (AppConfig2.useMerchantNo)
      {
        terminalNo = AppConfig.merchantNo;
      }
      LinkedHashMap params = new LinkedHashMap();


      params.put("interface_code", "3201");
      params.put("terminal_no", terminalNo);
      params.put("acct_id", this.accountText);
      params.put("acct_type", "");
      params.put("qry_acc_id", this.accountText);
      params.put("qry_passwd", "");
      params.put("sign", "");

      // The lookup result arrives through AccountQueryCallback2, not as a return value.
      CardApiRequests.queryAccount(params, new AccountQueryCallback2(this));
    }
  }

  protected void onActivityResult(int reqCode, int resultCode, Intent data)
  {
    super.onActivityResult(reqCode, resultCode, data);
    // Request 1 is a contact pick. On RESULT_OK (-1), the first row's data1 column is taken and
    // its spaces removed, so "12 34 56" becomes "123456". An empty value leaves the phone field as
    // it was.
    if (reqCode == 1)
    {
      if (resultCode == -1) {
        Uri uri = data.getData();
        Cursor contacts = managedQuery(uri, null, null, null, null);

        if (contacts.moveToFirst()) {
          String phone = contacts.getString(contacts.getColumnIndexOrThrow("data1"));

          if (!phone.equals("")) {
            this.phoneInput.setText(phone.replace(" ", ""));
          }
        }
      }
    }
    else if (reqCode == 2)
    {
      // Request 2 expects the custom result code 1 rather than RESULT_OK.
      if (resultCode == 1)
      {
        Bundle bundle = data.getExtras();
        accountNo = bundle.getString("AccNo");
        accountName = bundle.getString("AccName");
        accountInput.setText(accountNo);
        // The name is masked to its last character: AB shows as a space, a star and B, while ABC
        // or a one-letter name A show two stars before that character. The result is three
        // characters wide for any non-empty name.
        if (accountName.length() == 2) {
          nameView.setText(" *" + accountName.substring(accountName
            .length() - 1));
        }
        else {
          nameView.setText("**" + accountName.substring(accountName
            .length() - 1));
        }
        phoneNumber = bundle.getString("PhoneNum");
        phoneInput.setText(phoneNumber);
        String areaCode = bundle.getString("AreaCode");
        String countryArea = bundle.getString("CountryArea");
        if (!TextUtils.isEmpty(areaCode)) {
          areaView.setText(countryArea);
          areaCodeView.setText(areaCode);
        }
        // Rerunning queryAccount checks the picked number exactly as it checks typed input.
        queryAccount();
      }
    }

    // This is a separate if rather than an else-if, but it still matches only request 3 when it
    // returns code 1 with country and areacode extras.
    if ((reqCode == 3) && 
      (resultCode == 1))
    {
      String areas = data.getStringExtra("country");
      String areacode = data.getStringExtra("areacode");

      areaView.setText(areas);
      areaCodeView.setText(areacode);
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.transfer_global_activity);
    instance = this;

    accountInput = ((EditText)findViewById(R.id.et_Account));
    amountInput = ((EditText)findViewById(R.id.et_Amount));
    remarkInput = ((EditText)findViewById(R.id.et_remark));
    nameView = ((TextView)findViewById(R.id.et_name));
    phoneInput = ((EditText)findViewById(R.id.et_phoneNum));
    fundsLayout = ((LinearLayout)findViewById(R.id.rl_funds_transfer));
    queryPhoneButton = ((ImageView)findViewById(R.id.btn_queryPhone));
    queryAccountButton = ((ImageView)findViewById(R.id.btn_queryAccount));
    areaView = ((TextView)findViewById(R.id.areas));
    areaCodeView = ((TextView)findViewById(R.id.areacode));
    areaView.setOnClickListener(new SelectCountryClickListener(this));
    queryPhoneButton.setOnClickListener(this.queryClickListener);
    queryAccountButton.setOnClickListener(this.queryClickListener);
    readCheckBox = ((CheckBox)findViewById(R.id.cb_yuedu));

    accountInput.setOnFocusChangeListener(this.accountFocusListener);
    accountInput.addTextChangedListener(this.accountWatcher);

    noticeCheckBox = ((CheckBox)findViewById(R.id.cb_notice));
    noticeCheckBox.setOnCheckedChangeListener(this.noticeCheckListener);
    submitButton = ((Button)findViewById(R.id.btn_submit));
    handler = new TransferResultHandler2(this);
    submitButton.setOnClickListener(this.submitClickListener);
    remarkView = ((TextView)findViewById(R.id.tv_remark));
    remarkView.setOnClickListener(new LicenceClickListener(this));

    addLengthWatcher(amountInput);
    nameView.setOnClickListener(this.nameClickListener);
    // The transfer-time text shares the listener used by the name view.
    findViewById(R.id.tv_funds_transfer_time).
      setOnClickListener(this.nameClickListener);
    Intent intent = getIntent();
    Bundle extra = intent.getExtras();
    if (extra != null) {
      accountNo = extra.getString("AccNo");
      accountName = extra.getString("AccName");
      phoneNumber = extra.getString("PhoneNum");
      String areaCode = extra.getString("AreaCode");
      String countryArea = extra.getString("CountryArea");
      accountInput.setText(accountNo);
      phoneInput.setText(phoneNumber);
      if (!TextUtils.isEmpty(areaCode)) {
        areaView.setText(countryArea);
        areaCodeView.setText(areaCode);
      }
      // With extras, the pre-filled account is checked at once, before any user input.
      queryAccount();
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
      finish();
      overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    return false;
  }

  public boolean onTouchEvent(MotionEvent event) {
    // Action 0 is a touch down that no child view handled. Moving focus onto the name view takes
    // focus from the input that held it, which fires the account field's focus listener when that
    // field had focus.
    if (event.getAction() == 0) {
      nameView.setFocusable(true);
      nameView.setFocusableInTouchMode(true);
      nameView.requestFocus();
      nameView.requestFocusFromTouch();
    }
    return super.onTouchEvent(event);
  }
}
