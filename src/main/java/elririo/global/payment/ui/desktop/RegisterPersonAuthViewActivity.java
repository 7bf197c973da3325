/*
 * Shows a member's verified identity details and lets them edit profession, address, contact
 * number and email. onCreate wires the views, publishes the instance in currentInstance and
 * queries the account through CardApiRequests.queryAccount, whose callback receives the result.
 * submitProfile sends the stored value fields through modifyBasicInfo, and onKeyDown asks whether
 * to save when profileDirty is set.
 */
package elririo.global.payment.ui.desktop;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bank.request.CardApiRequests;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.CertInfo;
import elririo.global.payment.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPersonAuthViewActivity extends BaseActivity {
	Button menuButton; //修改按钮
	
	TextView userNameView;//持卡人姓名
	TextView enUserNameView;//拼音姓名
	TextView countryView;// 国家
	TextView sexView;//性别
	TextView certTypeView;//证件类型
	TextView certIdView;//证件号码
	EditText professionInput;//职业
	EditText addressInput;//地址
	EditText contactInput;//联系方式
	EditText emailInput;//电子邮箱
	String mobileNoValue;//联系方式的变量
	String professionValue;
	String emailValue;
	String addressValue;
	String userNameValue;
	String enUserNameValue;
	String certTypeValue;
	String certIdValue;
	String unusedValueB, unusedValueC, unusedValueD, unusedValueE; // baselines the watchers compare profession/email/address/contact against
	boolean profileDirty = false; //Profile变脏
	final TextWatcher professionTextWatcher = new RegisterProfessionWatcher(this);
	final TextWatcher nameTextWatcher = new RegisterAuthFieldsWatcher(this);
	CertInfo userModel;
	/* √检查输入style控制 */
	public static boolean containsIllegalChars(String text) {
		// Returns true when the text contains none of the listed ASCII or full-width punctuation
		// marks: teacher gives true and a@b gives false.
		String regStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regStr);
		Matcher m = p.matcher(text);
		return !m.find();
	}
	
	public static RegisterPersonAuthViewActivity currentInstance;//当前的实名认证界面
	/* √检查职业输入的长度 */
	final int checkProfessionLength() {
		// Measures the trimmed profession in GBK bytes and returns 0 for 1 to 20 bytes, 1 above
		// 20, 2 when empty and 3 only if GBK is unsupported. Common Chinese characters take two
		// bytes, so ten of them (20 bytes) pass and eleven (22 bytes) return 1.
		int returnCode = 3;
		String profession = professionInput.getText().toString().trim();
		try {
			int profesionLength = profession.getBytes("GBK").length;
			if (profesionLength > 20) {
				returnCode = 1;
			} else if (profesionLength == 0) {
				returnCode = 2;
			} else {
				returnCode = 0;
			}

		} catch (UnsupportedEncodingException profileException) {
		}
		return returnCode;
	}
	
	// 构造报文提交
		protected final void submitProfile() {
			// Does nothing when userInfo is null. It sends the stored value fields rather than
			// reading the inputs, so those fields must be filled from the inputs first; the
			// loading indicator is shown before the request.
			if (userInfo != null) {
				LinkedHashMap<String, String> dataParams = new LinkedHashMap<String, String>();
				dataParams.put("profession", professionValue); // 职业
				dataParams.put("addr", addressValue); // 地址
				dataParams.put("mobileNo", mobileNoValue); //联系方式
				dataParams.put("email",emailValue); //电子邮箱地址
				dataParams.put("userAccount", userInfo.getAcctId());//登录号码
				showLoading();
				CardApiRequests.modifyBasicInfo(dataParams,
						new ModifyInfoCallback(this));
			}
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_auth_view);
		currentInstance = RegisterPersonAuthViewActivity.this;
		// 持卡人姓名 注意这个和其他 的layout
		this.userNameView = (TextView) findViewById(R.id.tv_userName);
		//拼音姓名editText
		this.enUserNameView = (TextView) findViewById(R.id.tv_enUserName);
		// 国家或地区
		this.countryView = (TextView) findViewById(R.id.tv_guoji);
		// 性别
		this.sexView = (TextView) findViewById(R.id.tv_sex);
		// 证件类型		
		this.certTypeView = (TextView) findViewById(R.id.tv_certType);
		// 证件号码
		this.certIdView = (TextView) findViewById(R.id.tv_certId);
		// 职业Input
		this.professionInput = (EditText) findViewById(R.id.tv_profession);
		// 地址
		this.addressInput = (EditText) findViewById(R.id.tv_address);
		// 联系电话
		this.contactInput = (EditText) findViewById(R.id.tv_contact);
		// 电子邮箱地址
		this.emailInput = (EditText) findViewById(R.id.tv_email);
		String zhgzid = null;
		String zhid =userInfo.getAcctId(); 
			
		
		// The terminal number is the merchant number or the refund id depending on the AppConfig2
		// flag. The account is queried as both acct_id and qry_acc_id, and the remaining fields go
		// as empty strings.
		if((AppConfig2.useMerchantNo)){ 
			zhgzid	= AppConfig.merchantNo;
		}else{
			zhgzid = AppConfig.refundId;
		}
		// add parameters
		LinkedHashMap<String, String> bankRequestParams = new LinkedHashMap<String, String>();
		bankRequestParams.put("interface_code", "3201");
		bankRequestParams.put("terminal_no", zhgzid);
		bankRequestParams.put("acct_id", zhid);
		bankRequestParams.put("acct_type", "");
		bankRequestParams.put("qry_acc_id", zhid);
		bankRequestParams.put("qry_passwd", "");
		bankRequestParams.put("sign", "");
		
		CardApiRequests.queryAccount(bankRequestParams, new RegisterPersonAuthCallback(this));
		
		//修改按钮
		this.menuButton = (Button) findViewById(R.id.btnMenu);
		// The edit button starts hidden.
		this.menuButton.setVisibility(View.INVISIBLE);
		menuButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	
	// 返回的状态 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// A first back press with unsaved edits opens a save-or-cancel dialog instead of
			// closing the screen; without edits the screen closes directly.
			if (this.profileDirty) {//如果Profile已改变
				showTwoButtonDialog(currentInstance, "是否保存修改?",
						"确定", "取消", new RegisterSaveClickListener(this),
						new RegisterCancelClickListener(this));
			
			} else {
				finish();
			}

		}
		return false;
	}


}
