/*
 * Reacts to the fly animation of one card in handCards3; MessageHandler starts these flights for
 * message 2001. When the animation starts, it pauses the music. When it ends, it hides that card,
 * refreshes the chip labels from stored chips and applies a pending bonus while enabledK is set.
 * It also schedules currentDialog to be dismissed 1.5 s later if the dialog is still showing.
 */
package app.cyranix.rounds;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.star.cyranix.Playing;
import com.utils.PreferenceManager;

public class CardFlyAnimationListener implements Animation.AnimationListener {
    public final Playing playing;
    public final int index;

    public CardFlyAnimationListener(Playing activity, int index) {
        this.playing = activity;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        playing.engine.pauseMusic();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playing.handCards3[index].setVisibility(View.GONE);
        playing.statusText.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));
        try {
            if (playing.config.enabledK) {
                if (PreferenceManager.hasPendingBonus()) {
                    PreferenceManager.applyPendingBonus();
                }
                // Clearing enabledK on the first card to finish means the pending bonus is applied
                // once per flight, not once per card.
                playing.config.enabledK = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Every card schedules its own dismissal. The isShowing check makes the later ones do
        // nothing once the dialog no longer shows.
        Playing.mainHandler.postDelayed(() -> {
            Log.e("magicColle", ">>>>>>>>>111111111111111111>>>>>>");

            if (playing.currentDialog != null && playing.currentDialog.isShowing()) {
                PreferenceManager.dismissDialog(playing.currentDialog);
                Log.e("magicColle", ">>>>>>>>>222222222222222>>>>>>");
            }
        }, 1500);
        playing.balanceButton.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
