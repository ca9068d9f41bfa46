/*
 * Keeps the login screen full-screen by reapplying the flag value 5894 to the view whenever the
 * system reports that the full-screen flag was cleared.
 */
package app.cyranix.rounds;

import android.view.View;

import com.star.cyranix.Login;

public class LoginImmersiveListener implements View.OnSystemUiVisibilityChangeListener {
    private final View view;

    public LoginImmersiveListener(Login activity, View view) {
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Acts only when the full-screen bit is clear, so applying the flags again does not
        // trigger another reset.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.view.setSystemUiVisibility(5894);
        }
    }
}
