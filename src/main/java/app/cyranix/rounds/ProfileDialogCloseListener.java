/*
 * Click listener that plays the button sound and then dismisses the dialog it was built with.
 */
package app.cyranix.rounds;

import android.app.Dialog;
import android.view.View;

import com.star.cyranix.Profile;
import com.utils.PreferenceManager;

public class ProfileDialogCloseListener implements View.OnClickListener {
    private final Profile activity;
    private final Dialog dialog;

    public ProfileDialogCloseListener(Profile activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.clickSound.playButtonClick();
        PreferenceManager.dismissDialog(this.dialog);
    }
}
