/*
 * Shows a settings screen with three toggles (sound, vibration and notifications). It seeds each
 * checkbox from PreferenceManager, gives it a matching background drawable and label, and saves
 * each later change back through onCheckedChanged. Sound and vibration changes also depend on the
 * device ringer mode. Taps on close and feedback pass through a one-second debounce in onClick,
 * and feedback opens an email chooser. On destroy, releaseStartTime is stamped first and then
 * releaseViews walks the layout to drop drawables, stopping once eight seconds have passed since
 * that stamp.
 */
package com.star.cyranix;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cyranix.rounds.BaseActivity;
import game.ui.FontHolder;
import game.ui.GameScreen;
import game.ui.SoundManager;

import com.utils.PreferenceManager;

public class Setting extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Time of the last accepted click in elapsedRealtime milliseconds; starting at 0 lets the
	 * first click through once the clock reads at least 1000.
	 */
	public long lastClickTime = 0;
	public SoundManager soundManager;
	public MagicTextView vibrateText,soundText,pushText;
	public CheckBox vibrateCheck,soundCheck,pushCheck;
	public AlphaAnimation clickAnimation = new AlphaAnimation(1.0F,0.5F);
	public GameScreen gameScreen = GameScreen.getInstance();
	public ServiceConnection serviceConnection;
	/**
	 * Stays 0 until onDestroy sets it; with 0, the eight-second check in releaseViews would almost
	 * always return at once, since elapsedRealtime counts from boot.
	 */
	public long releaseStartTime = 0;

	// Clears images and backgrounds of all child views, giving up once 8 seconds have passed since the release started.
	public void releaseViews(ViewGroup layout) {
		// The limit is checked only on entry to each call. Once it passes, nested groups entered
		// later return at once, but an outer loop already running keeps clearing its own leaf
		// views.
		if(((SystemClock.elapsedRealtime()-releaseStartTime))> 8*1000) return;
		if (layout == null) {
			return;
		}
		for (int i = layout.getChildCount() - 1; i >= 0; i--) {
			View child = layout.getChildAt(i);
			if (child instanceof ViewGroup) {
				releaseViews((ViewGroup) child);
			} else {
				if (child != null) {
					try {
						if (child instanceof ImageView) {
							try {
								((ImageView) child).setImageResource(0);
							} catch (Exception e) {

								e.printStackTrace();
							}
						}
						child.setBackgroundResource(0);


					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		soundManager = SoundManager.getInstance(getApplicationContext());


		try {
			// Any failure from the analytics call is caught so it cannot stop the screen from
			// being set up.
			gameScreen.logSelectContent("SETTING_SCREEN","ONCREATE","");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		ConstraintLayout main_frame = findViewById(R.id.main_frame);
		TextView title = (TextView)findViewById(R.id.title);
		ImageView close = (ImageView)findViewById(R.id.close);
		vibrateText = (MagicTextView)findViewById(R.id.vibrate_text);
		vibrateCheck = (CheckBox)findViewById(R.id.vibrate_check);
		soundText = (MagicTextView)findViewById(R.id.sound_text);
		soundCheck = (CheckBox)findViewById(R.id.sound_check);
		TextView feedback_text = (MagicTextView) findViewById(R.id.feedback_text);
		ImageView feedback_arrow = (ImageView)findViewById(R.id.feedback_arrow);
		pushText = (MagicTextView) findViewById(R.id.push_text);
		pushCheck = (CheckBox)findViewById(R.id.push_check);
		
		// The saved values are applied before the listeners are attached below. That way seeding
		// neither plays a click sound nor writes preferences back.
		soundCheck.setChecked(PreferenceManager.isSoundEnabled());
		vibrateCheck.setChecked(PreferenceManager.isVibrationOn());
		pushCheck.setChecked(PreferenceManager.isNotificationOn());
		
		if(soundCheck.isChecked()){
			soundCheck.setBackgroundResource(R.drawable.sound_on);
			soundText.setText(getResources().getString(R.string.sound_on));
		}
		else{
			soundCheck.setBackgroundResource(R.drawable.sound_off);
    		soundText.setText(getResources().getString(R.string.sound_off));
		}
		if(vibrateCheck.isChecked()){
			vibrateCheck.setBackgroundResource(R.drawable.vibrate_on);
			vibrateText.setText(getResources().getString(R.string.vibrate_on));
		}
		else{
			vibrateCheck.setBackgroundResource(R.drawable.vibrate_off);
			vibrateText.setText(getResources().getString(R.string.vibrate_off));
		}
		// Push is seeded above with sound and vibrate, so it shows the saved state.
		if(pushCheck.isChecked()){
			pushCheck.setBackgroundResource(R.drawable.notification_on);
			pushText.setText(getResources().getString(R.string.notification_on));
		}
		else{
			pushCheck.setBackgroundResource(R.drawable.notification_off);
			pushText.setText(getResources().getString(R.string.notification_off));
		}
	    // main_frame has no case in onClick, but a tap on it still restarts the debounce window
	    // there.
	    close.setOnClickListener(this);  	
    	feedback_text.setOnClickListener(this);
    	feedback_arrow.setOnClickListener(this);
    	main_frame.setOnClickListener(this);
	    vibrateCheck.setOnCheckedChangeListener(this);
		soundCheck.setOnCheckedChangeListener(this);
		pushCheck.setOnCheckedChangeListener(this);
    	
    	title.setTypeface(FontHolder.typeface, Typeface.BOLD);
    	vibrateText.setTypeface(FontHolder.typeface, Typeface.BOLD);
    	soundText.setTypeface(FontHolder.typeface, Typeface.BOLD);
    	pushText.setTypeface(FontHolder.typeface, Typeface.BOLD);
    	feedback_text.setTypeface(FontHolder.typeface, Typeface.BOLD);    	
	}

	@Override
	public void onClick(View v) {

		// Example: a click at 5000 ms followed by one at 5600 ms gives 600 < 1000, so the second
		// is ignored. The time is recorded before the switch, so any accepted click, handled or
		// not, starts a new window.
		if((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		switch (v.getId()) {
  		case R.id.close:
    		v.startAnimation(clickAnimation);
    		soundManager.playButtonClick();
			// Unlike onBackPressed, close finishes without setting a transition animation.
			finish();
  			break;
  			
  		case R.id.feedback_text:
  		case R.id.feedback_arrow:
  			gameScreen.logSelectContent("SETTING_SCREEN","ONCLICK","FEEDBACK");
    		soundManager.playButtonClick();
    		// ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle email
    		// addresses.
    		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@studio.example", null));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Call Break Star Feedback(Android V"+gameScreen.versionName+" )");
			startActivity(Intent.createChooser(emailIntent, "Send email..."));
  			break;
  		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Must be set before releaseViews is called, because that method measures its
			// eight-second budget from this value.
			releaseStartTime = SystemClock.elapsedRealtime();
			String startMessage = "_RELEASING_MEMORY : start "+releaseStartTime;

			releaseViews((ConstraintLayout) findViewById(R.id.main_frame));
			String timeMessage = "_RELEASING_MEMORY : time taken "+(SystemClock.elapsedRealtime()-releaseStartTime);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if(serviceConnection != null){
			unbindService(serviceConnection);
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so this exit animation replaces the default one for leaving
		// the screen.
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {	
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		if(button == vibrateCheck){
    		soundManager.playButtonClick();
			// With the ringer silent, vibrate and its box are forced off and the method returns
			// before the toggle below.
			if(audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
			{
				final  String TAG = "CHECKING_MODE";

				Log.e(TAG, "   Ring is on vibrat  ");

				PreferenceManager.setVibration(false);
				// If the box was checked, setChecked(false) calls this listener again at once with
				// checked false. The ringer is still silent, so this branch runs a second time
				// before the outer call shows its alert.
				vibrateCheck.setChecked(false);
				vibrateCheck.setBackgroundResource(R.drawable.vibrate_off);
				vibrateText.setText(getResources().getString(R.string.vibrate_off));
				gameScreen.showAlertDialog(this, false,"Please Enable Vibrate From Device Setting","Alert");
				return;
			}
			else
			{
				final  String TAG1 = "CHECKING_MODE";
				Log.e(TAG1, "   Ring is off vibrat  ");
				// The on look is applied first; when checked is false, the block below overwrites
				// it with the off look.
				vibrateCheck.setBackgroundResource(R.drawable.vibrate_on);
				vibrateText.setText(getResources().getString(R.string.vibrate_on));
			}
			// The new vibrate state follows `checked`, so the box and the stored value agree.
			if(!checked){
				vibrateCheck.setBackgroundResource(R.drawable.vibrate_off);
				vibrateText.setText(getResources().getString(R.string.vibrate_off));
				PreferenceManager.setVibration(false);
			}
			else
				PreferenceManager.setVibration(true);
		}
		
		else if(button == soundCheck){
    		soundManager.playButtonClick();

			// Sound can only be toggled in normal ringer mode. Like vibrate, it follows `checked`;
			// otherwise sound and its box are forced off.
			if(audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
				final  String TAG = "CHECKING_MODE_normal";

				Log.e(TAG, "   Ring is on normal  ");

				soundCheck.setBackgroundResource(R.drawable.sound_on);
	    		soundText.setText(getResources().getString(R.string.sound_on));
				if(!checked){
					soundCheck.setBackgroundResource(R.drawable.sound_off);
		    		soundText.setText(getResources().getString(R.string.sound_off));
					PreferenceManager.setSound(false);
				}else
				PreferenceManager.setSound(true);
			} else{
				final  String TAG1 = "CHECKING_MODE_normal";

				Log.e(TAG1, "   Ring is off normal  ");

				PreferenceManager.setSound(false);
				// As with vibrate, unchecking here re-enters this listener with checked false.
				// That nested call takes the same branch again, since the ringer mode is
				// unchanged.
				soundCheck.setChecked(false);
				soundCheck.setBackgroundResource(R.drawable.sound_off);
	    		soundText.setText(getResources().getString(R.string.sound_off));
				gameScreen.showAlertDialog(this, false,"Please Enable Sound From Device Setting","Alert");
			}
			
		} else if(button == pushCheck){
    		soundManager.playButtonClick();
	        // Like sound and vibrate, push stores the box's own checked value.
	        PreferenceManager.setNotification(checked);
			// Inside this callback the box has already changed, so isChecked() matches the checked
			// argument just saved.
			if(pushCheck.isChecked()){
				pushCheck.setBackgroundResource(R.drawable.notification_on);
				pushText.setText(getResources().getString(R.string.notification_on));
			}else{
				pushCheck.setBackgroundResource(R.drawable.notification_off);
				pushText.setText(getResources().getString(R.string.notification_off));
			}
		}
		
	}

}
