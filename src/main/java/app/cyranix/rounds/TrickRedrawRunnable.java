package app.cyranix.rounds;

import com.star.cyranix.Playing;

/**
 * When run, it hops to the UI thread and there calls the static Playing.showTrickValue with the
 * activity and the value fixed at construction. Repeated runs redraw the same value.
 */
public class TrickRedrawRunnable  implements Runnable {
    public final Playing playing;
    public final int value;

    public TrickRedrawRunnable(Playing activity, int i) {
        this.playing = activity;
        this.value = i;
    }

    @Override
    public void run() {
        playing.runOnUiThread(new Runnable() {
            public void run() {
                Playing.showTrickValue(playing, value);
            }
        });
    }
}
