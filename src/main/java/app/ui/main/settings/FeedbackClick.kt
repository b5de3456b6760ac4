/*
 * Opens the feedback screen from the settings page, first logging a "feedback" analytics event
 * against the fragment's host activity.
 */
package app.ui.main.settings

import com.quasatro.akjfskg.feedback.FeedbackActivity
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.internals.AnkoInternals

class FeedbackClick(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(settingsFragment.requireActivity(), "feedback")
        // Launches FeedbackActivity with an empty extras array, so the new screen receives no
        // intent parameters.
        AnkoInternals.internalStartActivity(
            settingsFragment.requireActivity(),
            FeedbackActivity::class.java,
            arrayOf()
        )
    }
}
