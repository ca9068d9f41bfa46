/*
 * Confirms leaving the table. It increments two stored counters and reveals the user's cards when
 * endGame is set. It then cancels dealTimer, dismisses the dialog, notifies DashBoard when touch
 * is enabled and cancels animationTimer. Finally it resets the game and finishes the activity with
 * a slide-out transition, much as MessageHandler does for message 2020.
 */
package app.cyranix.rounds;

import android.view.View;

import app.core.text.util.AnimationUtils2;

import com.star.cyranix.DashBoard;
import com.star.cyranix.Playing;
import com.star.cyranix.R;
import com.utils.PreferenceManager;

import game.ui.DebugLog;

public class ExitYesListener implements View.OnClickListener {
    public final Playing playing;
    public final boolean endGame;

    public ExitYesListener(Playing activity, boolean z) {
        this.playing = activity;
        this.endGame = z;
    }

    @Override
    public void onClick(View view) {
        // The Openc count is read through getOpenCount and written back one higher.
        // EXIT_GAME_BANNER starts from 0 and is incremented too, and commit writes it
        // synchronously before the screen closes.
        int openCount = PreferenceManager.getOpenCount() + 1;
        AnimationUtils2.putInt(PreferenceManager.prefs, "Openc", openCount);
        int bannerCount = PreferenceManager.prefs.getInt("EXIT_GAME_BANNER", 0) + 1;
        PreferenceManager.prefs.edit().putInt("EXIT_GAME_BANNER", bannerCount).commit();
        DebugLog.log(">>>>>>>>>> CHECK BANNER > click yes button");
        DebugLog.log(">>>>>>>>>>>>>>>>>>>>>   count 5th rating dialog >>>>   " + PreferenceManager.getOpenCount() + " gameexitbanner >> " + PreferenceManager.prefs.getInt("EXIT_GAME_BANNER", 0));
        playing.engine.playButtonClick();
        if (endGame) {
            playing.showMyCards(false);
        }
        // Each timer is cancelled and set to null before finish, so none of its ticks reach the
        // activity after it has gone.
        if (playing.dealTimer != null) {
            playing.dealTimer.cancel();
            playing.dealTimer = null;
        }
        PreferenceManager.dismissDialog(playing.dialog);
        // When touch is enabled, DashBoard gets 6018, as it does when the table closes on 2020.
        if (playing.isTouchEnabled) {
            DebugLog.log(">>>>>>>>>> CHECK BANNER > send dashboard handler from playing");
            if (DashBoard.mainHandler != null) {
                DashBoard.mainHandler.sendEmptyMessage(6018);
            }
        }
        if (playing.animationTimer != null) {
            playing.animationTimer.cancel();
            playing.animationTimer = null;
        }
        // The game state is reset while the activity is still alive; finish and the transition
        // come last.
        Playing.resetGame(playing);
        playing.finish();
        playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
