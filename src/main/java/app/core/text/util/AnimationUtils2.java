/*
 * Static helpers with no state of their own: wrapping text in a StringBuilder, storing an int in
 * given SharedPreferences, timing an animation inside an AnimationSet and computing the chips
 * after a win. No call depends on another, so no order is needed.
 */
package app.core.text.util;

import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Small helpers shared by the screens: log text, a stored counter, trick animations and the win
 * payout.
 */
public final class AnimationUtils2 {

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        // commit writes synchronously, so a read straight after sees the value.
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * Starts the animation startOffset ms late and lets it end with the rest of the set at
     * duration ms, then adds added (usually the same animation) to the set.
     */
    public static void addWithDuration(long duration, long startOffset, Animation animation, AnimationSet set, Animation added) {
        animation.setStartOffset(startOffset);
        // The animation still ends at duration overall: with duration 600 and offset 200 it waits
        // 200 ms and runs for 400 ms.
        animation.setDuration(duration - startOffset);
        set.addAnimation(added);
    }

    /**
     * The chips after a win: the pot of one boot per seat, split among the tied winners with
     * integer division, added to the balance. Boot 100, 4 seats, 2 winners and 1000 chips give 1200.
     */
    public static long calculateChips(int boot, int seats, int winners, int chips) {
        return chips + (boot * seats) / winners;
    }
}
