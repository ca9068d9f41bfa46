/*
 * Handles messages sent to the Playing activity's handler and dispatches on what. Code 1017 starts
 * the next round at the same table and moves the dealer seat on. Code 3001 restarts the table from
 * scratch. Code 2020 leaves the table. Codes 2001, 2002 and 2003 act only while currentDialog is
 * showing: they credit a doubled bonus with a card flight, show the score view and secondary
 * button, or hide them. The method always returns false, so the Handler then passes each message
 * to its own handleMessage as well.
 */
package app.cyranix.rounds;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.text.util.AnimationUtils2;

import com.star.cyranix.DashBoard;
import com.star.cyranix.Playing;
import com.star.cyranix.R;
import com.utils.PreferenceManager;

import game.ui.CardImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class MessageHandler implements Handler.Callback {

    public final Playing playing;

    public MessageHandler(Playing activity) {
        this.playing = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        AnimationUtils2.createBuilder(">>>>> ============================").append(message.what).toString();

        if (message.what == 1017) {

            AnimationUtils2.createBuilder(">>>>> =========================================== game start of new roundNo with same table = ").append(playing.deckRound + 1).append("--===================================================================================================").toString();
            playing.gameOver2 = true;
            // firstSeat cycles 1, 2, 3, 4 and back to 1. After 4 it becomes 5, and this wraps it
            // to 1 before restartGame reads it.
            playing.firstSeat = playing.firstSeat + 1;
            if (playing.firstSeat == 5) {
                playing.firstSeat = 1;
            }
            AnimationUtils2.createBuilder(">>>>>>> dealer value = ").append(playing.firstSeat).toString();
            playing.restartGame();
        } else if (message.what == 3001) {
            playing.gameOver2 = true;
            ArrayList<HashMap<String, BigDecimal>> firstSeat2 = playing.bidHistory;
            if (firstSeat2 != null) {
                firstSeat2.clear();
            }
            // A fresh table sets firstSeat to 4, deckRound to 0 and betCollected to false, clears
            // any bid history and shows the base bet. All of this is set before restartGame uses
            // it.
            playing.firstSeat = 4;
            playing.deckRound = 0;
            playing.betCollected = false;
            playing.bidCountText.setText(playing.config.formatChips(playing.config.baseBet));
            playing.scoreButton.setVisibility(View.INVISIBLE);
            playing.restartGame();
        } else if (message.what == 2020) {

        // DashBoard is told only when touch is enabled and it has a live handler. Otherwise the
        // table still closes.
        if (playing.isTouchEnabled) {
            Message message2 = new Message();
            message2.what = 6018;
            if (DashBoard.mainHandler != null) {
                DashBoard.mainHandler.sendMessage(message2);
            }
        }
            // The closing sequence matches ExitYesListener, without the counters, the card reveal
            // or the dealTimer.
            if (playing.animationTimer != null) {
                playing.animationTimer.cancel();
                playing.animationTimer = null;
            }
            Playing.resetGame(playing);
            playing.finish();
            playing.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        } else if (message.what == 2001) {
            // Views are changed on the UI thread. If the dialog has closed by the time this runs,
            // nothing happens, including no chip credit.
            playing.runOnUiThread(new Runnable() {
                public void run() {
                    if (playing.currentDialog != null && playing.currentDialog.isShowing()) {
                        // double the bonus and add it to the stored chips
                        Playing game = playing;
                        // startTime is doubled in place, so 500 becomes 1000 and 1000 is credited.
                        // A second 2001 while the dialog still shows would double it again, to
                        // 2000.
                        game.config.startTime += game.config.startTime;
                        PreferenceManager.setChips(PreferenceManager.getChips() + playing.config.startTime);
                        playing.statusText.setText(playing.config.numberFormat.format(PreferenceManager.getChips()));
                        // Disabling the three buttons stops their clicks during the flight; alpha
                        // 0.5 dims them.
                        playing.secondaryButton.setEnabled(false);
                        playing.secondaryButton.setAlpha(0.5f);
                        playing.actionButton.setEnabled(false);
                        playing.actionButton.setAlpha(0.5f);

                        // The secondary button's position is where the flight starts and
                        // statusText's position is where it ends. The float coordinates are
                        // truncated to ints.
                        int ds = (int) playing.secondaryButton.getX();
                        int dx = (int) playing.secondaryButton.getY();

                        int dg1 = (int) playing.statusText.getX();
                        int dg2 = (int) playing.statusText.getY();

                        playing.bootButton.setEnabled(false);
                        playing.bootButton.setAlpha(0.5f);
                        Log.e("XandY", "   Boot Animation " + ds + "  , " + dx + "  ,  " + dg1 + "   ,  " + dg2);
                        // A new CardImageView is made for each grant and sized to the card count.
                        // Its animations array is indexed in step with handCards3.
                        playing.cardImage = new CardImageView();
                        playing.cardImage.setup(playing.handCards3.length);
                        // Card size scales from 70 by 100 against a reference of 1280 on both
                        // axes. For example, width 1920 and height 1080 give 1920*70/1280 = 105
                        // and 1080*100/1280 = 84.
                        int dp = playing.config.width * 70 / 1280;
                        int dpd = playing.config.height * 100 / 1280;
                        // anchor every card on the button it flies out of
                        for (int i = 0; i < playing.handCards3.length; i++) {
                            playing.cardLayoutParams = (ConstraintLayout.LayoutParams) playing.handCards3[i].getLayoutParams();
                            // enabledK wins over enabledL. If neither is set, each card keeps the
                            // constraints it already had and only its size changes.
                            if (playing.config.enabledK) {
                                playing.cardLayoutParams.leftToLeft = playing.actionButton.getId();
                                playing.cardLayoutParams.rightToRight = playing.actionButton.getId();
                                playing.cardLayoutParams.topToTop = playing.actionButton.getId();
                                playing.cardLayoutParams.bottomToBottom = playing.actionButton.getId();
                            } else if (playing.config.enabledL) {
                                playing.cardLayoutParams.leftToLeft = playing.secondaryButton.getId();
                                playing.cardLayoutParams.rightToRight = playing.secondaryButton.getId();
                                playing.cardLayoutParams.topToTop = playing.secondaryButton.getId();
                                playing.cardLayoutParams.bottomToBottom = playing.secondaryButton.getId();
                            }
                            playing.cardLayoutParams.width = dp;
                            playing.cardLayoutParams.height = dpd;
                            playing.handCards3[i].setLayoutParams(playing.cardLayoutParams);

                        }
                        // The arguments are passed as the button's x, statusText's x, then the
                        // button's y and statusText's y.
                        playing.cardImage.startFlight(ds, dg1, dx, dg2);
                        for (int i = 0; i < playing.handCards3.length; i++) {
                            playing.handCards3[i].setVisibility(View.VISIBLE);
                            playing.handCards3[i].startAnimation(playing.cardImage.animations[i]);
                            // Each card's listener hides that card when it lands. The first card
                            // to land applies any pending bonus while enabledK is still set.
                            playing.cardImage.animations[i].setAnimationListener(new CardFlyAnimationListener(playing,i));
                        }
                        // Only enabledL is cleared here. enabledK stays set until the first card's
                        // flight ends in CardFlyAnimationListener.
                        playing.config.enabledL = false;
                    }
                }
            });

        } else if (message.what == 2002) {
            playing.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 2002 and 2003 mirror each other: they show and hide the same two views, and
                    // both act only while the dialog is showing.
                    if (playing.currentDialog != null && playing.currentDialog.isShowing()) {
                        playing.scoreView.setVisibility(View.VISIBLE);
                        playing.secondaryButton.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else if (message.what == 2003) {
            playing.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playing.currentDialog != null && playing.currentDialog.isShowing()) {
                        Log.e("visible", ">>CollectActivity  >>> videoLoadFormagicBonus INVISIBLE>>>");
                        playing.scoreView.setVisibility(View.GONE);
                        playing.secondaryButton.setVisibility(View.GONE);
                    }
                }
            });
        }
        return false;
    }
}
