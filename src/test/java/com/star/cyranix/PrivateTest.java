/*
 * Robolectric tests of the Private bet screen. A SeekBar picks the bet, which is written straight
 * into GameScreen's baseBet, and Select either starts Playing or raises the Out Of Chips alert,
 * depending on the balance. The balance is set before each build because the slider's steps and
 * the alert depend on it at creation. Incoming messages go through the static
 * Private.messageHandler and are run at once by idling the looper.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;

import game.ui.GameScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivateTest {

    private static Private open(long chips) {
        PreferenceManager.setChips(chips);
        return Robolectric.buildActivity(Private.class).setup().get();
    }

    /** Taps once the one-second tap guard has passed. */
    private static void tap(View view) {
        // One second of virtual time passes the screen's tap guard before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String started(Private screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void send(int what, Object obj) {
        // Message.obtain with the handler as target; idle() then runs it at once so the next
        // assertion sees its effect.
        Private.messageHandler.sendMessage(Message.obtain(Private.messageHandler, what, obj));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens with the balance, checks the slider's steps, and moves it to the top bet. */
    private static Private assertSlider(long chips, int steps, long step) {
        Private screen = open(chips);
        // The slider's maximum is the number of steps, and the starting bet is one step.
        assertEquals(steps, screen.betSeekBar.getMax());
        assertEquals(step, GameScreen.getInstance().baseBet);
        screen.betSeekBar.setProgress(steps);
        assertEquals(step * steps, GameScreen.getInstance().baseBet);
        assertEquals(PreferenceManager.formatChips(step * steps), screen.betAmountView.getText().toString());
        return screen;
    }

    @Test
    public void theSliderSplitsHalfTheBalanceIntoSteps() {
        // 2000 chips give 2 steps of 500, so a top bet of 1000; 4000 give 4 steps of 500.
        assertSlider(2000, 2, 500);
        assertSlider(4000, 4, 500);
        // Large balances cap at 10 steps: 5,000,000 give steps of 100,000, so a top bet of
        // 1,000,000.
        assertSlider(5_000_000, 10, 100_000);
        Private screen = assertSlider(25_000, 10, 1000);
        assertEquals(View.VISIBLE, screen.titleView.getVisibility());
        screen.betSeekBar.setProgress(0);
        // Progress 0 is pushed back to 1, so the bet never falls below one step of 1000.
        assertEquals(1, screen.betSeekBar.getProgress());
        assertEquals(1000, GameScreen.getInstance().baseBet);
    }

    @Test
    public void selectOpensPlayingWhenTheBalanceCoversTwiceTheBet() {
        Private screen = open(25_000);
        // Step 5 of 1000 is a bet of 5000, and 25,000 covers twice that.
        screen.betSeekBar.setProgress(5);
        tap(screen.selectView);
        assertEquals(Playing.class.getName(), started(screen));
        assertEquals(5000, GameScreen.getInstance().baseBet);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectWithTooFewChipsShowsTheOutOfChipsAlert() {
        Private screen = open(25_000);
        screen.betSeekBar.setProgress(10);
        // After opening, the balance is cut to 19,999, one chip short of twice the 10,000 top bet.
        PreferenceManager.setChips(19_999);
        tap(screen.selectView);
        assertNull(started(screen));
        assertEquals("Out Of Chips", text(ShadowDialog.getLatestDialog(), R.id.title));
    }

    @Test
    public void underAThousandChipsTheAlertShowsAndSelectDoesNothing() {
        // 999 is under 1000, so the alert appears as soon as the screen opens.
        Private screen = open(999);
        assertEquals("Out Of Chips", text(ShadowDialog.getLatestDialog(), R.id.title));
        tap(screen.selectView);
        assertNull(started(screen));
    }

    @Test
    public void touchingTheSliderUnder500ChipsAlertsAgainAndBuyOpensBuyChips() {
        Private screen = open(400);
        Dialog first = ShadowDialog.getLatestDialog();
        // The listener is called directly to stand for a finger touching the slider.
        shadowOf(screen.betSeekBar).getOnSeekBarChangeListener().onStartTrackingTouch(screen.betSeekBar);
        Dialog again = ShadowDialog.getLatestDialog();
        // A fresh alert is built, not the one shown at opening.
        assertNotSame(first, again);
        // button1 of the alert is Buy, which opens Buy_Chips.
        again.findViewById(R.id.button1).performClick();
        assertEquals(Buy_Chips.class.getName(), started(screen));
    }

    @Test
    public void closeAndBackLeave() {
        Private screen = open(25_000);
        tap(screen.closeButton);
        assertTrue(screen.isFinishing());
        Private other = open(25_000);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void tableMessageOpensPlayingWithItsData() {
        Private screen = open(25_000);
        send(1018, "{\"table\":1}");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Playing.class.getName(), next.getComponent().getClassName());
        // The message's object is passed on unchanged as the "DATA" extra.
        assertEquals("{\"table\":1}", next.getStringExtra("DATA"));
    }

    @Test
    public void replyMessagesDismissTheLoader() {
        Private screen = open(25_000);
        // Each of these four codes has to close the loader on its own, so it is shown again before
        // each one.
        for (int what : new int[] {1041, 1060, 2005, 2010}) {
            screen.loaderDialog.dialog.show();
            assertTrue(screen.loaderDialog.dialog.isShowing());
            send(what, null);
            assertFalse(screen.loaderDialog.dialog.isShowing());
        }
    }

    @Test
    public void errorMessageShowsTheErrorDialogWhoseBuyButtonOpensBuyChips() {
        Private screen = open(25_000);
        // The JSON's msg goes into the message view of the error dialog.
        send(1042, "{\"err\":true,\"title\":\"Oops\",\"msg\":\"Table full\"}");
        assertEquals("Table full", text(screen.errorDialog, R.id.message));
        // button2 both closes the error dialog and opens Buy_Chips.
        screen.errorDialog.findViewById(R.id.button2).performClick();
        assertFalse(screen.errorDialog.isShowing());
        assertEquals(Buy_Chips.class.getName(), started(screen));
    }

    @Test
    public void rewardMessageAdds150ChipsEvenPastTheIntRange() {
        // 3,000,000,000 is above Integer.MAX_VALUE, 2,147,483,647, so the sum is correct only if
        // the 150 bonus is added as a long.
        open(3_000_000_000L);
        send(3056, null);
        assertEquals(3_000_000_150L, PreferenceManager.getChips());
        assertEquals("Reward Bonus", text(ShadowDialog.getLatestDialog(), R.id.title));
    }
}
