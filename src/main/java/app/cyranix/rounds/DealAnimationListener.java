/*
 * Finishes one coin of the boot animation built by CardDealAnimator. It hides the coin at index.
 * Only coin 0 calls animateBet with four times bootValue, so the bet total is animated once per
 * deal rather than seven times.
 */
package app.cyranix.rounds;

import android.view.View;
import android.view.animation.Animation;

import com.star.cyranix.Playing;

public class DealAnimationListener implements Animation.AnimationListener {
    public final Playing playing;
    public final int index;

    public DealAnimationListener(Playing activity, int i) {
        this.playing = activity;
        this.index = i;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any exception is printed and swallowed, so it never leaves the animation callback.
        try {
            playing.coinIcons[index].setVisibility(View.GONE);
            if (index == 0) {
                playing.animateBet(playing.bootValue * 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
