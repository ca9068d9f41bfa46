/*
 * Shows the login screen briefly, then hands off to DashBoard. onCreate applies system UI flags,
 * logs a digest of each signing signature and, on the setup pass, records session start, language
 * and time in shared preferences. The readyToLaunch flag is a handshake between a 500 ms delayed
 * runnable and onResume: whichever runs second starts DashBoard. onPause clears the flag, so the
 * launch waits until the screen is resumed again.
 */
package com.star.cyranix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import app.cyranix.rounds.LoginImmersiveListener;
import game.ui.GameScreen;
import game.ui.DebugLog;

import com.utils.PreferenceManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Login extends Activity {
    public GameScreen tracker;
    /**
     * Set by the first of the delayed runnable and onResume, consumed by the second; onPause
     * resets it.
     */
    public boolean readyToLaunch;

    public Login() {
        this.tracker = GameScreen.getInstance();
        this.readyToLaunch = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Kills the whole process instead of only finishing, so static state such as
        // PreferenceManager.appStarted starts fresh on the next launch.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View w = getWindow().getDecorView();
            w.setOnSystemUiVisibilityChangeListener(
                    new LoginImmersiveListener(this, w));
        }
        setContentView(R.layout.login_screen);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 64);
            for (Signature signature : info.signatures) {
                // A fresh digest per signature keeps each hash separate; the name SHA selects
                // SHA-1 in the standard Java providers.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                DebugLog.log(new StringBuilder(String.valueOf("KEYYYYYYYYYY>>>>>>>>")).append(Base64.encodeToString(md.digest(), 0)).toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Session setup runs once per process, and again for a Login recreated (e.g. on a
        // configuration change) before it launched DashBoard; any other later Login instance
        // finishes at once without launching DashBoard.
        if (!PreferenceManager.appStarted || savedInstanceState != null) {
            PreferenceManager.appStarted = true;
            // elapsedRealtime is monotonic, so session length is unaffected by wall-clock changes,
            // unlike the ldate value stored below.
            this.tracker.sessionStart = SystemClock.elapsedRealtime();
            String userLanguage = Locale.getDefault().getLanguage();
            // commit writes synchronously before the next line runs.
            PreferenceManager.prefs.edit().putString("USER_LANGUAGE", userLanguage).commit();
            Long date = Long.valueOf(System.currentTimeMillis());
            PreferenceManager.prefs.edit().putLong("ldate", date.longValue()).commit();
            this.tracker.calculateDisplaySize(this);
            if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("logoAnim") || getIntent().getExtras().getBoolean("logoAnim"))) {
            }
            this.tracker.calculateDisplaySize(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Login login = Login.this;
                    if (login.readyToLaunch) {
                        login.startActivity(new Intent(login, DashBoard.class));
                        Login.this.finish();
                        Login.this.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                    } else {
                        // Example: the user leaves at 300 ms; onPause clears the flag, this sets
                        // it, and the next onResume launches DashBoard.
                        login.readyToLaunch = true;
                    }
                }
            }, 500);
            return;
        }
        finish();
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.readyToLaunch = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.readyToLaunch) {
            startActivity(new Intent(this, DashBoard.class));
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
            return;
        }
        // Normal start: onResume arrives before the 500 ms delay and sets the flag, so the
        // runnable then launches.
        this.readyToLaunch = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change and without a version check, restoring the same flags
        // set in onCreate.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }
}
