/*
 * Runs the settings screen. Each row's click goes through ClickBinder.forceClick and then
 * invokeIfPresent, passing an action object built with this fragment. Those action objects reach
 * the dialogs, the countdown job, the handler and the exit runnable through the accessors and
 * companion functions below. Logging out follows one path: showLogoutDialog sets a countdown
 * listener whose onTick posts logoutRunnable on the main handler three seconds later, and logout
 * then turns push off and pops every activity. The "is_mine_natice" flag is set in initViews and
 * cleared in onResume, so loadNativeAd runs once per view setup.
 */
package app.ui.page.mine

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.androidx.utils.PlateInsideActivityUtil
import com.androidx.utils.PlateMmkvUtils
import com.zalnevan.mappilot.ysqjdh.R

import kotlinx.coroutines.Job


import app.push.manager.PushManager
import app.ui.main.settings.AccountUnregistClick
import app.ui.main.settings.FeedbackClick
import app.ui.main.settings.FeedbackPageClick
import app.ui.main.settings.IcpRecordClick
import app.ui.main.settings.PersonalInfoListClick
import app.ui.main.settings.PrivacyAgreementClick
import app.ui.main.settings.PushToggle
import app.ui.main.settings.RevokeAgreementClick
import app.ui.main.settings.ThirdPartySdkListClick
import app.ui.main.settings.UpdateCheckClick
import app.ui.main.settings.UserAgreementClick
import app.ui.main.settings.VersionClick
import app.support.helper.invokeIfPresent
import app.support.helper.loadNativeAd
import app.feature.core.common.BaseFragment
import app.util.common.ClickBinder
import app.util.common.SettingsStore
import app.util.common.StatusBarHelper
import app.util.common.getChannel
import app.widget.dialog.LogoutDialog
import app.widget.dialog.RevokeDialog
import app.widget.dialog.ConfirmDialog
import app.widget.dialog.UpdateDialog

class SettingsFragment : BaseFragment() {

    var deleteDialog: LogoutDialog? = null

    /**
     * Bound to the main looper, so logoutRunnable and anything action objects post through
     * getHandler run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Only setJob replaces this, and setJob cancels the previous job first; onDestroy cancels
     * whatever is left.
     */
    var countdownJob: Job? = null
    var pushJob: Job? = null
    var dialogHolder: ConfirmDialog? = null
    /**
     * A single instance, which exitRunnable also hands out, so every posting of it refers to the
     * same Runnable object.
     */
    val logoutRunnable = Runnable {
        logout()
    }



    /*账号注销*/
    private fun logout() {
        // A null token removes every pending callback and message on this handler, including extra
        // postings of logoutRunnable left over from repeated onTick calls, so logout does not run
        // again.
        handler.removeCallbacksAndMessages(null)
        // Writes false to the same "isPush" key that initData reads to set the switch, before push
        // is turned off through PushManager.
        SettingsStore.instance.put("isPush", false)
        PushManager.setPushEnabled(false)

        // Closes every activity tracked by PlateInsideActivityUtil, which ends the visible app.
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }


    override fun onDestroy() {
        super.onDestroy()
        countdownJob?.cancel()
        pushJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // True only after initViews has set the flag, so the first resume after the views are
        // built loads into fl_a_container and later resumes skip it.
        if (PlateMmkvUtils.getBoolean("is_mine_natice")) {
            PlateMmkvUtils.set("is_mine_natice", false)
            val activity = requireActivity()
            val container = requireView().findViewById<FrameLayout>(R.id.fl_a_container)
            activity.loadNativeAd(container)
        }
    }

