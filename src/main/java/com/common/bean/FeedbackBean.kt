package com.common.bean

/** A feedback as the feedback page fills it and the server receives it. */
class FeedbackBean {
    var appSource: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var content: String? = null
    var contactInformation: String? = null
    var feedbackType: Int = 1
}
