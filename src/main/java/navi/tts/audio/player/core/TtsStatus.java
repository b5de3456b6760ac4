package navi.tts.audio.player.core;

/** Whether a spoken text is playing now; set by the player, read by its worker. */
public final class TtsStatus {
    public static volatile boolean speaking = false;
}
