/*
 * Builds and shows a one-button alert dialog whose sizes are scaled from a 1280x720 design to the
 * current screen through the shared GameScreen instance. The public fields are shared state for
 * other classes. activity must be assigned before showAlert is called. billing and shown are read
 * and set by the purchase handler. scaler also carries the levelTime chip total used there. Each
 * showAlert call replaces any dialog still on screen, so at most one alert from this helper is
 * visible at a time.
 */
package app.cyranix.rounds;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.store.billing.BillingProcessor;

import com.star.cyranix.R;

import game.ui.FontHolder;
import game.ui.GameScreen;

/**
 * Holds the context and dialog for one alert at a time; the purchase callbacks reach billing and
 * scaler through the same instance.
 */
public class AlertDialogHelper {
    public BillingProcessor billing;
    public Dialog dialog;
    public Activity activity;
    /**
     * Starts false and is set to true once billing has initialized.
     */
    public boolean shown;
    public GameScreen scaler;

    public AlertDialogHelper() {
        super();
        this.shown = false;
        // Every scaled size below comes from this GameScreen instance, including its width and
        // height in pixels.
        this.scaler = GameScreen.getInstance();
    }

    /**
     * The title and message are shown as given, with a fixed OK button. A null argument is
     * displayed as the text "null" because it passes through String.format.
     */
    public final void showAlert(final String message, final String title) {
        // Closes a dialog left open by an earlier call before the field is overwritten, so it is
        // not left behind.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new Dialog(this.activity, R.style.Theme_Transparent);
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.alert_dialog);
        // The user can only close the dialog with the button, not with back or an outside tap.
        this.dialog.setCancelable(false);
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ViewGroup constHeader = this.dialog.findViewById(R.id.const_header);
        ViewGroup CONST_BTN_CHAIN1 = this.dialog.findViewById(R.id.const_btn_chain1);

        TextView titleView = this.dialog.findViewById(R.id.title);
        ImageView lineView = this.dialog.findViewById(R.id.line);

        TextView messageView = this.dialog.findViewById(R.id.message);
        Button buttonView = this.dialog.findViewById(R.id.button1);

        // The sizes are set in pixels, so the scaled design values of 40 and 30 are used as they
        // are, without further density scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleTextSize(40.0F));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleTextSize(30.0F));
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.scaler.scaleTextSize(30.0F));


        titleView.setTypeface(FontHolder.typeface, 1);
        messageView.setTypeface(FontHolder.typeface, 0);
        buttonView.setTypeface(FontHolder.typeface, 0);

        titleView.setText(String.format("%s", title));
        messageView.setText(String.format("%s", message));
        buttonView.setText(R.string.ok);
        int btnWidth, btnHeight;
        // Multiplying before dividing keeps integer precision. On a 1920x1080 screen the button
        // becomes 1920*180/1280 = 270 by 1080*80/720 = 120 pixels.
        btnWidth = this.scaler.width * 180 / 1280;
        btnHeight = this.scaler.height * 80 / 720;

        ConstraintLayout.LayoutParams constraintParam = (ConstraintLayout.LayoutParams) constHeader.getLayoutParams();
        constraintParam.topMargin = this.scaler.scaleHeight(20);
        constHeader.setLayoutParams(constraintParam);


        ConstraintLayout.LayoutParams constraintParam1 = (ConstraintLayout.LayoutParams) CONST_BTN_CHAIN1.getLayoutParams();
        constraintParam1.topMargin = this.scaler.scaleHeight(40);
        constraintParam1.bottomMargin = this.scaler.scaleHeight(30);
        CONST_BTN_CHAIN1.setLayoutParams(constraintParam1);


        ConstraintLayout.LayoutParams constraintParam2 = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        constraintParam2.topMargin = this.scaler.scaleHeight(10);
        titleView.setLayoutParams(constraintParam2);

        ConstraintLayout.LayoutParams constraintParam3 = (ConstraintLayout.LayoutParams) lineView.getLayoutParams();
        constraintParam3.height = this.scaler.scaleHeight(30);
        constraintParam3.leftMargin = constraintParam3.rightMargin = this.scaler.scaleWidth(40);
        lineView.setLayoutParams(constraintParam3);


        ConstraintLayout.LayoutParams constraintParam4 = (ConstraintLayout.LayoutParams) messageView.getLayoutParams();
        constraintParam4.leftMargin = constraintParam4.rightMargin = this.scaler.scaleWidth(60);
        // Gives the same result as the button height formula with 40 as the design value, computed
        // from the raw screen height.
        constraintParam4.topMargin = this.scaler.height * 40 / 720;
        messageView.setLayoutParams(constraintParam4);

        ConstraintLayout.LayoutParams constraintParam5 = (ConstraintLayout.LayoutParams) buttonView.getLayoutParams();
        constraintParam5.width = btnWidth;
        constraintParam5.height = btnHeight;
        buttonView.setLayoutParams(constraintParam5);

        // The listener and the immersive display are posted to the UI thread, so showAlert can be
        // called from a billing callback.
        this.activity.runOnUiThread(() -> {
            // Reads the dialog field when clicked, so it dismisses whatever dialog the field holds
            // at that moment.
            buttonView.setOnClickListener(v -> dialog.dismiss());
            // Skips the dialog while the activity is finishing, since its window is about to go
            // away.
            if (!activity.isFinishing()) {
                GameScreen.showImmersive(this.dialog, this.activity);
            }
        });
    }
}
