package com.star.cyranix;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.cyranix.rounds.BaseActivity;
import game.ui.GameScreen;
import game.ui.DebugLog;
import game.ui.SoundManager;
import game.ui.CardImageView;

import com.utils.PreferenceManager;
import java.util.ArrayList;

public class Playing extends BaseActivity implements View.OnClickListener {

    /**
     * Seat ids 1 to 4 are compared against lead_player by reorderLayers.
     */
    public static final int PLAYER_YOU = 1;
    public static final int PLAYER_LEFT = 2;
    public static final int PLAYER_RIGHT = 3;
    public static final int PLAYER_PARTNER = 4;
    private static final String VAR_CHIP_COUNT = "####";
    public boolean animateMoves = true;
    public boolean gameOver = false;
    public LinearLayout topRow;
    public LinearLayout bottomRow;

    public TextView nameLabelNorth;
    public TextView bottomScoreLabel;

    public int rightCardOffsetY;
    public int bottomEndY;
    public int bottomTricks;

    public int bottomSeatX;
    public int centerX;

    public ImageView cardFlyCenter;
    public TextView bidCountText;
    public ImageView cardFlyLeft;
    public ImageView cardFlyTop;
    public ImageView bottomCardView;
    public FrameLayout tableLayout;

    public AnimationDrawable glowAnimation;
    public ImageView leftTrickIcon, bottomUserTurnBg, bottomTurnIcon, cardLeftBadge, bottomRightIcon;
    public ImageView bottomCard;
    public ImageView[] bidIcons = new ImageView[3];
    public CardImageView cardImage;

    public ImageView[] cardViews = new ImageView[13];
    public ImageView[] handCardsLeft = new ImageView[13];
    public ImageView[] handCardsTop = new ImageView[13];
    public ImageView[] bottomAnimCards = new ImageView[13];
    public ImageView[] bottomHandViews = new ImageView[13];
    public FrameLayout boardLayout;
    public static Handler mainHandler;
    public ArrayList<String> handCards = new ArrayList<>();
    public ArrayList<String> allCards = new ArrayList<>();
    public ArrayList<String> leftHand = new ArrayList<>();
    public ArrayList<String> handCards2 = new ArrayList<>();
    public ArrayList<String> bottomCards = new ArrayList<>();
    public ArrayList<String> trickCards = new ArrayList<>();
    public boolean IsMyTurns = false;
    public boolean isroundend = false;
    public long animationDuration = 300;
    public String trumpSuit = "N";
    /**
     * Grey tint at alpha 150 marks blocked cards; transparentColor removes the tint.
     */
    public int highlightColor = Color.argb(150, 77, 77, 77);
    public int transparentColor = Color.argb(0, 0, 0, 0);
    public SoundManager engine;

    public int bootValue = 100;
    public GameScreen config = GameScreen.getInstance();

    public int lead_player = 0;
    public long mLastClickTime = 0;

