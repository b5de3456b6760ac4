package elralia.ui.view.setting.popup;

/** Switches for optional parts of the navigation settings. */
public final class NaviFeatures {
    // The whole-road section (traffic bar or eagle-eye map) of the settings window.
    public static boolean wholeRoadConditionEnabled = true;

    public static boolean isWholeRoadConditionEnabled() {
        return wholeRoadConditionEnabled;
    }
}
