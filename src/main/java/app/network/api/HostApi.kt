/*
 * Declares three Retrofit suspend calls, one GET and two POSTs with JSON bodies, and the classes
 * their answers are read into.
 */
package app.network.api

import com.common.bean.FeedbackBean
import com.mapdata.bean.ConfigRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The app's server (see HostUrls); every answer is code, message and data. */
interface HostApi {
    @GET("protocol/list")
    suspend fun getAgreementList(): HostResponse<List<ProtocolBean?>?>

    @POST("config/get")
    suspend fun checkVersion(@Body request: ConfigRequest): HostResponse<ConfigBean?>

    @POST("feedback/add")
    suspend fun requestFeedback(@Body request: FeedbackBean): HostResponse<String>
}

/**
 * Whether data may be null depends on T for each call: checkVersion's data may be null, while
 * requestFeedback's is declared as a non-null String.
 */
class HostResponse<T>(val code: Int, val message: String, val data: T)

class ProtocolBean(val protocolType: Int?, val protocolUrl: String?)

class ConfigBean(val configKey: String?, val configValue: String?, val status: Int?)
