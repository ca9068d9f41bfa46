/*
 * Runs the main menu screen: onCreate sizes and styles the views against the screen, wires the
 * menu views to onClick, installs ownHandler as the shared mainHandler, and decides from stored
 * dates whether to open the daily bonus screen. Other screens post numbered messages to
 * mainHandler, and its callback refreshes the chip count and profile, stores server profile data,
 * and opens the out-of-chips, no-chips, error and daily bonus dialogs. The first three of those,
 * like the exit dialog, are built on first use, cached in fields and reused, while the daily bonus
 * dialog is built anew each time. Preferences through PreferenceManager and the GameScreen
 * singleton hold the state shared with other screens; onResume reclaims mainHandler, and onDestroy
 * releases it along with timers, sound and view images.
 */
package com.star.cyranix;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cyranix.rounds.BaseActivity;
import app.cyranix.rounds.ShareAppAdapter;
import app.ui.BoardScaler;
import app.ui.ButtonScaler;
import app.ui.CardScaler;
import app.ui.ChipScaler;
import app.ui.DailyBonusManager;
import game.ui.DebugLog;
import game.ui.FontHolder;
import game.ui.GameScreen;
import game.ui.SoundManager;
import app.ui.TableScaler;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.utils.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONObject;

/**
 * onClick tells the menu views apart by comparing against the view fields by identity, so each
 * field must hold the view registered in onCreate.
 */
