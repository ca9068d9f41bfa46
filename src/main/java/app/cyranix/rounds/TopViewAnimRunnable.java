/*
 * Holds a Playing screen and an animation so that starting the animation on that screen's
 * avatarWest can be posted and run later.
 */
package app.cyranix.rounds;

import android.view.animation.Animation;

import com.star.cyranix.Playing;

public class TopViewAnimRunnable implements Runnable {
    public final Playing playing;
    public final Animation animation;

    public TopViewAnimRunnable(Playing activity, Animation animation) {
        this.playing = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Runs the supplied animation on avatarWest when this runnable is run, so posting it
        // delays the start.
        playing.avatarWest.startAnimation(animation);
    }
}
