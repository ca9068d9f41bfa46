/*
 * Plays short game effects through a static SoundPool and holds one background MediaPlayer, behind
 * a lazily created singleton. Construction keeps the application context and starts SoundLoader,
 * which fills the pool and the sound ids on a background thread. A play call made before the pool
 * exists throws inside its try block and is printed. Each play method stays silent unless sound is
 * enabled in PreferenceManager, the app's task is on top and the keyguard is not restricting
 * input.
 */
package game.ui;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;

import com.star.cyranix.R;
import com.utils.PreferenceManager;

import java.util.List;

public class SoundManager {
    /**
     * These fields are static, so the pool, the ids and the music player are shared by every
     * instance and by SoundLoader.
     */
    public static SoundPool soundPool;
    public static int buttonClickSound;
    public static int dealtCardSound;
    public static int throwCardSound;
    public static int turnSound;
    public static int hathComingSound;
    public static MediaPlayer backgroundMusic;
    public static SoundManager instance;
    public static Context appContext;
    /**
     * The left and right volume passed to most play calls.
     */
    public float volume = 0.99f; // volume level (0.0 - 1.0)

    public SoundManager(Context context) {
        appContext=context;
        // Only the application context goes into the static field, so the activity that was passed
        // in is not held.
        appContext = appContext.getApplicationContext();

        new SoundLoader().execute();
    }

    public static MediaPlayer setBackgroundMusic(MediaPlayer mediaPlayer) {
        backgroundMusic = mediaPlayer;
        return backgroundMusic;
    }

    /**
     * The context matters only on the first call; later calls return the existing instance.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    public void playButtonClick() {
        try
        {
            // Play arguments: the same left and right volume, priority 1, no loop, normal rate.
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
                soundPool.play(buttonClickSound, volume, volume, 1, 0, 1.0f);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void playDealtCard() {
        try
        {
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
                soundPool.play(dealtCardSound, volume, volume, 1, 0, 1.0f);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void playHathComing() {
        try
        {
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
                soundPool.play(hathComingSound, 100, 100, 1, 0, 1.0f);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void playTurnSound() {
        try
        {
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
                soundPool.play(turnSound, volume, volume, 1, 0, 1.0f);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void playThrowCard() {
        try
        {
            if (PreferenceManager.isSoundEnabled() && isAppInForeground() && !isKeyguardLocked())
                soundPool.play(throwCardSound, volume, volume, 1, 0, 1.0f);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Frees the pool and, when one is set, the music player.
     */
    public void release() {
        soundPool.release();
        if (backgroundMusic != null) {
            backgroundMusic.release();
        }
    }

    // true when this app's task is on top
    public final boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                // Checks only the first, most recent task returned, comparing its top activity's
                // package with this app's package, ignoring case.
                List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager != null ? activityManager.getRunningTasks(Integer.MAX_VALUE) : null;
                return taskInfoList != null && taskInfoList.size() > 0 && taskInfoList.get(0).topActivity.getPackageName().equalsIgnoreCase(appContext.getPackageName());
    }

    public final boolean isKeyguardLocked() {
        KeyguardManager km = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
                // True while the keyguard restricts input.
                return km.inKeyguardRestrictedInputMode();
    }

    /**
     * Pausing also rewinds to 0, so the next start plays from the beginning. A player that isn't
     * playing is left as it is.
     */
    public void pauseMusic() {
        try
        {
            if(backgroundMusic != null) {
                if(backgroundMusic.isPlaying()) {
                    backgroundMusic.pause();
                    backgroundMusic.seekTo(0);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static nested task: it touches only static fields, so it needs no SoundManager reference.
     */
    public static class SoundLoader extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                soundPool = new SoundPool(10, 3, 1); // stream type 3 is STREAM_MUSIC
                buttonClickSound = soundPool.load(appContext, R.raw.button_click, 1);
                dealtCardSound = soundPool.load(appContext, R.raw.dealt_card, 1);
                throwCardSound = soundPool.load(appContext, R.raw.throw_card, 1);
                soundPool.load(appContext, R.raw.throw_mindi, 1);
                turnSound = soundPool.load(appContext, R.raw.user_turns_come, 1);
                hathComingSound = soundPool.load(appContext, R.raw.hath_coming, 1);

                // setBackgroundMusic stores the player in the static field and returns it.
                backgroundMusic = setBackgroundMusic(new MediaPlayer());
                backgroundMusic.release();
                // This created player replaces the plain one from the previous lines, released
                // first. If create returns null, setLooping throws, and the catch below absorbs it.
                setBackgroundMusic(MediaPlayer.create(appContext, R.raw.last_ten_second));
                backgroundMusic.setLooping(false);


            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
    }

}
