package app.cyranix.rounds;

import android.view.animation.Animation;

import com.star.cyranix.Playing;

/**
 * Keeps an activity and an animation. When run, it starts that animation on avatarEast, so the
 * start can be posted or delayed as a Runnable.
 */
public class RightViewAnimRunnable implements Runnable {
    private final Playing playing;
    private final Animation animation;

    public RightViewAnimRunnable(Playing playing, Animation animation) {
        this.playing = playing;
        this.animation = animation;
    }

    @Override
    public void run() {
        this.playing.avatarEast.startAnimation(animation);
    }
}
