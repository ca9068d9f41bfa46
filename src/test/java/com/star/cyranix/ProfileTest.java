/*
 * Robolectric tests of the Profile screen opened as the player's own profile. They check the name
 * editor, the picture flow from gallery or camera through CropImage into the saved picture path,
 * permission requests and denials, and two handler messages. Each test calls open() to build a new
 * screen into the screen field, and tap() waits out the click guard first. The static
 * Profile.permissionIndex is reset before every test, because the permission flow keeps its place
 * there between screens.
 */
package com.star.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.utils.PreferenceManager;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Granted in full by pickFrom so the picture dialog opens without a request; the first one is
     * also the permission checked in the denial test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Set by open(); each call replaces it with a newly built screen.
     */
    private Profile screen;

    @Before
    public void reset() {
        // It is static, so a denial in one test would otherwise move the next test's first request
        // off the first permission.
        Profile.permissionIndex = 0;
    }

    /** Opens the player's own profile with the picture and name controls shown. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class)
                .putExtra("MyProfile", true).putExtra("FromWhere", false);
        screen = Robolectric.buildActivity(Profile.class, intent).setup().get();
    }

    /** Taps a view once the 1-second tap guard has passed. */
    private void tap(int id) {
        // Two seconds of virtual time, so the one-second guard has passed with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(id).performClick();
    }

    /** Grants the three permissions, opens the picture dialog and taps one of its buttons. */
    private Intent pickFrom(int button) {
        // Permissions are granted before building, so tapping change_profile shows the picture
        // dialog instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        open();
        tap(R.id.change_profile);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The started intent is kept so receiveResult can answer that same request.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void openingShowsTheSavedNameAndChipsAndRaisesTheHighestChipLevel() {
        PreferenceManager.setUserName("Asha");
        PreferenceManager.setChips(12345);
        open();
        assertEquals("Asha", screen.userNameView.getText().toString());
        assertEquals(PreferenceManager.formatChips(12345), screen.usersChipView.getText().toString());
        // Opening raises the highest chip level to the current balance of 12345.
        assertEquals(12345, PreferenceManager.getHighestChipLevel());
    }

    @Test
    public void doneSavesTheCapitalisedNameAndIgnoresABlankOne() {
        open();
        tap(R.id.change_name);
        assertEquals(View.VISIBLE, screen.nameEdit.getVisibility());
        // Spaces are trimmed and the first letter is capitalised, so "  new name " becomes "New
        // name".
        screen.nameEdit.setText("  new name ");
        screen.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("New name", PreferenceManager.getUserName());
        assertEquals("New name", screen.userNameView.getText().toString());

        tap(R.id.change_name);
        // A blank name is ignored: the saved name stays and the name view is shown again.
        screen.nameEdit.setText("   ");
        screen.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("New name", PreferenceManager.getUserName());
        assertEquals(View.VISIBLE, screen.userNameView.getVisibility());
    }

    @Test
    public void galleryPictureGoesThroughTheCropScreenAndBecomesTheSavedPicture() throws Exception {
        Intent gallery = pickFrom(R.id.button1);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 40 × 20 PNG is written so the copy's length can be compared with it.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked file is copied into tempPhotoFile1 with the same length.
        assertEquals(picked.length(), screen.tempPhotoFile1.length());

        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        // The real CropImage activity is run, and its result code and intent are handed back as
        // the answer to the crop request.
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        assertEquals(screen.tempPhotoFile.getPath(), PreferenceManager.getProfilePicPath());
        // The saved picture path is set and AVATAR_INDEX becomes -1; the 0 is only the default
        // returned if the key is missing.
        assertEquals(-1, PreferenceManager.prefs.getInt("AVATAR_INDEX", 0));
    }

    @Test
    public void cameraWritesThroughTheFileProviderThenCrops() {
        // Storage is reported mounted so the camera flow can go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = pickFrom(R.id.button2);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.star.cyranix.provider", output.getAuthority());
        // The camera answers with no data, because the picture goes to the EXTRA_OUTPUT URI; a
        // crop request follows.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(CropImage.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionShowsTheStopDialogAndIsAskedAgainNextTime() {
        open();
        tap(R.id.change_profile);
        // The tap without granted permissions makes a request with code 3005.
        assertEquals(3005, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Denying the first permission brings up the Stop! dialog, whose button1 dismisses it.
        screen.onRequestPermissionsResult(3005, new String[]{PERMISSIONS[0]}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("Stop!", ((TextView) stop.findViewById(R.id.title)).getText().toString());
        stop.findViewById(R.id.button1).performClick();
        assertFalse(stop.isShowing());

        tap(R.id.change_profile);
        // The next tap asks again, starting from the same first permission and with the same
        // request code.
        assertEquals(PERMISSIONS[0], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3005, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void closeAndBackLeave() {
        open();
        tap(R.id.activity_profile_closebtn);
        assertTrue(screen.isFinishing());
        open();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void message10MarksOneFlagAnd2009Leaves() {
        open();
        // arg1 is 3, the index of the flag to mark.
        Profile.handler.sendMessage(Message.obtain(null, 10, 3, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The first and last true are both at index 3, so exactly one flag is set.
        assertEquals(3, screen.flags.indexOf(true));
        assertEquals(3, screen.flags.lastIndexOf(true));
        // Message 2009 finishes the screen.
        Profile.handler.sendEmptyMessage(2009);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
