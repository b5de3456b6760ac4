/*
 * Launches the app from its launcher intent, lets the main looper run for 500 ms, then draws the
 * activity's decor view into a bitmap. It overlays the newest showing dialog, centred, and writes
 * the result as a PNG. Native graphics mode makes drawing produce real pixels. The qualifiers fix
 * the screen at 360x640 dp, and xhdpi's 2x density gives 720x1280 px.
 */
package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app from the manifest's launcher intent, as Android does, and saves a PNG of the
 * screen it shows (the activity with any dialog on top) to the file named by -Dscreen.png.
 * Run by build/start.sh; its name keeps it out of the test suite.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The manifest's launcher activity; the !! fails if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
        // Passing the intent lets the activity see the same intent a real launch would give it.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Only work posted within 500 ms shows in the capture, and the launcher activity is drawn
        // even if it has started another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        // A dialog has its own window outside the activity's decor view, so it is drawn separately
        // on top.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { drawCentered(it, canvas) }

        // Falls back to target/screen.png when -Dscreen.png is not given.
        val file = File(System.getProperty("screen.png", "target/screen.png"))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${activity.javaClass.name} to ${file.absolutePath}")
    }

    private fun drawCentered(view: View, canvas: Canvas) {
        // A dialog decor that was never laid out is measured at most the canvas size, so at most
        // 720x1280.
        if (view.width == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(canvas.width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(canvas.height, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        canvas.save()
        // For example, a 600 px wide dialog on the 720 px canvas is shifted right by 60 px.
        canvas.translate((canvas.width - view.width) / 2f, (canvas.height - view.height) / 2f)
        view.draw(canvas)
        canvas.restore()
    }
}
