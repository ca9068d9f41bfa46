package com.star.cyranix;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.TrickUpdateRunnable;
import app.cyranix.rounds.TrickRefreshRunnable;
import app.cyranix.rounds.TrickRedrawRunnable;
import app.cyranix.rounds.TrickRepaintRunnable;
import app.common.util.helpers.AnimationUtils2;
import game.ui.DebugLog;
import game.ui.GameScreen;
import game.ui.SoundManager;

import com.utils.PreferenceManager;
import java.util.ArrayList;

public class Playing extends BaseActivity implements View.OnClickListener
{

	public boolean animateMoves = true;

	public boolean gameOver = false;

	public TextView betMessageView;
	public Button balanceButton;

	public int currentPlayer = 0;

	public ImageView bottomCard;
	public ImageView cardFlyLeft;
	public ImageView cardFlyTop;
	public ImageView bottomCardView;

	public RelativeLayout bidPanelD;

	public ImageView bidPanel;
	public ImageView bidPanelL;

	public int gameScoreC;

	public int gameScoreD;

	public int dealerSeat;

	public SoundManager engine;

	public ImageView bottomTeamIcon;
	public ImageView topTeamIcon;
	public ImageView bottomRightIcon;
	public ImageView bottomBadgeIcon;

	public int centerX;
	
	public int bottomCardOffset;
	
	public int bottomEndY;
	
	public int bottomSeatX;

	public int bottomSeatY;

	public int fourthSeatY;

	public int leftCardOffset;
	
	public int bottomTricks;
	
	public int rightTricks;
	
	public int rightCardOffsetY;
	
	public int leftSeatY;
	
	public int bidAmount;

	public boolean[] myClosed = new boolean[4];

	public float cardScale;

	public boolean[] fourSuitsBroken = new boolean[4];

	public boolean[] leadSuitFlags = new boolean[4];

	public boolean autoPlay = true;

	public int consecutiveWins = 0;
	
	public boolean chipsBelowMinimum = false;

	public Dialog currentDialog = null;

	public ImageView[] bidIcons=new ImageView[3];

	public LinearLayout bottomRow;

	public LinearLayout topRow;

	public ArrayList<String> handCards=new ArrayList<String>();

	public ArrayList<String> allCards=new ArrayList<String>();

	public ArrayList<String> trickCards=new ArrayList<String>();

	/**
	 * Sets both the fly-off length in milliseconds and the delays in finishTrick: half of it
	 * before the trick is resolved, all of it before the follow-up runnable, and 300 ms more
	 * before the round ends.
	 */
	public long animationDuration = 300; 

