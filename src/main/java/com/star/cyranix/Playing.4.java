package com.star.cyranix;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.cyranix.rounds.AnimationStarter;
import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.DealerHighlight;
import app.cyranix.rounds.ExitYesListener;
import app.cyranix.rounds.LeftViewAnimRunnable;
import app.cyranix.rounds.NewRoundClickListener;
import app.cyranix.rounds.PlayingRefresher;
import app.cyranix.rounds.RightViewAnimRunnable;
import game.ui.DebugLog;
import game.ui.FontHolder;
import game.ui.GameScreen;
import game.ui.SoundManager;

import com.utils.PreferenceManager;
import com.utils.SquareProgressView;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class Playing extends BaseActivity implements View.OnClickListener {

	public static Handler mainHandler;
	public ImageView cardLeftBadge;
	public ImageView bottomBadgeIcon;
	public Button bidButton;
	public RelativeLayout bidPanelC;
	public RelativeLayout bidPanelD;
	public RelativeLayout bidPanelE;
	public SoundManager engine;
	public RelativeLayout bidPanelF;
	public FrameLayout bidFrame;
	public ImageView bottomCardIcon;
	public ImageView iconBottomLeft;
	public TextView leftBidText;
	public ImageView iconTopRight;
	public TextView bottomBidSelectedText;
	public ImageView bottomUserDealerIcon;
	public TextView bottomBidText;
	public TextView bottomBidText2;
	public ImageView bidIcon;
	public ImageView bottomUserImage;
	public LinearLayout actionPanel;
	public Dialog dialog;
	public SquareProgressView topProgressView;
	public FrameLayout closeButtonFrame;
	public SquareProgressView leftProgressView;
	public ImageView backButton;
	public SquareProgressView bottomProgressView;
	public Button scoreButton;
	public SquareProgressView bottomUserProgress;
	public Button balanceButton;
	public TextView fourthScoreText;
	public TextView bottomScoreLabel;
	public TextView nameLabelNorth;
	public ImageView cardFlyTop;
	public TextView bottomScoreText;
	public ImageView bottomCardView;
	public ImageView statusImage;
	public ImageView cardFlyLeft;
	public ImageView bottomCard;
	public ImageView leftPanelImage;
	public ImageView topPanelImage;
	public ImageView rightPanelImage;
	public ImageView centerCardA;
	public ImageView centerCardB;
	public LinearLayout bidInfoPanel;
	public TextView infoText;
	public TextView messageText;
	public TextView statusText;
	public ImageView deckCardA;
	public ImageView deckCardB;
	public Timer animationTimer;
	public ImageView deckCardC;
	public ImageView deckCardD;
	public ImageView avatarLeft;
	public Timer dealTimer;
	public ImageView avatarTop;
	public ImageView avatarRight;
	public int currentPlayer;
	public ImageView avatarBottom;
	public ImageView leftTrickIcon;
	public ImageView bottomUserTurnBg;
	public boolean[] kingFlags = new boolean[4];
	public boolean gameOver2 = false;
	public int leftCurrentBid = 0;
	public int scoreTotalB = 0;
	public int fourthSeatTricks = 0;
	public int firstSeatTricks = 0;
	public ImageView[] handCardsLeft = new ImageView[13];
	public ImageView[] handCardsTop = new ImageView[13];
	public ImageView[] bottomAnimCards = new ImageView[13];
	public ImageView[] bottomHandViews = new ImageView[13];
	public ImageView[] bidIcons = new ImageView[3];
	public ImageView[] cardImages = new ImageView[13];
	public ImageView[] handCardViews = new ImageView[13];
	public ImageView[] playedCardsNorth = new ImageView[13];
	public ArrayList<String> handCards = new ArrayList<>();
	public ArrayList<String> allCards = new ArrayList<>();
	public ArrayList<String> leftHand = new ArrayList<>();
	public ArrayList<String> handCards2 = new ArrayList<>();
	public ArrayList<String> bottomCards = new ArrayList<>();
	public ArrayList<String> dealtCards = new ArrayList<>();
	public boolean isAnimating = false;
	public long animationDuration = 300L;
	public int countdownSeconds = 0;
	public String trumpSuit = "N";
	public int roundCount = 0;
	public boolean betCollected = false;
	public GameScreen screen = GameScreen.getInstance();
	public boolean isCardPassing = false;
	// Selects the touched card when the finger is lifted above where it went down
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int startY = event.getAction() == MotionEvent.ACTION_DOWN ? (int) event.getY() : -1;
			if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < startY) {
				Playing.selectCard(Playing.this, view);
			}
			return false;
		}
	};
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (Playing.this.handCards.size() == 1) {
				return;
			}
			Playing.selectCard(Playing.this, view);
		}
	};
	public int firstSeat = 4;
	public int passCount = 0;
	public AlphaAnimation clickAnimation = new AlphaAnimation(1.0F, 0.5F);

	/**
	 * Resets all per-round state and either starts the next round directly or, for the first round
	 * since a reset, plays the staggered seat intro first.
	 */
	public final void restartGame() {
		resetBoard(false);
		// Ends up as 5: 5000 / 1000 in integer division.
		countdownSeconds = 5000;
		countdownSeconds = countdownSeconds / 1000;
		countdownSeconds = Math.round(countdownSeconds);
		passCount = 0;
		leftCurrentBid = 0;
		scoreTotalB = 0;
		fourthSeatTricks = 0;
		firstSeatTricks = 0;
		if (allCards.size() > 0) {
			allCards.clear();
		}
		isAnimating = false;
		passCount = 0;
		isCardPassing = false;
		if (handCards != null)
			handCards.clear();
		if (leftHand != null)
			leftHand.clear();
		if (handCards2 != null)
			handCards2.clear();
		if (bottomCards != null)
			bottomCards.clear();
		iconTopRight.setVisibility(View.INVISIBLE);
		iconBottomLeft.setVisibility(View.INVISIBLE);
		bottomCardIcon.setVisibility(View.INVISIBLE);
		bottomUserDealerIcon.setVisibility(View.INVISIBLE);
		// roundCount survives only while gameOver2 is set; otherwise it restarts, so the increment
		// below makes it 1 and the intro branch runs.
		if (!gameOver2)
			roundCount = 0;
		// A cancelled Timer cannot schedule again, so it is dropped and a fresh one must be
		// created for the next deal.
		if (dealTimer != null) {
			dealTimer.cancel();
			dealTimer = null;
		}
		if (bidIcon.getAnimation() != null) {
			// Any failure while stopping the bid icon animation is logged and swallowed so the
			// rest of the reset still runs.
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
		if (bottomBadgeIcon.getAnimation() != null) {
			bottomBadgeIcon.clearAnimation();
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
		bottomProgressView.setVisibility(View.GONE);
		bottomUserProgress.setVisibility(View.GONE);
		bottomBadgeIcon.setVisibility(View.INVISIBLE);
		leftTrickIcon.setVisibility(View.INVISIBLE);
		cardLeftBadge.setVisibility(View.INVISIBLE);
		bottomUserTurnBg.setVisibility(View.INVISIBLE);
		bottomScoreText.setText("");
		bottomScoreLabel.setText("");
		fourthScoreText.setText("");
		nameLabelNorth.setText("");
		bottomBidSelectedText.setVisibility(View.INVISIBLE);
		leftBidText.setVisibility(View.INVISIBLE);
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
		avatarTop.setVisibility(View.GONE);
		trumpSuit = "N";
		if (animationTimer != null) {
			animationTimer.cancel();
			animationTimer = null;
		}

		// The bound comes from handCardViews, but cardImages and playedCardsNorth are indexed too;
		// all three must keep the same length (13).
		for (int i = 0; i < handCardViews.length; i++) {
			handCardViews[i].setVisibility(View.GONE);
			cardImages[i].setVisibility(View.GONE);
			playedCardsNorth[i].setVisibility(View.GONE);
		}

		runOnUiThread(new DealerHighlight(this, firstSeat));

		roundCount++;
		// From the second round on, the intro animations are skipped.
		if (roundCount >= 2) {
			startRound(false);
		} else {
			// Zero-duration scale with fillAfter makes the view jump to full size and stay there.
			Animation scaleUp = new ScaleAnimation(0f, 1f, 0f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleUp.setFillAfter(true);
			scaleUp.setDuration(0L);
			Animation scaleIn = new ScaleAnimation(0f, 1f, 0f, 1f, 1, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleIn.setFillAfter(true);
			scaleIn.setDuration(0L);
			Animation scaleInR = new ScaleAnimation(0f, 1f, 0f, 1f, 1, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleInR.setFillAfter(true);
			scaleInR.setDuration(0L);
			// new Handler() binds to the calling thread's Looper, so the first call here must come
			// from a thread that has one, normally the UI thread.
			if (mainHandler == null)
				mainHandler = new Handler();
			// The four steps are spaced by animationDuration: with 300 ms they fire at 300, 600,
			// 900 and 1200 ms, and the refresher runs last.
			mainHandler.postDelayed(
					new LeftViewAnimRunnable(this, scaleUp),
					animationDuration);
			if (mainHandler == null)
				mainHandler = new Handler();
			mainHandler.postDelayed(
					new RightViewAnimRunnable(
							this, scaleIn), animationDuration * 2L);
			if (mainHandler == null)
				mainHandler = new Handler();
			mainHandler.postDelayed(new AnimationStarter(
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
	 * Releases drawables by setting resource 0 and drops the card listeners; after this the cards
	 * no longer react to taps, so it belongs at teardown.
	 */
	public final void clearBackgrounds() {
		// A null view throws here and stops the remaining clears; the exception is only logged.
		try {
			bidFrame.setBackgroundResource(0);
			bidButton.setBackgroundResource(0);
			balanceButton.setBackgroundResource(0);
			scoreButton.setBackgroundResource(0);
			leftPanelImage.setBackgroundResource(0);
			topPanelImage.setBackgroundResource(0);
			rightPanelImage.setBackgroundResource(0);
			bottomCard.setBackgroundResource(0);
			cardLeftBadge.setBackgroundResource(0);
			bottomBadgeIcon.setBackgroundResource(0);
			leftTrickIcon.setBackgroundResource(0);
			bottomUserTurnBg.setBackgroundResource(0);
			bidPanelE.setBackgroundResource(0);
			bidPanelC.setBackgroundResource(0);
			bidPanelF.setBackgroundResource(0);
			bidPanelD.setBackgroundResource(0);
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

			// Bounded by handCardsLeft, but handCardsTop, bottomHandViews and bottomAnimCards are
			// indexed too and must be at least as long.
			for (int i = 0; i < handCardsLeft.length; i++) {
				handCardsLeft[i].setImageResource(0);
				handCardsTop[i].setImageResource(0);
				bottomHandViews[i].setImageResource(0);
				bottomAnimCards[i].setImageResource(0);
			}
			deckCardA.setBackgroundResource(0);
			deckCardB.setBackgroundResource(0);
			deckCardC.setBackgroundResource(0);
			deckCardD.setBackgroundResource(0);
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
	 * low others, 13 in total) and spreads the rest over leftHand, bottomCards and handCards2, 13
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

			// Every card string must hold a "-" followed by an integer, otherwise parsing throws
			// and the deal stops partway.
			cardRank = Integer.parseInt(allCards.get(i).split("-")[1]);
			DebugLog.log("Card ranks::: " + cardRank);
			// With minValue 9 a "K" card counts as high from rank 10; other cards count as high
			// from rank 11.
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
				} else if (bottomCards.size() < 13) {
					DebugLog.log("Card user Right::: " + allCards.get(i));
					bottomCards.add(allCards.get(i));
				} else if (handCards2.size() < 13) {
					DebugLog.log("Card user Top::: " + allCards.get(i));
					handCards2.add(allCards.get(i));
				}
			}
		}
		DebugLog.log(">>>>>>>HHHHHHHHHH throw left user have card " + leftHand);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw top  user have card "
				+ bottomCards);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw right user have card "
				+ handCards2);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw  user have card tempcard "
				+ dealtCards);
		DebugLog.log(">>>>>>>HHHHHHHHHH throw  user have card mycard "
				+ handCards);
	}

	@Override
	public void onClick(View v) {
		// Every clicked view flashes with clickAnimation, including ones that match no branch
		// below.
		v.startAnimation(clickAnimation);
		if (v == backButton) {
			engine.playButtonClick();
			// The same message code goes to each other screen whose handler currently exists.
			if (Profile.handler != null)
				Profile.handler.sendEmptyMessage(0x7d9);
			if (Buy_Chips.handler != null)
				Buy_Chips.handler.sendEmptyMessage(0x7d9);
			if (ScoreScreenSolo.handler != null)
				ScoreScreenSolo.handler.sendEmptyMessage(0x7d9);
			// The dialog is built once and reused; its child views are looked up and restyled on
			// every back press.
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



			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screen.scaleTextSize(40.0F)));
			tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screen.scaleTextSize(30.0F)));
			btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screen.scaleTextSize(30.0F)));
			btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screen.scaleTextSize(30.0F)));

			tvTitle.setTypeface(FontHolder.typeface,Typeface.BOLD);
			tvMessage.setTypeface(FontHolder.typeface, Typeface.NORMAL);
			btnOk.setTypeface(FontHolder.typeface, Typeface.NORMAL);
			btnCancel.setTypeface(FontHolder.typeface, Typeface.NORMAL);


			tvTitle.setText(getResources().getString(R.string.exit));
			btnCancel.setVisibility(View.VISIBLE);
			// The exit message depends on whether the bet has already been collected.
			if (!betCollected)
				tvMessage.setText(getResources().getString(
						R.string.exit_message_1));
			else
				tvMessage.setText(getResources().getString(
						R.string.exit_message_2));
			btnOk.setText(getResources().getString(R.string.yes));
			btnCancel.setText(getResources().getString(R.string.no));

			int screenWidth = screen.width, screenHeight = screen.height;

			// Sizes scale from a 1280 x 720 layout: on a 1920 x 1080 screen the buttons become 270
			// x 120 px.
			int buttonWidth = (screenWidth * 180 / 1280);
			int buttonHeight = (screenHeight * 80 / 720);


			ConstraintLayout.LayoutParams parentLayoutParam1 = (ConstraintLayout.LayoutParams) const_header.getLayoutParams();
			parentLayoutParam1.topMargin = screen.scaleHeight(20);
			const_header.setLayoutParams(parentLayoutParam1);


			ConstraintLayout.LayoutParams parentLayoutParam3 = (ConstraintLayout.LayoutParams) const_btn_chain1.getLayoutParams();
			parentLayoutParam3.topMargin = (screen.scaleHeight(40));
			parentLayoutParam3.bottomMargin = (screen.scaleHeight(30));
			const_btn_chain1.setLayoutParams(parentLayoutParam3);


			ConstraintLayout.LayoutParams imageParam = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
			imageParam.topMargin = (screen.scaleHeight(10));
			tvTitle.setLayoutParams(imageParam);


			ConstraintLayout.LayoutParams lineViewParam = (ConstraintLayout.LayoutParams) line.getLayoutParams();
			lineViewParam.height = (screen.scaleHeight(30));
			lineViewParam.leftMargin = lineViewParam.rightMargin = (screen.scaleWidth(40));
			line.setLayoutParams(lineViewParam);


			ConstraintLayout.LayoutParams textMessageParam = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
			textMessageParam.leftMargin = textMessageParam.rightMargin = (screen.scaleWidth(60));
			textMessageParam.topMargin = (screen.height * 40 / 720);
			tvMessage.setLayoutParams(textMessageParam);


			ConstraintLayout.LayoutParams btn2Param = (ConstraintLayout.LayoutParams) btnCancel.getLayoutParams();
			btn2Param.height = buttonHeight;
			btn2Param.width = buttonWidth;
			btn2Param.rightMargin = (screen.scaleWidth(20));
			btnCancel.setLayoutParams(btn2Param);


			ConstraintLayout.LayoutParams btn1Param = (ConstraintLayout.LayoutParams) btnOk.getLayoutParams();
			btn1Param.height = buttonHeight;
			btn1Param.width = buttonWidth;
			btn1Param.rightMargin = (screen.scaleWidth(20));
			btnOk.setLayoutParams(btn1Param);





			btnOk.setOnClickListener(new ExitYesListener(this, false));

			btnCancel.setOnClickListener(new NewRoundClickListener(this));

			// The countdown timer is stopped while the exit dialog is up.
			if (animationTimer != null)
				animationTimer.cancel();

			// Showing only when not already visible avoids stacking the same dialog on repeated
			// back presses.
			if (dialog != null && !dialog.isShowing())
				PreferenceManager.showDialog(dialog);
			setButtonsEnabled(true);

		} else if (v == balanceButton) {
			screen.logSelectContent("PLAYING_ACTIVITY", "ONCLICK", "STORE");
			engine.playButtonClick();
			startActivity(new Intent(getApplicationContext(), Buy_Chips.class));
			overridePendingTransition(R.anim.activity_transition_in,
					R.anim.activity_transition_out);

		} else if (v == bottomUserImage) {
			// The profile opens only after the bet has been collected.
			if (betCollected) {
				screen.logSelectContent("PLAYING_ACTIVITY", "ONCLICK",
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
			screen.logSelectContent("PLAYING_ACTIVITY", "ONCLICK",
					"SCORE_SCREEN");
			engine.playButtonClick();
			// Opens the score view without ending the game; the meaning of the two flags lives in
			// endRound.
			endRound(false, true);
		} else if (v == closeButtonFrame) {
			if (actionPanel.getVisibility() == View.VISIBLE) {
				if (actionPanel.getAnimation() != null)
					actionPanel.clearAnimation();
				actionPanel.setVisibility(View.INVISIBLE);
				// The close frame removes its own listener, so it acts once until a listener is
				// set again.
				closeButtonFrame.setOnClickListener(null);
				closeButtonFrame.setVisibility(View.GONE);
			}
		}
	}

}