public class DashBoard extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so any screen can post to it. onCreate replaces it with a callback-backed Handler,
     * onResume points it back at this dashboard's own, and onDestroy sets it to null while it is
     * still this dashboard's, so senders must null-check it first, as the close button of the
     * no-chips dialog does.
     */
    public static Handler mainHandler = new Handler();
    /**
     * The Handler built in onCreate for this instance; onDestroy compares mainHandler against it,
     * so one dashboard never clears a handler that another has taken.
     */
    public Handler ownHandler;
    /**
     * Singleton shared across screens, carrying the screen size, the scaling helpers, today's date
     * fields and the base bet chosen by play now.
     */
    public GameScreen gameData = GameScreen.getInstance();
    public SoundManager soundManager;
    public Point point1, point2, point3, point4, point5;
    public DailyBonusManager dailyBonusManager;
    /**
     * Collected-bonus dates loaded in onCreate; each map holds day of month, month, year and day
     * of year as strings under gameData's suffix keys, the same shape that saveInsertedDateValues
     * writes.
     */
    public ArrayList<HashMap<String, String>> bonusList = new ArrayList<>();
    /**
     * elapsedRealtime of the last accepted click, used by onClick's 1200 ms debounce; onResume may
     * set it ahead of the clock to lengthen the block.
     */
    public long lastClickTime = 0;
    /**
     * Set by onDestroy just before recycleViews, so the recursive walk can measure its own running
     * time.
     */
    public long recycleStart = 0;
    /**
     * Press feedback fading from full to half opacity; one instance is reused by every button.
     */
    public AlphaAnimation clickAnim = new AlphaAnimation(1F, 0.5F);
    public boolean wasPaused = false;
    public Timer timer, bonusTimer = null;
    public ObjectAnimator imageTask;
    /**
     * Indexed by gameData.lastLevel in onCreate, so that value must stay between 0 and 3 or the
     * lookup throws.
     */
    public int[] bootValues = {120, 240, 480, 960};
    public DisplayImageOptions imageOptions;
    public RotateAnimation rotateAnim1, rotateAnim2, rotateAnim3;
    /**
     * Each is built on first use and kept for reuse; onDestroy dismisses the exit, out-of-chips
     * and error dialogs if they are showing.
     */
    public Dialog noChipsDialog, outOfChipsDialog, errorDialog, exitDialog = null;
    public TextView profileName, chipButton, versionText, shareText, rateUsText;
    public ImageView profileFrame, shareFrame, rateUsFrame, settingButton, profileImage, playNormalButton, playTableButton;
    public String[] labels;

    public DashBoard() {
        new Random();
    }

    /**
     * Static entry point used by DateSaveTask, so the date save can run on its background thread.
     */
    public static void saveInsertedDate(DashBoard dashBoard) {
        dashBoard.saveInsertedDateValues();
    }

    /**
     * Builds a filter that adds the same offset to the red, green and blue channels and leaves
     * alpha untouched; the fifth column of each row is that offset. With 20, a pixel of (100, 100,
     * 100) becomes (120, 120, 120), and results are clamped to 255, so a channel at 250 ends at
     * 255. onCreate uses it to lighten the two play buttons.
     */
    public static ColorMatrixColorFilter brightnessFilter(int brightness) {
        ColorMatrix cMatrix = new ColorMatrix();
        float bri = brightness;
        cMatrix.set(new float[]{
                1.0F, 0.0F, 0.0F, 0.0F, bri,
                0.0F, 1.0F, 0.0F, 0.0F, bri,
                0.0F, 0.0F, 1.0F, 0.0F, bri,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        ColorMatrix cMatix = new ColorMatrix();
        cMatix.set(cMatrix);
        return new ColorMatrixColorFilter(cMatix);
    }

    /**
     * Shows the buy-chips prompt when play now finds no affordable bet, or for handler messages
     * 101 and 2009. The dialog is created on the first call and reused afterwards; its text, sizes
     * and listeners are set again on every showing.
     */
    public final void showOutOfChipsDialog() {
        boolean dialogCreated;
        try {
            if (outOfChipsDialog != null) {
                dialogCreated = ((!isFinishing()) && (!isDestroyed()) && (!outOfChipsDialog.isShowing()));
            } else {
                outOfChipsDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
                // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                // setContentView.
                outOfChipsDialog.requestWindowFeature(1);
                outOfChipsDialog.setContentView(R.layout.alert_dialog);
                outOfChipsDialog.setCancelable(false);
                outOfChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialogCreated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialogCreated = false;
        }
        // A reused dialog that is already showing, or an activity that is finishing or destroyed,
        // stops here, so repeated requests never stack a second copy.
        if (dialogCreated == false)
            return;

        final ConstraintLayout const_header = (ConstraintLayout) outOfChipsDialog.findViewById(R.id.const_header);
        final ConstraintLayout const_btn_chain1 = (ConstraintLayout) outOfChipsDialog.findViewById(R.id.const_btn_chain1);
        TextView title = (TextView) outOfChipsDialog.findViewById(R.id.title);
        ImageView line = (ImageView) outOfChipsDialog.findViewById(R.id.line);
        ImageView close = (ImageView) outOfChipsDialog.findViewById(R.id.close);
        TextView message = (TextView) outOfChipsDialog.findViewById(R.id.message);
        Button menu = (Button) outOfChipsDialog.findViewById(R.id.button1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(40f));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        title.setTypeface(FontHolder.typeface, Typeface.BOLD);
        message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        menu.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        title.setText(getResources().getString(R.string.out_of_chips_title));
        message.setText(getResources().getString(R.string.out_of_chips_msg));
        menu.setText(getResources().getString(R.string.buy_chips));
        // Sizes follow a 1280 by 720 design: on a 1920 by 1080 screen the button is 1920*240/1280
        // = 360 by 1080*80/720 = 120 pixels, with integer division dropping any fraction.
        int width = gameData.width * 240 / 1280;
        final int height = gameData.height * 80 / 720;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) const_header.getLayoutParams();
        params.topMargin = gameData.scaleHeight(30);
        const_header.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) const_btn_chain1.getLayoutParams();
        params.topMargin = gameData.scaleHeight(40);
        params.bottomMargin = gameData.scaleHeight(30);
        const_btn_chain1.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        params.topMargin = gameData.scaleHeight(15);
        title.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) close.getLayoutParams();
        params.topMargin = gameData.scaleHeight(5);
        params.rightMargin = gameData.scaleWidth(40);
        close.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) line.getLayoutParams();
        params.height = gameData.scaleHeight(30);
        params.topMargin = gameData.scaleHeight(5);
        params.leftMargin = params.rightMargin = gameData.scaleWidth(40);
        line.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) message.getLayoutParams();
        params.leftMargin = params.rightMargin = gameData.scaleWidth(60);
        // Computed directly from the height: on a 1080 pixel tall screen this is 1080*40/720 = 60
        // pixels.
        params.topMargin = (gameData.height * 40) / 720;
        message.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) menu.getLayoutParams();
        params.width = width;
        params.height = height;
        params.rightMargin = gameData.scaleWidth(20);
        menu.setLayoutParams(params);
        close.setVisibility(View.VISIBLE);
        // Dismisses before starting the chip store; a dismiss failure is only printed and the
        // store still opens.
        menu.setOnClickListener(v -> {
            try {
                PreferenceManager.dismissDialog(outOfChipsDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
            soundManager.playButtonClick();
            startActivity(new Intent(getApplicationContext(), Buy_Chips.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        });
        close.setOnClickListener(v -> {
            try {
                PreferenceManager.dismissDialog(outOfChipsDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        PreferenceManager.showDialog(outOfChipsDialog);
    }

    /**
     * Sets the name and picks the profile picture: an empty stored path, or a file that
     * decodeScaledBitmap cannot read, falls back to the avatar drawable; otherwise the file is
     * handed to ImageLoader. The decoded bitmap serves only as a readability test and is then
     * dropped. Called from onCreate and after the chip and profile messages.
     */
    public final void refreshProfile() {
        profileName.setText(PreferenceManager.getUserName());
        try {
            if (PreferenceManager.getProfilePicPath().equals("")) {
                ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), profileImage, imageOptions);
            } else {
                if (decodeScaledBitmap(PreferenceManager.getProfilePicPath()) != null)
                    ImageLoader.getInstance().displayImage("file://" + PreferenceManager.getProfilePicPath(), profileImage, imageOptions);
                else
                    ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), profileImage, imageOptions);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Packs today's date, set in gameData by onCreate, into string values under gameData's four
     * suffix keys and hands them to dailyBonusManager; onCreate reads them back through loadDates,
     * and a match with today keeps the bonus screen from opening again that day. Runs on
     * DateSaveTask's background thread after a bonus is collected; any failure is printed and
     * nothing is saved.
     */
    public final void saveInsertedDateValues() {
        try {
            final String date = "MMMMMMMMMMMMMM>>>> Inserted Date:  " + gameData.dayOfMonth;
            final String month = "MMMMMMMMMMMMMM>>>> Inserted Month: " + gameData.month;
            final String year = "MMMMMMMMMMMMMM>>>> Inserted Year:  " + gameData.year;
            final String day = "MMMMMMMMMMMMMM>>>> Inserted Day:  " + gameData.dayOfYear;
            HashMap dateValues = new HashMap<>();
            dateValues.put(gameData.dateSuffix, "" + gameData.dayOfMonth);
            dateValues.put(gameData.monthSuffix, "" + gameData.month);
            dateValues.put(gameData.yearSuffix, "" + gameData.year);
            dateValues.put(gameData.daySuffix, "" + gameData.dayOfYear);
            dailyBonusManager.saveDate(dateValues);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any network reported by ConnectivityManager is in the CONNECTED
     * state; a missing service or a null list gives false. Checked before sharing and before
     * opening the store from the rate dialog.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Request code 5 is the one the share picker in onClick starts with, so each return from a
     * share target adds one to the quest_share counter, for example 2 becomes 3. The result code
     * is not checked, so a cancelled share counts too.
     */
    @Override
    public void onActivityResult(int i2, int i3, Intent intent) {
        if (i2 == 5) {
            int i = PreferenceManager.prefs.getInt("quest_share", 0) + 1;
            PreferenceManager.prefs.edit().putInt("quest_share", i).commit();
        }
    }

    /**
     * Back never finishes directly; it opens the cached exit confirmation, and only its yes button
     * calls finish. When the dialog already shows or the activity is going away, the press is
     * ignored.
     */
    @Override
    public void onBackPressed() {
        boolean dialogCreated;
        try {
            if (exitDialog != null) {
                dialogCreated = ((!isFinishing()) && (!isDestroyed()) && (!exitDialog.isShowing()));
            } else {
                exitDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
                exitDialog.requestWindowFeature(1);
                exitDialog.setContentView(R.layout.alert_exit);
                // Not cancelable, so a further back press while it shows does nothing; only the
                // two buttons close it.
                exitDialog.setCancelable(false);
                exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialogCreated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialogCreated = false;
        }
        if (dialogCreated == false)
            return;

        TextView title = (TextView) exitDialog.findViewById(R.id.title);
        TextView message = (TextView) exitDialog.findViewById(R.id.message);
        Button yesButton = (Button) exitDialog.findViewById(R.id.button1);
        Button noButton = (Button) exitDialog.findViewById(R.id.button2);
        title.setTypeface(FontHolder.typeface, Typeface.BOLD);
        message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        yesButton.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        noButton.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        title.setText(getResources().getString(R.string.exit_game_title));
        message.setText(getResources().getString(R.string.exit_game_msg));
        yesButton.setOnClickListener(arg0 -> {
            arg0.startAnimation(clickAnim);
            soundManager.playButtonClick();
            PreferenceManager.dismissDialog(exitDialog);
            // Dismisses before finish so the dialog window is gone before the activity closes,
            // then the exit animation slides the screen away.
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        });
        noButton.setOnClickListener(arg0 -> {
            arg0.startAnimation(clickAnim);
            soundManager.playButtonClick();
            PreferenceManager.dismissDialog(exitDialog);
        });
        PreferenceManager.showDialog(exitDialog);
    }

    /**
     * Single listener for every menu view registered in onCreate; a view that matches no branch
     * still gets the click sound and animation but nothing else.
     */
    @Override
    public void onClick(View view) {
        // Debounce: clicks within 1200 ms of the last accepted one are dropped. With lastClickTime
        // at 10000, a click at 10900 is ignored, while one at 11200 goes through and becomes the
        // new mark.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        soundManager.playButtonClick();
        view.startAnimation(clickAnim);
        // The profile frame, picture and name all open the player's own profile.
        if ((view == profileFrame) || (view == profileImage) || (view == profileName)) {
            view.startAnimation(clickAnim);
            gameData.logSelectContent("DASHBOARD", "ONCLICK", "PROFILEIMAGE");
            soundManager.playButtonClick();
            Intent i = new Intent(getApplicationContext(), Profile.class);
            i.putExtra("MyProfile", true);
            i.putExtra("FromWhere", false);
            startActivity(i);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == shareFrame) {
            if (isNetworkConnected()) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Join me on World's First Classic Cyranix");
                List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(share, 0);
                List<ResolveInfo> resolveInfos2 = new ArrayList<ResolveInfo>();
                // Keeps only share targets whose label matches an entry of gameData.shareApps
                // ignoring case, in the order the package manager returned them; the break stops
                // one target being added twice when two entries match. If nothing matches, the
                // picker opens with an empty list.
                for (ResolveInfo info : resolveInfos) {
                    String str2 = info.loadLabel(getPackageManager()).toString();
                    for (int i2 = 0; i2 < gameData.shareApps.length; i2++) {
                        if (gameData.shareApps[i2].equalsIgnoreCase(str2)) {
                            resolveInfos2.add(info);
                            break;
                        }
                    }
                }
                final AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Share Via...");
                final ShareAppAdapter arrayAdapter = new ShareAppAdapter(this, R.layout.adaptershareintent, resolveInfos2.toArray());
                // The chosen target is pinned with setPackage so the send goes straight to it, and
                // request code 5 lets onActivityResult count the share.
                alert.setAdapter(arrayAdapter, (dialog, item) -> {
                    ResolveInfo resolveInfo = (ResolveInfo) arrayAdapter.getItem(item);
                    String value = resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();
                    try {
                        share.setPackage(resolveInfo.activityInfo.packageName);
                        startActivityForResult(share, 5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // The picker is not shown once the activity is finishing, since a dialog needs a
                // live window.
                if (!isFinishing()) alert.create().show();
            } else {
                gameData.showAlertDialog(DashBoard.this, false, getString(R.string.No_internet_msg), getString(R.string.No_internet_title));
            }
            soundManager.playButtonClick();
        } else if (view == chipButton) {
            chipButton.startAnimation(clickAnim);
            gameData.logSelectContent("DASHBOARD", "ONCLICK", "CHIPSTORE");
            soundManager.playButtonClick();
            startActivity(new Intent(getApplicationContext(), Buy_Chips.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (view == settingButton) {
            settingButton.startAnimation(clickAnim);
            gameData.logSelectContent("DASHBOARD", "ONCLICK", "SETTING");
            soundManager.playButtonClick();
            startActivity(new Intent(getApplicationContext(), Setting.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (view == rateUsFrame) {
            rateUsFrame.startAnimation(clickAnim);
            gameData.logSelectContent("DASHBOARD", "ONCLICK", "RATE_US");
            soundManager.playButtonClick();
            openPlayStore();

        } else if (view == playNormalButton) {
            gameData.logSelectContent("DASHBOARD", "ONCLICK", "PLAY NOW OPTION");
            soundManager.playButtonClick();
            playNormalButton.startAnimation(clickAnim);
            int a = (int) PreferenceManager.getChips();
            long bootvalue = PreferenceManager.getChips();
            long tempBootValue = 0;
            // For each rank row, scans from its last entry down and keeps the first entry whose
            // triple fits the balance; the break leaves only the inner loop, so a later row that
            // yields a value overwrites an earlier one. With rows {100, 200} and {500, 1000} and
            // 1600 chips, row one gives 200 (600 fits), then row two gives 500 (3000 does not fit,
            // 1500 does), so 500 is used.
            for (int i = 0; i < gameData.rankPoints.length; i++) {
                for (int j = gameData.rankPoints[i].length; --j >= 0; ) {
                    if (gameData.rankPoints[i][j] * 3 <= bootvalue) {
                        tempBootValue = gameData.rankPoints[i][j];
                        String strrank = gameData.rankNames[i];
                        break;
                    }
                }
            }
            // When no entry fits three times over but the balance still covers the first entry
            // once, that entry is used: with 150 chips and a first entry of 100, 300 does not fit
            // yet 150 is at least 100, so the bet is 100. Below 100 chips the value stays 0.
            if (tempBootValue == 0 && bootvalue >= gameData.rankPoints[0][0]) {
                tempBootValue = gameData.rankPoints[0][0];
                String strrank = gameData.rankNames[0];
            }
            String str = ">>>>>>  a = " + a + " tempBootValue " + tempBootValue;
            // Zero means even the smallest bet is out of reach.
            if (tempBootValue > 0) {
                gameData.baseBet = tempBootValue;
                String str123 = ">>>>>>  a = " + a + " myData.bootValue = " + gameData.baseBet;
                startActivity(new Intent(getApplicationContext(), Playing.class));
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            } else {
                showOutOfChipsDialog();
            }
        } else if (view == playTableButton) {
            playTableButton.startAnimation(clickAnim);
            gameData.logSelectContent("DASHBOARD", "ONCLICK", "Private");
            soundManager.playButtonClick();
            startActivity(new Intent(getApplicationContext(), Private.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        }
    }

    /**
     * Order matters: the display size is measured before views are sized, the shared font is
     * loaded before views are styled, and ownHandler is installed before the DB extra is posted
     * through mainHandler. After the views are set up it records today's date in gameData, works
     * out whether the daily bonus screen should open, and starts ad loading on a first launch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_board);
        new AnimationDrawable();
        gameData.analytics = FirebaseAnalytics.getInstance(this);
        String str = ">>>> PreferenceManager.GetId()" + PreferenceManager.prefs.getString("ID", "");

        // Profile pictures are neither memory- nor disk-cached, so a changed picture at the same
        // path is read again on each display, and each fades in over 1000 ms.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(false);
        optionsBuilder.cacheOnDisk(false);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(1000));
        imageOptions = optionsBuilder.build();
        // Called first, before the views are sized through gameData's scaling helpers.
        gameData.calculateDisplaySize(DashBoard.this);
        final AssetManager assets = getApplicationContext().getApplicationContext().getAssets();
        // The typeface is loaded from assets once and kept in FontHolder, so later dashboards and
        // other screens reuse it instead of reading the file again.
        if (FontHolder.typeface == null)
            FontHolder.typeface = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.ttf");
        gameData.font = FontHolder.typeface;
        soundManager = SoundManager.getInstance(getApplicationContext());

        shareText = (TextView) findViewById(R.id.txtShare);
        rateUsText = (TextView) findViewById(R.id.txtRateUs);
        shareFrame = (ImageView) findViewById(R.id.ShareFrame);
        rateUsFrame = (ImageView) findViewById(R.id.rateUsFrame);
        shareFrame.setOnClickListener(this);
        rateUsFrame.setOnClickListener(this);
        profileFrame = (ImageView) findViewById(R.id.profile_frame);
        profileName = (TextView) findViewById(R.id.profile_name);
        profileImage = (ImageView) findViewById(R.id.profile_image);
        profileImage.setVisibility(View.VISIBLE);
        chipButton = (TextView) findViewById(R.id.chip_btn);
        settingButton = (ImageView) findViewById(R.id.setting_btn);
        playNormalButton = (ImageView) findViewById(R.id.play_normal);
        playTableButton = (ImageView) findViewById(R.id.play_on_table);
        versionText = (TextView) findViewById(R.id.version);
        versionText.setText(gameData.version);
        profileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        chipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(32f));
        versionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(25f));
        shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(22f));
        shareText.setTypeface(FontHolder.typeface);
        rateUsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(22f));
        rateUsText.setTypeface(FontHolder.typeface);
        profileName.setTypeface(FontHolder.typeface);
        chipButton.setTypeface(FontHolder.typeface);
        versionText.setTypeface(FontHolder.typeface);
        profileFrame.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        profileName.setOnClickListener(this);
        chipButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        playNormalButton.setOnClickListener(this);
        playTableButton.setOnClickListener(this);

        refreshProfile();
        chipButton.setText(String.format("%s", PreferenceManager.formatChips(PreferenceManager.getChips())));
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.special_anim);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        // Created on the UI thread in onCreate, so the callback runs on the main looper and may
        // touch views directly.
        mainHandler = ownHandler = new Handler(msg -> {
            // Each case is keyed by a message number shared with the senders; the callback always
            // returns false, which lets the Handler's own handleMessage run afterwards, and that
            // does nothing for a plain Handler.
            switch (msg.what) {
                // An arg1 of 2 asks for the out-of-chips dialog and other states are ignored;
                // runOnUiThread runs the call at once, since the callback is already on the UI
                // thread.
                case 2009:
                    int state = msg.arg1;
                    if (state == 2) {
                        runOnUiThread(this::showOutOfChipsDialog);
                    }
                    break;
                case 101:
                    showOutOfChipsDialog();
                    break;
                case 3051:
                    showNoChipsDialog();
                    break;
                case 1078:
                    try {
                        // msg.obj must render as JSON; only when its err flag is true are its
                        // title and msg shown in the error dialog. A missing key or bad JSON is
                        // printed and ignored.
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        if (jsonObject1.getBoolean("err")) {
                            final String message = jsonObject1.getString("msg");
                            final String title = jsonObject1.getString("title");
                            showErrorDialog(title, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1061:
                    try {
                        // Stores data.l_p as LEVEL_PROGRESS, then refreshes the chip label and
                        // profile; a parse failure skips the refresh as well.
                        PreferenceManager.prefs.edit().putInt("LEVEL_PROGRESS", new JSONObject(msg.obj.toString()).getJSONObject("data").getInt("l_p")).commit();
                        int iLevelUp = new JSONObject(msg.obj.toString()).getJSONObject("data").getInt("lc");
                        if (iLevelUp == 1) {
                            runOnUiThread(() -> {
                            });
                        }
                        chipButton.setText(String.format("%s", PreferenceManager.formatChips(PreferenceManager.getChips())));
                        refreshProfile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent after a change: 1033 by Profile, the boot collection and recordWin, 1053 by
                // DailyBonus, 10034 by the chip store's close.
                case 1033:
                case 1053:
                case 10034:
                    chipButton.setText(String.format("%s", PreferenceManager.formatChips(PreferenceManager.getChips())));
                    refreshProfile();
                    break;
                case 1022:
                    try {
                        // Full profile sync: when err is false each field of data is written to
                        // preferences in turn, then a fresh DashBoard is started to show them. The
                        // keys pp, un, _id, chips, rfc, level, l_name, l_p, rfl, vi, su and noti
                        // are read with getters that throw when absent; the exception is printed,
                        // fields committed before it stay, and no new screen starts.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (!jsonObject.getBoolean("err")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            PreferenceManager.setProfilePic(PreferenceManager.parseProfilePic(data.getString("pp")));
                            PreferenceManager.setUserName(data.getString("un"));
                            String _id = data.getString("_id");
                            PreferenceManager.prefs.edit().putString("ID", _id).commit();
                            PreferenceManager.setChips(data.getLong("chips"));
                            String _rfc = data.getString("rfc");
                            PreferenceManager.prefs.edit().putString("REFERENCE_CODE", _rfc).commit();
                            int level = data.getInt("level");
                            PreferenceManager.prefs.edit().putInt("LEVEL", level).commit();
                            String l_name = data.getString("l_name");
                            PreferenceManager.prefs.edit().putString("LEVEL_NAME", l_name).commit();
                            int l_p = data.getInt("l_p");
                            PreferenceManager.prefs.edit().putInt("LEVEL_PROGRESS", l_p).commit();
                            String rfl = data.getString("rfl");
                            PreferenceManager.prefs.edit().putString("REFERENCE_LINK", rfl).commit();
                            if (data.has("uin")) {
                                String _uin = data.getString("uin");
                                PreferenceManager.prefs.edit().putString("USER_UNIQUE_ID", _uin).commit();
                                String u = "_uin : " + PreferenceManager.prefs.getString("USER_UNIQUE_ID", "");
                            }
                            // The optional keys uin, chellange and vtr are read only when present,
                            // so their absence leaves the stored values as they were.
                            if (data.has("chellange")) {
                                int challange = data.getInt("chellange");
                                if (challange == 1) {
                                    PreferenceManager.prefs.edit().putBoolean("CHALLANGE", true).commit();
                                } else {
                                    PreferenceManager.prefs.edit().putBoolean("CHALLANGE", false).commit();
                                }
                            }
                            if (data.has("vtr")) {
                                gameData.gameCount = data.getInt("vtr");
                            }
                            // Each settings flag maps 1 to on and any other number to off.
                            int vi = data.getInt("vi");
                            if (vi == 1) {
                                PreferenceManager.setVibration(true);
                            } else {
                                PreferenceManager.setVibration(false);
                            }
                            int su = data.getInt("su");
                            if (su == 1) {
                                PreferenceManager.setSound(true);
                            } else {
                                PreferenceManager.setSound(false);
                            }
                            int noti = data.getInt("noti");
                            if (noti == 1) {
                                PreferenceManager.setNotification(true);
                            } else {
                                PreferenceManager.setNotification(false);
                            }
                            Intent intent = new Intent(getApplicationContext(), DashBoard.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1023:
                    // Opens the player's own profile with the raw message text as its DATA extra.
                    Intent ii = new Intent(getApplicationContext(), Profile.class);
                    ii.putExtra("DATA", msg.obj.toString());
                    ii.putExtra("MyProfile", true);
                    ii.putExtra("FromWhere", false);
                    startActivity(ii);
                    overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                    break;
                case 6018:
                    // After a game: an open count of 4 or more with no rating resets Openc to 0
                    // and logs the event, and a GameExit count of 8 or more is reset to 0.
                    if (PreferenceManager.getOpenCount() >= 4 && !PreferenceManager.isRated()) {
                        PreferenceManager.prefs.edit().putInt("Openc", 0).commit();
                        gameData.logItemClick("Rate Us ", "Result screen Rate Now");
                    }
                    long GameExit = PreferenceManager.prefs.getLong(
                            "GameExit", 0);
                    if (GameExit >= 8) {
                        PreferenceManager.prefs.edit().putLong("GameExit", 0).commit();
                    }
                    try {
                        // gameData.totalChips is reset to 0, and the no-chips dialog opens while
                        // gameData.enabledT is set; that dialog's close clears enabledT before
                        // posting 6018 again, so this case does not reopen it.
                        long diff = gameData.startTime - (PreferenceManager.getChips() - gameData.totalChips);
                        gameData.totalChips = 0;
                        String strDiff = "Difference::::" + diff;
                        if (gameData.enabledT) {
                            showNoChipsDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7777:
                    // Daily bonus result: msg.obj must be a Long holding the collected chips,
                    // since the cast below is not guarded. The date is saved first on a background
                    // thread, then a new dialog, not cached in any field, reports the amount.
                    DateSaveTask dateSaveTask = new DateSaveTask();
                    dateSaveTask.execute();
                    long BonusCollect = ((Long) msg.obj);
                    String subTitle = "You have collected " + PreferenceManager.formatChips(BonusCollect) + " Chips.\n Come Back Tomorrow for More..!";
                    String title = getString(R.string.daily_bonus_title);
                    final Dialog dialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);

                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.alert_dialog);
                    dialog.setCancelable(false);
                    final ConstraintLayout const_header = (ConstraintLayout) dialog.findViewById(R.id.const_header);
                    final ConstraintLayout const_btn_chain1 = (ConstraintLayout) dialog.findViewById(R.id.const_btn_chain1);

                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    TextView titletTxt12 = (TextView) dialog.findViewById(R.id.title);
                    ImageView line = (ImageView) dialog.findViewById(R.id.line);
                    TextView messageTxt12 = (TextView) dialog.findViewById(R.id.message);
                    Button btn2 = (Button) dialog.findViewById(R.id.button1);
                    Button btn1 = (Button) dialog.findViewById(R.id.button2);
                    ImageView close = (ImageView) dialog.findViewById(R.id.close);
                    titletTxt12.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(40f));
                    messageTxt12.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
                    btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
                    btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
                    titletTxt12.setTypeface(FontHolder.typeface, Typeface.BOLD);
                    messageTxt12.setTypeface(FontHolder.typeface, Typeface.NORMAL);
                    btn2.setTypeface(FontHolder.typeface, Typeface.NORMAL);
                    btn1.setTypeface(FontHolder.typeface, Typeface.NORMAL);
                    //width 240/1280 * screenwidth
                    int widthDb = gameData.width * 240 / 1280;
                    final int heightDb = gameData.height * 80 / 720;
                    titletTxt12.setText(String.format("%s", title));
                    messageTxt12.setText(String.format("%s", subTitle));

                    btn2.setText(getResources().getString(R.string.ok_button));
                    btn1.setText(getResources().getString(R.string.buy_chips));
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) const_header.getLayoutParams();
                    params.topMargin = gameData.scaleHeight(30);
                    const_header.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) const_btn_chain1.getLayoutParams();
                    params.topMargin = gameData.scaleHeight(40);
                    params.bottomMargin = gameData.scaleHeight(30);
                    const_btn_chain1.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) titletTxt12.getLayoutParams();
                    params.topMargin = gameData.scaleHeight(15);
                    titletTxt12.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) close.getLayoutParams();
                    params.topMargin = gameData.scaleHeight(5);
                    params.rightMargin = gameData.scaleWidth(40);
                    close.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) line.getLayoutParams();
                    params.height = gameData.scaleHeight(30);
                    params.topMargin = gameData.scaleHeight(5);
                    params.leftMargin = params.rightMargin = gameData.scaleWidth(40);
                    line.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) messageTxt12.getLayoutParams();
                    params.leftMargin = params.rightMargin = gameData.scaleWidth(60);
                    params.topMargin = (gameData.height * 40) / 720;
                    messageTxt12.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) btn2.getLayoutParams();
                    params.width = widthDb;
                    params.height = heightDb;
                    params.rightMargin = gameData.scaleWidth(20);
                    btn2.setLayoutParams(params);

                    params = (ConstraintLayout.LayoutParams) btn1.getLayoutParams();
                    params.width = widthDb;
                    params.height = heightDb;
                    params.rightMargin = gameData.scaleWidth(20);
                    btn1.setLayoutParams(params);
                    // The second button starts hidden, so a plain daily bonus dialog shows only
                    // the OK button; the title checks below can change that.
                    btn1.setVisibility(View.GONE);
                    if (title.equals("Rate our App")) {
                        btn1.setText(getResources().getString(R.string.feedback));
                        btn2.setText(getResources().getString(R.string.rate));
                        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(26f));
                        btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(26f));

                    }

                    if (title.equals("Leaderboard")) {
                        btn2.setVisibility(View.GONE);
                        btn1.setText(getResources().getString(R.string.sign_in));
                        btn1.setVisibility(View.VISIBLE);
                        close.setVisibility(View.VISIBLE);
                    }

                    // OK dismisses first; under the daily bonus title it also resets
                    // DAILY_BONUS_SHOW to 0 once that count reaches 7 while the app is unrated.
                    btn2.setOnClickListener(arg0 -> {
                        soundManager.playButtonClick();
                        arg0.startAnimation(clickAnim);
                        dialog.dismiss();

                        if (title.equals("Rate our App")) {
                            String s123 = ">>>>>>>   t....else =" + title;
                            if (isNetworkConnected()) {
                                PreferenceManager.prefs.edit().putBoolean("IsRated", true).commit();
                                openPlayStore();
                            } else {
                                gameData.showAlertDialog(DashBoard.this, false, getString(R.string.No_internet_msg), getString(R.string.No_internet_title));
                            }
                        }
                        if (title.equalsIgnoreCase(getString(R.string.daily_bonus_title))) {
                            if (PreferenceManager.getDailyBonusShowCount() >= 7 && !PreferenceManager.isRated()) {
                                PreferenceManager.prefs.edit().putInt("DAILY_BONUS_SHOW", 0).commit();
                            }
                        }
                    });
                    btn1.setOnClickListener(arg0 -> {
                        arg0.startAnimation(clickAnim);
                        dialog.dismiss();
                        soundManager.playButtonClick();
                        if (title.equals("Rate our App")) {
                            String s123 = ">>>>>>>   t....else =" + title;
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Call Break Star Feedback(Android V" + gameData.versionName + " )");
                            startActivity(Intent.createChooser(intent, "Send email..."));
                        }
                    });
                    close.setOnClickListener(arg0 -> {
                        dialog.dismiss();
                        soundManager.playButtonClick();
                        arg0.startAnimation(clickAnim);
                    });
                    // Shown through GameScreen.showImmersive, and only while the activity is not
                    // finishing.
                    if (!isFinishing()) {
                        GameScreen.showImmersive(dialog, DashBoard.this);
                    }
                    break;
            }
            return false;
        });
        // The installed version name goes to the label and to gameData.versionName; a lookup
        // failure leaves the label showing gameData.version from earlier.
        try {
            versionText.setText(String.format("%s", getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
            gameData.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        point1 = new Point(300, 1000);
        point2 = new Point(300, 1000);
        point3 = new Point(300, 1000);
        point4 = new Point(300, 1000);
        point5 = new Point(300, 1000);
        // Each scaler gets the screen size from gameData and its own Point.
        final TableScaler tableScaler = new TableScaler(getApplicationContext(), point1, gameData.width, gameData.height);
        final CardScaler cardScaler = new CardScaler(getApplicationContext(), point2, gameData.width, gameData.height);
        final ChipScaler chipScaler = new ChipScaler(getApplicationContext(), point3, gameData.width, gameData.height);
        final ButtonScaler buttonScaler = new ButtonScaler(getApplicationContext(), point4, gameData.width, gameData.height);
        final BoardScaler boardScaler = new BoardScaler(getApplicationContext(), point5, gameData.width, gameData.height);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("DB")) {
            Message message = new Message();
            message.what = 1031;
            message.obj = bundle.get("DB");
            mainHandler.sendMessage(message);
        }

        // GameWonFirstTimeCount is reset to 0 each time the dashboard is created.
        PreferenceManager.prefs.edit().putLong("GameWonFirstTimeCount", 0).commit();

        // The collected dates must be loaded before today's date is compared against them below.
        dailyBonusManager = new DailyBonusManager(getApplicationContext());
        bonusList = dailyBonusManager.loadDates();
        String s123 = "MMMMMMMMMMMMMM>>>> dailybonusCollectinfo " + bonusList;

        // Today's date fields in gameData feed the install check, the bonus check and later
        // saveInsertedDateValues; month is shifted by one because Calendar months start at 0, so
        // March is stored as 3.
        gameData.levelIndex = PreferenceManager.getLevelIndex();
        final Calendar calendar = Calendar.getInstance();
        gameData.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);     //Date
        gameData.month = calendar.get(Calendar.MONTH) + 1;                //Month
        gameData.year = calendar.get(Calendar.YEAR);                   //Year
        gameData.dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // A stored install day of 0 means none has been recorded, so the first launch stores
        // today's day of year and year, and later launches keep them.
        if (PreferenceManager.prefs.getInt(
                "INSTALL_DAY", 0) == 0) {
            int p = gameData.dayOfYear;
            PreferenceManager.prefs.edit().putInt("INSTALL_DAY", p).commit();
            int q = gameData.year;
            PreferenceManager.prefs.edit().putInt("INSTALL_YEAR", q).commit();

        }
        // true when the install date has passed and today is not yet in the collected bonus list
        boolean openonce = false;
        // The install date counts as passed when this year is later than the install year, or the
        // same year with today's day of year at or past the install day; installed on day 300 of
        // one year, any day of the next year passes. A stored entry matching all four of today's
        // fields then sets openonce back to false.
        if (gameData.year >= PreferenceManager.prefs.getInt(
                "INSTALL_YEAR", 0)) {
            if (gameData.year != PreferenceManager.prefs.getInt(
                    "INSTALL_YEAR", 0) || gameData.dayOfYear >= PreferenceManager.prefs.getInt(
                    "INSTALL_DAY", 0)) {
                openonce = true;
                if (bonusList.size() > 0) {
                    for (int i = 0; i < bonusList.size(); i++) {
                        // Each stored value is parsed back from its string; a missing key or a
                        // non-number throws NumberFormatException, which is not caught here.
                        int d = Integer.valueOf(bonusList.get(i).get(gameData.dateSuffix)).intValue();
                        int m = Integer.valueOf(bonusList.get(i).get(gameData.monthSuffix)).intValue();
                        int y = Integer.valueOf(bonusList.get(i).get(gameData.yearSuffix)).intValue();
                        int dy = Integer.valueOf(bonusList.get(i).get(gameData.daySuffix)).intValue();
                        if (gameData.dayOfMonth == d && gameData.month == m && gameData.year == y && gameData.dayOfYear == dy) {
                            openonce = false;
                            break;
                        }
                    }
                }

            }
        }


        // A bonus date of 0 means none has ever been set, so on the first launch today is stored
        // and marked collected; today then equals the stored date and the first branch below does
        // not open the bonus.
        if (PreferenceManager.getDailyBonusDate() == 0) {
            DebugLog.log(" on Reciver ==== >>>> 131313");
            PreferenceManager.setDailyBonusDate(gameData.dayOfMonth);
            PreferenceManager.setDailyBonusCollected(true);
        }
        String dbState = ">>>>>  db date =" + PreferenceManager.getDailyBonusDate() + " ;; db collected or not =" + PreferenceManager.prefs.getBoolean("SetDBcollected", false);
        String st1 = ">>>>>>>>>>>> current date : " + gameData.dayOfMonth + " , Cal date : " + calendar.get(Calendar.DAY_OF_MONTH);
        // DATE tracks the last day of month seen; when it changes, the stored day count is reset
        // to 0.
        if (gameData.dayOfMonth != PreferenceManager.prefs.getInt(
                "DATE", 0)) {
            DebugLog.log(" on Reciver ==== >>>> 121212");
            int s = gameData.dayOfMonth;
            PreferenceManager.prefs.edit().putInt("DATE", s).commit();
            PreferenceManager.setDayCount(0);
        }
        // Opens the bonus screen with no pending chips when today's day of month differs from the
        // stored bonus date and today is not yet in the collected list; only the day of month is
        // compared, so a stored 5 matches the 5th of any month. Otherwise, while SetDBcollected is
        // false, the screen opens with the pending chips instead.
        if (gameData.dayOfMonth != PreferenceManager.getDailyBonusDate() && openonce) {
            DebugLog.log(" on Reciver ==== >>>> 101010");
            openDailyBonus(0);
        } else {
            if (!PreferenceManager.prefs.
                    getBoolean("SetDBcollected", false)) {
                DebugLog.log(" on Reciver ==== >>>> 111111111");
                openDailyBonus(1);
            }
        }

        try {
            versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            gameData.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int bootValue = bootValues[gameData.lastLevel];
        // Both play buttons are lightened by 20 on each colour channel through brightnessFilter.
        playNormalButton.setColorFilter(brightnessFilter(20));
        playTableButton.setColorFilter(brightnessFilter(20));
        // Ads start loading only on a first launch, and only while PreferenceManager reports them
        // not removed.
        boolean noAdsPurchased = PreferenceManager.prefs.getBoolean("removeAdPurchased", false) && PreferenceManager.isAdsRemoved();
        if (gameData.firstLaunch && (!noAdsPurchased) && (!PreferenceManager.isAdsRemoved())) {
            PreferenceManager.loadAds();
        }
        labels = new String[5];
        labels[0] = "0";
        labels[1] = "1";
        labels[2] = "2";
        labels[3] = "3";
        labels[4] = "4";
    }


    /**
     * Tears down in order: the image task, animations, timers, dialogs, sound, and view images.
     * mainHandler is nulled last, unless another dashboard has taken it, so messages posted
     * afterwards are dropped by senders that null-check it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageTask != null) {
            // cancel it if it is running or queued, notifying its listeners
            imageTask.cancel();
        }
        if (rotateAnim1 != null) {
            rotateAnim1.reset();
            rotateAnim1.cancel();
        }
        if (rotateAnim2 != null) {
            rotateAnim2.reset();
            rotateAnim2.cancel();
        }
        if (rotateAnim3 != null) {
            rotateAnim3.reset();
            rotateAnim3.cancel();
        }
        // A cancelled java.util.Timer cannot schedule again, so a new one replaces it; bonusTimer
        // is cancelled once more and set to null further down.
        if (timer != null) {
            timer.cancel();
            timer = new Timer();
        }

        try {
            if (bonusTimer != null) {
                bonusTimer.cancel();
                bonusTimer = new Timer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (exitDialog != null) {
                if (exitDialog.isShowing()) {
                    PreferenceManager.dismissDialog(exitDialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (outOfChipsDialog != null) {
                if (outOfChipsDialog.isShowing()) {
                    PreferenceManager.dismissDialog(outOfChipsDialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (errorDialog != null) {
                if (errorDialog.isShowing()) {
                    PreferenceManager.dismissDialog(errorDialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sound is released here, so soundManager is not to be used once onDestroy has run.
        try {
                soundManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marks the app as not running for code that reads PreferenceManager.isAppRunning.
        PreferenceManager.isAppRunning = false;
        String strIsRunning = "_isAppisRunning : Class : " + DashBoard.class.getName() + " : destroy : " + PreferenceManager.isAppRunning;
        if (bonusTimer != null) {
            bonusTimer.cancel();
            bonusTimer = null;
        }
        try {
            recycleStart = SystemClock.elapsedRealtime();
            // Drops the images and backgrounds held by the views under main_frame; if the frame is
            // missing, recycleViews gets null and returns at once.
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.main_frame);
            recycleViews(viewGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mainHandler == ownHandler) mainHandler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return to the dashboard: it puts this dashboard's handler back into
     * mainHandler and gameData.handler, so messages from other screens reach it again, and reloads
     * the profile picture in case it changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // After an ad, lastClickTime is set 500 ms into the future, so with the 1200 ms debounce
        // clicks stay blocked for 1700 ms from now.
        if (gameData.adsShown) {
            gameData.adsShown = false;
            lastClickTime = SystemClock.elapsedRealtime() + 500;
        }
        gameData.handler = mainHandler = ownHandler;

        if (wasPaused) {
            wasPaused = false;
            long currentTime = SystemClock.elapsedRealtime();

        }
        // Same picture choice as refreshProfile: an empty path or an unreadable file shows the
        // avatar drawable.
        if (PreferenceManager.getProfilePicPath().equals("")) {
            ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), profileImage, imageOptions);
        } else {
            if (decodeScaledBitmap(PreferenceManager.getProfilePicPath()) != null)
                ImageLoader.getInstance().displayImage("file://" + PreferenceManager.getProfilePicPath(), profileImage, imageOptions);
            else
                ImageLoader.getInstance().displayImage("drawable://" + PreferenceManager.getAvatarResource(), profileImage, imageOptions);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Calls onTrimMemory with TRIM_MEMORY_UI_HIDDEN directly when the screen stops, so whatever
     * the activity does for that level runs on each stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the image at a file path, scaled down to about 300000 pixels at most, or returns
     * null when the file cannot be opened or read. refreshProfile and onResume use it only to test
     * whether a stored profile picture is readable. The first pass reads only the bounds; the
     * second decodes the pixels from a reopened stream.
     */
    public final Bitmap decodeScaledBitmap(String url) {
        File file_main = new File(url);
        Uri myUri = Uri.fromFile(file_main);

        Bitmap resizedBitmap = null;
        try {
            InputStream input = getContentResolver().openInputStream(myUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only decode fills outWidth and outHeight without allocating pixels; a
            // file that is not an image yields no size large enough to enter the loop, and the
            // final decode returns null.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            if (input != null) {
                input.close();
            }
            int scale = 1;
            double i = options.outWidth * options.outHeight;
            double j = 1.0 / Math.pow(scale, 2);
            int maxSize = 300000;

            // Finds the smallest whole scale whose area divided by its square is at most 300000.
            // For 2000 by 1500 (3000000 pixels), 2 gives 750000, 3 gives about 333333 and 4 gives
            // 187500, so the loop ends at 4.
            while (i * j > maxSize) {
                scale++;
                j = 1.0 / Math.pow(scale, 2);
            }

            input = getContentResolver().openInputStream(myUri);
            // Decoding uses one step less than the loop's result, 3 in that example, so the
            // sampled image stays above the target and the exact resize below only shrinks it; the
            // decoder may round inSampleSize down to a power of two, which would give 1000 by 750.
            if (scale > 1) {
                scale--;
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                Bitmap sampledBitmap = BitmapFactory.decodeStream(input, null, options);

                int height = sampledBitmap.getHeight();
                int width = sampledBitmap.getWidth();
                // Solves width times height = 300000 at the sampled aspect ratio: for 1000 by 750,
                // y = sqrt(300000 / 1.333) ≈ 474 and x ≈ 474 / 750 * 1000 ≈ 632, so the result is
                // 632 by 474, just under 300000 pixels after truncation.
                double y = Math.sqrt(maxSize / (((double) width) / height));
                double x = (y / height) * width;
                resizedBitmap = Bitmap.createScaledBitmap(sampledBitmap, (int) x, (int) y, true);
                sampledBitmap.recycle();
                System.gc();

            } else {
                // At or below the limit, the image is decoded at full size.
                resizedBitmap = BitmapFactory.decodeStream(input);
            }
            if (input != null) {
                input.close();
            }

            return resizedBitmap;
        } catch (IOException e) {

        }
        // Reached after an IOException, a missing file included, so callers treat null as
        // unreadable.
        return null;
    }

    /**
     * Shows the cached no-chips dialog for handler messages 3051 and 6018, with only the buy
     * button and close acting. Its close clears gameData.enabledT before posting 6018 back to
     * mainHandler, so the 6018 case does not reopen this dialog; the post is skipped while
     * mainHandler is null.
     */
    public final void showNoChipsDialog() {
        boolean dialogCreated;
        try {
            if (noChipsDialog != null) {
                dialogCreated = ((!isFinishing()) && (!isDestroyed()) && (!noChipsDialog.isShowing()));
            } else {
                noChipsDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
                noChipsDialog.requestWindowFeature(1);
                noChipsDialog.setContentView(R.layout.alert_dialog);
                noChipsDialog.setCancelable(false);
                noChipsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialogCreated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialogCreated = false;
        }
        if (dialogCreated == false)
            return;
        final ConstraintLayout const_header = (ConstraintLayout) noChipsDialog.findViewById(R.id.const_header);
        final ConstraintLayout const_btn_chain1 = (ConstraintLayout) noChipsDialog.findViewById(R.id.const_btn_chain1);
        TextView title = (TextView) noChipsDialog.findViewById(R.id.title);
        ImageView line = (ImageView) noChipsDialog.findViewById(R.id.line);
        ImageView close = (ImageView) noChipsDialog.findViewById(R.id.close);
        TextView message = (TextView) noChipsDialog.findViewById(R.id.message);
        Button btn2 = (Button) noChipsDialog.findViewById(R.id.button1);
        Button btn1 = (Button) noChipsDialog.findViewById(R.id.button2);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(40f));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        title.setTypeface(FontHolder.typeface, Typeface.BOLD);
        message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        btn2.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        btn1.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        close.setVisibility(View.VISIBLE);
        int width = gameData.width * 240 / 1280;
        final int height = gameData.height * 80 / 720;
        title.setText(R.string.out_of_chips);
        message.setText(R.string.noChip_msg);
        btn2.setText(getResources().getString(R.string.free_chips));
        // The free chips button is hidden and has an empty listener.
        btn2.setVisibility(View.GONE);

        btn1.setText(getResources().getString(R.string.buy_chips));
        btn1.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) const_header.getLayoutParams();
        params.topMargin = gameData.scaleHeight(30);
        const_header.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) const_btn_chain1.getLayoutParams();
        params.topMargin = gameData.scaleHeight(40);
        params.bottomMargin = gameData.scaleHeight(30);
        const_btn_chain1.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        params.topMargin = gameData.scaleHeight(15);
        title.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) close.getLayoutParams();
        params.topMargin = gameData.scaleHeight(5);
        params.rightMargin = gameData.scaleWidth(40);
        close.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) line.getLayoutParams();
        params.height = gameData.scaleHeight(30);
        params.topMargin = gameData.scaleHeight(5);
        params.leftMargin = params.rightMargin = gameData.scaleWidth(40);
        line.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) message.getLayoutParams();
        params.leftMargin = params.rightMargin = gameData.scaleWidth(60);
        params.topMargin = (gameData.height * 40) / 720;
        message.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) btn2.getLayoutParams();
        params.width = width;
        params.height = height;
        params.rightMargin = gameData.scaleWidth(20);
        btn2.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) btn1.getLayoutParams();
        params.width = width;
        params.height = height;
        params.rightMargin = gameData.scaleWidth(20);
        btn1.setLayoutParams(params);

        close.setOnClickListener(arg0 -> {
            soundManager.playButtonClick();
            PreferenceManager.dismissDialog(noChipsDialog);

            if (gameData.enabledT) {
                gameData.enabledT = false;
                Message message12 = new Message();
                message12.what = 6018;
                if (mainHandler != null) mainHandler.sendMessage(message12);
            }
        });

        btn2.setOnClickListener(arg0 -> {
        });
        // Dismisses, then opens the chip store with the same slide-in used by the other menu
        // entries.
        btn1.setOnClickListener((arg0) -> {
            PreferenceManager.dismissDialog(noChipsDialog);
            soundManager.playButtonClick();
            startActivity(new Intent(getApplicationContext(), Buy_Chips.class));
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        });
        PreferenceManager.showDialog(noChipsDialog);
    }

    /**
     * Opens the app's store page through the market scheme; when no app handles it, the exception
     * falls back to the store's web page in a browser.
     */
    public final void openPlayStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.star.cyranix");
            startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception ignored) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + "com.star.cyranix")));
        }
    }

    /**
     * Type 1 passes the stored PendingChips to DailyBonus; any other type passes 0.
     */
    public final void openDailyBonus(int bonusTYpe) {
        int bonvalue = 0;
        if (bonusTYpe == 1) {
            bonvalue = PreferenceManager.prefs.getInt("PendingChips", 0);
        }
        String str = ">>>>    get pending chips = " + bonvalue;
        Intent intent = new Intent(this, DailyBonus.class);
        intent.putExtra("PendingChips", bonvalue);
        startActivity(intent);
    }

    /**
     * Walks the tree depth first, children from last to first, clearing each ImageView's image and
     * every leaf view's background; ViewGroups are only descended into, and their own backgrounds
     * are kept. Each failure is printed and the walk moves on.
     */
    public void recycleViews(ViewGroup viewGroup) {
        long currentTime = SystemClock.elapsedRealtime();
        // The walk gives up once 8000 ms have passed since onDestroy set recycleStart.
        if (currentTime - recycleStart > 8000) {
            return;
        }
        if (viewGroup == null) {
            return;
        }
        for (int ii = viewGroup.getChildCount() - 1; ii >= 0; ii--) {
            final View child = viewGroup.getChildAt(ii);
            if (child instanceof ViewGroup) {
                recycleViews((ViewGroup) child);
            } else if (child != null) {
                try {
                    if (child instanceof ImageView) {
                        try {
                            ((ImageView) child).setImageResource(0);
                            ((ImageView) child).setImageBitmap(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    child.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the server error text from message 1078 in the cached error dialog with a single OK
     * button. Calls made while it is already showing are ignored, so a second error arriving while
     * one is open is not shown.
     */
    public final void showErrorDialog(String titleStr, String messageStr) {
        boolean dialogCreated;
        try {
            if (errorDialog != null) {
                dialogCreated = ((!isFinishing()) && (!isDestroyed()) && (!errorDialog.isShowing()));
            } else {
                errorDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
                errorDialog.requestWindowFeature(1);
                errorDialog.setContentView(R.layout.alert_dialog);
                errorDialog.setCancelable(false);
                errorDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                dialogCreated = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialogCreated = false;
        }
        if (dialogCreated == false)
            return;
        final ConstraintLayout const_header = (ConstraintLayout) errorDialog.findViewById(R.id.const_header);
        final ConstraintLayout const_btn_chain1 = (ConstraintLayout) errorDialog.findViewById(R.id.const_btn_chain1);
        TextView title = (TextView) errorDialog.findViewById(R.id.title);
        ImageView line = (ImageView) errorDialog.findViewById(R.id.line);
        TextView message = (TextView) errorDialog.findViewById(R.id.message);
        Button menu = (Button) errorDialog.findViewById(R.id.button1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(40f));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        menu.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleTextSize(30f));
        title.setTypeface(FontHolder.typeface, Typeface.BOLD);
        message.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        menu.setTypeface(FontHolder.typeface, Typeface.NORMAL);
        title.setText(String.format("%s", titleStr));
        message.setText(String.format("%s", messageStr));
        menu.setText(R.string.ok);
        // This button is narrower than in the other dialogs: 180/1280 of the width, 270 pixels on
        // a 1920 wide screen.
        int width = gameData.width * 180 / 1280;
        final int height = gameData.height * 80 / 720;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) const_header.getLayoutParams();
        params.topMargin = gameData.scaleHeight(20);
        const_header.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) const_btn_chain1.getLayoutParams();
        params.topMargin = gameData.scaleHeight(40);
        params.bottomMargin = gameData.scaleHeight(30);
        const_btn_chain1.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        params.topMargin = gameData.scaleHeight(10);
        title.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) line.getLayoutParams();
        params.height = gameData.scaleHeight(30);
        params.leftMargin = params.rightMargin = gameData.scaleWidth(40);
        line.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) message.getLayoutParams();
        params.leftMargin = params.rightMargin = gameData.scaleWidth(60);
        params.topMargin = (gameData.height * 40) / 720;
        message.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) menu.getLayoutParams();
        params.width = width;
        params.height = height;
        params.rightMargin = gameData.scaleWidth(20);
        menu.setLayoutParams(params);
        menu.setOnClickListener(v -> {
            soundManager.playButtonClick();
            PreferenceManager.dismissDialog(errorDialog);
        });
        PreferenceManager.showDialog(errorDialog);
    }

    /**
     * Runs saveInsertedDate on AsyncTask's background thread after a bonus is collected, keeping
     * the preference write off the UI thread; as an inner class it holds the dashboard until it
     * finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class DateSaveTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... strings) {
            saveInsertedDate(DashBoard.this);
            return null;
        }
    }
}
