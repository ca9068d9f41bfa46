/*
 * Drives the Buy_Chips screen under Robolectric. Each test starts with 1000 chips and ads on,
 * clicks the pack, remove-ads, restore and close views, and checks the balance, the ad flag and
 * the alert or toast text. BillingProcessor.answerPaid sets whether purchases succeed. It is
 * static, so the After method sets it back to unpaid for the next test.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.store.billing.BillingProcessor;
import com.utils.PreferenceManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyChipsTest {
    private Buy_Chips screen;

    @Before
    public void open() {
        PreferenceManager.setChips(1000);
        PreferenceManager.setAdsEnabled(true);
        screen = Robolectric.buildActivity(Buy_Chips.class).setup().get();
    }

    @After
    public void unpaid() {
        BillingProcessor.answerPaid(false);
    }

    /** Taps a view once the 2-second tap guard has passed. */
    private void tap(int id) {
        // Advances the main looper clock so the guard's time has passed and posted work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(id).performClick();
    }

    /** Taps a view as tap does and returns the message of the alert it shows. */
    private String alertOf(int id) {
        tap(id);
        // Reads the newest dialog, so call this right after the tap that opens the alert.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void openingWaitsForBillingThenDismissesTheLoadingDialog() {
        assertTrue(screen.alertHelper.shown);
        assertFalse(screen.progressDialog.dialog.isShowing());
    }

    @Test
    public void unpaidPurchaseCreditsNothing() {
        // While unpaid, the pack tap credits nothing, and the later remove-ads tap reports the
        // billing problem.
        tap(R.id.imgbg4);
        assertEquals(1000, PreferenceManager.getChips());
        assertEquals("There is some problem to initialize \n Billing process.", alertOf(R.id.imgbg5));
        assertTrue(PreferenceManager.isAdsEnabled());
    }

    @Test
    public void paidPacksCreditTheirChipsAndRemoveAdsClearsTheAdFlag() {
        BillingProcessor.answerPaid(true);
        int[] packs = {R.id.imgbg4, R.id.imgbg3, R.id.imgbg2, R.id.imgbg};
        // Credited in order, the balance goes to 26000, 126000, 376000 and then 1126000.
        long[] chips = {25000, 100000, 250000, 750000};
        long total = 1000;
        for (int i = 0; i < packs.length; i++) {
            tap(packs[i]);
            total += chips[i];
            assertEquals(total, PreferenceManager.getChips());
        }
        assertEquals("Remove Ad Successfully..!!", alertOf(R.id.imgbg5));
        assertFalse(PreferenceManager.isAdsEnabled());
    }

    @Test
    public void aTapWithinTwoSecondsIsIgnored() {
        BillingProcessor.answerPaid(true);
        tap(R.id.imgbg4);
        // There is no idle before this click, so it falls inside the guard: only the first 25000
        // is added, and 1000 + 25000 = 26000.
        screen.findViewById(R.id.imgbg4).performClick();
        assertEquals(26000, PreferenceManager.getChips());
    }

    @Test
    public void noPurchaseBeforeBillingIsInitialised() {
        // Clearing this flag makes the screen act as if billing were not ready.
        screen.alertHelper.shown = false;
        tap(R.id.imgbg4);
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, PreferenceManager.getChips());
    }

    @Test
    public void restoreWithoutRemoveAdsReportsNoPack() {
        assertEquals("You have not purchased any pack", alertOf(R.id.imgbgrestore));
    }

    @Test
    public void restoreAfterRemoveAdsReportsItRestored() {
        PreferenceManager.setAdsEnabled(false);
        assertEquals("Remove Ads Successfully", alertOf(R.id.imgbgrestore));
    }

    @Test
    public void closeTellsTheDashboardAndFinishes() {
        Playing.mainHandler = null; // no table open
        DashBoard.mainHandler = new Handler(Looper.getMainLooper());
        screen.findViewById(R.id.close).performClick();
        // Nothing has idled the looper, so the posted 10034 is still queued and hasMessages sees
        // it.
        assertTrue(DashBoard.mainHandler.hasMessages(10034));
        assertTrue(screen.isFinishing());
    }
}
