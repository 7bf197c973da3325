/*
 * Runs a funds transfer screen for either a 易票联 account or a bank card. The chosen transfer type,
 * from R.array.transferType, sets the input rules. For 易票联, the account takes up to 16 text
 * characters, the name field is locked, and the holder name comes from an account query with
 * interface 3201. For banks, the account takes up to 19 digits, the name is typed by hand, and an
 * arrival estimate is shown. Fields can be prefilled from intent extras or from picker activities
 * returning to onActivityResult. Submission, focus, text changes and async results are handled by
 * separate listener and handler objects built with this activity, which share its package-visible
 * fields.
 */
package elririo.global.payment.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.adapter.BankSpinnerAdapter;
import elririo.global.payment.config.BankUtils;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bank.request.CardApiRequests;

/**
 * 普通转账界面
 *
 */
public class TransferActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{

	/** 账号编号 **/
	EditText accountEdit;

	/** 金额编号 **/
	EditText amountEdit;

	/** 备注信息 **/
	EditText remarkEdit;

	/** 收款人姓名 **/
	EditText nameEdit;

	/**
	 * Receives the number picked from contacts (request code 1) with spaces removed.
	 */
	EditText phoneEdit;// 手机号码

	/** 查询手机通讯录 **/
	private ImageView queryPhoneButton;

	/** 查询账号 **/
	private ImageView queryAccountButton;

	/** 转账类型 **/
	Spinner typeSpinner;

	LinearLayout layoutRoot;

	/** 各个银行支持的时间内转账 **/
	private TextView timeHintView;

	/** 提醒 **/
	CheckBox noticeCheckBox;

	/**
	 * Branch selection row; updateSubVisibility hides it for 易票联 or an empty type.
	 */
	private LinearLayout subLayout;

	/** 分行名称 **/
	private TextView subbranchView;

	/** 搜索分行 **/
	private ImageView searchButton;

	/**
	 * Shows the country name, while areaCodeView shows its code; both are set by the area picker,
	 * the saved-payee picker or the intent extras.
	 */
	private TextView areasView;
	TextView areaCodeView;

	/** 转账类型数组 **/
	private String[] transferTypes;

	/**
	 * Branch name and code come from the branch picker (request 3, result 3) and are cleared
	 * whenever the transfer type changes.
	 */
	String bankName;

	String bankCode;

	/**
	 * Set only from the "AreaCode" extra in onCreate.
	 */
	protected String areaCode;

	/** 记录选择的银行类型 **/
	String selectedType;

	/** 银行代码 **/
	String typeCode;

	public TransferActivity() {
		super();
	}

	/** 是否为易票联支付 **/
	boolean yiPayMode = false;

	/** 提交按钮 **/
	Button submitButton;

	/** 当前界面实例 */
	public static TransferActivity instance;

	/**
	 * Cleared to "" when the type switches from 易票联 to a bank.
	 */
	String payeeCardNo;

	String busiCode;

	CheckBox readAgreementCheckBox;// 是否同意属性

	private TextView remarkHintView;

	/**
	 * True when values come from extras or the saved-payee picker; the first switch into 易票联 mode
	 * then keeps the account and name instead of clearing them, and resets this flag.
	 */
	private boolean prefilled = false;

	private String lastQuery = "";

	/** 易票联账号号码输入框输入的文字 **/
	String remark, accountNo, transferAmount, accountHolder, phoneNum;

	String password;

	/** 查询状态 */
	int queryState = 0;

	/** 设置指定文本框的获取焦点监听器 */
	private View.OnFocusChangeListener focusListener = new TransferFocusChangeListener(this);

	/** 设置转账控制按钮的点击事件 */
	private View.OnClickListener submitListener = new TransferSubmitListener(this);

	/** 设置勾选的点击事件 */
	private CompoundButton.OnCheckedChangeListener noticeListener = new VisibilityToggleListener(this);

	/** 设置易票联账号号码输入框输入是的监听事件 */
	private TextWatcher textWatcher = new ClearNameTextWatcher(this);

	/** 绑定查询通讯录事件 */
	private View.OnClickListener queryClickListener = new PickerClickListener(this);

	/**
	 * Built in onCreate as a TransferResultHandler bound to this activity.
	 */
	Handler handler;

