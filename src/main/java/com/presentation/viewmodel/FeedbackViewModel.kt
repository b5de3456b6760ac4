/*
 * Sends a feedback through the repository in a coroutine and publishes a success or failure text
 * through LiveData for the page to show.
 */
package com.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.feedback.FeedbackRepository
import com.common.bean.result.ApiResult
import com.data.bean.FeedbackRequest
import com.mslfksg.akjskrg.bdakhsfkrg.BaseViewModel
import kotlinx.coroutines.launch

class FeedbackViewModel(private val repository: FeedbackRepository) : BaseViewModel() {

    /** The message shown once the server has answered. */
    val submitResult = MutableLiveData<String?>()

    fun submitFeedback(request: FeedbackRequest) {
        viewModelScope.launch {
            val result = repository.feedback(request)
            // Any result that is not a Success, including an Error, maps to the failure text;
            // viewModelScope resumes on the main thread, where setting value is allowed.
            submitResult.value = if (result is ApiResult.Success) "提交成功" else "提交失败"
        }
    }
}
