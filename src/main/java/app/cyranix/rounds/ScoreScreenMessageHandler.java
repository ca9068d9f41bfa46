/*
 * Handles the score screen's close request and incoming score data. Code 2009 clears the static
 * handler and finishes the screen. Code 6005 stores the score JSON and round count on the
 * activity, then redraws the scoreboard.
 */
package app.cyranix.rounds;

import android.os.Handler;
import android.os.Message;

import com.star.cyranix.R;
import com.star.cyranix.ScoreScreenSolo;

import org.json.JSONObject;

public class ScoreScreenMessageHandler implements Handler.Callback {
    private final ScoreScreenSolo activity;

    public ScoreScreenMessageHandler(ScoreScreenSolo activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2009:
                // Drops queued callbacks and clears the static reference before finishing, so
                // later messages are not delivered to this screen.
                if (ScoreScreenSolo.handler != null) {
                    ScoreScreenSolo.handler.removeCallbacksAndMessages(null);
                }
                ScoreScreenSolo.handler = null;
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                break;
            case 6005:

                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String inMsg = "HANDLER...SCORE...DATA_CHECK : json data " + json;
                    // These fields are set in order. If a later line throws, dataMode and
                    // scoreJson keep their new values while roundCount keeps its old one.
                    this.activity.dataMode = 1;
                    this.activity.scoreJson = json;
                    // Counts rounds as the length of data.result. For example, three result
                    // entries give roundCount 3.
                    this.activity.roundCount = this.activity.scoreJson.getJSONObject("data").getJSONArray("result").length();
                    String log1 = "HANDLER...SCORE...roundno = " + this.activity.roundCount;
                } catch (Exception json2) {
                    json2.printStackTrace();
                }
                // Redraws even when parsing failed, using whatever state the activity already
                // holds.
                ScoreScreenSolo.refreshScoreboard(this.activity);
                break;
        }
        return false;
    }
}
