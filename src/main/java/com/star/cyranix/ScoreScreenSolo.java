/*
 * Parses the intent's JSON payload once in onCreate, and refreshScoreboard turns it into table
 * rows, gated by dataMode so an unreadable payload leaves the table empty. The launch extras
 * choose the mode. From the button, close and back both finish. Otherwise close is hidden, a
 * NextRoundCountdown runs and an exit task is posted for the same time. The static handler lives
 * from onCreate to onDestroy, and onDestroy also tells Playing to go on.
 */
package com.star.cyranix;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.NextRoundCountdown;
import app.cyranix.rounds.ScoreScreenExitTask;
import app.cyranix.rounds.ScoreScreenImmersiveListener;
import app.cyranix.rounds.ScoreScreenMessageHandler;
import game.ui.FontHolder;

/**
 * The score table of the game: each seat's name, its score in every round so far and the running
 * totals, from the "data" payload Playing.endRound builds. After a finished round it counts down
 * and goes back to the table (or, when the game is over, on to WinnerSolo); opened from the score
 * button during play it only shows the table until it is closed.
 */
public class ScoreScreenSolo extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in every onCreate. Playing sends 2009 here when the player's turn comes, and the exit
	 * task is posted on it.
	 */
	public static Handler handler = null;

	/**
	 * Read from "isFromButton" and "IsFromWiFi", keys spelled differently, so callers must match
	 * each exactly.
	 */
	public boolean isFromWiFi, isFromButton;
	/**
	 * 1 once scoreJson holds a payload; the scoreboard shows nothing before that.
	 */
	public int dataMode = 0;
	/**
	 * The number of rounds in the payload's result list.
	 */
	public int roundCount = 0;
	public JSONObject scoreJson;
	public TextView nextRoundMessage;
	public TableLayout scoreTable;
	/**
	 * Stays null when the screen is opened from the button, hence the check in onDestroy.
	 */
	public NextRoundCountdown countdown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(5894);
		decorView.setOnSystemUiVisibilityChangeListener(new ScoreScreenImmersiveListener(this, decorView));
		setContentView(R.layout.score_screen);
		scoreTable = findViewById(R.id.score_table);
		nextRoundMessage = findViewById(R.id.next_round_message);
		Button close = findViewById(R.id.score_close);
		close.setOnClickListener(this);

		Intent intent = getIntent();
		isFromButton = intent.getBooleanExtra("isFromButton", false);
		isFromWiFi = intent.getBooleanExtra("IsFromWiFi", false);
		// Built before postDelayed below, which posts through it; it replaces any handler an
		// earlier instance left.
		handler = new Handler(new ScoreScreenMessageHandler(this));
		// The payload says how long the screen stays after a round; 8 seconds if it cannot be read.
		int time = 8000;
		// dataMode becomes 1 only if the payload, its result list and its time all read; with no
		// time, roundCount is set but the table stays empty and the wait is 8000 ms.
		try {
			scoreJson = new JSONObject(intent.getStringExtra("data"));
			roundCount = scoreJson.getJSONObject("data").getJSONArray("result").length();
			time = scoreJson.getJSONObject("data").getInt("time");
			dataMode = 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		refreshScoreboard(this);

		if (isFromButton) {
			nextRoundMessage.setVisibility(View.GONE);
		} else {
			close.setVisibility(View.GONE);
			// Built with the same time as the exit task's delay and a 1000 ms step.
			countdown = new NextRoundCountdown(this, time, 1000);
			countdown.start();
			handler.postDelayed(new ScoreScreenExitTask(this), time);
		}
	}

	/**
	 * Rebuilds the table: a row of seat names, a row per round with each seat's round score, and
	 * a row with the totals after the last round.
	 */
	public static void refreshScoreboard(ScoreScreenSolo screen) {
		// Returns before clearing, so a payload that never read leaves the table as the layout
		// defines it.
		if (screen.dataMode == 0) {
			return;
		}
		// Cleared first so that a repeat call does not stack a second copy of the rows.
		screen.scoreTable.removeAllViews();
		try {
			JSONObject data = screen.scoreJson.getJSONObject("data");
			JSONObject user = data.getJSONObject("user");
			JSONArray result = data.getJSONArray("result");
			// One header row, one row per round and a totals row, each holding a label and four
			// seats: two rounds give 4 rows of 5 cells.
			String[][] rows = new String[screen.roundCount + 2][5];
			rows[0][0] = "";
			rows[screen.roundCount + 1][0] = screen.getString(R.string.score_total);
			// Seats are fixed at 1 to 4, as s1 to s4 in user and g1 to g4 in each result; a
			// missing key throws and stops the whole build.
			for (int seat = 1; seat <= 4; seat++) {
				rows[0][seat] = user.getJSONObject("s" + seat).getString("un");
				// Stays "0" only when there are no rounds.
				rows[screen.roundCount + 1][seat] = "0";
				for (int round = 1; round <= screen.roundCount; round++) {
					JSONObject score = result.getJSONObject(round - 1).getJSONObject("g" + seat);
					rows[round][0] = screen.getString(R.string.score_round, round);
					rows[round][seat] = score.getString("rtotal");
					// Overwritten each round, so the last round's total is what remains.
					rows[screen.roundCount + 1][seat] = score.getString("total");
				}
			}
			// Rows are added only after all parsing, so a JSONException leaves an empty table
			// rather than a partial one.
			for (String[] cells : rows) {
				TableRow row = new TableRow(screen);
				for (String cell : cells) {
					TextView text = new TextView(screen);
					text.setText(cell);
					text.setTextSize(20);
					text.setPadding(16, 8, 16, 8);
					text.setTypeface(FontHolder.typeface, Typeface.BOLD);
					row.addView(text);
				}
				screen.scoreTable.addView(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the winner screen with the same extras: the payload with its winners, the pot
	 * ("boot") and the winner screen's countdown ("time3").
	 */
	public void launchWinnerScreen() {
		Intent intent = new Intent(this, WinnerSolo.class);
		// Copies every extra of this intent, so the winner screen reads the same "data".
		intent.putExtras(getIntent());
		startActivity(intent);
		overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
	}

	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onBackPressed() {
		// After a round the countdown decides when the screen leaves.
		if (isFromButton) {
			onClick(null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countdown != null) {
			countdown.cancel();
		}
		// Cleared so the static field no longer points at this closed screen's handler.
		handler = null;
		// A finished round that does not end the game sends the table on to the next round.
		if (!isFromButton && !getIntent().hasExtra("time2") && Playing.mainHandler != null) {
			Playing.mainHandler.sendEmptyMessage(1017);
		}
	}
}
