/*
 * Reads and writes navigation settings in the private preferences file navi_settings, through
 * typed getters and one save method per setting. Each setting has a fixed key and type, car and
 * moto strategy tabs use separate keys, and the mute flag is kept outside the file.
 */
package elralia.ui.view.setting.popup;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.navi.AmapRouteActivity;

/**
 * The navigation settings in one preferences file, shared with the TTS player's PrefsHelper.
 */
public class NaviPreferences {
    /**
     * Looks the file up by name on each call; the platform caches the instance for each name, so
     * repeated calls share one object.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("navi_settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * Reading a key that was saved as a boolean through getInt throws a ClassCastException, so
     * each key must be read with the type it was saved with.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    // An unset flag reads as false.
    public static boolean getFlag(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after the save already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveStrategyTab1(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB1", value); }
    public static void saveStrategyTab2(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB2", value); }
    public static void saveStrategyTab3(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB3", value); }
    public static void saveStrategyTab4(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB4", value); }
    /**
     * Moto tabs use the car tab keys with a _MOTO suffix, so car and moto choices are stored
     * apart.
     */
    public static void saveMotoStrategyTab1(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB1_MOTO", value); }
    public static void saveMotoStrategyTab2(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB2_MOTO", value); }
    public static void saveMotoStrategyTab3(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB3_MOTO", value); }
    public static void saveMotoStrategyTab4(Context context, boolean value) { putBoolean(context, "NAVI_STRATEGY_TAB4_MOTO", value); }
    public static void saveShowEagleMapMode(Context context, boolean value) { putBoolean(context, "MUSIC_SHOW_EAGLE_MAP_MODE", value); }
    public static void saveScaleAutoChange(Context context, boolean value) { putBoolean(context, "SCALE_AUTO_CHANGE", value); }
    public static void saveDayNightMode(Context context, int value) { putInt(context, "DAY_NIGHT_MODE", value); }
    public static void saveCarDirectionMode(Context context, int value) { putInt(context, "CAR_DIRECTION_MODE", value); }
    public static void saveBroadcastMode(Context context, int value) { putInt(context, "SCALE_BROADCAST_CHANGE", value); }

    // The mute flag is the route page's, which loadBroadcastMode reads back.
    public static void saveMuteMode(Context context, boolean value) {
        // Writes no key to navi_settings; the value lives only in this static field.
        AmapRouteActivity.isMuteMode = value;
    }
}
