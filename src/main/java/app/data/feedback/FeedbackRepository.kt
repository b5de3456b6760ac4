/*
 * Forwards a feedback submission to the remote data source and hands its ApiResult straight back,
 * adding no handling of its own.
 */
package app.data.feedback

import com.common.bean.FeedbackBean
import com.common.bean.result.ApiResult
import app.data.feedback.remote.FeedbackRemoteDataSource

class FeedbackRepository(
    val remoteDataSource: FeedbackRemoteDataSource
) {

    suspend fun feedback(bean: FeedbackBean): ApiResult<String> {
        return remoteDataSource.feedback(bean).also {
            if (it is ApiResult.Success) {


            }
        }
    }

}
