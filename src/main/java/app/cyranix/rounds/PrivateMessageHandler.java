/*
 * Reacts to numbered messages sent to the private table screen. Nearly every case first closes its
 * loading dialog, and then either opens the Playing screen, shows an error, or credits a reward.
 */
package app.cyranix.rounds;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.star.cyranix.Playing;
import com.star.cyranix.Private;
import com.star.cyranix.R;
import com.utils.PreferenceManager;

import org.json.JSONObject;

public class PrivateMessageHandler implements Handler.Callback {
    private final Private activity;

    public PrivateMessageHandler(Private activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Always returns false, so the Handler's own handleMessage still runs after this callback.
        switch (msg.what) {
            case 1018:
                this.activity.loaderDialog.dismissLoader();
                // Passes the message payload as a string under "DATA" with "TUT" set to 0, then
                // closes this screen so back navigation does not return to it.
                Intent intentPlaying = new Intent(activity.getApplicationContext(), Playing.class);
                intentPlaying.putExtra("TUT", 0);
                intentPlaying.putExtra("DATA", msg.obj.toString());
                this.activity.startActivity(intentPlaying);
                this.activity.finish();
                // Must come right after finish for the exit animation to apply.
                this.activity.overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
                break;
            case 1042:
                this.activity.loaderDialog.dismissLoader();
                try {
                    String msgstr;
                    String title;
                    String txt;

                    // Expects JSON with a boolean "err". Only when it is true are "msg" and
                    // "title" read. Bad JSON or a missing key is printed and ignored, leaving no
                    // dialog.
                    JSONObject inmsg = new JSONObject(msg.obj.toString());
                    boolean isError = inmsg.getBoolean("err");
                    if (isError) {
                        msgstr = inmsg.getString("msg");
                        title = inmsg.getString("title");
                        txt = "Ok";
                        this.activity.showErrorDialog(title, msgstr, txt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // These codes only close the loader and carry no further handling.
            case 1041:
                this.activity.loaderDialog.dismissLoader();
                break;
            case 1060:
                this.activity.loaderDialog.dismissLoader();
                break;
            case 2010:
                this.activity.loaderDialog.dismissLoader();
                break;
            case 2005:
                this.activity.loaderDialog.dismissLoader();
                break;
            case 3056:
                // Reads the stored chip count, adds 150, and saves the sum back. For example, 1000
                // chips become 1150.
                PreferenceManager.setChips(PreferenceManager.getChips() + 150);
                Private.showAlertDialogFor(activity, false, "150 Chips Rewarded! Watch Again & Get More Rewards!!", "Reward Bonus");
                break;
        }
        return false;
    }
}
