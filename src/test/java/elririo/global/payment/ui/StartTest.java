package elririo.global.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.version.VersionCheckTask;

/** The app's start: the launcher asks the stand-in for its splash config and version, then opens the log-in screen. */
public class StartTest extends AppTestBase {

    /** The check keeps what it found in statics; later tests in this JVM start from "nothing found". */
    @After
    public void forgetUpdate() {
        VersionCheckTask.updateStatus = 0;
        VersionCheckTask.latestVersion = null;
    }

    @Test
    public void splashOpensLogIn() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The log-in button must be shown, not merely present in the layout.
        Activity screen = nextScreen(splash);
        assertTrue(screen instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        assertTrue(screen.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogInsteadOfLogIn() {
        server.latestVersion = "1.1";
        // mustUpdate turns the 1.1 offer into a forced one, whose title asks the user to upgrade.
        server.mustUpdate = true;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.please_upgrade_to_latest_version), shadowOf(dialog).getTitle().toString());

        // The looper runs for 3 seconds of wall time, so a delayed hand-off to log-in would have
        // fired. None may start, and the splash must stay open.
        long end = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(!splash.isFinishing());
    }
}
