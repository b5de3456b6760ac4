/*
 * Sets up the app's context holders and MMKV in every process, then runs the remaining setup only
 * in the main process. That setup is Koin, saving the channel, and, after privacy consent, Umeng
 * analytics and the location privacy flags. The current process is found by reading
 * /proc/self/cmdline and comparing it with the processName field.
 */
package com.app.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import com.amap.api.location.AMapLocationClient
import com.androidx.utils.PlateContextUtils
import com.androidx.utils.PlateMmkvUtils
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlin.properties.Delegates

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import core.di.koin.KoinModules
import core.privacy.consent.PrivacyConsent
import core.util.channel.ChannelUtils
import startup.ContextInstaller

class MainApplication : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Only a process whose name equals this string gets past the main-process check in onCreate.
     */
    @JvmField
    val processName = "com.zalnevan.mappilot.ysqjdh"

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ContextInstaller.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        // This must run before anything calls getContextHolder.
        CONTEXT = applicationContext
        MMKV.initialize(this)
        PlateContextUtils.setContext(this)
        // From API 28 one WebView data directory cannot be shared by several processes, so a
        // process named differently from the package gets its own suffix. The local name shadows
        // the field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = currentProcessName(this)
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
        // 只在主进程初始化
        if (!TextUtils.equals(processName, currentProcessName(this))) {
            // Secondary processes stop here, so Koin, channel saving and analytics run in one
            // process only.
            return
        }

        // 使用通用服务定位器
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MainApplication)
            modules(KoinModules.getModules())
        }

        // 初始化渠道
        saveChannel()

        // 检查隐私政策同意状态
        if (PrivacyConsent.isAgreed()) {
            // 只有用户同意隐私政策后才初始化数据收集
            initUmeng()
            // Without consent, neither call runs during onCreate.
            updatePrivacy()
        }
    }

    /**
     * The value under cpt_chl is overwritten on every main-process start.
     */
    fun saveChannel() {
        PlateMmkvUtils.set("cpt_chl", ChannelUtils.getChannel(this))
    }

    /**
     * preInit runs before init with the same key and channel. The callbacks registered at the end
     * are empty because AUTO mode collects pages.
     */
    fun initUmeng() {
        // 预初始化
        UMConfigure.preInit(
            this,
            "YOUR_UMENG_APP_KEY", 
            ChannelUtils.getChannel(this)
        )
        
        // 正式初始化
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY", 
            ChannelUtils.getChannel(this),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        
        // 设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        
        // 设置进程事件捕获
        UMConfigure.setProcessEvent(true)
        
        // 注册Activity生命周期回调
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Any exception is only printed, so startup continues.
     */
    fun updatePrivacy() {
        try {
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun currentProcessName(context: Context?): String? {
        var processName: String? = null
        try {
            // cmdline ends in NUL bytes, and trimming characters at or below a space removes them.
            processName = BufferedReader(FileReader(File("/proc/self/cmdline"))).use { it.readLine() }.trim { it <= ' ' }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Null when reading fails.
        return processName
    }

    // ActivityLifecycleCallbacks接口方法
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // 自动page统计，不需要手动调用
    }

    override fun onActivityStarted(activity: Activity) {
        // 自动page统计，不需要手动调用
    }

    override fun onActivityResumed(activity: Activity) {
        // 自动page统计，不需要手动调用
    }

    override fun onActivityPaused(activity: Activity) {
        // 自动page统计，不需要手动调用
    }

    override fun onActivityStopped(activity: Activity) {
        // 自动page统计，不需要手动调用
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // 自动page统计，不需要手动调用
    }

    override fun onActivityDestroyed(activity: Activity) {
        // 自动page统计，不需要手动调用
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException.
         */
        var CONTEXT: Context by Delegates.notNull()

        fun getContextHolder(): Context = CONTEXT
    }
}
