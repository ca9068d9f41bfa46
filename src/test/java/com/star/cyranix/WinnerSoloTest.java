/*
 * Robolectric tests of WinnerSolo, reached the way the game reaches it. Five rounds with equal
 * scores are ended on a table from ScoreScreenSoloTest, and the last score screen runs its eight
 * seconds and closes. The intent it started then builds the winner screen. Each test starts from
 * 1000 chips and a base bet of 100, then checks the winners, the pot, the prize against the stored
 * chips, and what follows the winner screen's countdown.
 */
package com.star.cyranix;

import static com.star.cyranix.ScoreScreenSoloTest.endRound;
import static com.star.cyranix.ScoreScreenSoloTest.idle;
import static com.star.cyranix.ScoreScreenSoloTest.idleAndDestroy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.utils.PreferenceManager;

import game.ui.GameScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WinnerSoloTest {
    private Playing table;
    /**
     * Read after the table is built, so expected balances are measured from the chips as they are
     * once the table is open.
     */
    private long chipsBefore;

    @Before
    public void openTable() {
        PreferenceManager.setChips(1000);
        GameScreen.getInstance().baseBet = 100; // another test may have left a larger bet
        table = ScoreScreenSoloTest.table();
        chipsBefore = PreferenceManager.getChips();
    }

    @After
    public void stopTable() {
        if (table.animationTimer != null) {
            table.animationTimer.cancel();
        }
    }

    /** Plays five rounds with the same scores, then lets the score screen open the winner screen. */
    private ActivityController<WinnerSolo> fiveRounds(int[] bids, int[] tricks) {
        Intent last = null;
        for (table.deckRound = 1; table.deckRound <= 5; table.deckRound++) {
            last = endRound(table, bids, tricks);
        }
        ActivityController<ScoreScreenSolo> score = ScoreScreenSoloTest.open(last);
        // Eight seconds cover the last score screen's countdown.
        idleAndDestroy(score, 8000);
        return Robolectric.buildActivity(WinnerSolo.class, shadowOf(score.get()).getNextStartedActivity()).setup();
    }

    private String text(WinnerSolo screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theWinnerTakesThePotAndANewGameStartsWithEnoughChips() {
        WinnerSolo screen = fiveRounds(new int[] {3, 2, 2, 1}, new int[] {3, 2, 1, 1}).get();
        // Seat 1 makes its bid of 3 in all five rounds for 15, ahead of 10, -10 and 5; the 400 pot
        // matches four times the base bet of 100.
        assertEquals("Winner\n" + table.bottomUserName.getText() + "  15", text(screen, R.id.winner_names));
        assertEquals("Pot: 400 chips", text(screen, R.id.winner_pot));
        assertEquals("You won 400 chips", text(screen, R.id.winner_prize));
        assertEquals(chipsBefore + 400, PreferenceManager.getChips());
        idle(1000);
        assertEquals("Next game starts in 06 seconds", screen.nextGameText.getText().toString());

        // Seven more seconds let the countdown shown at 06 run out.
        idle(7000);
        assertTrue(screen.isFinishing());
        // The table starts again from its first round (which may have begun already).
        assertTrue(table.deckRound <= 1);
        assertTrue(table.bidHistory.isEmpty());
    }

    @Test
    public void tiedWinnersShareThePot() {
        WinnerSolo screen = fiveRounds(new int[] {3, 2, 3, 1}, new int[] {3, 2, 3, 1}).get();
        // Seats 1 and 3 both reach 15, so the text holds its heading and two names, and the 400
        // pot is split into 200.
        assertEquals(3, text(screen, R.id.winner_names).split("\n").length);
        assertEquals("You won 200 chips", text(screen, R.id.winner_prize));
        assertEquals(chipsBefore + 200, PreferenceManager.getChips());
    }

    @Test
    public void aBotWinGivesThePlayerNothing() {
        WinnerSolo screen = fiveRounds(new int[] {3, 4, 2, 1}, new int[] {3, 4, 1, 1}).get();
        // Seat 2 makes its bid of 4 five times for 20, beating the player's 15, so the prize text
        // is empty and the chips stay the same.
        assertTrue(text(screen, R.id.winner_names).endsWith("  20"));
        assertEquals("", text(screen, R.id.winner_prize));
        assertEquals(chipsBefore, PreferenceManager.getChips());
    }

    @Test
    public void withoutTheBootTheTableIsLeft() {
        List<Integer> dashBoard = new ArrayList<>();
        // Records the what code of each message sent to the dashboard's static handler.
        DashBoard.mainHandler = new Handler(Looper.getMainLooper(), msg -> dashBoard.add(msg.what));
        WinnerSolo screen = fiveRounds(new int[] {3, 4, 2, 1}, new int[] {3, 4, 1, 1}).get();
        // The balance drops below the table's base bet only after the winner screen has opened, so
        // only the end of its countdown sees it.
        PreferenceManager.setChips(table.config.baseBet - 1);
        idle(8000);
        assertTrue(screen.isFinishing());
        assertTrue(table.isFinishing());
        assertNull(Playing.mainHandler);
        assertEquals(List.of(3051), dashBoard);
    }
}
