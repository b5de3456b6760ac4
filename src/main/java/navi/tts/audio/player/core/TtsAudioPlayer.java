/*
 * Plays streamed 16 kHz mono 16-bit PCM speech through a shared AudioTrack, using one background
 * worker that drains a queue of byte chunks. Callers push chunks with enqueueAudioData and call
 * startPlayback. That call starts the track, schedules a PlayTask if none is active and tells
 * listeners onPlayStart. On the first chunk of a session the worker requests audio focus, picks
 * the voice-call or music stream, writes the chunks, and calls finishPlayback once no write has
 * happened for 300 ms. The track, queueLock and the two settings are static and so shared by every
 * instance, while the queue, flags and listeners belong to each player.
 */
package navi.tts.audio.player.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.amap.api.navi.TTSPlayListener;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class TtsAudioPlayer implements AudioManager.OnAudioFocusChangeListener {
    /**
     * At 16000 samples per second and 2 bytes per sample, one second of audio is 32000 bytes, so a
     * 3200-byte chunk plays for 100 ms.
     */
    private static final int SAMPLE_RATE = 16000;
    // Silence timeout before treating playback as finished.
    private static final long AUDIO_SILENCE_TIMEOUT_MS = 300;
    /**
     * The worker waits on this monitor while the queue is empty, and enqueueAudioData,
     * stopPlayback and notifyQueue notify it. Because it is static, a notify from any player wakes
     * the waiting workers of all players.
     */
    public static final Object queueLock = new Object();

    public AudioManager audioManager;
    public Context context;

    /**
     * Static, and overwritten from preferences by every constructor call and by the setter, so the
     * latest value applies to all players.
     */
    public static boolean listenDuringCall = false;
    /**
     * A value of 1 selects exclusive transient focus and navigation-guidance attributes on Android
     * O and later; any other value uses may-duck focus without attributes.
     */
    public static int musicVolumeMode = 0;
    /**
     * Starts at 0, so the first silence check exceeds the timeout; finishPlayback then does
     * nothing because playing is still false.
     */
    public long lastWriteTime = 0;
    /**
     * Cleared by stopPlayback to end the worker loop and set again by startPlayback; the worker's
     * finally block reads it to decide whether to reschedule.
     */
    public boolean running = true;
    /**
     * Read and written under this player's monitor; it is true while a PlayTask is scheduled or
     * running, which keeps a second worker from being added.
     */
    public boolean taskStarted = false;
    /**
     * Set once focus is granted or the call-stream fallback applies, and cleared by
     * finishPlayback; because finishPlayback acts only while it is set, the end steps run once per
     * session.
     */
    public boolean playing = false;
    /**
     * Copy-on-write lets callbacks iterate over the list while other threads add or remove
     * listeners.
     */
    public final List<TTSPlayListener> listeners = new CopyOnWriteArrayList<TTSPlayListener>();

    /**
     * Created lazily by the worker and replaced whenever playback switches between the music and
     * voice-call streams.
     */
    public static AudioTrack audioTrack;
    /**
     * Audio chunks waiting to be written to the {@link AudioTrack} by the
     * playback task.
     */
    public BlockingQueue<byte[]> audioQueue =
            new LinkedBlockingQueue<>();
    public AudioFocusRequest focusRequest;
    /**
     * Passed to onPlayStart, onPlayEnd and the start log record; it holds whatever callers last
     * stored.
     */
    public String text;

    /**
     * Android versions before O always get may-duck focus, whatever the mode.
     */
    public static int getAudioFocusGain() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return musicVolumeMode == 1 ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        }
        return AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
    }
    public static int getAudioStreamType() {
        // Play on the voice-call stream when requested so the TTS is audible
        // during a phone call, otherwise fall back to the music stream.
        return listenDuringCall
                ? AudioManager.STREAM_VOICE_CALL
                : AudioManager.STREAM_MUSIC;
    }

    /**
     * Reloads both static settings from preferences, with defaults false and 0, each time a player
     * is built.
     */
    public TtsAudioPlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        listenDuringCall = PrefsHelper.getBoolean(this.context, "LISTEN_TO_VOICE_DURING_CALL", false);
        musicVolumeMode = PrefsHelper.getInt(this.context, "MUSIC_VOLUME_MODE", 0);
    }

    public static boolean shouldListenDuringCall() {
        return listenDuringCall;
    }

    /**
     * Release the current {@link AudioTrack}.
     */
    public static void releaseTrack() {
        // flush discards data that has not played before release, and the null lets the worker
        // create a fresh track later.
        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }

    }

    /**
     * Create a new 16 kHz mono 16-bit PCM {@link AudioTrack} for the requested stream type.
     */
    public static AudioTrack createAudioTrack(int stream) {
        // The minimum buffer keeps latency low; in stream mode the worker's write calls block
        // while this buffer is full.
        int minBufferSize = AudioTrack.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        return new AudioTrack(
                stream,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize,
                AudioTrack.MODE_STREAM);
    }

    /**
     * The chunk is added before the lock is taken, so a worker checking isEmpty under the lock
     * either sees it or is waiting when the notify arrives.
     */
    public void enqueueAudioData(byte[] audio) {
        audioQueue.add(audio);
        synchronized (getQueueLock()) {
            getQueueLock().notifyAll();
        }
    }

    /**
     * Clears running first so the loop exits, stops but keeps the track for the next
     * startPlayback, drops pending chunks, ends the session, and then wakes a waiting worker so it
     * sees running is false.
     */
    public void stopPlayback() {
        running = false;
        if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
            audioTrack.stop();
        }
        audioQueue.clear();
        finishPlayback();
        synchronized (getQueueLock()) {
            getQueueLock().notifyAll();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a transient loss stops playback; permanent loss and ducking are ignored, and with
        // listenDuringCall set even a transient loss is let through.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && !listenDuringCall) {
            stopPlayback();
        }
    }

    /**
     * Stops first so the worker leaves its loop before the shared track is released.
     */
    public void release() {
        stopPlayback();
        releaseTrack();
        listeners.clear();
    }

    /**
     * Does nothing when context is null; otherwise it changes the static value for all players.
     */
    public void setListenDuringCall(boolean value) {
        if (context != null) {
            listenDuringCall = value;
            PrefsHelper.saveListenDuringCall(context, value);
        }
    }

    public void setMusicVolumeMode(int mode) {
        if (context != null) {
            musicVolumeMode = mode;
            PrefsHelper.saveMusicVolumeMode(context, mode);
        }
    }

    public int requestAudioFocus() {
        // Stays 0 if an exception is thrown, which equals AUDIOFOCUS_REQUEST_FAILED, so the worker
        // treats an error as a denied request.
        int result = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(getAudioFocusGain());
                // Reset any previous request before creating a new one
                focusRequest = null;
                if (musicVolumeMode == 1) {
                    AudioAttributes attributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                    builder.setAudioAttributes(attributes);
                }
                // Pausing when ducked makes the system report ducking to onAudioFocusChange
                // instead of lowering the volume itself.
                focusRequest = builder
                        .setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this)
                        .build();
                result = audioManager.requestAudioFocus(focusRequest);
            } else {
                // Before O, focus is requested for the stream chosen by listenDuringCall.
                result = audioManager.requestAudioFocus(this, getAudioStreamType(), getAudioFocusGain());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void addListener(TTSPlayListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TTSPlayListener listener) {
        listeners.remove(listener);
    }

    public void finishPlayback() {
        // The worker calls this on every idle pass past the timeout, so the playing guard keeps it
        // to one run per session. Because the flag is cleared first, a failure later in the block
        // is logged and not retried.
        if (playing) {
            try {
                playing = false;
                TtsStatus.speaking = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Abandons the request built by the latest requestAudioFocus call.
                    audioManager.abandonAudioFocusRequest(focusRequest);
                } else {
                    audioManager.abandonAudioFocus(this);
                }
                for (TTSPlayListener l : listeners) {
                    l.onPlayEnd(text);
                }
                if (NaviLogConfig.isNaviLogEnabled() || TbtLogConfig.isTbtLogEnabled()) {

                    JSONObject json = new JSONObject();
                    try {
                        json.put("type", 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(), 5, 4, json.toString());
                }
            } catch (Exception e) {
                ErrorLogger.logError(e, "AliTTS", "abandonAudioFocus");
            }
        }
    }

    /**
     * Focus is not requested here; the worker requests it when it takes the first chunk.
     */
    public void startPlayback() {
        running = true;
        if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.play();
        }
        synchronized (this) {
            if (!taskStarted) {
                TaskManager.getInstance().addTask(new PlayTask());
                taskStarted = true;
            }
        }
        TtsStatus.speaking = true;
        if (NaviLogConfig.isNaviLogEnabled() || TbtLogConfig.isTbtLogEnabled()) {

            JSONObject json = new JSONObject();
            try {
                json.put("type", 2);
                json.put("text", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(), 5, 4, json.toString());
        }
        for (TTSPlayListener l : listeners) {
            l.onPlayStart(text);
        }
    }

    /**
     * Runs the loop that takes chunks from audioQueue, manages focus and stream choice, and writes
     * the chunks to the shared track until running is cleared.
     */
    public final class PlayTask extends Task {
        /**
         * Records whether the current track was built on the voice-call stream, so a change in the
         * focus result forces the track to be rebuilt.
         */
        public boolean inCallStream = false;

        public PlayTask() {}

        @Override
        public void runTask() {
            boolean stoppedCleanly = false;
            try {
                // Ensure the AudioTrack is created on this thread
                if (getAudioTrack() == null) {
                    // The first track always uses the music stream until a focus result says
                    // otherwise.
                    setAudioTrack(createTrack(AudioManager.STREAM_MUSIC));
                }
                playTrack(getAudioTrack());

                while (running) {
                    // poll does not block; an empty queue leads to the silence branch instead.
                    byte[] audioData = audioQueue.poll();
                    if (audioData != null) {
                        // Example: if focus is denied and listening during calls is on, the track
                        // moves to the voice-call stream and plays anyway; if it is off,
                        // stopPlayback drops this chunk and every queued one and ends the loop.
                        if (!playing) {
                            if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                                if (isListenDuringCall()) {
                                    if (!inCallStream || getAudioTrack() == null) {
                                        releaseTrack();
                                        setAudioTrack(createTrack(AudioManager.STREAM_VOICE_CALL));
                                        playTrack(getAudioTrack());
                                        inCallStream = true;
                                    }
                                    setPlaying(TtsAudioPlayer.this, true);
                                } else {
                                    setPlaying(TtsAudioPlayer.this, false);
                                    stopPlayback();
                                }
                            } else {
                                if (inCallStream || getAudioTrack() == null) {
                                    releaseTrack();
                                    setAudioTrack(createTrack(AudioManager.STREAM_MUSIC));
                                    playTrack(getAudioTrack());
                                    inCallStream = false;
                                }
                                setPlaying(TtsAudioPlayer.this, true);
                            }
                        }

                        // After a denied request playing stays false, so the chunk is discarded
                        // without being written.
                        if (playing && getAudioTrack() != null) {
                            getAudioTrack().write(audioData, 0, audioData.length);
                            setLastWriteTime(TtsAudioPlayer.this, System.currentTimeMillis());
                        }
                    } else {
                        // Example: with the last write at t=1000, a poll that finds the queue
                        // empty at t=1350 gives 350 > 300 and ends the session; at t=1200 the loop
                        // goes on to wait.
                        if (System.currentTimeMillis() - getLastWriteTime(TtsAudioPlayer.this) > AUDIO_SILENCE_TIMEOUT_MS) {
                            finishPlayback();
                        }
                        // Wait until signalled that more audio data is available.
                        // Synchronize to avoid IllegalMonitorStateException when
                        // calling wait() without holding the monitor of queueLock.
                        if (!TtsStatus.speaking) {
                            // Reached once speaking is cleared. The worker then sleeps until
                            // enqueueAudioData or stopPlayback notifies it, unless either came
                            // before the lock was taken; while a session plays, the wait ends in
                            // time for the silence check above.
                            synchronized (getQueueLock()) {
                                try {
                                    // A timeout of 0 means no limit, so an idle worker that is not
                                    // playing sleeps until it is notified.
                                    if (running && audioQueue.isEmpty()) getQueueLock().wait(playing ? AUDIO_SILENCE_TIMEOUT_MS : 0);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Reached only when the loop ends because running was cleared, not through an
                // exception.
                stoppedCleanly = true;
            } catch (Throwable e) {
                ErrorLogger.logError(e, "AliTTS", "playTTS");
            } finally {
                // Task is about to finish - clear global flags.
                TtsStatus.speaking = false;
                // Lets the next startPlayback schedule a fresh worker. A startPlayback that came
                // after the loop saw running cleared found this flag still set, so its audio gets
                // a fresh worker here; a worker that failed leaves that to the next call.
                synchronized (TtsAudioPlayer.this) {
                    taskStarted = stoppedCleanly && running;
                    if (taskStarted) TaskManager.getInstance().addTask(new PlayTask());
                }
            }
        }

        /**
         * Tolerates a null track and skips tracks that are already playing.
         */
        public static void playTrack(AudioTrack track) {
            if (track != null && track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                track.play();
            }
        }
    }

    /**
     * The static helpers below read and write the same fields directly and add no checks of their
     * own.
     */
    public static AudioTrack createTrack(int stream) {
        return createAudioTrack(stream);
    }

    public static boolean isListenDuringCall() {
        return shouldListenDuringCall();
    }

    public static BlockingQueue<byte[]> getAudioQueue(TtsAudioPlayer player) {
        return player.audioQueue;
    }

    public static Object getQueueLock() {
        return queueLock;
    }

    public static boolean isPlaying(TtsAudioPlayer player) {
        return player.playing;
    }

    public static boolean setPlaying(TtsAudioPlayer player, boolean value) {
        return player.playing = value;
    }

    public static long getLastWriteTime(TtsAudioPlayer player) {
        return player.lastWriteTime;
    }

    public static long setLastWriteTime(TtsAudioPlayer player, long value) {
        return player.lastWriteTime = value;
    }

    public static AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public static AudioTrack setAudioTrack(AudioTrack value) {
        return audioTrack = value;
    }

    /**
     * Runs the same steps as releaseTrack.
     */
    public static void flushAndRelease() {
        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Clears the flag without taking the player's monitor, unlike startPlayback and the worker's
     * finally block.
     */
    public static boolean clearTaskStarted(TtsAudioPlayer player) {
        return player.taskStarted = false;
    }

    /**
     * Wakes any worker waiting on the shared lock, as enqueueAudioData does, but without adding
     * data.
     */
    public static void notifyQueue() {
        synchronized (getQueueLock()) {
            getQueueLock().notifyAll();
        }
    }

    public static void finishPlayback(TtsAudioPlayer player) {
        player.finishPlayback();
    }
}
