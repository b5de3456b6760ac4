package app.util.coroutine

import com.common.bean.result.ApiResult

/** Runs a server call; a thrown failure (no connection, bad answer) becomes ApiResult.Error. */
suspend fun <T> runSuspend(call: suspend () -> ApiResult<T>): ApiResult<T> = try {
    call()
} catch (e: Exception) {
    ApiResult.Error(e)
}
