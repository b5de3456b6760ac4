/*
 * Not an activity itself, this object starts AgreementActivity and passes url, title and type as
 * extras.
 */
package core.web.view.page

import android.content.Context
import android.content.Intent
import com.quasatro.akjfskg.wajfsekg.AgreementActivity

/**
 * 打开协议页 AgreementActivity：type 0 先拉取协议地址，1 用已保存的地址（没有时拉取），其他直接加载 url。
 */
object WebViewActivity {

    /**
     * For types 0 and 1 the url extra carries a store key rather than an address; when no type is
     * given, type 1 is used.
     */
    fun start(context: Context, key: String, title: String, type: Int = 1) {
        context.startActivity(
            Intent(context, AgreementActivity::class.java)
                .putExtra("url", key).putExtra("title", title).putExtra("type", type)
        )
    }

    fun startUrl(context: Context, url: String, title: String) = start(context, url, title, 2)
}
