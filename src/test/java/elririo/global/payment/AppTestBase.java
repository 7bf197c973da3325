package elririo.global.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tools.widget.datetimepicker.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.PayGatewayActivity;
import wallet.server.PaymentServer;

/** Starts the payment server stand-in for each test and drives the app's screens under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected PaymentServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, stopped after it, so one test's store changes do not reach
        // the next.
        server = PaymentServer.start(0);
        // the app's double-tap guard is static and timed on the device clock, which each test starts afresh
        BaseActivity.lastClickTime = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds: replies arrive on background threads. */
    protected static void idleUntil(BooleanSupplier condition) {
        // A 60-second wall-clock limit, separate from the looper clock that each round moves on by
        // 100 ms.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting on the app");
            }
            // Moving the looper clock lets posted delays fall due, such as timeouts and delayed UI
            // work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads time to deliver replies that only then
                // post to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // This keeps the interrupt flag set; the loop still runs until the condition holds
                // or time runs out.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the activity to start another screen, then creates and shows that screen. */
    protected static Activity nextScreen(Activity from) {
        return launch(nextStarted(from));
    }

    /** Waits for the activity to start another screen; what it asked for. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the start it returns, so each call consumes one. The
        // array holds it because a lambda cannot assign a local.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs only what is already due on the main looper; replies from background threads
        // need idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the screen, in layout order. */
    protected static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE hides its whole subtree, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each text ends in '\n', so a label and its value in two
        // views read as "label\nvalue".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** A camera preview frame (NV21, width x height, landscape) showing the picture (at half size) in its middle on white. */
    protected static byte[] previewFrameShowing(android.graphics.Bitmap picture, int width, int height) {
        // NV21 is a full-size Y plane followed by interleaved VU at quarter size. A 640x480 frame
        // is 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, 0, width * height, (byte) 0xFF);
        // 0x80 is neutral chroma, so the whole frame is grey scale and the luma plane alone
        // carries the picture.
        java.util.Arrays.fill(data, width * height, data.length, (byte) 0x80);
        // Every second pixel is sampled. The picture may be at most twice the frame in each
        // dimension, or x0/y0 go negative and writes leave the frame.
        int w = picture.getWidth() / 2, h = picture.getHeight() / 2;
        int x0 = (width - w) / 2, y0 = (height - h) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The low byte of the ARGB pixel is blue, used as luma; for a grey picture R = G =
                // B, so this is its brightness.
                data[(y0 + y) * width + x0 + x] = (byte) (picture.getPixel(x * 2, y * 2) & 0xFF);
            }
        }
        return data;
    }

    /** Clicks the first shown view whose text is exactly the given text (views built in code have no ids). */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("no view shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible text view under the root (itself visible) showing exactly the text; null if none. */
    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An exact match against the CharSequence, spans included; a text that only contains the
        // given text does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pays on the gateway page the screen opens for a result (PayGatewayActivity), as its WebView would, and hands the screen the result. */
    protected static void payThroughGateway(Activity from) throws Exception {
        // This consumes the gateway start; the same intent is needed again to deliver the result.
        Intent toGateway = nextStarted(from);
        assertEquals(PayGatewayActivity.class.getName(), toGateway.getComponent().getClassName());
        Activity gateway = Robolectric.buildActivity(PayGatewayActivity.class, toGateway).setup().get();
        WebView web = (WebView) find(gateway.getWindow().getDecorView(), WebView.class);
        // The URL the gateway screen loaded, fetched for real over HTTP from the test server.
        String page = shadowOf(web).getLastLoadedUrl();
        String resultUrl = payOnGateway(page);
        // what the WebView does when the gateway redirects to the app's result page
        shadowOf(web).getWebViewClient().onPageStarted(web, resultUrl, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, resultUrl);
        // The gateway screen must finish on reaching the result page, or no result is set.
        assertTrue(gateway.isFinishing());
        // Delivers onActivityResult to the opening screen with the gateway's code and data.
        shadowOf(from).receiveResult(toGateway, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
    }

    /** Opens the gateway page over HTTP, posts its pay form, and returns where the gateway redirects. */
    private static String payOnGateway(String pageUrl) throws Exception {
        String html;
        try (InputStream in = new URL(pageUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches only this exact markup and attribute order; on no match the assertion message is
        // the whole page.
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        StringBuilder form = new StringBuilder();
        // Takes inputs with name before value, with type="hidden" optional; other inputs are not
        // posted.
        Matcher input = Pattern.compile("<input (?:type=\"hidden\" )?name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
        while (input.find()) {
            // Names are sent as they are and values URL-encoded in UTF-8.
            form.append(form.length() > 0 ? "&" : "").append(input.group(1)).append('=').append(URLEncoder.encode(input.group(2), "UTF-8"));
        }
        // The form action is resolved against the page URL, so a relative action works.
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(pageUrl), action.group(1)).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read here.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /**
     * On quick pay (RelevancePayActivity, amount given): picks the bound bank card, goes on to the confirmation, waits for
     * the fee, keys in the pay password, confirms; the confirmation screen.
     */
    protected static Activity topUpOnQuickPay(Activity quickPay, String payPassword) {
        click(quickPay, R.id.et_choose_pay);
        // peek leaves the start in place for nextScreen and keeps the intent needed later for
        // receiveResult.
        Intent pick = shadowOf(quickPay).peekNextStartedActivityForResult().intent;
        Activity cards = nextScreen(quickPay);
        android.widget.AdapterView<?> gallery = cards.findViewById(R.id.gallery);
        // The cards load asynchronously; getChildAt(0) needs at least one.
        idleUntil(() -> gallery.getCount() > 0);
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        shadowOf(quickPay).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        click(quickPay, R.id.btn_choose_next);
        Activity pay = nextScreen(quickPay);
        // The password is keyed only once the fee has been quoted.
        idleUntil(() -> visibleText(pay.getWindow().getDecorView()).contains("1.00 CNY")); // the fee quoted
        ((com.tools.widget.keybroad.EditPasswd) pay.findViewById(R.id.et_password)).setPassword(payPassword);
        click(pay, R.id.btn_confirm);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        return pay;
    }

    /** The view or its first descendant of the given type (the sticky-header list wraps a ListView). */
    protected static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View w = find(((ViewGroup) v).getChildAt(i), type);
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** Logs in with the card's data on the log-in screen: its number, the expiry 12/2030 from the picker, the CVV; the log-in screen. */
    protected static Activity logInWithCardData(String cardNo, String cvv) {
        Activity login = Robolectric.buildActivity(elririo.global.payment.ui.LoginActivity.class).setup().get();
        click(login, R.id.tv_vcnCard);
        type(login, R.id.et_number, cardNo);
        // Focus first, as a tap on the field would give it.
        login.findViewById(R.id.et_validate).requestFocus();
        click(login, R.id.et_validate);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(30);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(11);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_safecode, cvv);
        click(login, R.id.btn_login);
        // Returns the log-in screen, not the screen it starts; the caller waits for that.
        return login;
    }

    /** Logs in through the log-in screen (and the new-device SMS check to the bound phone) and returns the account screen. */
    protected Activity logIn(String cardNo, String password, String phone) {
        Activity login = Robolectric.buildActivity(elririo.global.payment.ui.LoginActivity.class).setup().get();
        type(login, R.id.et_number, cardNo);
        ((com.tools.widget.keybroad.EditPasswd) login.findViewById(R.id.et_password)).setPassword(password);
        click(login, R.id.btn_login);
        Activity screen = nextScreen(login);
        if (screen instanceof elririo.global.payment.ui.PhoneCheckCodeActivity) {
            // The SMS code the server stored for the bound phone.
            type(screen, R.id.code_edittext, server.store().lastSmsCode(phone));
            click(screen, R.id.complete);
            screen = nextScreen(screen);
        }
        if (!(screen instanceof elririo.global.payment.ui.user.UserAccountActivity)) {
            fail("log-in ended on " + screen);
        }
        return screen;
    }
}
