/*
 * Moves the dealer marker to one seat. It first sets the dealer drawable on all four seat icons.
 * For position 1 to 4, it shows only that seat's icon, brings it to the front and hides the other
 * three. Position 1 is the bottom user icon, 2 the top right, 3 the bottom left and 4 the bottom
 * card icon. Any other position only sets the backgrounds and leaves visibility unchanged.
 */
package app.cyranix.rounds;

import android.view.View;

import com.star.cyranix.Playing;
import com.star.cyranix.R;

public class DealerHighlight implements Runnable {
    public final Playing playing;
    public final int position;

    public DealerHighlight(Playing activity, int slotNr) {
        this.playing = activity;
        this.position = slotNr;
    }

    @Override
    public void run() {
        // The backgrounds are set on every run, whichever seat is chosen, so any icon later made
        // visible shows the dealer image.
        playing.iconTopRight.setBackgroundResource(R.drawable.ic_dealer);
        playing.iconBottomLeft.setBackgroundResource(R.drawable.ic_dealer);
        playing.bottomCardIcon.setBackgroundResource(R.drawable.ic_dealer);
        playing.bottomUserDealerIcon.setBackgroundResource(R.drawable.ic_dealer);
        if (position == 2) {
            playing.iconTopRight.setVisibility(View.VISIBLE);
            // bringToFront keeps the shown marker above any sibling views that overlap it.
            playing.iconTopRight.bringToFront();
            playing.iconBottomLeft.setVisibility(View.INVISIBLE);
            playing.bottomCardIcon.setVisibility(View.INVISIBLE);
            playing.bottomUserDealerIcon.setVisibility(View.INVISIBLE);
        } else if (position == 3) {
            playing.iconTopRight.setVisibility(View.INVISIBLE);
            playing.iconBottomLeft.setVisibility(View.VISIBLE);
            playing.iconBottomLeft.bringToFront();
            playing.bottomCardIcon.setVisibility(View.INVISIBLE);
            playing.bottomUserDealerIcon.setVisibility(View.INVISIBLE);
        } else if (position == 4) {
            playing.iconTopRight.setVisibility(View.INVISIBLE);
            playing.iconBottomLeft.setVisibility(View.INVISIBLE);
            playing.bottomCardIcon.setVisibility(View.VISIBLE);
            playing.bottomCardIcon.bringToFront();
            playing.bottomUserDealerIcon.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            playing.iconTopRight.setVisibility(View.INVISIBLE);
            playing.iconBottomLeft.setVisibility(View.INVISIBLE);
            playing.bottomCardIcon.setVisibility(View.INVISIBLE);
            playing.bottomUserDealerIcon.setVisibility(View.VISIBLE);
            playing.bottomUserDealerIcon.bringToFront();
        }
    }
}
