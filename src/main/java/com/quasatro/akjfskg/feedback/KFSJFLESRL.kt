package com.quasatro.akjfskg.feedback

typealias KFSJFLESRL = FeedbackActivity
typealias KFSJFLESRP = AboutActivity
