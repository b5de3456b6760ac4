/*
 * Sends feedback through the host API and maps the response code to an ApiResult, with the public
 * feedback call wrapped in runSuspend.
 */
package app.data.feedback.remote

import com.common.bean.FeedbackBean
import com.common.bean.result.ApiResult

import java.io.IOException

import app.network.api.RetrofitApiService
import app.util.coroutine.runSuspend

class FeedbackRemoteDataSource {

    private suspend fun requestFeedback(bean: FeedbackBean): ApiResult<String> {
        RetrofitApiService(1).getHostApi().requestFeedback(bean).apply {
            // Only code 200 counts as success; any other code becomes an Error wrapping an
            // IOException.
            if (code == 200) {
                return ApiResult.Success(data)
            } else return ApiResult.Error(IOException("Failed to get feedback$message"))
        }
    }

    suspend fun feedback(bean: FeedbackBean) = runSuspend {
        requestFeedback(bean)
    }

}
