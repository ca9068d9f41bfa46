/*
 * Counts down on the winner screen and writes the remaining seconds into nextGameText on each
 * tick. When it finishes, it starts the next game if stored chips cover the table's base bet.
 * Otherwise it sends 2020 to Playing, which closes that table, sends 3051 to DashBoard and
 * finishes this screen.
 */
package app.cyranix.rounds;

import android.os.CountDownTimer;
import android.os.Message;

import com.star.cyranix.DashBoard;
import com.star.cyranix.Playing;
import com.star.cyranix.R;
import com.star.cyranix.WinnerSolo;
import com.utils.PreferenceManager;

public class NextGameTimer extends CountDownTimer {
    public final WinnerSolo solo;

    public NextGameTimer(WinnerSolo activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.solo = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The ## placeholder is replaced with whole seconds padded to two digits. For example,
        // 9500 ms left shows 09.
        solo.nextGameText.setText(solo.getResources().getString(R.string.next_game_starts)
                .replace("##", String.format("%02d", millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        // Both values are truncated to int before the comparison. With a base bet of 1000, 1500
        // chips start the next game, while 900 close the table.
        int userChips = (int) PreferenceManager.getChips();
        int tableBoot = (int) solo.config.baseBet;
        String logLine = ">>>>>  user chips = " + userChips + " table bootvalue = " + tableBoot;
        if (userChips >= tableBoot) {
            solo.startNextGame();
        } else {
            // Each handler gets its message only if it exists, but this screen finishes either
            // way.
            if (Playing.mainHandler != null) {
                Message message = new Message();
                message.what = 2020;
                Playing.mainHandler.sendMessage(message);
            }
            if (DashBoard.mainHandler != null) {
                Message message2 = new Message();
                message2.what = 3051;
                DashBoard.mainHandler.sendMessage(message2);
            }
            solo.finish();
            solo.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }
    }
}
