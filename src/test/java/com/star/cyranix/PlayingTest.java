/*
 * Robolectric tests of the Playing card table, mixing whole rounds run on the main looper's
 * virtual clock with direct calls into its rule methods on a table whose countdown is stopped.
 * open() waits on the real countdown thread until round 1 starts, dealt() also lets the deal
 * finish, and table() only stops the timer. Static state is shared between tests:
 * Playing.mainHandler receives the table's messages and GameScreen's baseBet is the boot, so both
 * are reset first. The game test also drives ScoreScreenSolo through ScoreScreenSoloTest helpers
 * to move between rounds.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.utils.PreferenceManager;

import game.ui.GameScreen;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    @Before
    public void freshTable() {
        // Both are static: a table of an earlier test must not receive this test's posts, and a
        // dashboard or private table of another test may have left its boot behind.
        Playing.mainHandler = null;
        // Every chip figure below assumes a boot of 100, such as the 4900 balance after the deal
        // and the single 100 taken over a whole game.
        GameScreen.getInstance().baseBet = 100;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ArrayList<String> cards(String... codes) {
        // A mutable copy, because the table's methods are handed these lists as its own hands and
        // tricks.
        return new ArrayList<>(Arrays.asList(codes));
    }

    /**
     * Opens the table. The countdown runs on a real timer thread, so it is held at its last second
     * (again after any tick that raced with the write) until the round has started.
     */
    private static Playing open() throws InterruptedException {
        Playing playing = Robolectric.buildActivity(Playing.class).setup().get();
        // The 60 s limit is measured on the wall clock because the countdown runs on a real
        // thread; each pass sleeps 20 ms so the thread can tick, then runs whatever it posted to
        // the looper.
        for (long end = System.currentTimeMillis() + 60_000; playing.deckRound == 0 && System.currentTimeMillis() < end; ) {
            if (playing.countdownSeconds > 1) {
                playing.countdownSeconds = 1;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop can also end on the time limit, so this catches a round that never started.
        assertEquals(1, playing.deckRound);
        return playing;
    }

    /** A table whose countdown is stopped, for the rules that need no round. */
    private static Playing table() {
        Playing playing = Robolectric.buildActivity(Playing.class).setup().get();
        // On a slow machine the countdown may already be over when setup returns.
        if (playing.animationTimer != null) {
            playing.animationTimer.cancel();
        }
        return playing;
    }

    private static Playing dealt() throws InterruptedException {
        Playing playing = open();
        // 5000 ms of virtual time lets the deal's posted steps finish.
        idle(5000);
        return playing;
    }

    @Test
    public void openingTheTableCollectsTheBootAndDeals13DistinctCardsToEachSeat() throws Exception {
        Playing playing = dealt();
        assertEquals(1, playing.deckRound);
        // The 100 boot from freshTable is taken from the balance exactly once.
        assertEquals(4900L, PreferenceManager.getChips());
        HashSet<String> deck = new HashSet<>();
        for (ArrayList<String> hand : Arrays.asList(playing.handCards, playing.leftHand, playing.topHand, playing.rightHand)) {
            assertEquals(13, hand.size());
            deck.addAll(hand);
        }
        // 52 cards split into four hands of 13 equal the full cardCodes set only when no card was
        // dealt twice.
        assertEquals(new HashSet<>(Arrays.asList(Playing.cardCodes)), deck);
        // The thirteenth card view, the last of the player's hand, is shown.
        assertEquals(View.VISIBLE, playing.cardViews[12].getVisibility());
    }

    @Test
    public void botsBidFromTheirHandsAndTheBidButtonSetsThePlayersBid() throws Exception {
        Playing playing = dealt();
        // The dealer is seat 4, so the player bids first.
        assertEquals(View.VISIBLE, playing.bidFrame.getVisibility());
        // The third button gives a bid of 3, and the score label shows tricks won over the bid, "0
        // / 3".
        playing.bidButtons[2].performClick();
        assertEquals(3, playing.seat1Bid);
        assertEquals("0 / 3", playing.bottomScoreText.getText().toString());
        // 7000 ms lets the three bots place their bids in turn.
        idle(7000);
        assertEquals(playing.rateHand(playing.leftHand), playing.seat2Bid);
        assertEquals(playing.rateHand(playing.topHand), playing.seat3Bid);
        // Seat 4's bid is only checked through its label, not against rateHand.
        assertEquals("0 / " + playing.seat4Bid, playing.fourthScoreText.getText().toString());
        // After four bids the seat after the dealer leads: the player.
        assertEquals(4, playing.bidsPlaced);
        assertEquals(1, playing.leadPosition);
        assertTrue(playing.myTurn);
    }

    @Test
    public void rateHandTurnsHighCardsAndTrumpsIntoABidOfOneToFive() {
        Playing playing = table();
        // Four low cards rate to the minimum bid of 1.
        assertEquals(1, playing.rateHand(cards("S-2-1", "F-3-1", "L-4-1", "F-5-1")));
        // Eight high cards, three of them K, which the bot tests treat as the trump suit, rate to
        // the cap of 5.
        assertEquals(5, playing.rateHand(cards("K-14-1", "K-13-1", "K-12-1", "S-14-1", "F-14-1", "L-14-1", "S-13-1", "S-12-1")));
    }

    @Test
    public void exitDialogYesClosesTheTable() {
        Playing playing = table();
        playing.backButton.performClick();
        // button1 is Yes; closing the table also clears the static mainHandler, so no later table
        // receives its messages.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(playing.isFinishing());
        assertNull(Playing.mainHandler);
    }

    @Test
    public void botFollowsTheLedSuitElseTrumpsElseThrowsItsLowestCard() {
        Playing playing = table();
        playing.trickCards = cards("F-10-1");
        playing.ledSuit = "F";
        // F was led and seat 2 holds F-4, so it follows suit rather than playing the S ace or the
        // K trump.
        String follow = playing.pickThrowCard(2, cards("S-14-1", "F-4-1", "K-3-1"));
        assertEquals("F-4-1", follow);
        // With no F held, the K card is thrown as a trump.
        assertEquals("K-3-1", playing.pickThrowCard(2, cards("S-14-1", "L-4-1", "K-3-1")));
        // With neither F nor K held, the lowest rank is thrown: 4 beats 9 and 14 for lowest.
        assertEquals("L-4-1", playing.pickThrowCard(2, cards("S-14-1", "L-4-1", "S-9-1")));
        // A trumped trick is still followed, even when the led suit is held only as its ace.
        playing.trickCards = cards("F-10-1", "K-3-1");
        // K-3 already trumps the trick, yet the bot must still follow F, so it throws F-14 and not
        // S-2.
        assertEquals("F-14-1", playing.pickThrowCard(2, cards("S-2-1", "F-14-1")));
    }

    @Test
    public void withoutMoveAnimationsEachBotsThrowPassesTheTurnOn() {
        Playing playing = table();
        // With move animations off, each throw passes the turn on directly, so 3500 ms is enough
        // for three bots.
        playing.animateMoves = false;
        playing.leftHand = cards("F-4-1");
        playing.topHand = cards("F-5-1");
        playing.rightHand = cards("F-6-1");
        playing.handCards = cards("F-3-1", "S-2-1");
        // Seats 2, 3 and 4 throw in order, then the turn comes back to seat 1, the player.
        playing.playTurn(2);
        idle(3500);
        assertEquals(cards("F-4-1", "F-5-1", "F-6-1"), playing.trickCards);
        assertTrue(playing.myTurn);
    }

    @Test
    public void cardLookupsGoByTheWholeRank() {
        Playing playing = table();
        // The highest card of the suit, wherever it stands in the list.
        assertEquals(2, playing.findLastIndexOfSuit(cards("F-3-1", "S-13-1", "F-12-1", "F-5-1"), "F"));
        // A rank of "2" must not match the "12" in F-12, so ranks are compared whole and not by
        // substring.
        assertFalse(playing.containsCard("F", "2", cards("F-12-1")));
        playing.playedCards = cards("F-12-1");
        assertFalse(playing.hasUttarCard("F", "2"));
        assertTrue(playing.hasUttarCard("F", "12"));
    }

    @Test
    public void aTableOpenedAgainGetsTheTablesMessages() {
        // The first table is destroyed, then a second one is opened; a message sent through the
        // static handler must reach the second table.
        Robolectric.buildActivity(Playing.class).setup().pause().stop().destroy();
        Playing playing = table();
        Playing.mainHandler.sendEmptyMessage(1017);
        idle(0);
        assertEquals(1, playing.firstSeat);
    }

    @Test
    public void trumpWinsTheTrickAndOffSuitCardsNeverWin() {
        Playing playing = table();
        playing.leadPosition = 2;
        playing.trickCards = cards("F-10-1", "F-14-1", "S-14-1", "F-2-1");
        // Seat 2 led, so the cards are seats 2, 3, 4 and 1.
        assertEquals(3, playing.winningPosition("F"));
        playing.trickCards = cards("F-10-1", "F-14-1", "K-2-1", "F-2-1");
        // With K as trump, K-2 at index 2, seat 4, beats both F-10 and the F ace.
        assertEquals(4, playing.winningPosition("K"));
    }

    @Test
    public void onlyLegalCardsStayEnabledOnThePlayersTurn() {
        Playing playing = table();
        playing.handCards = cards("F-3-1", "F-12-1", "S-2-1", "K-5-1");
        playing.trickCards = cards("F-10-1");
        playing.ledSuit = "F";
        playing.myTurn = true;
        playing.updateCardStates();
        // The led suit must be followed, and beaten when the hand can.
        assertFalse(playing.cardViews[0].isEnabled());
        assertTrue(playing.cardViews[1].isEnabled());
        assertFalse(playing.cardViews[2].isEnabled());
        assertFalse(playing.cardViews[3].isEnabled());
    }

    @Test
    public void computeScoreGivesTheBidPlusATenthPerOvertrickOrMinusTheBid() {
        Playing playing = table();
        // Bid 4 with 4 tricks scores 4; bid 3 with 5 tricks scores 3 + 2 × 0.1 = 3.2; bid 4 with 2
        // tricks scores -4.
        assertEquals(new BigDecimal("4"), playing.computeScore(new BigDecimal(4), new BigDecimal(4)));
        assertEquals(new BigDecimal("3.2"), playing.computeScore(new BigDecimal(3), new BigDecimal(5)));
        assertEquals(new BigDecimal("-4"), playing.computeScore(new BigDecimal(4), new BigDecimal(2)));
    }

    /** Plays the round in play to its end, bidding 3 and tapping the legal cards; returns the score screen. */
    private static Intent playRound(Playing playing) {
        Intent started = null;
        // A round takes about 75 s of table time; the loop allows 150 s.
        for (int i = 0; i < 600 && started == null; i++) {
            idle(250);
            if (playing.bidFrame.getVisibility() == View.VISIBLE) {
                // Whenever the bid frame is shown the player bids 3, the third button.
                playing.bidButtons[2].performClick();
            }
            // myTurn is checked again before each card, so tapping stops as soon as the turn has
            // passed on.
            for (int c = 0; playing.myTurn && c < playing.handCards.size(); c++) {
                if (playing.cardViews[c].isEnabled()) {
                    playing.cardViews[c].performClick();
                }
            }
            // The first activity the table starts ends the loop; in a full round it is the score
            // screen.
            started = shadowOf(playing).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    @Test
    public void aWholeRoundEndsAfter13TricksWithTheScoreScreen() throws Exception {
        Playing playing = open();
        Intent started = playRound(playing);
        assertEquals(ScoreScreenSolo.class.getName(), started.getComponent().getClassName());
        // Every one of the 13 tricks is credited to exactly one seat.
        assertEquals(13, playing.firstSeatTricks + playing.secondSeatTricks + playing.thirdSeatTricks + playing.fourthSeatTricks);
        // The score screen gets a JSON string whose data.result array holds one object per round,
        // keyed per seat.
        JSONObject round = new JSONObject(started.getStringExtra("data")).getJSONObject("data")
                .getJSONArray("result").getJSONObject(0);
        assertEquals(4, round.length());
        // The player's entry g1 must hold the score computeScore gives for seat 1's bid and
        // tricks.
        assertEquals(playing.computeScore(new BigDecimal(playing.seat1Bid), new BigDecimal(playing.firstSeatTricks)).doubleValue(),
                round.getJSONObject("g1").getDouble("rtotal"), 0.001);
    }

    @Test
    public void aWholeGameTakesOneBootAndCountsOneGamePlayed() throws Exception {
        long chips = PreferenceManager.getChips();
        long played = PreferenceManager.getGamesPlayed();
        Playing playing = open();
        Intent score = null;
        // Five rounds make a game, and deckRound is checked to follow them one by one.
        for (int round = 1; round <= 5; round++) {
            assertEquals(round, playing.deckRound);
            score = playRound(playing);
            // Closing the score screen starts the next round.
            ScoreScreenSoloTest.idleAndDestroy(ScoreScreenSoloTest.open(score), 8000);
        }
        JSONArray win = new JSONObject(score.getStringExtra("data")).getJSONObject("data").getJSONArray("win");
        long pot = 0;
        // pot stays 0 unless some entry of win is 1; 400 is four boots of 100.
        for (int i = 0; i < win.length(); i++) {
            if (win.getInt(i) == 1) {
                pot = 400 / win.length();
            }
        }
        // Across all five rounds only one boot of 100 leaves the balance, and the share of the pot
        // is added back.
        assertEquals(chips - 100 + pot, PreferenceManager.getChips());
        assertEquals(played + 1, PreferenceManager.getGamesPlayed());
    }

    @Test
    public void noOnTheExitDialogResumesOnlyTheFirstGamesCountdown() {
        // A table held in its first countdown.
        Playing playing = ScoreScreenSoloTest.table();
        playing.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        // In the first countdown, No restarts the countdown timer; it is cancelled here so the
        // table stays still.
        assertNotNull(playing.animationTimer);
        playing.animationTimer.cancel();
        // The winner screen's new game deals at once, so No leaves its round in play.
        Playing.mainHandler.sendEmptyMessage(3001);
        // 5000 ms lets the new game's deal finish before the exit dialog is opened again.
        idle(5000);
        playing.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        // No closes the dialog and starts no timer during the round, and the table's allCards list
        // still has 52 entries.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(playing.animationTimer);
        assertEquals(52, playing.allCards.size());
    }
}
