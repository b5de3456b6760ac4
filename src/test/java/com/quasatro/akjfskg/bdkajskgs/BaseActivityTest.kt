/*
 * Builds a GuideActivity and reads its theme resource id, first with nothing stored and then after
 * storing a theme under the theme key in PlateMmkvUtils.
 */
package com.quasatro.akjfskg.bdkajskgs

import com.androidx.utils.PlateMmkvUtils
import com.zalnevan.mappilot.ui.splash.GuideActivity
import com.zalnevan.mappilot.ysqjdh.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testing.AppTestRunner

/** J19: every screen takes the stored theme, lightStyle when none is stored. */
@RunWith(AppTestRunner::class)
class BaseActivityTest {

    /**
     * A new activity on each call, so the second read sees the theme stored in between.
     */
    private fun themeOfNewScreen() = Robolectric.buildActivity(GuideActivity::class.java).setup().get().themeResId

    @Test
    fun storedThemeIsAppliedAndLightStyleByDefault() {
        assertEquals(R.style.lightStyle, themeOfNewScreen())
        PlateMmkvUtils.set("theme", R.style.Theme_AppCompat_NoActionBar)
        assertEquals(R.style.Theme_AppCompat_NoActionBar, themeOfNewScreen())
    }
}
