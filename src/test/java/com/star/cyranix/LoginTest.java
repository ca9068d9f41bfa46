/*
 * Robolectric tests that build the Login activity and step the main looper's virtual clock to
 * check its half-second hand-off to DashBoard. They cover the plain launch, a pause that outlasts
 * the delay, a recreation during the delay, and a second launch in the same process. The static
 * PreferenceManager.appStarted flag decides between opening DashBoard and only finishing, so it is
 * reset before every test.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.utils.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void newProcess() {
        // The flag is static and outlives each test in the same JVM, so without this reset
        // aSecondLoginInTheSameProcessOnlyFinishes would leave every later Login merely finishing.
        PreferenceManager.appStarted = false;
    }

    private static void wait(int millis) {
        // idleFor moves the paused looper's clock forward and runs every task due by then, so
        // delays pass without real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String started(Login login) {
        Intent next = shadowOf(login).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call sees only a later
        // start; null means nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launcherOpensDashBoardAfterHalfASecond() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // 400 ms is short of the delay, and the extra 100 ms below brings the total to exactly 500
        // ms.
        wait(400);
        assertNull(started(login));
        wait(100);
        assertEquals(DashBoard.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aDelayEndingWhilePausedWaitsForResume() {
        // The activity is paused before the 500 ms run out, so the hand-off must be held until
        // resume() runs it.
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup().pause();
        wait(500);
        assertNull(started(controller.get()));
        controller.resume();
        assertEquals(DashBoard.class.getName(), started(controller.get()));
    }

    @Test
    public void aLoginRecreatedDuringTheDelayStillOpensDashBoard() {
        // recreate() replaces the activity, so controller.get() returns the new instance, which
        // must still open DashBoard when the first delay ends.
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup().recreate();
        wait(500);
        assertEquals(DashBoard.class.getName(), started(controller.get()));
    }

    @Test
    public void aSecondLoginInTheSameProcessOnlyFinishes() {
        PreferenceManager.appStarted = true;
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        wait(500);
        assertTrue(login.isFinishing());
        assertNull(started(login));
    }
}
