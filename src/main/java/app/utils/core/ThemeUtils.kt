/*
 * Reads the saved theme style from MMKV, defaulting to the light style.
 */
package app.utils.core

import com.app.main.R
import com.tencent.mmkv.MMKV

fun getThemeId(): Int = MMKV.defaultMMKV().getInt(
        "theme",
        R.style.lightStyle
    )
