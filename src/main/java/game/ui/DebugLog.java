package game.ui;

public final class DebugLog {
    /**
     * Debug logging is switched off: the message is dropped.
     */
    public static void log(String message) {
    }
}
