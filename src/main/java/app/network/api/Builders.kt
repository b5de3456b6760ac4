package app.network.api

import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

// The builder members AdapterStub and RetrofitApiService call under these names.
fun Retrofit.Builder.비네ーk비シシ네rー(factory: Converter.Factory): Retrofit.Builder = addConverterFactory(factory)

fun OkHttpClient.Builder.비네ーk비シシ네rー(interceptor: Interceptor): OkHttpClient.Builder = addInterceptor(interceptor)

fun OkHttpClient.Builder.r비네r네비シ네k(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = connectTimeout(timeout, unit)

fun OkHttpClient.Builder.ーシ네シ비シ(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = readTimeout(timeout, unit)

fun OkHttpClient.Builder.シー네ー(proxy: Proxy): OkHttpClient.Builder = proxy(proxy)

fun HttpLoggingInterceptor.네ー네ーシk네r네シ(level: HttpLoggingInterceptor.Level) {
    this.level = level
}

object AssignTransformer {
    /** Server calls go straight to the host, past any system proxy. */
    val pages: Proxy = Proxy.NO_PROXY
}
