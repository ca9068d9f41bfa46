/*
 * Runs the boot step at the start of a round. It hides some seat icons and, unless the activity is
 * finishing, sets seven coin views at the screen centre and slides each to the bet chip with
 * staggered starts. Each coin gets a DealAnimationListener that hides it when its slide ends.
 * Three seconds after this runs, RoundStartRunnable deals the cards. The bid info panel is shown
 * whether or not the activity is finishing.
 */
package app.cyranix.rounds;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.star.cyranix.Playing;

public class CardDealAnimator implements Runnable {
    public final Playing playing;

    public CardDealAnimator(Playing activity) {
        this.playing = activity;
    }

    @Override
    public void run() {
        playing.bottomRightIcon.setVisibility(View.INVISIBLE);
        playing.bottomLeftIcon.setVisibility(View.INVISIBLE);
        playing.topRightIcon.setVisibility(View.INVISIBLE);
        playing.rightUserBootAmount.setVisibility(View.INVISIBLE);
        if (!playing.isFinishing()) {
            playing.engine.pauseMusic();
            TranslateAnimation[] translateAnimationArr = new TranslateAnimation[7];
            // The coin size scales with screen width from 48 px at a width of 1280. For example, a
            // 1920-wide screen gives 1920*48/1280 = 72 px square.
            int size = (playing.config.screenWidth * 48) / 1280;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            // All seven coins get this same params object, which puts their top-left corner at the
            // screen centre.
            layoutParams.leftMargin = playing.config.screenWidth / 2;
            layoutParams.topMargin = playing.config.screenHeight / 2;
            for (int i = 0; i < 7; i++) {
                playing.coinIcons[i].setLayoutParams(layoutParams);
            }
            // coins fly from the screen centre to the bet chip, one after another
            float f = (float) (playing.config.screenWidth / 2);
            float left = (float) playing.getViewLeft(playing.betAmountChip);
            float f3 = (float) (playing.config.screenHeight / 2);
            float top = (float) playing.getViewTop(playing.betAmountChip);
            int i2 = 400;
            for (int i3 = 0; i3 < 7; i3++) {
                // Each coin moves by the offset from the centre to the chip's left and top. Start
                // offsets begin at 400 ms and grow by 40 ms, so coins leave at 400, 440 … 640 ms,
                // and the last lands at 1140 ms.
                translateAnimationArr[i3] = new TranslateAnimation(0.0f, left - f, 0.0f, top - f3);
                translateAnimationArr[i3].setFillAfter(false);
                translateAnimationArr[i3].setDuration(500);
                translateAnimationArr[i3].setStartOffset((long) i2);
                i2 += 40;
            }
            for (int i4 = 0; i4 < 7; i4++) {
                playing.coinIcons[i4].setVisibility(View.VISIBLE);
                // If the game has already started, the coins are hidden instead of animated. The
                // bet total is then animated once, on coin 0, at four times the boot value.
                if (playing.isGameStarted) {
                    playing.coinIcons[i4].setVisibility(View.GONE);
                    if (i4 == 0) {
                        playing.animateBet(playing.bootValue * 4);
                    }
                } else {
                    playing.coinIcons[i4].startAnimation(translateAnimationArr[i4]);
                }
                translateAnimationArr[i4].setAnimationListener(new DealAnimationListener(playing, i4));
            }
            // Cards are dealt from here only if mainHandler exists at this moment.
            if (Playing.mainHandler != null) {
                Playing.mainHandler.postDelayed(new RoundStartRunnable(playing), 3000L);
            }
        }
        playing.bidInfoPanel.setVisibility(View.VISIBLE);
    }
}
