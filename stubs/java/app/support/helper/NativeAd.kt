// Stand-in for the native-ad SDK: loads and fills nothing.
package app.support.helper

import android.app.Activity
import android.view.ViewGroup

fun Activity.loadNativeAd(container: ViewGroup) = Unit
