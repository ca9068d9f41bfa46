/*
 * Robolectric tests that end rounds on a real Playing activity and open ScoreScreenSolo from the
 * intent each ended round starts. table() gives a table whose countdown will not run out.
 * endRound() writes four bids and trick counts and captures the started intent, and open() builds
 * the score screen from it, so endRound must come first. idle() and idleAndDestroy() advance the
 * main looper's clock, which drives the score screen's countdown and what the table does once the
 * screen closes.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenSoloTest {
    private Playing table;

    @Before
    public void openTable() {
        table = table();
    }

    @After
    public void stopTable() {
        // Cancels the animation timer when one exists, so none outlives the test; a null timer is
        // skipped.
        if (table.animationTimer != null) {
            table.animationTimer.cancel();
        }
    }

    /** A table whose countdown is stopped; its rounds are ended by hand, after a seat's turn glow. */
    static Playing table() {
        // Playing.mainHandler is static, so it is cleared before the build; otherwise a value left
        // by an earlier test would reach this table.
        Playing.mainHandler = null;
        Playing playing = Robolectric.buildActivity(Playing.class).setup().get();
        // 1000 seconds is far past the longest wait in these tests (8 seconds), so the turn
        // countdown never runs out on its own.
        playing.countdownSeconds = 1000;
        if (playing.animationTimer != null) {
            playing.animationTimer.cancel();
        }
        playing.highlightPlayer(playing.avatarNorth);
        return playing;
    }

    /** Ends a round with these bids and tricks of seats 1-4; returns the score screen's intent. */
    static Intent endRound(Playing table, int[] bids, int[] tricks) {
        table.seat1Bid = bids[0];
        table.seat2Bid = bids[1];
        table.seat3Bid = bids[2];
        table.seat4Bid = bids[3];
        table.firstSeatTricks = tricks[0];
        table.secondSeatTricks = tricks[1];
        table.thirdSeatTricks = tricks[2];
        table.fourthSeatTricks = tricks[3];
        table.endRound(true, false);
        // Robolectric hands out each started intent once, so the result is the score screen this
        // round started, or null if it started nothing.
        return shadowOf(table).getNextStartedActivity();
    }

    static ActivityController<ScoreScreenSolo> open(Intent intent) {
        return Robolectric.buildActivity(ScoreScreenSolo.class, intent).setup();
    }

    /** Lets time pass, then closes the screen as Android does after finish(). */
    static void idleAndDestroy(ActivityController<?> controller, long millis) {
        idle(millis);
        // The second idle runs anything posted while the screen was paused, stopped and destroyed.
        controller.pause().stop().destroy();
        idle(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String cell(ScoreScreenSolo screen, int row, int column) {
        // The checks below read row 0 as the names and the last row as the totals; each row's
        // children must be TextViews for the cast to hold.
        TableRow tableRow = (TableRow) screen.scoreTable.getChildAt(row);
        return ((TextView) tableRow.getChildAt(column)).getText().toString();
    }

    @Test
    public void finishedRoundShowsTheTotalsThenTheTableDealsWithTheNextDealer() {
        table.deckRound = 1;
        endRound(table, new int[] {3, 4, 2, 3}, new int[] {5, 2, 2, 3});
        table.deckRound = 2;
        ActivityController<ScoreScreenSolo> controller = open(endRound(table, new int[] {4, 2, 2, 3}, new int[] {2, 5, 3, 3}));
        ScoreScreenSolo screen = controller.get();

        assertEquals(2, screen.roundCount);
        assertEquals(4, screen.scoreTable.getChildCount());
        assertEquals(table.bottomUserName.getText().toString(), cell(screen, 0, 1));
        // The expected cells fit bid plus 0.1 per extra trick, minus the bid when short: seat 1
        // gets 3.2 (bid 3, 5 tricks) and -4 (bid 4, 2 tricks), total -0.8.
        assertEquals("3.2", cell(screen, 1, 1));
        assertEquals("-4", cell(screen, 2, 1));
        assertEquals("-0.8", cell(screen, 3, 1));
        assertEquals("-1.7", cell(screen, 3, 2));
        assertEquals("4.1", cell(screen, 3, 3));
        assertEquals("6", cell(screen, 3, 4));
        // After one second of the countdown the message shows 06, and the close button stays
        // hidden while it runs.
        idle(1000);
        assertEquals("Next round starts in 06 seconds", screen.nextRoundMessage.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.score_close).getVisibility());

        // The first seat does not move while the screen is open; once the screen closes after the
        // full eight seconds, the table starts from seat 1.
        assertEquals(4, table.firstSeat);
        idleAndDestroy(controller, 7000);
        assertTrue(screen.isFinishing());
        assertEquals(1, table.firstSeat);
    }

    @Test
    public void theNextRoundShowsItsNumberAndTheScoreButtonWithoutTheCountdown() {
        table.deckRound = 1;
        idleAndDestroy(open(endRound(table, new int[] {3, 4, 2, 3}, new int[] {5, 2, 2, 3})), 7000);
        assertEquals(" 2", table.roundText.getText().toString());
        assertEquals(View.VISIBLE, table.scoreButton.getVisibility());
        assertEquals(View.GONE, table.countdownText.getVisibility());
    }

    @Test
    public void lastRoundOpensTheWinnerScreenInsteadOfANextRound() {
        Intent last = null;
        for (table.deckRound = 1; table.deckRound <= 5; table.deckRound++) {
            last = endRound(table, new int[] {3, 2, 2, 1}, new int[] {3, 2, 1, 1});
        }
        ActivityController<ScoreScreenSolo> controller = open(last);
        ScoreScreenSolo screen = controller.get();
        idle(1000);
        assertEquals(View.GONE, screen.nextRoundMessage.getVisibility());

        idleAndDestroy(controller, 7000);
        Intent winner = shadowOf(screen).getNextStartedActivity();
        assertEquals(WinnerSolo.class.getName(), winner.getComponent().getClassName());
        assertEquals("400", winner.getStringExtra("boot"));
        // No next round is dealt after the fifth, so the first seat stays at 4.
        assertEquals(4, table.firstSeat);
    }

    @Test
    public void aWiFiGamesLastScoreClosesWithoutTheWinnerScreen() {
        // The intent holds only the WiFi flag and time2, with no round data; the screen still
        // closes after 8000 ms and starts nothing.
        ActivityController<ScoreScreenSolo> controller = open(new Intent().putExtra("IsFromWiFi", true).putExtra("time2", 8000));
        idleAndDestroy(controller, 8000);
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void fromTheScoreButtonItStaysUntilThePlayersTurn() {
        table.deckRound = 1;
        endRound(table, new int[] {3, 4, 2, 3}, new int[] {5, 2, 2, 3});
        // Opened from the score button, the screen has one round row between the names and totals
        // and no countdown, and eight seconds do not close it.
        table.scoreButton.performClick();
        ActivityController<ScoreScreenSolo> controller = open(shadowOf(table).getNextStartedActivity());
        ScoreScreenSolo screen = controller.get();
        assertEquals(3, screen.scoreTable.getChildCount());
        assertEquals(View.GONE, screen.nextRoundMessage.getVisibility());
        idle(8000);
        assertFalse(screen.isFinishing());

        // Only message 2009 on the static handler closes this screen, and the first seat is still
        // 4 afterwards.
        ScoreScreenSolo.handler.sendEmptyMessage(2009);
        idleAndDestroy(controller, 0);
        assertTrue(screen.isFinishing());
        assertEquals(4, table.firstSeat);
    }

    @Test
    public void scoreDataFromAMessageRefreshesTheTable() {
        table.scoreButton.performClick();
        ScoreScreenSolo screen = open(shadowOf(table).getNextStartedActivity()).get();
        assertEquals(2, screen.scoreTable.getChildCount());
        // The score screen this endRound started is left unopened; only its data extra is used.
        String json = endRound(table, new int[] {3, 4, 2, 3}, new int[] {5, 2, 2, 3}).getStringExtra("data");

        // The handler is static, so the message reaches the screen opened above; seat 3's round
        // cell becomes 2 from bid 2 and 2 tricks.
        ScoreScreenSolo.handler.obtainMessage(6005, json).sendToTarget();
        idle(0);
        assertEquals(1, screen.roundCount);
        assertEquals("2", cell(screen, 2, 3));
    }
}