    // Handles a tap on one of the player's cards; taps within 100 ms of the last one are ignored
    public final void onCardClick(View v) {
        try {
            // elapsedRealtime is not affected by wall-clock changes. The timestamp is updated even
            // when the tap is later rejected, so any tap restarts the 100 ms window.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 100) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            for (int i = 0; i < cardViews.length; i++) {
                if (v == cardViews[i]) {
                    if (isroundend)
                        return;

                    String roundEndLog = ">>>>>>>  isroundend = " + isroundend;
                    if (IsMyTurns) {
                        String turnLog = ">>>>>>>  IsMyTurns = " + IsMyTurns;
                        // updateCardStates disables cards that may not be played now, so only
                        // those pass this check.
                        if (cardViews[i].isEnabled()) {
                            checkCard(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the given card flying from the top seat to the table
    public final void throwTopCard(String cardInfo) {
        DebugLog.log(">>>>>>>HHHHHHHHHH throw top card");
        engine.finishTurn();
        if (cardFlyTop.getAnimation() != null) {
            cardFlyTop.clearAnimation();
        }
        cardFlyTop.setVisibility(View.GONE);

        // Pick the card image; "K" cards use their own image set
        for (int i = 0; i < cardCodes.length; i++) {
            // Every matching code overwrites the image, so the last match in cardCodes wins.
            if (cardInfo.contains(cardCodes[i])) {
                if (cardInfo.contains("K")) {
                    cardFlyCenter.setBackgroundResource(hukumCardImageIds[i]);
                    cardFlyTop.setImageResource(hukumCardImageIds[i]);
                } else {
                    cardFlyCenter.setBackgroundResource(cardImageIds[i]);
                    cardFlyTop.setImageResource(cardImageIds[i]);
                }
            }
        }

        // These are differences of stored layout positions. TranslateAnimation applies them as
        // pixels from cardFlyCenter's current place.
        float moveX = rightCardOffsetY - bottomEndY;

        float moveY = bottomTricks - bottomSeatX;

        AnimationSet ultraPremiumAnim = new AnimationSet(true);

        // Half turn around the card's centre, starting slightly after the move
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setStartOffset(50);
        // Rotation runs from 50 ms to the end of the move, so both finish together; with 300 ms it
        // spans 50 to 300 ms. animationDuration below 50 gives a negative duration, which throws.
        rotateAnimation.setDuration(animationDuration - 50);
        ultraPremiumAnim.addAnimation(rotateAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveX, 0, moveY);
        translateAnimation.setDuration(animationDuration);
        ultraPremiumAnim.addAnimation(translateAnimation);

        // The flying view snaps back to its start when done; the end listener hides it and shows
        // cardFlyTop in its place.
        ultraPremiumAnim.setFillAfter(false);

        boardLayout.invalidate();
        tableLayout.invalidate();
        cardFlyCenter.setVisibility(View.VISIBLE);

        if (animateMoves) {
            cardFlyCenter.startAnimation(ultraPremiumAnim);
        } else {
            cardFlyCenter.setVisibility(View.GONE);
            cardFlyTop.setVisibility(View.VISIBLE);
            tableLayout.invalidate();
            reorderLayers();
        }

        boardLayout.invalidate();

        ultraPremiumAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {


            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                try {

                    cardFlyCenter.setVisibility(View.GONE);
                    cardFlyTop.setVisibility(View.VISIBLE);

                    tableLayout.invalidate();

                    // Four cards means every seat has played, so the trick is settled; otherwise
                    // play passes on.
                    if (trickCards.size() == 4) {
                        finishTrick();
                    } else {
                        playSeatTurn(4);
                    }
                    reorderLayers();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Shows or hides all hand card views, stopping any running animations
    public static void setHandVisibility(Playing activity, boolean show) {
        // All four arrays hold 13 views and are walked by the same index; an empty slot throws.
        for (int i = 0; i < activity.handCardsLeft.length; i++) {
            // Stop all existing animations
            if (activity.bottomAnimCards[i].getAnimation() != null)
                activity.bottomAnimCards[i].clearAnimation();
            if (activity.handCardsLeft[i].getAnimation() != null)
                activity.handCardsLeft[i].clearAnimation();
            if (activity.handCardsTop[i].getAnimation() != null)
                activity.handCardsTop[i].clearAnimation();
            if (activity.bottomHandViews[i].getAnimation() != null)
                activity.bottomHandViews[i].clearAnimation();

            if (show) {
                activity.bottomAnimCards[i].setVisibility(View.VISIBLE);
                activity.handCardsLeft[i].setVisibility(View.VISIBLE);
                activity.handCardsTop[i].setVisibility(View.VISIBLE);
                activity.bottomHandViews[i].setVisibility(View.VISIBLE);
            } else {
                activity.bottomAnimCards[i].setVisibility(View.GONE);
                activity.handCardsLeft[i].setVisibility(View.GONE);
                activity.handCardsTop[i].setVisibility(View.GONE);
                activity.bottomHandViews[i].setVisibility(View.GONE);
            }
        }
    }

    // Moves the turn glow to the given player's view
    public final void highlightPlayer(ImageView playerView) {
        // Stop all existing glow effects
        leftTrickIcon.setVisibility(View.INVISIBLE);
        bottomUserTurnBg.setVisibility(View.INVISIBLE);
        cardLeftBadge.setVisibility(View.INVISIBLE);
        bottomTurnIcon.setVisibility(View.INVISIBLE);

        // Clear all animations
        if (leftTrickIcon.getAnimation() != null) {
            leftTrickIcon.getAnimation().cancel();
            leftTrickIcon.getAnimation().reset();
            leftTrickIcon.clearAnimation();
        }
        if (glowAnimation != null) {
            glowAnimation.stop();
        }
        if (cardLeftBadge.getAnimation() != null) {
            cardLeftBadge.getAnimation().cancel();
            cardLeftBadge.getAnimation().reset();
            cardLeftBadge.clearAnimation();
        }
        if (bottomTurnIcon.getAnimation() != null) {
            bottomTurnIcon.getAnimation().cancel();
            bottomTurnIcon.getAnimation().reset();
            bottomTurnIcon.clearAnimation();
        }
        if (bottomUserTurnBg.getAnimation() != null) {
            bottomUserTurnBg.getAnimation().cancel();
            bottomUserTurnBg.getAnimation().reset();
            bottomUserTurnBg.clearAnimation();
        }

        playerView.setBackgroundResource(R.drawable.user_glow_animation);
        playerView.setVisibility(View.VISIBLE);

        // The cast needs user_glow_animation to be an AnimationDrawable. Only this latest glow is
        // kept, so the next call can stop it.
        glowAnimation = (AnimationDrawable) playerView.getBackground();
        glowAnimation.start();
    }

    // Runs markSuitPlayed for every seat's hand and every suit
    public final void highlightSuits() {
        markSuitPlayed(PLAYER_YOU, handCards, "S");
        markSuitPlayed(PLAYER_YOU, handCards, "F");
        markSuitPlayed(PLAYER_YOU, handCards, "L");
        markSuitPlayed(PLAYER_YOU, handCards, "K");

        markSuitPlayed(PLAYER_PARTNER, bottomCards, "S");
        markSuitPlayed(PLAYER_PARTNER, bottomCards, "F");
        markSuitPlayed(PLAYER_PARTNER, bottomCards, "L");
        markSuitPlayed(PLAYER_PARTNER, bottomCards, "K");

        markSuitPlayed(PLAYER_LEFT, leftHand, "S");
        markSuitPlayed(PLAYER_LEFT, leftHand, "F");
        markSuitPlayed(PLAYER_LEFT, leftHand, "L");
        markSuitPlayed(PLAYER_LEFT, leftHand, "K");

        markSuitPlayed(PLAYER_RIGHT, handCards2, "S");
        markSuitPlayed(PLAYER_RIGHT, handCards2, "F");
        markSuitPlayed(PLAYER_RIGHT, handCards2, "L");
        markSuitPlayed(PLAYER_RIGHT, handCards2, "K");
    }

    // Enables the cards the player may play now and greys out the rest
    public final void updateCardStates() {
        if (IsMyTurns) {
            // "N" means no suit is set, so there is nothing to follow.
            if (trumpSuit.equals("N")) {
                // No suit set yet - enable all cards
                for (int i = 0; i < handCards.size(); i++) {
                    cardViews[i].setColorFilter(transparentColor);
                    cardViews[i].setEnabled(true);
                }
            } else {
                int playedTrumpRank = 0;
                int playedKingRank = 0;

                if (trickCards.size() > 0) {
                    String leadingSuit = trickCards.get(0);
                    try {
                        // Highest ranks already played in this trick, of trumpSuit and of "K"
                        for (int i = 0; i < trickCards.size(); i++) {
                            // A card containing both trumpSuit and "K" counts only toward
                            // playedTrumpRank.
                            if (trickCards.get(i).contains(trumpSuit) || trickCards.get(i).contains("K")) {
                                // The rank is the number after the first '-'; a card whose second
                                // '-' field is 12 ranks 12.
                                int rank = Integer.valueOf(trickCards.get(i).split("-")[1]);
                                if (trickCards.get(i).contains(trumpSuit)) {
                                    if (rank > playedTrumpRank) {
                                        playedTrumpRank = rank;
                                    }
                                } else {
                                    if (rank > playedKingRank) {
                                        playedKingRank = rank;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int higherBid = findHigherBid(handCards, playedTrumpRank);
                int kingRank = findKingBidAbove(handCards, playedKingRank);
                boolean hasKingBid = hasTrump(handCards);
                boolean hasTrumpBid = hasTrumpSuitCard(handCards);

                // cardViews is indexed in step with handCards, so the hand may hold at most 13
                // cards.
                for (int i = 0; i < handCards.size(); i++) {
                    // If the hand holds a trumpSuit card, only trumpSuit cards are playable. Those
                    // ranked below higherBid are also blocked, unless a "K" card is already in the
                    // trick.
                    if (hasTrumpBid) {
                        try {
                            if (handCards.get(i).contains(trumpSuit)) {
                                if (Integer.parseInt(handCards.get(i).split("-")[1]) < higherBid && playedKingRank <= 0) {
                                    cardViews[i].setColorFilter(highlightColor);
                                    cardViews[i].setEnabled(false);
                                } else {
                                    cardViews[i].setColorFilter(transparentColor);
                                    cardViews[i].setEnabled(true);
                                }
                            } else {
                                cardViews[i].setColorFilter(highlightColor);
                                cardViews[i].setEnabled(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (hasKingBid) {
                        try {
                            if (handCards.get(i).contains("K")) {
                                if (kingRank != 0 && Integer.parseInt(handCards.get(i).split("-")[1]) < kingRank) {
                                    cardViews[i].setColorFilter(highlightColor);
                                    cardViews[i].setEnabled(false);
                                } else {
                                    cardViews[i].setColorFilter(transparentColor);
                                    cardViews[i].setEnabled(true);
                                }
                            } else {
                                if (kingRank != 0) {
                                    cardViews[i].setColorFilter(highlightColor);
                                    cardViews[i].setEnabled(false);
                                } else {
                                    cardViews[i].setColorFilter(transparentColor);
                                    cardViews[i].setEnabled(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        cardViews[i].setColorFilter(transparentColor);
                        cardViews[i].setEnabled(true);
                    }
                }
            }
        } else {
            // Not the player's turn - disable all cards
            for (int i = 0; i < handCards.size(); i++) {
                cardViews[i].setColorFilter(transparentColor);
                cardViews[i].setEnabled(false);
            }
        }
    }

    // Counts the bet label up to tableBet, then shows four times the boot value
    public final void animateBet(int tableBet) {
        ValueAnimator chipValueAnimator = new ValueAnimator();
        // Counts from 0 to tableBet over 500 ms, rewriting the "####" placeholder each frame.
        chipValueAnimator.setObjectValues(0, tableBet);
        chipValueAnimator.setDuration(500);
        chipValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator pAnimation) {
                bidCountText.setText(getResources().getString(R.string.bet).replace(
                        VAR_CHIP_COUNT, PreferenceManager.formatNumber(String.valueOf(pAnimation.getAnimatedValue()))));
            }
        });
        chipValueAnimator.start();

        try {
            if (mainHandler != null) {
                // 600 ms is after the 500 ms count has ended, so the count can't overwrite this
                // text. The final label is always 4 × bootValue (100 gives 400), whatever tableBet
                // was. If mainHandler is null, the label stays at the last counted value.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // runOnUiThread keeps the text change on the UI thread whichever thread
                        // the handler posts to.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bidCountText.setText(getResources().getString(R.string.bet).
                                        replace(VAR_CHIP_COUNT, config.formatChips((long) (4 * bootValue))));
                            }
                        });

                    }
                }, 600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this hand's 13 of the suit when hasUttarCard(suit, "14") holds. Otherwise it returns
     * the 12, if hasUttarCard(suit, "13") also holds. In every other case it returns null, which
     * callers must check.
     */
    public final String findHighestCard(String suit, ArrayList<String> hand) {
        if (hasUttarCard(suit, "14")) {
            if (containsCard(suit, "13", hand)) {
                return findCardBySuitAndRank(suit, "13", hand);
            } else if (hasUttarCard(suit, "13")) {
                if (containsCard(suit, "12", hand)) {
                    return findCardBySuitAndRank(suit, "12", hand);
                }
            }
        }
        return null;
    }

    /**
     * True if any card string contains "K"; an empty hand gives false. A null hand throws inside
     * the try and also gives false.
     */
    public final boolean hasTrump(ArrayList<String> hand) {
        try {
            for (int i = 0; i < hand.size(); i++) {
                if (hand.get(i).contains("K")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Brings the played cards to the front in turn order, starting from the lead player
    public final void reorderLayers() {
        // The view brought to front last is drawn on top, so the lead's card ends lowest and each
        // later card stacks above it. Each branch shifts the sequence by one. A lead_player
        // outside 1 to 4, like the starting 0, changes nothing.
        if (lead_player == PLAYER_YOU) {
            bottomCard.bringToFront();
            cardFlyLeft.bringToFront();
            cardFlyTop.bringToFront();
            bottomCardView.bringToFront();
            tableLayout.invalidate();
        } else if (lead_player == PLAYER_LEFT) {
            cardFlyLeft.bringToFront();
            cardFlyTop.bringToFront();
            bottomCardView.bringToFront();
            bottomCard.bringToFront();
            tableLayout.invalidate();
        } else if (lead_player == PLAYER_RIGHT) {
            cardFlyTop.bringToFront();
            bottomCardView.bringToFront();
            bottomCard.bringToFront();
            cardFlyLeft.bringToFront();
            tableLayout.invalidate();
        } else if (lead_player == PLAYER_PARTNER) {
            bottomCardView.bringToFront();
            bottomCard.bringToFront();
            cardFlyLeft.bringToFront();
            cardFlyTop.bringToFront();
            tableLayout.invalidate();
        }
    }
}
