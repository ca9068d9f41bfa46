package app.cyranix.rounds;

import android.view.View;

import com.star.cyranix.Playing;
import com.utils.PreferenceManager;

import game.ui.DebugLog;

/**
 * Closes the dialog with a click sound. It shows the round countdown only when countdownSeconds is
 * positive and deckRound is at most 1; otherwise the tap just closes the dialog.
 */
public class NewRoundClickListener implements View.OnClickListener {
    public final Playing playing;

    public NewRoundClickListener(Playing activity) {
        this.playing = activity;
    }

    @Override
    public void onClick(View view) {
        playing.engine.playButtonClick();
        PreferenceManager.dismissDialog(playing.dialog);
        if (playing.countdownSeconds > 0 && playing.deckRound <= 1) {
            DebugLog.log(">>>>> calling NewRoundStartIn()......");
            playing.showRoundCountdown(true);
        }
    }

}
