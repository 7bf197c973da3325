package elririo.global.payment.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.SplashActivity;
import elririo.global.payment.ui.version.DownloadProgressDialog;
import elririo.global.payment.ui.version.UpdateChecker;
import elririo.global.payment.ui.version.VersionCheckTask;
import elririo.global.payment.ui.version.VersionInfoActivity;

/** Check for a new version: the about screen's manual check offers the stand-in's newer version and downloads it. */
public class VersionUpdateTest extends AppTestBase {

    @After
    public void forgetUpdate() {
        VersionCheckTask.updateStatus = 0;
        VersionCheckTask.latestVersion = null;
        DownloadProgressDialog.downloading = false;
    }

    /** The dialog that appears after the given one, once it shows (the check's progress dialog aside). */
    private static AlertDialog nextDialog(AlertDialog previous) {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A package on a secure address keeps its scheme; an address without one is taken as http. */
    @Test
    public void updateAddressKeepsItsScheme() {
        server.apkAddress = "https://127.0.0.1/apk/wallet.apk";
        assertEquals("https://127.0.0.1/apk/wallet.apk", UpdateChecker.fetchUpdateInfo().getPath());
        server.apkAddress = "127.0.0.1/apk/wallet.apk";
        assertEquals("http://127.0.0.1/apk/wallet.apk", UpdateChecker.fetchUpdateInfo().getPath());
    }

    @Test
    public void newerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        server.latestVersion = "1.1";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // The launch check finds 1.1 and offers it; "later" goes on to log in.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog offer = nextDialog(null);
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(nextScreen(splash) instanceof LoginActivity);

        // About: the red spot marks the new version; checking again offers it, and "update now" downloads it.
        Activity about = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.check_update_red_spot).getVisibility());
        click(about, R.id.check_update_layout);
        AlertDialog manual = nextDialog(offer);
        assertEquals("发现新版本 1.1", shadowOf(manual).getTitle().toString());
        server.apkGate = new CountDownLatch(1);
        manual.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Half-way, "minimize" moves the progress into a notification; it goes when the download ends.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView percent = progress.findViewById(R.id.progress_percent);
        idleUntil(() -> percent.getText().toString().endsWith("%"));
        progress.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        server.apkGate.countDown();

        Intent[] install = new Intent[1];
        idleUntil(() -> (install[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "download/CTCloud_V1.1.apk"), apk);
        idleUntil(() -> shadowOf(notifications).size() == 0);
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("assets/version.txt")).readAllBytes()).contains("1.1"));
        }
    }
}