    //注销确认弹窗
    fun showLogoutDialog() {
        // Created lazily with the argument 1 and then reused, so a repeat call shows the same
        // dialog instance.
        if (logoutDialog == null) {
            logoutDialog = LogoutDialog(requireActivity(), 1)
        }
        // The listener is set again on each show, replacing the previous one. Each onTick shows
        // the toast and schedules logoutRunnable 3000 ms later.
        logoutDialog!!.setCountdownListener(object : LogoutDialog.CountdownListener {
            override fun onTick() {
                Toast.makeText(requireActivity(), "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                handler.postDelayed(logoutRunnable, 3000)
            }
        })
        logoutDialog!!.show()

    }

    var updateDialog: UpdateDialog? = null

    var logoutDialog: LogoutDialog? = null

    var revokeDialog: RevokeDialog? = null

    /**
     * Plain getters and setters used by action objects that hold this fragment to share dialog and
     * job state.
     */
    fun getDialog() = dialogHolder
    fun setDialog(dialog: ConfirmDialog?) { dialogHolder = dialog }
    fun showUpdateCheck() = UpdateCheckClick(this).invoke()
    fun setUpdateInfo(dialog: UpdateDialog?) { updateDialog = dialog }
    /**
     * Returns the dialog stored by setUpdateInfo and builds nothing; it is null until a setter has
     * run.
     */
    fun createDialog() = updateDialog
    /**
     * Cancels the job being replaced, so at most one countdown job stays referenced here.
     */
    fun setJob(job: Job?) { countdownJob?.cancel(); countdownJob = job }

    /**
     * These take the fragment as an argument and read or write its fields, the same as the
     * instance accessors.
     */
    companion object {
        fun getRevokeDialog(fragment: SettingsFragment) = fragment.revokeDialog
        fun setRevokeDialog(fragment: SettingsFragment, dialog: RevokeDialog?) { fragment.revokeDialog = dialog }
        fun getHandler(fragment: SettingsFragment) = fragment.handler
        fun exitRunnable(fragment: SettingsFragment) = fragment.logoutRunnable
    }


    override fun initViews() {
        // Arms the one-time load that onResume consumes.
        PlateMmkvUtils.set("is_mine_natice", true)
        var activity = requireActivity()
        var rlTop = requireView().findViewById<ConstraintLayout>(R.id.rl_top)
        StatusBarHelper.show(activity, rlTop)
        activity = requireActivity()
        StatusBarHelper.setVisible(activity, false)

        // The permissions row is hidden on every setup.
        requireView().findViewById<ConstraintLayout>(R.id.cl_permissions)!!.visibility =  View.GONE
        requireView().findViewById<TextView>(R.id.tv_setting_bah).apply {
            // The ICP row's tap sends IcpRecordClick with this fragment through invokeIfPresent.
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), IcpRecordClick(this@SettingsFragment))
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.f_mine_settings
    }

    override fun initData() {

        // The switch starts from "isPush", defaulting to false when the key is absent.
        requireView().findViewById<CheckBox>(R.id.iv_switch)!!.apply {
            // logout writes false to the same key.
            isChecked = SettingsStore.instance.get("isPush", false)
            // Attached after isChecked is assigned, so restoring the stored state does not trigger
            // a PushToggle; only user changes do.
            setOnCheckedChangeListener { _, isChecked ->
                invokeIfPresent(requireActivity(), PushToggle(isChecked))
            }
        }
        val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        // Shows the installed version name with a "V" prefix, for example 1.2.0 becomes V1.2.0.
        requireView().findViewById<TextView>(R.id.tv_code)!!.text = "V" + packageInfo.versionName

        // Every row below follows the same pattern: a forced click builds an action object around
        // this fragment and hands it to invokeIfPresent.
        requireView().findViewById<ConstraintLayout>(R.id.cl_version)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), VersionClick(this@SettingsFragment))
                }
            })
        }
        //意见反馈
        requireView().findViewById<ConstraintLayout>(R.id.cl_opinion)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), FeedbackClick(this@SettingsFragment))
                }
            })
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_about)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    // The about row dispatches FeedbackPageClick rather than a separate action.
                    invokeIfPresent(requireActivity(), FeedbackPageClick(this@SettingsFragment))
                }
            })
        }

        //用户协议
        requireView().findViewById<ConstraintLayout>(R.id.rl_xy)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), UserAgreementClick(this@SettingsFragment))
                }
            })
        }

        //隐私协议
        requireView().findViewById<ConstraintLayout>(R.id.cl_privacy)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), PrivacyAgreementClick(this@SettingsFragment))
                }
            })
        }
        //第三方SDK列表
        requireView().findViewById<RelativeLayout>(R.id.rl_sdk)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), ThirdPartySdkListClick(this@SettingsFragment))
                }
            })
        }

        //个人信息清单
        requireView().findViewById<RelativeLayout>(R.id.rl_detailed)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), PersonalInfoListClick(this@SettingsFragment))
                }
            })
        }
        //撤回协议
        requireView().findViewById<RelativeLayout>(R.id.rl_delete_user)!!.apply {
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), RevokeAgreementClick(this@SettingsFragment))
                }
            })
        }

        //是vivo渠道则关闭账号注销
        val channel: String = getChannel(requireActivity())
        // A substring match, so any channel name that contains "vivo" hides the account-unregister
        // row.
        if (channel.contains("vivo")) {
            requireView().findViewById<RelativeLayout>(R.id.rl_account_unregist).visibility = View.GONE
        }

        //账号注销
        requireView().findViewById<RelativeLayout>(R.id.rl_account_unregist)!!.apply {
            // The click is still bound when the row is hidden, but a View.GONE row cannot receive
            // taps.
            ClickBinder.forceClick(this, object : ClickBinder.OnClickListener {
                override fun onClick() {
                    invokeIfPresent(requireActivity(), AccountUnregistClick(this@SettingsFragment))
                }
            })
        }
    }
}
