package com.star.cyranix;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.TrickUpdateRunnable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import game.ui.DebugLog;
import game.ui.GameScreen;
import game.ui.SoundManager;

import com.utils.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Playing extends BaseActivity implements View.OnClickListener {
	public static Handler mainHandler;
	public SoundManager engine;
	public ImageView avatarWest;
	public ImageView avatarNorth;
	public ImageView avatarEast;
	public ImageView bottomUserImage;
	public int handCardY;
	public int trickTargetX;
	public TextView bottomUserName;
	public DisplayImageOptions cardDeck;
	public TextView topUserName;
	public boolean isFirstDeal;
	public TextView leftUserName;
	public FrameLayout boardLayout;
	public TextView rightUserName;
	public int trickTargetY;
	public FrameLayout tableLayout;
	public Button scoreButton;
	public Button balanceButton;
	public TextView statusText;
	public int offsetX;
	public ImageView trickCard1;
	public int offsetY;
	public ImageView trickCard3;
	public float cardScale;
	public LinearLayout bottomLayout;
	public ImageView leadCard;
	public ImageView trickCard2;
	public float cardScaleWidth;
	public LinearLayout topLayout;
	public ImageView trickCard4;
	public LinearLayout tableHands;
	public Button actionButton;
	public Button clearButton;
	public ImageView seatMarker1;
	public ImageView seatMarker2;
	public Timer animationTimer;
	public ImageView seatMarker3;
	public TextView scoreText;
	public ImageView seatMarker4;
	public TextView roundText;
	public int leftPlayerIndex;
	public int rightPlayerIndex;
	public TextView countdownText;
	public int rightBotIndex;
	public boolean animateMoves = true;
	public boolean gameOver = false;
	public int betAmount = 0;
	public boolean[] myClosed = new boolean[4];
	public boolean[] fourSuitsBroken = new boolean[4];
	public boolean[] leadSuitFlags = new boolean[4];
	public boolean[] kingFlags = new boolean[4];
	public ImageView[] handCards3 = new ImageView[10];
	public Random random = new Random();
	public ImageView[] cardViews = new ImageView[13];
	public ImageView[] handCardsTop = new ImageView[13];
	public ImageView[] bidIcons = new ImageView[3];
	public ImageView[] bidMarkerF = new ImageView[3];
	public ImageView[] bidMarkerC = new ImageView[3];
	public ImageView[] playedCardsNorth = new ImageView[13];
	public int[] cardXPositions = new int[13];
	public ArrayList<String> handCards = new ArrayList<String>();
	public ArrayList<String> allCards = new ArrayList<String>();
	public ArrayList<String> bottomCards = new ArrayList<String>();
	public ArrayList<String> playedCards = new ArrayList<String>();
	public ArrayList<String> trickCards = new ArrayList<String>();
	public boolean isAnimating = false;
	public long animationDuration = 300L;
	public int countdownSeconds = 0;
	public String trumpSuit = "N";
	public int deckRound = 0;
	public GameScreen config = GameScreen.getInstance();
	public boolean canThrow = true;
	public int firstSeat = 4;
	public long lastActionTime2 = 0L;
	public boolean isGameStarted = false;

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {

			lastActionTime2 = SystemClock.elapsedRealtime();

			String startMessage = "_RELEASING_MEMORY : start " + lastActionTime2;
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

		animateMoves = true;

		// Points GameScreen's handler back at this screen each time it returns to the foreground.
		config.handler = mainHandler;

		balanceButton
				.setText(String.format("%s",
						PreferenceManager.formatChips(PreferenceManager.getChips())));
		try {
			NotificationManager notificationManager = (NotificationManager) Playing.this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();

		} catch (Exception e) {
			e.printStackTrace();
		}

		config = GameScreen.getInstance();
		tableLayout.invalidate();
		boardLayout.invalidate();
	}

	/**
	 * setupTable()--Sets up the others images, names, and photographs for the
	 * game
	 * **/
	public void setupTable() {
		// nextInt(26) gives 0 to 25. The two loops below redraw until all three bots have
		// different indices.
		this.leftPlayerIndex = this.random.nextInt(26);
		this.leftUserName.setText(String.format("%s", new Object[] { GameScreen.botNames[this.leftPlayerIndex] }));
		this.avatarNorth.setBackgroundResource(GameScreen.botAvatars[this.leftPlayerIndex]);
		this.avatarNorth.setVisibility(View.INVISIBLE);
		while (true) {
			int n = this.rightPlayerIndex = this.random.nextInt(26);
			if (n != this.leftPlayerIndex) {
				break;
			}
		}
		this.topUserName.setText(String.format("%s", new Object[] { GameScreen.botNames[this.rightPlayerIndex] }));
		this.avatarWest.setBackgroundResource(GameScreen.botAvatars[this.rightPlayerIndex]);
		this.avatarWest.setVisibility(View.INVISIBLE);
		while (true) {
			int n = this.rightBotIndex = this.random.nextInt(26);
			if (n == this.rightPlayerIndex || n == this.leftPlayerIndex) continue;
			break;
		}
		this.rightUserName.setText(String.format("%s", new Object[] { GameScreen.botNames[this.rightBotIndex] }));
		this.avatarEast.setBackgroundResource(GameScreen.botAvatars[this.rightBotIndex]);
		this.avatarEast.setVisibility(View.INVISIBLE);
		if (PreferenceManager.getProfilePicPath().equals("")) {
			ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), this.bottomUserImage, this.cardDeck);
		} else {
			String strg = PreferenceManager.getProfilePicPath();
			Bitmap bitmap;
			Uri imageUri = Uri.fromFile(new File(strg));
			try {
				ContentResolver resolver = this.getContentResolver();
				InputStream in = resolver.openInputStream(imageUri);
				BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
				onlyBoundsOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, onlyBoundsOptions);
				if (in != null) {
					in.close();
				}
				// grow the sample size until the image holds at most 300000 pixels
				int originalSize = 1;
				// Each step raises the sample size by one until width*height divided by its square
				// is at most 300000. For example, 2000x1500 is 3,000,000 pixels: size 3 gives
				// 333,333 and size 4 gives 187,500, so the loop stops at 4.
				while ((double) (onlyBoundsOptions.outWidth * onlyBoundsOptions.outHeight) * (1.0 / Math.pow(originalSize, 2.0)) > 300000.0) {
					++originalSize;
				}
				in = resolver.openInputStream(imageUri);
				// A size of 1 means the image already fits in 300000 pixels, so it is decoded at
				// full size.
				if (originalSize <= 1) {
					bitmap = BitmapFactory.decodeStream(in);
				} else {
					// Decodes with one step less than the size the loop stopped at, so the sampled
					// bitmap is still above 300000 pixels. The exact resize below brings it down.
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
			// Any IOException while opening or decoding the file falls back to the default avatar
			// resource.
			if (bitmap != null) {
				ImageLoader.getInstance().displayImage("file://" + PreferenceManager.getProfilePicPath(), this.bottomUserImage, this.cardDeck);
			} else {
				ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), this.bottomUserImage, this.cardDeck);
			}
		}
		// Only the first whitespace-separated word of the user name is shown.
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
		// screenLayout & 15 is the size class. 3 is large and 4 is extra large.
		if (((this.getResources().getConfiguration().screenLayout & 15) == 4 || (this.getResources().getConfiguration().screenLayout & 15) == 3)) {
			return true;
		}
		return false;
	}

	public final void startBidSelection() {
		String dealerMessage = ">>>>> @startBidSelection dealer = " + firstSeat;
		// Maps the dealer to the first bidder: 4 to 1, 1 or 5 to 2, 2 to 3, 3 to 4, and any other
		// value to 0.
		int dealer = firstSeat;
		int seat = 3;
		if (dealer == 4) {
			seat = 1;
		} else if (dealer == 1 || dealer == 5) {
			seat = 2;
		} else if (dealer != 2) {
			seat = dealer == 3 ? 4 : 0;
		}
		beginBidding(seat);
	}

	@Override
	public void reportFullyDrawn() {
		super.reportFullyDrawn();
	}

	public static void callShowRoundCountdown(Playing playing, boolean animate) {
		playing.showRoundCountdown(animate);
	}

	public static void callThrowUserCard(Playing playing, int index) {
		playing.throwUserCard(index);
	}

	public static void callProcessTurn(Playing playing, int seat) {
		playing.processTurn(seat);
	}

	public final void throwUserCard(final int index) {
		DebugLog.log(">>>>>>>HHHHHHHHHH throw user card");
		engine.playCardSound();
		// canThrow is consumed by whichever path finishes first, either the animation end or the
		// no-animation branch, so the card leaves the hand only once.
		canThrow = true;
		final ImageView card = cardViews[index];
		card.setDrawingCacheEnabled(true);
		if (handCards.size() > 0) {
			String cardCode = handCards.get(index);
			trickCards.add(cardCode);
			playedCards.add(cardCode);
			int cardIndex = 0;
			while (true) {
				// If no code matches, index 0 is used for the image.
				if (cardIndex >= cardCodes.length) {
					cardIndex = 0;
					break;
				}
				if (cardCode.contains(cardCodes[cardIndex])) {
					// the first card of the trick sets the suit
					if (trumpSuit.equals("N")) {
						trumpSuit = cardCodes[cardIndex].split("-")[0];
					}
					break;
				}
				cardIndex++;
			}
			leadCard.setVisibility(View.INVISIBLE);
			if (cardCode.contains("K")) {
				card.setImageResource(this.hukumCardImageIds[cardIndex]);
				leadCard.setImageResource(this.hukumCardImageIds[cardIndex]);
			} else {
				card.setImageResource(cardImageIds[cardIndex]);
				leadCard.setImageResource(cardImageIds[cardIndex]);
			}
		}
		leadCard.setVisibility(View.GONE);
		float deltaX = trickTargetX - cardXPositions[index];
		float deltaY = trickTargetY - handCardY;
		String highMessage = "_My card is high......" + trickCards.size();
		AnimationSet set = new AnimationSet(true);
		set.setInterpolator(new LinearInterpolator());
		// Rotation starts 50 ms late and lasts 50 ms less, so both animations end together at
		// animationDuration (300 ms by default).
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
				if (playing.canThrow) {
					playing.canThrow = false;
					playing.isAnimating = false;
					playing.endUserTurn();
					Playing.this.removeHandCard(index);
					// The trick ends after the fourth card. Otherwise seat 2 plays next.
					if (Playing.this.trickCards.size() == 4) {
						Playing.this.finishTrick();
					} else {
						Playing.this.playSeatTurn(2);
					}
				}
				card.bringToFront();
				Playing.this.tableLayout.invalidate();
				Playing.this.boardLayout.invalidate();
				Playing.this.layoutHandCards();
				Playing.this.refreshHandState();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
		});
		if (animateMoves) {
			card.bringToFront();
			card.startAnimation(set);
		} else {
			if (canThrow) {
				canThrow = false;
				removeHandCard(index);
			}
			// Without animation the card is raised at half the duration and play continues at 90%
			// of it: 150 ms and 270 ms for 300 ms.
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

	public static void callShowMessage(Playing playing, String message) {
		playing.showMessage(message);
	}

	public final void collectTrickCards() {
		trickCard1.setVisibility(View.VISIBLE);
		trickCard2.setVisibility(View.VISIBLE);
		trickCard3.setVisibility(View.VISIBLE);
		trickCard4.setVisibility(View.VISIBLE);
		// every played card moves to the middle of the screen
		float x1 = config.screenWidth / 2 - getViewX(trickCard1);
		float y1 = config.screenHeight / 2 - getViewY(trickCard1);
		TranslateAnimation animation1 = new TranslateAnimation(0.0F, x1, 0.0F, y1);
		animation1.setDuration(500L);
		animation1.setFillAfter(false);
		float x2 = config.screenWidth / 2 - getViewX(trickCard2);
		float y2 = config.screenHeight / 2 - getViewY(trickCard2);
		TranslateAnimation animation2 = new TranslateAnimation(0.0F, x2, 0.0F, y2);
		animation2.setDuration(500L);
		animation2.setFillAfter(false);
		float x3 = config.screenWidth / 2 - getViewX(trickCard3);
		float y3 = config.screenHeight / 2 - getViewY(trickCard3);
		TranslateAnimation animation3 = new TranslateAnimation(0.0F, x3, 0.0F, y3);
		animation3.setDuration(500L);
		animation3.setFillAfter(false);
		float x4 = config.screenWidth / 2 - getViewX(trickCard4);
		float y4 = config.screenHeight / 2 - getViewY(trickCard4);
		TranslateAnimation animation4 = new TranslateAnimation(0.0F, x4, 0.0F, y4);
		animation4.setDuration(500L);
		animation4.setFillAfter(false);
		// Once the game has started, the cards are hidden instead of animated. The update still
		// runs after 500 ms, matching the animation length.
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
			handler.postDelayed(new TrickUpdateRunnable(this), 500L);
		}
	}

	public final void setSeatMarkersVisible(boolean visible) {
		// Running animations are cleared first so each marker is left static in the new state.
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
		playing.updateRoundState(first, second);
	}

	public final void showRoundCountdown(boolean animate) {
		bottomUserImage.setVisibility(View.VISIBLE);
		avatarWest.setVisibility(View.VISIBLE);
		avatarNorth.setVisibility(View.VISIBLE);
		avatarEast.setVisibility(View.VISIBLE);
		// Cancels any earlier countdown so only one timer ever decrements countdownSeconds.
		Timer timer = this.animationTimer;
		if (timer != null) {
			timer.cancel();
			this.animationTimer = null;
		}
		ArrayList<String> cards = this.playedCards;
		if (cards != null) {
			cards.clear();
		}
		// Clears the per-seat flags at the start of every round. All four arrays have length 4.
		for (int n = 0; n < myClosed.length; n++) {
			myClosed[n] = false;
			fourSuitsBroken[n] = false;
			leadSuitFlags[n] = false;
			kingFlags[n] = false;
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
		countdownText.setText(String.format("Game starts in %d Seconds", Integer.valueOf(this.countdownSeconds)));
		if (animate) {
			this.animationTimer = new Timer();
			this.animationTimer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					Playing playing = Playing.this;
					// The timer thread decrements the count and the UI thread reads it. The first
					// tick runs at once, so a count of 5 shows 4, 3, 2, 1 and starts the round
					// after about four seconds.
					playing.countdownSeconds--;
					playing.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Playing playing = Playing.this;
							int seconds = playing.countdownSeconds;
							if (seconds <= 0) {
								Timer timer = playing.animationTimer;
								if (timer != null) {
									timer.cancel();
									Playing.this.animationTimer = null;
								}
								DebugLog.log(">>>>> timer finished......");
								Playing.this.countdownText.setVisibility(View.GONE);
								Playing current = Playing.this;
								// From round 2 on, the next deal is not a first deal. Round 0 or 1
								// goes through the first-round path instead.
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
			// startNextRound.
			startNextRound();
		}
	}

	/**
	 * Returns the first "K" card in list order whose number is positive and above n, not the
	 * smallest such card. Returns 0 when there is none or a number fails to parse.
	 */
	public final int findKingBidAbove(ArrayList<String> arrayList, int n) {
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
	 * Returns the card with the smallest number after "-". On a tie the earlier card is kept.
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
	 * Hides all 13 views first, then shows one per entry of bottomCards in list order. bottomCards
	 * must not hold more than 13 cards.
	 */
	public static void refreshPlayedViews(Playing playing) {
		int n;
		int n2;
		int n3 = (playing.playedCardsNorth).length;
		n = 0;
		while (true) {
			if (n >= n3) {

				for (n2 = 0; n2 < playing.bottomCards.size(); ++n2) {
					int n4 = 0;
					while (true) {
						if (n4 >= (cardCodes).length) {
							break;
						}
						if (playing.bottomCards.get(n2).contains(
								(cardCodes)[n4])) {
							if (playing.bottomCards.get(n2).contains("K")) {
								playing.playedCardsNorth[n2]
										.setBackgroundResource(playing.hukumCardImageIds[n4]);
							} else {
								playing.playedCardsNorth[n2]
										.setBackgroundResource(cardImageIds[n4]);
							}
							playing.playedCardsNorth[n2]
									.setVisibility(View.VISIBLE);
						}
						++n4;
					}
				}
				return;
			}
			(playing.playedCardsNorth)[n].setVisibility(View.GONE);
			++n;
		}
	}

	public final void layoutHandCards() {
		try {
			this.tableLayout.setVisibility(View.VISIBLE);
			int n = this.config.screenWidth;
			// For example, with a screen 1280 wide and a card 100 wide, leftOffset is 172 and
			// overlap is 25. Ten cards start at 3*25+172 = 247, and each next card is 57 further
			// right (100/1.75).
			int leftOffset = (int) (n / 7.4);
			int overlap = (int) (this.cardScaleWidth / 4.0F);
			int missingCards = 13 - this.handCards.size();
			// Views past the current hand size are hidden so cards already played don't stay on
			// screen.
			for (int size = this.handCards.size(); size < this.cardViews.length; size++) {
				this.cardViews[size].setVisibility(View.GONE);
			}
			if (this.handCards.size() > 0) {
				// fewer cards in hand move the first card further right
				this.cardXPositions = new int[this.handCards.size()];
				this.cardXPositions[0] = missingCards * overlap + leftOffset;
				for (int n4 = 1; n4 < this.cardXPositions.length; n4++) {
					this.cardXPositions[n4] = (int) (this.cardScaleWidth / 1.75 * n4 + this.cardXPositions[0]);
				}
			}
			for (int n4 = 0; n4 < this.cardViews.length; n4++) {
				if (this.cardViews[n4].getAnimation() != null) {
					this.cardViews[n4].clearAnimation();
				}
				this.cardViews[n4].setRotation(0.0f);
				this.cardViews[n4].bringToFront();
			}
			this.tableLayout.invalidate();
			for (int n4 = 0; n4 < this.handCards.size(); n4++) {
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) this.cardScaleWidth, (int) this.cardScale);
				layoutParams.leftMargin = this.cardXPositions[n4];
				layoutParams.gravity = 80;
				// The margin is -20 at height 720 and -30 at 1080, so cards hang slightly below
				// the bottom edge. Gravity 80 is bottom.
				layoutParams.bottomMargin = this.config.height * -20 / 720;
				this.cardViews[n4].setLayoutParams(layoutParams);
				this.cardViews[n4].setVisibility(View.VISIBLE);
				this.cardViews[n4].bringToFront();
			}
			// Positions are laid out before sorting. Images are then assigned in sorted order to
			// the same views, left to right.
			this.handCards = this.sortCardsBySuit(this.handCards);
			for (int n4 = 0; n4 < this.handCards.size(); n4++) {
				for (int n5 = 0; n5 < Playing.cardCodes.length; n5++) {
					String str = this.handCards.get(n4);
					if (str.contains("K")) {
						if (str.contains(Playing.cardCodes[n5])) {
							this.cardViews[n4].setImageResource(this.hukumCardImageIds[n5]);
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

}
