/*
 * Drives DashBoard under Robolectric. Each test opens it, idles the main looper so posted work and
 * the tap guard pass, taps its views, and reads the next started intent, the dialogs and the
 * stored preferences. The tests cover the play-now boot choice, navigation, sharing, exiting,
 * handler messages and the daily bonus round trip through DailyBonus. Tests set preferences before
 * open, since the bonus offer is decided while the dashboard starts.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;

import app.ui.DailyBonusManager;

import game.ui.GameScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    private static void idle() {
        // Two seconds is longer than the 1200 ms guard, so every tap after an idle counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static DashBoard open() {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        return dash;
    }

    /** Taps once the 1200 ms tap guard has passed. */
    private static void tap(View view) {
        idle();
        view.performClick();
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity pops the intent it returns, so successive calls see successive
        // launches, and null means nothing more was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String playNowWith(long chips) {
        PreferenceManager.setChips(chips);
        DashBoard dash = open();
        tap(dash.playNormalButton);
        return startedClass(dash);
    }

    @Test
    public void playNowPicksTheLargestBootWhoseTripleFits() {
        // 5000 chips fit a boot of 1000 because 3 × 1000 = 3000, which is no more than 5000.
        assertEquals(Playing.class.getName(), playNowWith(5000));
        assertEquals(1000, GameScreen.getInstance().baseBet);
    }

    @Test
    public void playNowFallsBackToTheSmallestBootTheBalanceCovers() {
        // With 1000 chips no triple fits (3 × 500 = 1500), so the fallback picks 500, which the
        // balance covers.
        assertEquals(Playing.class.getName(), playNowWith(1000));
        assertEquals(500, GameScreen.getInstance().baseBet);
    }

    @Test
    public void playNowWithTooFewChipsShowsTheOutOfChipsDialog() {
        // 400 is under the 500 boot, so no game starts and the dialog opens instead.
        PreferenceManager.setChips(400);
        DashBoard dash = open();
        tap(dash.playNormalButton);
        assertNull(startedClass(dash));
        assertTrue(dash.outOfChipsDialog.isShowing());
        dash.outOfChipsDialog.findViewById(R.id.close).performClick();
        assertFalse(dash.outOfChipsDialog.isShowing());
        // Reopened because close dismissed it; button1 then leads to the store.
        dash.showOutOfChipsDialog();
        dash.outOfChipsDialog.findViewById(R.id.button1).performClick();
        assertEquals(Buy_Chips.class.getName(), startedClass(dash));
    }

    @Test
    public void tapsOpenTheirScreens() {
        DashBoard dash = open();
        tap(dash.profileImage);
        Intent profile = shadowOf(dash).getNextStartedActivity();
        assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("MyProfile", false));
        // The default is true, so this assertion proves the extra was put as false.
        assertFalse(profile.getBooleanExtra("FromWhere", true));
        tap(dash.chipButton);
        assertEquals(Buy_Chips.class.getName(), startedClass(dash));
        tap(dash.settingButton);
        assertEquals(Setting.class.getName(), startedClass(dash));
        tap(dash.playTableButton);
        assertEquals(Private.class.getName(), startedClass(dash));
        tap(dash.rateUsFrame);
        // Rate-us opens the store page through a market URI rather than an activity class.
        assertEquals("market://details?id=com.star.cyranix", shadowOf(dash).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersListedAppsAndCountsAFinishedShare() {
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.mail";
        gmail.activityInfo.name = "Send";
        gmail.activityInfo.nonLocalizedLabel = "Gmail";
        gmail.activityInfo.applicationInfo = new ApplicationInfo();
        gmail.activityInfo.applicationInfo.packageName = "com.mail";
        gmail.nonLocalizedLabel = "Gmail";
        // One app is registered for plain-text ACTION_SEND, so the chooser lists exactly one
        // entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), gmail);
        DashBoard dash = open();
        tap(dash.shareFrame);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, chooser.getAdapter().getCount());
        // Picking the entry starts the send for a result, aimed at that app's package.
        chooser.clickOnItem(0);
        Intent share = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals("com.mail", share.getPackage());
        // Feeding RESULT_OK back counts the share under quest_share.
        shadowOf(dash).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals(1, PreferenceManager.prefs.getInt("quest_share", 0));
    }

    @Test
    public void shareWithoutNetworkShowsTheNoInternetAlert() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Every network is set to disconnected, so the share tap finds no connection.
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        DashBoard dash = open();
        tap(dash.shareFrame);
        // infoDialog belongs to the GameScreen singleton, not to the dashboard.
        assertEquals(dash.getString(R.string.No_internet_title), text(GameScreen.getInstance().infoDialog, R.id.title));
    }

    @Test
    public void backAsksBeforeExiting() {
        DashBoard dash = open();
        dash.onBackPressed();
        // button2 only dismisses; button1 finishes the screen.
        dash.exitDialog.findViewById(R.id.button2).performClick();
        assertFalse(dash.exitDialog.isShowing());
        assertFalse(dash.isFinishing());
        dash.onBackPressed();
        assertTrue(dash.exitDialog.isShowing());
        dash.exitDialog.findViewById(R.id.button1).performClick();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void openingShowsNameBalanceAndVersionAnd1033RefreshesThem() {
        DashBoard dash = open();
        // Robolectric gives each test a fresh application and fresh preferences, so the balance is
        // the START_CHIPS default.
        assertEquals(PreferenceManager.formatChips(PreferenceManager.START_CHIPS), dash.chipButton.getText().toString());
        assertEquals("1.0", dash.versionText.getText().toString());
        PreferenceManager.setChips(7000);
        PreferenceManager.setUserName("Ann");
        // 1033 rereads the name and balance from the preferences just written.
        DashBoard.mainHandler.sendEmptyMessage(1033);
        idle();
        assertEquals(PreferenceManager.formatChips(7000), dash.chipButton.getText().toString());
        assertEquals("Ann", dash.profileName.getText().toString());
    }

    @Test
    public void closingARelaunchedDashboardLeavesTheFirstItsHandler() {
        ActivityController<DashBoard> first = Robolectric.buildActivity(DashBoard.class).setup();
        ActivityController<DashBoard> second = Robolectric.buildActivity(DashBoard.class).setup();
        second.pause();
        first.resume();
        // The first dashboard is in front while the second is torn down; 10034 must still reach
        // the first and refresh its balance.
        second.stop().destroy();
        PreferenceManager.setChips(7000);
        DashBoard.mainHandler.sendEmptyMessage(10034);
        idle();
        assertEquals(PreferenceManager.formatChips(7000), first.get().chipButton.getText().toString());
    }

    @Test
    public void message1078ShowsTheErrorOnlyWhenErrIsTrue() {
        DashBoard dash = open();
        Message message = Message.obtain(DashBoard.mainHandler, 1078, "{err:false,title:T,msg:M}");
        message.sendToTarget();
        idle();
        // With err false no error dialog is ever built, so the field stays null.
        assertNull(dash.errorDialog);
        Message.obtain(DashBoard.mainHandler, 1078, "{err:true,title:Oops,msg:Lost}").sendToTarget();
        idle();
        assertEquals("Lost", text(dash.errorDialog, R.id.message));
    }

    @Test
    public void dailyBonusIsOfferedOnANewDayAndOnlyOnce() {
        GameScreen game = GameScreen.getInstance();
        // This day always differs from today and lies between 1 and 28: day 28 gives 1, day 5
        // gives 6, and day 31 gives 4.
        PreferenceManager.setDailyBonusDate(game.dayOfMonth % 28 + 1);
        PreferenceManager.setDailyBonusCollected(true);
        DashBoard dash = open();
        Intent offer = shadowOf(dash).getNextStartedActivity();
        assertEquals(DailyBonus.class.getName(), offer.getComponent().getClassName());
        // The default of -1 proves the extra is present and 0, which is the new-bonus path of
        // DailyBonus.onCreate.
        assertEquals(0, offer.getIntExtra("PendingChips", -1));

        DailyBonus bonus = Robolectric.buildActivity(DailyBonus.class, offer).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // DateSaveTask runs at once
        bonus.findViewById(R.id.collect_btn).performClick();
        // Idling lets the dashboard handle the messages collect sent before the balance and the
        // dialog are checked.
        idle();
        assertTrue(bonus.isFinishing());
        // 5000 start chips plus the 1000 bonus give 6000.
        assertEquals(PreferenceManager.START_CHIPS + DailyBonus.DAILY_BONUS, PreferenceManager.getChips());
        assertEquals(PreferenceManager.formatChips(PreferenceManager.getChips()), dash.chipButton.getText().toString());
        assertEquals(dash.getString(R.string.daily_bonus_title), text(ShadowDialog.getLatestDialog(), R.id.title));
        // The saved entry maps the daySuffix key to the day of the year, stored as text.
        assertEquals("" + game.dayOfYear, new DailyBonusManager(bonus).loadDates().get(0).get(game.daySuffix));
        // A second open on the same day starts nothing, since DailyBonusDate is now today.
        assertNull(startedClass(open()));
    }

    @Test
    public void anUncollectedBonusIsOfferedAgainWithItsChips() {
        PreferenceManager.setDailyBonusDate(GameScreen.getInstance().dayOfMonth);
        // A bonus stored today but not collected, with 700 chips, is offered again with that
        // amount rather than a new 1000.
        PreferenceManager.prefs.edit().putInt("PendingChips", 700).commit();
        PreferenceManager.setDailyBonusCollected(false);
        Intent offer = shadowOf(open()).getNextStartedActivity();
        assertEquals(700, offer.getIntExtra("PendingChips", 0));
    }
}
