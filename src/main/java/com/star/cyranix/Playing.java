/*
 * Runs a four-seat trick-taking card game on one screen, with the player at seat 1 and computer
 * seats at 2 (left), 3 (top) and 4 (right). A round goes from a countdown to dealing in dealCards,
 * bidding in askBid, and trick play. In trick play, playTurn, the throw methods and finishTrick
 * pass the turn round the table through delayed posts on the shared mainHandler. Hands, the
 * current trick, the led suit and the lead seat live in fields that each step reads and changes,
 * so the steps depend on running in that order. endRound turns bids and tricks into scores and
 * opens the score screen.
 */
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
import com.utils.SquareProgressView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import game.ui.DebugLog;
import game.ui.SoundManager;
import java.util.Arrays;
import java.util.Collections;
import android.media.AudioManager;
import android.os.Message;
import android.os.Vibrator;
import app.cyranix.rounds.TrickUpdateRunnable;
import app.cyranix.rounds.TrickRefreshRunnable;
import app.cyranix.rounds.TrickRedrawRunnable;
import app.cyranix.rounds.TrickRepaintRunnable;
import app.core.text.util.AnimationUtils2;
import game.ui.GameScreen;
import com.utils.PreferenceManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Window;
import app.cyranix.rounds.RightViewAnimRunnable;
import app.cyranix.rounds.DealerHighlight;
import app.cyranix.rounds.ExitYesListener;
import app.cyranix.rounds.LeftViewAnimRunnable;
import app.cyranix.rounds.NewRoundClickListener;
import app.cyranix.rounds.PlayingRefresher;
import app.cyranix.rounds.TopViewAnimRunnable;
import game.ui.FontHolder;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import app.cyranix.rounds.BidClickListener;
import app.cyranix.rounds.CardDealAnimator;
import app.cyranix.rounds.MessageHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.TimerTask;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.animation.ValueAnimator;
import game.ui.CardImageView;
import java.math.MathContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.ViewGroup;

/**
 * The activity is its own OnClickListener for the back, balance, score and profile-image controls
 * registered in onCreate. The player's card views use the two separate listener fields below,
 * which both lead to onCardClick.
 */
