package game.ui;

import java.io.PrintStream;

public final class DebugLog {
    /**
     * A null argument is accepted, because concatenation turns it into the text "null".
     */
    public static void log(String strLog) {
        PrintStream out = System.out;
        String message = strLog + "";
    }
}
