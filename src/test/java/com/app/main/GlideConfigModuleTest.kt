/*
 * Checks the defaults Glide applies to a new request: PREFER_ARGB_8888 with hardware bitmaps
 * disallowed, or PREFER_RGB_565 on a low-RAM device. requestOptions reads the options of a freshly
 * built request, moduleOptions builds the expected set the same way, and the two are compared with
 * equals. Glide.tearDown after each test drops the singleton, so the next test initialises Glide
 * again and picks up the changed low-RAM flag.
 */
package com.app.main

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class GlideConfigModuleTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Glide.tearDown()

    /** The options a new request takes from Glide's defaults, which only the module sets. */
    private fun requestOptions() = Glide.with(context).load("file:///x.png").options

    private fun moduleOptions(format: DecodeFormat) = RequestOptions().format(format).disallowHardwareConfig().options

    @Test
    fun glideStartsWithTheModulesOptions() {
        assertEquals(moduleOptions(DecodeFormat.PREFER_ARGB_8888), requestOptions())
    }

    @Test
    fun lowRamDevicePrefersRgb565() {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Set before the first Glide.with call in this test, so Glide initialises with the low-RAM
        // flag already in place.
        shadowOf(activityManager).setIsLowRamDevice(true)
        assertEquals(moduleOptions(DecodeFormat.PREFER_RGB_565), requestOptions())
    }
}
