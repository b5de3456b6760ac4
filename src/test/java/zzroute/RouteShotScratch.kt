package zzroute

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quasatro.akjfskg.madpopesfg.RouteNavigationActivity
import com.zalnevan.mappilot.ysqjdh.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RouteShotScratch {
    @Test
    fun shot() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RouteNavigationActivity::class.java)
            .putExtra("startLat", 39.905530).putExtra("startLon", 116.397728).putExtra("startName", "天安门广场")
            .putExtra("city", "北京市")
        val a = Robolectric.buildActivity(RouteNavigationActivity::class.java, intent).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        a.findViewById<EditText>(R.id.opfi_nqnwji_khuynmg).setText("北京"); idle()
        fun save(n: String) {
            val v = a.window.decorView
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 720, 1280)
            val b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888); v.draw(Canvas(b))
            File("/tmp/route-$n.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        save("search")
        a.findViewById<RecyclerView>(R.id.hkbzhmb_boobpu).findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle()
        save("route")
    }
}
