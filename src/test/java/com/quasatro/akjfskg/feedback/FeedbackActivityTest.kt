/*
 * Drives the feedback page: type highlighting, the input limit warning, validation, a real
 * submission to an AppServer, and the contact dialog's copy action. page is built lazily for each
 * test. toast() idles the main looper first, so a toast posted by the last action is shown before
 * it is read. submit fills in the phone and content, then clicks commit.
 */
package com.quasatro.akjfskg.feedback

import android.content.ClipboardManager
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.zalnevan.mappilot.ysqjdh.R
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.AppServer
import testing.AppTestRunner

/** J8: the feedback page. */
@RunWith(AppTestRunner::class)
class FeedbackActivityTest {

    private val page by lazy { Robolectric.buildActivity(FeedbackActivity::class.java).setup().get() }
    private fun toast() = shadowOf(Looper.getMainLooper()).idle().let { ShadowToast.getTextOfLatestToast() }

    private fun submit(phone: String, idea: String) {
        page.findViewById<EditText>(R.id.et_phone).setText(phone)
        page.findViewById<EditText>(R.id.et_idea).setText(idea)
        page.findViewById<TextView>(R.id.tv_commit).performClick()
    }

    @Test
    fun chosenTypeIsHighlighted() {
        page.findViewById<RadioButton>(R.id.rb_gz).performClick()
        val color = { id: Int -> page.findViewById<RadioButton>(id).currentTextColor }
        assertEquals(page.getColor(R.color.f_c_17), color(R.id.rb_gz))
        // The chosen rb_gz takes f_c_17, while the unchosen rb_jy keeps c_1_d.
        assertEquals(page.getColor(R.color.c_1_d), color(R.id.rb_jy))
    }

    @Test
    fun warnsAtTwoHundredCharacters() {
        // The warning is expected at exactly 200 characters, on reaching the limit.
        page.findViewById<EditText>(R.id.et_idea).setText("路".repeat(200))
        assertEquals("已达到最大输入限制", toast())
    }

    @Test
    fun badPhoneOrEmptyContentIsRefused() {
        // A five-digit phone fails the phone check. Content made only of spaces then counts as
        // empty, and neither case closes the page.
        submit("12345", "好用")
        assertEquals("请输入正确的手机号码", toast())
        submit("13800138000", "   ")
        assertEquals("反馈内容或者联系人不能为空", toast())
        assertFalse(page.isFinishing)
    }

    @Test
    fun goodFeedbackReachesTheServerWithItsTypeAndCloses() {
        val store = Files.createTempDirectory("fb")
        // Server on a free port with a new temporary store, reached through the same
        // mappilot.host.url property the other server tests set.
        val server = AppServer(Paths.get("stubs/server"), store).start(0)
        System.setProperty("mappilot.host.url", "http://127.0.0.1:${server.port()}/")
        page.findViewById<RadioButton>(R.id.rb_qt).performClick()
        submit("13800138000", "希望增加夜间模式")
        // Polls up to 200 rounds of 25 ms, about 5 seconds, until the page is finishing; once it
        // is, the remaining rounds do nothing.
        repeat(200) { if (!page.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        server.stop()
        // Cleared so that later tests in this class do not point at the stopped server.
        System.clearProperty("mappilot.host.url")
        assertEquals("提交成功", toast())
        // The server appends submissions to feedback.jsonl in the store; choosing rb_qt is
        // expected to send feedbackType 99.
        assertTrue(page.isFinishing && Files.readString(store.resolve("feedback.jsonl")).contains("\"feedbackType\":99"))
    }

    @Test
    fun contactDialogCopiesTheQqNumber() {
        page.findViewById<TextView>(R.id.tv_lxkf).performClick()
        // Clicking the number in the contact dialog is expected to copy it to the clipboard and
        // show a success toast.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.qq_num).performClick()
        val clip = page.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("100000001", clip.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }
}
