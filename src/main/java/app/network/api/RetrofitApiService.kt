/*
 * Supplies one HostApi per host type, created lazily on first access, with its client set to
 * bypass any proxy.
 */
package app.network.api

import java.net.Proxy
import okhttp3.OkHttpClient

class RetrofitApiService(hostType: Int) : BaseApiService() {

    @JvmField
    val hostLazy: Lazy<HostApi> = lazy {
        createService(HostApi::class.java, hostType)
    }

    /**
     * Both getters return the same lazily created instance.
     */
    fun getHostApi(): HostApi = hostLazy.value

    fun createApiService(): HostApi = hostLazy.value

    override fun configureClient(builder: OkHttpClient.Builder) {
        builder.proxy(Proxy.NO_PROXY)
    }
}
