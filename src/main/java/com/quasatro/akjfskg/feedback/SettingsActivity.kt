/*
 * Runs a settings screen that wires each row to an action. The push switch reads and writes the
 * "isPush" flag in DataManager, and the version row runs a network check. That check parses a JSON
 * config into VersionInfo on an IO coroutine and shows an UpdateDialog on the main thread. Other
 * rows open FeedbackActivity, AboutActivity or WebViewActivity. Revoking the agreement or
 * confirming account deletion shows a toast, then posts dismissRunnable on a main-looper handler 3
 * seconds later. That runnable clears the push flag, marks the app as not in the foreground and
 * pops the activities held by PlateInsideActivityUtil.
 */
package com.quasatro.akjfskg.feedback

import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.mapdata.bean.ConfigRequest
import com.mapdata.bean.VersionInfo
import com.androidx.utils.PlateInsideActivityUtil
import com.google.gson.Gson
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.bdkajskgs.BaseActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import app.network.api.RetrofitApiService
import core.widget.dialog.AccountDialog
import core.widget.dialog.PrivacyDialog
import core.widget.dialog.UpdateDialog
import app.utils.core.PermissionUtils
import core.state.app.AppState
import core.web.view.page.WebViewActivity
import core.util.common.AppInfo
import core.util.common.ChannelUtils
import core.util.common.DataManager
import core.util.common.NetworkUtils
import core.util.common.VersionComparator
import core.util.common.StatusBarUtils
import core.util.common.ClickBinder

class SettingsActivity : BaseActivity() {

    /**
     * Created on the first tap of the revoke row and reused afterwards; its revoke listener is set
     * again on every tap.
     */
    private var privacyDialog : PrivacyDialog? = null

    /**
     * First step of account deletion (type 0); confirming it leads to logoutDialog (type 1)
     * through showCancelDialog.
     */
    private var cancelAccountDialog : AccountDialog? = null
    private var logoutDialog : AccountDialog? = null
    /**
     * Replaced by a new instance each time a check finds a newer version.
     */
    private var updateDialog : UpdateDialog? = null

    /**
     * Holds the running version-check coroutine, so a later tap or onDestroy can cancel it.
     */
    private var job: Job? = null
    private var secondJob: Job? = null

