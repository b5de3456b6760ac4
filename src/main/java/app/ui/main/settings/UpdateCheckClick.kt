package app.ui.main.settings

import com.mapdata.bean.VersionInfo
import com.mapdata.bean.ConfigRequest
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.network.api.RetrofitApiService
import app.utils.core.PermissionUtils
import app.widget.dialog.UpdateDialog
import app.util.system.AppInfo
import app.util.system.ChannelUtils
import app.util.system.NetworkUtils
import app.util.system.VersionChecker

/**
 * Every outcome except login-required responses, an unusable version payload and a failed or
 * cancelled check ends in the same up-to-date toast.
 */
class UpdateCheckClick(private val fragment: SettingsFragment) : () -> Unit {

    override fun invoke() {

        MobclickAgent.onEvent(fragment.requireActivity(), "jcgx")
        val bean = ConfigRequest().apply {
            appSource = "ysqjdh"
            channelName = ChannelUtils.getChannelName(fragment.requireActivity())
            configKey = "version_message_info"

        }
        val connected = NetworkUtils.isNetworkConnected()
        if (connected) {
            // Launched on Main so the dialog and toast calls below run on the main thread.
            val job = CoroutineScope(Dispatchers.Main).launch {
                try {
                    val response =
                        RetrofitApiService(1).createApiService().checkVersion(bean)
                    if (response.code == 200) {
                        // configValue carries a JSON string parsed into VersionInfo; a missing data
                        // or empty configValue falls to the else branch.
                        if (response.data != null && !response.data.configValue.isNullOrEmpty()) {
                            val data = response.data
                            val versionInfo = Gson().fromJson(
                                data.configValue,
                                VersionInfo::class.java
                            )
                            // Any status other than 1 is reported as already up to date.
                            if (data.status == 1) {
                                // A null parse result or null versionId returns without any toast.
                                val versionData = versionInfo ?: return@launch
                                val versionId = versionData.versionId
                                if (versionId == null) {
                                    return@launch
                                }
                                if (VersionChecker.needsUpdate(
                                        AppInfo.versionName(),
                                        versionId
                                    )
                                ) {
                                    // A null body, URL or mustUpdate throws here and is caught
                                    // below as a failed check.
                                    val updateInfo = UpdateDialog(
                                        fragment.requireActivity(),
                                        versionData.versionId!!,
                                        versionData.versionBody!!,
                                        versionData.downloadUrl!!,
                                        versionData.mustUpdate!!
                                    )
                                    fragment.setUpdateInfo(updateInfo)
                                    fragment.createDialog()!!.show()
                                } else {
                                    PermissionUtils.showToastSafely("您已是最新版本")
                                }
                            } else {
                                PermissionUtils.showToastSafely("您已是最新版本")
                            }
                        } else {
                            // Login-required responses return without a toast.
                            if (PermissionUtils.isLoginRequired(
                                    response.code,
                                    response.message
                                )
                            ) {
                                return@launch
                            }
                            PermissionUtils.showToastSafely("您已是最新版本")
                        }

                    } else {
                        if (PermissionUtils.isLoginRequired(response.code, response.message)) {
                            return@launch
                        }
                        PermissionUtils.showToastSafely("您已是最新版本")
                    }
                } catch (e: Exception) {
                    // Network, parse and null-assertion failures all end in the same toast; a
                    // cancelled check shows nothing.
                    if (e !is CancellationException) PermissionUtils.showToastSafely("检查更新失败")
                }
            }
            // Each click starts a new coroutine and hands its job to the fragment, which cancels
            // the one before.
            fragment.setJob(job)
        } else {
            PermissionUtils.showToastSafely("网络连接失败")
        }
    }
}
