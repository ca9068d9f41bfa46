/*
 * Builds one transparent, untitled, non-cancelable dialog around a single TextView. show sets the
 * text and displays the dialog, dismiss hides it, and the same dialog can be shown again.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.star.cyranix.R;

import game.ui.FontHolder;

/**
 * A dialog that shows one line of text, e.g. "Please Wait....." while the store loads.
 */
public class LoadingDialog {
    public Activity activity;
    public Dialog dialog;
    public TextView messageText;

    public LoadingDialog(Activity activity, Context context) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageText = new TextView(context);
        messageText.setTypeface(FontHolder.typeface);
        dialog.setContentView(messageText);
        // Back cannot close the dialog, so only dismiss ends it.
        dialog.setCancelable(false);
    }

    public void show(String message) {
        messageText.setText(message);
        // The text is set even in this case, but an activity that is closing gets no dialog
        // window.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