    // 创建定时任务
    private val dismissRunnable = Runnable {
        // 移除所有延迟的 Runnable，避免重复执行
        handler.removeCallbacksAndMessages(null)

        // 执行退出逻辑
        DataManager.getInstance().putBoolean("isPush", false)
        // Both the revoke and the deletion paths end here.
        AppState.setForeground(false)
        PlateInsideActivityUtil.getInstance().popAllActivity()
    }
    /**
     * Bound to the main looper, so dismissRunnable runs on the UI thread. If both exit paths post
     * it, the removeCallbacksAndMessages(null) call in the runnable drops the second posting.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Stops the version check so it does not go on to build a dialog for an activity that is
        // finishing.
        job?.cancel()
        secondJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Both flags are set to true every time this screen leaves the foreground, not only when
        // it closes.
        DataManager.put("isFirst", true)
        DataManager.put("is_map_native",true)
    }

    override fun initViews() {

        PermissionUtils.setStatusBarPadding(this,findViewById<FrameLayout>(R.id.fl_a_container))

        //是否接受推送
        val checkBox = findViewById<CheckBox>(R.id.iv_switch)
        // With no stored value, the default of false shows the switch as off.
        val isPushEnabled =
            DataManager.getInstance().getBoolean("isPush", false)
        checkBox.isChecked = isPushEnabled

        // The listener is attached only after isChecked is set from storage, so restoring the
        // saved state does not write it back.
        checkBox.setOnCheckedChangeListener { _, checked ->
            PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                DataManager.getInstance().putBoolean("isPush", checked)
            }
        }
        //版本号
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        findViewById<TextView>(R.id.tv_code).text = "V${versionName}"
        //检查更新
        ClickBinder.bind(findViewById<ConstraintLayout>(R.id.cl_version), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {

                    MobclickAgent.onEvent(this@SettingsActivity, "jcgx")

                    // Identifies the app source, the install channel and which server config entry
                    // holds the version message.
                    val params = ConfigRequest().also {
                        it.appSource = "ysqjdh"
                        it.channelName = ChannelUtils.getChannel(this@SettingsActivity)
                        it.configKey = "version_message_info"
                    }

                    // When offline, no coroutine starts and only a toast is shown.
                    if (NetworkUtils.isNetworkAvailable()) {

                        // Runs on its own IO scope, not one tied to the activity. Each tap cancels
                        // the request before it and replaces job, which onDestroy cancels.
                        job?.cancel()
                        job = CoroutineScope(Dispatchers.IO).launch {

                            try {

                                val response = RetrofitApiService(1).getHostApi().checkVersion(params)
                                // Success needs code 200, non-null data and a non-empty
                                // configValue. Any other response falls to the else branch below.
                                if (response.code == 200 && response.data != null
                                    && !response.data?.configValue.isNullOrEmpty()) {

                                    response.data?.let { config ->

                                        val versionInfo = Gson().fromJson(config.configValue,
                                            VersionInfo::class.java)

                                        // Gson has already parsed configValue by this point, so
                                        // malformed JSON is caught as a failed check even when
                                        // status is not 1. Any status other than 1, for example 0,
                                        // means there is no update.
                                        if (config.status != 1) {
                                            PermissionUtils.showToastSafely("您已是最新版本")
                                            return@let
                                        }

                                        versionInfo?.let {
                                            // A config without versionId ends the check silently,
                                            // with no toast.
                                            if (versionInfo.versionId==null) return@let
                                            val currentVersionName = AppInfo.getVersionName()
                                            // Compares the installed version name with the server
                                            // versionId; true means VersionComparator judged the
                                            // server version to be newer.
                                            val hasUpdate = VersionComparator.isUpdateAvailable(currentVersionName, versionInfo.versionId!!)
                                            if (hasUpdate) {
                                                // 对话框需在主线程创建和显示
                                                withContext(Dispatchers.Main) {
                                                    // versionBody, downloadUrl and mustUpdate must all
                                                    // be present; a null one throws here and is caught
                                                    // below as a failed check.
                                                    updateDialog = UpdateDialog(this@SettingsActivity, versionInfo.versionId!!, versionInfo.versionBody!!,
                                                        versionInfo.downloadUrl!!,versionInfo.mustUpdate!!)
                                                    // Shown from inside withContext(Dispatchers.Main),
                                                    // so the coroutine resumes only after the dialog has
                                                    // been created.
                                                    updateDialog!!.show()
                                                }
                                            } else {
                                                PermissionUtils.showToastSafely("您已是最新版本")
                                            }
                                        }

                                    }

                                } else {
                                    // On a non-success response, the toast is skipped when
                                    // isLoginRequired returns true. Otherwise a server error is
                                    // reported as "already latest", not as a failure.
                                    if (PermissionUtils.isLoginRequired(response.code, response.message)) {
                                        return@launch
                                    }
                                    PermissionUtils.showToastSafely("您已是最新版本")
                                }
                            } catch (e: Exception) {
                                // Any failure, including a configValue Gson cannot parse or a null
                                // field hit by the !! calls above, is reported as a failed check;
                                // a cancelled one shows nothing.
                                if (e !is CancellationException) PermissionUtils.showToastSafely("检查更新失败")
                            }

                        }

                    } else {
                        // The offline case gets its own message, separate from the failed-check
                        // toast used for exceptions.
                        PermissionUtils.showToastSafely("网络连接失败")
                    }

                }
            }
        })

        //意见反馈
        ClickBinder.bind(findViewById<ConstraintLayout>(R.id.cl_opinion), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    MobclickAgent.onEvent(this@SettingsActivity, "feedback")
                    // Starts FeedbackActivity with no extras.
                    startActivity<FeedbackActivity>()
                }
            }
        })

        //关于我们
        ClickBinder.bind(findViewById<ConstraintLayout>(R.id.cl_about), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    MobclickAgent.onEvent(this@SettingsActivity, "about")
                    startActivity<AboutActivity>()
                }
            }
        })

        //用户协议
        ClickBinder.bind(findViewById<ConstraintLayout>(R.id.rl_xy), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    MobclickAgent.onEvent(this@SettingsActivity, "user_agreement")
                    // Passes an agreement key, a page title and 0. The SDK-list and
                    // personal-information rows below call the same method without the last
                    // argument.
                    WebViewActivity.start(this@SettingsActivity, "user_app_agreement","用户协议", 0)
                }
            }
        })

        //隐私协议
        ClickBinder.bind(findViewById<ConstraintLayout>(R.id.cl_privacy), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    MobclickAgent.onEvent(this@SettingsActivity, "privacy")
                    WebViewActivity.start(this@SettingsActivity, "privacy_app_agreement","隐私协议", 0)
                }
            }
        })

        //第三方SDK
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_sdk), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    WebViewActivity.start(this@SettingsActivity, "sdk_app_list_agreement","第三方SDK列表")
                }
            }
        })

        //收集个人信息明示清单
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_detailed), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    WebViewActivity.start(this@SettingsActivity, "detailed_app_list_agreement","收集个人信息明示清单")
                }
            }
        })

        //撤销协议
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_delete_user), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    MobclickAgent.onEvent(this@SettingsActivity, "cxxy")

                    // The dialog is kept after the first show, so reopening it does not build a
                    // new instance.
                    if (privacyDialog==null){
                        privacyDialog = PrivacyDialog(this@SettingsActivity)
                    }
                    privacyDialog!!.setOnRevokeListener(object : PrivacyDialog.OnRevokeListener {
                        override fun onRevoke() {
                            Toast.makeText(this@SettingsActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                            // The 3000 ms delay gives the toast time to appear before the app pops
                            // its activities. The activity's own code sends no revocation request
                            // anywhere.
                            handler.postDelayed(dismissRunnable, 3000)
                        }
                    })
                    privacyDialog!!.show()
                }
            }
        })

        // vivo渠道不展示注销账号
        val channelName = ChannelUtils.getChannel(this@SettingsActivity)
        // contains is case-sensitive. The row's click binding below is still installed, but a GONE
        // view cannot be tapped.
        if (channelName.contains("vivo")) {
            findViewById<RelativeLayout>(R.id.rl_account_unregist).visibility = View.GONE
        }
        //注销账号
        ClickBinder.bind(findViewById<RelativeLayout>(R.id.rl_account_unregist), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {

                    // Lazily created and reused, like privacyDialog.
                    if (cancelAccountDialog==null){
                        cancelAccountDialog = AccountDialog(this@SettingsActivity,0)
                    }
                    cancelAccountDialog!!.setOnConfirmListener(object : AccountDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // Only confirming this first dialog opens the second-step dialog.
                            showCancelDialog()
                        }
                    })
                    cancelAccountDialog!!.show()

                }
            }
        })

    }

    /***
     * 点击注销回调
     */
    fun showCancelDialog() {
        // Shows the second confirmation step; it is called only from the first dialog's confirm
        // listener in this activity.
        if (logoutDialog==null){
            logoutDialog = AccountDialog(this,1)
        }
        logoutDialog!!.setOnConfirmListener(object : AccountDialog.OnConfirmListener {
            override fun onConfirm() {
                // 注销成功后退出程序逻辑
                Toast.makeText(this@SettingsActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                // No deletion request is made here. Confirming only shows the toast and schedules
                // the same delayed exit as revoking the agreement.
                handler.postDelayed(dismissRunnable, 3000)
            }
        })
        logoutDialog!!.show()
    }

    override fun loadData(savedInstanceState: Bundle?) {

        // Pads the top bar by the status bar inset. Passing false to setDarkText requests light
        // status bar content over the header.
        StatusBarUtils.setTopInset(this, findViewById<ConstraintLayout>(R.id.rl_top))
        StatusBarUtils.setDarkText(this, false)

        //隐藏权限相关
        findViewById<ConstraintLayout>(R.id.cl_permissions).visibility = View.GONE

        //返回上一层
        ClickBinder.bind(findViewById<ImageView>(R.id.iv_setting_back), object : ClickBinder.OnClickListener {
            override fun onClick() {
                // Closes only this screen, unlike dismissRunnable, which pops the tracked activity
                // stack.
                finish()
            }
        })

        //查询备案
        ClickBinder.bind(findViewById<TextView>(R.id.tv_setting_bah), object : ClickBinder.OnClickListener {
            override fun onClick() {
                PermissionUtils.invokeIfPresent(this@SettingsActivity) {
                    // Opens the public record-filing query page in the in-app web view, titled
                    // "备案".
                    WebViewActivity.startUrl(this@SettingsActivity, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案")
                }
            }
        })

    }

    /**
     * Supplies the layout that BaseActivity inflates for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

}
