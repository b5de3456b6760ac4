package app.util.main

import app.util.core.showToast

object AssignTransformer {
    fun toast(text: String) = showToast(text)
}
