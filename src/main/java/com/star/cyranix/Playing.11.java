package com.star.cyranix;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.cyranix.rounds.BaseActivity;
import game.ui.DebugLog;
import game.ui.GameScreen;
import game.ui.SoundManager;

import com.utils.PreferenceManager;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;

public class Playing extends BaseActivity implements View.OnClickListener {
    public static Handler mainHandler = null;

    // Core views and gameplay state
    public SoundManager engine;
    public ImageView avatarNorth, avatarEast, avatarWest, bottomUserImage, bottomRightIcon;
    public FrameLayout tableLayout, boardLayout;
    public ImageView cardFlyLeft, cardFlyCenter, cardFlyTop, bottomCardView;
    public ImageView cardWinnerRight, cardWinnerTop, bottomCard;
    public TextView bottomScoreText, nameLabelNorth, fourthScoreText, bottomScoreLabel;
    public boolean animateMoves = true;
    public boolean gameOver = false;
    public int bidSumA = 0, bidSumB = 0, bidSumC = 0, bidSumD = 0, scoreTotalB = 0, leftCurrentBid = 0, firstSeatTricks = 0, fourthSeatTricks = 0;
    public int gameScoreC;
    public int leadSeat, leadPosition = 0, dealerSeat, leftCardOffset;
    public LinearLayout bottomRow, topRow, handLayout;
    public Dialog dialog;
    public ImageView[] handCards3 = new ImageView[10];

    public Random random = new Random();
    public boolean gameOver2 = false;
    public boolean autoPlay = true;
    public int consecutiveWins = 0;
    public TextView statusText;

    public Dialog currentDialog = null;
    public ImageView[] cardViews = new ImageView[13];
    public ImageView[] bidIcons = new ImageView[3];
    public ArrayList<String> handCards = new ArrayList<>(), allCards = new ArrayList<>(), trickCards = new ArrayList<>();

    // Timers and animation state
    public boolean isAnimating = false;
    public long animationDuration = 300;
    public int transparentColor = Color.argb(0, 0, 0, 0);
    public Timer animationTimer;
    public boolean isDealing = false;
    public Timer dealTimer;

    // Shared game state
    public GameScreen gameController = GameScreen.getInstance();

    public boolean isCardPassing = false;
    public boolean canThrow = true;
    public boolean isPaused = false;
    public long lastActionTime = 0;

    /**
     * Back is ignored, so leaving the game has to go through the game's own controls.
     */
    @Override
    public void onBackPressed() {
        // disable back button
    }

