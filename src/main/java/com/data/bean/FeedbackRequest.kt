/*
 * Makes FeedbackBean serve as the feedback request; both names refer to one class.
 */
package com.data.bean

typealias FeedbackRequest = com.common.bean.FeedbackBean
