package elririo.global.payment;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import elririo.global.payment.ui.SplashActivity;

/**
 * Starts the app by hand: the server stand-in, then the launcher in its host, Robolectric; prints the
 * screen it reaches. Run with: mvn -B test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        // setup() takes the splash through create, start and resume; nextScreen then waits for the
        // screen it starts.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity screen = nextScreen(splash);
        System.out.println("=== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        System.out.println(visibleText(screen.getWindow().getDecorView()));
    }
}
