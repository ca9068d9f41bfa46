/*
 * Handles a tap on one of the human player's bid buttons. It records the bid from the button's tag
 * as seat 1's bid, hides the bid panel and shows the bid bubble. After 1.5 seconds on the shared
 * Playing.mainHandler, it asks seat 2 to bid, or hands the lead to firstSeat once bidsPlaced
 * reaches 4.
 */
package app.cyranix.rounds;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.star.cyranix.Playing;

public class BidClickListener implements View.OnClickListener {
    public final Playing playing;

    public BidClickListener(Playing activity) {
        this.playing = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(playing.clickAnimation);
        playing.engine.playButtonClick();
        Button button = (Button) view;
        playing.bidFrame.setVisibility(View.GONE);
        playing.setButtonsEnabled(true);
        // The tag must hold an integer string, or parseInt throws; by that point the bubble
        // already shows the raw tag text.
        playing.showBidBubble(1, button.getTag().toString());
        playing.seat1Bid = Integer.parseInt(button.getTag().toString());
        // The handler is created on first use on the thread delivering the click, so later posts
        // run on that thread's looper.
        if (Playing.mainHandler == null) {
            Playing.mainHandler = new Handler();
        }
        Playing.mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (playing.bidsPlaced < 4) {
                    playing.askBid(2);
                } else {
                    Playing.setLeadSeat(playing, playing.firstSeat);
                }
            }
        }, 1500);
    }
}
