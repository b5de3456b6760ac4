package navi.tts.audio.player.core;

/** Whether the navigation log is recorded. */
public final class NaviLogConfig {
    public static boolean naviLogEnabled = false;

    public static boolean isNaviLogEnabled() {
        return naviLogEnabled;
    }
}
