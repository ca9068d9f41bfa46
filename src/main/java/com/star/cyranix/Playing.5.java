package com.star.cyranix;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.BidClickListener;
import app.cyranix.rounds.MessageHandler;
import app.cards.deck.core.CardDeck;
import game.ui.FontHolder;
import game.ui.GameScreen;
import game.ui.SoundManager;

import com.utils.PreferenceManager;
import com.utils.SquareProgressView;
import java.util.ArrayList;

/**
 * Activity for the four-seat card table. It also serves as the click listener for the back, chip,
 * score and bid buttons, the four avatars and the selected-bid labels.
 */
public class Playing extends BaseActivity implements View.OnClickListener {
    /**
     * This handler is static and is built only when it is still null. A later Playing reuses the
     * handler, and its MessageHandler, from whichever onCreate created it first.
     */
    public static Handler mainHandler;
    public ImageView bottomTurnIcon;
    public LinearLayout leftCardRow;
    public ImageView cardLeftBadge;
    public LinearLayout rightCardRow;
    public Button bidButton;
    public RelativeLayout rightUserFrame;
    public RelativeLayout bottomUserFrame;
    public RelativeLayout topUserFrame;
    public SoundManager engine;
    public RelativeLayout leftUserFrame;
    public FrameLayout bidFrame;
    public ImageView bottomCardIcon;
    public Button[] bidButtons;
    public ImageView iconBottomLeft;
    public TextView topBidSelectedText;
    public ImageView iconTopRight;
    public TextView bottomBidSelectedText;
    public ImageView bottomUserDealerIcon;
    public TextView bottomBidText; // R.id.txtBidSelectedLeft
    public ImageView avatarWest;
    public TextView bottomBidText2;
    public ImageView avatarNorth;
    public ImageView bidIcon;
    public ImageView avatarEast;
    public ImageView bottomUserImage;
    public ProgressBar progressNorth;
    public ProgressBar leftPicLoader;
    public ProgressBar progressEast;
    public ProgressBar bottomPicLoader;
    public TextView bottomUserName;
    public CardDeck cardDeck;
    public TextView topUserName;
    public TextView leftUserName;
    public FrameLayout boardLayout;
    public TextView rightUserName;
    public FrameLayout tableLayout;
    public SquareProgressView bottomProgressView;
    public SquareProgressView topProgressView;
    public ImageView backButton;
    public SquareProgressView bottomUserProgress;
    public Button scoreButton;
    public SquareProgressView leftProgressView;
    public Button balanceButton;
    public TextView fourthScoreText;
    public FrameLayout bidSelectionLayout;
    public TextView bottomScoreLabel;
    public TextView nameLabelNorth;
    public ImageView cardFlyTop;
    public TextView bottomScoreText;
    public ImageView bottomCardView;
    public ImageView bottomRightIcon;
    public ImageView cardFlyLeft;
    public ImageView topRightIcon;
    public LinearLayout topRow;
    public ImageView bottomCard;
    public ImageView bottomLeftIcon;
    public LinearLayout handLayout;
    public ImageView cardWinnerTop;
    public ImageView rightUserBootAmount;
    public LinearLayout bottomRow;
    public ImageView cardWinnerLeft;
    public ImageView cardWinnerRight;
    public ImageView centerCardA;
    public ImageView centerCardB;
    public LinearLayout bidInfoPanel;
    public TextView messageText;
    public TextView maintenanceText;
    public Button actionButton;
    public Button secondaryButton;
    public ImageView deckCardA;
    public TextView bidCountText;
    public ImageView deckCardB;
    public TextView bootValueTitle;
    public ImageView deckCardC;
    public TextView labelCol;
    public ImageView bottomBadgeIcon;
    public ImageView betAmountChip;
    public ImageView avatarLeft;
    public TextView pointValueText;
    public ImageView avatarTop;
    public TextView pointValueTitle;
    public ImageView avatarRight;
    public TextView betMessageView;
    public ImageView avatarBottom;
    public TextView subtitleText;
    public ImageView bottomRightIconUnused;
    public ImageView bottomUserTurnBg;
    public LinearLayout seatRightLayout;
    public boolean firstRun = true;
    public boolean[] kingFlags = new boolean[4];
    /**
     * Thirteen slots, one for each card view id filled in onCreate. The hand arrays below have the
     * same size, and the loop in onCreate relies on that.
     */
    public ImageView[] cardViews = new ImageView[13];
    public ImageView[] handCardsLeft = new ImageView[13];
    public ImageView[] handCardsTop = new ImageView[13];
    public ImageView[] bottomAnimCards = new ImageView[13];
    public ImageView[] bottomHandViews = new ImageView[13];
    public ImageView[] bidIcons = new ImageView[3];
    public ImageView[] coinIcons = new ImageView[10];
    public ImageView[] lineIcons = new ImageView[4];
    public ArrayList<String> allCards = new ArrayList<>();
    public GameScreen config = GameScreen.getInstance();

