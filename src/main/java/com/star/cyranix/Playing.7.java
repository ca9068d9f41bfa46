package com.star.cyranix;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.cyranix.rounds.BaseActivity;
import game.ui.FontHolder;
import game.ui.GameScreen;

/**
 * Card table screen with four seats: top, left, right and bottom. Sizes scale from a 1280 x 720
 * reference, so a value written as config.width * n / 1280 equals n when the width is 1280.
 */
public class Playing extends BaseActivity implements View.OnClickListener {
    public ImageView topPlayerFrame;
    public LinearLayout leftCardRow;
    public ImageView leftPlayerFrame;
    public LinearLayout rightCardRow;
    public Button bidButton;
    public RelativeLayout rightPlayerPanel;
    public RelativeLayout bottomPlayerPanel;
    public RelativeLayout topPlayerPanel;
    public RelativeLayout leftPlayerPanel;
    public FrameLayout bidFrame;
    public ImageView rightStatusIcon;
    public Button[] bidButtons;
    public ImageView bottomStatusIcon;
    public ImageView topStatusIcon;
    public ImageView leftStatusIcon;
    public ImageView rightAvatar;
    public ImageView bottomAvatar;
    public ImageView bidIcon;
    public ImageView topAvatar;
    public ImageView leftAvatar;
    public int bottomY;
    public ProgressBar rightProgress;
    public int playedLeftX;
    public ProgressBar bottomProgress;
    public int playedRightX;
    public ProgressBar topProgress;
    public int playedTopX;
    public ProgressBar leftProgress;
    public int playedBottomX;
    public TextView rightInfoText;
    public int playedLeftY;
    public TextView bottomInfoText;
    public int playedRightY;
    public TextView topInfoText;
    public int playedTopY;
    public TextView leftInfoText;
    public int playedBottomY;
    public int centerX;
    public int centerY;
    public ImageView backButton;
    public int leftSeatCardX;
    public Button scoreButton;
    public int rightSeatCardX;
    public Button actionButton;
    public TextView rightNameLabel;
    public int topSeatCardX;
    public FrameLayout bidSelectionLayout;
    public TextView bottomNameLabel;
    public int leftSeatCardY;
    public TextView topNameLabel;
    public int rightSeatCardY;
    public ImageView playedCardTop;
    public TextView leftNameLabel;
    public int topSeatCardY;
    public ImageView playedCardRight;
    public ImageView rightMarkIcon;
    public int popupOffsetX;
    public ImageView playedCardLeft;
    public ImageView bottomMarkIcon;
    public float playCardHeight;
    public LinearLayout leftHandLayout;
    public ImageView playedCardBottom;
    public ImageView topMarkIcon;
    public float playCardWidth;
    public LinearLayout rightHandLayout;
    public ImageView topSeatCard;
    public ImageView leftMarkIcon;
    public LinearLayout topHandLayout;
    public ImageView leftSeatCard;
    public ImageView rightSeatCard;
    public ImageView centerCard;
    public ImageView spareCenterCard;
    public LinearLayout bidInfoPanel;
    public TextView maintenanceText;
    public TextView bottomScoreText;
    public ImageView rightBackCard;
    public TextView bidCountText;
    public ImageView bottomBackCard;
    public ImageView topBackCard;
    public ImageView leftBackCard;
    public ImageView betAmountChip;
    public ImageView topBidBadge;
    public ImageView leftBidBadge;
    public ImageView rightBidBadge;
    public TextView messageText;
    public ImageView bottomBidBadge;
    public TextView subtitleText;
    public ImageView rightPlayerFrame;
    public ImageView bottomPlayerFrame;
    public LinearLayout topCardRow;
    public boolean animateMoves = true;
    public int panelHeight = 0;
    public int panelWidth = 0;
    public ImageView[] cardViews = new ImageView[13];
    public ImageView[] rightDealCards = new ImageView[13];
    public ImageView[] bottomDealCards = new ImageView[13];
    public ImageView[] topDealCards = new ImageView[13];
    public ImageView[] leftDealCards = new ImageView[13];
    public ImageView[] bottomTrickIcons = new ImageView[3];
    public ImageView[] leftTrickIcons = new ImageView[3];
    public ImageView[] topTrickIcons = new ImageView[3];
    public ImageView[] rightTrickIcons = new ImageView[3];
    public ImageView[] leftRowCards = new ImageView[13];
    public ImageView[] topRowCards = new ImageView[13];
    public ImageView[] rightRowCards = new ImageView[13];
    public int[] cardXPositions = new int[13];
    public GameScreen config = GameScreen.getInstance();
    /**
     * Evaluated once at construction from config.width, so 1920 wide gives 240. It has to stay
     * declared after config, which it reads.
     */
    public int cardWidth = config.width * 160 / 1280;

