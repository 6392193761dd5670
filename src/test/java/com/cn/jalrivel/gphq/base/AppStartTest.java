/*
 * Drives FirstActivity, the splash screen, on Robolectric's paused main looper. After setup, the
 * article and course-video lookups held by MyApplication must already be filled. No activity may
 * start until one second of looper time has passed; then MainActivity starts and the splash
 * finishes. A second test ends the application and starts the splash again, to check that the
 * quote thread runs anew.
 */
package com.cn.jalrivel.gphq.base;

import android.content.Intent;
import android.os.Looper;

import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.activity.FirstActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash fills the lookups, then hands over to MainActivity after one second. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainAfterOneSecond() {
        TestSupport.server();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The lookups are filled during setup, before any looper time passes, so their values are
        // checked straight away: 盘前内参 maps to "3" and 名师解盘 to "1".
        assertEquals("3", MyApplication.getInstance().getArticlePart().get("盘前内参"));
        assertEquals("1", MyApplication.getInstance().getClassVideoPart().get("名师解盘"));
        assertNull(shadowOf(first).getNextStartedActivity());

        // Advancing the clock by exactly 1000 ms runs the delayed hand-over; the check just above
        // saw nothing started before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    /** The quote thread stops when an app instance ends; the next start must run it again. */
    @Test
    public void startsAgainAfterTheLastInstanceEnded() {
        TestSupport.server();
        Robolectric.buildActivity(FirstActivity.class).setup();
        // onTerminate ends the first instance, which stops the quote thread; the second setup must
        // then start it once more.
        RuntimeEnvironment.getApplication().onTerminate();
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(DataThread.getShareDataThread().isAlive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNotNull(shadowOf(again).getNextStartedActivity());
    }
}
