package startup

import android.content.Context
import com.androidx.utils.PlateContextUtils

/** Makes the base context reachable before the application's onCreate. */
object ContextInstaller {
    fun install(base: Context?) {
        base?.let { PlateContextUtils.setContext(it) }
    }
}
