/*
 * Robolectric tests of the Setting activity's sound, vibrate and notification toggles against
 * PreferenceManager and the device ringer mode, plus its feedback mail and close paths. open()
 * stores the sound and vibrate states before the activity is built, so the boxes and texts start
 * from them. It sets the ringer mode only after the build, so the ringer affects later taps but
 * not the opening state. When the ringer blocks a toggle, the stored value stays off, the box is
 * unchecked and an alert is shown, which is read through the latest dialog.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.utils.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static Setting open(boolean sound, boolean vibration, int ringerMode) {
        PreferenceManager.setSound(sound);
        PreferenceManager.setVibration(vibration);
        // The ringer mode is set after setup, so only clicks see it; Robolectric's AudioManager
        // keeps whatever mode it is given.
        Setting screen = Robolectric.buildActivity(Setting.class).setup().get();
        ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
        return screen;
    }

    private static String alertMessage() {
        // Reads whichever dialog was shown last; if no dialog was shown, getLatestDialog gives
        // null and this throws a NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void openingShowsTheSavedStates() {
        // Notification is not a parameter of open(), so it is stored here first.
        PreferenceManager.setNotification(false);
        Setting screen = open(true, false, AudioManager.RINGER_MODE_NORMAL);
        assertTrue(screen.soundCheck.isChecked());
        assertEquals("Sound On", screen.soundText.getText().toString());
        assertFalse(screen.vibrateCheck.isChecked());
        assertEquals("Vibrate Off", screen.vibrateText.getText().toString());
        assertFalse(screen.pushCheck.isChecked());
        assertEquals("Notification Off", screen.pushText.getText().toString());
    }

    @Test
    public void eachToggleStoresTheNewStateAndChangesItsText() {
        Setting screen = open(false, true, AudioManager.RINGER_MODE_NORMAL);
        // Each tap flips the stored state: sound goes from off to on, vibrate from on to off, and
        // notification to off.
        screen.soundCheck.performClick();
        assertTrue(PreferenceManager.isSoundEnabled());
        assertEquals("Sound On", screen.soundText.getText().toString());
        screen.vibrateCheck.performClick();
        assertFalse(PreferenceManager.isVibrationOn());
        assertEquals("Vibrate Off", screen.vibrateText.getText().toString());
        screen.pushCheck.performClick();
        // Read straight from prefs with true as the fallback, so a missing key would fail the
        // check.
        assertFalse(PreferenceManager.prefs.getBoolean("Notification", true));
        assertEquals("Notification Off", screen.pushText.getText().toString());
    }

    @Test
    public void silentRingerForcesVibrationOffWithAnAlert() {
        Setting screen = open(true, false, AudioManager.RINGER_MODE_SILENT);
        // The tap asks for vibrate on, but the silent ringer keeps it off.
        screen.vibrateCheck.performClick();
        assertFalse(PreferenceManager.isVibrationOn());
        assertEquals("Vibrate Off", screen.vibrateText.getText().toString());
        assertEquals("Please Enable Vibrate From Device Setting", alertMessage());
        // The box follows the forced value, so the next tap in normal mode turns vibrate on.
        assertFalse(screen.vibrateCheck.isChecked());
        ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        screen.vibrateCheck.performClick();
        assertTrue(screen.vibrateCheck.isChecked());
        assertTrue(PreferenceManager.isVibrationOn());
    }

    @Test
    public void soundIsForcedOffOutsideTheNormalRinger() {
        Setting screen = open(false, true, AudioManager.RINGER_MODE_VIBRATE);
        // The vibrate ringer is not the normal one, so the tap that would turn sound on is refused
        // in the same way.
        screen.soundCheck.performClick();
        assertFalse(PreferenceManager.isSoundEnabled());
        assertEquals("Sound Off", screen.soundText.getText().toString());
        assertEquals("Please Enable Sound From Device Setting", alertMessage());
        // The box follows the forced value, so the next tap in normal mode turns sound on.
        assertFalse(screen.soundCheck.isChecked());
        ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        screen.soundCheck.performClick();
        assertTrue(screen.soundCheck.isChecked());
        assertTrue(PreferenceManager.isSoundEnabled());
    }

    @Test
    public void feedbackOpensTheMailChooserWithTheVersionInTheSubject() {
        // The dashboard, which comes first, reads the version.
        Robolectric.buildActivity(DashBoard.class).setup();
        Setting screen = open(true, true, AudioManager.RINGER_MODE_NORMAL);
        // Idling a second lets work the screen posted at start run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.feedback_arrow).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Only the subject's end is checked, so any text ahead of the version part may change.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("(Android V1.0 )"));
    }

    @Test
    public void closeAndBackLeaveTheScreen() {
        Setting screen = open(true, true, AudioManager.RINGER_MODE_NORMAL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
        // A second screen is built for the back path, since the first is already finishing.
        Setting other = open(true, true, AudioManager.RINGER_MODE_NORMAL);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
