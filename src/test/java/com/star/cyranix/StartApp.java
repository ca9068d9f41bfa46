/*
 * A smoke run rather than a check: it asserts nothing, so it fails only when a screen cannot be
 * built, a class cannot be found or no launcher activity exists.
 */
package com.star.cyranix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands in for the Android host. It launches the manifest's launcher
 * activity, lets the main looper run, follows each activity that is started and prints each
 * screen it reaches with the texts of its visible TextViews. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; with no launcher activity in the manifest, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Intent intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // At most five screens are visited, so screens that start each other cannot loop forever;
        // only the first activity each screen starts is followed.
        for (int hops = 0; intent != null && hops < 5; hops++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // Two seconds of looper time let a screen that moves on after a delay start its next
            // activity before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children, since none of them can show.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
