package com.star.cyranix;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cyranix.rounds.BaseActivity;
import app.support.GameSettings;
import app.support.GameState;
import app.support.ScreenMetrics;
import c.e.a.b.c_2;
import com.utils.SquareProgressView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

public class Playing extends BaseActivity
        implements View.OnClickListener {
    public static Handler mainHandler;
    // Card codes, index-aligned with cardImageIds and trumpCardImageIds.
    public static final String[] cardCodes = {"S-14-1", "S-2-1", "S-3-1", "S-4-1", "S-5-1", "S-6-1", "S-7-1", "S-8-1", "S-9-1",
            "S-10-1", "S-11-1", "S-12-1", "S-13-1", "F-14-1", "F-2-1", "F-3-1", "F-4-1", "F-5-1", "F-6-1", "F-7-1",
            "F-8-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", "K-14-1", "K-2-1", "K-3-1", "K-4-1", "K-5-1",
            "K-6-1", "K-7-1", "K-8-1", "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1", "L-14-1", "L-2-1", "L-3-1",
            "L-4-1", "L-5-1", "L-6-1", "L-7-1", "L-8-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1"};
    /**
     * Each suit's rank-14 code comes first, so it pairs with that suit's _1 drawable. For example,
     * index 0 "S-14-1" shows card_c_1 and index 14 "F-2-1" shows card_f_2. There are 4 suits × 13
     * = 52 entries, and cardCodes, cardImageIds and trumpCardImageIds must keep the same length
     * and order.
     */
    public static final int[] cardImageIds = {R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3, R.drawable.card_c_4, R.drawable.card_c_5, R.drawable.card_c_6, R.drawable.card_c_7, R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13, R.drawable.card_f_1, R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7, R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2, R.drawable.card_k_3, R.drawable.card_k_4, R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8, R.drawable.card_k_9, R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_l_1, R.drawable.card_l_2, R.drawable.card_l_3, R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6, R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10, R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13};
    public ImageView seat3Avatar;
    public LinearLayout scoreBoardRight;
    public ImageView seat2Avatar;
    public LinearLayout scoreBoardFooter;
    public Button exitButton;
    public RelativeLayout seat1Panel;
    public RelativeLayout seat2Panel;
    public AnimationDrawable dealAnimation;
    public RelativeLayout seat3Panel;
    public GameState gameState;
    public RelativeLayout seat4Panel;
    public FrameLayout bidPanel;
    public ImageView seat1DealerIcon;
    public Button[] bidButtons;
    public ImageView seat2DealerIcon;
    public TextView seat1NameText;
    public ImageView seat3DealerIcon;
    public TextView seat2NameText;
    public ImageView seat4DealerIcon;
    public TextView seat3NameText;
    public ImageView seat1TurnIcon;
    public TextView seat4NameText;
    public ImageView seat2TurnIcon;
    public ImageView backgroundImage;
    public ImageView seat3TurnIcon;
    public ImageView seat4TurnIcon;
    public int seat1CardX;
    public ProgressBar seat1Loader;
    public int seat1CardY;
    public ProgressBar seat2Loader;
    public int seat2CardX;
    public LinearLayout bidRow;
    public ProgressBar seat3Loader;
    public int seat2CardY;
    public GameSettings gameSettings;
    public ProgressBar seat4Loader;
    public int seat3CardX;
    public Dialog exitDialog;
    public TextView seat1BidText;
    public int seat3CardY;
    public c_2 dialogHelper;
    public TextView seat2BidText;
    public int seat4CardX;
    public boolean soundOn;
    public TextView seat3BidText;
    public int seat4CardY;
    public FrameLayout cardLayer;
    public TextView seat4BidText;
    public int tableCenterX;
    public FrameLayout animationLayer;
    public SquareProgressView seat1TimerView;
    public int tableCenterY;
    public FrameLayout overlayLayer;
    public SquareProgressView seat2TimerView;
    public int deckX;
    public ImageView trumpImage;
    public SquareProgressView seat3TimerView;
    public int deckY;
    public Button autoPlayButton;
    public SquareProgressView seat4TimerView;
    public int cardWidth;
    public Button menuButton;
    public TextView seat1ScoreText;
    public int cardHeight;
    public FrameLayout tableLayout;
    public TextView seat2ScoreText;
    public int handSpacing;
    public long lastClickTime;
    public TextView seat3ScoreText;
    public int handStartX;
    public ImageView seat1CollectCard;
    public TextView seat4ScoreText;
    public int handStartY;
    public ImageView seat2CollectCard;
    public ImageView seat1ProfileImage;
    public int tableHeight;
    public ImageView seat3CollectCard;
    public ImageView seat2ProfileImage;
    public float cardScaleX;
    public LinearLayout topBar;
    public ImageView seat4CollectCard;
    public ImageView seat3ProfileImage;
    public float cardScaleY;
    public LinearLayout bottomBar;
    public ImageView seat1StackCard;
    public ImageView seat4ProfileImage;
    public LinearLayout scoreRow;
    public ImageView seat2StackCard;
    public ImageView seat3StackCard;
    public ImageView seat4StackCard;
    public ImageView deckImage;
    public LinearLayout scoreHeader;
    public TextView titleText;
    public TextView roundText;
    public TextView messageText;
    public TextView totalText;
    public Button okButton;
    public Button cancelButton;
    public ImageView seat1DealCard;
    public TextView scoreTitleText;
    public ImageView seat2DealCard;
    public TextView scoreMessageText;
    public Timer turnTimer;
    public ImageView dealerImage;
    public ImageView seat3DealCard;
    public TextView bootText;
    public ConstraintLayout.LayoutParams cardLayoutParams;
    public ImageView seat4DealCard;
    public ImageView soundIcon;
    public ImageView seat1PlayedCard;
    public TextView seat1TrickText;
    public Timer bidTimer;
    public int screenWidth;
    public ImageView seat2PlayedCard;
    public TextView seat2TrickText;
    public int screenHeight;
    public ImageView seat3PlayedCard;
    public TextView seat3TrickText;
    public int cardGap;
    public ImageView seat4PlayedCard;
    public TextView seat4TrickText;
    public ImageView seat4Avatar;
    public ImageView seat1Avatar;
    public LinearLayout scoreBoardLeft;
    /**
     * This follows the same 52-entry order as cardCodes. showMyCards picks from it by the index
     * that matched in cardCodes.
     */
    public final int[] trumpCardImageIds = {R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2,
            R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4,
            R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6,
            R.drawable.card_hukum_c_7, R.drawable.card_hukum_c_8,
            R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10,
            R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12,
            R.drawable.card_hukum_c_13, R.drawable.card_hukum_f_1,
            R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3,
            R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5,
            R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7,
            R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9,
            R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11,
            R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13,
            R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2,
            R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4,
            R.drawable.card_hukum_k_5, R.drawable.card_hukum_k_6,
            R.drawable.card_hukum_k_7, R.drawable.card_hukum_k_8,
            R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10,
            R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12,
            R.drawable.card_hukum_k_13, R.drawable.card_hukum_l_1,
            R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3,
            R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5,
            R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7,
            R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9,
            R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11,
            R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13};
    public boolean firstRound = true;
    public boolean hideHand = false;
    public int roundCount = 0;
    public boolean[] seatBidDone = new boolean[4];
    public boolean[] seatPlayed = new boolean[4];
    public boolean[] seatOutOfSuit = new boolean[4];
    public boolean[] seatReady = new boolean[4];
    public ImageView[] chipViews = new ImageView[10];
    public boolean autoAdvance = false;
    public Random random = new Random();
    public boolean paused = false;
    public boolean soundEnabled = true;
    public int dealIndex = 0;
    public int animationDuration = 350;
    public boolean dealing = false;
    public ArrayList<HashMap<String, BigDecimal>> roundScores = new ArrayList<>();
    public int myBid = 0;
    public int seat2Bid = 0;
    public int seat3Bid = 0;
    public int seat4Bid = 0;
    public int myTricks = 0;
    public int seat2Tricks = 0;
    public int seat3Tricks = 0;
    public int seat4Tricks = 0;
    public int currentRound = 0;
    public int totalRounds = 0;
    public Dialog scoreDialog = null;
    /**
     * There are thirteen slots per seat, since 52 cards are dealt to four seats.
     */
    public ImageView[] myCardViews = new ImageView[13];
    public ImageView[] seat2BackViews = new ImageView[13];
    public ImageView[] seat3BackViews = new ImageView[13];
    public ImageView[] seat4BackViews = new ImageView[13];
    public ImageView[] dealtCardViews = new ImageView[13];
    public ImageView[] seat1Badges = new ImageView[3];
    public ImageView[] seat2Badges = new ImageView[3];
    public ImageView[] seat3Badges = new ImageView[3];
    public ImageView[] seat4Badges = new ImageView[3];
    public ImageView[] coinViews = new ImageView[10];
    public ImageView[] seatArrows = new ImageView[4];
    public ImageView[] seat2HandViews = new ImageView[13];
    public ImageView[] seat3HandViews = new ImageView[13];
    public ImageView[] seat4HandViews = new ImageView[13];
    public int[] cardOffsets = new int[13];
    public ArrayList<String> myCards = new ArrayList<>();
    public ArrayList<String> allCards = new ArrayList<>();
    public ArrayList<String> seat2Cards = new ArrayList<>();
    public ArrayList<String> seat3Cards = new ArrayList<>();
    public ArrayList<String> seat4Cards = new ArrayList<>();
    public ArrayList<String> playedCards = new ArrayList<>();
    public ArrayList<String> leadCards = new ArrayList<>();
    public ArrayList<String> currentTrickCards = new ArrayList<>();
    public boolean myTurn = false;
    public long throwDelay = 300L;
    public int trickCount = 0;
    public String currentSuit = "N";
    /**
     * Alpha 150 of 255 is about 59 % opaque. clearColor is fully transparent.
     */
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public int selectedIndex = 0;
    public int volume = 100;
    public boolean gameOver = false;
    public boolean roundOver = false;
    public boolean exitRequested = false;
    public ScreenMetrics screen = ScreenMetrics.getInstance();
    public int adCounter = 0;
    public boolean cardPlayed = false;
    public long roundStartTime = 0L;
    public boolean canThrow = true;
    public boolean isRestored = false;
    public View.OnTouchListener cardSwipeListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int downY = event.getAction() == MotionEvent.ACTION_DOWN ? (int) event.getY() : -1;
            if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < downY) {
                Playing.selectCard(Playing.this, view);
            }
            // Returning false leaves the event unconsumed, so the view's click listener still
            // receives the tap.
            return false;
        }
    };
    public View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A single remaining card ignores taps, because playTurn throws it automatically after
            // 1500 ms.
            if (Playing.this.myCards.size() == 1) {
                return;
            }
            Playing.selectCard(Playing.this, view);
        }
    };
    /**
     * This is the seat handed to startTricks once bidsPlaced reaches 4.
     */
    public int startingSeat = 4;
    public int bidsPlaced = 0;
    /**
     * This is computed while the instance is built, so it reads screen, which is declared above
     * it. Field initializers run in textual order, so moving this line above screen would read a
     * null reference. The lift is 160 px at a 1280 px width, so a 1920 px wide screen gives 1920 *
     * 160 / 1280 = 240 px. Multiplying before dividing keeps integer division from dropping the
     * scale.
     */
    public int cardLift = screen.width * 160 / 1280;
    public AlphaAnimation blinkAnimation = new AlphaAnimation(1.0F, 0.5F);
    public long lastBackPress = 0L;
    public boolean activityStopped = false;

    public static void selectCard(Playing playing, View view) {
        playing.onCardSelected(view);
    }

    public static void throwSeat3Card(Playing playing, String card) {
        playing.animateSeat3Card(card);
    }

    public static void throwSeat4Card(Playing playing, String card) {
        playing.animateSeat4Card(card);
    }

    public static void runRoundUpdate(Playing playing) {
        playing.updateRound();
    }

    /**
     * This sorts myCards, sets a face image for each card slot and then makes all thirteen slots
     * visible. If hideHand is set or show is false, every slot is set to GONE instead.
     */
    public final void showMyCards(boolean show) {
        boolean hidden = hideHand;
        int index = 0;
        if (!hidden && show) {
            myCards = sortCards(myCards);
            for (int i = 0; i < myCards.size(); i++) {
                for (int j = 0; j < cardCodes.length && i <= this.myCardViews.length; j++) {
                    if (myCards.get(i).contains(cardCodes[j])) {
                        try {
                            // The spade pass below runs afterwards and overwrites this image for
                            // spade cards. The two passes must stay in this order, or spades keep
                            // the plain artwork.
                            this.myCardViews[i].setImageResource(cardImageIds[j]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Spades ("K") use the trump artwork.
            for (int i = 0; i < myCards.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (myCards.get(i).contains("K")) {
                        if (i > this.myCardViews.length) {
                            break;
                        }
                        if (myCards.get(i).contains(cardCodes[j])) {
                            try {
                                this.myCardViews[i].setImageResource(trumpCardImageIds[j]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            int i = 0;
            while (true) {
                ImageView[] views = this.myCardViews;
                if (i >= views.length) {
                    return;
                }
                views[i].setVisibility(View.VISIBLE);
                i++;
            }
        }
        while (true) {
            ImageView[] views = this.myCardViews;
            if (index >= views.length) {
                break;
            }
            views[index].setVisibility(View.GONE);
            index++;
        }
    }

    /**
     * This runs one step of the bidding chain. A bot seat bids, shows its bid and posts the next
     * seat after 1500 ms. Seat 1 opens the bid panel instead.
     */
    public final void askBid(int seat) {
        // Seats run 1 to 4 and the chain calls askBid(seat + 1), so 5 wraps back to seat 1 by
        // subtracting 4.
        if (seat > 4) {
            seat -= 4;
        }
        String log = ">>>>>>    value of seat  = " + seat + " totalBidLagavel = " + bidsPlaced;
        if (seat != 1 && seat != 5) {
            if (seat == 2) {
                highlightTurn(seat2Avatar);
                bidsPlaced++;
                seat2Bid = calculateBid(seat2Cards);
                showBid(2, String.valueOf(seat2Bid));
            } else if (seat == 3) {
                highlightTurn(seat3Avatar);
                bidsPlaced++;
                seat3Bid = calculateBid(seat3Cards);
                showBid(3, String.valueOf(seat3Bid));
            } else if (seat == 4) {
                highlightTurn(seat4Avatar);
                bidsPlaced++;
                seat4Bid = calculateBid(seat4Cards);
                showBid(4, String.valueOf(seat4Bid));
            }
            // Handler() binds to the Looper of the calling thread, so the first askBid call
            // decides where every later post runs. mainHandler is static, outlives this instance
            // and is created only when null.
            if (mainHandler == null) {
                mainHandler = new Handler();
            }
            final int currentSeat = seat;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Playing playing = Playing.this;
                    // bidsPlaced was already incremented for the seat that just bid. After four
                    // increments the chain stops asking and hands over to trick play from
                    // startingSeat.
                    if (playing.bidsPlaced < 4) {
                        playing.askBid(currentSeat + 1);
                    } else {
                        Playing.startTricks(playing, playing.startingSeat);
                    }
                }
            }, 1500L);
            return;
        }
        // The human seat is counted in bidsPlaced as soon as the panel opens, not when a bid is
        // confirmed. No delayed follow-up is posted from this branch, so the chain does not
        // continue from this method.
        startOwnTurn();
        highlightTurn(seat1Avatar);
        bidsPlaced++;
        Button[] buttons = bidButtons;
        for (Button button : buttons) {
            button.setEnabled(true);
        }
        bidPanel.setVisibility(View.VISIBLE);
        setBidConfirmed(false);
    }

    /**
     * Seats 2 to 4 choose, record and remove a card at once and animate it 1000 ms later. Seat 1
     * only prepares the user's turn. Any other seat number does nothing.
     */
    public final void playTurn(int seat) {
        String log = ">>>>>>===turn of === seat Number ====== " + seat + "=======";
        if (seat == 2) {
            highlightTurn(seat2Avatar);
            final String card = chooseCard(2, seat2Cards);
            // Trick bookkeeping happens immediately. currentTrickCards and playedCards already
            // hold this card before its throw animation runs.
            currentTrickCards.add(card);
            playedCards.add(card);
            // "N" marks a trick with no lead yet. The first card sets the suit to its prefix, so
            // "F-9-1" gives "F".
            if (currentSuit.equals("N")) {
                currentSuit = card.split("-")[0];
            }
            if (seat2Cards.size() > 0) {
                seat2Cards.remove(card);
            }
            String throwLog = ">>>>>>>>> Current-Color= " + currentSuit + " and thrown-card  = " + card;
            // If mainHandler is null, the card is still recorded and removed from the hand, but no
            // throw animation or next turn is scheduled.
            Handler handler = mainHandler;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Playing.throwSeat2Card(Playing.this, card);
                        Playing playing = Playing.this;
                        // autoAdvance is read when the runnable fires, 1000 ms after the card was
                        // chosen, not at the time it was chosen.
                        if (playing.autoAdvance) {
                            Playing.nextTurnAfterSeat2(playing);
                        }
                    }
                }, 1000L);
            }
            return;
        }
        if (seat == 3) {
            highlightTurn(seat3Avatar);
            final String card = chooseCard(3, seat3Cards);
            currentTrickCards.add(card);
            playedCards.add(card);
            if (currentSuit.equals("N")) {
                currentSuit = card.split("-")[0];
            }
            if (seat3Cards.size() > 0) {
                seat3Cards.remove(card);
            }
            String throwLog = ">>>>>>>>> Current-Color= " + currentSuit + " and thrown-card  = " + card;
            Handler handler = mainHandler;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only seat 3's delayed throw catches exceptions. If the throw fails, the
                        // error is printed and nextTurnAfterSeat3 is not called.
                        try {
                            Playing.throwSeat3Card(Playing.this, card);
                            if (Playing.this.autoAdvance) {
                                Playing.nextTurnAfterSeat3(Playing.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000L);
            }
            return;
        }
        if (seat == 4) {
            highlightTurn(seat4Avatar);
            final String card = chooseCard(4, seat4Cards);
            currentTrickCards.add(card);
            playedCards.add(card);
            if (currentSuit.equals("N")) {
                currentSuit = card.split("-")[0];
            }
            if (seat4Cards.size() > 0) {
                seat4Cards.remove(card);
            }
            String throwLog = ">>>>>>>>> Current-Color= " + currentSuit + " and thrown-card  = " + card;
            Handler handler = mainHandler;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Playing.throwSeat4Card(Playing.this, card);
                        Playing playing = Playing.this;
                        if (playing.autoAdvance) {
                            Playing.nextTurnAfterSeat4(playing);
                        }
                    }
                }, 1000L);
            }
            return;
        }
        if (seat == 1) {
            startOwnTurn();
            // Both handlers are optional, and message 2009 goes only to those that currently
            // exist.
            Handler profileHandler = Profile.handler;
            if (profileHandler != null) {
                profileHandler.sendEmptyMessage(2009);
            }
            Handler scoreHandler = ScoreScreenSolo.handler;
            if (scoreHandler != null) {
                scoreHandler.sendEmptyMessage(2009);
            }
            highlightTurn(seat1Avatar);
            myTurn = true;
            cardPlayed = false;
            markPlayableCards();
            // With two cards left the auto-play button is disabled and dimmed to 0.6 alpha. At one
            // card the hand is thrown by the block below.
            if (myCards.size() == 2) {
                autoPlayButton.setEnabled(false);
                autoPlayButton.setAlpha(0.6F);
            }
            // The last card is thrown automatically.
            if (myCards.size() == 1) {
                Handler handler = mainHandler;
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // With one card left, index 0 is that card.
                                Playing.autoThrowCard(Playing.this, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500L);
                }
            }
            String cardsLog = ">>>>>> mycard aaray = " + myCards;
        }
        String turnLog = ">>>>>>>>> Current-Color= " + currentSuit + " and thrown-card  = " + null;
    }
}
