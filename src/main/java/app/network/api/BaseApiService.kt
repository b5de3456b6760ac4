/*
 * Builds Retrofit services on an OkHttp client that adds shared request parameters, logs basic
 * request lines and rewraps every response body. createService calls createHttpClient, which
 * builds the common parameters once per client and then passes the builder to the subclass hook
 * configureClient before building it.
 */
package app.network.api

import android.annotation.SuppressLint
import com.app.main.MainApplication
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.utils.common.AppInfo
import app.utils.common.ChannelUtils
import app.utils.common.DeviceInfo

abstract class BaseApiService {

    /**
     * Reads the whole body into memory and returns a new body with the same content type, so later
     * readers still get an unread stream.
     */
    @SuppressLint("BinaryOperationInTimber")
    @JvmField
    val responseInterceptor = object : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val t1 = System.nanoTime()
            val response = chain.proceed(request)
            val t2 = System.nanoTime()

            val responseBody = response.body
            val contentType = responseBody?.contentType()
            val content = responseBody?.string()   // 读取响应内容（会消耗流）

            return response.newBuilder()
                .body(if (content != null) content.toResponseBody(contentType) else null)
                .build()
        }
    }

    /**
     * Each call builds a new client and Retrofit instance, with the base URL taken from HostUrls
     * for hostUrlType.
     */
    fun <S> createService(
        serviceClass: Class<S>, hostUrlType: Int
    ): S {
        val retrofit = Retrofit.Builder()
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(HostUrls.getUrl(hostUrlType))
            .build()
        return retrofit.create(serviceClass)
    }

    open fun buildCommonParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["brand"] = DeviceInfo.getManufacturer().lowercase(Locale.getDefault())
        // This is fixed when the map is built, which happens once per client, not per request.
        params["reqtime"] = System.currentTimeMillis()
        params["reqAppSource"] = "ysqjdh"
        // Dots are removed and the rest is parsed, so "1.2.3" becomes 123; any non-digit left
        // makes parseInt throw NumberFormatException.
        params["appver"] = Integer.parseInt(AppInfo.getAppVersionName().replace(".", ""))
        params["reqimei"] = ""
        params["channel"] = ChannelUtils.getChannel(MainApplication.CONTEXT)
        return params
    }

    fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // Interceptors run in the order they are added: parameters first, then logging, then
        // response rewrapping.
        builder.addInterceptor(CommonParamsInterceptor(buildCommonParams()))
            .addInterceptor(loggingInterceptor)
            .addInterceptor(responseInterceptor)
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
        // Runs after the defaults, so a subclass can override them.
        configureClient(builder)
        return builder.build()
    }

    abstract fun configureClient(builder: OkHttpClient.Builder)
}
