/*
 * Gives Glide app-wide default request options at startup: applyOptions picks a decode format from
 * the device's low-RAM flag and passes it to configureOptions, which also disallows hardware
 * bitmaps and installs the options on the builder.
 */
package com.app.main

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class GlideConfigModule : AppGlideModule() {
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 统一配置 RequestOptions
        val requestOptions = RequestOptions()

        // 判断设备内存并配置 DecodeFormat
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager
        val isLowRamDevice = activityManager.isLowRamDevice
        // Low-RAM devices get PREFER_RGB_565, which uses 2 bytes per pixel instead of 4 for images
        // without alpha.
        val decodeFormat = if (isLowRamDevice) {
            // 低内存设备，推荐 DecodeFormat.PREFER_RGB_565
            DecodeFormat.PREFER_RGB_565
        } else {
            // 默认 DecodeFormat.PREFER_ARGB_8888
            DecodeFormat.PREFER_ARGB_8888
        }

        // 调用统一的配置方法
        requestOptions.configureOptions(decodeFormat, builder)
    }

    /**
     * Return values are ignored, so the calls must change this same instance before it becomes the
     * builder's default.
     */
    @SuppressLint("CheckResult")
    fun RequestOptions.configureOptions(
        format: DecodeFormat,
        builder: GlideBuilder
    ) {
        // 设置图片格式
        this.format(format)
        // 禁用硬件位图
        disallowHardwareConfig()
        // 配置 Glide 的默认请求选项
        builder.setDefaultRequestOptions(this)
    }

    /**
     * False stops Glide from also reading modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
