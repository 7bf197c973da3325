/*
 * Changes the card password. A verification code is first fetched through getCoded(), which starts
 * a countdown, and the returned water number is kept in verifyWaterNo. When the user submits,
 * requestModifyPwd encrypts the old and new passwords with the MAC key and signs every request
 * field with an MD5 MAC. It sends the result as a PwdMod SOAP request and stores the reply in the
 * response field. The request data is shared through package-private fields, which the listeners
 * and handler reach through the activity they are given.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import app.util.DesUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PwdModResult;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class EditPasswordActivity extends BaseActivity {
	String oldPasswordText, newPasswordText, confirmPasswordText;
	EditPasswd oldPasswordInput, newPasswordInput, confirmPasswordInput;
	EditText checkNumEdit;
	Button submitButton, getCodeButton;
	private CheckBox showPasswordCheck;
	/**
	 * Working values for the last password-change request, overwritten each time requestModifyPwd
	 * runs.
	 */
	String packId, accType, acctId, termNo, reqTime, signKey,
			verifyWaterNo, checkCode, mobNo;
	/**
	 * Holds the raw reply from the last modifyPwd call. It starts empty so it is never null before
	 * the first request.
	 */
	String response = "";
	PasswordCountDownTimer2 codeTimer;
	Handler handler;
	PwdModResult model;

	private CompoundButton.OnCheckedChangeListener showPasswordListener = new PasswordVisibilityListener2(
			this);
	private View.OnTouchListener touchListener = new PasswordKeyboardTouchListener2(
			this);
	private View.OnClickListener submitListener = new PasswordSubmitListener(this);

	// Sends the password change request; the MAC covers the request fields followed by the sign key.
	static void requestModifyPwd(EditPasswordActivity activity) {
		// These values are refreshed on every call, so packId and reqTime differ per request.
		activity.termNo = AppConfig.termNo;
		activity.mobNo = activity.userInfo.getPhoneNum();
		// A null phone would concatenate as the text "null" into the MAC. Blanking it keeps the
		// MAC input and the MobNo field in agreement.
		if (activity.mobNo == null) {
			activity.mobNo = "";
		}
		// The current millisecond time serves as the packet id. Two calls within the same
		// millisecond would share it.
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.acctId = activity.userInfo.getCardNo();
		activity.signKey = AppConfig.macKey;
		activity.accType = "01";
		// oldPasswordText, newPasswordText and checkCode are read as they stand, because nothing
		// in this class assigns them. Both passwords travel only as hex ciphertext keyed by the
		// MAC key.
		String encryptedPwd = DesUtils.encryptHex(activity.oldPasswordText, activity.signKey);
		String encryptedNewPwd = DesUtils.encryptHex(activity.newPasswordText, activity.signKey);
		String waterNoLog = "verify_water_no = " + activity.verifyWaterNo;
		DeviceUtil.logSilently();
		String codeLog = "verifyCode = " + activity.checkCode;
		DeviceUtil.logSilently();
		// The concatenation order must match the field order below and the order the server
		// recomputes. Swapping two terms changes the digest. The sign key is appended last but is
		// not itself sent.
		String mac = Md5.md5Hex(activity.packId + activity.acctId
				+ activity.accType + encryptedPwd + encryptedNewPwd
				+ activity.verifyWaterNo + activity.checkCode
				+ activity.termNo + activity.reqTime + activity.mobNo
				+ activity.signKey);
		// LinkedHashMap iterates in insertion order, so the builder sees the fields in the same
		// order as the MAC input.
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("PackId", activity.packId);
		map.put("AcctId", activity.acctId);
		map.put("AccType", activity.accType);
		map.put("Pwd", encryptedPwd);
		map.put("NewPwd", encryptedNewPwd);
		map.put("VerifyWaterNo", activity.verifyWaterNo);
		map.put("VerifyCode", activity.checkCode);
		map.put("TermNo", activity.termNo);
		map.put("ReqTime", activity.reqTime);
		map.put("MobNo", activity.mobNo);
		map.put("Mac", mac);
		HashMap request = XmlBuilder.newMap("req",
				XmlBuilder.buildXml("PwdMod", map));
		// The reply string replaces activity.response, which is where the caller reads the result.
		activity.response = new SoapClient().call("modifyPwd", request,
				ServiceType.UPMS, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This static flag is set before the layout inflates the EditPasswd fields.
		EditPasswd.keyboardEnabled = true;
		setContentView(R.layout.edit_password);
		model = new PwdModResult();
		oldPasswordInput = (EditPasswd) findViewById(R.id.et_password);
		newPasswordInput = (EditPasswd) findViewById(R.id.et_newpwd);
		confirmPasswordInput = (EditPasswd) findViewById(R.id.et_newpwdconfirm);
		checkNumEdit = (EditText) findViewById(R.id.et_checkNum);
		getCodeButton = (Button) findViewById(R.id.btnGetCode);
		codeTimer = new PasswordCountDownTimer2(this);

		// One touch listener is shared by all three password fields.
		oldPasswordInput.setOnTouchListener(touchListener);
		newPasswordInput.setOnTouchListener(touchListener);
		confirmPasswordInput.setOnTouchListener(touchListener);

		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(submitListener);
		showPasswordCheck = (CheckBox) findViewById(R.id.cb_show);
		showPasswordCheck.setOnCheckedChangeListener(showPasswordListener);
		handler = new EditPasswordHandler(this);
	}

	public void getCoded(View v) {
		// The code type "05" is sent to the shared fetch. The countdown starts only when a water
		// number comes back, so a failed fetch leaves the button usable.
		verifyWaterNo = currentActivity.fetchVerifyCode("05");
		if (verifyWaterNo != null)
			codeTimer.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen, not auto-repeats. The method returns
		// false in all cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
