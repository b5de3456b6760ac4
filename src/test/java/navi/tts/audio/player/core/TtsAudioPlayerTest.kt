/*
 * Tests TtsAudioPlayer. After startPlayback, queued PCM chunks are written to an AudioTrack off
 * the test thread, between onPlayStart and onPlayEnd callbacks that carry the player's text. A
 * ShadowAudioTrack listener records the byte count of each write, the callbacks append to
 * thread-safe lists, and waitFor polls until the expected events arrive. One test denies audio
 * focus and checks that no audio is written.
 */
package navi.tts.audio.player.core

import android.content.Context
import android.media.AudioManager
import com.amap.api.navi.TTSPlayListener
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class TtsAudioPlayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Copy-on-write lists, because callbacks append from the playback thread while the test thread
     * reads.
     */
    private val events = CopyOnWriteArrayList<String>()
    private val written = CopyOnWriteArrayList<Int>()
    /**
     * Records one entry per write, so a 3200-byte chunk written in one call gives [3200].
     */
    private val audioListener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> written += data.size }
    private val player = TtsAudioPlayer(context).apply {
        text = "turn left"
        addListener(object : TTSPlayListener {
            override fun onPlayStart(text: String) { events += "start $text" }
            override fun onPlayEnd(text: String) { events += "end $text" }
        })
    }

    init {
        // The shadow's listener list is static, so tearDown must remove this listener or later
        // tests would write into this instance's list.
        ShadowAudioTrack.addAudioDataListener(audioListener)
    }

    @After
    fun tearDown() {
        player.release()
        ShadowAudioTrack.removeAudioDataListener(audioListener)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to 5 s; on timeout it returns quietly and the asserts that
        // follow report the failure.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun chunkIsWrittenBetweenStartAndEnd() {
        player.startPlayback()
        player.enqueueAudioData(ByteArray(3200))
        waitFor { events.size == 2 }
        assertEquals(listOf("start turn left", "end turn left"), events)
        assertEquals(listOf(3200), written)
        assertFalse(TtsStatus.speaking)
    }

    @Test
    fun chunkAfterTheSessionEndedStillEndsAndListenersMayLeave() {
        player.addListener(object : TTSPlayListener {
            override fun onPlayStart(text: String) {}
            // Removes itself during dispatch; "last end" arriving afterwards shows that delivery
            // goes on to the listeners after it.
            override fun onPlayEnd(text: String) { player.removeListener(this) }
        })
        player.addListener(object : TTSPlayListener {
            override fun onPlayStart(text: String) {}
            override fun onPlayEnd(text: String) { events += "last end" }
        })
        player.startPlayback()
        player.enqueueAudioData(ByteArray(3200))
        waitFor { events.size == 3 }
        assertEquals(listOf("start turn left", "end turn left", "last end"), events)

        // A second chunk after the session ended: no new start event, yet end is reported again,
        // so events 4 and 5 are "end turn left" and "last end".
        player.enqueueAudioData(ByteArray(3200))
        waitFor { events.size == 5 }
        assertEquals(listOf("end turn left", "last end"), events.drop(3))
        assertEquals(listOf(3200, 3200), written)
    }

    @Test
    fun refusedFocusStopsWithoutWriting() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The next focus request returns AUDIOFOCUS_REQUEST_FAILED.
        shadowOf(audioManager).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        player.startPlayback()
        player.enqueueAudioData(ByteArray(3200))
        // Waits until both flags clear, when the playback task has stopped.
        waitFor { !player.running && !player.taskStarted }
        assertFalse(player.running)
        // Start is still reported, but no end follows and nothing is written.
        assertEquals(listOf("start turn left"), events)
        assertEquals(emptyList<Int>(), written)
    }
}
