/*
 * setup fixes how many animations there are, and startFlight must come after it. startFlight fills
 * the array with one TranslateAnimation per card, each moving by the same offset from where the
 * card is drawn.
 */
package game.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Builds the flights of the bonus cards in Playing: one animation per card, all moving the same
 * distance, from the button the cards sit on to the chip text.
 */
public class CardImageView {

    public Animation[] animations;

    public void setup(int count) {
        animations = new Animation[count];
    }

    /**
     * Each card starts 50 ms after the one before it and flies for 500 ms.
     */
    public void startFlight(int fromX, int toX, int fromY, int toY) {
        for (int i = 0; i < animations.length; i++) {
            // Each card moves by the difference: from (100, 200) to (300, 50) is +200 and -150,
            // and three cards start at 0, 50 and 100 ms.
            animations[i] = new TranslateAnimation(0, toX - fromX, 0, toY - fromY);
            animations[i].setDuration(500);
            animations[i].setStartOffset(i * 50L);
        }
    }
}
