/*
 * Logs the same "feedback" analytics event as FeedbackClick, then opens AboutActivity with no
 * intent extras.
 */
package app.ui.main.settings

import com.quasatro.akjfskg.feedback.AboutActivity
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 点击事件处理类
 */
class FeedbackPageClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(settingsFragment.requireActivity(), "feedback")
        // requireActivity throws if the fragment is no longer attached when the click is handled.
        AnkoInternals.internalStartActivity(
            settingsFragment.requireActivity(),
            AboutActivity::class.java,
            arrayOf()
        )
    }
}
