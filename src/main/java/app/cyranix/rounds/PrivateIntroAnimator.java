/*
 * Runnable that reveals the private table's title by sliding it down into place while fading it
 * in.
 */
package app.cyranix.rounds;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.star.cyranix.Private;

public class PrivateIntroAnimator implements Runnable {
    private final Private activity;

    public PrivateIntroAnimator(Private activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.titleView.setVisibility(View.VISIBLE);
        AnimatorSet animSet = new AnimatorSet();
        // The title starts above its place by width*150/1280 pixels (225 on a 1920-wide screen)
        // and slides down to 0. At the same time its alpha rises through 0.65 to 1.
        animSet.playTogether(ObjectAnimator.ofFloat(activity.titleView, "translationY", -(activity.gameConfig.width * 150 / 1280), 0.0F),
                ObjectAnimator.ofFloat(activity.titleView, "alpha", 0.0F, 0.65F, 1.0F));
        // Both animations share this 1000 ms duration because they run together.
        animSet.setDuration(1000L);
        animSet.start();
    }
}