    @SuppressLint("WrongViewCast")
    public final void layoutViews() {
        // Top edge of the bottom hand is one card width up from the bottom, lowered by a seventh
        // of that width. At 1280 x 720 this is 720 - 160 + 22 = 582.
        bottomY = (config.height) - (cardWidth) + (cardWidth / 7);

        // gametxt must be a child of a FrameLayout. Its height keeps the 500:126 ratio, 126 px at
        // width 1280.
        FrameLayout.LayoutParams gameTextCardSize = (FrameLayout.LayoutParams) findViewById(R.id.gametxt).getLayoutParams();
        gameTextCardSize.width = ((config.width * 500) / 1280);
        gameTextCardSize.height = ((gameTextCardSize.width * 126) / 500);

        panelWidth = ((config.width * 110) / 1280);
        // 110 x 155 at width 1280. panelHeight is reused for topPanelBottom.
        panelHeight = ((panelWidth * 155) / 110);

        final int cardScaleWidth = ((config.width * 130) / 1280);
        // 130 x 154 at width 1280. These are also stored as floats for the played-card arithmetic.
        final int cardScaleHeight = ((cardScaleWidth * 154) / 130);
        playCardHeight = cardScaleHeight;
        playCardWidth = cardScaleWidth;

        // Played and seat card positions use screenWidth and screenHeight, while sizes use width
        // and height. If those differ, positions and sizes scale apart.
        playedLeftX = (config.screenWidth * 500) / 1280;
        // halfway between the top panel and the bottom hand
        int topPanelBottom = config.height * 40 / 720 + panelHeight;
        // At 1280 x 720, topPanelBottom is 40 + 155 = 195. The midpoint is (582 - 195) / 2 + 195 =
        // 388 with integer division, and subtracting half the card height, 77, gives 311.
        playedLeftY = (int) ((bottomY - topPanelBottom) / 2 + topPanelBottom - playCardHeight / 2.0F);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = playedLeftX;
        cardParams.topMargin = playedLeftY;
        playedCardLeft.setLayoutParams(cardParams);

        // The reference x here is cardScaleWidth itself, so it grows with both screenWidth and
        // width. At 1280 wide it is 1280 * 130 / 1280 = 130.
        leftSeatCardX = (config.screenWidth * cardScaleWidth) / 1280;
        leftSeatCardY = (config.screenHeight * 323) / 720;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = leftSeatCardX;
        cardParams.topMargin = leftSeatCardY;
        leftSeatCard.setLayoutParams(cardParams);

        playedRightX = (config.screenWidth * 670) / 1280;
        // Left and right played cards share one row, so both follow playedLeftY.
        playedRightY = playedLeftY;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = playedRightX;
        cardParams.topMargin = playedRightY;
        playedCardRight.setLayoutParams(cardParams);

        // Two thirds of a card width, 86.67 at width 1280. It also sets the right seat's inset and
        // the spacing of the bottom hand.
        double cardStep = (double) cardScaleWidth / 1.5;
        // At 1280 wide this is 1280 - 154 - 86.67 = 1039.33, truncated to 1039.
        rightSeatCardX = (int) (config.screenWidth - cardScaleHeight - cardStep);
        rightSeatCardY = leftSeatCardY;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = rightSeatCardX;
        cardParams.topMargin = rightSeatCardY;
        rightSeatCard.setLayoutParams(cardParams);

        // Centred horizontally, so 640 - 65 = 575 at 1280 wide.
        playedBottomX = (int) (config.screenWidth / 2 - playCardWidth / 2.0F);
        // Half a card plus 20 px below the side row, so 77 + 20 + 311 = 408 at 1280 x 720.
        playedBottomY = (int) (playCardHeight / 2.0F + 20.0F + playedLeftY);
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = playedBottomX;
        cardParams.topMargin = playedBottomY;
        playedCardBottom.setLayoutParams(cardParams);

        playedTopX = playedBottomX;
        // Sits above the side row by about half a card plus 10 px. At 1280 x 720 this is 77 - 7.7
        // + 311 - 154 - 10 = 216.3, truncated to 216.
        playedTopY = (int) (playCardHeight / 2.0F - playCardHeight / 20.0F + playedLeftY - playCardHeight - 10.0F);
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.topMargin = playedTopY;
        cardParams.leftMargin = playedTopX;
        playedCardTop.setLayoutParams(cardParams);

        int halfCardWidth = cardScaleWidth / 2;
        topSeatCardX = (config.screenWidth / 2) - halfCardWidth;
        topSeatCardY = (config.screenHeight * 56) / 720;
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = topSeatCardX;
        cardParams.topMargin = topSeatCardY;
        topSeatCard.setLayoutParams(cardParams);

        // hand cards overlap by a third of their width
        cardXPositions[0] = (int) (config.width / 5.7);

        for (int i = 1; i < cardXPositions.length; i++)
            cardXPositions[i] = (int) (cardXPositions[0] + i * cardStep);

        int last = cardXPositions[12];

        for (int i = 0; i < cardViews.length; i++) {
            cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
            cardParams.leftMargin = cardXPositions[i];
            cardParams.gravity = Gravity.BOTTOM;
            // The negative margin lets the hand extend below the bottom edge by 10/720 of the
            // height.
            cardParams.bottomMargin = (config.height * -10) / 720;
            cardViews[i].setLayoutParams(cardParams);
        }

        centerX = (config.screenWidth / 2) - halfCardWidth;
        // At 1280 x 720 this is 360 - 77 = 283.
        centerY = (config.screenHeight / 2) - (cardScaleHeight / 2);
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = centerX;
        cardParams.topMargin = centerY;
        centerCard.setLayoutParams(cardParams);
        // A View keeps the LayoutParams object it is given, so the centre cards and all 52 deal
        // cards share this one instance. Changing a margin on one moves all of them. The deal
        // cards begin stacked on the centre.
        spareCenterCard.setLayoutParams(cardParams);
        for (int i = 0; i < rightDealCards.length; i++) {
            leftDealCards[i].setLayoutParams(cardParams);
            rightDealCards[i].setLayoutParams(cardParams);
            bottomDealCards[i].setLayoutParams(cardParams);
            topDealCards[i].setLayoutParams(cardParams);
        }
        // A separate instance, so the four back cards move together but apart from the deal cards.
        cardParams = new FrameLayout.LayoutParams(cardScaleWidth, cardScaleHeight);
        cardParams.leftMargin = centerX;
        cardParams.topMargin = centerY;

        rightBackCard.setLayoutParams(cardParams);
        bottomBackCard.setLayoutParams(cardParams);
        topBackCard.setLayoutParams(cardParams);
        leftBackCard.setLayoutParams(cardParams);

        rightBackCard.setBackgroundResource(R.drawable.back_card);
        bottomBackCard.setBackgroundResource(R.drawable.back_card);
        topBackCard.setBackgroundResource(R.drawable.back_card);
        leftBackCard.setBackgroundResource(R.drawable.back_card);

        int popupWidth = (config.width * 378) / 1280;
        int popupHeight = (popupWidth * 254) / 378;
        new FrameLayout.LayoutParams(popupWidth, popupHeight);

        int boxWidth = (config.width * 514) / 1280;
        int boxHeight = (boxWidth * 265) / 514;
        new FrameLayout.LayoutParams(boxWidth, boxHeight);

        int handCardWidth = (config.width * 90) / 1280;
        int handCardHeight = (handCardWidth * 123) / 90;
        new LinearLayout.LayoutParams(handCardWidth, handCardHeight);

        for (int i = 0; i < topRowCards.length; i++) {
            LinearLayout.LayoutParams rowCardParams;
            // Only the first card in a row has no negative margin. Each later card overlaps the
            // previous one by half its width.
            if (i == 0) {
                rowCardParams = new LinearLayout.LayoutParams(handCardWidth, handCardHeight);
            } else {
                rowCardParams = new LinearLayout.LayoutParams(handCardWidth, handCardHeight);
                rowCardParams.leftMargin = -(handCardWidth / 2);
            }

            topRowCards[i] = new ImageView(getApplicationContext());
            leftRowCards[i] = new ImageView(getApplicationContext());
            rightRowCards[i] = new ImageView(getApplicationContext());
            // One params object per index is shared by the three rows.
            topRowCards[i].setLayoutParams(rowCardParams);
            leftRowCards[i].setLayoutParams(rowCardParams);
            rightRowCards[i].setLayoutParams(rowCardParams);
            topRowCards[i].setBackgroundResource(R.drawable.card_c_1);
            leftRowCards[i].setBackgroundResource(R.drawable.card_c_1);
            rightRowCards[i].setBackgroundResource(R.drawable.card_c_1);
            topCardRow.addView(topRowCards[i]);
            leftCardRow.addView(leftRowCards[i]);
            rightCardRow.addView(rightRowCards[i]);
            // GONE takes no space, so empty rows collapse until cards are shown.
            topRowCards[i].setVisibility(View.GONE);
            leftRowCards[i].setVisibility(View.GONE);
            rightRowCards[i].setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams topRowLp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL
        );
        topRowLp.topMargin = (config.height * 20) / 720;
        topCardRow.setLayoutParams(topRowLp);

        FrameLayout.LayoutParams bidIconLayoutParams = (FrameLayout.LayoutParams) bidIcon.getLayoutParams();
        bidIconLayoutParams.width = (config.width * 140) / 1280;
        bidIconLayoutParams.height = (config.width * 140) / 1280;

        FrameLayout.LayoutParams leftRowlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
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

        RelativeLayout.LayoutParams bottomPanelParams = (RelativeLayout.LayoutParams) bottomPlayerPanel.getLayoutParams();
        bottomPanelParams.height = panelHeight;
        bottomPanelParams.width = panelWidth;
        bottomPanelParams.leftMargin = (config.width * 48) / 1280;
        bottomPanelParams.bottomMargin = (config.height * 30) / 720;

        FrameLayout.LayoutParams topPanelParams = (FrameLayout.LayoutParams) topPlayerPanel.getLayoutParams();
        topPanelParams.height = panelHeight;
        topPanelParams.width = panelWidth;
        topPanelParams.topMargin = (config.height * 20) / 720;

        layoutParams = new FrameLayout.LayoutParams(cardLeftBadgeWidth, cardLeftBadgeHeight, Gravity.END | Gravity.TOP);

        layoutParams.rightMargin = (config.width * 575) / 1280;
        layoutParams.topMargin = (config.height * 125) / 720;

        layoutParams = new FrameLayout.LayoutParams(cardLeftBadgeWidth, cardLeftBadgeHeight, Gravity.START | Gravity.TOP);
        layoutParams.leftMargin = (config.width * 165) / 1280;
        layoutParams.topMargin = (config.height * 260) / 720;

        RelativeLayout.LayoutParams leftPanelParams = (RelativeLayout.LayoutParams) leftPlayerPanel.getLayoutParams();
        leftPanelParams.height = panelHeight;
        leftPanelParams.width = panelWidth;

        leftPanelParams.leftMargin = (config.width * 48) / 1280;

        int frameWidth = (config.width * 180) / 1280;
        int frameHeight = (frameWidth * 215) / 180;
        FrameLayout.LayoutParams leftFrameParams = (FrameLayout.LayoutParams) leftPlayerFrame.getLayoutParams();
        leftFrameParams.height = frameHeight;
        leftFrameParams.width = frameWidth;

        leftFrameParams.leftMargin = (config.width * 12) / 1280;

        FrameLayout.LayoutParams topFrameParams = (FrameLayout.LayoutParams) topPlayerFrame.getLayoutParams();
        topFrameParams.height = frameHeight;
        topFrameParams.width = frameWidth;

        topFrameParams.topMargin = (config.height * -9) / 720;

        FrameLayout.LayoutParams rightFrameParams = (FrameLayout.LayoutParams) rightPlayerFrame.getLayoutParams();
        rightFrameParams.height = frameHeight;
        rightFrameParams.width = frameWidth;
        // Unary minus binds before the division and Java truncates toward zero. This gives -1 at
        // width 1280 and 0 for any width under 1280.
        rightFrameParams.rightMargin = -config.width / 1280;
        rightFrameParams.bottomMargin = config.height * 2 / 720;

        RelativeLayout.LayoutParams bottomFrameParams = (RelativeLayout.LayoutParams) bottomPlayerFrame.getLayoutParams();
        bottomFrameParams.height = frameHeight;
        bottomFrameParams.width = frameWidth;
        bottomFrameParams.leftMargin = config.width * 12 / 1280;
        // 1 at height 720 and 0 below it.
        bottomFrameParams.bottomMargin = config.height / 720;

        new StringBuilder(">>>>>>>  mydata.height =  ").append(config.height).toString();
        // Only a height of exactly 1536 gets this larger margin, 21 px instead of the 2 from the
        // line above.
        if (config.height == 1536)
            bottomFrameParams.bottomMargin = config.height * 10 / 720;

        layoutParams = new FrameLayout.LayoutParams(cardLeftBadgeWidth, cardLeftBadgeHeight, Gravity.END | Gravity.TOP);
        layoutParams.rightMargin = (config.width * 155) / 1280;
        layoutParams.topMargin = (config.height * 275) / 720;

        FrameLayout.LayoutParams rightPanelParams = (FrameLayout.LayoutParams) rightPlayerPanel.getLayoutParams();
        rightPanelParams.height = panelHeight;
        rightPanelParams.width = panelWidth;
        rightPanelParams.rightMargin = (config.width * 35) / 1280;

        int progressBarPadding = (config.width * 15) / 1280;

        topProgress.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        bottomProgress.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        rightProgress.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        leftProgress.setPadding(
                progressBarPadding,
                progressBarPadding,
                progressBarPadding,
                progressBarPadding
        );

        RelativeLayout.LayoutParams topAvatarParams = (RelativeLayout.LayoutParams) topAvatar.getLayoutParams();
        RelativeLayout.LayoutParams rightAvatarParams = (RelativeLayout.LayoutParams) rightAvatar.getLayoutParams();
        RelativeLayout.LayoutParams bottomAvatarParams = (RelativeLayout.LayoutParams) bottomAvatar.getLayoutParams();
        RelativeLayout.LayoutParams leftAvatarParams = (RelativeLayout.LayoutParams) leftAvatar.getLayoutParams();

        int avatarWidth = (config.width * 100) / 1280;
        // Width follows config.width and height follows config.height, so avatars are square only
        // on a 16:9 surface.
        int avatarHeight = (config.height * 100) / 720;

        topAvatarParams.height = avatarHeight;
        bottomAvatarParams.height = avatarHeight;
        leftAvatarParams.height = avatarHeight;
        rightAvatarParams.height = avatarHeight;
        topAvatarParams.width = avatarWidth;
        bottomAvatarParams.width = avatarWidth;
        leftAvatarParams.width = avatarWidth;
        rightAvatarParams.width = avatarWidth;

        // 5 percent of the avatar height, which is 5 px at height 720.
        int avatarTopMargin = (avatarHeight * 5) / 100;
        topAvatarParams.topMargin = avatarTopMargin;
        bottomAvatarParams.topMargin = avatarTopMargin;
        leftAvatarParams.topMargin = avatarTopMargin;
        rightAvatarParams.topMargin = avatarTopMargin;

        int labelWidth = ((config.width * 46) / 1280) * 45 / 46;

        RelativeLayout.LayoutParams nameLabelParams = (RelativeLayout.LayoutParams) rightNameLabel.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        rightNameLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        rightNameLabel.setPadding(0, 0, 0, config.scaleHeight(1));

        nameLabelParams = (RelativeLayout.LayoutParams) leftNameLabel.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        leftNameLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        nameLabelParams = (RelativeLayout.LayoutParams) topNameLabel.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        topNameLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        nameLabelParams = (RelativeLayout.LayoutParams) bottomNameLabel.getLayoutParams();
        nameLabelParams.height = config.scaleHeight(40);
        nameLabelParams.bottomMargin = config.scaleHeight(-2);
        bottomNameLabel.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        int trickIconWidth = (config.width * 87) / 1280;
        int trickIconHeight = ((trickIconWidth * 105) / 87);

        // One params object is shared by all twelve trick icons, so a size change here applies to
        // every seat.
        FrameLayout.LayoutParams trickIconLayoutParams = new FrameLayout.LayoutParams(trickIconWidth, trickIconHeight, Gravity.START | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams leftStatusParams = (RelativeLayout.LayoutParams) leftStatusIcon.getLayoutParams();
        RelativeLayout.LayoutParams rightStatusParams = (RelativeLayout.LayoutParams) rightStatusIcon.getLayoutParams();
        RelativeLayout.LayoutParams topStatusParams = (RelativeLayout.LayoutParams) topStatusIcon.getLayoutParams();
        RelativeLayout.LayoutParams bottomStatusParams = (RelativeLayout.LayoutParams) bottomStatusIcon.getLayoutParams();

        // h is the status icon size here, 39 px at width 1280. The bid badge margins below read it
        // through wid, h / 2, h / 12 and h / 3.2. Since h is reassigned at the action button,
        // those badge lines must stay before that reassignment.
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

        // Negative, so the status icons are pulled outward by 15/1280 of the width. The right icon
        // uses rightMargin to mirror the others.
        int centerTurn = (-15 * config.width) / 1280;
        leftStatusParams.leftMargin = centerTurn;
        topStatusParams.leftMargin = centerTurn;
        bottomStatusParams.leftMargin = centerTurn;
        rightStatusParams.rightMargin = centerTurn;

        for (int i = 0; i < bottomTrickIcons.length; i++) {
            bottomTrickIcons[i] = new ImageView(getApplicationContext());
            bottomTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            bottomPlayerPanel.addView(bottomTrickIcons[i]);
            // INVISIBLE keeps the icon's space, unlike the GONE used for the row cards.
            bottomTrickIcons[i].setVisibility(View.INVISIBLE);

            leftTrickIcons[i] = new ImageView(getApplicationContext());
            leftTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            leftPlayerPanel.addView(leftTrickIcons[i]);
            leftTrickIcons[i].setVisibility(View.INVISIBLE);

            topTrickIcons[i] = new ImageView(getApplicationContext());
            topTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            topPlayerPanel.addView(topTrickIcons[i]);
            topTrickIcons[i].setVisibility(View.INVISIBLE);

            rightTrickIcons[i] = new ImageView(getApplicationContext());
            rightTrickIcons[i].setLayoutParams(trickIconLayoutParams);
            rightPlayerPanel.addView(rightTrickIcons[i]);
            rightTrickIcons[i].setVisibility(View.INVISIBLE);
        }
        rightPlayerPanel.invalidate();
        bottomPlayerPanel.invalidate();
        topPlayerPanel.invalidate();
        leftPlayerPanel.invalidate();

        ((RelativeLayout.LayoutParams) leftInfoText.getLayoutParams()).topMargin = (5 * config.height) / 720;
        ((RelativeLayout.LayoutParams) rightInfoText.getLayoutParams()).topMargin = (5 * config.height) / 720;
        ((RelativeLayout.LayoutParams) topInfoText.getLayoutParams()).topMargin = (5 * config.height) / 720;
        ((RelativeLayout.LayoutParams) bottomInfoText.getLayoutParams()).topMargin = (5 * config.height) / 720;

        // bid badges sit next to each seat, sized from the played card height
        double cardHeightD = cardScaleHeight;
        // Truncated to a whole number before being stored as a float, so 154 / 1.7 = 90.58 becomes
        // 90. The badge width is then 130 * 90 / 178 = 65.
        float badgeHeight = (int) (cardHeightD / 1.7);
        int myW = (int) (130.0F * badgeHeight / 178.0F);
        int mymarginY = (int) badgeHeight;
        FrameLayout.LayoutParams turnTextLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        // 3 at width 1280, taken from the status icon size.
        int wid = h / 10;
        double badgeOffsetX = cardHeightD / 1.5;
        double scaledCardHeight = cardHeightD / 1.2;
        double cardHeightRest = cardHeightD - scaledCardHeight;
        float halfBadgeHeight = badgeHeight / 2.0F;
        double halfScaledCardHeight = scaledCardHeight / 2.0;
        // At 1280 x 720 the left margin is 3 + 102.67 = 105 and the top is 720 - 25.67 - 45 -
        // 64.17 = 585.
        turnTextLayoutParams.leftMargin = (int) (wid + badgeOffsetX);
        turnTextLayoutParams.topMargin = (int) (config.height - cardHeightRest - halfBadgeHeight - halfScaledCardHeight);
        bottomBidBadge.setLayoutParams(turnTextLayoutParams);

        FrameLayout.LayoutParams bixCallAmountLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        double sideBadgeRise = scaledCardHeight / 1.9;
        // At 1280 x 720 the left margin is 19 + 102.67 = 121 and the top is 360 - 45 - 67.54 =
        // 247. The right badge uses the same top.
        bixCallAmountLayoutParams.leftMargin = (int) (h / 2 + badgeOffsetX);
        bixCallAmountLayoutParams.topMargin = (int) (config.height / 2 - halfBadgeHeight - sideBadgeRise);

        leftBidBadge.setLayoutParams(bixCallAmountLayoutParams);

        FrameLayout.LayoutParams tenDollorLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        // At 1280 x 720 the left margin is 3 + 640 = 643 and the top is 154 - 25.67 - 45 - 64.17 =
        // 19.
        tenDollorLayoutParams.leftMargin = h / 12 + config.width / 2;
        tenDollorLayoutParams.topMargin = (int) (cardHeightD - cardHeightRest - halfBadgeHeight - halfScaledCardHeight);
        topBidBadge.setLayoutParams(tenDollorLayoutParams);

        FrameLayout.LayoutParams oneTwentyLayoutParams = new FrameLayout.LayoutParams(myW, mymarginY);
        // At width 1280 this is 1241 - 12.19 = 1228.81, truncated to 1228.
        oneTwentyLayoutParams.leftMargin = (int) ((config.width - h) - h / 3.2);
        oneTwentyLayoutParams.topMargin = (int) (config.height / 2 - halfBadgeHeight - sideBadgeRise);
        rightBidBadge.setLayoutParams(oneTwentyLayoutParams);

        int ww = (config.width * 48) / 1280;
        new FrameLayout.LayoutParams(ww, ww, Gravity.CENTER);
        RelativeLayout.LayoutParams markIconLayoutParams = (RelativeLayout.LayoutParams) leftMarkIcon.getLayoutParams();
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        markIconLayoutParams = (RelativeLayout.LayoutParams) bottomMarkIcon.getLayoutParams();
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        markIconLayoutParams = (RelativeLayout.LayoutParams) topMarkIcon.getLayoutParams();
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        markIconLayoutParams = (RelativeLayout.LayoutParams) rightMarkIcon.getLayoutParams();
        markIconLayoutParams.width = ww;
        markIconLayoutParams.height = ww;
        LinearLayout.LayoutParams betAmountLayoutParams = (LinearLayout.LayoutParams) betAmountChip.getLayoutParams();
        int a = (config.height * 5) / 720;
        betAmountLayoutParams.leftMargin = a;
        betAmountLayoutParams.topMargin = a;
        int windowWidth = (config.width * 310) / 1280;
        int windowHeight = ((windowWidth * 150) / 310);

        // Half the popup window width plus wid, so 155 + 3 = 158 at width 1280.
        popupOffsetX = (windowWidth / 2) + wid;

        ww = (config.width * 98) / 1280;
        int hh = ((ww * 83) / 84);
        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(ww, hh);
        backButton.setLayoutParams(backButtonParams);
        // Two and a half times the back button's width, giving 245 x 96 at width 1280. Both
        // margins follow the height.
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
        h = ((w * 90) / 291);
        // The third argument is the layout weight, not a gravity.
        bidSelectionParams = new LinearLayout.LayoutParams(w, h, 17.0F);
        bidSelectionParams.bottomMargin = (config.height * 4) / 720;
        actionButton.setLayoutParams(bidSelectionParams);
        ww = (config.width * 88) / 1280;
        hh = ((ww * 89) / 88);

        new LinearLayout.LayoutParams(ww, hh).leftMargin = ww / 17;
        ww = (config.width * 84) / 1280;
        hh = ((ww * 83) / 84);

        bidSelectionParams = new LinearLayout.LayoutParams(ww, hh);
        bidSelectionParams.rightMargin = config.scaleWidth(15);
        scoreButton.setLayoutParams(bidSelectionParams);
        FrameLayout.LayoutParams bottomScoreTextLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        bottomScoreTextLayoutParams.bottomMargin = (config.height * 155) / 720;
        bottomScoreText.setLayoutParams(bottomScoreTextLayoutParams);

        int messageInfoMargin = (config.screenWidth * 238) / 1280;
        // 238 x 99 at screen width 1280. The same size is used by the bid info panel and the
        // maintenance text.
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
        FrameLayout.LayoutParams bidSelectionTextParams = new FrameLayout.LayoutParams(config.width / 2, h, Gravity.CENTER);
        bidSelectionTextParams.topMargin = (config.height * 100) / 720;
        messageText.setLayoutParams(bidSelectionTextParams);

        bidSelectionTextParams = new FrameLayout.LayoutParams(config.width / 2, h, Gravity.CENTER);
        bidSelectionTextParams.topMargin = (config.height * 250) / 720;
        subtitleText.setLayoutParams(bidSelectionTextParams);

        FrameLayout.LayoutParams messageInfoTextParams = new FrameLayout.LayoutParams(messageInfoMargin, messageInfoMarginBottom, Gravity.START | Gravity.TOP);
        messageInfoTextParams.leftMargin = (config.width * 804) / 1280;
        messageInfoTextParams.topMargin = (config.height * 195) / 720;
        maintenanceText.setLayoutParams(messageInfoTextParams);

        ww = ((config.width * 75) / 1280) * 76 / 75;
        bidButtonLayoutParams = (FrameLayout.LayoutParams) bidFrame.getLayoutParams();
        // The frame keeps the 837:377 ratio, 837 x 377 at width 1280.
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
        int btn_h = (config.width * 79) / 1280;
        // Every entry of bidButtons must be non-null and sit in a LinearLayout.
        for (Button button : bidButtons) {
            bidSelectionParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            bidSelectionParams.width = btn_h;
            bidSelectionParams.height = btn_h;
            bidSelectionParams.rightMargin = (config.width * 15) / 1280;
            // COMPLEX_UNIT_PX sets raw pixels, so the text scales with the screen width and
            // ignores the user's font scale setting.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidth(30.0F));
            button.setTypeface(FontHolder.typeface);
        }
        ((FrameLayout.LayoutParams) leftHandLayout.getLayoutParams()).bottomMargin = config.scaleHeight(150);
        ((FrameLayout.LayoutParams) rightHandLayout.getLayoutParams()).bottomMargin = config.scaleHeight(150);
        ((FrameLayout.LayoutParams) topHandLayout.getLayoutParams()).leftMargin = config.scaleHeight(20);

        // the row arrays are refilled with fresh views for the hand layouts
        for (int i = 0; i < leftRowCards.length; i++) {
            leftRowCards[i] = new ImageView(this);
            rightRowCards[i] = new ImageView(this);
            topRowCards[i] = new ImageView(this);
            leftHandLayout.addView(leftRowCards[i]);
            rightHandLayout.addView(rightRowCards[i]);
            topHandLayout.addView(topRowCards[i]);
            // Fresh params per index, shared by the left, right and top views at that index. From
            // the second card on, each overlaps the previous one by half its width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(config.scaleWidth(80), config.scaleHeight(90));
            if (i != 0) {
                params.leftMargin = -config.scaleWidth(40);
            }
            leftRowCards[i].setLayoutParams(params);
            rightRowCards[i].setLayoutParams(params);
            topRowCards[i].setLayoutParams(params);
        }
    }
}
