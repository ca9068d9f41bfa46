/*
 * Checks that SoundManager plays the turn sound once its sounds are loaded: DashBoard is made the
 * top task, async work runs inline, and Robolectric's SoundPool records which resource was played.
 */
package game.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.star.cyranix.DashBoard;
import com.star.cyranix.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    @Test
    public void theTurnSoundPlaysOnceTheSoundsAreLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // The shadow ActivityManager reports this single task, with DashBoard on top, to the code
        // under test.
        top.topActivity = new ComponentName(context, DashBoard.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the sounds load at once
        new SoundManager(context).playTurnSound();
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.user_turns_come));
    }
}
