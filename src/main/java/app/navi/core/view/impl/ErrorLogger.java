/*
 * Forwards an error, with its module and method names, to the parent's logError.
 */
package app.navi.core.view.impl;

/** navi.tts.audio.player.core.ErrorLogger under this package's name. */
public class ErrorLogger extends navi.tts.audio.player.core.ErrorLogger {
    public static void log(Throwable error, String module, String method) {
        logError(error, module, method);
    }
}
