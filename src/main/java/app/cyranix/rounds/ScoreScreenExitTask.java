/*
 * Runs when the solo score screen should close. A screen opened from WiFi play closes directly.
 * Otherwise it first opens the winner screen when the launch intent carries "time2", then closes
 * with the same exit animation.
 */
package app.cyranix.rounds;

import com.star.cyranix.R;
import com.star.cyranix.ScoreScreenSolo;

import game.ui.DebugLog;

public class ScoreScreenExitTask implements Runnable {
    private final ScoreScreenSolo activity;

    public ScoreScreenExitTask(ScoreScreenSolo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returns early, so the winner screen is never opened on this path.
        if (this.activity.isFromWiFi) {
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
            return;
        }
        DebugLog.log("WINNER NAHI AVTU 5 ");
        // Requires the launching intent to have extras. The key's presence alone decides whether
        // the winner screen opens.
        if (this.activity.getIntent().getExtras().containsKey("time2")) {
            DebugLog.log("WINNER NAHI AVTU 6 ");
            this.activity.launchWinnerScreen();
        }

        // Runs whether or not the winner screen was opened.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
    }
}
