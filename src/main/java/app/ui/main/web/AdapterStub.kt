package app.ui.main.web

import android.content.Context
import core.web.view.page.WebViewActivity

object AdapterStub {

    fun openAgreement(context: Context, key: String, title: String, type: Int = 1) =
        WebViewActivity.start(context, key, title, type)

    fun openWebPage(context: Context, url: String, title: String) = WebViewActivity.startUrl(context, url, title)
}
