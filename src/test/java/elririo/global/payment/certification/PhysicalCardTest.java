package elririo.global.payment.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tools.widget.datetimepicker.WheelView;
import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.vcncard.ApplyActivateActivity;
import elririo.global.payment.ui.vcncard.ApplyScheduleActivity;
import wallet.server.WalletStore;

/** Certifying through another (certified) wallet account, applying for a physical card, activating it. */
public class PhysicalCardTest extends AppTestBase {

    static final String CARD = "5319480000000002"; // seed: not certified; 5319480000000001 (Zhang San) is

    @Test
    public void applyForAndActivatePhysicalCard() {
        Activity account = CertificationTest.logIn(server, CARD, "333333");
        // not yet certified: 申请实体卡 offers certification first, which then leads on to the application
        clickText(account.getWindow().getDecorView(), "申请实体卡");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity main = nextScreen(account);
        ((Spinner) main.findViewById(R.id.cetification_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        clickText(main.getWindow().getDecorView(), "下一步");
        Activity global = nextScreen(main);
        // the second document type is the one the app sends as "01", which its code table names 军官证
        assertEquals("军官证", ((Spinner) global.findViewById(R.id.sp_cardType)).getItemAtPosition(1));
        type(global, R.id.et_authGlobalnum, "5319480000000001");
        type(global, R.id.et_authGlobalname, "Zhang San");
        type(global, R.id.et_certId, "110101199001011234");
        ((EditPasswd) global.findViewById(R.id.et_globalpasswd)).password = "222222";
        clickText(global.getWindow().getDecorView(), "提交认证");
        Activity apply = nextScreen(global);
        assertEquals("13", server.store().account(CARD).realnameStatus);

        type(apply, R.id.nameEt, "Zhang San");
        type(apply, R.id.phoneEt, "13800000002");
        type(apply, R.id.postCodeEt, "100010");
        type(apply, R.id.addressEt, "北京市东城区长安街1号");
        click(apply, R.id.confirmBt);
        Activity confirm = nextScreen(apply);
        click(confirm, R.id.confirmBt);
        Activity schedule = nextScreen(confirm);
        assertTrue(schedule instanceof ApplyScheduleActivity);
        WalletStore.CardApplication c = server.store().account(CARD).cardApplication;
        assertEquals("北京市东城区长安街1号", c.addr);
        assertEquals("100010", c.postCode);

        // the card is made and delivered; its holder activates it with the data printed on it
        assertTrue(server.store().cardDelivered(CARD));
        Activity activate = launch(new Intent(schedule, ApplyActivateActivity.class));
        type(activate, R.id.cardNoEt, CARD);
        activate.findViewById(R.id.endTimeEt).requestFocus();
        click(activate, R.id.endTimeEt);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(Integer.parseInt(c.expiry.substring(0, 2)));
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(Integer.parseInt(c.expiry.substring(2)) - 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activate, R.id.cvcEt, c.cvv);
        click(activate, R.id.getCodeBt);
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activate, R.id.msgCodeEt, server.store().lastSmsCode("13800000002"));
        click(activate, R.id.confirmBt);
        idleUntil(() -> "4".equals(c.status));
        idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && visibleText(d.getWindow().getDecorView()).contains("激活成功")));
    }
}
