package elririo.global.payment.tabs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import elririo.global.payment.AppTestBase;
import elririo.global.payment.R;
import elririo.global.payment.ui.MainActivity;
import elririo.global.payment.ui.classify.ClassifyActivity;
import elririo.global.payment.ui.subject.SubjectActivity;

/** The tab template screens: the bottom tabs switch between the hot, subject and classify screens. */
public class TabsTest extends AppTestBase {

    /** Clicks the tab, checks the screen it opens and that this screen closes, and returns the new screen. */
    private static Activity tab(Activity from, int tabId, Class<?> expected, int shownPanel) {
        click(from, tabId);
        Activity next = nextScreen(from);
        assertTrue(from.isFinishing());
        assertTrue(expected.isInstance(next));
        assertTrue(next.findViewById(shownPanel).getVisibility() == View.VISIBLE);
        return next;
    }

    @Test
    public void bottomTabsSwitchScreens() {
        Activity hot = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(hot.findViewById(R.id.lly_home).getVisibility() == View.VISIBLE);
        Activity subject = tab(hot, R.id.ly_subject, SubjectActivity.class, R.id.lly_channel);
        Activity classify = tab(subject, R.id.ly_classify, ClassifyActivity.class, R.id.lly_play);
        tab(classify, R.id.ly_hot, MainActivity.class, R.id.lly_home);
    }
}
