package app.cyranix.rounds;

import com.star.cyranix.Playing;

/**
 * CardDealAnimator posts this three seconds after the coin boot. It switches to the UI thread,
 * clears isDealing and only then calls dealCards.
 */
public class RoundStartRunnable implements Runnable {
    public final Playing playing;

    public RoundStartRunnable(Playing activity) {
        this.playing = activity;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new Runnable() {
            public void run() {
                playing.isDealing = false;
                playing.dealCards();
            }
        });
    }
}
