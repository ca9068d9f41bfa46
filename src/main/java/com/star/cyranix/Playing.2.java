package com.star.cyranix;

import android.os.Handler;
import android.view.View;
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
import game.ui.SoundManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class Playing extends BaseActivity implements View.OnClickListener {
	public static Handler mainHandler;
	public SoundManager engine;
	public int bottomY;
	public FrameLayout tableLayout;
	public int centerMarginX;
	public int centerMarginY;
	public int gameScoreC;
	public int gameScoreD;
	public int dealerSeat;
	public int leftSeatY;
	public int bottomEndY;
	public ImageView topRightIcon;
	public float cardScale;
	public ImageView bottomCard;
	public LinearLayout mAvatar_layer_1;
	public ImageView centerCardB;
	public TextView scoreView;
	public TextView betMessageView;
	public int currentPlayer = 0;
	public ImageView[] chips = new ImageView[10];
	public boolean autoPlay2 = false;
	public int animDuration = 350;
	public boolean chipsBelowMinimum = false;
	public ImageView[] handCardsLeft = new ImageView[13];
	public ImageView[] handCardsTop = new ImageView[13];
	public ImageView[] bottomAnimCards = new ImageView[13];
	public ImageView[] bottomHandViews = new ImageView[13];
	public ImageView[] mBid_arr_img_1 = new ImageView[3];
	public ImageView[] mHandCards = new ImageView[10];
	public ArrayList<String> playerHand = new ArrayList<String>();
	public ArrayList<String> allCards = new ArrayList<String>();
	public ArrayList<String> leftHand = new ArrayList<String>();
	public ArrayList<String> handCards2 = new ArrayList<String>();
	public ArrayList<String> bottomCards = new ArrayList<String>();
	public ArrayList<String> dealtCards = new ArrayList<String>();

	/**
	 * Starts a new deal. It shuffles the deck, fills the three other hands, then animates 13
	 * rounds of cards. The player's own hand is filled one card at a time as each bottom-card
	 * animation ends.
	 */
	public final void dealCards() {
		betMessageView.setText("Dealing cards");

		dealtCards = new ArrayList<String>();
		allCards.addAll(Arrays.asList(cardCodes));
		String t1 = ">>>>>>   full deck array = " + allCards;

		// Both dealing paths below read the shuffled order, so the shuffle has to come first.
		Collections.shuffle(allCards);//shuffling full deck

		String t2 = ">>>>>>   full deck array,,,,,,,shuffled= " + allCards;

		// With chipsBelowMinimum set, the plain distributeCards path is always used.
		if(chipsBelowMinimum) {
			distributeCards();
		}
		else {
			// nextInt(4) yields 0 to 3. Only 1 takes the plain path, so the fixed player mix below
			// is used about three deals in four.
			int levelCards = new Random().nextInt(4);

			DebugLog.log(">>>>>>>>>>>>>>>> level random number => " + levelCards);
			if(levelCards == 1) {
				distributeCards();
			}
			else {
				DebugLog.log("Card Medium:::");

				Random otherCards = new Random();
				// The quotas add up to one full hand: 4 + 2 + 1 + 6 = 13.
				int highCardsToGive = 4;
				int trumpCardsToGive = 2;
				int HIGH_TRUMP_CARDS_TO_GIVE = 1;

				int otherCardsToGive = 6;
				DebugLog.log("Cards::" + "otherCardsToGive " + otherCardsToGive + "::highCardsToGive " + highCardsToGive + "::trumpCardsToGive " + trumpCardsToGive + "::HIGH_TRUMP_CARDS_TO_GIVE " + HIGH_TRUMP_CARDS_TO_GIVE);

				int maxHighCards = 0, givenMidCards = 0, givenTrumpCards = 0, givenHighTrumpCards = 0;
				// Give the player a fixed mix of cards; the rest fill the other hands in turn
				for (int iLoop = 0; iLoop < allCards.size(); iLoop++) {
					// Every card code must contain "-" followed by an integer. Otherwise this
					// throws an index or NumberFormatException.
					final int cardsNuber = Integer.parseInt(allCards.get(iLoop).split("-")[1]);
					DebugLog.log("Card ranks::: " + cardsNuber);
					// A code containing "K" counts as trump, and a rank of 11 or more counts as
					// high. A card goes to the player while its category quota is still open.
					// Otherwise it falls through to the other hands.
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
					} else if (bottomCards.size() < 13) {
						DebugLog.log("Card user Right::: " + allCards.get(iLoop));
						bottomCards.add(allCards.get(iLoop));
					} else if (handCards2.size() < 13) {
						DebugLog.log("Card user Top::: " + allCards.get(iLoop));
						handCards2.add(allCards.get(iLoop));
					}
				}

			}


		} //chips checking

		/** Sort the arrays based on Suit */
		leftHand = sortCardsBySuit(leftHand);
		handCards2 = sortCardsBySuit(handCards2);
		bottomCards = sortCardsBySuit(bottomCards);

		// Buttons stay disabled while the deal is running.
		setButtonsEnabled(false);

		/** Reset the card views before dealing */
		for (int i = 0;i<bottomAnimCards.length;i++) {
			// All four view arrays are indexed with bottomAnimCards.length, so they must be at
			// least that long and hold no null entries.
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

			// Each card view is made visible again so that every dealt card starts on screen.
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
			// playerHand is filled only by the callbacks posted here. With no handler, the hand
			// stays empty and onDealingFinished is never reached.
			if (mainHandler != null) {
				final int happenedValueOf = i;

				// Rounds are staggered by 100 ms. For example, index 12 starts at 1200 ms, and all
				// four animations of a round share that delay.
				final int ii = i*100;

				//Animation set for the player's own cards
				mainHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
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
						// subtracts the centre margin. For example, bottomY 900 and centerMarginY
						// 400 move the card 500 px down.
						float y = bottomY - centerMarginY;
						TranslateAnimation translate = new TranslateAnimation(0, 0, 0, y);
						translate.setDuration(300);
						a.addAnimation(translate);
						// Duration and fillAfter set on the AnimationSet are pushed down to its
						// children. The scale therefore runs 300 ms rather than animDuration and
						// does not keep its end state.
						a.setFillAfter(false);
						a.setDuration(300);
						bottomAnimCards[happenedValueOf].startAnimation(a);

						// The listener sits on the scale child, so it ends once per dealt card.
						Animation animation = a.getAnimations().get(0);
						animation.setAnimationListener(new Animation.AnimationListener() {

							public void onAnimationEnd(Animation myAnimation) {
								// The size check keeps remove(0) from throwing when the player mix
								// gave fewer than 13 cards.
								if (dealtCards.size() > 0) {
									playerHand.add(dealtCards.get(0));
									dealtCards.remove(0);
								}
								updatePlayerHand();

								// Only this callback calls onDealingFinished, once the player
								// holds 13 cards.
								if (playerHand.size() >= 13) {

									for (int i = 0;i<bottomAnimCards.length;i++) {
										if(bottomAnimCards[i].getAnimation() != null) {
											bottomAnimCards[i].clearAnimation();
										}
										bottomAnimCards[i].setVisibility(View.GONE);
									}
									setHandVisibility(Playing.this, false);
									centerCardB.setVisibility(View.GONE);
									betMessageView.setVisibility(View.GONE);

									onDealingFinished();
								}
							}

							public void onAnimationRepeat(Animation animation) {
							}

							public void onAnimationStart(Animation animation) {
								// Each of the four animations in a round plays the deal sound when
								// it starts.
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
						// The left-hand card moves by the same target-minus-margin offset on both
						// axes.
						float x =gameScoreC - centerMarginX;
						float y = dealerSeat - centerMarginY;
						TranslateAnimation translate = new TranslateAnimation(0, x, 0, y);
						translate.setDuration(200);
						a.addAnimation(translate);
						a.setFillAfter(false);
						a.setDuration(200);
						handCardsLeft[happenedValueOf].startAnimation(a);
						Animation animation = a.getAnimations().get(0);
						animation.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation myAnimation) {
								// This check depends on playerHand, which only the bottom-card
								// callback fills.
								if (playerHand.size() >= 13) {
									for (int i = 0;i<handCardsLeft.length;i++) {
										if(handCardsLeft[i].getAnimation() != null) {
											handCardsLeft[i].clearAnimation();
										}
										setHandVisibility(Playing.this, false);
										handCardsLeft[i].setVisibility(View.GONE);
									}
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
						float y =bottomEndY - centerMarginY;

						TranslateAnimation translateTop = new TranslateAnimation(0, 0, 0, y);
						translateTop.setDuration(200);
						translateTop.setFillAfter(false);
						handCardsTop[happenedValueOf].startAnimation(translateTop);

						Animation animation = translateTop;
						animation.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation myAnimation) {
								if (playerHand.size() >= 13) {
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
						float y=leftSeatY - centerMarginY;
						int x=gameScoreD;
						AnimationSet a = new AnimationSet(true);
						Animation anim2 = new RotateAnimation(0.0f, 90.0f,
								Animation.RELATIVE_TO_SELF , 0.5f,
								Animation.RELATIVE_TO_SELF , 0.5f
						);
						anim2.setDuration(200); // set animation duartion
						a.addAnimation(anim2);

						TranslateAnimation translate = new TranslateAnimation(0, x-centerMarginX, 0, y);
						translate.setDuration(200);
						a.addAnimation(translate);
						a.setFillAfter(false);
						a.setDuration(200);

						bottomHandViews[happenedValueOf].startAnimation(a);
						Animation animation = a.getAnimations().get(0);
						animation.setAnimationListener(new Animation.AnimationListener() {
							public void onAnimationEnd(Animation myAnimation) {
								if (playerHand.size() >= 13) {
									for (int i = 0;i<bottomHandViews.length;i++) {
										if(bottomHandViews[i].getAnimation() != null) {
											bottomHandViews[i].clearAnimation();
										}
										bottomHandViews[i].setVisibility(View.GONE);
									}
									if(autoPlay2)
										refreshSideHandViews(Playing.this);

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

}
