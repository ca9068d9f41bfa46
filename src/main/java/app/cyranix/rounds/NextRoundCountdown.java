/*
 * Shows a per-second countdown before the next round on the solo score screen, writing the
 * remaining whole seconds into the screen's message view.
 */
package app.cyranix.rounds;

import android.os.CountDownTimer;
import android.view.View;

import com.star.cyranix.R;
import com.star.cyranix.ScoreScreenSolo;

public class NextRoundCountdown extends CountDownTimer {
    private final ScoreScreenSolo activity;

    public NextRoundCountdown(ScoreScreenSolo activity, long time, long interval) {
        super(time, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // The countdown text is shown only while roundCount is at most 4; after that the message
        // view is hidden on each tick.
        if (this.activity.roundCount <= 4) {
            // Truncates the remaining milliseconds to whole seconds and pads them to two digits.
            // For example, l = 7400 gives 7, shown as "07" in place of "##".
            this.activity.nextRoundMessage.setText(this.activity.getResources().getString(R.string.next_round_starts).replace("##", String.format("%02d", (l / 1000))));
        } else {
            this.activity.nextRoundMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {

    }
}
