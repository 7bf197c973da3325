/*
 * Registration form: onCreate binds the user name, check number, password, pay password and phone
 * inputs, plus the show-password box and a success layout. Behaviour lives in listener classes
 * that each receive this activity: one for the show-password box, one for the get-code button and
 * one for the register button. The string fields for passwords, code and phone number are not
 * assigned in this class.
 */
package elririo.global.payment.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import elririo.global.payment.R;

public class RegisterActivity extends BaseActivity {

    EditText userNameInput;
    EditText checkNumInput;
    EditText passwordInput;
    EditText payPasswordInput;
    EditText phoneInput;
    String payPassword;
    String password;
    String smsCode;
    String phoneNumber;
    LinearLayout successLayout;
    private CheckBox showPasswordBox;
    private Button getCodeButton;
    private Button registerButton;

    RegisterActivity self;

    /**
     * Created when the activity is constructed, so the listener gets this activity before any view
     * field is set; the views exist by the time the box can be toggled.
     */
    private CompoundButton.OnCheckedChangeListener showPasswordListener = new ShowPasswordCheckedListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        self = this;

        registerButton = (Button) findViewById(R.id.btn_register);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        userNameInput = (EditText) findViewById(R.id.et_userName);
        checkNumInput = (EditText) findViewById(R.id.et_checkNum);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        payPasswordInput = (EditText) findViewById(R.id.et_paypwd);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        showPasswordBox = (CheckBox) findViewById(R.id.cb_show);
        showPasswordBox.setOnCheckedChangeListener(showPasswordListener);
        successLayout = (LinearLayout) findViewById(R.id.ly_register_success);

        // The get-code button is wired to RegisterSubmitListener and the register button to
        // RegisterClickListener, and both hold this activity.
        getCodeButton.setOnClickListener(new RegisterSubmitListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

}
