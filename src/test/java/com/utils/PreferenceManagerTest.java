/*
 * Robolectric tests of PreferenceManager's stored values: the first-run defaults, values that
 * survive replacing the static prefs through Application.onCreate, and the fallback for the avatar
 * index.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import game.ui.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void newPlayerStartsWithFiveThousandChips() {
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(5000L, PreferenceManager.getChips());
        assertEquals("5 K", PreferenceManager.formatChips(PreferenceManager.getChips()));
        assertTrue(PreferenceManager.isSoundEnabled());
    }

    @Test
    public void chipsAndSettingsOutliveTheInstance() {
        PreferenceManager.setChips(12345);
        PreferenceManager.setSound(false);
        PreferenceManager.setVibration(false);
        PreferenceManager.setUserName("Ann");
        // Dropping the static prefs and running onCreate again makes the checks read what was
        // written to storage, not the old object.
        PreferenceManager.prefs = null;
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        assertEquals(12345L, PreferenceManager.getChips());
        assertFalse(PreferenceManager.isSoundEnabled());
        assertFalse(PreferenceManager.isVibrationOn());
        assertEquals("Ann", PreferenceManager.getUserName());
    }

    @Test
    public void ownPictureIndexFallsBackToTheFirstAvatar() {
        // commit() writes at once, so the next read sees the index; 3 maps straight through, while
        // -1 falls back to the first avatar.
        PreferenceManager.prefs.edit().putInt("AVATAR_INDEX", 3).commit();
        assertEquals(GameScreen.avatarIds[3], PreferenceManager.getAvatarResource());
        PreferenceManager.prefs.edit().putInt("AVATAR_INDEX", -1).commit();
        assertEquals(GameScreen.avatarIds[0], PreferenceManager.getAvatarResource());
    }
}
