/*
 * Routes numbered messages for the profile screen. These cover the selected-item flags, a name
 * change reply, a chip refresh, an image upload reply, closing the screen, and forwarding game
 * messages. JSON replies update PreferenceManager and the visible views. Parse failures are
 * printed and otherwise ignored.
 */
package app.cyranix.rounds;

import android.os.Handler;
import android.os.Message;

import com.star.cyranix.DashBoard;
import com.star.cyranix.Playing;
import com.star.cyranix.Profile;
import com.star.cyranix.R;
import com.utils.PreferenceManager;

import org.json.JSONObject;

public class ProfileMessageHandler implements Handler.Callback {
    private final Profile activity;

    public ProfileMessageHandler(Profile activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false in every case, so the Handler's own handling also runs.
        switch (msg.what) {
            case 10:
                // Keeps exactly one flag set. All ten entries are cleared, then the one at arg1 is
                // set, so arg1 must be a valid position within flags.
                int index = msg.arg1;
                for (int i = 0; i < 10; i++) {
                    this.activity.flags.set(i, false);
                }
                this.activity.flags.set(index, true);
                break;
            case 1043:
                JSONObject inmsg1;
                try {
                    // On success the new name comes from data.name. It is saved first, and the
                    // view is then filled from storage, so both show the same value.
                    inmsg1 = new JSONObject(msg.obj.toString());
                    boolean isError = inmsg1.getBoolean("err");
                    if (isError) {
                        Profile.showAlertFor(this.activity, "Message", "UserName Not Changed", "OK");
                    } else {
                        JSONObject jsonObject = inmsg1.getJSONObject("data");
                        PreferenceManager.setUserName(jsonObject.getString("name"));
                        this.activity.userNameView.setText(PreferenceManager.getUserName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1053:
                this.activity.usersChipView.setText(PreferenceManager.formatChips(PreferenceManager.getChips()));
                break;
            case 1070:
                JSONObject json;
                try {
                    String inMsg = "WWWWWWWWWWWWWWWW IMAGE_UPLOAD:: " + msg.obj.toString();
                    json = new JSONObject(msg.obj.toString());
                    // A true "isUploaded" stores the parsed "image" value as the profile picture.
                    // A false value only shows an alert.
                    boolean isSuccess = json.getBoolean("isUploaded");

                    if (isSuccess) {
                        PreferenceManager.setProfilePic(PreferenceManager.parseProfilePic(json.getString("image")));
                    } else {
                        Profile.showAlertFor(this.activity, "Message", "Image upload failed", "OK");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 2009:
                // Clears queued messages and the static handler before finishing, so nothing is
                // delivered to this screen afterwards.
                if (Profile.handler != null)
                    Profile.handler.removeCallbacksAndMessages(null);
                Profile.handler = null;
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                break;
            case 1018:
                // A copy is sent because the incoming Message is still being dispatched, and
                // Android refuses to send a Message that is already in use.
                Message message = new Message();
                message.what = msg.what;
                message.obj = msg.obj;
                message.arg1 = msg.arg1;
                message.arg2 = msg.arg2;
                // Playing takes priority over DashBoard. If neither handler exists, the message is
                // dropped.
                if (Playing.mainHandler != null)
                    Playing.mainHandler.sendMessage(message);
                else if (DashBoard.mainHandler != null)
                    DashBoard.mainHandler.sendMessage(message);
                break;
        }
        return false;
    }
}
