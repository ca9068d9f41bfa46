/*
 * Tests GameScreen's chip formatting, its scaling against a 1280x720 base and its information
 * dialog. Each test gets its own GameScreen, except the dialog test, which uses the shared one
 * from PreferenceManager.
 */
package game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.star.cyranix.R;
import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * JUnit makes a new test object for each test, so width and height set in one test do not
     * reach another.
     */
    private final GameScreen screen = new GameScreen();

    @Test
    public void formatChipsTakesTheBiggestSuffixReached() {
        assertEquals("999", screen.formatChips(999));
        assertEquals("1 K", screen.formatChips(1000));
        assertEquals("1 L", screen.formatChips(100000));
        // Each suffix starts at its threshold: 1000 gives K, 100000 gives L and 3000000000000
        // gives T; below 1000 the number is shown whole.
        assertEquals("3 T", screen.formatChips(3000000000000L));
    }

    @Test
    public void formatChipsCutsDecimalsToTwoAndDropsTrailingZeros() {
        // Decimals are cut, not rounded: 1999 is 1.999 K, shown as 1.99 K, and 2004 is 2.004 K,
        // cut to 2.00 and shown as 2 K.
        assertEquals("1.99 K", screen.formatChips(1999));
        assertEquals("1.05 K", screen.formatChips(1050));
        assertEquals("2.5 K", screen.formatChips(2500));
        assertEquals("2 K", screen.formatChips(2004));
    }

    @Test
    public void scaleMethodsFollowTheGameAreaFrom1280x720() {
        screen.width = 1920;
        screen.height = 1080;
        // 1920/1280 and 1080/720 are both 1.5, so 40 wide becomes 60 and 80 high becomes 120.
        assertEquals(60, screen.scaleWidth(40));
        assertEquals(45f, screen.scaleWidth(30f), 0f);
        assertEquals(120, screen.scaleHeight(80));
        assertEquals(15f, screen.scaleHeight(10f), 0f);
    }

    @Test
    public void textScalesByTheSmallerSide() {
        screen.width = 2560;
        screen.height = 1080;
        // 2560/1280 is 2 and 1080/720 is 1.5; the smaller factor, 1.5, turns 40 into 60.
        assertEquals(60f, screen.scaleTextSize(40f), 0f);
    }

    @Test
    public void floatScaleResetsAZeroSize() {
        screen.width = 0;
        screen.height = 0;
        // A zero size is replaced by the 1280x720 base, giving a factor of 1.
        assertEquals(40f, screen.scaleWidth(40f), 0f);
        assertEquals(1280, screen.width);
        assertEquals(30f, screen.scaleHeight(30f), 0f);
        assertEquals(720, screen.height);
    }

    @Test
    public void alertWithoutCancelShowsOnlyOkAndOkCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameScreen shared = PreferenceManager.gameScreen;
        // False hides the second button; the last argument is the title.
        shared.showAlertDialog(activity, false, "No chips left", "Oops");
        assertEquals("Oops", ((TextView) shared.infoDialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, shared.infoDialog.findViewById(R.id.button2).getVisibility());
        Button ok = shared.infoDialog.findViewById(R.id.button1);
        assertEquals("Ok", ok.getText().toString());
        ok.performClick();
        assertFalse(shared.infoDialog.isShowing());
    }
}
