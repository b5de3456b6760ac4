package navi.tts.audio.player.core;

import android.content.Context;

import elralia.ui.view.setting.popup.NaviPreferences;

/** The TTS player's view of the navigation settings (the same file the settings window writes). */
public class PrefsHelper extends NaviPreferences {
    public static void saveListenDuringCall(Context context, boolean value) {
        putBoolean(context, "LISTEN_TO_VOICE_DURING_CALL", value);
    }

    public static void saveMusicVolumeMode(Context context, int mode) {
        putInt(context, "MUSIC_VOLUME_MODE", mode);
    }
}
