/*
 * Reads the pot and the JSON payload from the intent in onCreate and fills the names, pot and
 * prize texts. It then opens the static winnerHandler and starts a NextGameTimer from "time3".
 * startNextGame tells Playing to deal again and closes the screen, and onDestroy cancels the timer
 * and clears the handler.
 */
package com.star.cyranix;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.NextGameTimer;
import game.ui.GameScreen;

import com.utils.PreferenceManager;

/**
 * The end of a game: the winner(s) with their totals and the pot, then a countdown after which
 * NextGameTimer starts the next game at the same table or leaves it.
 */
public class WinnerSolo extends BaseActivity {

	/**
	 * Set while the screen is open. recordWin sends 333 (the second win) and 2020 (one win in 20
	 * or more games) here while ads are on; both ask for an ad.
	 */
	public static Handler winnerHandler = null;

	public GameScreen config = GameScreen.getInstance();
	public TextView nextGameText;
	public NextGameTimer nextGameTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner_screen);
		TextView winnerNames = findViewById(R.id.winner_names);
		TextView potText = findViewById(R.id.winner_pot);
		TextView prizeText = findViewById(R.id.winner_prize);
		nextGameText = findViewById(R.id.next_game_text);

		// "boot" is the pot: four boots.
		long pot = Long.parseLong(getIntent().getStringExtra("boot"));
		// The "##" in the string resource is replaced with the formatted pot.
		potText.setText(getString(R.string.winner_pot).replace("##", PreferenceManager.formatChips(pot)));
		try {
			JSONObject data = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("data");
			JSONArray winners = data.getJSONArray("win");
			JSONArray result = data.getJSONArray("result");
			// Totals come from the last entry of the result list, which holds the running total
			// after the final round.
			JSONObject totals = result.getJSONObject(result.length() - 1);
			StringBuilder names = new StringBuilder(getString(R.string.winner_title));
			for (int i = 0; i < winners.length(); i++) {
				// Winners are seat numbers, the same 1 to 4 used in the s and g keys.
				int seat = winners.getInt(i);
				names.append("\n").append(data.getJSONObject("user").getJSONObject("s" + seat).getString("un"))
						.append("  ").append(totals.getJSONObject("g" + seat).getString("total"));
				// Tied winners share the pot, as recordWin pays it.
				if (seat == 1) {
					// Set only when seat 1 is among the winners: a 4000 pot with two winners shows
					// 2000. Without seat 1 the text keeps its layout value.
					prizeText.setText(getString(R.string.winner_you_won)
							.replace("##", PreferenceManager.formatChips(pot / winners.length())));
				}
			}
			winnerNames.setText(names);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		winnerHandler = new Handler(msg -> {
			if (msg.what == 333 || msg.what == 2020) {
				PreferenceManager.loadAds();
			}
			// Returning false lets the Handler's own handleMessage run, which does nothing here.
			return false;
		});
		// Without "time3" the countdown runs 8000 ms in 1000 ms steps.
		nextGameTimer = new NextGameTimer(this, getIntent().getIntExtra("time3", 8000), 1000);
		nextGameTimer.start();
	}

	/**
	 * A new game at the same table: Playing clears the scores and starts again.
	 */
	public void startNextGame() {
		if (Playing.mainHandler != null) {
			// Sent before finishing; with no table open, only the finish happens.
			Playing.mainHandler.sendEmptyMessage(3001);
		}
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onBackPressed() {
		// The countdown decides whether the table plays on or is left.
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer acts for this closed screen.
		nextGameTimer.cancel();
		winnerHandler = null;
	}
}
