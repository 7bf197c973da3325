package elririo.global.payment.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tools.widget.dialog.LoadingDialog;
import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.PhoneCheckCodeActivity;
import elririo.global.payment.ui.RegisterVcnActivity;
import elririo.global.payment.ui.SelectCountryAreaActivity;
import wallet.server.WalletStore;

public class RegisterTest extends AppTestBase {

    @Before
    public void realSpinnerSelection() {
        // select in a Gallery/Spinner as Android does (listener after layout, with the selected view), not Robolectric's shortcut
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void registeringCreatesACardThatLogsIn() throws Exception {
        Activity register = fillRegisterForm("13900000009", true);
        type(register, R.id.et_checkNum, server.store().lastSmsCode("13900000009"));
        click(register, R.id.btn_register);

        payThroughGateway(register);

        Activity login = nextScreen(register);
        assertTrue(login instanceof LoginActivity);
        WalletStore.Account card = server.store().account("13900000009");
        assertNotNull(card);
        assertEquals(10000, server.store().balance(card.cardNo));
        Intent next = FindPasswordTest.logIn(login, card.cardNo, "135790");
        assertEquals(PhoneCheckCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        Activity register = fillRegisterForm("13900000008", false);
        String code = server.store().lastSmsCode("13900000008");
        type(register, R.id.et_checkNum, code.equals("000000") ? "000001" : "000000");
        click(register, R.id.btn_register);
        idleUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(register).getNextStartedActivity());
        assertEquals(null, server.store().account("13900000008"));
    }

    @Test
    public void aCancelledTopUpLeavesTheFormUsable() {
        Activity register = fillRegisterForm("13900000007", false);
        type(register, R.id.et_checkNum, server.store().lastSmsCode("13900000007"));
        click(register, R.id.btn_register);
        shadowOf(register).receiveResult(nextStarted(register), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("充值失败!"));
        assertFalse(LoadingDialog.instance != null && LoadingDialog.instance.isShowing());
    }

    /** Log-in → register → card type → the form filled, country chosen (or left at its start, +86), SMS code requested. */
    private Activity fillRegisterForm(String phone, boolean pickCountry) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btnRegister);
        Activity cardType = nextScreen(login);
        click(cardType, R.id.btn_apple);
        Activity register = nextScreen(cardType);
        assertTrue(register instanceof RegisterVcnActivity);

        if (pickCountry) {
            click(register, R.id.areas);
            Intent toCountries = nextStarted(register);
            Activity countries = launch(toCountries);
            assertTrue(countries instanceof SelectCountryAreaActivity);
            ListView list = (ListView) find(countries.findViewById(R.id.lv_common_countrys), ListView.class);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            shadowOf(register).receiveResult(toCountries, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        }
        assertEquals("+86", ((android.widget.TextView) register.findViewById(R.id.areacode)).getText().toString());

        type(register, R.id.et_userName, "wang");
        type(register, R.id.et_name, "wu");
        type(register, R.id.et_phoneNum, phone);
        ((EditPasswd) register.findViewById(R.id.et_vcnPwd)).setPassword("135790");
        ((CheckBox) register.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(register, R.id.btnGetCode);
        idleUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        return register;
    }
}
