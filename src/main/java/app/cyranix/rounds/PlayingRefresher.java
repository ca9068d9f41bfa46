/*
 * Runnable that makes the hand visible again on the given Playing screen.
 */
package app.cyranix.rounds;

import com.star.cyranix.Playing;

public class PlayingRefresher implements Runnable {
    private final Playing playing;

    public PlayingRefresher(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        Playing.setHandVisibility(playing, true);
    }
}
