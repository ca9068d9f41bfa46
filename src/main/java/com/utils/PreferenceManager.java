/*
 * Sets the shared context, a private SharedPreferences file and the GameScreen singleton in
 * onCreate, then serves them through static accessors. There is one key per setting, and each
 * getter returns the default a fresh install reads. Every setter commits at once, so a value
 * written on one screen is read back by the next. prefs and gameScreen are null until onCreate has
 * run, so no accessor works before the Application exists.
 */
package com.utils;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import game.ui.DebugLog;
import game.ui.GameScreen;

/**
 * The Application the app starts with. It holds the shared state every screen reads and keeps the
 * player's values in SharedPreferences, so they survive a restart.
 */
public class PreferenceManager extends Application {

    public static final String PREFS_NAME = "cyranix";

    /**
     * A new player starts with 5,000 chips: enough for the quick-play boot of 1,000 (3 x 1,000 fits
     * in the balance) and for a private table.
     */
    public static final long START_CHIPS = 5000L;

    /**
     * Set once in onCreate to the application context, which outlives any screen.
     */
    public static Context context;
    public static GameScreen gameScreen;
    public static SharedPreferences prefs;
    public static boolean appStarted = false;
    /**
     * Both start false here; nothing in this class sets them.
     */
    public static boolean isAppRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        gameScreen = GameScreen.getInstance();
        // Universal Image Loader refuses displayImage until it has a configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static long getChips() {
        // With no stored value, a new player reads START_CHIPS without it being written.
        return prefs.getLong("Chips", START_CHIPS);
    }

    public static void setChips(long chips) {
        // commit is synchronous, unlike apply, so the next getChips sees the new balance; the
        // Buy_Chips tests read it straight back.
        prefs.edit().putLong("Chips", chips).commit();
    }

    public static String formatChips(long chips) {
        // Depends on gameScreen, set in onCreate.
        return gameScreen.formatChips(chips);
    }

    public static String getUserName() {
        return prefs.getString("UserName", "Guest");
    }

    public static void setUserName(String name) {
        prefs.edit().putString("UserName", name).commit();
    }

    public static String getPlayerId() {
        // Returns "" when no ID has been stored.
        return prefs.getString("ID", "");
    }

    /**
     * The path of the player's own picture, or "" when the built-in avatar is shown.
     */
    public static String getProfilePicPath() {
        return prefs.getString("ProfilePic", "");
    }

    public static void setProfilePic(String path) {
        prefs.edit().putString("ProfilePic", path).commit();
    }

    /**
     * A picture value from a server reply; a missing one ("null" in JSON) means no picture.
     */
    public static String parseProfilePic(String value) {
        // Both null and the text "null" map to "", the value getProfilePicPath treats as no
        // picture.
        if (value == null || value.equals("null")) {
            return "";
        }
        return value;
    }

    /**
     * The built-in avatar picked by AVATAR_INDEX. The index is -1 while an own picture is set,
     * and then the first avatar stands in when that picture cannot be read.
     */
    public static int getAvatarResource() {
        int index = prefs.getInt("AVATAR_INDEX", 0);
        // Any index outside the array falls back to 0, for example -1, or 7 when there are fewer
        // than eight avatars.
        if (index < 0 || index >= GameScreen.avatarIds.length) {
            index = 0;
        }
        return GameScreen.avatarIds[index];
    }

    public static long getGamesPlayed() {
        return prefs.getLong("GamePlayCount", 0L);
    }

    public static long getGamesWon() {
        return prefs.getLong("GameWonCount", 0L);
    }

    public static long getBiggestWin() {
        return prefs.getLong("BiggestWin", 0L);
    }

    public static long getHighestChipLevel() {
        return prefs.getLong("highestChipLevel", 0L);
    }

    public static void saveHighestChipLevel(long chips) {
        // Overwrites the stored level with whatever is passed; nothing here compares it with the
        // old one.
        prefs.edit().putLong("highestChipLevel", chips).commit();
    }

    public static int getLevelIndex() {
        return prefs.getInt("LEVEL", 0);
    }

    public static int getOpenCount() {
        return prefs.getInt("Openc", 0);
    }

    public static boolean isRated() {
        return prefs.getBoolean("IsRated", false);
    }

    public static boolean isSoundEnabled() {
        return prefs.getBoolean("Sound", true);
    }

    public static void setSound(boolean on) {
        prefs.edit().putBoolean("Sound", on).commit();
    }

    public static boolean isVibrationOn() {
        return prefs.getBoolean("Vibration", true);
    }

    public static void setVibration(boolean on) {
        prefs.edit().putBoolean("Vibration", on).commit();
    }

    public static boolean isNotificationOn() {
        return prefs.getBoolean("Notification", true);
    }

    public static void setNotification(boolean on) {
        prefs.edit().putBoolean("Notification", on).commit();
    }

    /**
     * true until the remove-ads pack is bought.
     */
    public static boolean isAdsEnabled() {
        // A separate key from AdsRemoved; the two flags are read and written independently.
        return prefs.getBoolean("AdsEnabled", true);
    }

    public static void setAdsEnabled(boolean enabled) {
        prefs.edit().putBoolean("AdsEnabled", enabled).commit();
    }

    public static boolean isAdsRemoved() {
        // Stored as an int: only 1 counts as removed, and any other number as not removed.
        return prefs.getInt("AdsRemoved", 0) == 1;
    }

    public static void setAdsRemoved(int removed) {
        prefs.edit().putInt("AdsRemoved", removed).commit();
    }

    public static void setAdCounter(int count) {
        prefs.edit().putInt("AdCounter", count).commit();
    }

    /**
     * No ad network is here, so no ad is loaded or shown.
     */
    public static void loadAds() {
        DebugLog.log("loadAds: no ad network, no ad shown");
    }

    /**
     * The day of the month of the last daily bonus, 0 before the first one.
     */
    public static int getDailyBonusDate() {
        // Only the day of the month is kept; the DashBoard tests set a different day to make today
        // a new bonus day.
        return prefs.getInt("DailyBonusDate", 0);
    }

    public static void setDailyBonusDate(int dayOfMonth) {
        prefs.edit().putInt("DailyBonusDate", dayOfMonth).commit();
    }

    public static void setDailyBonusCollected(boolean collected) {
        // The same key that applyPendingBonus sets to true after crediting.
        prefs.edit().putBoolean("SetDBcollected", collected).commit();
    }

    public static int getDailyBonusShowCount() {
        return prefs.getInt("DAILY_BONUS_SHOW", 0);
    }

    public static void setDayCount(int count) {
        prefs.edit().putInt("DayCount", count).commit();
    }

    public static boolean hasPendingBonus() {
        // Any positive count is pending; 0, the default, and negative values are not.
        return prefs.getInt("PendingChips", 0) > 0;
    }

    /**
     * Adds the bonus chips not yet collected to the balance and marks the bonus collected.
     */
    public static void applyPendingBonus() {
        // Reads and credits in one step: 6000 chips with 700 pending give 6700.
        setChips(getChips() + prefs.getInt("PendingChips", 0));
        // Zeroing the count after crediting means a second call adds nothing.
        prefs.edit().putInt("PendingChips", 0).putBoolean("SetDBcollected", true).commit();
    }

    public static void setStatus(int status) {
        prefs.edit().putInt("Status", status).commit();
    }

    /**
     * Shows the dialog unless it is missing or already showing; a failure (e.g. a finished
     * activity) is logged, not thrown.
     */
    public static void showDialog(Dialog dialog) {
        try {
            // A dialog that is already showing is skipped, so repeated calls show it once.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // Mirrors showDialog: only a showing dialog is dismissed, and a null one is ignored.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
