package navi.core.core.core.core;

import java.util.Locale;

/** Distance texts of the navigation views. */
public class FormatUtil {
    // Under 1000 m in metres ("850米"), else in kilometres with one decimal ("1.2公里").
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "\u7c73";
        }
        return String.format(Locale.US, "%.1f\u516c\u91cc", meters / 1000.0);
    }
}
