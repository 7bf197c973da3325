package elririo.global.payment.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.desktop.CertificationMainActivity;
import elririo.global.payment.ui.desktop.RegisterPersonAuthViewActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import wallet.server.PaymentServer;
import wallet.server.WalletStore;

/** Real-name certification with ID photos from the camera. */
public class CertificationTest extends AppTestBase {

    static final String CARD = "5319480000000002"; // seed: not certified (90)

    /** Logs in with card and password, through the new-device SMS check, and returns the account screen. */
    static Activity logIn(PaymentServer server, String card, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_number, card);
        ((EditPasswd) login.findViewById(R.id.et_password)).password = password;
        click(login, R.id.btn_login);
        Activity check = nextScreen(login);
        type(check, R.id.code_edittext, server.store().lastSmsCode("86-" + server.store().account(card).phone));
        click(check, R.id.complete);
        return nextScreen(check);
    }

    /** From the account screen's menu: 实名认证 of an account not certified opens the certification screen. */
    static Activity certificationFromMenu(Activity account) {
        clickText(account.getWindow().getDecorView(), "实名认证");
        Activity main = nextScreen(account);
        assertTrue(main instanceof CertificationMainActivity);
        clickText(main.getWindow().getDecorView(), "下一步");
        return nextScreen(main);
    }

    Activity personalForm(Activity account) {
        Activity form = certificationFromMenu(account);
        type(form, R.id.et_userName, "李四");
        type(form, R.id.et_enUserName, "LI SI");
        type(form, R.id.et_profession, "工程师");
        type(form, R.id.et_contact, "13800000002");
        type(form, R.id.et_certId, "11010119900307663X");
        type(form, R.id.et_address, "北京市东城区长安街1号");
        pickDate(form, R.id.et_startDate, 2020, 2, 5);
        pickDate(form, R.id.et_endDate, 2040, 2, 5);
        return form;
    }

    static void pickDate(Activity form, int field, int year, int month, int day) {
        click(form, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a photo slot, picks "手机拍照", and plays the camera: writes a JPEG where the capture intent asks and returns OK. */
    static void takePhoto(Activity form, int slot) throws Exception {
        click(form, slot);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity(); // the same start, in the plain list
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        File file = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage image = new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1200, 800);
        g.setColor(Color.BLUE);
        g.drawString("ID " + slot, 100, 100);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        ShadowToast.reset();
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片上传成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void certifyWithIdPhotos() throws Exception {
        Activity account = logIn(server, CARD, "333333");
        Activity form = personalForm(account);
        takePhoto(form, R.id.iv_certZ);
        takePhoto(form, R.id.iv_certB);
        takePhoto(form, R.id.iv_certHB);
        click(form, R.id.btnRegister);
        Activity result = nextScreen(form);
        assertTrue(visibleText(result.getWindow().getDecorView()).contains("实名认证申请提交成功"));

        WalletStore.Account a = server.store().account(CARD);
        assertEquals(3, a.realNameFiles.size());
        assertEquals("2020030520400305", a.certEndDate);
        // the menu's 实名认证 asks procService 3201, which now reports the account certified (13): it opens the personal-data
        // view, which shows what 3201 reports of the submission
        clickText(account.getWindow().getDecorView(), "实名认证");
        Activity view = nextScreen(account);
        assertTrue(view instanceof RegisterPersonAuthViewActivity);
        idleUntil(() -> visibleText(view.getWindow().getDecorView()).contains("李四"));
        assertEquals("13", a.realnameStatus);
        String shown = visibleText(view.getWindow().getDecorView());
        assertTrue(shown, shown.contains("中国大陆") && shown.contains("工程师") && shown.contains("身份证"));
        // editing the profession shows the save button, which sends modBasicInfo
        type(view, R.id.tv_profession, "教师");
        click(view, R.id.btnMenu);
        idleUntil(() -> "教师".equals(a.profession));
    }

    @Test
    public void certifiedAccountSeesItsRealNameData() {
        Activity account = logIn("5319480000000001", "111111", "13800000001");
        // the menu item reads the real-name state that the account screen's own card query sets
        idleUntil(() -> ((UserAccountActivity) account).userInfo5.getAuthCode() != null);
        clickText(account.getWindow().getDecorView(), "实名认证");
        Activity view = nextScreen(account);
        // the real-name view, with the bound e-mail, the name under its label, the ID card as such
        idleUntil(() -> visibleText(view.getWindow().getDecorView()).contains("zhang@example.com"));
        String shown = visibleText(view.getWindow().getDecorView());
        assertTrue(shown, shown.contains("姓名：\nZhang San") && shown.contains("身份证"));
    }

    @Test
    public void missingPhotoIsRefused() throws Exception {
        Activity form = personalForm(logIn(server, CARD, "333333"));
        takePhoto(form, R.id.iv_certZ);
        takePhoto(form, R.id.iv_certB);
        click(form, R.id.btnRegister);
        assertEquals("手持身份证照不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertEquals("90", server.store().account(CARD).realnameStatus);
    }
}