    // Plays the touched card when the finger is lifted higher than where it went down.
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int yVal = -1;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                yVal = (int) motionEvent.getY();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && ((int) motionEvent.getY()) < yVal) {
                Playing.handleCardTap(Playing.this, view);
            }
            // Returning false leaves the touch unconsumed, so the view still runs its own click
            // handling and clickListener fires as well. Returning true here would stop every card
            // click.
            return false;
        }
    };

    /**
     * Click path for the player's own card views.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap does nothing while handCards holds exactly one card. With any other count,
            // including zero, it goes on to handleCardTap.
            if (Playing.this.handCards.size() == 1) {
                return;
            }
            Playing.handleCardTap(Playing.this, view);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.playing_screen);
        CardDeck.Builder builder = new CardDeck.Builder();
        // With shuffled and sorted both false, the deck is built without either step applied.
        builder.shuffled = false;
        builder.sorted = false;
        cardDeck = builder.build();
        AssetManager am = getApplicationContext().getApplicationContext().getAssets();
        // The typeface is cached in a static holder, so the asset is read once per process. This
        // has to run before the setTypeface calls below, which all read FontHolder.typeface.
        if (FontHolder.typeface == null) {
            FontHolder.typeface = Typeface.createFromAsset(am, "fonts/" + "PoetsenOne-Regular.ttf");
        }

        config.adsShown = true;
        if (mainHandler == null) {
            mainHandler = new Handler(new MessageHandler(this));
        }
        // A failure while logging is caught here so it cannot stop the screen from being built.
        try {
            config.logSelectContent("PLAY_ACTIVITY", "ONCREATE", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        SoundManager instance = SoundManager.getInstance(getApplicationContext());
        this.engine = instance;

        // These field names do not follow the view ids. topRow holds leftCards, handLayout holds
        // rightCards and bottomRow holds topCards. Go by the id when changing layout code.
        topRow = (LinearLayout) findViewById(R.id.leftCards);
        handLayout = (LinearLayout) findViewById(R.id.rightCards);
        bottomRow = (LinearLayout) findViewById(R.id.topCards);
        boardLayout = (FrameLayout) findViewById(R.id.main_frame);
        tableLayout = (FrameLayout) findViewById(R.id.playing_frame);

        cardFlyTop = (ImageView) findViewById(R.id.top_card);
        bottomCardView = (ImageView) findViewById(R.id.right_card);
        cardFlyLeft = (ImageView) findViewById(R.id.left_card);
        bottomCard = (ImageView) findViewById(R.id.bottom_card);


        centerCardA = (ImageView) findViewById(R.id.middle_card);
        centerCardB = (ImageView) findViewById(R.id.middle_card2);

        // handCardsLeft is filled from the left_anim_card ids. Index i matches the suffix, from 0
        // to 12.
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

        // bottomHandViews is filled from the right_anim_card ids, not the bottom ones. The bottom
        // ids go into bottomAnimCards.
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


        cardWinnerTop = (ImageView) findViewById(R.id.top_card_top);
        cardWinnerRight = (ImageView) findViewById(R.id.right_card_right);
        cardWinnerLeft = (ImageView) findViewById(R.id.left_card_left);


        // The same goes for the turn views. deckCardA, deckCardB and deckCardC are the top, left
        // and right turn cards, and bottomBadgeIcon is the bottom one.
        this.deckCardA = (ImageView) findViewById(R.id.top_card_turn);
        this.deckCardB = (ImageView) findViewById(R.id.left_card_turn);
        this.deckCardC = (ImageView) findViewById(R.id.right_card_turn);
        this.bottomBadgeIcon = (ImageView) findViewById(R.id.bottom_card_turn);

        // The hide views are stored under different names. avatarLeft is top_card_hide, avatarTop
        // is left_card_hide, avatarRight is right_card_hide and avatarBottom is bottom_card_hide.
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

        // The dealer markers for all four seats are hidden when the screen opens.
        this.iconBottomLeft = (ImageView) findViewById(R.id.top_user_dealer);
        this.iconTopRight = (ImageView) findViewById(R.id.left_user_dealer);
        this.bottomCardIcon = (ImageView) findViewById(R.id.right_user_dealer);
        this.bottomUserDealerIcon = (ImageView) findViewById(R.id.bottom_user_dealer);
        this.iconBottomLeft.setVisibility(View.INVISIBLE);
        this.iconTopRight.setVisibility(View.INVISIBLE);
        this.bottomCardIcon.setVisibility(View.INVISIBLE);
        this.bottomUserDealerIcon.setVisibility(View.INVISIBLE);
        this.bidInfoPanel.setVisibility(View.VISIBLE);

        this.avatarLeft.setBackgroundResource(R.drawable.back_card);
        this.avatarTop.setBackgroundResource(R.drawable.back_card);
        this.avatarRight.setBackgroundResource(R.drawable.back_card);
        this.avatarBottom.setBackgroundResource(R.drawable.back_card);
        // Both middle cards start out removed from layout.
        this.centerCardA.setVisibility(View.GONE);
        this.centerCardB.setVisibility(View.GONE);

        // The bound comes from handCardsLeft, but the loop indexes four arrays. handCardsTop,
        // bottomHandViews and bottomAnimCards must stay at least as long, or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < handCardsLeft.length; i++) {
            this.handCardsTop[i].setVisibility(View.GONE);
            this.handCardsLeft[i].setVisibility(View.GONE);
            this.bottomHandViews[i].setVisibility(View.GONE);
            this.bottomAnimCards[i].setVisibility(View.GONE);
        }
        // Of the four hide views, only avatarLeft (top_card_hide) is left visible here.
        this.avatarRight.setVisibility(View.GONE);
        this.avatarBottom.setVisibility(View.GONE);
        this.avatarTop.setVisibility(View.GONE);


        // Card slot ids are looked up by name, my_card_1 through my_card_13, since i + 1 maps
        // index 0 to my_card_1. If a name is absent, getIdentifier returns 0 and the slot gets no
        // view. The listener loop near the end of onCreate then dereferences that null.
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
        // The avatar names cross over too. avatarWest is top_user_image, avatarNorth is
        // left_user_image and avatarEast is right_user_image.
        this.avatarWest = (ImageView) findViewById(R.id.top_user_image);
        this.progressNorth = (ProgressBar) findViewById(R.id.top_pic_loader);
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
        this.bottomRightIconUnused = (ImageView) findViewById(R.id.right_user_turn_bg);
        this.rightUserFrame = (RelativeLayout) findViewById(R.id.right_user_frame);
        this.avatarEast = (ImageView) findViewById(R.id.right_user_image);
        this.progressEast = (ProgressBar) findViewById(R.id.right_pic_loader);
        this.rightUserName = (TextView) findViewById(R.id.right_user_name);
        // bottomProgressView is the right seat's ring (right_user_prgoress). bottomUserProgress is
        // the bottom seat's ring.
        this.bottomProgressView = (SquareProgressView) findViewById(R.id.right_user_prgoress);
        this.topProgressView = (SquareProgressView) findViewById(R.id.top_user_progress);
        this.bottomUserProgress = (SquareProgressView) findViewById(R.id.bottom_user_prgoress);
        this.bidIcon = (ImageView) findViewById(R.id.ic_star);
        this.bottomProgressView.setColor(getResources().getColor(R.color.user_progressbar));
        this.topProgressView.setColor(getResources().getColor(R.color.user_progressbar));
        this.leftProgressView.setColor(getResources().getColor(R.color.user_progressbar));
        this.bottomUserProgress.setColor(getResources().getColor(R.color.user_progressbar));
        // Each of the four progress rings is drawn 3 dp wide when playing() is true and 2 dp wide
        // otherwise. The same choice repeats for every seat below.
        if (playing()) {
            this.topProgressView.setWidthInDp(3);
        } else {
            this.topProgressView.setWidthInDp(2);
        }


        if (playing()) {
            this.bottomProgressView.setWidthInDp(3);
        } else {
            this.bottomProgressView.setWidthInDp(2);
        }

        if (playing()) {
            this.leftProgressView.setWidthInDp(3);
        } else {
            this.leftProgressView.setWidthInDp(2);
        }

        if (playing()) {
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
        this.bottomScoreText.setText("fgfg");
        this.bottomScoreLabel.setText("sdff");
        this.fourthScoreText.setText("dff");
        this.nameLabelNorth.setText("dfsf");

        this.bottomUserFrame.setVisibility(View.VISIBLE);
        this.topUserFrame.setVisibility(View.VISIBLE);
        this.leftUserFrame.setVisibility(View.VISIBLE);
        this.rightUserFrame.setVisibility(View.VISIBLE);
        this.maintenanceText = (TextView) findViewById(R.id.maintenance_text);
        // The maintenance text starts out removed from layout.
        this.maintenanceText.setVisibility(View.GONE);

        this.leftCardRow = (LinearLayout) findViewById(R.id.left_user_card_linear);
        this.seatRightLayout = (LinearLayout) findViewById(R.id.top_user_card_linear);
        this.rightCardRow = (LinearLayout) findViewById(R.id.right_user_card_linear);
        this.bidSelectionLayout = (FrameLayout) findViewById(R.id.chips_frame);
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        this.balanceButton = (Button) findViewById(R.id.chip_btn);
        this.scoreButton = (Button) findViewById(R.id.score_button);
        this.scoreButton.setEnabled(true);
        this.messageText = (TextView) findViewById(R.id.private_lable);
        this.bidButton = (Button) findViewById(R.id.skip);

        this.betMessageView = (TextView) findViewById(R.id.message_text);
        this.subtitleText = (TextView) findViewById(R.id.watch_mode_text);
        // The watch mode and message texts start out removed from layout.
        this.subtitleText.setVisibility(View.GONE);
        this.betMessageView.setVisibility(View.GONE);
        this.topBidSelectedText = (TextView) findViewById(R.id.txtBidSelectedTop);
        this.bottomBidSelectedText = (TextView) findViewById(R.id.txtBidSelectedBottom);
        this.bottomBidText = (TextView) findViewById(R.id.txtBidSelectedLeft);
        this.bottomBidText2 = (TextView) findViewById(R.id.txtBidSelectedRight);
        this.bidFrame = (FrameLayout) findViewById(R.id.bid_selection_popup);
        // The size 13 fixes how many btnBid ids are looked up below.
        this.bidButtons = new Button[13];


        // Bid buttons are looked up the same way, btnBid1 through btnBid13. The layout must define
        // all thirteen, because each result is dereferenced at once to attach a listener.
        for (int i = 0; i < this.bidButtons.length; i++) {
            this.bidButtons[i] = (Button) findViewById(getResources().getIdentifier(
                    new StringBuilder("btnBid").append(i + 1).toString(),
                    "id", getPackageName()));
            // Each bid button gets its own BidClickListener instance bound to this activity.
            this.bidButtons[i].setOnClickListener(new BidClickListener(this));
        }

        // Coin icons are not in the layout. They are created here, added to boardLayout and kept
        // hidden, ten in all.
        for (int i = 0; i < this.coinIcons.length; i++) {
            this.coinIcons[i] = new ImageView(getApplicationContext());
            this.coinIcons[i].setImageResource(R.drawable.coin_icon);
            boardLayout.addView(this.coinIcons[i]);
            this.coinIcons[i].setVisibility(View.GONE);
        }

        // The line views are looked up by name, line1 through line4.
        for (int i = 0; i < this.lineIcons.length; i++) {
            this.lineIcons[i] = (ImageView) findViewById(getResources().getIdentifier(
                    new StringBuilder("line").append(i + 1).toString(),
                    "id", getPackageName()));
        }
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_scale);
        // A unit of 0 is TypedValue.COMPLEX_UNIT_PX, so every size in this block is a raw pixel
        // value. That value is whatever scaleWidth or scaleHeight returns for the design size.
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
        // Only the top padding is set, scaled from a design value of 15.
        bidTitleTextView.setPadding(0, this.config.scaleWidthInt(15), 0, 0);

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

        layoutViews();
        this.topUserName.setText("CyraNix");
        this.rightUserName.setText("CrazyTwo");
        this.leftUserName.setText("Pop Bubble");
        // The boot amount icons for all four seats start hidden.
        this.bottomRightIcon.setVisibility(View.INVISIBLE);
        this.topRightIcon.setVisibility(View.INVISIBLE);
        this.bottomLeftIcon.setVisibility(View.INVISIBLE);
        this.rightUserBootAmount.setVisibility(View.INVISIBLE);
        // The playing frame starts hidden.
        this.tableLayout.setVisibility(View.GONE);

        // The four selected-bid labels start invisible but still take up their layout space.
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

        // Every card view gets both listeners. Each one funnels into handleCardTap, under its own
        // condition.
        for (ImageView imageView : this.cardViews) {
            imageView.setOnClickListener(this.clickListener);
            imageView.setOnTouchListener(this.touchListener);
        }
        // The balance button shows the stored chip count, passed through formatAmount.
        this.balanceButton.setText(new StringBuilder("").append(PreferenceManager.formatChips(PreferenceManager.getChips())).toString());
        // The bid selection popup starts hidden.
        this.bidFrame.setVisibility(View.GONE);
        setButtonsEnabled(true);
        // The label shows the base bet, formatted by formatChips.
        this.bidCountText.setText(new StringBuilder("").append(this.config.formatChips(this.config.baseBet)).toString());
        // Order here is fixed. restartGame runs first, then startTime captures the chip balance as
        // it stands after that call, and only then does startGame run.
        restartGame();
        this.config.startTime = PreferenceManager.getChips();
        startGame();
        PreferenceManager.setStatus(0);
    }
}
