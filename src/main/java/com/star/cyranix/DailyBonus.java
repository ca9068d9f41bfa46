/*
 * Decides the amount in onCreate and writes a new bonus to PendingChips before showing it, so
 * leaving without tapping keeps the bonus pending. collect then credits the stored chips, records
 * the date and show count, notifies DashBoard and closes. The Collect button is the only path into
 * collect.
 */
package com.star.cyranix;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import app.cyranix.rounds.BaseActivity;
import game.ui.GameScreen;

import com.utils.PreferenceManager;

/**
 * Opened by DashBoard.openDailyBonus. A "PendingChips" extra above 0 re-offers a bonus that was
 * stored but not collected; 0 offers a new bonus of DAILY_BONUS chips and stores it as pending.
 */
public class DailyBonus extends BaseActivity {
    /** The chips of every new day's bonus. */
    public static final int DAILY_BONUS = 1000;
    public GameScreen gameData = GameScreen.getInstance();
    public int bonus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_bonus);
        bonus = getIntent().getIntExtra("PendingChips", 0);
        if (bonus == 0) {
            bonus = DAILY_BONUS;
            // Stored first so that DashBoard can offer this amount again on a later launch, passed
            // in the PendingChips extra.
            PreferenceManager.prefs.edit().putInt("PendingChips", bonus).commit();
            PreferenceManager.setDailyBonusCollected(false);
        }
        TextView amountText = (TextView) findViewById(R.id.bonus_amount);
        amountText.setText(getString(R.string.daily_bonus_amount, PreferenceManager.formatChips(bonus)));
        findViewById(R.id.collect_btn).setOnClickListener(v -> collect());
    }

    /**
     * Credits the pending chips, records today as the bonus date and tells DashBoard (7777 with
     * the amount as a Long), which saves the date in its bonus list, and 1053 to show the balance.
     */
    public final void collect() {
        // Credits the stored PendingChips, not the bonus field: 5000 chips with 1000 pending give
        // 6000, and the pending count drops to 0.
        PreferenceManager.applyPendingBonus();
        PreferenceManager.setDailyBonusDate(gameData.dayOfMonth);
        PreferenceManager.prefs.edit().putInt("DAILY_BONUS_SHOW", PreferenceManager.getDailyBonusShowCount() + 1).commit();
        // With no DashBoard handler the chips are still credited; only the two messages are
        // skipped.
        if (DashBoard.mainHandler != null) {
            Message message = new Message();
            message.what = 7777;
            message.obj = Long.valueOf(bonus);
            DashBoard.mainHandler.sendMessage(message);
            DashBoard.mainHandler.sendEmptyMessage(1053);
        }
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }
}