public class Playing extends BaseActivity
        implements View.OnClickListener {
    /**
     * Static, so every instance and every posted step share one queue. onCreate installs it with a
     * MessageHandler. resetGame removes all its callbacks and sets it to null, after which methods
     * that test for null skip their posts. askBid and restartGame create a plain Handler when it
     * is missing.
     */
    public static Handler mainHandler;
    // Card codes, index-aligned with cardImageIds and trumpCardImageIds.
    public static final String[] cardCodes = {"S-14-1", "S-2-1", "S-3-1", "S-4-1", "S-5-1", "S-6-1", "S-7-1", "S-8-1", "S-9-1",
            "S-10-1", "S-11-1", "S-12-1", "S-13-1", "F-14-1", "F-2-1", "F-3-1", "F-4-1", "F-5-1", "F-6-1", "F-7-1",
            "F-8-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", "K-14-1", "K-2-1", "K-3-1", "K-4-1", "K-5-1",
            "K-6-1", "K-7-1", "K-8-1", "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1", "L-14-1", "L-2-1", "L-3-1",
            "L-4-1", "L-5-1", "L-6-1", "L-7-1", "L-8-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1"};
    /**
     * Follows the order of cardCodes. Index 0 ("S-14-1") is card_c_1, index 13 ("F-14-1") is
     * card_f_1, index 26 ("K-14-1") is card_k_1 and index 39 ("L-14-1") is card_l_1. Code that
     * finds a card by scanning cardCodes uses the same index here, or in trumpCardImageIds when
     * the card string contains "K".
     */
    public static final int[] cardImageIds = {R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3, R.drawable.card_c_4, R.drawable.card_c_5, R.drawable.card_c_6, R.drawable.card_c_7, R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13, R.drawable.card_f_1, R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7, R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2, R.drawable.card_k_3, R.drawable.card_k_4, R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8, R.drawable.card_k_9, R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_l_1, R.drawable.card_l_2, R.drawable.card_l_3, R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6, R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10, R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13};
    public ImageView bottomTurnIcon;
    public LinearLayout scoreBoardRight;
    public ImageView cardLeftBadge;
    public LinearLayout scoreBoardFooter;
    public Button exitButton;
    public AnimationDrawable dealAnimation;
    public FrameLayout bidFrame;
    /**
     * Thirteen buttons, btnBid1 to btnBid13, are looked up by name in onCreate and each gets a
     * BidClickListener. askBid enables all of them when the player's bid turn comes.
     */
    public Button[] bidButtons;
    public ImageView seat1TurnIcon;
    public ImageView seat2TurnIcon;
    public ImageView backgroundImage;
    public ImageView seat3TurnIcon;
    public ImageView seat4TurnIcon;
    public int seat1CardX;
    public int seat1CardY;
    public int seat2CardX;
    public LinearLayout bidRow;
    public int seat2CardY;
    public int seat3CardX;
    public Dialog exitDialog;
    public int seat3CardY;
    public int seat4CardX;
    public boolean soundOn;
    public int seat4CardY;
    public FrameLayout cardLayer;
    public int tableCenterX;
    public FrameLayout animationLayer;
    public int tableCenterY;
    public FrameLayout overlayLayer;
    public int deckX;
    public ImageView trumpImage;
    public int deckY;
    public Button scoreButton;
    public Button menuButton;
    public int cardHeight;
    public FrameLayout tableLayout;
    public int handSpacing;
    public int handStartX;
    public ImageView seat1CollectCard;
    public int handStartY;
    public ImageView seat2CollectCard;
    public int tableHeight;
    public ImageView seat3CollectCard;
    public float cardScaleX;
    public LinearLayout topBar;
    public ImageView seat4CollectCard;
    public float cardScaleY;
    public LinearLayout bottomBar;
    public ImageView seat1StackCard;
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
    public TextView seat1TrickText;
    public Timer bidTimer;
    public int screenWidth;
    public TextView seat2TrickText;
    public int screenHeight;
    public TextView seat3TrickText;
    public int cardGap;
    public TextView seat4TrickText;
    public ImageView leftTrickIcon;
    public ImageView bottomUserTurnBg;
    public LinearLayout scoreBoardLeft;
    /**
     * Uses the same index order as cardImageIds, with the hukum artwork. Every image lookup in
     * this class picks from this array when the card string contains "K", and from cardImageIds
     * otherwise.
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
    /**
     * When true, showMyCards hides every card slot whatever argument it gets.
     */
    public boolean hideHand = false;
    /**
     * restartGame resets this to 0 unless gameOver2 is set, then adds 1. Once the count reaches 2,
     * restartGame skips the seat entrance animation and starts the next round at once.
     */
    public int roundCount = 0;
    /**
     * Only index 0 is written, by setBidConfirmed, and it tracks the player's bid.
     */
    public boolean[] seatBidDone = new boolean[4];
    public boolean[] seatPlayed = new boolean[4];
    public boolean[] seatOutOfSuit = new boolean[4];
    public boolean[] seatReady = new boolean[4];
    public boolean autoAdvance = false;
    /**
     * A single shared generator, used by setupTable to pick the three computer seats' names and
     * avatars.
     */
    public Random random = new Random();
    public boolean paused = false;
    public boolean soundEnabled = true;
    public int dealIndex = 0;
    /**
     * Bids of the left, top and right seats. askBid fills them from rateHand, updateScore shows
     * them beside the trick count, and endRound scores them against secondSeatTricks,
     * thirdSeatTricks and fourthSeatTricks. resetBetting zeroes them.
     */
    public int seat2Bid = 0;
    public int seat3Bid = 0;
    public int seat4Bid = 0;
    public int currentRound = 0;
    public int totalRounds = 0;
    public Dialog scoreDialog = null;
    /**
     * The player's 13 hand slots, my_card_1 to my_card_13. Slot i shows handCards.get(i), because
     * layoutHandCards re-sorts the hand and reassigns every slot's face each time it runs.
     * throwUserCard and checkCard rely on that match of index to card.
     */
    public ImageView[] cardViews = new ImageView[13];
    public ImageView[] seatArrows = new ImageView[4];
    /**
     * The player's hand. Each finished bottom-card deal animation moves one card into it from
     * dealtCards, and removeCardAndRefresh takes out the card just played. restartGame clears it.
     */
    public ArrayList<String> handCards = new ArrayList<>();
    /**
     * The full deck. dealCards appends the 52 codes and shuffles them, so it expects the list to
     * be empty, as restartGame leaves it.
     */
    public ArrayList<String> allCards = new ArrayList<>();
    /**
     * Hands of seats 2, 3 and 4 (left, top, right). dealCards or distributeCards appends to them,
     * playTurn removes each card as it is played, and restartGame clears them.
     */
    public ArrayList<String> leftHand = new ArrayList<>();
    public ArrayList<String> topHand = new ArrayList<>();
    public ArrayList<String> rightHand = new ArrayList<>();
    /**
     * Every card played this round, in play order, including the trick in progress.
     * showRoundCountdown clears it. hasUttarCard and the smart follow logic in pickThrowCard check
     * it to see which high cards are already gone.
     */
    public ArrayList<String> playedCards = new ArrayList<>();
    public ArrayList<String> leadCards = new ArrayList<>();
    /**
     * Cards of the trick in progress, in play order starting from the seat in leadPosition. A card
     * is added as soon as its seat decides, before its throw animation, so a size of 4 means the
     * trick is complete. finishTrick clears it.
     */
    public ArrayList<String> trickCards = new ArrayList<>();
    /**
     * True only while the player may choose a card. onCardClick ignores taps while it is false,
     * and updateCardStates disables every card.
     */
    public boolean myTurn = false;
    public long throwDelay = 300L;
    public int trickCount = 0;
    /**
     * Suit letter of the first card in the current trick, or "N" while none has been played. The
     * first throw of each trick sets it, and finishTrick and restartGame put it back to "N". The
     * legality and strategy code compares cards to it with contains.
     */
    public String ledSuit = "N";
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public int selectedIndex = 0;
    public int volume = 100;
    public boolean gameOver = false;
    public boolean exitRequested = false;
    public int adCounter = 0;
    public boolean cardPlayed = false;
    public long roundStartTime = 0L;
    /**
     * One-shot guard for the player's throw. throwUserCard sets it, and it is used up by the first
     * path that removes the card from the hand: the animation end, or the immediate path when
     * animations are off. The card therefore leaves the hand once.
     */
    public boolean canThrow = true;
    public boolean isRestored = false;
    /**
     * This is the seat handed to setLeadSeat once bidsPlaced reaches 4.
     */
    public int firstSeat = 4;
    /**
     * Counts the seats asked to bid this round. askBid counts a seat when it is asked, the player
     * included, before the bid is chosen. When a computer seat's delayed step finds 4, bidding
     * hands over to setLeadSeat. restartGame zeroes it.
     */
    public int bidsPlaced = 0;
    public AlphaAnimation blinkAnimation = new AlphaAnimation(1.0F, 0.5F);
    public long lastBackPress = 0L;
    public boolean activityStopped = false;
	/**
	 * The SoundManager set in onCreate. Deal, throw, collect and click sounds all play through it,
	 * so it must exist before a round starts.
	 */
	public SoundManager engine;
	/**
	 * The y used as the player's hand line. layoutViews sets it to the height minus cardWidth plus
	 * a seventh of cardWidth: 720 - 160 + 22 = 582 on a 1280 by 720 screen.
	 */
	public int bottomY;
	/**
	 * Top-left corner of a card centred on the table, set by layoutViews: 575 and 283 at 1280 by
	 * 720 with 130 by 154 cards. All deal cards start here, so every deal translation subtracts
	 * these values.
	 */
	public int centerX;
	public int centerY;
	/**
	 * Where the side and top seats' cards start before flying to the table, and where won tricks
	 * fly back to. layoutViews sets leftSeatCardX to screenWidth * 130 / 1280 (130 at 1280 wide)
	 * and both side y values to 323 at 720 high.
	 */
	public int leftSeatCardX;
	public int rightSeatCardX;
	public int leftSeatCardY;
	public int rightSeatCardY;
	public int topSeatCardY;
	public ImageView topRightIcon;
	/**
	 * The player's card on the table (bottom_card). throwUserCard sets its face,
	 * removeCardAndRefresh shows it, finishTrick flies it to the trick winner and updateScore
	 * hides it.
	 */
	public ImageView bottomCard;
	public LinearLayout mAvatar_layer_1;
	public ImageView centerCardB;
	public TextView scoreView;
	/**
	 * message_text. It shows "Dealing cards" or the bet-collection text, and is hidden once the
	 * player holds 13 cards.
	 */
	public TextView betMessageView;
	/**
	 * finishTrick compares this with the player's hand size. While it keeps its initial 0, the
	 * round ends when the player's hand is empty.
	 */
	public int currentPlayer = 0;
	/**
	 * Ten coin images, built in code in onCreate and added hidden to boardLayout.
	 */
	public ImageView[] coinIcons = new ImageView[10];
	/**
	 * When true, the end of dealing shows the computer seats' hands face up through
	 * refreshCardViews, refreshHandViews and refreshPlayedViews.
	 */
	public boolean autoPlay2 = false;
	/**
	 * Duration in ms of the shrinking scale on each of the player's dealt cards.
	 */
	public int animDuration = 350;
	/**
	 * collectBootChips sets this when the chip count after paying the boot is under 2000.
	 * dealCards then always builds the player's hand with distributeCards.
	 */
	public boolean chipsBelowMinimum = false;
	/**
	 * Four sets of 13 deal-animation cards that start stacked at the table centre. handCardsLeft
	 * holds the left_anim_card views, handCardsTop the top_anim_card views, bottomAnimCards the
	 * bottom_anim_card views and bottomHandViews the right_anim_card views. dealCards flies one
	 * card of each set per step. setHandVisibility and clearBackgrounds loop over all four with
	 * one bound, so the sets must keep the same length.
	 */
	public ImageView[] handCardsLeft = new ImageView[13];
	public ImageView[] handCardsTop = new ImageView[13];
	public ImageView[] bottomAnimCards = new ImageView[13];
	public ImageView[] bottomHandViews = new ImageView[13];
	public ImageView[] mBid_arr_img_1 = new ImageView[3];
	public ImageView[] mHandCards = new ImageView[10];
	/**
	 * The 13 cards set aside for the player before the deal animation. Each finished bottom-card
	 * animation moves its first element into handCards.
	 */
	public ArrayList<String> dealtCards = new ArrayList<String>();

	/**
	 * When false, the throw methods skip their flight animations and continue the turn at once.
	 * onResume sets it back to true.
	 */
	public boolean animateMoves = true;
	public Button balanceButton;
	/**
	 * The resting places of this trick's played cards: cardFlyLeft (left_card), cardFlyTop
	 * (top_card), bottomCardView (right_card) and bottomCard. finishTrick flies all four to the
	 * winner, and reorderLayers stacks them in play order.
	 */
	public ImageView cardFlyLeft;
	public ImageView cardFlyTop;
	public ImageView bottomCardView;

	public RelativeLayout bottomUserFrame;
	public ImageView bidPanelL;

	/**
	 * Table positions of the four played cards, filled by layoutViews. Each throw flies from its
	 * seat to these positions, and finishTrick flies from them to the winner. At 1280 by 720 they
	 * are left (500, 311), right (670, 311), bottom (575, 408) and top (575, 216).
	 */
	public int playedRightY;

	public ImageView bottomTeamIcon;
	public ImageView topTeamIcon;
	public ImageView bottomRightIcon;
	public ImageView bottomBadgeIcon;
	
	public int playedBottomX;
	
	public int topSeatCardX;

	public int playedLeftX;
	
	public int playedTopX;
	
	public int playedRightX;
	
	public int playedTopY;
	
	public int playedLeftY;
	
	public int playedBottomY;

	/**
	 * For each seat, one flag per suit in the order S, F, L, K (see getSuitFlag). A flag turns
	 * true once markVoidSuit finds that seat's hand without the suit. showRoundCountdown resets
	 * all four arrays, and hasPlayableSuit reads them.
	 */
	public boolean[] seat1VoidSuits = new boolean[4];

	/**
	 * Size of the player's hand cards and of the played cards. layoutViews sets it to 130 by 154
	 * at 1280 wide.
	 */
	public float playCardHeight;

	public boolean[] seat2VoidSuits = new boolean[4];

	public boolean[] seat3VoidSuits = new boolean[4];

	/**
	 * Chooses pickThrowCard's strategy. True runs the second branch, which also weighs the cards
	 * already played; false runs the first branch. collectBootChips can force it back to true.
	 */
	public boolean autoPlay = true;

	/**
	 * recordWin resets this to 0 when seat 1 is passed and adds 1 for any other seat.
	 * collectBootChips compares it with 5.
	 */
	public int consecutiveWins = 0;

	public Dialog currentDialog = null;

	public ImageView[] bidIcons=new ImageView[3];

	public LinearLayout topCardsLayout;

	public LinearLayout leftCardsLayout;

	/**
	 * Base duration in ms for throws and trick collection. Throw rotations run for this value
	 * minus 50, and finishTrick waits half of it before judging the trick.
	 */
	public long animationDuration = 300; 
	/**
	 * The boot taken from the player each game, copied from config.baseBet in startBetting. Four
	 * times this value is the pot shown on the table and recorded on a win: 400 for a boot of 100.
	 */
	public int bootValue = 100;
	/**
	 * False until startBetting runs. startNextRound uses it to take the boot only on the first
	 * round, the exit dialog picks its message from it, and the profile tap is ignored while it is
	 * false.
	 */
	public boolean betCollected = false;
	public boolean isTouchEnabled = false;
	/**
	 * The shared GameScreen singleton, holding the screen size, scaling helpers and bot names.
	 * cardWidth further down is initialized from it, and field initializers run in declaration
	 * order, so this field must stay above cardWidth. onResume fetches the instance again.
	 */
	public GameScreen config = GameScreen.getInstance();
	/**
	 * Seat (1 to 4) that led the current trick. setLeadSeat sets it for the first trick and
	 * finishTrick sets it to each winner. winningPosition and reorderLayers count seats from it.
	 * finishTrick holds it at 0 while it builds the collection animations.
	 */
	public int leadPosition  = 0;
	public Button bidButton;
	public RelativeLayout rightUserFrame;
	public RelativeLayout topUserFrame;
	public RelativeLayout leftUserFrame;
	public ImageView bottomCardIcon;
	public ImageView iconBottomLeft;
	public TextView topBidSelectedText;
	public ImageView iconTopRight;
	public TextView bottomBidSelectedText;
	public ImageView bottomUserDealerIcon;
	public TextView bottomBidText;
	public TextView bottomBidText2;
	public ImageView bidIcon;
	public ImageView bottomUserImage;
	public LinearLayout actionPanel;
	/**
	 * The exit confirmation. It is built on the first back tap and reused after that, and
	 * resetGame dismisses it if it is showing.
	 */
	public Dialog dialog;
	public SquareProgressView topProgressView;
	public FrameLayout closeButtonFrame;
	public SquareProgressView leftProgressView;
	public ImageView backButton;
	public SquareProgressView rightProgressView;
	public SquareProgressView bottomUserProgress;
	public TextView fourthScoreText;
	public TextView bottomScoreLabel;
	public TextView nameLabelNorth;
	public TextView bottomScoreText;
	public ImageView statusImage;
	public ImageView avatarNorth;
	public ImageView avatarWest;
	public ImageView avatarEast;
	public ImageView centerCardA;
	public LinearLayout bidInfoPanel;
	public TextView infoText;
	public TextView statusText;
	public ImageView deckCardA;
	public ImageView deckCardB;
	/**
	 * The countdown timer from showRoundCountdown. It is cancelled before any new countdown, and
	 * also on an exit tap, in restartGame, in resetGame and in onDestroy.
	 */
	public Timer animationTimer;
	public ImageView deckCardC;
	public ImageView avatarLeft;
	public Timer dealTimer;
	public ImageView avatarTop;
	public ImageView avatarRight;
	public ImageView avatarBottom;
	public boolean[] seat4VoidSuits = new boolean[4];
	/**
	 * When true, restartGame keeps roundCount instead of resetting it, so restarts after the first
	 * skip the seat entrance animation.
	 */
	public boolean gameOver2 = false;
	/**
	 * Tricks won this round by each seat, where first is the player. updateScore adds one and
	 * shows "won / bid", endRound scores them, and restartGame zeroes them.
	 */
	public int secondSeatTricks = 0;
	public int thirdSeatTricks = 0;
	public int fourthSeatTricks = 0;
	public int firstSeatTricks = 0;
	/**
	 * Face-up views of the computer hands. layoutViews fills these arrays twice. The second fill,
	 * added to leftCardsLayout, rightCardsLayout and topCardsLayout, is what the arrays hold
	 * afterwards and what the refresh methods and restartGame act on.
	 */
	public ImageView[] leftRowCards = new ImageView[13];
	public ImageView[] topRowCards = new ImageView[13];
	public ImageView[] rightRowCards = new ImageView[13];
	/**
	 * Seconds left in the pre-round countdown. restartGame sets it to 5, the Timer thread
	 * decrements it, and the UI runnable reads it to show the text or start the round.
	 */
	public int countdownSeconds = 0;
	/**
	 * endRound sets this when it scores a finished round. onCardClick ignores taps while it is
	 * set, and restartGame and checkCard clear it.
	 */
	public boolean roundEnded = false;
	/**
	 * Fade to half alpha, played on any view tapped through onClick.
	 */
	public AlphaAnimation clickAnimation = new AlphaAnimation(1.0F, 0.5F);
    public LinearLayout leftCardRow;
    public LinearLayout rightCardRow;
    public ProgressBar topPicLoader;
    public ProgressBar leftPicLoader;
    public ProgressBar rightPicLoader;
    public ProgressBar bottomPicLoader;
    public TextView bottomUserName;
    /**
     * ImageLoader options built in onCreate and used for the player's picture.
     */
    public DisplayImageOptions avatarImageOptions;
    public TextView topUserName;
    public TextView leftUserName;
    public FrameLayout boardLayout;
    public TextView rightUserName;
    public FrameLayout bidSelectionLayout;
    public ImageView bottomLeftIcon;
    public LinearLayout rightCardsLayout;
    public ImageView cardWinnerTop;
    public ImageView rightUserBootAmount;
    public ImageView cardWinnerLeft;
    public ImageView cardWinnerRight;
    public TextView maintenanceText;
    public Button actionButton;
    public Button secondaryButton;
    public Button bootButton;
    public TextView bidCountText;
    public TextView bootValueTitle;
    public TextView labelCol;
    public ImageView betAmountChip;
    public TextView pointValueText;
    public TextView pointValueTitle;
    public TextView subtitleText;
    public LinearLayout topUserCardRow;
    /**
     * The views line1 to line4, looked up by name in onCreate.
     */
    public ImageView[] lineIcons = new ImageView[4];

    // Nothing reads these.
    public ImageView seat3Avatar;
    public ImageView seat2Avatar;
    public RelativeLayout seat1Panel;
    public RelativeLayout seat2Panel;
    public RelativeLayout seat3Panel;
    public RelativeLayout seat4Panel;
    public FrameLayout bidPanel;
    public ImageView seat1DealerIcon;
    public ImageView seat2DealerIcon;
    public TextView seat1NameText;
    public ImageView seat3DealerIcon;
    public TextView seat2NameText;
    public ImageView seat4DealerIcon;
    public TextView seat3NameText;
    public TextView seat4NameText;
    public ProgressBar seat1Loader;
    public ProgressBar seat2Loader;
    public ProgressBar seat3Loader;
    public ProgressBar seat4Loader;
    public TextView seat1BidText;
    public TextView seat2BidText;
    public TextView seat3BidText;
    public TextView seat4BidText;
    public SquareProgressView seat1TimerView;
    public SquareProgressView seat2TimerView;
    public SquareProgressView seat3TimerView;
    public Button autoPlayButton;
    public SquareProgressView seat4TimerView;
    public TextView seat1ScoreText;
    public TextView seat2ScoreText;
    public long lastClickTime;
    public TextView seat3ScoreText;
    public TextView seat4ScoreText;
    public ImageView seat1ProfileImage;
    public ImageView seat2ProfileImage;
    public ImageView seat3ProfileImage;
    public ImageView seat4ProfileImage;
    public ImageView seat1PlayedCard;
    public ImageView seat2PlayedCard;
    public ImageView seat3PlayedCard;
    public ImageView seat4PlayedCard;
    public ImageView seat4Avatar;
    public ImageView seat1Avatar;
    public boolean firstRound = true;
    public ImageView[] chipViews = new ImageView[10];
    public ArrayList<HashMap<String, BigDecimal>> roundScores = new ArrayList<>();
    public int myBid = 0;
    public int myTricks = 0;
    public int seat2Tricks = 0;
    public int seat3Tricks = 0;
    public int seat4Tricks = 0;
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
    public ImageView[] seat2HandViews = new ImageView[13];
    public ImageView[] seat3HandViews = new ImageView[13];
    public ImageView[] seat4HandViews = new ImageView[13];
    public int[] cardOffsets = new int[13];
    public ArrayList<String> myCards = new ArrayList<>();
    public ArrayList<String> seat2Cards = new ArrayList<>();
    public ArrayList<String> seat3Cards = new ArrayList<>();
    public ArrayList<String> seat4Cards = new ArrayList<>();
    public ArrayList<String> currentTrickCards = new ArrayList<>();
    public String currentSuit = "N";
    public boolean roundOver = false;
    public int startingSeat = 4;
    public int centerMarginX;
    public int centerMarginY;
    public int gameScoreC;
    public int gameScoreD;
    public int dealerSeat;
    public int leftSeatY;
    public int bottomEndY;
    public float cardScale;
    public ArrayList<String> playerHand = new ArrayList<String>();
    public RelativeLayout bidPanelD;
    public int bottomSeatX;
    public int bottomSeatY;
    public int fourthSeatY;
    public int leftCardOffset;
    public int bottomTricks;
    public int rightTricks;
    public int rightCardOffsetY;
    public int bidAmount;
    public RelativeLayout bidPanelC;
    public RelativeLayout bidPanelE;
    public RelativeLayout bidPanelF;
    public TextView leftBidText;
    public ImageView leftPanelImage;
    public ImageView topPanelImage;
    public ImageView rightPanelImage;
    public ImageView deckCardD;
    public ImageView[] cardImages = new ImageView[13];
    public ImageView[] handCardViews = new ImageView[13];
    public ImageView[] playedCardsNorth = new ImageView[13];
    public boolean isAnimating = false;
    public int passCount = 0;
    public ImageView bottomRightIconUnused;
    public boolean firstRun = true;
    public int handCardY;
    public int trickTargetX;
    public int trickTargetY;
    public ImageView leadCard;
    public ImageView topPlayerFrame;
    public ImageView leftPlayerFrame;
    public RelativeLayout rightPlayerPanel;
    public RelativeLayout bottomPlayerPanel;
    public RelativeLayout topPlayerPanel;
    public RelativeLayout leftPlayerPanel;
    public ImageView rightStatusIcon;
    public ImageView bottomStatusIcon;
    public ImageView topStatusIcon;
    public ImageView leftStatusIcon;
    public ImageView rightAvatar;
    public ImageView bottomAvatar;
    public ImageView topAvatar;
    public ImageView leftAvatar;
    public ProgressBar rightProgress;
    public ProgressBar bottomProgress;
    public ProgressBar topProgress;
    public ProgressBar leftProgress;
    public TextView rightInfoText;
    public TextView bottomInfoText;
    public TextView topInfoText;
    public TextView leftInfoText;
    public TextView rightNameLabel;
    public TextView bottomNameLabel;
    public TextView topNameLabel;
    public ImageView playedCardTop;
    public TextView leftNameLabel;
    public ImageView playedCardRight;
    public ImageView rightMarkIcon;
    public ImageView playedCardLeft;
    public ImageView bottomMarkIcon;
    public LinearLayout leftHandLayout;
    public ImageView playedCardBottom;
    public ImageView topMarkIcon;
    public LinearLayout rightHandLayout;
    public ImageView topSeatCard;
    public ImageView leftMarkIcon;
    public LinearLayout topHandLayout;
    public ImageView leftSeatCard;
    public ImageView rightSeatCard;
    public ImageView centerCard;
    public ImageView spareCenterCard;
    public ImageView rightBackCard;
    public ImageView bottomBackCard;
    public ImageView topBackCard;
    public ImageView leftBackCard;
    public ImageView topBidBadge;
    public ImageView leftBidBadge;
    public ImageView rightBidBadge;
    public ImageView bottomBidBadge;
    public ImageView rightPlayerFrame;
    public ImageView bottomPlayerFrame;
    public LinearLayout topCardRow;
    public ImageView[] rightDealCards = new ImageView[13];
    public ImageView[] bottomDealCards = new ImageView[13];
    public ImageView[] topDealCards = new ImageView[13];
    public ImageView[] leftDealCards = new ImageView[13];
    public ImageView cardFlyCenter;
    public int lead_player = 0;
    public int ccardwinnerImgLayoutX;
    public int ccardwinnerImgLayoutY;
    public FrameLayout mainContainerRelative;
    public FrameLayout subMainLayout;
    public int totalLayoutWidth;
    public int totalLayoutHeight;
    public ImageView eachBottomImageView;
    public ImageView cardwinnerImageView1;
    public boolean GameOver = false;
    public boolean isGameOver = false;
    public boolean smartPlay = true;
    public long animationDelay = 300L;
    public String uttarSuit = "N";
    public TextView topBidBubble;
    public TextView myBidBubble;
    public TextView leftBidBubble;
    public TextView rightBidBubble;
    public TextView rightBidScore;
    public TextView leftBidScore;
    public TextView topBidScore;
    public TextView myBidScore;
    public int bidSumB = 0;
    public int bidSumC = 0;
    public int bidSumD = 0;
    public int seatOneIndex;
    public int seatTwoIndex;
    public GameScreen gameController = GameScreen.getInstance();
    public long lastActionTime = 0;

    // Plays the touched card when the finger is lifted higher than where it went down.
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Y of the last ACTION_DOWN in the touched view's own coordinates. It starts at -1, and
        // one value is shared by all 13 card views, since they use the same listener instance.
        int yVal = -1;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                yVal = (int) motionEvent.getY();
            }
            // Going by the shown code, any ACTION_UP with a smaller y than the down point plays
            // the card, so a short upward swipe is enough.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && ((int) motionEvent.getY()) < yVal) {
                Playing.selectCard(Playing.this, view);
            }
            // Returning false leaves the event to the view, so its click listener also runs for
            // the same touch. onCardClick ignores a second call that arrives within 100 ms of the
            // first.
            return false;
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap does nothing while handCards holds exactly one card. With any other count,
            // including zero, it goes on to selectCard.
            if (Playing.this.handCards.size() == 1) {
                return;
            }
            Playing.selectCard(Playing.this, view);
        }
    };
	public boolean isFirstDeal;
	public int offsetX;
	public ImageView trickCard1;
	public int offsetY;
	public ImageView trickCard3;
	public LinearLayout bottomLayout;
	public ImageView trickCard2;
	public float playCardWidth;
	public LinearLayout topLayout;
	public ImageView trickCard4;
	public LinearLayout tableHands;
	public Button clearButton;
	public ImageView seatMarker1;
	public ImageView seatMarker2;
	public ImageView seatMarker3;
	public TextView scoreText;
	public ImageView seatMarker4;
	public int leftPlayerIndex;
	public int rightPlayerIndex;
	public TextView countdownText;
	public int rightBotIndex;
	public int betAmount = 0;
	public ImageView[] handCards3 = new ImageView[10];
	public ImageView[] bidMarkerF = new ImageView[3];
	public ImageView[] bidMarkerC = new ImageView[3];
	public int[] cardXPositions = new int[13];
	public int deckRound = 0;
	public long lastActionTime2 = 0L;
	public boolean isGameStarted = false;
    public int popupOffsetX;
    public int panelHeight = 0;
    public int panelWidth = 0;
    public ImageView[] bottomTrickIcons = new ImageView[3];
    public ImageView[] leftTrickIcons = new ImageView[3];
    public ImageView[] topTrickIcons = new ImageView[3];
    public ImageView[] rightTrickIcons = new ImageView[3];
    /**
     * 160 px at 1280 wide. layoutViews derives bottomY from it.
     */
    public int cardWidth = config.width * 160 / 1280;

    /**
     * Seat ids 1 to 4 are compared against leadPosition by reorderLayers.
     */
    public static final int PLAYER_YOU = 1;
    public static final int PLAYER_LEFT = 2;
    public static final int PLAYER_TOP = 3;
    public static final int PLAYER_RIGHT = 4;
    /**
     * The token in the R.string.bet text that animateBet replaces with a formatted chip amount.
     */
    private static final String VAR_CHIP_COUNT = "####";

    /**
     * The frame animation running behind the active seat. highlightPlayer stops the previous one
     * before starting the next, and endRound stops it when the round is scored.
     */
    public AnimationDrawable glowAnimation;
    public CardImageView cardImage;
    /**
     * Grey at alpha 150, laid over cards the player may not play. transparentColor removes it.
     */
    public int highlightColor = Color.argb(150, 77, 77, 77);
    public int transparentColor = Color.argb(0, 0, 0, 0);
    /**
     * Time of the last accepted card tap, from SystemClock.elapsedRealtime, used by onCardClick's
     * 100 ms guard.
     */
    public long mLastClickTime = 0;
    public TextView txt_BotScoreVal;
    public TextView valTopScore;
    public ImageView cardwinnerImageView;
    public int rightMin;
    public LinearLayout linlayout;
    public ImageView topImageView;
    public LinearLayout innerLayoutCenter;
    public TextView valRightScore;
    public boolean[] mykapat = new boolean[4];
    public boolean[] leftKapat = new boolean[4];
    public boolean[] topKapat = new boolean[4];
    public boolean[] rightKapat = new boolean[4];
    public int uttarCount = 0;
    /**
     * One map per scored round, with keys user1 to user4 for the player, left, top and right,
     * holding computeScore results. endRound appends to it and sums it into running totals for the
     * score screen.
     */
    public ArrayList< HashMap< String, BigDecimal> > bidHistory = new ArrayList<>();
    /**
     * The player's bid. updateScore shows it beside firstSeatTricks, and endRound scores it.
     */
    public int seat1Bid = 0;
    public boolean isDealing = false;
    /**
     * When true, checkCard ignores one card choice and then clears the flag. updateScore also
     * clears it after each trick.
     */
    public boolean isPaused = false;

    /**
     * Static bridge used by the card listeners above to reach the instance method onCardClick.
     */
    public static void selectCard(Playing playing, View view) {
        playing.onCardClick(view);
    }

    /**
     * Bridges from the delayed runnables in playTurn to the throw animation of the top, right and
     * left seat.
     */
    public static void throwSeat3Card(Playing playing, String card) {
        playing.throwTopCard(card);
    }

    public static void throwSeat4Card(Playing playing, String card) {
        playing.throwRightCard(card);
    }

    public static void throwSeat2Card(Playing playing, String card) {
        playing.throwLeftCard(card);
    }

    /**
     * Adds a trick to the seat's count and redraws its score label, through updateScore.
     */
    public static void showTrickValue(Playing playing, int seat) {
        playing.updateScore(seat);
    }

    /**
     * Continues after the player's card when it was thrown without animation; the card has
     * already left the hand.
     */
    public static void continueAfterUserCard(Playing playing) {
        // myTurn is cleared first, so a late tap reaching onCardClick during the hand re-layout is
        // ignored.
        playing.myTurn = false;
        playing.endUserTurn();
        // Four cards mean the player closed the trick; otherwise the left seat (2) plays next.
        if (playing.trickCards.size() == 4) {
            playing.finishTrick();
        } else {
            playing.playTurn(2);
        }
        // The hand is laid out again without the played card. With myTurn false, updateCardStates
        // disables every remaining card.
        playing.layoutHandCards();
        playing.updateCardStates();
    }

    /**
     * Continues after the left seat's card: a full trick goes to finishTrick, otherwise seat 3
     * plays. The next two methods do the same for seats 3 and 4, which pass the turn to seat 4 and
     * to the player.
     */
    public static void nextTurnAfterSeat2(Playing playing) {
        if (playing.trickCards.size() == 4) {
            playing.finishTrick();
        } else {
            Playing.callProcessTurn(playing, 3);
        }
    }

    public static void nextTurnAfterSeat3(Playing playing) {
        if (playing.trickCards.size() == 4) {
            playing.finishTrick();
        } else {
            Playing.callProcessTurn(playing, 4);
        }
    }

    public static void nextTurnAfterSeat4(Playing playing) {
        if (playing.trickCards.size() == 4) {
            playing.finishTrick();
        } else {
            Playing.callProcessTurn(playing, 1);
        }
    }

    /**
     * The player's turn (bid or card) begins: the ring shows and the phone vibrates if allowed.
     */
    public final void startOwnTurn() {
        bottomUserProgress.setVisibility(View.VISIBLE);
        vibrateIfEnabled();
    }

    public final void endUserTurn() {
        // Hides the player's turn ring. It is called when the player's card leaves the hand and
        // when the player's bid is confirmed.
        bottomUserProgress.setVisibility(View.GONE);
    }

    /**
     * False while the bid panel waits for the player, true once the player's bid shows; that
     * ends the player's bid turn.
     */
    public final void setBidConfirmed(boolean confirmed) {
        seatBidDone[0] = confirmed;
        if (confirmed) {
            endUserTurn();
        }
    }

    /**
     * This sorts handCards, sets a face image for each card slot and then makes all thirteen slots
     * visible. If hideHand is set or show is false, every slot is set to GONE instead.
     */
    public final void showMyCards(boolean show) {
        // sortCardsBySuit returns a new, suit-ordered list and also sorts the list passed to it in
        // place.
        boolean hidden = hideHand;
        int index = 0;
        if (!hidden && show) {
            // Sorting first keeps slot i matched to handCards.get(i), which is the order
            // layoutHandCards and throwUserCard use.
            handCards = sortCardsBySuit(handCards);
            for (int i = 0; i < handCards.size(); i++) {
                // A card string contains only its own code, so at most one j matches each card and
                // its normal face is set once.
                for (int j = 0; j < cardCodes.length && i <= this.cardViews.length; j++) {
                    if (handCards.get(i).contains(cardCodes[j])) {
                        try {
                            this.cardViews[i].setImageResource(cardImageIds[j]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Spades ("K") use the trump artwork.
            for (int i = 0; i < handCards.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    // This second pass runs only for "K" cards and overwrites the face set above
                    // with the trump image of the same index.
                    if (handCards.get(i).contains("K")) {
                        if (i > this.cardViews.length) {
                            break;
                        }
                        if (handCards.get(i).contains(cardCodes[j])) {
                            try {
                                this.cardViews[i].setImageResource(trumpCardImageIds[j]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // After the faces are set, all 13 slots are made visible, including those past the end
            // of a short hand. layoutHandCards hides slots beyond handCards.size() when it runs.
            int i = 0;
            while (true) {
                ImageView[] views = this.cardViews;
                if (i >= views.length) {
                    return;
                }
                views[i].setVisibility(View.VISIBLE);
                i++;
            }
        }
        // With hideHand set or show false, every slot is set to GONE. restartGame uses this path
        // to clear the hand between games.
        while (true) {
            ImageView[] views = this.cardViews;
            if (index >= views.length) {
                break;
            }
            views[index].setVisibility(View.GONE);
            index++;
        }
    }

    public final void askBid(int seat) {
        // Seat numbers wrap so that 5 becomes 1. This lets the delayed step below simply ask
        // currentSeat + 1 after seat 4.
        if (seat > 4) {
            seat -= 4;
        }
        String log = ">>>>>>    value of seat  = " + seat + " totalBidLagavel = " + bidsPlaced;
        // Seats 2, 3 and 4 bid automatically below. Seat 1 goes to the player's bid panel. Any
        // other seat, such as 0, matches no branch but still posts the next ask: askBid(0) asks
        // seat 1 after 1.5 s without counting a bid.
        if (seat != 1 && seat != 5) {
            if (seat == 2) {
                highlightPlayer(cardLeftBadge);
                bidsPlaced++;
                // rateHand turns the hand into a bid from 1 to 5. The bubble and the seat's "0 /
                // bid" label show it at once.
                seat2Bid = rateHand(leftHand);
                showBidBubble(2, String.valueOf(seat2Bid));
            } else if (seat == 3) {
                highlightPlayer(bottomTurnIcon);
                bidsPlaced++;
                seat3Bid = rateHand(topHand);
                showBidBubble(3, String.valueOf(seat3Bid));
            } else if (seat == 4) {
                highlightPlayer(leftTrickIcon);
                bidsPlaced++;
                seat4Bid = rateHand(rightHand);
                showBidBubble(4, String.valueOf(seat4Bid));
            }
            // resetGame may have set the shared handler to null, so a plain Handler is made before
            // posting.
            if (mainHandler == null) {
                mainHandler = new Handler();
            }
            final int currentSeat = seat;
            // The next seat is asked 1.5 s later, the same delay after which showBidBubble hides
            // this bubble.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Playing playing = Playing.this;
                    // bidsPlaced was already incremented for the seat that just bid. After four
                    // increments the chain stops asking and hands over to trick play from
                    // firstSeat.
                    if (playing.bidsPlaced < 4) {
                        playing.askBid(currentSeat + 1);
                    } else {
                        Playing.setLeadSeat(playing, playing.firstSeat);
                    }
                }
            }, 1500L);
            return;
        }
        // The player's bid turn: the ring shows, the bid is counted at once, all thirteen buttons
        // are enabled and the panel opens. Nothing is posted here, so the bidding chain waits for
        // the panel.
        startOwnTurn();
        highlightPlayer(bottomUserTurnBg);
        bidsPlaced++;
        Button[] buttons = bidButtons;
        for (Button button : buttons) {
            button.setEnabled(true);
        }
        bidFrame.setVisibility(View.VISIBLE);
        // The player's bid starts as pending. showBidBubble(1, ...) later marks it confirmed and
        // ends the turn ring.
        setBidConfirmed(false);
    }

    /**
     * Starts one seat's move. A computer seat decides at once and updates the trick, then shows
     * its throw a second later. The player's seat only enables the legal cards and waits for a
     * tap, except that a last remaining card is thrown automatically. Seat 0, or any value above
     * 4, does nothing.
     */
    public final void playTurn(int seat) {
        String log = ">>>>>>===turn of === seat Number ====== " + seat + "=======";
        if (seat == 2) {
            highlightPlayer(cardLeftBadge);
            // pickThrowCard sees ledSuit and trickCards as they were before this card is added.
            final String card = pickThrowCard(2, leftHand);
            // Trick bookkeeping happens immediately. trickCards and playedCards already
            // hold this card before its throw animation runs.
            trickCards.add(card);
            playedCards.add(card);
            if (ledSuit.equals("N")) {
                // The first card of a trick sets the led suit to the part before the first dash,
                // so "F-9-1" gives "F".
                ledSuit = card.split("-")[0];
            }
            // remove(Object) takes the chosen card out by value, and the size check skips this on
            // an empty hand.
            if (leftHand.size() > 0) {
                leftHand.remove(card);
            }
            // With no handler, for example after resetGame, the card is recorded but never shown
            // and play stops here.
            Handler handler = mainHandler;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Playing.throwSeat2Card(Playing.this, card);
                        Playing playing = Playing.this;
                        // autoAdvance is false by default. The next turn then comes from
                        // throwLeftCard itself, at the end of its animation, or at once when
                        // animateMoves is off.
                        if (playing.autoAdvance) {
                            Playing.nextTurnAfterSeat2(playing);
                        }
                    }
                }, 1000L);
            }
            return;
        }
        if (seat == 3) {
            highlightPlayer(bottomTurnIcon);
            final String card = pickThrowCard(3, topHand);
            trickCards.add(card);
            playedCards.add(card);
            if (ledSuit.equals("N")) {
                ledSuit = card.split("-")[0];
            }
            if (topHand.size() > 0) {
                topHand.remove(card);
            }
            Handler handler = mainHandler;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions from the throw are printed inside the runnable rather than
                        // thrown out of the posted callback.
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
            highlightPlayer(leftTrickIcon);
            final String card = pickThrowCard(4, rightHand);
            trickCards.add(card);
            playedCards.add(card);
            if (ledSuit.equals("N")) {
                ledSuit = card.split("-")[0];
            }
            if (rightHand.size() > 0) {
                rightHand.remove(card);
            }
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
            // Code 2009 goes to the Profile and ScoreScreenSolo handlers when they exist.
            // onClick's back branch sends the same value written as 0x7d9.
            Handler profileHandler = Profile.handler;
            if (profileHandler != null) {
                profileHandler.sendEmptyMessage(2009);
            }
            Handler scoreHandler = ScoreScreenSolo.handler;
            if (scoreHandler != null) {
                scoreHandler.sendEmptyMessage(2009);
            }
            highlightPlayer(bottomUserTurnBg);
            // myTurn must be true before updateCardStates runs, or every card would be disabled.
            myTurn = true;
            cardPlayed = false;
            updateCardStates();
            // With two cards left, the score button is dimmed and disabled. endRound enables it
            // again one second after opening the score screen.
            if (handCards.size() == 2) {
                scoreButton.setEnabled(false);
                scoreButton.setAlpha(0.6F);
            }
            // The last card is thrown automatically.
            if (handCards.size() == 1) {
                Handler handler = mainHandler;
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Index 0 is the only card left in the hand.
                                Playing.callThrowUserCard(Playing.this, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500L);
                }
            }
        }
    }

	/**
	 * Shuffles a fresh deck and splits it into the player's 13, held back in dealtCards, and the
	 * three computer hands. It then runs 13 staggered deal steps, each flying one card towards
	 * every seat. The player's cards join handCards one at a time as their animations end, and
	 * bidding starts when the thirteenth arrives.
	 */
	public final void dealCards() {
		betMessageView.setText("Dealing cards");

		// A new list, so nothing is left over from an earlier deal.
		dealtCards = new ArrayList<String>();
		allCards.addAll(Arrays.asList(cardCodes));
		String t1 = ">>>>>>   full deck array = " + allCards;

		Collections.shuffle(allCards);//shuffling full deck

		String t2 = ">>>>>>   full deck array,,,,,,,shuffled= " + allCards;

		// With fewer than 2000 chips left after the boot, the hand always comes from
		// distributeCards. Otherwise nextInt(4) gives 0 to 3: a 1 (one time in four) also uses
		// distributeCards, and the other three values use the quotas below.
		if(chipsBelowMinimum) {
			distributeCards();
		}
		else {
			int levelCards = new Random().nextInt(4);

			DebugLog.log(">>>>>>>>>>>>>>>> level random number => " + levelCards);
			if(levelCards == 1) {
				distributeCards();
			}
			else {
				DebugLog.log("Card Medium:::");

				Random otherCards = new Random();
				// Quotas for the player's 13: one "K" card of rank 11 or more, four other cards of
				// rank 11 or more, two "K" cards below 11 and six other cards below 11. The deck
				// holds 4, 12, 9 and 27 such cards, so every quota fills, dealtCards ends with 13
				// cards and the three hands with 13 each.
				int highCardsToGive = 4;
				int trumpCardsToGive = 2;
				int HIGH_TRUMP_CARDS_TO_GIVE = 1;

				int otherCardsToGive = 6;
				DebugLog.log("Cards::" + "otherCardsToGive " + otherCardsToGive + "::highCardsToGive " + highCardsToGive + "::trumpCardsToGive " + trumpCardsToGive + "::HIGH_TRUMP_CARDS_TO_GIVE " + HIGH_TRUMP_CARDS_TO_GIVE);

				int maxHighCards = 0, givenMidCards = 0, givenTrumpCards = 0, givenHighTrumpCards = 0;
				// Give the player a fixed mix of cards; the rest fill the other hands in turn
				for (int iLoop = 0; iLoop < allCards.size(); iLoop++) {
					// The rank is the middle field, so "L-12-1" gives 12. A card whose quota is
					// already full falls through to the computer hands.
					final int cardsNuber = Integer.parseInt(allCards.get(iLoop).split("-")[1]);
					DebugLog.log("Card ranks::: " + cardsNuber);
					if ((allCards.get(iLoop).contains("K")) && cardsNuber >= 11 && givenHighTrumpCards < HIGH_TRUMP_CARDS_TO_GIVE) { /** High Trump card*/
						givenHighTrumpCards++;
						dealtCards.add(allCards.get(iLoop));
						DebugLog.log("Card 14:: 11 :givenHighTrumpCards " + givenHighTrumpCards);
					} else if (!(allCards.get(iLoop).contains("K")) && cardsNuber >= 11 && maxHighCards < highCardsToGive) { /** High non Trump card*/
						maxHighCards++;
						dealtCards.add(allCards.get(iLoop));
						DebugLog.log("Card 14:: 22 :givenHighCards " + maxHighCards);
					} else if ((allCards.get(iLoop).contains("K")) && cardsNuber < 11 && givenTrumpCards < trumpCardsToGive) { /** None-High Trump card*/
						givenTrumpCards++;
						dealtCards.add(allCards.get(iLoop));
						DebugLog.log("Card 14:: 33 :givenTrumpCards " + givenTrumpCards);
					} else if (givenMidCards < otherCardsToGive && cardsNuber < 11 && !(allCards.get(iLoop).contains("K"))) { /** None-High Non-Trump card*/
						givenMidCards++;
						dealtCards.add(allCards.get(iLoop));
						DebugLog.log("Card 14:: 44 :givenOtherCards " + givenMidCards);
					} else if (leftHand.size() < 13) {
						DebugLog.log("Card user Left::: " + allCards.get(iLoop));
						leftHand.add(allCards.get(iLoop));
					} else if (rightHand.size() < 13) {
						DebugLog.log("Card user Right::: " + allCards.get(iLoop));
						rightHand.add(allCards.get(iLoop));
					} else if (topHand.size() < 13) {
						DebugLog.log("Card user Top::: " + allCards.get(iLoop));
						topHand.add(allCards.get(iLoop));
					}
				}

			}


		} //chips checking

		/** Sort the arrays based on Suit */
		leftHand = sortCardsBySuit(leftHand);
		// sortCardsBySuit returns new lists, so the fields are reassigned. The suit order matters
		// for the face-up rows and for strategy helpers that take the first match.
		topHand = sortCardsBySuit(topHand);
		rightHand = sortCardsBySuit(rightHand);

		// The back, balance and avatar controls stay locked while cards are dealt.
		setButtonsEnabled(false);

		/** Reset the card views before dealing */
		for (int i = 0;i<bottomAnimCards.length;i++) {
			if(bottomAnimCards[i].getAnimation() != null) {
				bottomAnimCards[i].clearAnimation();
			}

			if(handCardsLeft[i].getAnimation() != null) {
				handCardsLeft[i].clearAnimation();
			}

			if(handCardsTop[i].getAnimation() != null) {
				handCardsTop[i].clearAnimation();
			}

			if(bottomHandViews[i].getAnimation() != null) {
				bottomHandViews[i].clearAnimation();
			}

			bottomAnimCards[i].setAnimation(null);

			bottomAnimCards[i].setVisibility(View.VISIBLE);
			handCardsLeft[i].setAnimation(null);
			handCardsLeft[i].setVisibility(View.VISIBLE);

			handCardsTop[i].setAnimation(null);
			handCardsTop[i].setVisibility(View.VISIBLE);
			bottomHandViews[i].setAnimation(null);
			bottomHandViews[i].setVisibility(View.VISIBLE);
		}

		tableLayout.invalidate();
		for (int i = 0;i<bottomAnimCards.length;i++) {
			// handCards is filled only by the callbacks posted here. With no handler, the hand
			// stays empty and startBidSelection is never reached.
			if (mainHandler != null) {
				final int happenedValueOf = i;

				// Step i starts i * 100 ms after this call, so all 13 steps run between 0 and 1.2
				// s. The four seats' cards for one step are posted for the same moment.
				final int ii = i*100;

				//Animation set for the player's own cards
				mainHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The player's card shrinks to a tenth around its centre while it slides
						// down from the table centre. The set does not fill after, so the view
						// returns to the centre when the animation ends.
						AnimationSet a = new AnimationSet(true);
						Animation anim2 = new ScaleAnimation(
								1, 0.1f,
								1, 0.1f,
								Animation.RELATIVE_TO_SELF , 0.5f,
								Animation.RELATIVE_TO_SELF , 0.5f
						);
						anim2.setFillAfter(true);
						anim2.setDuration(animDuration);
						a.addAnimation(anim2);

						// Translation is relative to where the view starts, so the offset
						// subtracts the centre margin. For example, bottomY 900 and centerY
						// 400 move the card 500 px down.
						float y = bottomY - centerY;
						TranslateAnimation translate = new TranslateAnimation(0, 0, 0, y);
						translate.setDuration(300);
						a.addAnimation(translate);
						a.setFillAfter(false);
						a.setDuration(300);
						bottomAnimCards[happenedValueOf].startAnimation(a);

						// The listener sits on the set's first child, the scale, and the end of
						// that scale counts as the card arriving.
						Animation animation = a.getAnimations().get(0);
						animation.setAnimationListener(new Animation.AnimationListener() {

							public void onAnimationEnd(Animation myAnimation) {
								// Each arrival moves the first held-back card into the hand and
								// lays the hand out again, so the on-screen hand grows from 1 to
								// 13.
								if (dealtCards.size() > 0) {
									handCards.add(dealtCards.get(0));
									dealtCards.remove(0);
								}
								layoutHandCards();

								// Only this callback calls startBidSelection, once the player
								// holds 13 cards.
								if (handCards.size() >= 13) {

									// With the hand complete, the bottom deal cards are removed
									// and setHandVisibility hides the other seats' deal cards as
									// well. The message and centre card go before bidding starts.
									for (int i = 0;i<bottomAnimCards.length;i++) {
										if(bottomAnimCards[i].getAnimation() != null) {
											bottomAnimCards[i].clearAnimation();
										}
										bottomAnimCards[i].setVisibility(View.GONE);
									}
									setHandVisibility(Playing.this, false);
									centerCardB.setVisibility(View.GONE);
									betMessageView.setVisibility(View.GONE);

									startBidSelection();
								}
							}

							public void onAnimationRepeat(Animation animation) {
							}

							public void onAnimationStart(Animation animation) {
								// One deal sound per card start; each of the four seats'
								// animations plays its own.
								engine.playDealtCard();
								return;
							}
						});
					}
				}, ii);

				mainHandler.postDelayed(new Runnable() {

					@Override
					public void run() {

						AnimationSet a = new AnimationSet(true);

						Animation anim2 = new RotateAnimation(0.0f, -90.0f,
								Animation.RELATIVE_TO_SELF , 0.5f,
								Animation.RELATIVE_TO_SELF , 0.5f
						);

						anim2.setDuration(200); // set animation duartion
						a.addAnimation(anim2);
						// The left seat's card turns a quarter anticlockwise while moving to
						// leftSeatCard. At 1280 by 720 the move is 130 - 575 = -445 px across and
						// 323 - 283 = 40 px down.
						float x =leftSeatCardX - centerX;
						float y = leftSeatCardY - centerY;
						TranslateAnimation translate = new TranslateAnimation(0, x, 0, y);
						translate.setDuration(200);
						a.addAnimation(translate);
						a.setFillAfter(false);
						a.setDuration(200);
						handCardsLeft[happenedValueOf].startAnimation(a);
						Animation animation = a.getAnimations().get(0);
						animation.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation myAnimation) {
								// This check depends on handCards, which only the bottom-card
								// callback fills.
								if (handCards.size() >= 13) {
									for (int i = 0;i<handCardsLeft.length;i++) {
										if(handCardsLeft[i].getAnimation() != null) {
											handCardsLeft[i].clearAnimation();
										}
										setHandVisibility(Playing.this, false);
										handCardsLeft[i].setVisibility(View.GONE);
									}
									// With autoPlay2 set, the left seat's hand is shown face up
									// once dealing ends.
									if(autoPlay2){
										refreshCardViews(Playing.this);
									}
									centerCardB.setVisibility(View.GONE);
									betMessageView.setVisibility(View.GONE);
								}
							}

							public void onAnimationRepeat(Animation animation) {
							}

							public void onAnimationStart(Animation animation) {
								engine.playDealtCard();
							}
						});
					}
				}, ii);

				mainHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The top seat's card moves straight up from the centre without rotating:
						// 56 - 283 = -227 px at 720 high.
						float y =topSeatCardY - centerY;

						TranslateAnimation translateTop = new TranslateAnimation(0, 0, 0, y);
						translateTop.setDuration(200);
						translateTop.setFillAfter(false);
						handCardsTop[happenedValueOf].startAnimation(translateTop);

						Animation animation = translateTop;
						animation.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation myAnimation) {
								if (handCards.size() >= 13) {
									for (int i = 0;i<handCardsTop.length;i++) {
										if(handCardsTop[i].getAnimation() != null) {
											handCardsTop[i].clearAnimation();
										}
										handCardsTop[i].setVisibility(View.GONE);
									}
									if(autoPlay2){
										refreshHandViews(Playing.this);
									}
									setHandVisibility(Playing.this, false);
									centerCardB.setVisibility(View.GONE);
									betMessageView.setVisibility(View.GONE);

								}
							}

							public void onAnimationRepeat(Animation animation) {
							}

							public void onAnimationStart(Animation animation) {
								engine.playDealtCard();
							}
						});
					}
				}, ii);


				mainHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The right seat's card (a right_anim_card view) turns a quarter clockwise
						// on its way to rightSeatCard. At 1280 by 720 that is 1039 - 575 = 464 px
						// across and 40 px down.
						float y=rightSeatCardY - centerY;
						int x=rightSeatCardX;
						AnimationSet a = new AnimationSet(true);
						Animation anim2 = new RotateAnimation(0.0f, 90.0f,
								Animation.RELATIVE_TO_SELF , 0.5f,
								Animation.RELATIVE_TO_SELF , 0.5f
						);
						anim2.setDuration(200); // set animation duartion
						a.addAnimation(anim2);

						TranslateAnimation translate = new TranslateAnimation(0, x-centerX, 0, y);
						translate.setDuration(200);
						a.addAnimation(translate);
						a.setFillAfter(false);
						a.setDuration(200);

						bottomHandViews[happenedValueOf].startAnimation(a);
						Animation animation = a.getAnimations().get(0);
						animation.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation myAnimation) {
								if (handCards.size() >= 13) {
									for (int i = 0;i<bottomHandViews.length;i++) {
										if(bottomHandViews[i].getAnimation() != null) {
											bottomHandViews[i].clearAnimation();
										}
										bottomHandViews[i].setVisibility(View.GONE);
									}
									if(autoPlay2)
										refreshPlayedViews(Playing.this);

									setHandVisibility(Playing.this, false);
									centerCardB.setVisibility(View.GONE);
									betMessageView.setVisibility(View.GONE);
								}
							}

							public void onAnimationRepeat(Animation animation) {
							}

							public void onAnimationStart(Animation animation) {
								engine.playDealtCard();
							}
						});
					}
				}, ii);
			}
		}

	}

	
	
	
	/**
	 * Judges the completed trick, flies all four played cards to the winner's seat, then clears
	 * the trick and either ends the round or lets the winner lead. A winner-specific runnable is
	 * posted to run when the flight ends.
	 */
	public final void finishTrick()
	{
		// The judging is posted for half of animationDuration (150 ms at the default 300) so the
		// last card can land first. A null mainHandler throws here; the exception is printed and
		// the trick is not judged.
		try
		{	mainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() 
			{
				// If any card string in the trick contains "K", winningPosition is asked about "K"
				// instead of the current ledSuit.
				boolean temp = false;
				for (int i = 0; i < trickCards.size() ;i++) 
				{
					if (trickCards.get(i).contains("K")) 
					{
						temp = true;
					}
				}
				int winner = 0;
				if (temp == true) 
				{
					// Example: the lead "S-9-1" is followed by "S-13-1", "F-14-1" and "S-2-1".
					// With no "K" in the trick, only the three "S" cards count, so the 13 wins
					// even though the "F" card has a higher rank.
					winner = winningPosition("K");
				} 
				else 
				{
					winner = winningPosition(ledSuit);
				}

				// Set to 0 while the flight is built; once the trick is cleared below, it becomes
				// the winner.
				leadPosition = 0;

				// fly the four trick cards toward the winning seat
				if (winner == 1) 
				{
					AnimationSet animScale = new AnimationSet(true);
					RotateAnimation animRotateAfterScale = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animRotateAfterScale.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, animRotateAfterScale, animScale, animRotateAfterScale);

					float animateXBottom = ((centerX-playedBottomX));
					float animateYBottom = (getViewTop(bottomUserFrame) - playedBottomY);
					TranslateAnimation animBottom = new TranslateAnimation(0, animateXBottom, 0, animateYBottom);
					animBottom.setDuration(animationDuration);
					animScale.addAnimation(animBottom);
					animScale.setFillAfter(false);
					
					
					
					AnimationSet z = new AnimationSet(true);
					RotateAnimation dm = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					dm.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, dm, z, dm);

					float animationLeft = ((centerX-playedLeftX));
					float animateYLeft = (getViewTop(bottomUserFrame) - playedLeftY);
					TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
					aLeft.setDuration(animationDuration);
					z.addAnimation(aLeft);
					z.setFillAfter(false);
					
					
					
					
					
					
					float animationTop = ((centerX-playedTopX));
					float animateYTop = (getViewTop(bottomUserFrame) - playedTopY);
					TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
					aTop.setDuration(animationDuration);
					aTop.setFillAfter(false);
					
					
					 AnimationSet b = new AnimationSet(true);
					 RotateAnimation c = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					 c.setStartOffset (50);
					 AnimationUtils2.addWithDuration(animationDuration, 50, c, b, c);

					 float animationRight = ((centerX-playedRightX));
					  float animateYRight = (getViewTop(bottomUserFrame) - playedRightY);
					  TranslateAnimation aRight = new TranslateAnimation(0, animationRight, 0, animateYRight);
					  aRight.setDuration(animationDuration);
					  b.addAnimation(aRight);
					  b.setFillAfter(false);
					
					

					
					// bottomCard, cardFlyLeft, cardFlyTop and bottomCardView are the player's,
					// left, top and right cards on the table. The card already facing the target
					// gets a plain move.
					bottomCard.startAnimation(animScale);
					cardFlyLeft.startAnimation(z);
					cardFlyTop.startAnimation(aTop);
					bottomCardView.startAnimation(b);
					
					if(mainHandler != null)
					{
					// The runnable runs when the flight ends, animationDuration later. The other
					// three winner branches post TrickRefreshRunnable, TrickRedrawRunnable or
					// TrickRepaintRunnable in the same way.
					TrickUpdateRunnable uni = new TrickUpdateRunnable(Playing.this,winner);
					mainHandler.postDelayed(uni, animationDuration);
					}
				} 
				else 
					if (winner == 2) 
					{

					AnimationSet animScale = new AnimationSet(true);
					RotateAnimation animRotateAfterScale = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animRotateAfterScale.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, animRotateAfterScale, animScale, animRotateAfterScale);

					 // Only this branch starts the bottom card from half the screen width (1080 px
					 // gives 540); the layout value playedBottomX stays as it is.
					 int bottomCardOffset = config.screenWidth / 2;
					 
					// With the left seat winning, the player's card targets leftSeatCardX from
					// half the screen width: 130 - 640 = -510 px at 1280 wide.
					float animateXBottom = (leftSeatCardX-bottomCardOffset);
					float animateYBottom = (leftSeatCardY - playedBottomY);
					TranslateAnimation aBottom = new TranslateAnimation(0, animateXBottom, 0, animateYBottom);
					aBottom.setDuration(animationDuration);
					animScale.addAnimation(aBottom);
					animScale.setFillAfter(false);
					
					
					AnimationSet z = new AnimationSet(true);
					RotateAnimation dm = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					dm.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, dm, z, dm);

					float animationLeft = ((leftSeatCardX-playedLeftX));
					float animateYLeft = (leftSeatCardY - playedLeftY);
					TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
					aLeft.setDuration(animationDuration);
					z.addAnimation(aLeft);
					z.setFillAfter(false);
					
					
					AnimationSet x = new AnimationSet(true);
					RotateAnimation lm = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					lm.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, lm, x, lm);

					float animationTop = ((leftSeatCardX-playedTopX));
					float animateYTop = (leftSeatCardY - playedTopY);
					TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
					aTop.setDuration(animationDuration);
					aTop.setFillAfter(false);
					x.addAnimation(aTop);
					x.setFillAfter(false);
				
					
					
					 float animationRight = ((leftSeatCardX-playedRightX));
					  float animateYRight = (leftSeatCardY - playedRightY);
					  TranslateAnimation aRight = new TranslateAnimation(0, animationRight, 0, animateYRight);
					  aRight.setDuration(animationDuration);
					  aRight.setFillAfter(false);
					

					bottomCard.startAnimation(animScale);
					cardFlyLeft.startAnimation(z);
					cardFlyTop.startAnimation(x);
					bottomCardView.startAnimation(aRight);
					
					if(mainHandler != null)
					{
					TrickRefreshRunnable kj = new TrickRefreshRunnable(Playing.this,winner);
					mainHandler.postDelayed(kj, animationDuration);
					}

				}
					else 
						if (winner ==3) 
						{

						// Top winner: every card heads for topSeatCardX and topSeatCardY. The
						// player's card moves straight up, 575 - 575 = 0 across and 56 - 408 =
						// -352 px at 720 high.
						float animateXBottom = (topSeatCardX-playedBottomX);
						float animateYBottom = (topSeatCardY - playedBottomY);
						TranslateAnimation aBottom = new TranslateAnimation(0, animateXBottom, 0, animateYBottom);
						aBottom.setDuration(animationDuration);
						aBottom.setFillAfter(false);

						AnimationSet z = new AnimationSet(true);
						RotateAnimation dm = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						dm.setStartOffset (50);
						AnimationUtils2.addWithDuration(animationDuration, 50, dm, z, dm);

						float animationLeft = ((topSeatCardX - playedLeftX));
						float animateYLeft = (topSeatCardY - playedLeftY);
						TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
						aLeft.setDuration(animationDuration);
						z.addAnimation(aLeft);
						z.setFillAfter(false);

						AnimationSet x = new AnimationSet(true);
						RotateAnimation lm = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						lm.setStartOffset (50);
						AnimationUtils2.addWithDuration(animationDuration, 50, lm, x, lm);

						float animationTop = ((topSeatCardX-playedTopX));
						float animateYTop = (topSeatCardY - playedTopY);
						TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
						aTop.setDuration(animationDuration);
						aTop.setFillAfter(false);
						x.addAnimation(aTop);
						x.setFillAfter(false);

						
						
						 AnimationSet b = new AnimationSet(true);
						 RotateAnimation c = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						 c.setStartOffset (50);
						 AnimationUtils2.addWithDuration(animationDuration, 50, c, b, c);

						 float animationRight = ((topSeatCardX-playedRightX));
						  float animateYRight = (topSeatCardY - playedRightY);
						  TranslateAnimation aRight = new TranslateAnimation(0, animationRight, 0, animateYRight);
						  aRight.setDuration(animationDuration);
						  aRight.setFillAfter(false);
						  b.addAnimation(aRight);

						bottomCard.startAnimation(aBottom);
						cardFlyLeft.startAnimation(z);
						cardFlyTop.startAnimation(x);
						bottomCardView.startAnimation(b);
						
						if(mainHandler != null)
						{
						TrickRedrawRunnable uj = new TrickRedrawRunnable(Playing.this,winner);
						mainHandler.postDelayed(uj, animationDuration);
						}
						
						}
						else 
							if (winner == 4) 
							{
		
							AnimationSet animScale = new AnimationSet(true);
							RotateAnimation animRotateAfterScale = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							animRotateAfterScale.setStartOffset (50);
							AnimationUtils2.addWithDuration(animationDuration, 50, animRotateAfterScale, animScale, animRotateAfterScale);

							// Right winner: every card targets rightSeatCardX and rightSeatCardY.
							// The left seat's card gets a plain translation without a turn.
							float animationLeft = ((rightSeatCardX - playedBottomX));
							float animateYLeft = (rightSeatCardY - playedBottomY);
							TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
							aLeft.setDuration(animationDuration);
							aLeft.setFillAfter(false);
							animScale.addAnimation(aLeft);
							animScale.setFillAfter(false);
							
							
							float animationBottom = ((rightSeatCardX - playedLeftX));
							float animateYBottom = (rightSeatCardY - playedLeftY);
							TranslateAnimation z = new TranslateAnimation(0, animationBottom, 0, animateYBottom);
							z.setDuration(animationDuration);
							z.setFillAfter(false);
							
							AnimationSet x = new AnimationSet(true);
							RotateAnimation lm = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							lm.setStartOffset (50);
							AnimationUtils2.addWithDuration(animationDuration, 50, lm, x, lm);

							float animationTop = ((rightSeatCardX-playedTopX));
							float animateYTop = (rightSeatCardY - playedTopY);
							TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
							aTop.setDuration(animationDuration);
							aTop.setFillAfter(false);
							x.addAnimation(aTop);
							x.setFillAfter(false);
						
							
							AnimationSet b = new AnimationSet(true);
						 RotateAnimation c = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						 c.setStartOffset (50);
						 AnimationUtils2.addWithDuration(animationDuration, 50, c, b, c);

						 float animationRight = ((rightSeatCardX-playedRightX));
						  float animateYRight = (rightSeatCardY - playedRightY);
						  TranslateAnimation aRight = new TranslateAnimation(0, animationRight, 0, animateYRight);
						  aRight.setDuration(animationDuration);
						  aRight.setFillAfter(false);
						  b.addAnimation(aRight);
						
							
							
							bottomCard.startAnimation(animScale);	
							cardFlyLeft.startAnimation(z);
							cardFlyTop.startAnimation(x);
							bottomCardView.startAnimation(b);
							
							if(mainHandler != null)
							{
							TrickRepaintRunnable ek = new TrickRepaintRunnable(Playing.this,winner);
							mainHandler.postDelayed(ek, animationDuration);
							}
							
						}				

				// The collect sound plays as the flight starts, before the trick state is cleared.
				engine.playHathComing();
				
				final String winnerCards = ">>>>>>------------- total uttarcards  = " + trickCards+":::: winner is = " + winner + "------------------------------";
			
				
				// The trick is emptied and the led suit reset while the cards are still flying, so
				// the next playTurn starts a fresh trick.
				trickCards.clear();
				
				ledSuit = "N";
				// The winner leads the next trick, and winningPosition counts seats from it.
				leadPosition = winner;
				// While currentPlayer keeps its initial 0, this condition is met once the player's
				// hand is empty, after the thirteenth trick.
				if (handCards.size() <= currentPlayer) 
				{
					try
					{
						mainHandler.postDelayed(new Runnable() {
							
							@Override
							public void run()
							{
								// Waits for the flight plus 300 ms before scoring. endRound(true,
								// false) marks the round over and records its scores.
								callUpdateRoundState(Playing.this, true, false);
							}
						}, animationDuration+300);
					}
					catch(Exception _e)
					{_e.printStackTrace();}
					
				} 
				else 
				{
					// playTurn starts the winner's lead. A computer winner shows its card a second
					// later, after the 300 ms flight.
					playTurn(winner);
				}
				}
			}, (long)(animationDuration / 2));
			
		}
		catch(Exception _e)
		{_e.printStackTrace();}
	}
	
	
	/**
	 * Runs once the table is open: the bots take their seats and the first countdown starts.
	 */
	public final void startGame()
	{
		// setupTable leaves the three bot avatars INVISIBLE, and showRoundCountdown makes them
		// visible as the countdown starts.
		setupTable();
		showRoundCountdown(true);
	}

	public final void startFirstRound()
	{
		// The first round and later rounds both run through startNextRound; only the countdown's
		// end chooses which entry is called.
		startNextRound();
	}

	/**
	 * A round of this game starts and the cards are dealt. The boot is collected once a game, in
	 * its first round; later rounds only clear the bids.
	 */
	public final void startNextRound()
	{
		// deckRound counts rounds in this game, 1 on the first deal. endRound starts deciding the
		// game's winners from round 5.
		deckRound++;
		roundText.setText(String.format(" %d", Integer.valueOf(deckRound)));
		if (deckRound > 1) {
			// The score button appears from the second round, when there is an earlier round to
			// show.
			scoreButton.setVisibility(View.VISIBLE);
		}
		// startBetting sets betCollected, so only the first round takes the boot; later rounds
		// only clear the bids.
		if (betCollected) {
			resetBetting();
		} else {
			startBetting();
		}
		// The deal is posted rather than run at once, so it starts after the current message, for
		// example after the countdown tick that called this.
		mainHandler.post(new CardDealAnimator(this));
	}

	/**
	 * Clears the bids of the last round.
	 */
	public final void resetBetting()
	{
		seat1Bid = 0;
		seat2Bid = 0;
		seat3Bid = 0;
		seat4Bid = 0;
	}

	public final void startBetting()
	{
		try
	    {
			betMessageView.setText(getResources().getString(R.string.collecting_bet_amount));
			betMessageView.setVisibility(View.VISIBLE);
			
			// The boot is the configured base bet truncated to an int.
			bootValue = (int) config.baseBet;
			final String boot = ">>>>>>  bootvalue = " + bootValue;
		 
			// The chips are taken before the bids are reset and betCollected is set.
			collectBootChips();
			
			final String bootWin = ">>>>>>  bootvalue win total = " + (bootValue*4);
			
			resetBetting();
		
				// From here on, startNextRound only clears bids and the exit dialog shows its
				// second message.
				betCollected = true;
				isTouchEnabled = true;
			
		}
		catch(Exception _e)
		{
			_e.printStackTrace();			
		}

	}


	public final void collectBootChips()
	{
		// SmartCount counts games started across sessions. After more than ten, and while
		// consecutiveWins is under 5, the counter is reset and autoPlay is forced on.
		final int count = PreferenceManager.prefs.getInt("SmartCount", 0)+1;
		AnimationUtils2.putInt(PreferenceManager.prefs,"SmartCount",count);

		if(PreferenceManager.prefs.getInt("SmartCount", 0)>10 && consecutiveWins<5)
		{
			consecutiveWins = 0;
			autoPlay = true;
		}
		// CHIPSWIN is first written as 0 and then as the pot, bootValue * 4: 400 for a boot of
		// 100.
		PreferenceManager.prefs.edit().putLong("CHIPSWIN", 0L).commit();
		long bootPrice = PreferenceManager.getChips();
		// Chips after paying the boot. For example, 2500 chips and a boot of 100 leave 2400, which
		// is not under 2000, so chipsBelowMinimum stays false.
		long currentChips = bootPrice - bootValue;
		
		PreferenceManager.prefs.edit().putLong("CHIPSWIN", bootValue*4).commit();
		DebugLog.log(">>>>> Befor collecting........." + bootPrice);
		PreferenceManager.setChips(currentChips);

		chipsBelowMinimum = false;
		if(currentChips < 2000)
			chipsBelowMinimum = true;

		final String currenctC = ">>>>>>>>  now chips of user = " + PreferenceManager.getChips();

		balanceButton.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));

		// Games played goes up by one per game, here when the boot is collected.
		long playedCount = (int)PreferenceManager.getGamesPlayed() +1;
		PreferenceManager.prefs.edit().putLong("GamePlayCount", playedCount).commit();
		
		// Code 1033 goes to DashBoard's handler when one exists; recordWin sends the same code
		// after a win.
		Message msg = new Message();
		msg.what = 1033;
		if(DashBoard.mainHandler != null)
		{
			DashBoard.mainHandler.sendMessage(msg);
		}
	}
	
	public final void vibrateIfEnabled()
	{
		boolean isvibrate = PreferenceManager.isVibrationOn();
		if(isvibrate) 
		{
			// getSystemService("audio") returns the AudioManager. Only RINGER_MODE_SILENT blocks
			// the 400 ms vibration, so both normal and vibrate modes allow it.
			int ringerStatus = ((AudioManager) getSystemService("audio")).getRingerMode();
			if(ringerStatus!=AudioManager.RINGER_MODE_SILENT)  
			{
				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(400);
			}
		}
	}

	/**
	 * Resets the table between games. It hides and clears the player's hand and the three computer
	 * hands, trick counts, turn glows, dealer icons, bid labels and face-up rows. It then either
	 * runs the seat entrance animations or, once roundCount is past 1, goes straight to the next
	 * round without a countdown.
	 */
	public final void restartGame() {
		showMyCards(false);
		// countdownSeconds ends as 5, the number of seconds shown by the next countdown.
		countdownSeconds = 5000;
		countdownSeconds = countdownSeconds / 1000;
		countdownSeconds = Math.round(countdownSeconds);
		bidsPlaced = 0;
		secondSeatTricks = 0;
		thirdSeatTricks = 0;
		fourthSeatTricks = 0;
		firstSeatTricks = 0;
		if (allCards.size() > 0) {
			allCards.clear();
		}
		myTurn = false;
		bidsPlaced = 0;
		roundEnded = false;
		if (handCards != null)
			handCards.clear();
		if (leftHand != null)
			leftHand.clear();
		if (topHand != null)
			topHand.clear();
		if (rightHand != null)
			rightHand.clear();
		iconTopRight.setVisibility(View.INVISIBLE);
		iconBottomLeft.setVisibility(View.INVISIBLE);
		bottomCardIcon.setVisibility(View.INVISIBLE);
		bottomUserDealerIcon.setVisibility(View.INVISIBLE);
		// With gameOver2 false, roundCount restarts at 0 and becomes 1 below, so the entrance
		// branch runs. With gameOver2 true the count keeps growing, and from the second call
		// showRoundCountdown(false) starts the round at once.
		if (!gameOver2)
			roundCount = 0;
		if (dealTimer != null) {
			dealTimer.cancel();
			dealTimer = null;
		}
		if (bidIcon.getAnimation() != null) {
			try {
				bidIcon.getAnimation().cancel();
				bidIcon.getAnimation().reset();
				bidIcon.clearAnimation();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		bidIcon.setVisibility(View.INVISIBLE);

		if (leftTrickIcon.getAnimation() != null) {
			leftTrickIcon.clearAnimation();
		}
		if (bottomTurnIcon.getAnimation() != null) {
			bottomTurnIcon.clearAnimation();
		}
		if (cardLeftBadge.getAnimation() != null) {
			cardLeftBadge.clearAnimation();
		}
		if (bottomUserTurnBg.getAnimation() != null) {
			bottomUserTurnBg.clearAnimation();
		}
		bidIcon.setVisibility(View.INVISIBLE);
		leftProgressView.setVisibility(View.GONE);
		topProgressView.setVisibility(View.GONE);
		rightProgressView.setVisibility(View.GONE);
		bottomUserProgress.setVisibility(View.GONE);
		bottomTurnIcon.setVisibility(View.INVISIBLE);
		leftTrickIcon.setVisibility(View.INVISIBLE);
		cardLeftBadge.setVisibility(View.INVISIBLE);
		bottomUserTurnBg.setVisibility(View.INVISIBLE);
		bottomScoreText.setText("");
		bottomScoreLabel.setText("");
		fourthScoreText.setText("");
		nameLabelNorth.setText("");
		bottomBidSelectedText.setVisibility(View.INVISIBLE);
		topBidSelectedText.setVisibility(View.INVISIBLE);
		bottomBidText.setVisibility(View.INVISIBLE);
		bottomBidText2.setVisibility(View.INVISIBLE);

		if (avatarBottom.getAnimation() != null) {
			avatarBottom.clearAnimation();
		}
		if (avatarTop.getAnimation() != null) {
			avatarTop.clearAnimation();
		}
		if (avatarLeft.getAnimation() != null) {
			avatarLeft.clearAnimation();
		}
		if (avatarRight.getAnimation() != null) {
			avatarRight.clearAnimation();
		}
		avatarBottom.setVisibility(View.GONE);
		avatarTop.setVisibility(View.GONE);
		avatarLeft.setVisibility(View.GONE);
		avatarRight.setVisibility(View.GONE);
		ledSuit = "N";
		if (animationTimer != null) {
			animationTimer.cancel();
			animationTimer = null;
		}

		// The bound comes from topRowCards, but leftRowCards and rightRowCards are indexed too;
		// all three must keep the same length (13).
		for (int i = 0; i < topRowCards.length; i++) {
			topRowCards[i].setVisibility(View.GONE);
			leftRowCards[i].setVisibility(View.GONE);
			rightRowCards[i].setVisibility(View.GONE);
		}

		runOnUiThread(new DealerHighlight(this, firstSeat));

		roundCount++;
		if (roundCount >= 2) {
			// showRoundCountdown(false) skips the timer and calls startNextRound directly.
			showRoundCountdown(false);
		} else {
			// Zero-length scale animations with fillAfter snap views to full size.
			// LeftViewAnimRunnable, TopViewAnimRunnable and RightViewAnimRunnable get them at 300,
			// 600 and 900 ms, and PlayingRefresher runs at 1200 ms, with the default
			// animationDuration.
			Animation scaleUp = new ScaleAnimation(0f, 1f, 0f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleUp.setFillAfter(true);
			scaleUp.setDuration(0L);
			// The literal 1 is Animation.RELATIVE_TO_SELF, so all three animations pivot on the
			// view's centre, like scaleUp.
			Animation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f, 1, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleIn.setFillAfter(true);
			scaleIn.setDuration(0L);
			Animation scaleInR = new ScaleAnimation(0f, 1f, 0f, 1f, 1, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleInR.setFillAfter(true);
			scaleInR.setDuration(0L);
			// Each post checks the shared handler again, since resetGame may have set it to null.
			if (mainHandler == null)
				mainHandler = new Handler();
			mainHandler.postDelayed(
					new LeftViewAnimRunnable(this, scaleUp),
					animationDuration);
			if (mainHandler == null)
				mainHandler = new Handler();
			mainHandler.postDelayed(
					new TopViewAnimRunnable(
							this, scaleIn), animationDuration * 2L);
			if (mainHandler == null)
				mainHandler = new Handler();
			mainHandler.postDelayed(new RightViewAnimRunnable(
					this, scaleInR),
					animationDuration * 3L);
			if (mainHandler == null)
				mainHandler = new Handler();
			mainHandler.postDelayed(
					new PlayingRefresher(this),
					animationDuration * 4L);
		}
	}



	/**
	 * Drops drawables from the table, seat and deal views and clears the two card listener fields;
	 * resetGame calls it when leaving. Setting the fields to null does not remove the listener
	 * objects already set on the card views.
	 */
	public final void clearBackgrounds() {
		try {
			bidFrame.setBackgroundResource(0);
			bidButton.setBackgroundResource(0);
			balanceButton.setBackgroundResource(0);
			scoreButton.setBackgroundResource(0);
			avatarNorth.setBackgroundResource(0);
			avatarWest.setBackgroundResource(0);
			avatarEast.setBackgroundResource(0);
			bottomCard.setBackgroundResource(0);
			cardLeftBadge.setBackgroundResource(0);
			bottomTurnIcon.setBackgroundResource(0);
			leftTrickIcon.setBackgroundResource(0);
			bottomUserTurnBg.setBackgroundResource(0);
			topUserFrame.setBackgroundResource(0);
			rightUserFrame.setBackgroundResource(0);
			leftUserFrame.setBackgroundResource(0);
			bottomUserFrame.setBackgroundResource(0);
			iconBottomLeft.setImageResource(0);
			iconTopRight.setImageResource(0);
			bottomUserDealerIcon.setImageResource(0);
			bottomCardIcon.setImageResource(0);
			cardFlyTop.setBackgroundResource(0);
			bottomCardView.setBackgroundResource(0);
			cardFlyLeft.setBackgroundResource(0);
			bottomCard.setBackgroundResource(0);
			centerCardA.setBackgroundResource(0);
			centerCardB.setBackgroundResource(0);

			// The four deal-card arrays are indexed with handCardsLeft's bound, so they must all
			// be 13 long.
			for (int i = 0; i < handCardsLeft.length; i++) {
				handCardsLeft[i].setImageResource(0);
				handCardsTop[i].setImageResource(0);
				bottomHandViews[i].setImageResource(0);
				bottomAnimCards[i].setImageResource(0);
			}
			deckCardA.setBackgroundResource(0);
			deckCardB.setBackgroundResource(0);
			deckCardC.setBackgroundResource(0);
			bottomBadgeIcon.setBackgroundResource(0);
			avatarLeft.setBackgroundResource(0);
			avatarTop.setBackgroundResource(0);
			avatarRight.setBackgroundResource(0);
			avatarBottom.setBackgroundResource(0);
			bidInfoPanel.setBackgroundResource(0);
			messageText.setBackgroundResource(0);
			clickListener = null;
			touchListener = null;
			for (ImageView imageView : bidIcons) {
				imageView.setImageResource(0);
				imageView.setBackgroundResource(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds dealtCards from fixed quotas (2 high "K" cards, 4 high others, 2 more "K" cards, 5
	 * low others, 13 in total) and spreads the rest over leftHand, rightHand and topHand, 13
	 * each. Nothing is cleared here; the lists are only appended to.
	 */
	public final void distributeCards() {

		DebugLog.log("Card Easy:::");

		int minValue = 9;

		new Random();
		int otherCardsToGive = 5;
		int highCardsToGive = 4;
		int trumpCardsToGive = 2;
		int highTrumpCardsToGive = 2;
		int givenTrumpCards = 0;
		int givenHighTrumpCards = 0;
		int givenHighCards = 0;
		int givenOtherCards = 0;
		int cardRank;

		DebugLog.log("Cards::otherCardsToGive " + otherCardsToGive
				+ "::highCardsToGive " + highCardsToGive + "::trumpCardsToGive "
				+ trumpCardsToGive + "::HIGH_TRUMP_CARDS_TO_GIVE "
				+ highTrumpCardsToGive);

		// Cards containing "K" are treated as trump cards here
		for (int i = 0; i < allCards.size(); i++) {

			cardRank = Integer.parseInt(allCards.get(i).split("-")[1]);
			DebugLog.log("Card ranks::: " + cardRank);
			// minValue + 1 is 10, so "K" cards of rank 10 to 14 count as high in this method,
			// while other suits need rank 11 (minValue + 2).
			if (allCards.get(i).contains("K")
					&& cardRank >= minValue + 1
					&& givenHighTrumpCards < highTrumpCardsToGive) {
				givenHighTrumpCards++;

				dealtCards.add(allCards.get(i)); // high trump card
				DebugLog.log("Card 14:: 11 :givenHighTrumpCards "
						+ givenHighTrumpCards);
			}

			else if (!allCards.get(i).contains("K")
					&& cardRank >= minValue + 2 && givenHighCards < highCardsToGive) {
				givenHighCards++;
				dealtCards.add(allCards.get(i)); // high non-trump card
				DebugLog.log("Card 14:: 22 :givenHighCards " + givenHighCards);
			}

			else if (allCards.get(i).contains("K")
					&& givenTrumpCards < trumpCardsToGive) {
				givenTrumpCards++;
				dealtCards.add(allCards.get(i)); // any other trump card
				DebugLog.log("Card 14:: 33 :givenTrumpCards " + givenTrumpCards);
			}

			else if (givenOtherCards < otherCardsToGive
					&& !(cardRank >= minValue + 2)
					&& !allCards.get(i).contains("K")) {
				givenOtherCards++;
				dealtCards.add(allCards.get(i)); // low non-trump card
				DebugLog.log("Card 14:: 44 :givenOtherCards " + givenOtherCards);
			}

			else {
				if (leftHand.size() < 13) {
					DebugLog.log("Card user Left::: " + allCards.get(i));
					leftHand.add(allCards.get(i));
				} else if (rightHand.size() < 13) {
					DebugLog.log("Card user Right::: " + allCards.get(i));
					rightHand.add(allCards.get(i));
				} else if (topHand.size() < 13) {
					DebugLog.log("Card user Top::: " + allCards.get(i));
					topHand.add(allCards.get(i));
				}
			}
		}
		DebugLog.log(">>>>>>>HHHHHHHHHH throw left user have card " + leftHand);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw top  user have card "
				+ rightHand);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw right user have card "
				+ topHand);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw  user have card tempcard "
				+ dealtCards);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw  user have card mycard "
				+ handCards);
	}

	@Override
	public void onClick(View v) {
		// Every tapped view first gets the half-fade click animation, and the branches below then
		// match the view by identity.
		v.startAnimation(clickAnimation);
		if (v == backButton) {
			engine.playButtonClick();
			if (Profile.handler != null)
				Profile.handler.sendEmptyMessage(0x7d9);
			if (Buy_Chips.handler != null)
				Buy_Chips.handler.sendEmptyMessage(0x7d9);
			if (ScoreScreenSolo.handler != null)
				ScoreScreenSolo.handler.sendEmptyMessage(0x7d9);
			// The dialog is built once and reused. Its texts, sizes and listeners are set again on
			// every tap.
			if (dialog == null) {
				dialog = new Dialog(Playing.this, R.style.Theme_Transparent);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.alert_dialog);
				dialog.setCancelable(false);
				dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			}

			ConstraintLayout dialogContainer = dialog.findViewById(R.id.const_main_frame);
			ConstraintLayout const_header =dialog.findViewById(R.id.const_header);
			ConstraintLayout const_btn_chain1 = dialog.findViewById(R.id.const_btn_chain1);


			TextView tvTitle = dialog.findViewById(R.id.title);
			ImageView line = dialog.findViewById(R.id.line);
			TextView tvMessage = dialog.findViewById(R.id.message);

			Button btnOk = dialog.findViewById(R.id.button1);
			Button btnCancel = dialog.findViewById(R.id.button2);



			// The sizes are in raw pixels (COMPLEX_UNIT_PX), scaled to the screen by config.
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.scaleTextSize(40.0F)));
			tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.scaleTextSize(30.0F)));
			btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.scaleTextSize(30.0F)));
			btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.scaleTextSize(30.0F)));

			tvTitle.setTypeface(FontHolder.typeface,Typeface.BOLD);
			tvMessage.setTypeface(FontHolder.typeface, Typeface.NORMAL);
			btnOk.setTypeface(FontHolder.typeface, Typeface.NORMAL);
			btnCancel.setTypeface(FontHolder.typeface, Typeface.NORMAL);


			tvTitle.setText(getResources().getString(R.string.exit));
			btnCancel.setVisibility(View.VISIBLE);
			// Before the boot is taken the dialog shows exit_message_1, and afterwards
			// exit_message_2.
			if (!betCollected)
				tvMessage.setText(getResources().getString(
						R.string.exit_message_1));
			else
				tvMessage.setText(getResources().getString(
						R.string.exit_message_2));
			btnOk.setText(getResources().getString(R.string.yes));
			btnCancel.setText(getResources().getString(R.string.no));

			int screenWidth = config.width, screenHeight = config.height;

			// The two buttons are 180 by 80 px on a 1280 by 720 screen and scale with it.
			int buttonWidth = (screenWidth * 180 / 1280);
			int buttonHeight = (screenHeight * 80 / 720);


			ConstraintLayout.LayoutParams parentLayoutParam1 = (ConstraintLayout.LayoutParams) const_header.getLayoutParams();
			parentLayoutParam1.topMargin = config.scaleHeight(20);
			const_header.setLayoutParams(parentLayoutParam1);


			ConstraintLayout.LayoutParams parentLayoutParam3 = (ConstraintLayout.LayoutParams) const_btn_chain1.getLayoutParams();
			parentLayoutParam3.topMargin = (config.scaleHeight(40));
			parentLayoutParam3.bottomMargin = (config.scaleHeight(30));
			const_btn_chain1.setLayoutParams(parentLayoutParam3);


			ConstraintLayout.LayoutParams imageParam = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
			imageParam.topMargin = (config.scaleHeight(10));
			tvTitle.setLayoutParams(imageParam);


			ConstraintLayout.LayoutParams lineViewParam = (ConstraintLayout.LayoutParams) line.getLayoutParams();
			lineViewParam.height = (config.scaleHeight(30));
			lineViewParam.leftMargin = lineViewParam.rightMargin = (config.scaleWidth(40));
			line.setLayoutParams(lineViewParam);


			ConstraintLayout.LayoutParams textMessageParam = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
			textMessageParam.leftMargin = textMessageParam.rightMargin = (config.scaleWidth(60));
			textMessageParam.topMargin = (config.height * 40 / 720);
			tvMessage.setLayoutParams(textMessageParam);


			ConstraintLayout.LayoutParams btn2Param = (ConstraintLayout.LayoutParams) btnCancel.getLayoutParams();
			btn2Param.height = buttonHeight;
			btn2Param.width = buttonWidth;
			btn2Param.rightMargin = (config.scaleWidth(20));
			btnCancel.setLayoutParams(btn2Param);


			ConstraintLayout.LayoutParams btn1Param = (ConstraintLayout.LayoutParams) btnOk.getLayoutParams();
			btn1Param.height = buttonHeight;
			btn1Param.width = buttonWidth;
			btn1Param.rightMargin = (config.scaleWidth(20));
			btnOk.setLayoutParams(btn1Param);





			// ExitYesListener handles yes and NewRoundClickListener handles no.
			btnOk.setOnClickListener(new ExitYesListener(this, false));

			btnCancel.setOnClickListener(new NewRoundClickListener(this));

			// Any running countdown stops while the dialog is open; the timer is cancelled but the
			// field keeps its reference.
			if (animationTimer != null)
				animationTimer.cancel();

			if (dialog != null && !dialog.isShowing())
				PreferenceManager.showDialog(dialog);
			// The side controls are unlocked here, even if dealing had locked them.
			setButtonsEnabled(true);

		} else if (v == balanceButton) {
			config.logSelectContent("PLAYING_ACTIVITY", "ONCLICK", "STORE");
			engine.playButtonClick();
			// Opens the chip store with the app's slide transition.
			startActivity(new Intent(getApplicationContext(), Buy_Chips.class));
			overridePendingTransition(R.anim.activity_transition_in,
					R.anim.activity_transition_out);

		} else if (v == bottomUserImage) {
			// The profile opens only after the boot has been taken.
			if (betCollected) {
				config.logSelectContent("PLAYING_ACTIVITY", "ONCLICK",
						"BOTTOM_USER_IMAGE");
				engine.playButtonClick();
				Intent i = new Intent(getApplicationContext(), Profile.class);
				i.putExtra("MyProfile", true);
				i.putExtra("FromWhere", true);
				i.putExtra("user", 0);
				startActivity(i);
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			}
		} else if (v == scoreButton) {
			config.logSelectContent("PLAYING_ACTIVITY", "ONCLICK",
					"SCORE_SCREEN");
			engine.playButtonClick();
			// Shows the score screen in the middle of a game. endRound(false, true) adds no round
			// and marks the screen as opened from the button.
			endRound(false, true);
		} else if (v == closeButtonFrame) {
			// Hides the action panel and removes the close frame together with its listener.
			if (actionPanel.getVisibility() == View.VISIBLE) {
				if (actionPanel.getAnimation() != null)
					actionPanel.clearAnimation();
				actionPanel.setVisibility(View.INVISIBLE);
				closeButtonFrame.setOnClickListener(null);
				closeButtonFrame.setVisibility(View.GONE);
			}
		}
	}

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.playing_screen);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The avatar images are cached neither in memory nor on disk.
        builder.cacheInMemory(false);
        builder.cacheOnDisk(false);
        avatarImageOptions = builder.build();
        AssetManager am = getApplicationContext().getApplicationContext().getAssets();
        // The shared typeface is loaded from assets once per process and reused by every text
        // set-up below.
        if (FontHolder.typeface == null) {
            FontHolder.typeface = Typeface.createFromAsset(am, "fonts/" + "PoetsenOne-Regular.ttf");
        }

        config.adsShown = true;
        // A new Handler backed by MessageHandler replaces any earlier static one; onResume also
        // gives it to config.handler.
        mainHandler = new Handler(new MessageHandler(this));
        try {
            config.logSelectContent("PLAY_ACTIVITY", "ONCREATE", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        SoundManager instance = SoundManager.getInstance(getApplicationContext());
        this.engine = instance;

        // These three layouts receive the face-up hand rows that layoutViews builds last.
        leftCardsLayout = (LinearLayout) findViewById(R.id.leftCards);
        rightCardsLayout = (LinearLayout) findViewById(R.id.rightCards);
        topCardsLayout = (LinearLayout) findViewById(R.id.topCards);
        boardLayout = (FrameLayout) findViewById(R.id.main_frame);
        tableLayout = (FrameLayout) findViewById(R.id.playing_frame);

        cardFlyTop = (ImageView) findViewById(R.id.top_card);
        // bottomCardView is the right_card view, the right seat's card resting on the table.
        bottomCardView = (ImageView) findViewById(R.id.right_card);
        cardFlyLeft = (ImageView) findViewById(R.id.left_card);
        bottomCard = (ImageView) findViewById(R.id.bottom_card);


        centerCardA = (ImageView) findViewById(R.id.middle_card);
        centerCardB = (ImageView) findViewById(R.id.middle_card2);

        handCardsLeft[0] = (ImageView) findViewById(R.id.left_anim_card0);
        handCardsLeft[1] = (ImageView) findViewById(R.id.left_anim_card1);
        handCardsLeft[2] = (ImageView) findViewById(R.id.left_anim_card2);
        handCardsLeft[3] = (ImageView) findViewById(R.id.left_anim_card3);
        handCardsLeft[4] = (ImageView) findViewById(R.id.left_anim_card4);
        handCardsLeft[5] = (ImageView) findViewById(R.id.left_anim_card5);
        handCardsLeft[6] = (ImageView) findViewById(R.id.left_anim_card6);
        handCardsLeft[7] = (ImageView) findViewById(R.id.left_anim_card7);
        handCardsLeft[8] = (ImageView) findViewById(R.id.left_anim_card8);
        handCardsLeft[9] = (ImageView) findViewById(R.id.left_anim_card9);
        handCardsLeft[10] = (ImageView) findViewById(R.id.left_anim_card10);
        handCardsLeft[11] = (ImageView) findViewById(R.id.left_anim_card11);
        handCardsLeft[12] = (ImageView) findViewById(R.id.left_anim_card12);

        handCardsTop[0] = (ImageView) findViewById(R.id.top_anim_card0);
        handCardsTop[1] = (ImageView) findViewById(R.id.top_anim_card1);
        handCardsTop[2] = (ImageView) findViewById(R.id.top_anim_card2);
        handCardsTop[3] = (ImageView) findViewById(R.id.top_anim_card3);
        handCardsTop[4] = (ImageView) findViewById(R.id.top_anim_card4);
        handCardsTop[5] = (ImageView) findViewById(R.id.top_anim_card5);
        handCardsTop[6] = (ImageView) findViewById(R.id.top_anim_card6);
        handCardsTop[7] = (ImageView) findViewById(R.id.top_anim_card7);
        handCardsTop[8] = (ImageView) findViewById(R.id.top_anim_card8);
        handCardsTop[9] = (ImageView) findViewById(R.id.top_anim_card9);
        handCardsTop[10] = (ImageView) findViewById(R.id.top_anim_card10);
        handCardsTop[11] = (ImageView) findViewById(R.id.top_anim_card11);
        handCardsTop[12] = (ImageView) findViewById(R.id.top_anim_card12);

        // bottomHandViews holds the right seat's deal cards.
        bottomHandViews[0] = (ImageView) findViewById(R.id.right_anim_card0);
        bottomHandViews[1] = (ImageView) findViewById(R.id.right_anim_card1);
        bottomHandViews[2] = (ImageView) findViewById(R.id.right_anim_card2);
        bottomHandViews[3] = (ImageView) findViewById(R.id.right_anim_card3);
        bottomHandViews[4] = (ImageView) findViewById(R.id.right_anim_card4);
        bottomHandViews[5] = (ImageView) findViewById(R.id.right_anim_card5);
        bottomHandViews[6] = (ImageView) findViewById(R.id.right_anim_card6);
        bottomHandViews[7] = (ImageView) findViewById(R.id.right_anim_card7);
        bottomHandViews[8] = (ImageView) findViewById(R.id.right_anim_card8);
        bottomHandViews[9] = (ImageView) findViewById(R.id.right_anim_card9);
        bottomHandViews[10] = (ImageView) findViewById(R.id.right_anim_card10);
        bottomHandViews[11] = (ImageView) findViewById(R.id.right_anim_card11);
        bottomHandViews[12] = (ImageView) findViewById(R.id.right_anim_card12);


        bottomAnimCards[0] = (ImageView) findViewById(R.id.bottom_anim_card0);
        bottomAnimCards[1] = (ImageView) findViewById(R.id.bottom_anim_card1);
        bottomAnimCards[2] = (ImageView) findViewById(R.id.bottom_anim_card2);
        bottomAnimCards[3] = (ImageView) findViewById(R.id.bottom_anim_card3);
        bottomAnimCards[4] = (ImageView) findViewById(R.id.bottom_anim_card4);
        bottomAnimCards[5] = (ImageView) findViewById(R.id.bottom_anim_card5);
        bottomAnimCards[6] = (ImageView) findViewById(R.id.bottom_anim_card6);
        bottomAnimCards[7] = (ImageView) findViewById(R.id.bottom_anim_card7);
        bottomAnimCards[8] = (ImageView) findViewById(R.id.bottom_anim_card8);
        bottomAnimCards[9] = (ImageView) findViewById(R.id.bottom_anim_card9);
        bottomAnimCards[10] = (ImageView) findViewById(R.id.bottom_anim_card10);
        bottomAnimCards[11] = (ImageView) findViewById(R.id.bottom_anim_card11);
        bottomAnimCards[12] = (ImageView) findViewById(R.id.bottom_anim_card12);


        // The flying copies: each computer throw animates one of these from its seat before the
        // resting card appears.
        cardWinnerTop = (ImageView) findViewById(R.id.top_card_top);
        cardWinnerRight = (ImageView) findViewById(R.id.right_card_right);
        cardWinnerLeft = (ImageView) findViewById(R.id.left_card_left);


        this.deckCardA = (ImageView) findViewById(R.id.top_card_turn);
        this.deckCardB = (ImageView) findViewById(R.id.left_card_turn);
        this.deckCardC = (ImageView) findViewById(R.id.right_card_turn);
        this.bottomBadgeIcon = (ImageView) findViewById(R.id.bottom_card_turn);

        // avatarLeft, avatarTop, avatarRight and avatarBottom are the *_card_hide views, used as
        // card backs and as bid badges placed by layoutViews.
        this.avatarLeft = (ImageView) findViewById(R.id.top_card_hide);
        this.avatarTop = (ImageView) findViewById(R.id.left_card_hide);
        this.avatarRight = (ImageView) findViewById(R.id.right_card_hide);
        this.avatarBottom = (ImageView) findViewById(R.id.bottom_card_hide);

        this.bidInfoPanel = (LinearLayout) findViewById(R.id.boot_value_frame);
        this.bidCountText = (TextView) findViewById(R.id.boot_value_text);
        this.bootValueTitle = (TextView) findViewById(R.id.boot_value_text_title);
        this.labelCol = (TextView) findViewById(R.id.lable_col);
        this.betAmountChip = (ImageView) findViewById(R.id.bet_amount_chip);
        this.pointValueText = (TextView) findViewById(R.id.point_value_text);
        this.pointValueTitle = (TextView) findViewById(R.id.point_value_text_title);

        this.iconBottomLeft = (ImageView) findViewById(R.id.top_user_dealer);
        this.iconTopRight = (ImageView) findViewById(R.id.left_user_dealer);
        this.bottomCardIcon = (ImageView) findViewById(R.id.right_user_dealer);
        this.bottomUserDealerIcon = (ImageView) findViewById(R.id.bottom_user_dealer);
        // The four dealer icons start hidden, and restartGame hides them again.
        this.iconBottomLeft.setVisibility(View.INVISIBLE);
        this.iconTopRight.setVisibility(View.INVISIBLE);
        this.bottomCardIcon.setVisibility(View.INVISIBLE);
        this.bottomUserDealerIcon.setVisibility(View.INVISIBLE);
        this.bidInfoPanel.setVisibility(View.VISIBLE);

        this.avatarLeft.setBackgroundResource(R.drawable.back_card);
        this.avatarTop.setBackgroundResource(R.drawable.back_card);
        this.avatarRight.setBackgroundResource(R.drawable.back_card);
        this.avatarBottom.setBackgroundResource(R.drawable.back_card);
        this.centerCardA.setVisibility(View.GONE);
        this.centerCardB.setVisibility(View.GONE);

        // All deal cards start hidden; dealCards makes them visible when dealing begins.
        for (int i = 0; i < handCardsLeft.length; i++) {
            this.handCardsTop[i].setVisibility(View.GONE);
            this.handCardsLeft[i].setVisibility(View.GONE);
            this.bottomHandViews[i].setVisibility(View.GONE);
            this.bottomAnimCards[i].setVisibility(View.GONE);
        }
        this.avatarRight.setVisibility(View.GONE);
        this.avatarBottom.setVisibility(View.GONE);
        this.avatarTop.setVisibility(View.GONE);


        // Card slots are found by name, my_card_1 to my_card_13, so the layout must define all
        // thirteen.
        for (int i = 0; i < cardViews.length; i++) {
            this.cardViews[i] = (ImageView) findViewById(getResources().getIdentifier(new StringBuilder("my_card_").append(i + 1).toString(), "id", getPackageName()));
        }

        this.bottomUserTurnBg = (ImageView) findViewById(R.id.bottom_user_turn_bg);
        this.bottomUserFrame = (RelativeLayout) findViewById(R.id.bottom_user_frame);
        this.bottomUserImage = (ImageView) findViewById(R.id.bottom_user_image);
        bottomPicLoader = (ProgressBar) findViewById(R.id.bottom_pic_loader);
        this.bottomUserName = (TextView) findViewById(R.id.bottom_user_name);
        this.bottomUserProgress = (SquareProgressView) findViewById(R.id.bottom_user_prgoress);
        this.bottomRightIcon = (ImageView) findViewById(R.id.bottom_user_boot_amount);
        this.bottomScoreText = (TextView) findViewById(R.id.bottom_user_bids);
        this.bottomTurnIcon = (ImageView) findViewById(R.id.top_user_turn_bg);
        this.topUserFrame = (RelativeLayout) findViewById(R.id.top_user_frame);
        this.avatarWest = (ImageView) findViewById(R.id.top_user_image);
        this.topPicLoader = (ProgressBar) findViewById(R.id.top_pic_loader);
        this.topUserName = (TextView) findViewById(R.id.top_user_name);
        this.topProgressView = (SquareProgressView) findViewById(R.id.top_user_progress);
        this.topRightIcon = (ImageView) findViewById(R.id.top_user_boot_amount);
        this.cardLeftBadge = (ImageView) findViewById(R.id.left_user_turn_bg);
        this.leftUserFrame = (RelativeLayout) findViewById(R.id.left_user_frame);
        this.avatarNorth = (ImageView) findViewById(R.id.left_user_image);
        this.leftPicLoader = (ProgressBar) findViewById(R.id.left_pic_loader);
        this.leftUserName = (TextView) findViewById(R.id.left_user_name);
        this.leftProgressView = (SquareProgressView) findViewById(R.id.left_user_progress);
        this.bottomLeftIcon = (ImageView) findViewById(R.id.left_user_boot_amount);
        this.leftTrickIcon = (ImageView) findViewById(R.id.right_user_turn_bg);
        this.rightUserFrame = (RelativeLayout) findViewById(R.id.right_user_frame);
        this.avatarEast = (ImageView) findViewById(R.id.right_user_image);
        this.rightPicLoader = (ProgressBar) findViewById(R.id.right_pic_loader);
        this.rightUserName = (TextView) findViewById(R.id.right_user_name);
        this.rightProgressView = (SquareProgressView) findViewById(R.id.right_user_prgoress);
        // topProgressView and bottomUserProgress are looked up again here, which returns the same
        // views.
        this.topProgressView = (SquareProgressView) findViewById(R.id.top_user_progress);
        this.bottomUserProgress = (SquareProgressView) findViewById(R.id.bottom_user_prgoress);
        this.bidIcon = (ImageView) findViewById(R.id.ic_star);
        this.rightProgressView.setColor(getResources().getColor(R.color.user_progressbar));
        this.topProgressView.setColor(getResources().getColor(R.color.user_progressbar));
        this.leftProgressView.setColor(getResources().getColor(R.color.user_progressbar));
        this.bottomUserProgress.setColor(getResources().getColor(R.color.user_progressbar));
        // Each of the four progress rings is drawn 3 dp wide when isLargeScreen() is true and 2 dp wide
        // otherwise. The same choice repeats for every seat below.
        if (isLargeScreen()) {
            this.topProgressView.setWidthInDp(3);
        } else {
            this.topProgressView.setWidthInDp(2);
        }


        if (isLargeScreen()) {
            this.rightProgressView.setWidthInDp(3);
        } else {
            this.rightProgressView.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            this.leftProgressView.setWidthInDp(3);
        } else {
            this.leftProgressView.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            this.bottomUserProgress.setWidthInDp(3);
        } else {
            this.bottomUserProgress.setWidthInDp(2);
        }

        this.fourthScoreText = (TextView) findViewById(R.id.right_user_bids);
        this.bottomScoreLabel = (TextView) findViewById(R.id.left_user_bids);
        this.nameLabelNorth = (TextView) findViewById(R.id.top_user_bids);
        this.fourthScoreText.setText("");
        this.bottomScoreLabel.setText("");
        this.nameLabelNorth.setText("");

        this.rightUserBootAmount = (ImageView) findViewById(R.id.right_user_boot_amount);
        // Sample texts. restartGame, called later in onCreate, sets all four labels back to empty.
        this.bottomScoreText.setText("fgfg");
        this.bottomScoreLabel.setText("sdff");
        this.fourthScoreText.setText("dff");
        this.nameLabelNorth.setText("dfsf");

        this.bottomUserFrame.setVisibility(View.VISIBLE);
        this.topUserFrame.setVisibility(View.VISIBLE);
        this.leftUserFrame.setVisibility(View.VISIBLE);
        this.rightUserFrame.setVisibility(View.VISIBLE);
        this.maintenanceText = (TextView) findViewById(R.id.maintenance_text);
        this.maintenanceText.setVisibility(View.GONE);

        this.leftCardRow = (LinearLayout) findViewById(R.id.left_user_card_linear);
        this.topUserCardRow = (LinearLayout) findViewById(R.id.top_user_card_linear);
        this.rightCardRow = (LinearLayout) findViewById(R.id.right_user_card_linear);
        this.bidSelectionLayout = (FrameLayout) findViewById(R.id.chips_frame);
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        this.balanceButton = (Button) findViewById(R.id.chip_btn);
        this.scoreButton = (Button) findViewById(R.id.score_button);
        this.scoreButton.setEnabled(true);
        this.messageText = (TextView) findViewById(R.id.private_lable);
        this.bidButton = (Button) findViewById(R.id.skip);

        this.betMessageView = (TextView) findViewById(R.id.message_text);
        this.countdownText = (TextView) findViewById(R.id.gametxt);
        this.roundText = (TextView) findViewById(R.id.round_text);
        this.subtitleText = (TextView) findViewById(R.id.watch_mode_text);
        this.subtitleText.setVisibility(View.GONE);
        this.betMessageView.setVisibility(View.GONE);
        this.topBidSelectedText = (TextView) findViewById(R.id.txtBidSelectedTop);
        this.bottomBidSelectedText = (TextView) findViewById(R.id.txtBidSelectedBottom);
        this.bottomBidText = (TextView) findViewById(R.id.txtBidSelectedLeft);
        this.bottomBidText2 = (TextView) findViewById(R.id.txtBidSelectedRight);
        this.bidFrame = (FrameLayout) findViewById(R.id.bid_selection_popup);
        // Thirteen bid buttons, btnBid1 to btnBid13, each with its own BidClickListener.
        this.bidButtons = new Button[13];


        for (int i = 0; i < this.bidButtons.length; i++) {
            this.bidButtons[i] = (Button) findViewById(getResources().getIdentifier(
                    new StringBuilder("btnBid").append(i + 1).toString(),
                    "id", getPackageName()));
            this.bidButtons[i].setOnClickListener(new BidClickListener(this));
        }

        // Ten coin images are built in code, added to boardLayout and kept hidden.
        for (int i = 0; i < this.coinIcons.length; i++) {
            this.coinIcons[i] = new ImageView(getApplicationContext());
            this.coinIcons[i].setImageResource(R.drawable.coin_icon);
            boardLayout.addView(this.coinIcons[i]);
            this.coinIcons[i].setVisibility(View.GONE);
        }

        // line1 to line4 are looked up by name like the card slots.
        for (int i = 0; i < this.lineIcons.length; i++) {
            this.lineIcons[i] = (ImageView) findViewById(getResources().getIdentifier(
                    new StringBuilder("line").append(i + 1).toString(),
                    "id", getPackageName()));
        }
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_scale);
        // setTextSize unit 0 is TypedValue.COMPLEX_UNIT_PX, so these sizes are pixels scaled from
        // the 1280 by 720 design.
        this.topUserName.setTextSize(0, this.config.scaleWidth(20.0f));
        this.leftUserName.setTextSize(0, this.config.scaleWidth(20.0f));
        this.rightUserName.setTextSize(0, this.config.scaleWidth(20.0f));
        this.bottomUserName.setTextSize(0, this.config.scaleWidth(20.0f));
        this.fourthScoreText.setTextSize(0, this.config.scaleWidth(25.0f));
        this.bottomScoreText.setTextSize(0, this.config.scaleWidth(25.0f));
        this.nameLabelNorth.setTextSize(0, this.config.scaleWidth(25.0f));
        this.bottomScoreLabel.setTextSize(0, this.config.scaleWidth(25.0f));
        this.balanceButton.setTextSize(0, this.config.scaleHeight(32.0f));
        this.betMessageView.setTextSize(0, this.config.scaleWidth(30.0f));
        this.subtitleText.setTextSize(0, this.config.scaleWidth(30.0f));
        this.bidCountText.setTextSize(0, this.config.scaleWidth(28.0f));
        this.labelCol.setTextSize(0, this.config.scaleHeight(24.0f));
        this.labelCol.setTextSize(0, this.config.scaleHeight(24.0f));
        this.bootValueTitle.setTextSize(0, this.config.scaleWidth(28.0f));
        this.pointValueText.setTextSize(0, this.config.scaleWidth(28.0f));
        this.pointValueTitle.setTextSize(0, this.config.scaleWidth(28.0f));
        this.messageText.setTextSize(0, this.config.scaleWidth(22.0f));
        this.maintenanceText.setTextSize(0, this.config.scaleWidth(25.0f));
        this.bidButton.setTextSize(0, this.config.scaleWidth(35.0f));
        this.topBidSelectedText.setTextSize(0, this.config.scaleHeight(30.0f));
        this.bottomBidText.setTextSize(0, this.config.scaleHeight(30.0f));
        this.bottomBidText2.setTextSize(0, this.config.scaleHeight(30.0f));
        this.bottomBidSelectedText.setTextSize(0, this.config.scaleHeight(30.0f));

        TextView bidTitleTextView = (TextView) findViewById(R.id.txtSelectBidTitle);
        bidTitleTextView.setTextSize(0, this.config.scaleHeight(40.0f));
        bidTitleTextView.setTypeface(FontHolder.typeface);
        bidTitleTextView.setPadding(0, this.config.scaleWidth(15), 0, 0);

        this.topUserName.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.leftUserName.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.rightUserName.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.bottomUserName.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.fourthScoreText.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.bottomScoreText.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.bottomScoreLabel.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.nameLabelNorth.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.balanceButton.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.messageText.setTypeface(FontHolder.typeface);
        this.betMessageView.setTypeface(FontHolder.typeface);
        this.subtitleText.setTypeface(FontHolder.typeface);
        this.bidCountText.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.labelCol.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.bootValueTitle.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.pointValueText.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.pointValueTitle.setTypeface(FontHolder.typeface, Typeface.BOLD);
        this.maintenanceText.setTypeface(FontHolder.typeface);
        this.bidButton.setTypeface(FontHolder.typeface);
        this.topBidSelectedText.setTypeface(FontHolder.typeface);
        this.bottomBidText.setTypeface(FontHolder.typeface);
        this.bottomBidText2.setTypeface(FontHolder.typeface);
        this.bottomBidSelectedText.setTypeface(FontHolder.typeface);

        // layoutViews reads the seat frames, card rows, badges and bid buttons found above, so it
        // must run after all the lookups.
        layoutViews();
        // Fixed starting names; startGame's setupTable replaces all three with random names.
        this.topUserName.setText("CyraNix");
        this.rightUserName.setText("CrazyTwo");
        this.leftUserName.setText("Pop Bubble");
        this.bottomRightIcon.setVisibility(View.INVISIBLE);
        this.topRightIcon.setVisibility(View.INVISIBLE);
        this.bottomLeftIcon.setVisibility(View.INVISIBLE);
        this.rightUserBootAmount.setVisibility(View.INVISIBLE);
        // The hand table stays hidden until layoutHandCards first shows it.
        this.tableLayout.setVisibility(View.GONE);

        topBidSelectedText.setVisibility(View.INVISIBLE);
        bottomBidSelectedText.setVisibility(View.INVISIBLE);
        bottomBidText.setVisibility(View.INVISIBLE);
        bottomBidText2.setVisibility(View.INVISIBLE);

        this.backButton.setOnClickListener(this);
        this.balanceButton.setOnClickListener(this);
        this.scoreButton.setOnClickListener(this);
        this.bottomUserImage.setOnClickListener(this);
        this.avatarNorth.setOnClickListener(this);
        this.avatarWest.setOnClickListener(this);
        this.avatarEast.setOnClickListener(this);
        this.bidButton.setOnClickListener(this);

        this.topBidSelectedText.setOnClickListener(this);
        this.bottomBidText.setOnClickListener(this);
        this.bottomBidSelectedText.setOnClickListener(this);
        this.bottomBidText2.setOnClickListener(this);

        // Every card view gets both listeners. Each one funnels into selectCard, under its own
        // condition.
        for (ImageView imageView : this.cardViews) {
            imageView.setOnClickListener(this.clickListener);
            imageView.setOnTouchListener(this.touchListener);
        }
        // The balance button shows the stored chip count, passed through formatChips.
        this.balanceButton.setText(new StringBuilder("").append(PreferenceManager.formatChips(PreferenceManager.getChips())).toString());
        this.bidFrame.setVisibility(View.GONE);
        setButtonsEnabled(true);
        // The table's bet label starts with the formatted base bet.
        this.bidCountText.setText(new StringBuilder("").append(this.config.formatChips(this.config.baseBet)).toString());
        // restartGame clears the state and queues the entrance animation. Then startGame picks the
        // bots and starts the 5-second countdown, both before those queued steps run.
        restartGame();
        // Records the chip count at the moment this screen opens.
        this.config.startTime = PreferenceManager.getChips();
        startGame();
        // Writes status 0 through PreferenceManager after the game has started.
        PreferenceManager.setStatus(0);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A countdown still running would start a round on this destroyed screen.
		if (animationTimer != null) {
			animationTimer.cancel();
			animationTimer = null;
		}

		try {

			// The time is stamped just before clearImages, which only does its work within 8 s of
			// this stamp.
			lastActionTime2 = SystemClock.elapsedRealtime();

			String startMessage = "_RELEASING_MEMORY : start " + lastActionTime2;
			// Releases the image and background drawables of every leaf view under the board.
			clearImages(boardLayout);
			long lastActionTime3 = (SystemClock.elapsedRealtime() - lastActionTime2);
			String durationMessage = "_RELEASING_MEMORY : time taken " + lastActionTime3;

		} catch (Exception e) {
			e.printStackTrace();
		}

		DebugLog.log(">>>>> onDestroy.........");

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Throw animations are turned back on whenever the screen returns.
		animateMoves = true;

		// config gets the current handler, which may differ from the one set in onCreate.
		config.handler = mainHandler;

		balanceButton
				.setText(String.format("%s",
						PreferenceManager.formatChips(PreferenceManager.getChips())));
		try {
			NotificationManager notificationManager = (NotificationManager) Playing.this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// cancelAll removes every notification this app has posted, whenever the game screen
			// comes back.
			notificationManager.cancelAll();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Fetches the GameScreen singleton again so config refers to the current instance.
		config = GameScreen.getInstance();
		tableLayout.invalidate();
		boardLayout.invalidate();
	}

	/**
	 * setupTable()--Sets up the others images, names, and photographs for the
	 * game
	 * **/
	public void setupTable() {
		// Picks three different bot indexes from 0 to 25, so GameScreen.names and avatarIds need
		// at least 26 entries. The left seat uses avatarNorth, the top avatarWest and the right
		// avatarEast.
		this.leftPlayerIndex = this.random.nextInt(26);
		this.leftUserName.setText(String.format("%s", new Object[] { GameScreen.names[this.leftPlayerIndex] }));
		this.avatarNorth.setBackgroundResource(GameScreen.avatarIds[this.leftPlayerIndex]);
		this.avatarNorth.setVisibility(View.INVISIBLE);
		// Draws again until the top seat differs from the left seat.
		while (true) {
			int n = this.rightPlayerIndex = this.random.nextInt(26);
			if (n != this.leftPlayerIndex) {
				break;
			}
		}
		this.topUserName.setText(String.format("%s", new Object[] { GameScreen.names[this.rightPlayerIndex] }));
		this.avatarWest.setBackgroundResource(GameScreen.avatarIds[this.rightPlayerIndex]);
		this.avatarWest.setVisibility(View.INVISIBLE);
		// Draws again until the right seat differs from both other picks.
		while (true) {
			int n = this.rightBotIndex = this.random.nextInt(26);
			if (n == this.rightPlayerIndex || n == this.leftPlayerIndex) continue;
			break;
		}
		this.rightUserName.setText(String.format("%s", new Object[] { GameScreen.names[this.rightBotIndex] }));
		this.avatarEast.setBackgroundResource(GameScreen.avatarIds[this.rightBotIndex]);
		this.avatarEast.setVisibility(View.INVISIBLE);
		// An empty stored path shows the built-in avatar resource instead of a photo.
		if (PreferenceManager.getProfilePicPath().equals("")) {
			ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), this.bottomUserImage, this.avatarImageOptions);
		} else {
			String strg = PreferenceManager.getProfilePicPath();
			Bitmap bitmap;
			Uri imageUri = Uri.fromFile(new File(strg));
			try {
				ContentResolver resolver = this.getContentResolver();
				InputStream in = resolver.openInputStream(imageUri);
				BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
				onlyBoundsOptions.inJustDecodeBounds = true;
				// inJustDecodeBounds reads only the width and height, so the stream is closed and
				// opened again for the real decode.
				BitmapFactory.decodeStream(in, null, onlyBoundsOptions);
				if (in != null) {
					in.close();
				}
				// grow the sample size until the image holds at most 300000 pixels
				int originalSize = 1;
				// Example: a 1000 by 1000 image has 1,000,000 px, too many at size 1. At size 2 it
				// drops to 250,000, so the loop stops at 2.
				while ((double) (onlyBoundsOptions.outWidth * onlyBoundsOptions.outHeight) * (1.0 / Math.pow(originalSize, 2.0)) > 300000.0) {
					++originalSize;
				}
				in = resolver.openInputStream(imageUri);
				if (originalSize <= 1) {
					bitmap = BitmapFactory.decodeStream(in);
				} else {
					// The sample used is one less than the loop's result, so the decoded image is
					// still larger than the limit and is scaled to about 300000 px next.
					int k = originalSize - 1;
					BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					bitmapOptions.inSampleSize = k;
					Bitmap sampled = BitmapFactory.decodeStream(in, null, bitmapOptions);
					int height = sampled.getHeight();
					int width = sampled.getWidth();
					// scale to about 300000 pixels, keeping the aspect ratio
					double y = Math.sqrt(300000.0 / ((double) width / height));
					double x = y / height * width;
					bitmap = Bitmap.createScaledBitmap(sampled, (int) x, (int) y, true);
					sampled.recycle();
					System.gc();
				}
				if (in != null) {
					in.close();
				}
			}
			catch (IOException e) {
				bitmap = null;
			}
			// The decoded bitmap only shows that the file can be read. The displayed picture is
			// loaded by ImageLoader from the file path itself, and any IOException falls back to
			// the avatar.
			if (bitmap != null) {
				ImageLoader.getInstance().displayImage("file://" + PreferenceManager.getProfilePicPath(), this.bottomUserImage, this.avatarImageOptions);
			} else {
				ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), this.bottomUserImage, this.avatarImageOptions);
			}
		}
		// Only the first word of the stored user name is shown, however many words it has.
		String[] name = PreferenceManager.getUserName().split("\\s+");
		String fullName = "";
		if (name != null && name.length > 0) {
			fullName = name[0];
			if (name.length >= 2) {
				fullName = name[0];
			}
		}
		this.bottomUserName.setText(String.format("%s", new Object[] { fullName }));
	}

	public boolean isLargeScreen() {
		// Masks the size bits of screenLayout (SCREENLAYOUT_SIZE_MASK, 15). A value of 3 is
		// SCREENLAYOUT_SIZE_LARGE and 4 is SCREENLAYOUT_SIZE_XLARGE.
		if (((this.getResources().getConfiguration().screenLayout & 15) == 4 || (this.getResources().getConfiguration().screenLayout & 15) == 3)) {
			return true;
		}
		return false;
	}

	public final void startBidSelection() {
		String dealerMessage = ">>>>> @startBidSelection dealer = " + firstSeat;
		// The first bidder is the seat after firstSeat: 4 gives 1, 1 or 5 gives 2, 2 gives 3 and 3
		// gives 4. Any other value gives 0, which askBid turns into a request to seat 1 after 1.5
		// s.
		int dealer = firstSeat;
		int seat = 3;
		if (dealer == 4) {
			seat = 1;
		} else if (dealer == 1 || dealer == 5) {
			seat = 2;
		} else if (dealer != 2) {
			seat = dealer == 3 ? 4 : 0;
		}
		askBid(seat);
	}

	@Override
	public void reportFullyDrawn() {
		super.reportFullyDrawn();
	}

	/**
	 * Static bridges for code that holds a Playing instance: the countdown, a card throw, a seat's
	 * turn, and endRound.
	 */
	public static void callShowRoundCountdown(Playing playing, boolean animate) {
		playing.showRoundCountdown(animate);
	}

	public static void callThrowUserCard(Playing playing, int index) {
		playing.throwUserCard(index);
	}

	public static void callProcessTurn(Playing playing, int seat) {
		playing.playTurn(seat);
	}

	/**
	 * Plays the player's card at index and records it in the trick at once. With animation, the
	 * card flies from its hand slot to playedBottomX and playedBottomY and play continues in the
	 * end listener. Without animation, the card is removed at once and play continues after nine
	 * tenths of animationDuration.
	 */
	public final void throwUserCard(final int index) {
		DebugLog.log(">>>>>>>HHHHHHHHHH throw user card");
		engine.playThrowCard();
		canThrow = true;
		final ImageView card = cardViews[index];
		card.setDrawingCacheEnabled(true);
		if (handCards.size() > 0) {
			String cardCode = handCards.get(index);
			trickCards.add(cardCode);
			playedCards.add(cardCode);
			// cardIndex falls back to 0 when no code matches the card.
			int cardIndex = 0;
			while (true) {
				if (cardIndex >= cardCodes.length) {
					cardIndex = 0;
					break;
				}
				if (cardCode.contains(cardCodes[cardIndex])) {
					// the first card of the trick sets the suit
					if (ledSuit.equals("N")) {
						ledSuit = cardCodes[cardIndex].split("-")[0];
					}
					break;
				}
				cardIndex++;
			}
			// bottomCard gets the same face, so the table shows the right card once
			// removeCardAndRefresh reveals it.
			bottomCard.setVisibility(View.INVISIBLE);
			if (cardCode.contains("K")) {
				card.setImageResource(this.trumpCardImageIds[cardIndex]);
				bottomCard.setImageResource(this.trumpCardImageIds[cardIndex]);
			} else {
				card.setImageResource(cardImageIds[cardIndex]);
				bottomCard.setImageResource(cardImageIds[cardIndex]);
			}
		}
		bottomCard.setVisibility(View.GONE);
		// The flight runs from the card's hand slot to its table place. With a full hand laid out
		// by layoutHandCards, the first slot at 172 moves 575 - 172 = 403 px right and 408 - 582 =
		// -174 px up at 1280 by 720.
		float deltaX = playedBottomX - cardXPositions[index];
		float deltaY = playedBottomY - bottomY;
		String highMessage = "_My card is high......" + trickCards.size();
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new LinearInterpolator());
		// A half turn around the centre, starting 50 ms in and ending with the move.
		RotateAnimation rotation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotation.setStartOffset(50L);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setDuration(this.animationDuration - 50L);
		set.addAnimation(rotation);
		TranslateAnimation translation = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
		translation.setDuration(this.animationDuration);
		translation.setInterpolator(new LinearInterpolator());
		set.addAnimation(translation);
		set.setFillAfter(false);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				Playing playing = Playing.this;
				// canThrow makes the card removal and turn change happen once, even if this
				// listener ran again.
				if (playing.canThrow) {
					playing.canThrow = false;
					playing.myTurn = false;
					playing.endUserTurn();
					Playing.this.removeCardAndRefresh(index);
					if (Playing.this.trickCards.size() == 4) {
						Playing.this.finishTrick();
					} else {
						Playing.this.playTurn(2);
					}
				}
				// Runs whether or not canThrow was still set: the card is raised and the hand laid
				// out again.
				card.bringToFront();
				Playing.this.tableLayout.invalidate();
				Playing.this.boardLayout.invalidate();
				Playing.this.layoutHandCards();
				Playing.this.updateCardStates();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		// With animation, play continues in the listener above. Without it, the card leaves the
		// hand now and continueAfterUserCard runs 270 ms later, which is duration minus a tenth at
		// the default 300.
		if (animateMoves) {
			card.bringToFront();
			card.startAnimation(set);
		} else {
			if (canThrow) {
				canThrow = false;
				removeCardAndRefresh(index);
			}
			Handler handler = mainHandler;
			if (handler != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						card.bringToFront();
						Playing.this.tableLayout.invalidate();
						Playing.this.boardLayout.invalidate();
					}
				}, this.animationDuration / 2L);
			}
			Handler continueHandler = mainHandler;
			if (continueHandler != null) {
				Runnable continueRunnable = new Runnable() {
					@Override
					public void run() {
						Playing.continueAfterUserCard(Playing.this);
					}
				};
				long duration = this.animationDuration;
				continueHandler.postDelayed(continueRunnable, duration - duration / 10L);
			}
		}
	}

	/**
	 * Moves the four trickCard views to the screen centre over 500 ms, or just hides them when
	 * isGameStarted is set. In both cases TrickUpdateRunnable then runs for leadPosition after 500
	 * ms.
	 */
	public final void collectTrickCards() {
		trickCard1.setVisibility(View.VISIBLE);
		trickCard2.setVisibility(View.VISIBLE);
		trickCard3.setVisibility(View.VISIBLE);
		trickCard4.setVisibility(View.VISIBLE);
		// every played card moves to the middle of the screen
		float x1 = config.screenWidth / 2 - getViewLeft(trickCard1);
		float y1 = config.screenHeight / 2 - getViewTop(trickCard1);
		TranslateAnimation animation1 = new TranslateAnimation(0.0F, x1, 0.0F, y1);
		animation1.setDuration(500L);
		animation1.setFillAfter(false);
		float x2 = config.screenWidth / 2 - getViewLeft(trickCard2);
		float y2 = config.screenHeight / 2 - getViewTop(trickCard2);
		TranslateAnimation animation2 = new TranslateAnimation(0.0F, x2, 0.0F, y2);
		animation2.setDuration(500L);
		animation2.setFillAfter(false);
		float x3 = config.screenWidth / 2 - getViewLeft(trickCard3);
		float y3 = config.screenHeight / 2 - getViewTop(trickCard3);
		TranslateAnimation animation3 = new TranslateAnimation(0.0F, x3, 0.0F, y3);
		animation3.setDuration(500L);
		animation3.setFillAfter(false);
		float x4 = config.screenWidth / 2 - getViewLeft(trickCard4);
		float y4 = config.screenHeight / 2 - getViewTop(trickCard4);
		TranslateAnimation animation4 = new TranslateAnimation(0.0F, x4, 0.0F, y4);
		animation4.setDuration(500L);
		animation4.setFillAfter(false);
		// With isGameStarted set, the cards simply vanish instead of animating.
		if (isGameStarted) {
			trickCard1.setVisibility(View.INVISIBLE);
			trickCard2.setVisibility(View.INVISIBLE);
			trickCard3.setVisibility(View.INVISIBLE);
			trickCard4.setVisibility(View.INVISIBLE);
		} else {
			trickCard1.startAnimation(animation1);
			trickCard2.startAnimation(animation2);
			trickCard3.startAnimation(animation3);
			trickCard4.startAnimation(animation4);
		}
		Handler handler = mainHandler;
		if (handler != null) {
			handler.postDelayed(new TrickUpdateRunnable(this, leadPosition), 500L);
		}
	}

	/**
	 * Stops each marker's animation, then shows or removes all four markers together.
	 */
	public final void setSeatMarkersVisible(boolean visible) {
		if (seatMarker4.getAnimation() != null) {
			seatMarker4.clearAnimation();
		}
		if (seatMarker2.getAnimation() != null) {
			seatMarker2.clearAnimation();
		}
		if (seatMarker1.getAnimation() != null) {
			seatMarker1.clearAnimation();
		}
		if (seatMarker3.getAnimation() != null) {
			seatMarker3.clearAnimation();
		}
		if (visible) {
			seatMarker4.setVisibility(View.VISIBLE);
			seatMarker2.setVisibility(View.VISIBLE);
			seatMarker1.setVisibility(View.VISIBLE);
			seatMarker3.setVisibility(View.VISIBLE);
		} else {
			seatMarker4.setVisibility(View.GONE);
			seatMarker2.setVisibility(View.GONE);
			seatMarker1.setVisibility(View.GONE);
			seatMarker3.setVisibility(View.GONE);
		}
	}

	public static void callUpdateRoundState(Playing playing, boolean first, boolean second) {
		playing.endRound(first, second);
	}

	/**
	 * Prepares a new round: shows the avatars and clears the played cards and void flags. It then
	 * either runs a one-second countdown that starts the round at zero, or starts the round at
	 * once.
	 */
	public final void showRoundCountdown(boolean animate) {
		bottomUserImage.setVisibility(View.VISIBLE);
		avatarWest.setVisibility(View.VISIBLE);
		avatarNorth.setVisibility(View.VISIBLE);
		avatarEast.setVisibility(View.VISIBLE);
		// Only one countdown runs at a time, so an old timer is cancelled first.
		Timer timer = this.animationTimer;
		if (timer != null) {
			timer.cancel();
			this.animationTimer = null;
		}
		ArrayList<String> cards = this.playedCards;
		if (cards != null) {
			cards.clear();
		}
		// All four void-flag arrays have four entries, so seat1VoidSuits' length bounds them all.
		for (int n = 0; n < seat1VoidSuits.length; n++) {
			seat1VoidSuits[n] = false;
			seat2VoidSuits[n] = false;
			seat3VoidSuits[n] = false;
			seat4VoidSuits[n] = false;
		}
		String beforeMessage = ">>>>>>>>>>>round no before = " + deckRound;
		if (deckRound > 1) {
			scoreButton.setVisibility(View.VISIBLE);
		}
		String afterMessage = ">>>>>>>>>>>round no after = " + deckRound;
		roundText.setText(String.format(" %d", Integer.valueOf(deckRound)));
		countdownText.bringToFront();
		boardLayout.invalidate();
		countdownText.setVisibility(View.VISIBLE);
		// Shows the current value first, for example 5. The first tick at 0 ms makes it 4, so the
		// round starts on the tick at 4 s.
		countdownText.setText(String.format("Game starts in %d Seconds", Integer.valueOf(this.countdownSeconds)));
		if (animate) {
			this.animationTimer = new Timer();
			this.animationTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					Playing playing = Playing.this;
					// The decrement runs on the Timer thread; the text change and round start run
					// on the UI thread.
					playing.countdownSeconds--;
					playing.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Playing playing = Playing.this;
							int seconds = playing.countdownSeconds;
							// Ticks queued behind the one that started the round find the timer
							// gone, so the round starts once.
							if (seconds <= 0 && playing.animationTimer != null) {
								Timer timer = playing.animationTimer;
								if (timer != null) {
									timer.cancel();
									Playing.this.animationTimer = null;
								}
								DebugLog.log(">>>>> timer finished......");
								Playing.this.countdownText.setVisibility(View.GONE);
								Playing current = Playing.this;
								// From the second round on, isFirstDeal is cleared before dealing;
								// the first round goes through startFirstRound.
								if (current.deckRound >= 2) {
									current.isFirstDeal = false;
									current.startNextRound();
								} else {
									current.startFirstRound();
								}
							} else {
								playing.countdownText.setText(String.format("Game starts in %d Seconds", Integer.valueOf(seconds)));
							}
						}
					});
				}
			}, 0L, 1000L);
		} else {
			// Without the countdown animation the round begins at once, always through
			// startNextRound, and leaves no countdown to resume.
			countdownSeconds = 0;
			countdownText.setVisibility(View.GONE);
			startNextRound();
		}
	}

	/**
	 * Returns the rank of the first "K" card in list order that is above n, or 0 if there is none.
	 * In a suit-sorted hand that is the lowest "K" able to beat n: with "K" ranks 3, 9 and 12 and
	 * n = 8, it returns 9.
	 */
	public final int findTrumpRankAbove(ArrayList<String> arrayList, int n) {
		int none = 0;
		try {
			for (int i = 0; i < arrayList.size(); i++) {
				if (arrayList.get(i).contains("K")) {
					int value = Integer.parseInt(arrayList.get(i).split("-")[1]);
					if (value > 0 && n < value) {
						return value;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return none;
	}

	/**
	 * Lowest rank across all suits; on a tie the earliest card is kept. The list must not be
	 * empty, since element 0's rank is read before the size check. Example: "S-5-1", "F-3-1",
	 * "K-3-1" gives "F-3-1".
	 */
	public final String lowestValueCard(ArrayList<String> arrayList) {
		int n = Integer.parseInt(arrayList.get(0).split("-")[1]);
		String string = arrayList.size() > 0 ? arrayList.get(0) : null;
		int n2 = 0;
		do {
			if (n2 >= arrayList.size()) {
				return string;
			}
			String[] arrstring = arrayList.get(n2).split("-");
			int n3 = Integer.valueOf(arrstring[1]);
			if (n3 < n) {
				n = n3;
				string = arrayList.get(n2);
			}
			++n2;
		} while (true);
	}

	/**
	 * Hides all 13 views first, then shows one per entry of rightHand in list order. rightHand
	 * must not hold more than 13 cards.
	 */
	public static void refreshPlayedViews(Playing playing) {
		int n;
		int n2;
		int n3 = (playing.rightRowCards).length;
		n = 0;
		while (true) {
			if (n >= n3) {

				for (n2 = 0; n2 < playing.rightHand.size(); ++n2) {
					int n4 = 0;
					while (true) {
						if (n4 >= (cardCodes).length) {
							break;
						}
						if (playing.rightHand.get(n2).contains(
								(cardCodes)[n4])) {
							// Each card's face is set as the row view's background, taken from the
							// trump set for "K" cards.
							if (playing.rightHand.get(n2).contains("K")) {
								playing.rightRowCards[n2]
										.setBackgroundResource(playing.trumpCardImageIds[n4]);
							} else {
								playing.rightRowCards[n2]
										.setBackgroundResource(cardImageIds[n4]);
							}
							playing.rightRowCards[n2]
									.setVisibility(View.VISIBLE);
						}
						++n4;
					}
				}
				return;
			}
			(playing.rightRowCards)[n].setVisibility(View.GONE);
			++n;
		}
	}

	/**
	 * Lays the player's hand along the bottom of the table. It hides the unused slots, computes
	 * the x positions, sizes and places each held card, then re-sorts handCards and reassigns
	 * every slot's face so slot i shows handCards.get(i).
	 */
	public final void layoutHandCards() {
		try {
			this.tableLayout.setVisibility(View.VISIBLE);
			int n = this.config.screenWidth;
			// Example at 1280 wide with 130 px cards: leftOffset is 172 and overlap 32. Ten cards
			// leave 3 missing, so the first card sits at 3 * 32 + 172 = 268 and each next one 130
			// / 1.75 ≈ 74 px further right.
			int leftOffset = (int) (n / 7.4);
			int overlap = (int) (this.playCardWidth / 4.0F);
			int missingCards = 13 - this.handCards.size();
			for (int size = this.handCards.size(); size < this.cardViews.length; size++) {
				this.cardViews[size].setVisibility(View.GONE);
			}
			if (this.handCards.size() > 0) {
				// fewer cards in hand move the first card further right
				this.cardXPositions = new int[this.handCards.size()];
				this.cardXPositions[0] = missingCards * overlap + leftOffset;
				for (int n4 = 1; n4 < this.cardXPositions.length; n4++) {
					this.cardXPositions[n4] = (int) (this.playCardWidth / 1.75 * n4 + this.cardXPositions[0]);
				}
			}
			// Each card's animation and rotation is cleared before the new positions apply, so a
			// card that was mid-throw returns to its slot upright.
			for (int n4 = 0; n4 < this.cardViews.length; n4++) {
				if (this.cardViews[n4].getAnimation() != null) {
					this.cardViews[n4].clearAnimation();
				}
				this.cardViews[n4].setRotation(0.0f);
				this.cardViews[n4].bringToFront();
			}
			this.tableLayout.invalidate();
			for (int n4 = 0; n4 < this.handCards.size(); n4++) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) this.playCardWidth, (int) this.playCardHeight);
				layoutParams.leftMargin = this.cardXPositions[n4];
				// Gravity 80 is Gravity.BOTTOM. The negative bottom margin, -20 px at 720 high,
				// lets the cards run a little past the bottom edge.
				layoutParams.gravity = 80;
				layoutParams.bottomMargin = this.config.height * -20 / 720;
				this.cardViews[n4].setLayoutParams(layoutParams);
				this.cardViews[n4].setVisibility(View.VISIBLE);
				this.cardViews[n4].bringToFront();
			}
			// Sorting here keeps each face matched to its slot for the next tap, since
			// throwUserCard reads handCards.get(index).
			this.handCards = this.sortCardsBySuit(this.handCards);
			for (int n4 = 0; n4 < this.handCards.size(); n4++) {
				for (int n5 = 0; n5 < Playing.cardCodes.length; n5++) {
					String str = this.handCards.get(n4);
					if (str.contains("K")) {
						if (str.contains(Playing.cardCodes[n5])) {
							this.cardViews[n4].setImageResource(this.trumpCardImageIds[n5]);
						}
					} else if (str.contains(Playing.cardCodes[n5])) {
						this.cardViews[n4].setImageResource(Playing.cardImageIds[n5]);
					}
				}
			}
			this.tableLayout.invalidate();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

    /**
     * Sizes and positions every table view from config's screen size, scaling a 1280 by 720
     * design, and stores the coordinates the animations use. The worked numbers in the comments
     * here assume a 1280 by 720 screen.
     */
    @SuppressLint("WrongViewCast")
    public final void layoutViews() {
        // 720 - 160 + 160 / 7 = 720 - 160 + 22 = 582.
        bottomY = (config.height) - (cardWidth) + (cardWidth / 7);

        FrameLayout.LayoutParams gameTextCardSize = (FrameLayout.LayoutParams) findViewById(R.id.gametxt).getLayoutParams();
        // 500 px wide on the design, with the height kept at the 500:126 ratio.
        gameTextCardSize.width = ((config.width * 500) / 1280);
        gameTextCardSize.height = ((gameTextCardSize.width * 126) / 500);

        // Player panels are 110 by 155 on the design.
        panelWidth = ((config.width * 110) / 1280);
        panelHeight = ((panelWidth * 155) / 110);

        // Table cards are 130 by 154 on the design, stored in playCardWidth and playCardHeight for
        // the hand and the trick.
        final int cardScaleWidth = ((config.width * 130) / 1280);
        final int cardScaleHeight = ((cardScaleWidth * 154) / 130);
        playCardHeight = cardScaleHeight;
        playCardWidth = cardScaleWidth;

        // The left played card sits at x 500. Its y is halfway between the top panel's bottom (40
        // + 155 = 195) and bottomY (582), less half a card: 193 + 195 - 77 = 311.
        playedLeftX = (config.screenWidth * 500) / 1280;
        // halfway between the top panel and the bottom hand
        int topPanelBottom = config.height * 40 / 720 + panelHeight;
        playedLeftY = (int) ((bottomY - topPanelBottom) / 2 + topPanelBottom - playCardHeight / 2.0F);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = playedLeftX;
        cardParams.topMargin = playedLeftY;
        cardFlyLeft.setLayoutParams(cardParams);

        // The left seat's start point: x multiplies by cardScaleWidth, giving 1280 * 130 / 1280 =
        // 130, and y is 323.
        leftSeatCardX = (config.screenWidth * cardScaleWidth) / 1280;
        leftSeatCardY = (config.screenHeight * 323) / 720;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = leftSeatCardX;
        cardParams.topMargin = leftSeatCardY;
        cardWinnerLeft.setLayoutParams(cardParams);

        // The right played card is at x 670, with the same y as the left one.
        playedRightX = (config.screenWidth * 670) / 1280;
        playedRightY = playedLeftY;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = playedRightX;
        cardParams.topMargin = playedRightY;
        bottomCardView.setLayoutParams(cardParams);

        // cardStep is two thirds of a card width (86.7 px at 1280). It is reused for the right
        // seat's x and for the hand spacing.
        double cardStep = (double) cardScaleWidth / 1.5;
        // The right seat's start point: 1280 - 154 - 86.7 ≈ 1039.
        rightSeatCardX = (int) (config.screenWidth - cardScaleHeight - cardStep);
        rightSeatCardY = leftSeatCardY;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = rightSeatCardX;
        cardParams.topMargin = rightSeatCardY;
        cardWinnerRight.setLayoutParams(cardParams);

        // The player's played card is centred, 640 - 65 = 575 across, and sits 77 + 20 + 311 = 408
        // down.
        playedBottomX = (int) (config.screenWidth / 2 - playCardWidth / 2.0F);
        playedBottomY = (int) (playCardHeight / 2.0F + 20.0F + playedLeftY);
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = playedBottomX;
        cardParams.topMargin = playedBottomY;
        bottomCard.setLayoutParams(cardParams);

        playedTopX = playedBottomX;
        // The top played card sits at 77 - 7.7 + 311 - 154 - 10 ≈ 216 down.
        playedTopY = (int) (playCardHeight / 2.0F - playCardHeight / 20.0F + playedLeftY - playCardHeight - 10.0F);
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.topMargin = playedTopY;
        cardParams.leftMargin = playedTopX;
        cardFlyTop.setLayoutParams(cardParams);

        int halfCardWidth = cardScaleWidth / 2;
        // The top seat's start point is 575 across and 56 down.
        topSeatCardX = (config.screenWidth / 2) - halfCardWidth;
        topSeatCardY = (config.screenHeight * 56) / 720;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = topSeatCardX;
        cardParams.topMargin = topSeatCardY;
        cardWinnerTop.setLayoutParams(cardParams);

        // hand cards overlap by a third of their width
        cardXPositions[0] = (int) (config.width / 5.7);

        // Starting hand slots run from 224 at 1280 wide, 86.7 px apart. layoutHandCards later
        // replaces the array to fit the hand size.
        for (int i = 1; i < cardXPositions.length; i++)
            cardXPositions[i] = (int) (cardXPositions[0] + i * cardStep);

        int last = cardXPositions[12];

        for (int i = 0; i < cardViews.length; i++) {
            cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
            cardParams.leftMargin = cardXPositions[i];
            cardParams.gravity = Gravity.BOTTOM;
            // Gravity.BOTTOM with a -10 px margin at 720 high.
            cardParams.bottomMargin = (config.height * -10) / 720;
            cardViews[i].setLayoutParams(cardParams);
        }

        // The table centre for a card is (575, 283). Both middle cards and every deal card start
        // here, sharing one params object.
        centerX = (config.screenWidth / 2) - halfCardWidth;
        centerY = (config.screenHeight / 2) - (cardScaleHeight / 2);
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = centerX;
        cardParams.topMargin = centerY;
        centerCardA.setLayoutParams(cardParams);
        centerCardB.setLayoutParams(cardParams);
        for (int i = 0; i < bottomHandViews.length; i++) {
            handCardsLeft[i].setLayoutParams(cardParams);
            bottomHandViews[i].setLayoutParams(cardParams);
            bottomAnimCards[i].setLayoutParams(cardParams);
            handCardsTop[i].setLayoutParams(cardParams);
        }
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = centerX;
        cardParams.topMargin = centerY;

        deckCardC.setLayoutParams(cardParams);
        bottomBadgeIcon.setLayoutParams(cardParams);
        deckCardA.setLayoutParams(cardParams);
        deckCardB.setLayoutParams(cardParams);

        // The four *_card_turn views are placed at the centre and given the card-back image.
        deckCardC.setBackgroundResource(R.drawable.back_card);
        bottomBadgeIcon.setBackgroundResource(R.drawable.back_card);
        deckCardA.setBackgroundResource(R.drawable.back_card);
        deckCardB.setBackgroundResource(R.drawable.back_card);

        int popupWidth = (config.width * 378) / 1280;
        int popupHeight = (popupWidth * 254) / 378;
        new FrameLayout.LayoutParams(popupWidth, popupHeight);

        int boxWidth = (config.width * 514) / 1280;
        int boxHeight = (boxWidth * 265) / 514;
        new FrameLayout.LayoutParams(boxWidth, boxHeight);

        int handCardWidth = (config.width * 90) / 1280;
        int handCardHeight = (handCardWidth * 123) / 90;
        new LinearLayout.LayoutParams(handCardWidth, handCardHeight);

        // First set of face-up row cards: 90 by 123 cards overlapping by half, added to the
        // *_user_card_linear rows and hidden. The loop at the end of this method refills these
        // arrays with other views, and restartGame and the refresh methods act only on that later
        // set.
        for (int i = 0; i < topRowCards.length; i++) {
            LinearLayout.LayoutParams rowCardParams;
            if (i == 0) {
                rowCardParams = new LinearLayout.LayoutParams(handCardWidth, handCardHeight);
            } else {
                rowCardParams = new LinearLayout.LayoutParams(handCardWidth, handCardHeight);
                rowCardParams.leftMargin = -(handCardWidth / 2);
            }

            topRowCards[i] = new ImageView(getApplicationContext());
            leftRowCards[i] = new ImageView(getApplicationContext());
            rightRowCards[i] = new ImageView(getApplicationContext());
            topRowCards[i].setLayoutParams(rowCardParams);
            leftRowCards[i].setLayoutParams(rowCardParams);
            rightRowCards[i].setLayoutParams(rowCardParams);
            topRowCards[i].setBackgroundResource(R.drawable.card_c_1);
            leftRowCards[i].setBackgroundResource(R.drawable.card_c_1);
            rightRowCards[i].setBackgroundResource(R.drawable.card_c_1);
            topUserCardRow.addView(topRowCards[i]);
            leftCardRow.addView(leftRowCards[i]);
            rightCardRow.addView(rightRowCards[i]);
            topRowCards[i].setVisibility(View.GONE);
            leftRowCards[i].setVisibility(View.GONE);
            rightRowCards[i].setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams topRowLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL
        );
        // The top seat's card row is centred horizontally, 20 px from the top at 720 high.
        topRowLp.topMargin = (config.height * 20) / 720;
        topUserCardRow.setLayoutParams(topRowLp);

        FrameLayout.LayoutParams bidIconLayoutParams = (FrameLayout.LayoutParams) bidIcon.getLayoutParams();
        bidIconLayoutParams.width = (config.width * 140) / 1280;
        bidIconLayoutParams.height = (config.width * 140) / 1280;

        FrameLayout.LayoutParams leftRowlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        // The side rows start 225 px down at 720 high, 20 px in from their edge.
        leftRowlp.topMargin = (config.height * 225) / 720;
        leftRowlp.leftMargin = (config.width * 20) / 1280;
        leftCardRow.setLayoutParams(leftRowlp);

        FrameLayout.LayoutParams rightRowlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        rightRowlp.topMargin = (config.height * 225) / 720;
        rightRowlp.rightMargin = (config.width * 20) / 1280;
        rightCardRow.setLayoutParams(rightRowlp);

        int cardLeftBadgeWidth = (int) (((config.width * 129) / 1280) * 1.3);
        int cardLeftBadgeHeight = (int) (((cardScaleWidth * 61) / 129) * 1.5);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardLeftBadgeWidth, cardLeftBadgeHeight, Gravity.START | Gravity.BOTTOM);

        layoutParams.leftMargin = (config.width * 165) / 1280;
        layoutParams.bottomMargin = (config.height * 175) / 720;

        // The player's panel is 110 by 155, 48 px from the left and 30 px from the bottom at 1280
        // by 720.
        RelativeLayout.LayoutParams bottomPanelParams = (RelativeLayout.LayoutParams) bottomUserFrame.getLayoutParams();
        bottomPanelParams.height = panelHeight;
        bottomPanelParams.width = panelWidth;
        bottomPanelParams.leftMargin = (config.width * 48) / 1280;
        bottomPanelParams.bottomMargin = (config.height * 30) / 720;

        FrameLayout.LayoutParams topPanelParams = (FrameLayout.LayoutParams) topUserFrame.getLayoutParams();
        topPanelParams.height = panelHeight;
        topPanelParams.width = panelWidth;
        topPanelParams.topMargin = (config.height * 20) / 720;

        layoutParams = new FrameLayout.LayoutParams(cardLeftBadgeWidth, cardLeftBadgeHeight, Gravity.END | Gravity.TOP);

        layoutParams.rightMargin = (config.width * 575) / 1280;
        layoutParams.topMargin = (config.height * 125) / 720;

        layoutParams = new FrameLayout.LayoutParams(cardLeftBadgeWidth, cardLeftBadgeHeight, Gravity.START | Gravity.TOP);
        layoutParams.leftMargin = (config.width * 165) / 1280;
        layoutParams.topMargin = (config.height * 260) / 720;

        RelativeLayout.LayoutParams leftPanelParams = (RelativeLayout.LayoutParams) leftUserFrame.getLayoutParams();
        leftPanelParams.height = panelHeight;
        leftPanelParams.width = panelWidth;

        leftPanelParams.leftMargin = (config.width * 48) / 1280;

        // Turn-glow frames are 180 by 215 at 1280 wide and are reused for all four seats.
        int frameWidth = (config.width * 180) / 1280;
        int frameHeight = (frameWidth * 215) / 180;
        FrameLayout.LayoutParams leftFrameParams = (FrameLayout.LayoutParams) cardLeftBadge.getLayoutParams();
        leftFrameParams.height = frameHeight;
        leftFrameParams.width = frameWidth;

        leftFrameParams.leftMargin = (config.width * 12) / 1280;

        FrameLayout.LayoutParams topFrameParams = (FrameLayout.LayoutParams) bottomTurnIcon.getLayoutParams();
        topFrameParams.height = frameHeight;
        topFrameParams.width = frameWidth;

        topFrameParams.topMargin = (config.height * -9) / 720;

        FrameLayout.LayoutParams rightFrameParams = (FrameLayout.LayoutParams) leftTrickIcon.getLayoutParams();
        rightFrameParams.height = frameHeight;
        rightFrameParams.width = frameWidth;
        rightFrameParams.rightMargin = -config.width / 1280;
        rightFrameParams.bottomMargin = config.height * 2 / 720;

        RelativeLayout.LayoutParams bottomFrameParams = (RelativeLayout.LayoutParams) bottomUserTurnBg.getLayoutParams();
        bottomFrameParams.height = frameHeight;
        bottomFrameParams.width = frameWidth;
        bottomFrameParams.leftMargin = config.width * 12 / 1280;
        bottomFrameParams.bottomMargin = config.height / 720;

        new StringBuilder(">>>>>>>  mydata.height =  ").append(config.height).toString();
        // A separate bottom margin applies when the screen height is exactly 1536.
        if (config.height == 1536)
            bottomFrameParams.bottomMargin = config.height * 10 / 720;

        layoutParams = new FrameLayout.LayoutParams(cardLeftBadgeWidth, cardLeftBadgeHeight, Gravity.END | Gravity.TOP);
        layoutParams.rightMargin = (config.width * 155) / 1280;
        layoutParams.topMargin = (config.height * 275) / 720;

        FrameLayout.LayoutParams rightPanelParams = (FrameLayout.LayoutParams) rightUserFrame.getLayoutParams();
        rightPanelParams.height = panelHeight;
        rightPanelParams.width = panelWidth;
        rightPanelParams.rightMargin = (config.width * 35) / 1280;

        // 15 px padding at 1280 wide for all four picture loaders.
        int progressBarPadding = (config.width * 15) / 1280;

        topPicLoader.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        bottomPicLoader.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        rightPicLoader.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        leftPicLoader.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        RelativeLayout.LayoutParams topAvatarParams = (RelativeLayout.LayoutParams) avatarWest.getLayoutParams();
        RelativeLayout.LayoutParams rightAvatarParams = (RelativeLayout.LayoutParams) avatarEast.getLayoutParams();
        RelativeLayout.LayoutParams bottomAvatarParams = (RelativeLayout.LayoutParams) bottomUserImage.getLayoutParams();
        RelativeLayout.LayoutParams leftAvatarParams = (RelativeLayout.LayoutParams) avatarNorth.getLayoutParams();

        // Avatars are 100 by 100 on the design, with width and height scaled separately and a 5%
        // top margin.
        int avatarWidth = (config.width * 100) / 1280;
        int avatarHeight = (config.height * 100) / 720;

        topAvatarParams.height = avatarHeight;
        bottomAvatarParams.height = avatarHeight;
        leftAvatarParams.height = avatarHeight;
        rightAvatarParams.height = avatarHeight;
        topAvatarParams.width = avatarWidth;
        bottomAvatarParams.width = avatarWidth;
        leftAvatarParams.width = avatarWidth;
        rightAvatarParams.width = avatarWidth;

        int avatarTopMargin = (avatarHeight * 5) / 100;
        topAvatarParams.topMargin = avatarTopMargin;
        bottomAvatarParams.topMargin = avatarTopMargin;
        leftAvatarParams.topMargin = avatarTopMargin;
        rightAvatarParams.topMargin = avatarTopMargin;

        int labelWidth = ((config.width * 46) / 1280) * 45 / 46;

        // The four "tricks / bid" labels are 40 design px tall and text-aligned to the bottom
        // centre.
        RelativeLayout.LayoutParams nameLabelParams = (RelativeLayout.LayoutParams) fourthScoreText.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        fourthScoreText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        fourthScoreText.setPadding(0, 0, 0, config.scaleHeight(1));

        nameLabelParams = (RelativeLayout.LayoutParams) bottomScoreLabel.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        bottomScoreLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        nameLabelParams = (RelativeLayout.LayoutParams) nameLabelNorth.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        nameLabelNorth.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        nameLabelParams = (RelativeLayout.LayoutParams) bottomScoreText.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        bottomScoreText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        int trickIconWidth = (config.width * 87) / 1280;
        int trickIconHeight = ((trickIconWidth * 105) / 87);

        FrameLayout.LayoutParams trickIconLayoutParams = new FrameLayout.LayoutParams(trickIconWidth, trickIconHeight, Gravity.START | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams leftStatusParams = (RelativeLayout.LayoutParams) iconTopRight.getLayoutParams();
        RelativeLayout.LayoutParams rightStatusParams = (RelativeLayout.LayoutParams) bottomCardIcon.getLayoutParams();
        RelativeLayout.LayoutParams topStatusParams = (RelativeLayout.LayoutParams) iconBottomLeft.getLayoutParams();
        RelativeLayout.LayoutParams bottomStatusParams = (RelativeLayout.LayoutParams) bottomUserDealerIcon.getLayoutParams();

        // Dealer icons are 39 px square at 1280; h is reused below for the badge offsets.
        int h = 39 * config.width / 1280;
        leftStatusParams.width = h;
        leftStatusParams.height = h;
        bottomStatusParams.width = h;
        bottomStatusParams.height = h;
        topStatusParams.width = h;
        topStatusParams.height = h;
        rightStatusParams.width = h;
        rightStatusParams.height = h;

        int marginTopNew = ((70) * config.height) / 720;

        leftStatusParams.topMargin = marginTopNew;
        topStatusParams.topMargin = marginTopNew;
        bottomStatusParams.topMargin = marginTopNew;
        rightStatusParams.topMargin = marginTopNew;

        int centerTurn = (-15 * config.width) / 1280;
        leftStatusParams.leftMargin = centerTurn;
        topStatusParams.leftMargin = centerTurn;
        bottomStatusParams.leftMargin = centerTurn;
        rightStatusParams.rightMargin = centerTurn;

        // Three hidden trick icons per seat, sharing one layout params object.
        for (int i = 0; i < bottomTrickIcons.length; i++) {
            bottomTrickIcons[i] = new ImageView(getApplicationContext());
            bottomTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            bottomUserFrame.addView(bottomTrickIcons[i]);
            bottomTrickIcons[i].setVisibility(View.INVISIBLE);

            leftTrickIcons[i] = new ImageView(getApplicationContext());
            leftTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            leftUserFrame.addView(leftTrickIcons[i]);
            leftTrickIcons[i].setVisibility(View.INVISIBLE);

            topTrickIcons[i] = new ImageView(getApplicationContext());
            topTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            topUserFrame.addView(topTrickIcons[i]);
            topTrickIcons[i].setVisibility(View.INVISIBLE);

            rightTrickIcons[i] = new ImageView(getApplicationContext());
            rightTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            rightUserFrame.addView(rightTrickIcons[i]);
            rightTrickIcons[i].setVisibility(View.INVISIBLE);
        }
        rightUserFrame.invalidate();
        bottomUserFrame.invalidate();
        topUserFrame.invalidate();
        leftUserFrame.invalidate();

        ((RelativeLayout.LayoutParams) leftUserName.getLayoutParams()).topMargin = (5 * config.height) / 720;
        ((RelativeLayout.LayoutParams) rightUserName.getLayoutParams()).topMargin = (5 * config.height) / 720;
        ((RelativeLayout.LayoutParams) topUserName.getLayoutParams()).topMargin = (5 * config.height) / 720;
        ((RelativeLayout.LayoutParams) bottomUserName.getLayoutParams()).topMargin = (5 * config.height) / 720;

        // bid badges sit next to each seat, sized from the played card height
        double cardHeightD = cardScaleHeight;
        // badgeHeight is 154 / 1.7 truncated to 90, and the width keeps the 130:178 ratio, giving
        // 65.
        float badgeHeight = (int) (cardHeightD / 1.7);
        int myW = (int) (130.0F * badgeHeight / 178.0F);
        int mymarginY = (int) badgeHeight;
        FrameLayout.LayoutParams turnTextLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        int wid = h / 10;
        double badgeOffsetX = cardHeightD / 1.5;
        double scaledCardHeight = cardHeightD / 1.2;
        double cardHeightRest = cardHeightD - scaledCardHeight;
        float halfBadgeHeight = badgeHeight / 2.0F;
        double halfScaledCardHeight = scaledCardHeight / 2.0;
        // The player's badge (avatarBottom) lands at left = 39 / 10 + 154 / 1.5 ≈ 105 and top =
        // 720 - 25.7 - 45 - 64.2 ≈ 585 at 1280 by 720.
        turnTextLayoutParams.leftMargin = (int) (wid + badgeOffsetX);
        turnTextLayoutParams.topMargin = (int) (config.height - cardHeightRest - halfBadgeHeight - halfScaledCardHeight);
        avatarBottom.setLayoutParams(turnTextLayoutParams);

        FrameLayout.LayoutParams bixCallAmountLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        double sideBadgeRise = scaledCardHeight / 1.9;
        // The left badge goes h / 2 plus two thirds of a card height from the left, level with the
        // middle of the screen less the badge and about a third of a card.
        bixCallAmountLayoutParams.leftMargin = (int) (h / 2 + badgeOffsetX);
        bixCallAmountLayoutParams.topMargin = (int) (config.height / 2 - halfBadgeHeight - sideBadgeRise);

        avatarTop.setLayoutParams(bixCallAmountLayoutParams);

        FrameLayout.LayoutParams tenDollorLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        tenDollorLayoutParams.leftMargin = h / 12 + config.width / 2;
        tenDollorLayoutParams.topMargin = (int) (cardHeightD - cardHeightRest - halfBadgeHeight - halfScaledCardHeight);
        avatarLeft.setLayoutParams(tenDollorLayoutParams);

        FrameLayout.LayoutParams oneTwentyLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        // The right badge sits about 1.3 × h in from the right edge, at the same height as the
        // left one.
        oneTwentyLayoutParams.leftMargin = (int) ((config.width - h) - h / 3.2);
        oneTwentyLayoutParams.topMargin = (int) (config.height / 2 - halfBadgeHeight - sideBadgeRise);
        avatarRight.setLayoutParams(oneTwentyLayoutParams);

        int ww = (config.width * 48) / 1280;
        new FrameLayout.LayoutParams(ww, ww, Gravity.CENTER);
        RelativeLayout.LayoutParams markIconLayoutParams = (RelativeLayout.LayoutParams) bottomLeftIcon.getLayoutParams();
        // Boot-amount marks are 48 px square at 1280.
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        markIconLayoutParams = (RelativeLayout.LayoutParams) bottomRightIcon.getLayoutParams();
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        markIconLayoutParams = (RelativeLayout.LayoutParams) topRightIcon.getLayoutParams();
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        markIconLayoutParams = (RelativeLayout.LayoutParams) rightUserBootAmount.getLayoutParams();
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        LinearLayout.LayoutParams betAmountLayoutParams = (LinearLayout.LayoutParams) betAmountChip.getLayoutParams();
        int a = (config.height * 5) / 720;
        betAmountLayoutParams.leftMargin = a;
        betAmountLayoutParams.topMargin = a;
        int windowWidth = (config.width * 310) / 1280;
        int windowHeight = ((windowWidth * 150) / 310);

        // popupOffsetX is half of a 310 px window plus h / 10: 155 + 3 = 158 at 1280 wide.
        popupOffsetX = (windowWidth / 2) + wid;

        ww = (config.width * 98) / 1280;
        int hh = ((ww * 83) / 84);
        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(ww, hh);
        backButton.setLayoutParams(backButtonParams);
        // The "skip" button is 2.5 back-button widths wide, 15 px from the top-left at 720 high.
        FrameLayout.LayoutParams bidButtonLayoutParams = new FrameLayout.LayoutParams((int) (ww * 2.5), hh, Gravity.START | Gravity.TOP);
        bidButtonLayoutParams.leftMargin = (config.height * 15) / 720;
        bidButtonLayoutParams.topMargin = (config.height * 15) / 720;
        bidButton.setLayoutParams(bidButtonLayoutParams);
        new FrameLayout.LayoutParams(ww, hh).leftMargin = ww / 20;
        ww = (config.width * 30) / 1280;
        hh = ((ww * 31) / 30);
        bidButtonLayoutParams = new FrameLayout.LayoutParams(ww, hh, Gravity.END | Gravity.TOP);
        bidButtonLayoutParams.rightMargin = -(ww / 4);
        bidButtonLayoutParams.topMargin = -(hh / 4);

        ww = (config.width * 84) / 1280;
        hh = ((ww * 83) / 84);
        new FrameLayout.LayoutParams(ww, hh).leftMargin = ww / 20;

        ww = (config.width * 30) / 1280;
        hh = ((ww * 31) / 30);
        bidButtonLayoutParams = new FrameLayout.LayoutParams(ww, hh, Gravity.END | Gravity.TOP);
        bidButtonLayoutParams.rightMargin = -(ww / 4);
        bidButtonLayoutParams.topMargin = -(hh / 4);

        ww = (config.width * 307) / 1280;
        hh = ((ww * 78) / 307);
        LinearLayout.LayoutParams bidSelectionParams = new LinearLayout.LayoutParams(ww, LinearLayout.LayoutParams.WRAP_CONTENT);
        bidSelectionParams.leftMargin = ww / 10;
        bidSelectionParams.topMargin = ww / 40;

        bidSelectionLayout.setLayoutParams(bidSelectionParams);

        int w = (config.width * 291) / 1280;
        // h is reused for the balance button: 291 by 90 at 1280.
        h = ((w * 90) / 291);
        bidSelectionParams = new LinearLayout.LayoutParams(w, h, 17.0F);
        bidSelectionParams.bottomMargin = (config.height * 4) / 720;
        balanceButton.setLayoutParams(bidSelectionParams);
        ww = (config.width * 88) / 1280;
        hh = ((ww * 89) / 88);

        new LinearLayout.LayoutParams(ww, hh).leftMargin = ww / 17;
        ww = (config.width * 84) / 1280;
        hh = ((ww * 83) / 84);

        bidSelectionParams = new LinearLayout.LayoutParams(ww, hh);
        bidSelectionParams.rightMargin = config.scaleWidth(15);
        // The score button is 84 by 83 with a 15 design px right margin.
        scoreButton.setLayoutParams(bidSelectionParams);
        FrameLayout.LayoutParams bottomScoreTextLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        bottomScoreTextLayoutParams.bottomMargin = (config.height * 155) / 720;
        maintenanceText.setLayoutParams(bottomScoreTextLayoutParams);

        // The boot info panel is 238 by 99 at 1280, set 300 px in from the right.
        int messageInfoMargin = (config.screenWidth * 238) / 1280;
        int messageInfoMarginBottom = (messageInfoMargin * 99) / 238;
        FrameLayout.LayoutParams bidCountTextuserParams = (FrameLayout.LayoutParams) bidInfoPanel.getLayoutParams();
        bidCountTextuserParams.width = messageInfoMargin;
        bidCountTextuserParams.height = messageInfoMarginBottom;
        bidCountTextuserParams.rightMargin = (config.screenWidth * 300) / 1280;

        LinearLayout.LayoutParams tablebidCountTextParams = (LinearLayout.LayoutParams) bidCountText.getLayoutParams();
        tablebidCountTextParams.width = config.scaleWidth(220);

        FrameLayout.LayoutParams bidButtonsParams = (FrameLayout.LayoutParams) findViewById(R.id.bidButtons).getLayoutParams();
        bidButtonsParams.topMargin = config.scaleHeight(13);

        h = (config.height * 75) / 720;
        // Half-screen-wide, 75 px tall messages, centred, placed 100 and 250 px from the top at
        // 720 high.
        FrameLayout.LayoutParams bidSelectionTextParams = new FrameLayout.LayoutParams(config.width / 2, h, Gravity.CENTER);
        bidSelectionTextParams.topMargin = (config.height * 100) / 720;
        betMessageView.setLayoutParams(bidSelectionTextParams);

        bidSelectionTextParams = new FrameLayout.LayoutParams(config.width / 2, h, Gravity.CENTER);
        bidSelectionTextParams.topMargin = (config.height * 250) / 720;
        subtitleText.setLayoutParams(bidSelectionTextParams);

        FrameLayout.LayoutParams messageInfoTextParams = new FrameLayout.LayoutParams(messageInfoMargin, messageInfoMarginBottom, Gravity.START | Gravity.TOP);
        messageInfoTextParams.leftMargin = (config.width * 804) / 1280;
        messageInfoTextParams.topMargin = (config.height * 195) / 720;
        messageText.setLayoutParams(messageInfoTextParams);

        ww = ((config.width * 75) / 1280) * 76 / 75;
        bidButtonLayoutParams = (FrameLayout.LayoutParams) bidFrame.getLayoutParams();
        // The bid panel is 837 by 377 at 1280.
        ww = (config.width * 837) / 1280;
        hh = ((ww * 377) / 837);
        bidButtonLayoutParams.height = hh;
        bidButtonLayoutParams.width = ww;

        bidSelectionParams = (LinearLayout.LayoutParams) findViewById(R.id.bid_selection_title_line).getLayoutParams();
        int width_hg = (config.width * 293) / 1280;
        bidSelectionParams.height = (width_hg * 14) / 293;
        bidSelectionParams.width = width_hg;
        bidSelectionParams.bottomMargin = (config.height * 10) / 720;

        bidSelectionParams = (LinearLayout.LayoutParams) findViewById(R.id.bids_button_linear1).getLayoutParams();

        bidSelectionParams.bottomMargin = (config.height * 30) / 720;
        // Bid buttons are 79 px square with 15 px gaps and scaled text.
        int btn_h = (config.width * 79) / 1280;
        for (Button button : bidButtons) {
            bidSelectionParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            bidSelectionParams.width = btn_h;
            bidSelectionParams.height = btn_h;
            bidSelectionParams.rightMargin = (config.width * 15) / 1280;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidth(30.0F));
            button.setTypeface(FontHolder.typeface);
        }
        ((FrameLayout.LayoutParams) leftCardsLayout.getLayoutParams()).bottomMargin = config.scaleHeight(150);
        ((FrameLayout.LayoutParams) rightCardsLayout.getLayoutParams()).bottomMargin = config.scaleHeight(150);
        ((FrameLayout.LayoutParams) topCardsLayout.getLayoutParams()).leftMargin = config.scaleHeight(20);

        // the row arrays are refilled with fresh views for the hand layouts
        for (int i = 0; i < leftRowCards.length; i++) {
            // These replace the row views built earlier in this method. From here on, the refresh
            // methods and restartGame act on the views in leftCardsLayout, rightCardsLayout and
            // topCardsLayout, while the earlier views stay hidden in their rows.
            leftRowCards[i] = new ImageView(this);
            rightRowCards[i] = new ImageView(this);
            topRowCards[i] = new ImageView(this);
            leftCardsLayout.addView(leftRowCards[i]);
            rightCardsLayout.addView(rightRowCards[i]);
            topCardsLayout.addView(topRowCards[i]);
            // Cards are 80 by 90 design px, and each after the first overlaps the previous one by
            // half its width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(config.scaleWidth(80), config.scaleHeight(90));
            if (i != 0) {
                params.leftMargin = -config.scaleWidth(40);
            }
            leftRowCards[i].setLayoutParams(params);
            rightRowCards[i].setLayoutParams(params);
            topRowCards[i].setLayoutParams(params);
        }
    }

    // Handles a tap on one of the player's cards; taps within 100 ms of the last one are ignored
    public final void onCardClick(View v) {
        try {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 100) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            for (int i = 0; i < cardViews.length; i++) {
                // The tapped view is matched by identity. Once endRound has set roundEnded no card
                // plays, and a disabled card is ignored even on the player's turn.
                if (v == cardViews[i]) {
                    if (roundEnded)
                        return;

                    if (myTurn) {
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
        // Shows the top seat's card. A flying copy, cardWinnerTop, moves from topSeatCard to the
        // table with a half turn. Then the resting view cardFlyTop appears and play goes to seat
        // 4, or to finishTrick for a full trick.
        DebugLog.log(">>>>>>>HHHHHHHHHH throw top card");
        engine.playThrowCard();
        if (cardFlyTop.getAnimation() != null) {
            cardFlyTop.clearAnimation();
        }
        cardFlyTop.setVisibility(View.GONE);

        // Pick the card image; "K" cards use their own image set
        for (int i = 0; i < cardCodes.length; i++) {
            if (cardInfo.contains(cardCodes[i])) {
                if (cardInfo.contains("K")) {
                    cardWinnerTop.setBackgroundResource(trumpCardImageIds[i]);
                    cardFlyTop.setImageResource(trumpCardImageIds[i]);
                } else {
                    cardWinnerTop.setBackgroundResource(cardImageIds[i]);
                    cardFlyTop.setImageResource(cardImageIds[i]);
                }
            }
        }

        // These are differences of stored layout positions. TranslateAnimation applies them as
        // pixels from cardWinnerTop's current place.
        float moveX = playedTopX - topSeatCardX;

        // At 1280 by 720 this is 575 - 575 = 0 across and 216 - 56 = 160 down.
        float moveY = playedTopY - topSeatCardY;

        AnimationSet ultraPremiumAnim = new AnimationSet(true);

        // Half turn around the card's centre, starting slightly after the move
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setStartOffset(50);
        rotateAnimation.setDuration(animationDuration - 50);
        ultraPremiumAnim.addAnimation(rotateAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveX, 0, moveY);
        translateAnimation.setDuration(animationDuration);
        ultraPremiumAnim.addAnimation(translateAnimation);

        ultraPremiumAnim.setFillAfter(false);

        boardLayout.invalidate();
        tableLayout.invalidate();
        cardWinnerTop.setVisibility(View.VISIBLE);

        // Without animation, the card appears at once and nextTurnAfterSeat3 continues, because
        // the end listener only runs after an animation.
        if (animateMoves) {
            cardWinnerTop.startAnimation(ultraPremiumAnim);
        } else {
            cardWinnerTop.setVisibility(View.GONE);
            cardFlyTop.setVisibility(View.VISIBLE);
            tableLayout.invalidate();
            reorderLayers();
            nextTurnAfterSeat3(this);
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

                    cardWinnerTop.setVisibility(View.GONE);
                    cardFlyTop.setVisibility(View.VISIBLE);

                    tableLayout.invalidate();

                    // The animated path continues here: a full trick goes to finishTrick,
                    // otherwise the right seat plays.
                    if (trickCards.size() == 4) {
                        finishTrick();
                    } else {
                        playTurn(4);
                    }
                    // reorderLayers after each throw keeps the lead's card at the bottom of the
                    // stack and the newest card on top.
                    reorderLayers();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Shows or hides all hand card views, stopping any running animations
    public static void setHandVisibility(Playing activity, boolean show) {
        // All four deal sets are indexed with handCardsLeft's length.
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
        // The shared frame animation is stopped before a new one replaces it.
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

        // The chosen view gets user_glow_animation as its background. That drawable must be an
        // AnimationDrawable, or the cast below fails.
        playerView.setBackgroundResource(R.drawable.user_glow_animation);
        playerView.setVisibility(View.VISIBLE);

        glowAnimation = (AnimationDrawable) playerView.getBackground();
        glowAnimation.start();
    }

    // Runs markVoidSuit for every seat's hand and every suit
    public final void highlightSuits() {
        // markVoidSuit only ever sets flags, so once a seat runs out of a suit its flag stays on
        // until showRoundCountdown clears it for the next round.
        markVoidSuit(PLAYER_YOU, handCards, "S");
        markVoidSuit(PLAYER_YOU, handCards, "F");
        markVoidSuit(PLAYER_YOU, handCards, "L");
        markVoidSuit(PLAYER_YOU, handCards, "K");

        markVoidSuit(PLAYER_RIGHT, rightHand, "S");
        markVoidSuit(PLAYER_RIGHT, rightHand, "F");
        markVoidSuit(PLAYER_RIGHT, rightHand, "L");
        markVoidSuit(PLAYER_RIGHT, rightHand, "K");

        markVoidSuit(PLAYER_LEFT, leftHand, "S");
        markVoidSuit(PLAYER_LEFT, leftHand, "F");
        markVoidSuit(PLAYER_LEFT, leftHand, "L");
        markVoidSuit(PLAYER_LEFT, leftHand, "K");

        markVoidSuit(PLAYER_TOP, topHand, "S");
        markVoidSuit(PLAYER_TOP, topHand, "F");
        markVoidSuit(PLAYER_TOP, topHand, "L");
        markVoidSuit(PLAYER_TOP, topHand, "K");
    }

    // Enables the cards the player may play now and greys out the rest
    public final void updateCardStates() {
        if (myTurn) {
            if (ledSuit.equals("N")) {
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
                        // Highest ranks already played in this trick, of ledSuit and of "K"
                        for (int i = 0; i < trickCards.size(); i++) {
                            // A card containing both ledSuit and "K" counts only toward
                            // playedTrumpRank.
                            if (trickCards.get(i).contains(ledSuit) || trickCards.get(i).contains("K")) {
                                int rank = Integer.valueOf(trickCards.get(i).split("-")[1]);
                                if (trickCards.get(i).contains(ledSuit)) {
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

                // Example: ledSuit "S", the trick holds "S-10-1" and no "K", and the hand holds
                // "S-9-1" and "S-12-1". higherBid is 12, so the 9 is greyed out and the 12
                // enabled. With "K-5-1" also in the trick, playedKingRank is 5 and both "S" cards
                // are enabled.
                int higherBid = findLedRankAbove(handCards, playedTrumpRank);
                int kingRank = findTrumpRankAbove(handCards, playedKingRank);
                boolean hasKingBid = hasTrump(handCards);
                boolean hasTrumpBid = hasLedSuitCard(handCards);

                for (int i = 0; i < handCards.size(); i++) {
                    // If the hand holds a ledSuit card, only ledSuit cards are playable. Those
                    // ranked below higherBid are also blocked, unless a "K" card is already in the
                    // trick.
                    if (hasTrumpBid) {
                        try {
                            if (handCards.get(i).contains(ledSuit)) {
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
        // The counter runs from 0 to tableBet in 500 ms. Each value is formatted and put where the
        // "####" token stands.
        chipValueAnimator.setObjectValues(0, tableBet);
        chipValueAnimator.setDuration(500);
        chipValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator pAnimation) {
                bidCountText.setText(getResources().getString(R.string.bet).replace(
                        VAR_CHIP_COUNT, PreferenceManager.formatChips(Long.parseLong(String.valueOf(pAnimation.getAnimatedValue())))));
            }
        });
        chipValueAnimator.start();

        try {
            if (mainHandler != null) {
                // At 600 ms, after the count, the label switches to the pot of four boots: 400 for
                // a boot of 100.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
     * Returns a held card that is now the highest of its suit still out. That is the 13 if the 14
     * has been played, or the 12 if the 14 and 13 have both been played; otherwise null. Example:
     * "F-14-1" in playedCards and "F-13-1" in the hand gives "F-13-1".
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
     * True as soon as any card string contains "K".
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
        // later card stacks above it. Each branch shifts the sequence by one. A leadPosition
        // outside 1 to 4, like the starting 0, changes nothing.
        if (leadPosition == PLAYER_YOU) {
            bottomCard.bringToFront();
            cardFlyLeft.bringToFront();
            cardFlyTop.bringToFront();
            bottomCardView.bringToFront();
            tableLayout.invalidate();
        } else if (leadPosition == PLAYER_LEFT) {
            cardFlyLeft.bringToFront();
            cardFlyTop.bringToFront();
            bottomCardView.bringToFront();
            bottomCard.bringToFront();
            tableLayout.invalidate();
        } else if (leadPosition == PLAYER_TOP) {
            cardFlyTop.bringToFront();
            bottomCardView.bringToFront();
            bottomCard.bringToFront();
            cardFlyLeft.bringToFront();
            tableLayout.invalidate();
        } else if (leadPosition == PLAYER_RIGHT) {
            bottomCardView.bringToFront();
            bottomCard.bringToFront();
            cardFlyLeft.bringToFront();
            cardFlyTop.bringToFront();
            tableLayout.invalidate();
        }
    }

    /**
     * Every slot is hidden first, so slots past the end of topHand stay hidden. topHand must
     * hold at most 13 cards, one per slot in topRowCards.
     */
    public static void refreshHandViews(Playing x) {

        for (ImageView v : x.topRowCards)
            v.setVisibility(View.GONE);

        for (int i = 0; i < x.topHand.size(); i++)
            for (int h = 0; h < cardCodes.length; h++)
                if (x.topHand.get(i).contains(cardCodes[h])) {

                    if (x.topHand.get(i).contains("K")) {

                        x.topRowCards[i].setBackgroundResource(x.trumpCardImageIds[h]);
                    } else
                        x.topRowCards[i].setBackgroundResource(cardImageIds[h]);

                    x.topRowCards[i].setVisibility(View.VISIBLE);
                }
    }

    /**
     * Returns the card this player throws. When nothing was picked, the simple branch returns null
     * and the smart branch returns "0", so callers must handle both. With ledSuit "N" the player
     * leads; otherwise the player follows ledSuit.
     */
    public final String pickThrowCard(int whichPlayer, ArrayList<String> handCards) {


        if (!autoPlay) {     // Simple strategy

            // The void flags for every seat are refreshed from the current hands before choosing.
            highlightSuits();

            ArrayList<String> cardsToPlay = new ArrayList<>();
            // Works on a suit-sorted copy, ascending within S, F, L, K. sortCardsBySuit also sorts
            // the passed hand list in place.
            ArrayList<String> cardsSorted = sortCardsBySuit(handCards);

            // Leading the trick
            if (ledSuit.equals("N")) {

                // hasPlayableSuit is true when another seat has run out of the suit. An "S", "L"
                // or "F" lead is dropped when some seat lacks that suit while no seat lacks "K".
                // The "K" candidates are never dropped.
                boolean hasspade = hasPlayableSuit(whichPlayer, "S");
                boolean hasflower = hasPlayableSuit(whichPlayer, "F");
                boolean hasleaf = hasPlayableSuit(whichPlayer, "L");
                boolean hasking = hasPlayableSuit(whichPlayer, "K");


                // Lead order: the high card of "K", "S", "L" and then "F" from findHighCard (the
                // 14, or the 13 when both are held). Next comes a now-highest card from
                // findHighestCard in the same order. Failing both, the whole sorted hand is the
                // candidate list and its first card is led.
                String kingcard = findHighCard("K", cardsSorted);
                if (kingcard == null) {
                    String sspade = findHighCard("S", cardsSorted);

                    if (hasspade == true && hasking != true)
                        sspade = null;
                    if (sspade == null) {
                        String leafcard = findHighCard("L", cardsSorted);

                        if (hasleaf == true && hasking != true)
                            leafcard = null;
                        if (leafcard == null) {
                            String fcard = findHighCard("F", cardsSorted);

                            if (hasflower == true && hasking != true)
                                fcard = null;
                            if (fcard == null) {

                                String kingcard1 = findHighestCard("K", cardsSorted);
                                if (kingcard1 == null) {
                                    String sspade1 = findHighestCard("S", cardsSorted);

                                    if (hasspade == true && hasking != true)
                                        sspade1 = null;
                                    if (sspade1 == null) {
                                        String leafcard1 = findHighestCard("L", cardsSorted);

                                        if (hasleaf == true && hasking != true)
                                            leafcard1 = null;
                                        if (leafcard1 == null) {
                                            String fcard1 = findHighestCard("F", cardsSorted);

                                            if (hasflower == true && hasking != true)
                                                fcard1 = null;
                                            if (fcard1 == null)
                                                cardsToPlay = cardsSorted;
                                            else
                                                cardsToPlay.add(fcard1);
                                        } else {
                                            cardsToPlay.add(leafcard1);
                                        }
                                    } else {
                                        cardsToPlay.add(sspade1);
                                    }
                                } else {
                                    cardsToPlay.add(kingcard1);
                                }


                            } else {
                                cardsToPlay.add(fcard);
                            }
                        } else {
                            cardsToPlay.add(leafcard);
                        }
                    } else {
                        cardsToPlay.add(sspade);
                    }
                } else {
                    cardsToPlay.add(kingcard);
                }


            } else {

                // Highest card of the led suit and highest trump already on the table
                int tuttar = 0;
                int yuttar = 0;

                try {
                    for (int trickIndex = 0; trickIndex < trickCards.size(); trickIndex++) {
                        if (trickCards.get(trickIndex).contains(ledSuit) || trickCards.get(trickIndex).contains("K")) {

                            int jjj = Integer.valueOf(trickCards.get(trickIndex).split("-")[1]);
                            if (trickCards.get(trickIndex).contains(ledSuit)) {
                                if (jjj > tuttar)
                                    tuttar = jjj;
                            } else {
                                if (jjj > yuttar)
                                    yuttar = jjj;
                            }
                        }
                    }

                } catch (Exception en) {
                    en.printStackTrace();
                }


                int userHighCard = 0;
                int userHighSupremeCard = 0;


                // userHighCard is the first led-suit rank held above the table's best;
                // userHighSupremeCard is the first "K" held above the table's best "K".
                userHighCard = findLedRankAbove(cardsSorted, tuttar);
                userHighSupremeCard = findTrumpRankAbove(cardsSorted, yuttar);
                boolean haveSupremeCard = hasTrump(cardsSorted);
                boolean hasSameColor = hasLedSuitCard(cardsSorted);


                // Candidates are gathered over every card position, and only the first one added
                // is played. The branch taken depends on what the hand holds.
                for (int i = 0; i < cardsSorted.size(); i++) {

                    if (hasSameColor) {
                        try {
                            // Example, with no "K" on the table: the table's best is "S-10-1" and
                            // the hand holds "S-4-1", "S-12-1" and "S-13-1". userHighCard is 12,
                            // and the 4 fails the test, so the first candidate, and the card
                            // played, is the highest "S" card, the 13.
                            if (trickCards.size() == 4 && findIndexBelowBid(cardsSorted, ledSuit, tuttar) > 0 && userHighSupremeCard != 0)
                                cardsToPlay.add(cardsSorted.get(findIndexBelowBid(cardsSorted, ledSuit, tuttar)));

                            else if (cardsSorted.get(i).contains(ledSuit)) {
                                if (Integer.parseInt(cardsSorted.get(i).split("-")[1]) >= userHighCard && yuttar <= 0) {
                                    cardsToPlay.add(cardsSorted.get(i));
                                } else {
                                    cardsToPlay.add(cardsSorted.get(findLastIndexOfSuit(cardsSorted, ledSuit)));
                                }
                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else if (haveSupremeCard) {
                        try {
                            if (cardsSorted.get(i).contains("K")) {
                                if (userHighSupremeCard != 0 && Integer.parseInt(cardsSorted.get(i).split("-")[1]) < userHighSupremeCard) {

                                } else {

                                    cardsToPlay.add(cardsSorted.get(i));
                                }
                            } else {
                                if (userHighSupremeCard == 0) {
                                    cardsToPlay.add(cardsSorted.get(i));
                                }
                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else {
                        // Holding neither, the lowest rank in the whole hand is discarded.
                        String cardName = lowestValueCard(cardsSorted);
                        String fallbackLog = ">>>>>>  halaku card  = " + cardName;
                        cardsToPlay.add(cardName);

                    }
                }




            }
            String throwableLog = ">>>>> throwableCard = " + cardsToPlay;
            // null when no candidate was added.
            if (cardsToPlay.size() != 0)
                return cardsToPlay.get(0);      // Taking the first card out
            else
                return null;

        } else {

            highlightSuits();

            ArrayList<String> cardsToPlay = new ArrayList<>();
            ArrayList<String> cardsSorted = sortCardsBySuit(handCards);
            String sortedLog = ">>>>>>>>>>  user all sorted...cards = " + cardsSorted;

            String myKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray mykapat===" + Arrays.toString(mykapat);
            String leftKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray leftKapat===" + Arrays.toString(leftKapat);
            String topKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray topKapat===" + Arrays.toString(topKapat);
            String rightKapatLog = ">>>>>>>!~~~~~~~~~~boolean kapat aarray rightKapat===" + Arrays.toString(rightKapat);


            // Leading the trick
            if (ledSuit.equals("N")) {

                // Leading works exactly as in the simple branch above.
                boolean hasspade = hasPlayableSuit(whichPlayer, "S");
                boolean hasflower = hasPlayableSuit(whichPlayer, "F");
                boolean hasleaf = hasPlayableSuit(whichPlayer, "L");
                boolean hasking = hasPlayableSuit(whichPlayer, "K");


                String kingcard = findHighCard("K", cardsSorted);
                if (kingcard == null) {
                    String sspade = findHighCard("S", cardsSorted);

                    if (hasspade == true && hasking != true)
                        sspade = null;
                    if (sspade == null) {
                        String leafcard = findHighCard("L", cardsSorted);

                        if (hasleaf == true && hasking != true)
                            leafcard = null;
                        if (leafcard == null) {
                            String fcard = findHighCard("F", cardsSorted);

                            if (hasflower == true && hasking != true)
                                fcard = null;
                            if (fcard == null) {

                                String kingcard1 = findHighestCard("K", cardsSorted);
                                if (kingcard1 == null) {
                                    String sspade1 = findHighestCard("S", cardsSorted);

                                    if (hasspade == true && hasking != true)
                                        sspade1 = null;
                                    if (sspade1 == null) {
                                        String leafcard1 = findHighestCard("L", cardsSorted);

                                        if (hasleaf == true && hasking != true)
                                            leafcard1 = null;
                                        if (leafcard1 == null) {
                                            String fcard1 = findHighestCard("F", cardsSorted);

                                            if (hasflower == true && hasking != true)
                                                fcard1 = null;
                                            if (fcard1 == null)
                                                cardsToPlay = cardsSorted;
                                            else
                                                cardsToPlay.add(fcard1);
                                        } else {
                                            cardsToPlay.add(leafcard1);
                                        }
                                    } else {
                                        cardsToPlay.add(sspade1);
                                    }
                                } else {
                                    cardsToPlay.add(kingcard1);
                                }


                            } else {
                                cardsToPlay.add(fcard);
                            }
                        } else {
                            cardsToPlay.add(leafcard);
                        }
                    } else {
                        cardsToPlay.add(sspade);
                    }
                } else {
                    cardsToPlay.add(kingcard);
                }


            } else {

                // Highest trump and highest card of the led suit already on the table
                int tuttar = 0;
                int yuttar = 0;

                // In this branch yuttar ends as the highest led-suit rank on the table and tuttar
                // as the highest "K" rank. The simple branch uses the two names the other way
                // round. When "K" itself is led, every "K" card counts as led suit and tuttar
                // stays 0, which is why the checks below also accept ledSuit "K".
                try {
                    for (int trickIndex = 0; trickIndex < trickCards.size(); trickIndex++) {
                        if (trickCards.get(trickIndex).contains(ledSuit) || trickCards.get(trickIndex).contains("K")) {

                            int jjj = Integer.valueOf(trickCards.get(trickIndex).split("-")[1]);
                            if (trickCards.get(trickIndex).contains(ledSuit)) {
                                if (jjj > yuttar)
                                    yuttar = jjj;
                            } else {
                                if (jjj > tuttar)
                                    tuttar = jjj;
                            }
                        }
                    }

                } catch (Exception en) {
                    en.printStackTrace();
                }


                int userHighCard = 0;
                int userHighSupremeCard = 0;

                // Here userHighCard is the highest led-suit rank held above the table's best, from
                // highestCardAbove, not the first one.
                userHighCard = highestCardAbove(cardsSorted, yuttar);
                userHighSupremeCard = findTrumpRankAbove(cardsSorted, tuttar);
                boolean haveSupremeCard = hasTrump(cardsSorted);
                boolean hasSameColor = hasLedSuitCard(cardsSorted);

                String statsLog = ">>>>>>>....userHighCard = " + userHighCard + " :::userHighSupremeCard " + userHighSupremeCard + " ::haveSupremeCard " + haveSupremeCard + "::hasSameColor  " + hasSameColor + "  ";


                for (int i = 0; i < cardsSorted.size(); i++) {

                    if (hasSameColor) {
                        try {
                            // findFirstHigherIndex returns 0 when nothing is higher, so cardName
                            // is then the first sorted card. The suit and rank checks below still
                            // decide whether it qualifies.
                            int index = findFirstHigherIndex(cardsSorted, ledSuit, yuttar);
                            String cardName = index != -1 ? cardsSorted.get(index) : "";

                            // Playing last with three cards down, the lowest held led-suit card
                            // above the table's best is taken when no "K" has been played or "K"
                            // is led. The loop then moves to the next position.
                            if (cardName.contains(ledSuit) && (trickCards.size() == 3 && Integer.parseInt(cardName.split("-")[1]) > yuttar && (tuttar <= 0 || ledSuit.equals("K")))) {
                                String higherLog = ">>>>>>_Throw higher than this..." + cardsSorted.get(findFirstHigherIndex(cardsSorted, ledSuit, yuttar));

                                cardsToPlay.add(cardsSorted.get(findFirstHigherIndex(cardsSorted, ledSuit, yuttar)));
                                continue;
                            }

                            String aceCard = findHighCard(ledSuit, cardsSorted);
                            // The high card from findHighCard is played while hasTrump(trickCards)
                            // is false, or when "K" is the led suit.
                            if (aceCard != null && (!hasTrump(trickCards) || ledSuit.equals("K"))) {

                                String aceLog = ">>>>>>_Throw ace..." + aceCard;

                                cardsToPlay.add(aceCard);

                            } else if (cardsSorted.get(i).contains(ledSuit)) {
                                String playedLog = ">>>>>>>....All uttar cards = " + playedCards;

                                String highCardLog = ">>>>>>>....userHighCard = " + userHighCard;
                                // Stays true only if every higher card of the led suit has already been played
                                boolean chk = true;
                                // Example: userHighCard is 12 and "S-13-1" and "S-14-1" are both
                                // in playedCards, so chk stays true. A userHighCard of 14 skips
                                // the loop and leaves chk true.
                                for (int r = (userHighCard + 1); r <= 14; r++) {
                                    DebugLog.log(">>>>> higher cards::::" + ledSuit + "-" + r + "-1");
                                    if (!playedCards.contains(ledSuit + "-" + r + "-1")) {
                                        chk = false;
                                        break;
                                    } else
                                        chk = true;


                                }

                                String conditionLog = ">>>>>>>....Conditions to throw card = " + chk;

                                // A held card that is the top one left in the suit and beats the
                                // table is played outright: the candidates are replaced and the
                                // loop ends.
                                if ((tuttar <= 0 || ledSuit.equals("K")) && chk && userHighCard > yuttar) {
                                    String currentLog = ">>>>>>>....current color UserCardsArray.get(i) = " + findCardBySuitAndRank(ledSuit, userHighCard + "", cardsSorted);
                                    cardsToPlay.clear();
                                    cardsToPlay.add(findCardBySuitAndRank(ledSuit, userHighCard + "", cardsSorted));
                                    break;
                                } else {

                                    // Otherwise the first led-suit card above the table is the
                                    // bar. If this position holds a card at least that high it is
                                    // played; if not, the suit's lowest card is added as a
                                    // candidate.
                                    userHighCard = findLedRankAbove(cardsSorted, yuttar);
                                    String highCardsLog = ">>>>>>>....highcards0000 = " + yuttar + "::::" + userHighCard;
                                    String highCardsCompareLog = ">>>>>>>....highcards1111 = " + cardsSorted.get(i).split("-")[1] + ":::" + tuttar;

                                    if (Integer.parseInt(cardsSorted.get(i).split("-")[1]) >= userHighCard && (tuttar <= 0 || ledSuit.equals("K")) && userHighCard > yuttar) {
                                        String currentLog = ">>>>>>>....current color UserCardsArray.get(i) = " + cardsSorted.get(i);
                                        cardsToPlay.clear();
                                        cardsToPlay.add(cardsSorted.get(i));
                                        break;
                                    } else {

                                        String lowestLog = ">>>>>>>....Lowest card to throw = " + findLowestCard(cardsSorted, ledSuit);
                                        cardsToPlay.add(findLowestCard(cardsSorted, ledSuit));

                                    }
                                }


                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else if (haveSupremeCard) {
                        try {
                            if (cardsSorted.get(i).contains("K")) {
                                if (userHighSupremeCard != 0 && Integer.parseInt(cardsSorted.get(i).split("-")[1]) < userHighSupremeCard) {

                                } else {

                                    cardsToPlay.add(cardsSorted.get(i));

                                }
                            } else {
                                if (userHighSupremeCard == 0) {
                                    cardsToPlay.add(cardsSorted.get(i));
                                }
                            }
                        } catch (Exception en) {
                            en.printStackTrace();
                        }
                    } else {
                        String halakuCard = lowestValueCard(cardsSorted);

                        String fallbackLog = ">>>>>>  halaku card  = " + halakuCard;
                        cardsToPlay.add(halakuCard);
                    }
                }


            }
            String throwableLog = ">>>>> throwableCard = " + cardsToPlay;

            // When not playing last, the led suit's 14 among the candidates is preferred. Failing
            // that, the 13 is preferred when the 14 was played in an earlier trick and is not on
            // the table now. As last to play, the candidates are left as they are.
            if (trickCards.size() != 3) {
                try {
                    if (containsCard(ledSuit, 14 + "", cardsToPlay) == true) {

                        String kkard = findCardBySuitAndRank(ledSuit, 14 + "", cardsToPlay);
                        cardsToPlay.clear();
                        cardsToPlay.add(kkard);
                        String smartLog = ">>>>>  throwableCard ,,,,,,,,,smart....  = " + cardsToPlay;


                    } else {

                        boolean acePlayed = hasUttarCard(ledSuit, 14 + "");
                        boolean aceOnTable = containsCard(ledSuit, 14 + "", trickCards);

                        if (acePlayed == true && aceOnTable == false && containsCard(ledSuit, 13 + "", cardsToPlay) == true) {
                            // if card 13 and 14 not uttar and card 13 is available in list we have to pass max chance of winning of that card

                            String kkard = findCardBySuitAndRank(ledSuit, 13 + "", cardsToPlay);
                            cardsToPlay.clear();
                            cardsToPlay.add(kkard);
                            String smartLog = ">>>>> throwableCard ,,,,,,,,,smart.... = " + cardsToPlay;


                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // "0" when nothing was chosen.
            if (cardsToPlay.size() > 0)
                return cardsToPlay.get(0);      // Taking the first card out
            else
                return "0";

        }

    }

    // Seat that won the trick, counted from the lead position
    public final int winningPosition(String uttarDiscard) {

        // Judges the trick by the given suit: only cards containing it count, and the highest rank
        // among them wins. The method returns 1 when the trick has fewer than four cards,
        // leadPosition is outside 1 to 4, or no card matched.
        ArrayList<String> card = new ArrayList<>();

        for (int m = 0, r = trickCards.size(); m < r; m++) {
            if (trickCards.get(m).contains(uttarDiscard)) {
                card.add(trickCards.get(m));
            }
        }


        int finalVal = 0;
        String highest = "N";

        if (card.size() > 0) {
            DebugLog.log("card.size > 0");
            finalVal = getCardValue(card.get(0));
        }

        for (int j = 0, p = card.size(); j < p; j++) {

            // Each card appears once in the deck, so two ranks within one suit never tie.
            if (getCardValue(card.get(j)) >= finalVal) {

                DebugLog.log("for loop " + j + " " + finalVal);

                finalVal = getCardValue(card.get(j));
                highest = card.get(j);
            }
        }
        String winningLog = "WWWWWW WINNING CARD:: " + highest;



        // The winner's index in trickCards becomes a seat counted on from the lead: seat =
        // (leadPosition - 1 + index) % 4 + 1. With lead 3, the card at index 1 belongs to seat 4
        // and the card at index 2 to seat 1.
        if (trickCards.size() > 3 && leadPosition == 1) {


            if (trickCards.get(3).equals(highest))
                return 4;
            if (trickCards.get(2).equals(highest))
                return 3;

            if (trickCards.get(1).equals(highest))
                return 2;

            if (trickCards.get(0).equals(highest))
                return 1;

        } else if (trickCards.size() > 3 && leadPosition == 2) {


            if (trickCards.get(3).equals(highest))
                return 1;

            if (trickCards.get(2).equals(highest))
                return 4;
            if (trickCards.get(1).equals(highest))
                return 3;

            if (trickCards.get(0).equals(highest))
                return 2;

        } else if (trickCards.size() > 3 && leadPosition == 3) {

            if (trickCards.get(3).equals(highest))
                return 2;

            if (trickCards.get(2).equals(highest))
                return 1;

            if (trickCards.get(1).equals(highest))
                return 4;

            if (trickCards.get(0).equals(highest))
                return 3;

        } else if (trickCards.size() > 3 && leadPosition == 4) {

            if (trickCards.get(3).equals(highest))
                return 3;

            if (trickCards.get(2).equals(highest))
                return 2;

            if (trickCards.get(1).equals(highest))
                return 1;

            if (trickCards.get(0).equals(highest))
                return 4;

        }

        // Fallback for the cases in which no seat was found.
        return 1;


    }


    /**
     * First card whose suit part contains suit and whose rank part contains rank, or null. Callers
     * pass whole ranks such as "13" or "14".
     */
    public final String findCardBySuitAndRank(String suit, String rank, ArrayList<String> userDynamicHandsGroupList) {
        for (int i = 0; i < userDynamicHandsGroupList.size(); i++)
            if (userDynamicHandsGroupList.get(i).split("-")[0].contains(suit) && userDynamicHandsGroupList.get(i).split("-")[1].contains(rank)) {
                return userDynamicHandsGroupList.get(i);
            }

        return null;
    }

    /**
     * Returns the highest rank of ledSuit in the list that is strictly above finalVal, or 0 when
     * there is none. With finalVal 10 and a hand holding 9, 12 and 14 of that suit, it returns 14.
     * A parse failure is printed, and the best rank found so far is returned.
     */
    public final int highestCardAbove(ArrayList<String> userDynamicHandsGroupList, int finalVal) {
        int score = 0;
        try {
            for (int i = 0; i < userDynamicHandsGroupList.size(); i++) {


                if (userDynamicHandsGroupList.get(i).contains(ledSuit)) {
                    int cardVal = Integer.parseInt(userDynamicHandsGroupList.get(i).split("-")[1]);
                    if (cardVal > score && finalVal < cardVal) {


                        score = cardVal;
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return score;
    }


    /**
     * True as soon as one card contains ledSuit, the suit led in the current trick. No other
     * suit is checked.
     */
    public final boolean hasLedSuitCard(ArrayList<String> userDynamicHandsGroupList) {
        boolean haveSameColor = false;
        for (int i = 0; i < userDynamicHandsGroupList.size(); i++) {
            if (userDynamicHandsGroupList.get(i).contains(ledSuit)) {
                haveSameColor = true;
                break;

            }
        }
        return haveSameColor;

    }


    /**
     * Shows the right seat's card. A flying copy, cardWinnerRight, goes from rightSeatCard to
     * playedRight with a half turn. Then bottomCardView, the resting right card, appears and play
     * goes to the player, or to finishTrick for a full trick.
     */
    public final void throwRightCard(String card) {

        DebugLog.log(">>>>>>>HHHHHHHHHH throw right card");
        engine.playThrowCard();
        if (bottomCardView.getAnimation() != null)
            bottomCardView.clearAnimation();
        bottomCardView.setVisibility(View.GONE);

        // Every contained code overwrites both images, so the last match in cardCodes decides.
        // Cards containing "K" use trumpCardImageIds.
        for (int i = 0; i < cardCodes.length; i++)
            if (card.contains(cardCodes[i])) {
                if (card.contains("K")) {
                    cardWinnerRight.setBackgroundResource(trumpCardImageIds[i]);
                    bottomCardView.setImageResource(trumpCardImageIds[i]);
                } else {
                    cardWinnerRight.setBackgroundResource(cardImageIds[i]);
                    bottomCardView.setImageResource(cardImageIds[i]);
                }
            }


        final float startX, endX, startY, endY, deltaX, deltaY;

        // At 1280 by 720 this is 670 - 1039 = -369 across and 311 - 323 = -12 up.
        endX = playedRightX - rightSeatCardX;
        startX = 0;
        endY = playedRightY - rightSeatCardY;
        startY = 0f;

        deltaX = endX - startX;
        deltaY = endY - startY;

        // The layers are ordered before the flight as well as after it.
        reorderLayers();

        AnimationSet animSet = new AnimationSet(true);

        RotateAnimation animRotation1 = new RotateAnimation(0.0f, 180.0f,
                Animation.RELATIVE_TO_SELF, 0.50f, Animation.RELATIVE_TO_SELF, 0.50f);
        // The rotation starts 50 ms late and runs for animationDuration - 50, so it ends together
        // with the move. animationDuration must stay at least 50, since Android rejects a negative
        // duration.
        animRotation1.setStartOffset(50);
        animRotation1.setDuration(animationDuration - 50);
        animSet.addAnimation(animRotation1);


        TranslateAnimation translate = new TranslateAnimation(startX, deltaX, startY, deltaY);
        translate.setDuration(animationDuration);

        animSet.addAnimation(translate);

        animSet.setFillAfter(false);

        boardLayout.invalidate();

        tableLayout.invalidate();
        cardWinnerRight.setVisibility(View.VISIBLE);

        // With animateMoves off, no animation starts, so the listener below never runs. In that case
        // finishTrick or playTurn is called from here.
        if (animateMoves == true)
            cardWinnerRight.startAnimation(animSet);
        else {
            cardWinnerRight.setVisibility(View.GONE);
            bottomCardView.setVisibility(View.VISIBLE);
            tableLayout.invalidate();
            reorderLayers();
            nextTurnAfterSeat4(this);
        }
        boardLayout.invalidate();

        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                cardWinnerRight.setVisibility(View.GONE);
                bottomCardView.setVisibility(View.VISIBLE);

                // A full trick of four cards goes to finishTrick. Any smaller count on the table
                // calls playTurn(1) instead.
                if (trickCards.size() == 4) {
                    finishTrick();


                } else {
                    playTurn(1);
                }


                tableLayout.invalidate();
                reorderLayers();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

    }



    /**
     * Returns a new list in suit order S, F, L, K, ascending by rank within each suit. Cards
     * starting with any other letter are dropped, a null list gives an empty one, and
     * Collections.sort also reorders the input list in place.
     */
    public final ArrayList<String> sortCardsBySuit(ArrayList<String> cards) {
        ArrayList<String> sortedCards = new ArrayList<>();
        if (cards != null) {

            Collections.sort(cards);

            ArrayList<Integer> alSS = new ArrayList<Integer>();

            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("S"))
                    alSS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("S", "")));
            Collections.sort(alSS);

            for (int p = 0; p < alSS.size(); p++) {
                String qStBefore = String.valueOf(alSS.get(p));

                // The string is rebuilt by splitting off the last digit, so 141 gives "14-1" and
                // 21 gives "2-1". This relies on a one-digit suffix.
                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("S-" + qSt);
            }

            ArrayList<Integer> alFS = new ArrayList<Integer>();

            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("F"))
                    alFS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("F", "")));
            Collections.sort(alFS);

            for (int p = 0; p < alFS.size(); p++) {
                String qStBefore = String.valueOf(alFS.get(p));

                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("F-" + qSt);
            }


            ArrayList<Integer> alLS = new ArrayList<Integer>();

            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("L"))
                    alLS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("L", "")));
            Collections.sort(alLS);

            for (int p = 0; p < alLS.size(); p++) {
                String qStBefore = String.valueOf(alLS.get(p));

                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("L-" + qSt);
            }


            ArrayList<Integer> alKS = new ArrayList<Integer>();

            for (int k = 0, l = cards.size(); k < l; k++)
                if (cards.get(k).startsWith("K"))
                    alKS.add(Integer.valueOf(cards.get(k).replace("-", "").replace("K", "")));
            Collections.sort(alKS);

            for (int p = 0; p < alKS.size(); p++) {
                String qStBefore = String.valueOf(alKS.get(p));

                String qSt = qStBefore.length() == 3 ? qStBefore.substring(0, 2) + "-" + qStBefore.charAt(2) : qStBefore.charAt(0) +
                        "-" + qStBefore.charAt(1);
                sortedCards.add("K-" + qSt);
            }


        }

        return sortedCards;

    }
    
	public final int getViewTop(View paramView){
    	// Adds up getTop() through the parents until the parent is the root view. A view at 20
    	// inside a container at 100 whose parent is the root gives 120.
    	int i = paramView.getParent()==paramView.getRootView()?paramView.getTop():paramView.getTop()+getViewTop((View)paramView.getParent());
		return i;
    }
	public final int getViewLeft(View _view){
	   	// The same sum for left edges, used to send trick cards to the screen centre.
	   	int i = _view.getParent()==_view.getRootView()?_view.getLeft():_view.getLeft()+getViewLeft((View)_view.getParent());
	    return i;
	}

    // Places the bid bubble of the given seat and hides it again after a short delay
    public final void showBidBubble(int seat, String bid) {
        // Places the seat's bubble with setX and setY and writes the i_bid text with its "##"
        // token replaced by the bid. The seat's label becomes "0 / bid" and pops, and the bubble
        // is hidden 1.5 s later. A bid of "nil" is written as "00".
        int[] location = {0, 0};
        TextView bubble = null;
        int posX;
        int posY;
        TextView scoreText;
        if (seat == 2) {
            leftUserFrame.getLocationOnScreen(location);
            GameScreen screen = config;
            posX = screen.screenWidth * 165 / 1280;
            posY = screen.screenHeight * 260 / 720;
            bubble = bottomBidText;
            scoreText = bottomScoreLabel;
        } else if (seat == 3) {
            topUserFrame.getLocationOnScreen(location);
            // The top and right bubbles are anchored by their right and bottom edges: the measured
            // size is subtracted, and it is 0 before the view has been measured.
            int[] size = {topBidSelectedText.getMeasuredWidth(), topBidSelectedText.getMeasuredHeight()};
            GameScreen screen = config;
            posX = screen.width * 570 / 1280 - size[0];
            posY = screen.height * 125 / 720 - size[1];
            bubble = topBidSelectedText;
            scoreText = nameLabelNorth;
        } else if (seat == 4) {
            rightUserFrame.getLocationOnScreen(location);
            int[] size = {bottomBidText2.getMeasuredWidth(), bottomBidText2.getMeasuredHeight()};
            GameScreen screen = config;
            posX = screen.width * 1200 / 1280 - size[0];
            posY = screen.height * 280 / 720 - size[1];
            bubble = bottomBidText2;
            scoreText = fourthScoreText;
        } else if (seat == 1) {
            // The player's bubble also confirms the bid and ends the bid turn ring.
            setBidConfirmed(true);
            bottomUserFrame.getLocationOnScreen(location);
            GameScreen screen = config;
            posX = screen.screenWidth * 162 / 1280;
            posY = screen.screenHeight * 510 / 720;
            bubble = bottomBidSelectedText;
            scoreText = bottomScoreText;
        } else {
            scoreText = null;
            posY = 0;
            posX = 0;
        }
        bubble.setX(posX);
        bubble.setY(posY);
        bubble.setText(getResources().getString(R.string.i_bid).replace("##", bid.replace("nil", "00")));
        scoreText.setText("0 / " + bid.replace("nil", "00"));
        animateScoreText(scoreText);
        bubble.setVisibility(View.VISIBLE);
        Handler handler = mainHandler;
        if (handler != null) {
            final TextView shownBubble = bubble;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only a bubble that is still visible is hidden, from the UI thread.
                    if (shownBubble.getVisibility() == View.VISIBLE) {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shownBubble.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }, 1500L);
        }
    }

    // index -1 keeps the hand unchanged
    public final void removeCardAndRefresh(int index) {
        // The player's card on the table is shown and raised above the others before the hand is
        // laid out again.
        bottomCard.setVisibility(View.VISIBLE);
        bottomCard.bringToFront();
        if (index != -1) {
            try {
                // A bad index is caught here, so layoutHandCards still runs.
                if (handCards.size() > 0) {
                    handCards.remove(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            layoutHandCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tableLayout.invalidate();
    }
	
    /**
     * Locks or unlocks the back, balance and avatar controls together. dealCards locks them;
     * onCreate and the exit dialog unlock them.
     */
    public final void setButtonsEnabled(boolean paramBoolean) {
    	backButton.setEnabled(paramBoolean);
    	balanceButton.setEnabled(paramBoolean);
    	bottomUserImage.setEnabled(paramBoolean);
    	avatarNorth.setEnabled(paramBoolean);
    	avatarWest.setEnabled(paramBoolean);
    	avatarEast.setEnabled(paramBoolean);
    }

    // cards are stored as "suit-number"
    public final int findLastIndexOfSuit(ArrayList<String> paramArrayList, String paramString) {
    	// Example: "S-3-1", "S-12-1", "F-14-1" with suit "S" gives 1, the index of the highest "S"
    	// card. With the suit absent the result is 0.
    	int index = 0;
    	int highest = 0;
    	
    	for (int i = 0; i < paramArrayList.size(); i++) {
			if((paramArrayList.get(i).contains(paramString))){
				String[] stringArr = paramArrayList.get(i).split("-");
				int n = Integer.parseInt(stringArr[1]);
				if(n > highest) {
					highest = n;
					index = i;
				}
			}
		}
        return index;
    }

    // cards, suit, bid
    public final int findIndexBelowBid(ArrayList<String> paramArrayList, String paramString, int paramInt) {
    	// First index of a suit card ranked below paramInt, or 0 when there is none. A real match
    	// at index 0 also gives 0, so pickThrowCard tests for > 0.
    	for (int i = 0; i < paramArrayList.size(); i++) {
			if((paramArrayList.get(i).contains(paramString))){
				String[] stringArr = paramArrayList.get(i).split("-");
				int n = Integer.parseInt(stringArr[1]);
				if (n < paramInt) {
					return i;
				}
			}
		}
        return 0;
    }

    // seat, cards, suit
    public final void markVoidSuit(int seat, ArrayList<String> paramArrayList, String paramString) {
        // Flags the suit for the seat only when no card in the list contains it. A suit that is
        // still held leaves the flag as it was, and seats outside 1 to 4 are ignored.
        boolean bool = false;
        int i = 0;
		while (i < paramArrayList.size())
		  {
		  	boolean bool1 = ((String)paramArrayList.get(i)).contains(paramString);
		    if (bool1) {bool = true;}
		    i += 1;
		  }
		if (bool) return;
		if(seat == 1){
			setSuitFlag(seat1VoidSuits, paramString, true);
		} else if(seat == 2){
			setSuitFlag(seat2VoidSuits, paramString, true);
		} else if(seat == 4) {
			setSuitFlag(seat4VoidSuits, paramString, true);
		} else if(seat == 3){
			setSuitFlag(seat3VoidSuits, paramString, true);
		} 
        
    }
    

    // seat, suit
    public final boolean hasPlayableSuit(int seat, String paramString) {
    	// True when any of the other three seats has the suit flagged as void. Seat 1 has no
    	// branch and gets false.
    	boolean bool2 = false;
    	
    	if(seat == 2){
    	   bool2 = getSuitFlag(this.seat3VoidSuits, paramString);
    	   boolean bool3 = getSuitFlag(this.seat4VoidSuits, paramString);
    	   boolean bool4 = getSuitFlag(this.seat1VoidSuits, paramString);
    	   bool2 = !bool2 && !bool3 && !bool4 ? false : true;
    		
    	} else if (seat == 4){
    		bool2 = getSuitFlag(this.seat3VoidSuits, paramString);
     	   boolean bool3 = getSuitFlag(this.seat2VoidSuits, paramString);
     	   boolean bool4 = getSuitFlag(this.seat1VoidSuits, paramString);
     	   bool2 = !bool2 && !bool3 && !bool4 ? false : true;
    	}
    	else if (seat == 3){
    		bool2 = getSuitFlag(this.seat2VoidSuits, paramString);
    	   boolean bool3 = getSuitFlag(this.seat4VoidSuits, paramString);
    	   boolean bool4 = getSuitFlag(this.seat1VoidSuits, paramString);
    	   bool2 = !bool2 && !bool3 && !bool4 ? false : true;
    	}
    	 
    	 return bool2;
    }
    
    // flags, suit
    public final boolean getSuitFlag(boolean[] paramArrayOfBoolean, String paramString) {
    	// Suit letters map to indexes S 0, F 1, L 2 and K 3; any other string gives false.
    	boolean bool = false;
    	if(paramString.equals("S")){bool = paramArrayOfBoolean[0];}
    	else if(paramString.equals("F")){bool = paramArrayOfBoolean[1];}
    	else if(paramString.equals("L")){bool = paramArrayOfBoolean[2];}
    	else if(paramString.equals("K")){bool = paramArrayOfBoolean[3];}
        return bool;
    }

    // flags, suit, value
    public final void setSuitFlag(boolean[] paramArrayOfBoolean, String paramString,boolean bool) {
    	// Uses the same index mapping as getSuitFlag; other letters change nothing.
    	if(paramString.equals("S")){ paramArrayOfBoolean[0] =bool;}
    	else if(paramString.equals("F")){paramArrayOfBoolean[1]=bool;}
    	else if(paramString.equals("L")){paramArrayOfBoolean[2]=bool;}
    	else if(paramString.equals("K")){paramArrayOfBoolean[3]=bool;}
    	
    }

  	// suit, cards; prefers the 13 when the 14 of the suit is there
  	public final String findHighCard(String paramString, ArrayList<String> paramArrayList) {
    	// Example: holding "L-14-1" and "L-13-1" gives "L-13-1", "L-14-1" alone gives itself, and
    	// with no 14 the result is null even if the 13 is held.
    	int i = 0;
    	String x = null;
    	
    	while (i < paramArrayList.size()) {
    		
			if(paramArrayList.get(i).split("-")[0].contains(paramString) && paramArrayList.get(i).split("-")[1].contains("14")){
				x = paramArrayList.get(i);
				break;
			} 
    		i++;
    	}
    	
    	if(x != null){
        	i = 0;
        	while (i < paramArrayList.size()) {
        		
    			if(paramArrayList.get(i).split("-")[0].contains(paramString) && paramArrayList.get(i).split("-")[1].contains("13")){
    				x = paramArrayList.get(i);
    				break;
    			} 
        		i++;
        	}
    	}
        return x;
    }
  	
  	// suit, cardNo, cards
  	public final boolean containsCard(String paramString1, String paramString2, ArrayList<String> paramArrayList) {
    	// The suit part is tested with contains and the rank with equals, so "14" matches only
    	// rank 14.
    	int i = 0;
    	
    	while (i < paramArrayList.size()) {
    		
			if(paramArrayList.get(i).split("-")[0].contains(paramString1) && paramArrayList.get(i).split("-")[1].equals(paramString2)){
				return true;
			} 
    		i++;
    	}
    	
        return false;
    }

  	//UttarColor, CardNo
    public final boolean hasUttarCard(String paramString1, String paramString2) {
    	// The same test as containsCard, run against playedCards: the cards played so far this
    	// round, including the current trick.
    	int i = 0;
    	while (i < playedCards.size()) {
    		
			if(playedCards.get(i).split("-")[0].contains(paramString1) && playedCards.get(i).split("-")[1].equals(paramString2)){
				String x1 = ".>>>>>>>>>>>>>  uttarcard has this card color = " + paramString1+" cardNo = " + paramString2;
				return true;
			} 
    		i++;
    	}
    	
        return false;
    }

    /**
     * Returns the first card of the led suit above paramInt in list order, not the lowest one. Returns 0
     * when none qualifies or a card fails to parse.
     */
    public final int findLedRankAbove(ArrayList<String> paramArrayList, int paramInt) {
    	int bid = 0,i=0;
    	try{
    		while (i < paramArrayList.size()) {
        		if((paramArrayList.get(i).contains(this.ledSuit))){
        			String[] stringArr = ((String)paramArrayList.get(i)).split("-");
    				int n = Integer.parseInt(stringArr[1]);
    				if (n > 0 && paramInt < n) {
    					return n;
    				} 
    			}
        		i++;
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}catch(Throwable t){
    	}
    	return bid;
    }

    /**
     * Scores a bid (first argument) against tricks won (second). Bid 3 with 5 tricks gives 3 + 2 /
     * 10 = 3.2; bid 3 with 3 tricks gives 3; bid 3 with 2 tricks gives -3. The difference is
     * rounded to two significant digits, which covers any count up to 13.
     */
    public final BigDecimal computeScore(BigDecimal paramBigDecimal1, BigDecimal paramBigDecimal2) {
        BigDecimal score = BigDecimal.ZERO;
        if (paramBigDecimal2.compareTo(paramBigDecimal1) == 1) {
            BigDecimal b1 = paramBigDecimal2;
            BigDecimal b2 = paramBigDecimal1;
            BigDecimal b3 = b1.subtract(b2, new MathContext(2));
            BigDecimal b4 = b3.divide(new BigDecimal(10));
            BigDecimal b5 = paramBigDecimal1;
            BigDecimal b6 = b5.add(b4);
            score = b6;
        } else if (paramBigDecimal2.compareTo(paramBigDecimal1) == 0) {
            score = paramBigDecimal2;
        } else {
            score = paramBigDecimal1.negate();
        }
        return score;
    }

    /**
     * Scores a finished round when paramBoolean1 is true, then builds JSON for ScoreScreenSolo
     * from every round so far and opens it. paramBoolean2 tells the score screen it was opened
     * from the button. From round 5 on, a finished round also decides the game's winners.
     */
    public final void endRound(boolean paramBoolean1, boolean paramBoolean2) {
    	BigDecimal myScore = BigDecimal.ZERO;
    	BigDecimal leftScore = BigDecimal.ZERO;
    	BigDecimal topScore = BigDecimal.ZERO;
    	BigDecimal rightScore = BigDecimal.ZERO;
    	
    	if(paramBoolean1) {
    		
    		 this.roundEnded = true;
    		 
    		 // A glow started by highlightPlayer is expected here. It and the four turn glows are
    		 // stopped and hidden.
    		 this.glowAnimation.stop();
            this.leftTrickIcon.setVisibility(View.INVISIBLE);
            this.bottomUserTurnBg.setVisibility(View.INVISIBLE);
            this.cardLeftBadge.setVisibility(View.INVISIBLE);
            this.bottomTurnIcon.setVisibility(View.INVISIBLE);
    		 
    		
    		// The seat order user1 to user4 is player, left, top, right.
    		myScore = computeScore(new BigDecimal(this.seat1Bid), new BigDecimal(this.firstSeatTricks));
    		leftScore = computeScore(new BigDecimal(this.seat2Bid), new BigDecimal(this.secondSeatTricks));
    		topScore = computeScore(new BigDecimal(this.seat3Bid), new BigDecimal(this.thirdSeatTricks));
    		rightScore = computeScore(new BigDecimal(this.seat4Bid), new BigDecimal(this.fourthSeatTricks));
    		
    		if(myScore.compareTo(leftScore) == 1 && myScore.compareTo(topScore) == 1 && myScore.compareTo(rightScore) == 1){
    			
    		}
    		HashMap<String,BigDecimal> hash = new HashMap<String,BigDecimal>(); 
    		hash.put("user1", myScore);
    		hash.put("user2", leftScore);
    		hash.put("user3", topScore);
    		hash.put("user4", rightScore);
    		this.bidHistory.add(hash);
    	}
    	
		
		JSONObject root = new JSONObject();
		
        JSONObject user = new JSONObject();
        JSONArray result = new JSONArray();
        //user data
		try{
			JSONObject g;
			JSONObject g1 = new JSONObject();
			JSONObject g2 = new JSONObject();
			JSONObject g3 = new JSONObject();
				g = new JSONObject();
		        // s1 is the player; s2 to s4 are the bots, with "pp" carrying each bot's name
		        // index.
		        g.put("pp", PreferenceManager.getPlayerId());
		        g.put("un", this.bottomUserName.getText().toString());
		        g.put("chips",1); 
		        user.put("s1", g);
		        
		        g1.put("pp",this.leftPlayerIndex);
		        // leftPlayerIndex, rightPlayerIndex and rightBotIndex must be valid indexes into
		        // GameScreen.names. A JSONException leaves user partly filled.
		        g1.put("un",GameScreen.names[this.leftPlayerIndex]);
		        g1.put("chips", 1); 
		        user.put("s2", g1);
        
		        g2.put("pp", this.rightPlayerIndex);
		        g2.put("un", GameScreen.names[this.rightPlayerIndex]);
		        g2.put("chips", 1); 
		        user.put("s3", g2);
        
		        g3.put("pp", this.rightBotIndex);
		        g3.put("un", GameScreen.names[this.rightBotIndex]);
		        g3.put("chips", 1); 
		        user.put("s4", g3);
        
			}catch(JSONException e){
				
			}
       
        String s1="_JSONDATA_G : result size : ";
        s1=s1+this.bidHistory.size();
        double[] scoretitle=new double[4];
        
        // One JSON object per round holds g1 to g4. "rtotal" is that round's score and "total" the
        // sum of rounds 0 to i: scores 3, -2 and 4.1 give totals 3, 1 and 5.1.
        for (int i = 0 ; i < this.bidHistory.size(); i++) {
        	try{
        		HashMap<String,BigDecimal> arrayMap = this.bidHistory.get(i);
            	
                JSONObject obj = new JSONObject();
                
                for( int h=0;h<arrayMap.size();h++){
                	JSONObject gameScore=new JSONObject();

                	  gameScore.put("rtotal", arrayMap.get("user"+(h+1)));
                   
                      // running total over all rounds so far
                      BigDecimal tot = BigDecimal.ZERO;
                      for (int k=0;k<=i;k++) {
                      	tot = tot.add(this.bidHistory.get(k).get("user"+(h+1)));
                      }
                      gameScore.put("total", tot);
                      // Only when deckRound is exactly 5 does each entry get "wc" and the seat's
                      // total go into scoretitle, so the last round's totals are the ones that
                      // remain.
                      if (this.deckRound == 5) {
                      	gameScore.put("wc", this.bootValue);
                      	scoretitle[h]=tot.doubleValue();
                   
                      }
                      obj.put("g"+(h+1), gameScore);
                      
                }     	  
              
                result.put(obj);
          } catch (JSONException e) {
              e.printStackTrace();
          }
        }
        
        s1="_JSONDATA_G : ";
        s1=s1+result.toString();
		
        JSONObject data = new JSONObject();
        Intent intent = new Intent(Playing.this,ScoreScreenSolo.class);
       intent.putExtra("isFromButton", paramBoolean2);

        try {
        	String fg;
			
			data.put("user",user);
            data.put("result", result); 
            
        	// With a finished round at deckRound 5 or more, every seat whose total equals the top
        	// score is a winner, numbered 1 to 4, and a tie gives several winners. Any other call
        	// marks the game "rematch".
        	if (paramBoolean1 && this.deckRound >=5) {
            		JSONArray win = new JSONArray();
            		double[] tempscoretitle=new double[4];
            		
            		for(int i=0;i<scoretitle.length;i++)
            			tempscoretitle[i]=scoretitle[i];
            		// scoretitle is sorted in place, so tempscoretitle keeps the seat order and
            		// score[3] is the highest total.
            		Arrays.sort(scoretitle);
            		double[] score=new double[4];
            		for(int i=0;i<scoretitle.length;i++)
            			score[i]=scoretitle[i];
            		int h = 0;
            		ArrayList<Integer> highestscore = new ArrayList<>();
            		
            		// every seat with the highest total wins
            		for(int i=0;i<scoretitle.length;i++){
            			if (tempscoretitle[i]==score[3] ){
            				fg=">>>>   h = " + i;
                    		h=i;
                    		h=h+1;
            				highestscore.add(h);
            				
            			}
            		}
            		
            		fg=">>>>victory"+highestscore.toString();
            		
            		// Only the player's win is recorded, together with the number of winners, so a
            		// shared pot is divided.
            		for(int i = 0; i < highestscore.size(); i++){
            			if(highestscore.get(i)==1)
            			{
            				recordWin(highestscore.get(i),highestscore.size());
            			}
            			String s="g"+highestscore.get(i);
            			fg=">>>> winner = " + h+"  winnerS= " + s;
            			
            			win.put(highestscore.get(i));
            		}
            		
                	fg=">>>>winnerArray"+win.toString();
            		
                	data.put("win", win);
                	data.put("game", "new");
                	s1="WINNER NAHI AVTU ";
            		DebugLog.log(s1+this.roundEnded);
            		// roundEnded is true here whenever paramBoolean1 was, which adds the two 8000
            		// extras.
            		if (this.roundEnded) {
            			intent.putExtra("time2",8000);
            			intent.putExtra("time3",8000);
            		}
            		
				}else {
					data.put("game", "rematch");
				}
            	data.put("time", 8000);
            
    		root.put("data", data); 
        
        } catch (JSONException e) {
        }
        // The score screen also gets the pot, the points label, the JSON and whether the round
        // ended.
        if (paramBoolean1) intent.putExtra("showAds", this.config.firstLaunch);
        intent.putExtra("IsFromWiFi", false);
		intent.putExtra("boot",String.valueOf(this.bootValue*4));
		intent.putExtra("points",this.pointValueText.getText().toString());
        intent.putExtra("data", root.toString());
        intent.putExtra("IsRoundEnd", this.roundEnded);
        
    	 s1="_JSONDATA_G : " + root.toString();
 		
        startActivity(intent);
    	// The score button is enabled again a second later; playTurn dims it when two cards are
    	// left.
    	mainHandler.postDelayed(new Runnable() {
            public void run() {
            	scoreButton.setEnabled(true);
            	scoreButton.setAlpha(1.0f);
            }
        }, 1000);
     	overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
    }

    /**
     * For seat 1, bumps the won-game counters, records the largest win as the pot divided among
     * the winners (400 shared by 2 gives 200), pays out through calculateChips and keeps the
     * highest chip level. Any other seat resets GameWoncontinueCount and adds to consecutiveWins.
     */
    public final void recordWin(int paramInt1, int paramInt2) {
        int i;
        if (paramInt1 == 1) {
        	
        	GameScreen.counter++;
    		i = (int) PreferenceManager.getGamesWon() + 1;
    		long l = PreferenceManager.prefs.getLong("GameWonFirstTimeCount", 0L) + 1L;
    		PreferenceManager.prefs.edit().putLong("GameWonFirstTimeCount", l).commit();
    		PreferenceManager.prefs.edit().putLong("GameWonCount", i).commit();
    		
    		int k1 = PreferenceManager.prefs.getInt("quest_wongame", 0);
    		k1 = k1+1;
    		PreferenceManager.prefs.edit().putInt("quest_wongame", k1).commit();
    		
    		int j = (int) PreferenceManager.getBiggestWin();
    		
    		int r = (this.bootValue*4) / paramInt2;
            if (r > j) {
            	PreferenceManager.prefs.edit().putLong("BiggestWin", r).commit();
            	DebugLog.log(">>>>>>>>>>>>>>  total chips win boiggest ==> "+PreferenceManager.getBiggestWin());
            }
            j = (int) PreferenceManager.getChips();
            PreferenceManager.setChips((long) AnimationUtils2.calculateChips(this.bootValue, 4, paramInt2, j));
            j = (int) PreferenceManager.getChips();
            if (j > (int) PreferenceManager.getHighestChipLevel()) {
            	PreferenceManager.prefs.edit().putLong("highestChipLevel", j).commit();
            }
            
            Message msg = new Message();
            msg.what = 1033;
            if( DashBoard.mainHandler != null ) DashBoard.mainHandler.sendMessage(msg);
            
            this.consecutiveWins = 0;
          
        }else {
        	PreferenceManager.prefs.edit().putLong("GameWoncontinueCount", 0).commit();
        	this.consecutiveWins++;
        }
 		DebugLog.log(">>>>> Playing >>>> GetGameWonCount  3 time >>> "+PreferenceManager.getGamesWon());
 		 DebugLog.log(">>>>> Playing >>>> GetGamePlayCount 20 time >>> "+PreferenceManager.getGamesPlayed());
        // Code 333 goes to the winner screen's handler on the second win, and 2020 on the first
        // win after 20 or more games, both only while isAdsRemoved() is false.
        if (PreferenceManager.getGamesWon() == 2 && !PreferenceManager.isAdsRemoved()) {
            Message localMessage = new Message();
            localMessage.what = 333;
            if( WinnerSolo.winnerHandler != null ){
            	DebugLog.log(">>>>> Playing >>>> GetGameWonCount >>> true ");
            	WinnerSolo.winnerHandler.sendMessage(localMessage);
            }
        }
        if (PreferenceManager.getGamesPlayed() >= 20 && PreferenceManager.getGamesWon() == 1 && !PreferenceManager.isAdsRemoved()) {
            Message localMessage = new Message();
            localMessage.what = 2020;
            if( WinnerSolo.winnerHandler != null ){
            	DebugLog.log(">>>>> Playing >>>> GetGamePlayCount >>> true ");
            	WinnerSolo.winnerHandler.sendMessage(localMessage);
            }
        }
        
    }

    /**
     * The left seat's face-up row: all 13 views are hidden, then one per leftHand card is shown in
     * order with its face as background. setVisibility(8) is View.GONE.
     */
    public static void refreshCardViews(Playing paramPlay) {
    	ImageView[] imageViewArr = paramPlay.leftRowCards;
    	int i = imageViewArr.length;
    	int j = 0;
    	while (j < i) {
    		imageViewArr[j].setVisibility(8);
    		j = j + 1;
    	}
    	
    	for (int i1 = 0; i1 < paramPlay.leftHand.size(); i1++) {
            for (int i2 = 0; i2 < cardCodes.length; i2++) {
            	if ((paramPlay.leftHand.get(i1)).contains(cardCodes[i2])) {
            		if ((paramPlay.leftHand.get(i1)).contains("K")) {
            			paramPlay.leftRowCards[i1].setBackgroundResource(paramPlay.trumpCardImageIds[i2]);
            		} else {
            			paramPlay.leftRowCards[i1].setBackgroundResource(cardImageIds[i2]);
            		}
            		paramPlay.leftRowCards[i1].setVisibility(View.VISIBLE);
            		
            	}
            	
            }
        }
    	
    }

    /**
     * The system back key does nothing, so the game is left through the back button's confirmation
     * dialog.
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

        for (int idx = 0; idx < cardCodes.length; idx++) {
            if (cardLabel.contains(cardCodes[idx])) {
                if (cardLabel.contains("K")) {
                    cardWinnerLeft.setBackgroundResource(trumpCardImageIds[idx]);
                    cardFlyLeft.setImageResource(trumpCardImageIds[idx]);
                } else {
                    cardWinnerLeft.setBackgroundResource(cardImageIds[idx]);
                    cardFlyLeft.setImageResource(cardImageIds[idx]);
                }
            }
        }


        boardLayout.invalidate();
        tableLayout.invalidate();
        boardLayout.invalidate();

        int safeWidth = config.screenWidth;
        // The flight starts 80 px left of the resting point at 1280 wide and ends 500 - 130 = 370
        // px right and 311 - 323 = -12 px up.
        float startX = ((safeWidth * 80) / -1280);
        float endX = playedLeftX - leftSeatCardX;


        float endY = playedLeftY - leftSeatCardY;

        reorderLayers();


        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(animationDuration - 50);
        animationSet.addAnimation(rotate);

        TranslateAnimation tr = new TranslateAnimation(startX, endX,
                0, endY);
        tr.setDuration(animationDuration);
        animationSet.addAnimation(tr);

        animationSet.setFillAfter(false);
        cardWinnerLeft.setVisibility(View.VISIBLE);

        // Without animation the static card is shown right away and play goes on here, since the
        // end listener below only runs after an animation.
        if (animateMoves) {
            cardWinnerLeft.startAnimation(animationSet);
        } else {
            cardWinnerLeft.setVisibility(View.GONE);
            cardFlyLeft.setVisibility(View.VISIBLE);
            tableLayout.invalidate();
            reorderLayers();
            nextTurnAfterSeat2(this);
        }

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {

                cardWinnerLeft.setVisibility(View.GONE);
                cardFlyLeft.setVisibility(View.VISIBLE);
                // The animated path continues here with finishTrick or the top seat's turn.
                if (trickCards.size() == 4) {

                    finishTrick();

                } else {
                    playTurn(3);
                }
                tableLayout.invalidate();
                reorderLayers();

            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });

    }


    /**
     * Tears the screen down when leaving. It stops the countdown, drops every pending post and the
     * shared handler, clears avatar animations and closes the exit dialog. Unless a deal is in
     * progress, it also clears config's player fields and history. Music pauses and drawables are
     * released last.
     */
    public static void resetGame(Playing activity) {
        activity.config.adsShown = true;
        if (activity.animationTimer != null) {
            activity.animationTimer.cancel();
            activity.animationTimer = null;
        }
        if (Playing.mainHandler != null) {
            // removeCallbacksAndMessages(null) cancels every pending runnable on the handler, so
            // no queued deal, throw or trick step runs afterwards.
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

        if (!activity.isDealing) {
            activity.config.versionName = "";
            activity.config.nickname = "";
            activity.config.playerName = "";
            activity.config.playerId = "";
            activity.config.historyList.clear();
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
        // While isPaused is true this choice is dropped; either way the flag is cleared at the
        // end.
        if (!isPaused) {
            engine.playButtonClick();
            // Turn flags are reset before throwUserCard so it starts from a clean state.
            canThrow = true;
            roundEnded = false;
            myTurn = false;
            if (handCards.size() > 0) {
                for (int idx = 0; idx < cardCodes.length; idx++) {
                    if (handCards.get(index).contains(cardCodes[idx])) {
                        String selected = handCards.get(index);
                    }
                }
            }

            String header = ">>>>>>>>" + "    check card = " + index;
            throwUserCard(index);
        }
        isPaused = false;
    }

    /**
     * The rank field of a card, so "F-9-1" gives 9; a string without a dash counts as 2.
     */
    public final int getCardValue(String card) {
        DebugLog.log(">>>>>>>>>> GET CARD VALUE " + " card >> "
                + card);
        int youLabel;
        String[] h = card.split("-");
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
        // 0, and seat 0 is still passed to playTurn.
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
        // leadPosition must be set before playTurn so winningPosition counts seats from the first
        // leader.
        activity.leadPosition = seat;
        activity.playTurn(activity.leadPosition);

    }


    /**
     * Adds the trick to the seat's count and shows "won / bid" with a pop, so seat 3 with bid 2
     * and two tricks reads "2 / 2". It then clears all seven trick-card views and their animations
     * for the next trick and removes the grey filter from the hand.
     */
    public final void updateScore(int seat) {
        String value = "";


        if (seat == 1) {
            this.firstSeatTricks++;
            value = String.valueOf(this.firstSeatTricks);
        }

        if (seat == 2) {
            this.secondSeatTricks++;
            value = String.valueOf(this.secondSeatTricks);
        }

        if (seat == 3) {
            this.thirdSeatTricks++;
            value = String.valueOf(this.thirdSeatTricks);
        }
        if (seat == 4) {
            this.fourthSeatTricks++;
            value = String.valueOf(this.fourthSeatTricks);
        }

        int bid = 0;
        TextView scoreText = null;

        if (seat == 2) {
            scoreText = this.bottomScoreLabel;
            bid = this.seat2Bid;
        } else if (seat == 3) {
            scoreText = this.nameLabelNorth;
            bid = this.seat3Bid;
        } else if (seat == 4) {
            scoreText = this.fourthScoreText;
            bid = this.seat4Bid;
        } else if (seat == 1) {
            scoreText = this.bottomScoreText;
            bid = this.seat1Bid;
        }

        scoreText.setText(value + " / " + bid);
        animateScoreText(scoreText);
        this.isPaused = false;
        if (this.cardWinnerLeft.getAnimation() != null) {
            this.cardWinnerLeft.clearAnimation();
        }
        if (this.cardWinnerTop.getAnimation() != null) {
            this.cardWinnerTop.clearAnimation();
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


        this.cardWinnerLeft.setVisibility(View.GONE);
        this.cardWinnerTop.setVisibility(View.GONE);
        this.cardWinnerRight.setVisibility(View.GONE);
        this.bottomCard.setVisibility(View.GONE);
        this.cardFlyLeft.setVisibility(View.GONE);
        this.cardFlyTop.setVisibility(View.GONE);
        this.bottomCardView.setVisibility(View.GONE);
        for (int i = 0; i < this.cardViews.length; i++) {
            this.cardViews[i].setColorFilter(this.transparentColor);
        }
    }

    /**
     * Shrinks the label from three times its size to normal over 500 ms, around its centre.
     */
    public final void animateScoreText(TextView scoreText) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setFillAfter(false);
        scaleAnimation.setDuration(500);
        scoreText.startAnimation(scaleAnimation);
    }

    /**
     * Scores the hand's high cards and maps the total to a bid. Each "14" is worth 35, each "13"
     * 25, each "12" or "11" 20, and each "K" card 30 more. Above 300 gives 5, above 250 gives 4,
     * above 200 gives 3, above 150 gives 2, and anything else 1. Example: two 14s (one a "K"),
     * three "K" cards and one 13 give 70 + 90 + 25 = 185, so the bid is 2.
     */
    public final int rateHand(ArrayList<String> cards) {
        int score = 0;
        int aces = 0;
        int kings = 0;
        int hukumCount = 0;
        int queens = 0;
        int jacks = 0;
        for (int i = 0; i < cards.size(); i++) {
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
        return score > 300 ? 5 : score > 250 ? 4 : (score > 200 && score <= 250) ? 3 : (score > 150 && score <= 250) ? 2 : 1;
    }


    public void clearImages(ViewGroup parent) {

        // This does nothing once more than 8 s have passed since lastActionTime2.
        if (SystemClock.elapsedRealtime() - lastActionTime2 > 8000) return;
        if (parent == null) return;

        // Walks the tree from the last child down, recursing into ViewGroups and clearing each
        // leaf's image (for ImageViews) and background. Group backgrounds are left as they are,
        // and a failure on one view is printed before the walk continues.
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
        // The start is above every rank, so a suit held only as its ace (14) still gives that
        // ace. Index 0 is returned only when no card of the suit is held.
        int lowestRank = 15;
        int lowestIndex = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).contains(suit)) continue;
            if (Integer.parseInt(cards.get(i).split("-")[1]) < lowestRank) {
                lowestRank = Integer.parseInt(cards.get(i).split("-")[1]);
                lowestIndex = i;
            }
        }
        return cards.get(lowestIndex);
    }

    /**
     * In a suit-sorted list this finds the lowest card of the suit above targetRank. It returns 0
     * when there is none, the same as a real match at index 0.
     */
    public final int findFirstHigherIndex(ArrayList<String> cards, String suit, int targetRank) {
        int index = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && Integer.parseInt(cards.get(i).split("-")[1]) > targetRank) {
                index = i;
                break;
            }
        }
        return index;
    }
}
