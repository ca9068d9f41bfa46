/*
 * A static shared typeface that the alert dialog applies to its text.
 */
package game.ui;

import android.graphics.Typeface;

public class FontHolder {

    public static Typeface typeface;

}
