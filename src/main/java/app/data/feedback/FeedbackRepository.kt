package app.data.feedback

import com.common.bean.FeedbackBean
import com.common.bean.result.ApiResult
import app.data.feedback.remote.FeedbackRemoteDataSource

class FeedbackRepository(
    val feedbackJZRemoteDataSource: FeedbackRemoteDataSource
) {

    /**
     * Returns the remote result unchanged to the caller, whether it is Success or Error.
     */
    suspend fun feedback(beanJD: FeedbackBean): ApiResult<String> {
        return feedbackJZRemoteDataSource.feedback(beanJD).also {
            if (it is ApiResult.Success) {


            }
        }
    }

}