    // Actions
    public final void throwLeftCard(String cardLabel) {
        DebugLog.log(">>>>>>>HHHHHHHHHH throw left card");


        engine.playThrowCard();
        cardFlyLeft.setVisibility(View.GONE);
        if (cardFlyLeft.getAnimation() != null) {
            cardFlyLeft.clearAnimation();
        }

        // There is no break, so if several codes occur in the label, the last match sets the
        // image. "K" picks from the hukum image set.
        for (int idx = 0; idx < cardCodes.length; idx++) {
            if (cardLabel.contains(cardCodes[idx])) {
                if (cardLabel.contains("K")) {
                    cardWinnerTop.setBackgroundResource(hukumCardImageIds[idx]);
                    cardFlyLeft.setImageResource(hukumCardImageIds[idx]);
                } else {
                    cardWinnerTop.setBackgroundResource(cardImageIds[idx]);
                    cardFlyLeft.setImageResource(cardImageIds[idx]);
                }
            }
        }


        boardLayout.invalidate();
        tableLayout.invalidate();
        boardLayout.invalidate();

        int safeWidth = gameController.screenWidth;
        // The start offset scales with screen width: 80 px at 1280 wide, 120 px at 1920.
        float startX = ((safeWidth * 80) / -1280);
        float endX = leftCardOffset - gameScoreC;


        float endY = leadSeat - dealerSeat;

        reorderLayers();
        PrintStream printStream = System.out;


        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Rotation waits 50 ms and runs for duration minus 50, so it ends with the translate. At
        // 300 ms it spins over 250 ms.
        rotate.setStartOffset(50);
        rotate.setDuration(animationDuration - 50);
        animationSet.addAnimation(rotate);

        TranslateAnimation tr = new TranslateAnimation(startX, endX,
                0, endY);
        tr.setDuration(animationDuration);
        animationSet.addAnimation(tr);

        animationSet.setFillAfter(false);
        cardWinnerTop.setVisibility(View.VISIBLE);

        // Without animation the static card is shown right away. The end listener below only runs
        // after an animation.
        if (animateMoves) {
            cardWinnerTop.startAnimation(animationSet);
        } else {
            cardWinnerTop.setVisibility(View.GONE);
            cardFlyLeft.setVisibility(View.VISIBLE);
            tableLayout.invalidate();
            reorderLayers();
        }

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {

                // The flying copy is swapped for the card resting on the table before the next
                // turn begins.
                cardWinnerTop.setVisibility(View.GONE);
                cardFlyLeft.setVisibility(View.VISIBLE);
                // The fourth card closes the trick. Otherwise seat 3 plays next.
                if (trickCards.size() == 4) {

                    finishTrick();

                } else {
                    playSeatTurn(3);
                }
                tableLayout.invalidate();
                PrintStream printStream = System.out;
                reorderLayers();

            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });

    }


    /**
     * Each teardown step stands alone and the risky ones catch their own exceptions, so one
     * failure does not stop music pause or background clearing.
     */
    public static void resetGame(Playing activity) {
        activity.gameController.adsShown = true;
        if (activity.animationTimer != null) {
            activity.animationTimer.cancel();
            activity.animationTimer = null;
        }
        // The static handler is shared by every instance. Its pending posts are removed before it
        // is dropped, so none run against a reset game.
        if (Playing.mainHandler != null) {
            Playing.mainHandler.removeCallbacksAndMessages(null);
            Playing.mainHandler = null;
        }


        if (activity.bottomUserImage.getAnimation() != null) {
            activity.bottomUserImage.clearAnimation();
        }
        if (activity.avatarNorth.getAnimation() != null) {
            activity.avatarNorth.clearAnimation();
        }
        if (activity.avatarWest.getAnimation() != null) {
            activity.avatarWest.clearAnimation();
        }
        if (activity.avatarEast.getAnimation() != null) {
            activity.avatarEast.clearAnimation();
        }
        try {
            if (activity.dialog != null) {
                if (activity.dialog.isShowing()) {
                    PreferenceManager.dismissDialog(activity.dialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.gameOver = false;

        // Player identity and history are wiped only when no deal is running.
        if (!activity.isDealing) {
            activity.gameController.versionName = "";
            activity.gameController.nickname = "";
            activity.gameController.playerName = "";
            activity.gameController.playerId = "";
            activity.gameController.historyList.clear();
            Playing.mainHandler = null;
            activity.isDealing = false;
            if (activity.dealTimer != null) {
                activity.dealTimer.cancel();
                activity.dealTimer = null;
            }

        }
        try {
            activity.engine.pauseMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.clearBackgrounds();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Card logic and valuation
    public final void checkCard(int index) {
        // A click while paused is dropped, and isPaused is cleared anyway, so only one click is
        // swallowed.
        if (!isPaused) {
            engine.playButtonClick();
            // Turn flags are reset before playCard so it starts from a clean state.
            canThrow = true;
            isCardPassing = false;
            isAnimating = false;
            if (handCards.size() > 0) {
                for (int idx = 0; idx < cardCodes.length; idx++) {
                    if (handCards.get(index).contains(cardCodes[idx])) {
                        String selected = handCards.get(index);
                    }
                }
            }

            String header = ">>>>>>>>" + "    check card = " + index;
            playCard(index);
        }
        isPaused = false;
    }

    public final int getCardValue(String card) {
        DebugLog.log(">>>>>>>>>> GET CARD VALUE " + " card >> "
                + card);
        int youLabel;
        // Cards are split on "-" and the part after it is the rank. A card with no "-" counts as
        // 2. A non-numeric part throws NumberFormatException.
        String[] h = card.split("-");
        PrintStream printStream = System.out;
        StringBuilder append = new StringBuilder().append(">>>>>>>>>> GET CARD VALUE ").append(" h >> ").append(Arrays.toString(h)).append(" ").append(h.length);
        if (h.length > 1) {
            youLabel = Integer.parseInt(h[1]);
            DebugLog.log(">>>>>>>>>> GET CARD VALUE " + " value >> "
                    + youLabel);
        } else {
            youLabel = 2;
        }
        return youLabel;
    }


    public static void setLeadSeat(Playing activity, int start) {

        // Turn passes to the next seat: 4 wraps to 1, 1 and 5 both go to 2. Any other value gives
        // 0, and seat 0 is still passed to playSeatTurn.
        int seat;
        if (start == 4) {
            seat = 1;
        } else if (start == 1 || start == 5) {
            seat = 2;
        } else if (start == 2) {
            seat = 3;
        } else if (start == 3) {
            seat = 4;
        } else {
            seat = 0;
        }
        activity.leadPosition = seat;
        activity.playSeatTurn(activity.leadPosition);

    }


    /**
     * seat must be 1 to 4. Any other value leaves scoreText null, and setText then throws.
     */
    public final void updateScore(int seat) {
        String value = "";


        // The tricks counter goes up before it is shown, so the label reads tricks won over bid,
        // e.g. "3 / 4".
        if (seat == 1) {
            this.firstSeatTricks++;
            value = String.valueOf(this.firstSeatTricks);
        }

        if (seat == 2) {
            this.leftCurrentBid++;
            value = String.valueOf(this.leftCurrentBid);
        }

        if (seat == 3) {
            this.scoreTotalB++;
            value = String.valueOf(this.scoreTotalB);
        }
        if (seat == 4) {
            this.fourthSeatTricks++;
            value = String.valueOf(this.fourthSeatTricks);
        }

        int bid = 0;
        TextView scoreText = null;

        if (seat == 2) {
            scoreText = this.bottomScoreLabel;
            bid = this.bidSumB;
        } else if (seat == 3) {
            scoreText = this.nameLabelNorth;
            bid = this.bidSumC;
        } else if (seat == 4) {
            scoreText = this.fourthScoreText;
            bid = this.bidSumD;
        } else if (seat == 1) {
            scoreText = this.bottomScoreText;
            bid = this.bidSumA;
        }

        scoreText.setText(value + " / " + bid);
        animateScoreText(scoreText);
        String header = "_MY_TURN : 8365 " + this.isAnimating;
        this.isPaused = false;
        // Animations are cleared before the views are hidden, so a running animation cannot keep
        // drawing a card from the finished trick.
        if (this.cardWinnerTop.getAnimation() != null) {
            this.cardWinnerTop.clearAnimation();
        }
        if (this.cardFlyCenter.getAnimation() != null) {
            this.cardFlyCenter.clearAnimation();
        }
        if (this.cardWinnerRight.getAnimation() != null) {
            this.cardWinnerRight.clearAnimation();
        }
        if (this.bottomCard.getAnimation() != null) {
            this.bottomCard.clearAnimation();
        }
        if (this.cardFlyLeft.getAnimation() != null) {
            this.cardFlyLeft.clearAnimation();
        }
        if (this.cardFlyTop.getAnimation() != null) {
            this.cardFlyTop.clearAnimation();
        }
        if (this.bottomCardView.getAnimation() != null) {
            this.bottomCardView.clearAnimation();
        }


        this.cardWinnerTop.setVisibility(View.GONE);
        this.cardFlyCenter.setVisibility(View.GONE);
        this.cardWinnerRight.setVisibility(View.GONE);
        this.bottomCard.setVisibility(View.GONE);
        this.cardFlyLeft.setVisibility(View.GONE);
        this.cardFlyTop.setVisibility(View.GONE);
        this.bottomCardView.setVisibility(View.GONE);
        // This resets the tint on every hand card, and all 13 slots must hold views.
        for (int i = 0; i < this.cardViews.length; i++) {
            this.cardViews[i].setColorFilter(this.transparentColor);
        }
    }

    public final void animateScoreText(TextView scoreText) {
        // The score pops from 3x down to normal size around its centre over 500 ms, and it is not
        // held after the end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setFillAfter(false);
        scaleAnimation.setDuration(500);
        scoreText.startAnimation(scaleAnimation);
    }

    public final int rateHand(ArrayList<String> cards) {
        int score = 0;
        int aces = 0;
        int kings = 0;
        int hukumCount = 0;
        int queens = 0;
        int jacks = 0;
        for (int i = 0; i < cards.size(); i++) {
            // Matching uses contains, so one card can count twice, once for "K" and once for its
            // rank text such as "14".
            if (cards.get(i).contains("K")) {
                hukumCount++;
            }

            if (cards.get(i).contains("14")) {
                aces++;
            }
            if (cards.get(i).contains("13")) {
                kings++;
            }
            if (cards.get(i).contains("12")) {
                queens++;
            }
            if (cards.get(i).contains("11")) {
                jacks++;
            }
        }
        score = (aces * 35) + (hukumCount * 30) + (kings * 25) + (queens * 20) + (jacks * 20);
        // Ranges this total as 1 to 5: above 300 is 5, 251 to 300 is 4, 201 to 250 is 3, 151 to
        // 200 is 2, else 1. For example, 2 aces, 3 "K" cards and 1 king give 70 + 90 + 25 = 185,
        // which rates 2.
        return score > 300 ? 5 : score > 250 ? 4 : (score > 200 && score <= 250) ? 3 : (score > 150 && score <= 250) ? 2 : 1;
    }


    public void clearImages(ViewGroup parent) {

        // This does nothing once more than 8 s have passed since lastActionTime.
        if (SystemClock.elapsedRealtime() - lastActionTime > 8000) return;
        if (parent == null) return;

        // This walks the tree depth first from the last child. Resource 0 removes the drawable
        // from each leaf view.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);

            if (child instanceof ViewGroup) {
                clearImages((ViewGroup) child);
            } else {
                try {
                    if (child == null) continue;

                    try {
                        if (child instanceof ImageView) {
                            ((ImageView) child).setImageResource(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    child.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
        }
    }


    public final String findLowestCard(ArrayList<String> cards, String suit) {
        // The start is 14 and the test is strict, so a 14 never replaces it. If no card of the
        // suit ranks below 14, index 0 is returned even when that card is another suit.
        int lowestRank = 14;
        int lowestIndex = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains(suit)) continue;
            if (Integer.parseInt(cards.get(i).split("-")[1]) < lowestRank) {
                lowestRank = Integer.parseInt(cards.get(i).split("-")[1]);
                lowestIndex = i;
            }
        }
        // An empty list throws here.
        return cards.get(lowestIndex);
    }

    public final int findFirstHigherIndex(ArrayList<String> cards, String suit, int targetRank) {
        // When no card of the suit beats targetRank, the result is 0, the same as a match at index
        // 0.
        int index = 0;
        for (int i = 0; i < cards.size(); i++) {
            // The text after the first "-" must parse as an int, or this throws
            // NumberFormatException.
            if (cards.get(i).contains(suit) && Integer.parseInt(cards.get(i).split("-")[1]) > targetRank) {
                index = i;
                break;
            }
        }
        return index;
    }

}