	public String trumpSuit="N";
	public int bootValue = 100;
	public boolean betCollected = false;
	public boolean isTouchEnabled = false;
	public GameScreen config = GameScreen.getInstance();
	public static Handler mainHandler;
	/**
	 * Seat that leads the next trick. finishTrick sets it to the trick winner.
	 */
	public int leadPosition  = 0;

	
	
	
	/**
	 * Runs 150 ms later with the default 300 ms duration. It picks the trick winner, flies the
	 * four played cards toward that seat, then either starts the winner's turn or ends the round.
	 */
	public final void finishTrick()
	{
		try
		{	mainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() 
			{
				// If any card string in the trick contains "K", winningPosition is asked about "K"
				// instead of the current trumpSuit.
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
					winner = winningPosition("K");
				} 
				else 
				{
					winner = winningPosition(trumpSuit);
				}

				// Cleared while the trick is resolved, then set to the winner further down so the
				// winner leads the next trick.
				leadPosition = 0;

				// fly the four trick cards toward the winning seat
				if (winner == 1) 
				{
					AnimationSet animScale = new AnimationSet(true);
					RotateAnimation animRotateAfterScale = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animRotateAfterScale.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, animRotateAfterScale, animScale, animRotateAfterScale);

					float animateXBottom = ((centerX-bottomCardOffset));
					float animateYBottom = (getViewTop(bidPanelD) - bidAmount);
					TranslateAnimation animBottom = new TranslateAnimation(0, animateXBottom, 0, animateYBottom);
					animBottom.setDuration(animationDuration);
					animScale.addAnimation(animBottom);
					// Every fly-off uses fillAfter false, so the card views snap back to their
					// slots when the animation ends. The follow-up runnable posted below has to
					// hide or refill them.
					animScale.setFillAfter(false);
					
					
					
					AnimationSet z = new AnimationSet(true);
					RotateAnimation dm = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					dm.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, dm, z, dm);

					float animationLeft = ((centerX-leftCardOffset));
					float animateYLeft = (getViewTop(bidPanelD) - leftSeatY);
					TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
					aLeft.setDuration(animationDuration);
					z.addAnimation(aLeft);
					z.setFillAfter(false);
					
					
					
					
					
					
					float animationTop = ((centerX-bottomTricks));
					float animateYTop = (getViewTop(bidPanelD) - rightCardOffsetY);
					TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
					aTop.setDuration(animationDuration);
					aTop.setFillAfter(false);
					
					
					 AnimationSet b = new AnimationSet(true);
					 RotateAnimation c = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					 c.setStartOffset (50);
					 AnimationUtils2.addWithDuration(animationDuration, 50, c, b, c);

					 float animationRight = ((centerX-rightTricks));
					  float animateYRight = (getViewTop(bidPanelD) - dealerSeat);
					  TranslateAnimation aRight = new TranslateAnimation(0, animationRight, 0, animateYRight);
					  aRight.setDuration(animationDuration);
					  b.addAnimation(aRight);
					  b.setFillAfter(false);
					
					

					
					bottomCard.startAnimation(animScale);
					cardFlyLeft.startAnimation(z);
					cardFlyTop.startAnimation(aTop);
					bottomCardView.startAnimation(b);
					
					if(mainHandler != null)
					{
					TrickUpdateRunnable uni = new TrickUpdateRunnable(Playing.this,winner);
					// Posted with the same duration as the fly-off, so it runs only once the cards
					// have reached the winner's seat.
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

					 // This writes the field, not a local. After seat 2 wins once, the other
					 // branches also use half the screen width (1080 px gives 540) as the bottom
					 // card's start X in later tricks.
					 bottomCardOffset = config.screenWidth / 2;
					 
					float animateXBottom = (gameScoreC-bottomCardOffset);
					float animateYBottom = (bottomEndY - bidAmount);
					TranslateAnimation aBottom = new TranslateAnimation(0, animateXBottom, 0, animateYBottom);
					aBottom.setDuration(animationDuration);
					animScale.addAnimation(aBottom);
					animScale.setFillAfter(false);
					
					
					AnimationSet z = new AnimationSet(true);
					RotateAnimation dm = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					dm.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, dm, z, dm);

					float animationLeft = ((gameScoreC-leftCardOffset));
					float animateYLeft = (bottomEndY - leftSeatY);
					TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
					aLeft.setDuration(animationDuration);
					z.addAnimation(aLeft);
					z.setFillAfter(false);
					
					
					AnimationSet x = new AnimationSet(true);
					RotateAnimation lm = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					lm.setStartOffset (50);
					AnimationUtils2.addWithDuration(animationDuration, 50, lm, x, lm);

					float animationTop = ((gameScoreC-bottomTricks));
					float animateYTop = (bottomEndY - rightCardOffsetY);
					TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
					aTop.setDuration(animationDuration);
					aTop.setFillAfter(false);
					x.addAnimation(aTop);
					x.setFillAfter(false);
				
					
					
					 float animationRight = ((gameScoreC-rightTricks));
					  float animateYRight = (bottomEndY - dealerSeat);
					  TranslateAnimation aRight = new TranslateAnimation(0, animationRight, 0, animateYRight);
					  aRight.setDuration(animationDuration);
					  aRight.setFillAfter(false);
					

					bottomCard.startAnimation(animScale);
					cardFlyLeft.startAnimation(z);
					cardFlyTop.startAnimation(x);
					// Seat 2 moves this card with a bare translation, so unlike the other three
					// cards it does not rotate.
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

						float animateXBottom = (bottomSeatX-bottomCardOffset);
						float animateYBottom = (bottomSeatY - bidAmount);
						TranslateAnimation aBottom = new TranslateAnimation(0, animateXBottom, 0, animateYBottom);
						aBottom.setDuration(animationDuration);
						aBottom.setFillAfter(false);

						AnimationSet z = new AnimationSet(true);
						RotateAnimation dm = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						dm.setStartOffset (50);
						AnimationUtils2.addWithDuration(animationDuration, 50, dm, z, dm);

						float animationLeft = ((bottomSeatX - leftCardOffset));
						float animateYLeft = (bottomSeatY - leftSeatY);
						TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
						aLeft.setDuration(animationDuration);
						z.addAnimation(aLeft);
						z.setFillAfter(false);

						AnimationSet x = new AnimationSet(true);
						RotateAnimation lm = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						lm.setStartOffset (50);
						AnimationUtils2.addWithDuration(animationDuration, 50, lm, x, lm);

						float animationTop = ((bottomSeatX-bottomTricks));
						float animateYTop = (bottomSeatY - rightCardOffsetY);
						TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
						aTop.setDuration(animationDuration);
						aTop.setFillAfter(false);
						x.addAnimation(aTop);
						x.setFillAfter(false);

						
						
						 AnimationSet b = new AnimationSet(true);
						 RotateAnimation c = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						 c.setStartOffset (50);
						 AnimationUtils2.addWithDuration(animationDuration, 50, c, b, c);

						 float animationRight = ((bottomSeatX-rightTricks));
						  float animateYRight = (bottomSeatY - dealerSeat);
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

							float animationLeft = ((gameScoreD - bottomCardOffset));
							float animateYLeft = (fourthSeatY - bidAmount);
							TranslateAnimation aLeft = new TranslateAnimation(0, animationLeft, 0, animateYLeft);
							aLeft.setDuration(animationDuration);
							aLeft.setFillAfter(false);
							animScale.addAnimation(aLeft);
							animScale.setFillAfter(false);
							
							
							float animationBottom = ((gameScoreD - leftCardOffset));
							float animateYBottom = (fourthSeatY - leftSeatY);
							TranslateAnimation z = new TranslateAnimation(0, animationBottom, 0, animateYBottom);
							z.setDuration(animationDuration);
							z.setFillAfter(false);
							
							AnimationSet x = new AnimationSet(true);
							RotateAnimation lm = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							lm.setStartOffset (50);
							AnimationUtils2.addWithDuration(animationDuration, 50, lm, x, lm);

							float animationTop = ((gameScoreD-bottomTricks));
							float animateYTop = (fourthSeatY - rightCardOffsetY);
							TranslateAnimation aTop = new TranslateAnimation(0, animationTop, 0, animateYTop);
							aTop.setDuration(animationDuration);
							aTop.setFillAfter(false);
							x.addAnimation(aTop);
							x.setFillAfter(false);
						
							
							AnimationSet b = new AnimationSet(true);
						 RotateAnimation c = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						 c.setStartOffset (50);
						 AnimationUtils2.addWithDuration(animationDuration, 50, c, b, c);

						 float animationRight = ((gameScoreD-rightTricks));
						  float animateYRight = (fourthSeatY - dealerSeat);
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

				engine.playHathComing();
				
				final String winnerCards = ">>>>>>------------- total uttarcards  = " + trickCards+":::: winner is = " + winner + "------------------------------";
			
				
				// Cleared only after the winner is computed and the animations are built. Those
				// steps read trickCards, so clearing earlier would leave them nothing to read.
				trickCards.clear();
				
				// Resets the led suit so the next trick starts with no suit set.
				trumpSuit = "N";
				leadPosition = winner;
				// When handCards holds no more than currentPlayer cards, the round ends instead of
				// another turn starting.
				if (handCards.size() <= currentPlayer) 
				{
					try
					{
						// Waits the fly-off time plus 300 ms (600 ms by default), so the last
						// trick's animation and follow-up runnable finish before the round is
						// closed.
						mainHandler.postDelayed(new Runnable() {
							
							@Override
							public void run()
							{
								finishRound(Playing.this, true, false);
							}
						}, animationDuration+300);
					}
					catch(Exception _e)
					{_e.printStackTrace();}
					
				} 
				else 
				{
					playSeatTurn(winner);
				}
				}
			}, (long)(animationDuration / 2));
			
		}
		catch(Exception _e)
		{_e.printStackTrace();}
	}
	
	
	public final void startBetting()
	{
		try
	    {
			betMessageView.setText(getResources().getString(R.string.collecting_bet_amount));
			betMessageView.setVisibility(View.VISIBLE);
			
			// The double base bet is truncated to an int. For example, 150.9 becomes 150.
			bootValue = (int) config.baseBet;
			final String boot = ">>>>>>  bootvalue = " + bootValue;
		 
			// Chips are taken before betting is reset and touch is enabled. If anything here
			// throws, the exception is only printed and betCollected and isTouchEnabled stay
			// false.
			collectBootChips();
			
			final String bootWin = ">>>>>>  bootvalue win total = " + (bootValue*4);
			
			resetBetting();
		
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
		// Counts every boot collection across sessions in the shared preferences.
		final int count = PreferenceManager.prefs.getInt("SmartCount", 0)+1;
		AnimationUtils2.putInt(PreferenceManager.prefs,"SmartCount",count);

		// After more than 10 collections, while consecutiveWins is under 5, the win streak is
		// reset to 0 and autoPlay is turned back on.
		if(PreferenceManager.prefs.getInt("SmartCount", 0)>10 && consecutiveWins<5)
		{
			consecutiveWins = 0;
			autoPlay = true;
		}
		// CHIPSWIN is zeroed first and then set to the full pot, which is the boot from all four
		// seats. A boot of 100 gives 400.
		PreferenceManager.prefs.edit().putLong("CHIPSWIN", 0L).commit();
		long bootPrice = PreferenceManager.getChips();
		// For example, a balance of 5000 with a boot of 100 leaves 4900, and that value is saved
		// back as the balance.
		long currentChips = bootPrice - bootValue;
		
		PreferenceManager.prefs.edit().putLong("CHIPSWIN", bootValue*4).commit();
		DebugLog.log(">>>>> Befor collecting........." + bootPrice);
		PreferenceManager.setChips(currentChips);

		chipsBelowMinimum = false;
		// Set again on every collection, so it reflects only the balance left after this boot.
		// 1999 sets it, 2000 does not.
		if(currentChips < 2000)
			chipsBelowMinimum = true;

		final String currenctC = ">>>>>>>>  now chips of user = " + PreferenceManager.getChips();

		balanceButton.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));

		// Each boot collection counts as one game played.
		long playedCount = (int)PreferenceManager.getGamesPlayed() +1;
		PreferenceManager.prefs.edit().putLong("GamePlayCount", playedCount).commit();
		
		Message msg = new Message();
		msg.what = 1033;
		// DashBoard gets what=1033 only when its handler exists. Otherwise the message is dropped.
		if(DashBoard.mainHandler != null)
		{
			DashBoard.mainHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Vibrates for 400 ms only when the vibration preference is on and the ringer is not silent.
	 * Vibrate ringer mode still vibrates.
	 */
	public final void vibrateIfEnabled()
	{
		boolean isvibrate = PreferenceManager.isVibrationOn();
		if(isvibrate) 
		{
			// "audio" is the name of the AudioManager system service.
			int ringerStatus = ((AudioManager) getSystemService("audio")).getRingerMode();
			if(ringerStatus!=AudioManager.RINGER_MODE_SILENT)  
			{
				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(400);
			}
		}
	}
}
