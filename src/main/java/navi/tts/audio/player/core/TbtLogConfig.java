package navi.tts.audio.player.core;

/** Whether the turn-by-turn engine's log is recorded. */
public final class TbtLogConfig {
    public static boolean tbtLogEnabled = false;

    public static boolean isTbtLogEnabled() {
        return tbtLogEnabled;
    }
}