	/** 更新subLayout的可见性 */
	private void updateSubVisibility() {
		// Needs a selected item, which exists once the adapter is set; onCreate sets the adapter
		// before its first call here.
		String typeName = typeSpinner.getSelectedItem().toString();
		if ("易票联支付".equals(typeName) || "".equals(typeName)) {
			subLayout.setVisibility(View.GONE);
		} else{
			subLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 查询易票联账号 */
	public final void queryAccountInfo() {
		// With an empty account, the holder is cleared and queryState becomes 2. With an account
		// in 易票联 mode, a lookup is sent. With an account in bank mode, nothing happens.
		accountNo = accountEdit.getText().toString();
		if (!"".equals(accountNo)) {
			if (yiPayMode) {
				submitButton.setEnabled(true);
				queryState = 0;
				final String defaultTerminalNo = AppConfig.refundId;
				// The terminal is the merchant number when AppConfig2.useMerchantNo is set,
				// otherwise refundId.
				final String terminalNo = AppConfig2.useMerchantNo ? AppConfig.merchantNo : defaultTerminalNo ;
				LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
				data.put("interface_code", "3201");
				data.put("terminal_no", terminalNo);
				data.put("acct_id", accountNo);
				data.put("acct_type", "");
				// The same account number is sent both as the owner and as the account being
				// queried.
				data.put("qry_acc_id", accountNo);
				data.put("qry_passwd", "");
				data.put("sign", "");
				CardApiRequests.queryAccount(data, new AccountQueryCallback(this));
			}
		} else {
			// 收款人姓名清空
			accountHolder = "";
			nameEdit.setText("");
			// The warning is skipped when focus has already moved to the submit button.
			if (!submitButton.hasFocus()) {
				showShortToast("输入账号不正确，请重新输入");
			}
			queryState = 2;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 returns a contact; only its first row's phone number is used.
		if (requestCode == 1) {
			// 回调获取通讯录信息
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				// managedQuery ties the cursor to the activity's lifecycle.
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				if (cursor.moveToFirst()) {
					String num = cursor.getString(cursor
							.getColumnIndexOrThrow(ContactsContract.CommonDataKinds
									.Phone.NUMBER));
					if (!num.equals("")) {
						// Spaces are stripped, for example "138 0000 0000" becomes "13800000000".
						phoneEdit.setText(num.replace(" ", ""));
					}
				}
			}
		} else if (requestCode == 2) {
			// Request 2 with result 1 returns a saved payee.
			if (resultCode == 1) {
				// Set before setSelection so the resulting onItemSelected keeps the account and
				// name filled in below.
				this.prefilled = true;
				Bundle bundle = data.getExtras();
				String bankName = bundle.getString("BankName");
				String accNo = bundle.getString("AccNo");
				String accName = bundle.getString("AccName");

				// Uses exact equality, unlike the contains match in onCreate; if several types
				// match, the last one wins.
				for (int i = 0; i < transferTypes.length; i++) {
					if (transferTypes[i].equals(bankName)) {
						typeSpinner.setSelection(i);// 设置默认选项
					}
				}

				accountEdit.setText(accNo);
				nameEdit.setText(accName);

				this.phoneNum = bundle.getString("PhoneNum");
				phoneEdit.setText(phoneNum);
				String adcode = bundle.getString("AreaCode");
				String country = bundle.getString("CountryArea");
				if (!TextUtils.isEmpty(adcode)) {
					areasView.setText(country);
					areaCodeView.setText(adcode);
				}
			}
		} else if (requestCode == 3) {
			// Request 3 is shared by two pickers and told apart by result code: 3 means a branch
			// was picked, 1 means an area was picked.
			if (resultCode == 3) {
				Bundle bundle = data.getExtras();
				this.bankName = bundle.getString("bankName");
				this.bankCode = bundle.getString("bankCode");
				subbranchView.setText(bankName);
			}
		}
		if (requestCode == 3 && resultCode == 1) {
			String country = data.getStringExtra("country");
			String areaCode = data.getStringExtra("areacode");
			areasView.setText(country);
			areaCodeView.setText(areaCode);

			String s1 = "country =" + country;
			DeviceUtil.logSilently();
			String s2 = "areaCode =" + areaCode;
			DeviceUtil.logSilently();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_transfer);
		// Static handle to the most recently created instance.
		instance = this;
		// 领取UI并设置默认状态
		// 获取输入的账号
		accountEdit = (EditText) findViewById(R.id.et_Account);

		// 获取交易的金额
		amountEdit = (EditText) findViewById(R.id.et_Amount);
		addLengthWatcher(amountEdit);
		// 获取交易的备注信息
		remarkEdit = (EditText) findViewById(R.id.et_remark);

		// 获取收款人姓名
		nameEdit = (EditText) findViewById(R.id.et_name);

		// 获取收款人手机号
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);

		// 获取整个屏幕UI
		layoutRoot = (LinearLayout) findViewById(R.id.rl_funds_transfer);

		timeHintView = (TextView) findViewById(R.id.tv_funds_transfer_time);

		// 获取查询手机通讯录
		queryPhoneButton = (ImageView) findViewById(R.id.btn_queryPhone);
		queryAccountButton = (ImageView) findViewById(R.id.btn_queryAccount);
		queryPhoneButton.setOnClickListener(queryClickListener);
		queryAccountButton.setOnClickListener(queryClickListener);

		
		// 获取复选框
		readAgreementCheckBox = (CheckBox) findViewById(R.id.cb_yuedu);

		// 设置指定文本框的获取焦点监听器
		accountEdit.setOnFocusChangeListener(focusListener);

		// 设置易票联账号输入框的文本变化监听事件
		accountEdit.addTextChangedListener(textWatcher);

		// 勾选
		noticeCheckBox = (CheckBox) findViewById(R.id.cb_notice);
		noticeCheckBox.setOnCheckedChangeListener(noticeListener);
		typeSpinner = (Spinner) findViewById(R.id.sp_type);

		subbranchView = (TextView) findViewById(R.id.Subbranch);
		searchButton = (ImageView) findViewById(R.id.btnSearch);
		subLayout = (LinearLayout) findViewById(R.id.layout_sub);

		areasView = (TextView) findViewById(R.id.areas);
		areaCodeView = (TextView) findViewById(R.id.areacode);

		
		areasView.setOnClickListener(new SelectAreaClickListener(this));
		// Registered before the adapter is set, so the first selection callback arrives with the
		// spinner already filled.
		typeSpinner.setOnItemSelectedListener(this);

		// 转账方式
		transferTypes = getResources().getStringArray(R.array.transferType);
		List<PaymentKeyValue> values = new ArrayList<>();
		// Each type name is wrapped as the value of a PaymentKeyValue, with no key set.
		for (int i = 0; i < transferTypes.length; i++) {
			PaymentKeyValue kv = new PaymentKeyValue();
			kv.setValue(transferTypes[i]);
			values.add(kv);
		}
		BankSpinnerAdapter adapter = new BankSpinnerAdapter(this, values);
		typeSpinner.setAdapter(adapter);

		// 初始化发送按钮
		submitButton = (Button) findViewById(R.id.btn_submit);

		// 注册异步控制器
		handler = new TransferResultHandler(this);

		// 设置转账控制按钮的点击事件
		submitButton.setOnClickListener(submitListener);

		remarkHintView = (TextView) findViewById(R.id.tv_remark);

		remarkHintView.setOnClickListener(new CreditLicenceClickListener(this));

		nameEdit.addTextChangedListener(new RestrictedInputWatcher(this, nameEdit));

		remarkEdit.addTextChangedListener(new TextWatcherAdapter(remarkEdit));

		// Sets the initial visibility from the spinner's first item, before any selection callback
		// has run.
		updateSubVisibility();

		// 分行搜索
		BankSelectClickListener bankSelectListener = new BankSelectClickListener(this);
		subbranchView.setOnClickListener(bankSelectListener);
		searchButton.setOnClickListener(bankSelectListener);

		// 使用跳转传入的值
		Bundle bundle = this.getIntent().getExtras();

		if (bundle != null) {
			this.prefilled = true;
			String bankName = bundle.getString("BankName");
			String accNo = bundle.getString("AccNo");
			accountHolder = bundle.getString("AccName");
			// A missing AccName becomes "", so nameEdit is never given null here.
			accountHolder = accountHolder == null ? "" : accountHolder;
			phoneNum = bundle.getString("PhoneNum");

			for (int i = 0; i < transferTypes.length; i++) {
				// Matches by substring, and the last matching entry wins.
				if (transferTypes[i].contains(bankName)) {
					typeSpinner.setSelection(i);// 设置默认选项
				}
			}

			String s6 = "accNo=" + accNo;
			DeviceUtil.logSilently();
			accountEdit.setText(accNo);
			nameEdit.setText(accountHolder);

			this.areaCode = bundle.getString("AreaCode");
			String country = bundle.getString("CountryArea");
			phoneEdit.setText(this.phoneNum);
			if (!TextUtils.isEmpty(areaCode)) {
				areasView.setText(country);
				areaCodeView.setText(areaCode);
			}

			// Turning on yiPayMode before the spinner callback runs means onItemSelected will not
			// clear the account and name; the holder lookup then starts at once.
			if (bankName.equals("易票联支付")) {
				this.yiPayMode = true;
				queryAccountInfo();
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Only the type spinner is handled; any other parent falls through to default.
		switch (parent.getId()) {
		case R.id.sp_type:
			// 在切换银行的时候银行就改变了，所以一开始银行机构应该设置为空
			bankName = "";
			bankCode = "";
			subbranchView.setText(bankName);
			// This local hides the field of the same name, so the rest of this case uses the
			// spinner text while the field stays "".
			String bankName = typeSpinner.getSelectedItem().toString();
			updateSubVisibility();
			String time = DateUtils.formatNow("HH:mm:ss");
			// Takes the hour: "14:05:09" gives "14", then 14.
			String time1 = time.substring(0, time.indexOf(":"));
			int time2 = Integer.parseInt(time1);
			// Any type whose name contains "易票" counts as 易票联.
			if (bankName != null && bankName.contains("易票")) {//易票联
				InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(16) };
				accountEdit.setFilters(filters);
				accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);

				nameEdit.setEnabled(false);
				nameEdit.setHint("输入帐号后自动获取姓名");
				timeHintView.setText("实时");
				// Runs only when entering 易票联 mode; choosing 易票联 again while already in that mode
				// leaves the fields alone.
				if (!this.yiPayMode) {
					if (!prefilled) {
						accountEdit.setText("");
						nameEdit.setText("");
					}
					this.prefilled = false;
					yiPayMode = true;
				}
			} else if ("中国工商银行".equals(bankName) //中国工商银行
					|| "中国农业银行".equals(bankName)//中国农业银行
					|| "中国建设银行".equals(bankName)//中国建设银行
					|| "招商银行".equals(bankName)//招商银行
					|| "交通银行".equals(bankName) //交通银行
					) {  
				
				// Leaving 易票联 mode restores numeric 19-character account input, unlocks the name
				// and clears the payee card and name.
				if (yiPayMode) {
					nameEdit.setHint("请输入收款人姓名");
					InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(19) };
					nameEdit.setEnabled(true);
					accountEdit.setFilters(filters);
					accountEdit.setHint("请输入账号");
					accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					this.payeeCardNo = "";
					nameEdit.setText("");
					yiPayMode = false;
				}

				this.selectedType = bankName;
				this.typeCode = BankUtils.getBankCode(bankName);
				
				// Hours 0–9 give 12点前, 10–13 give 15点前, 14–15 give 17点前 and 16 or later give the
				// next day; the bands overlap at 13, but the earlier branch wins, so 13 shows
				// 15点前.
				if (time2 < 10) {
					timeHintView.setText("预计当日12点前");
				} else if (time2 >= 10 && time2 <= 13) {
					timeHintView.setText("预计当日15点前");
				} else if (time2 >= 13 && time2 <= 15) {
					timeHintView.setText("预计当日17点前");
				} else if (time2 > 15) {
					timeHintView.setText("次日12点前，节假日顺延");
				}
				
			} else {//其他银行
				if (yiPayMode) {
					nameEdit.setHint("请输入收款人姓名");
					InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(19) };
					nameEdit.setEnabled(true);
					accountEdit.setFilters(filters);
					accountEdit.setHint("请输入账号");
					accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					this.payeeCardNo = "";
					nameEdit.setText("");
					yiPayMode = false;
				}

				this.selectedType = bankName;
				this.typeCode = BankUtils.getBankCode(bankName);
				
				// Any bank not listed above gets a fixed 1–3 working day message, whatever the
				// time.
				timeHintView.setText("预计1-3个工作日（注：工作日不含周六、周日、国家法定节假日）");
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// nothing to do here
		return;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen with the slide-right animation;
		// auto-repeats are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The submit button is re-enabled every time the screen returns to the foreground.
		if (submitButton != null) {
			submitButton.setEnabled(true);
		}
	}
}
