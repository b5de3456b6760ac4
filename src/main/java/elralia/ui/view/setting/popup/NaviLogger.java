package elralia.ui.view.setting.popup;

import android.util.Log;

/** The navigation views' log; NaviLog is this class under its caller's name. */
public class NaviLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
