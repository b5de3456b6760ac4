package com.androidx.utils

import android.annotation.SuppressLint
import android.content.Context

/** Holds the application context for code without one of its own. */
@SuppressLint("StaticFieldLeak")
object PlateContextUtils {
    lateinit var context: Context
        private set

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context
    }
}
