package navi.tts.audio.player.core;

import android.util.Log;

/** Logs a caught error with the module and the method it came from. */
public class ErrorLogger {
    public static void logError(Throwable error, String module, String method) {
        Log.e(module, method, error);
    }
}
