/*
 * Shows one agreement page in a WebView, picking its address from three launch extras that
 * readExtras stores before initView runs. Type 0 always fetches the agreement list first. Type 1
 * treats the url extra as a UrlStore key and loads the saved address, fetching the list only when
 * none is saved. Any other type loads the url extra as a plain address. fetchAgreementList saves
 * each address under its key on an IO coroutine, then loadWebPage resolves the key again on the
 * main thread, and fetchJob is cancelled in onDestroy.
 */
package com.quasatro.akjfskg.wajfsekg

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.network.api.RetrofitApiService
import base.util.core.ActivityHelper
import base.util.core.UrlStore
import com.androidx.utils.PlateInsideActivityUtil
import com.androidx.utils.PlateMmkvUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalnevan.mappilot.ysqjdh.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 协议页面
 */
class AgreementActivity : AppCompatActivity() {
    /**
     * For types 0 and 1 this holds a UrlStore key; for any other type it is the address to load.
     */
    private var pageUrl: String? = ""
    /**
     * When non-empty, this replaces the page's own title in onReceivedTitle.
     */
    private var pageTitle: String? = ""
    /**
     * Stays 0 when the "type" extra is missing, so the list is fetched.
     */
    private var agreementType: Int = 0
    /**
     * Holds only the most recent fetch, so onDestroy can cancel it.
     */
    private var fetchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initStatusBar and initData, because both look up views from this layout.
        setContentView(getLayoutId())
        try {
            // Any exception from setting the orientation is ignored, so startup continues.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        // Registers the activity with the helper; onDestroy removes it with finishActivity.
        PlateInsideActivityUtil.getInstance().addActivity(this)
        initStatusBar()
        initData()
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // withContext checks for cancellation on entry, so a cancelled fetch does not call
        // loadWebPage on a destroyed view.
        fetchJob?.cancel()
        try {
            // Child views are removed before destroy; exceptions from either call are ignored.
            findViewById<WebView>(R.id.webView).removeAllViews();
            findViewById<WebView>(R.id.webView).destroy();
        } catch (e: Exception) {
        }
        PlateInsideActivityUtil.getInstance().finishActivity(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Both flags are set to true on every pause, not just the first.
        PlateMmkvUtils.set("is_mine_natice", true)
        PlateMmkvUtils.set("isFirst", true)
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers applies to every WebView in the process, not just this one.
        findViewById<WebView>(R.id.webView).resumeTimers();
        findViewById<WebView>(R.id.webView).onResume();
    }

    private fun initData() {
        // With no extras, the defaults stay in place: an empty url and type 0. The list is then
        // fetched and loadWebPage falls through to the error page.
        intent.extras?.let { bundle ->
            readExtras(bundle)
        }
        initView()
    }

    private fun initStatusBar() {
        // 导航栏颜色资源 id
        ImmersionBar.with(this).statusBarDarkFont(true)
            .navigationBarColor(R.color.agreement_navigation_bar)
            .init()
    }

    private fun getLayoutId(): Int {
        // 布局资源 id
        return R.layout.activity_agreement
    }


    private fun initView() {
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        ActivityHelper.applyStatusBarPadding(this, rlTop)
        // 透明状态栏
        ActivityHelper.setTransparentStatusBar(this, true)
        // WebView的基本设置
        setupWebView()

        // 根据不同类型进行不同的处理
        when (agreementType) {
            // Even with a saved address, this path waits for the fetch. loadWebPage then loads the
            // error page unless pageUrl is one of the four keys.
            0 -> { // 先拉取协议地址列表
                fetchAgreementList()
            }
            1 -> { // 加载已保存的协议地址，没有时拉取
                // If pageUrl is null or an unknown key, nothing is loaded, but the back button is
                // still bound below.
                pageUrl?.let { url ->
                    when (url) {
                        "detailed_app_list_agreement" -> {
                            // The saved value is checked here, then read again under the same key
                            // for loading.
                            var detailedUrl = UrlStore.getUrl("detailed_app_list_agreement")
                            if (!detailedUrl.isNullOrEmpty()){
                                findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("detailed_app_list_agreement"))
                            }else{
                                fetchAgreementList()
                            }

                        }
                        "sdk_app_list_agreement" -> {
                            var sdkUrl = UrlStore.getUrl("sdk_app_list_agreement")
                            if (!sdkUrl.isNullOrEmpty()){
                                findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("sdk_app_list_agreement"))
                            }else{
                                fetchAgreementList()
                            }

                        }
                        "privacy_app_agreement" -> {
                            var privacyUrl = UrlStore.getUrl("privacy_app_agreement")
                            if (!privacyUrl.isNullOrEmpty()){
                                findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("privacy_app_agreement"))
                            }else{
                                fetchAgreementList()
                            }

                        }

                        "user_app_agreement" -> {
                            var userUrl = UrlStore.getUrl("user_app_agreement")
                            if (!userUrl.isNullOrEmpty()){
                                findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("user_app_agreement"))
                            }else{
                                fetchAgreementList()
                            }

                        }
                        else -> {

                        }
                    }
                }
            }
            else -> { // 直接加载传入的地址
                // The extra is loaded as-is, without a UrlStore lookup.
                pageUrl?.let { url ->
                    findViewById<WebView>(R.id.webView)?.loadUrl(url)
                }
            }
        }
        // Runs after every branch, including ones that only start a background fetch.
        bindBackButton()
    }
    /**
     * 配置WebView的基本设置
     */
    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        // setupWebView must run before any loadUrl in initView, so the clients and settings apply
        // to the first page.
        val settings = findViewById<WebView>(R.id.webView).settings
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true

            // No WebSettings member has this name, so it resolves to the activity's field. That
            // field is set during construction, before onCreate.
            findViewById<WebView>(R.id.webView).webViewClient = webViewClient
            findViewById<WebView>(R.id.webView).webChromeClient = webChromeClient

            // 其他设置
            javaScriptCanOpenWindowsAutomatically = true
            setAppCacheEnabled(false)
            // Together with disabling the app cache, this makes each load go to the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(true)
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            setDisplayZoomControls(true)
            defaultFontSize = 12

            // Remote debugging of page contents is turned on only for builds whose application
            // flags mark them debuggable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (this@AgreementActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            ) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to page scripts under the name "android"; the call is made
            // only on API 17 and above.
            findViewById<WebView>(R.id.webView).addJavascriptInterface(this, "android")
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 证书校验失败时不继续加载
            handler?.cancel()
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Example: with a "title" extra of "Terms", the header always shows "Terms". With an
            // empty extra, it shows each loaded page's own title.
            if (pageTitle.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_title)!!.text = title
            } else {
                findViewById<TextView>(R.id.tv_title)!!.text = pageTitle
            }
        }
    }

    private fun bindBackButton() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    private fun readExtras(extras: Bundle) {
        // The two-argument getString returns "" when the key is missing, so both fields stay empty
        // rather than null.
        pageUrl = extras.getString("url", "")
        pageTitle = extras.getString("title", "")
        agreementType = extras.getInt("type", 0)
    }

    // 拉取协议地址列表并按类型保存
    private fun fetchAgreementList() {
        // Each call starts a new scope and replaces fetchJob, so only the latest job can be
        // cancelled.
        fetchJob = CoroutineScope(Dispatchers.IO).launch {
            // Any exception from the request or from saving is swallowed, so loadWebPage still
            // runs after a failed fetch.
            try {
                val response = RetrofitApiService(1).getHostApi().getAgreementList()
                // If the code is not 200 or data is null, nothing is saved. loadWebPage then finds
                // only addresses saved earlier.
                if (response.code == 200 && response.data != null) {
                    // Each entry is tested against all four types: 1 is privacy, 2 is user, 7 is
                    // sdk and 8 is detailed. Other types are skipped. Example: with [type 2 → a,
                    // type 9 → b], only user_app_agreement is saved, as a.
                    response.data?.forEach { protocol ->
                        protocol?.let {
                            when (it.protocolType) {
                                1 -> {
                                    // 隐私政策
                                    UrlStore.saveUrl("privacy_app_agreement", it.protocolUrl)
                                }
                            }
                        }
                        // Null entries are skipped by every check.
                        protocol?.let {
                            when (it.protocolType) {
                                2 -> {
                                    // 用户协议
                                    UrlStore.saveUrl("user_app_agreement", it.protocolUrl)
                                }
                            }
                        }

                        protocol?.let {
                            when (it.protocolType) {
                                7 -> {
                                    // sdk信息
                                    UrlStore.saveUrl("sdk_app_list_agreement", it.protocolUrl)

                                }
                            }
                        }

                        protocol?.let {
                            when (it.protocolType) {
                                8 -> {
                                    // Type 8 maps to the detailed-list key. Entries of the same
                                    // type are saved one after another in list order.
                                    UrlStore.saveUrl("detailed_app_list_agreement", it.protocolUrl)
                                }
                            }
                        }
                    }

                }
            } catch (e: Exception) {
            }

            // 协议数据加载完成后在主线程更新WebView内容
            withContext(Dispatchers.Main) { loadWebPage() }
        }
    }

    private fun loadWebPage() {
        // Each matched key returns early, so the error page at the end loads only for a null
        // pageUrl or an unknown key.
        pageUrl?.let { url ->
            when (url) {
                "user_app_agreement" -> {
                    var userUrl = UrlStore.getUrl("user_app_agreement")
                    // Example: pageUrl is user_app_agreement, the fetched list had no type 2 and
                    // nothing was saved before. The value is empty, so the error page loads.
                    if (userUrl.isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                    } else {
                        findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("user_app_agreement"))
                    }
                    return
                }
                "detailed_app_list_agreement" -> {
                    var detailedUrl = UrlStore.getUrl("detailed_app_list_agreement")
                    if (detailedUrl.isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                    } else {
                        findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("detailed_app_list_agreement"))
                    }
                    return
                }
                "sdk_app_list_agreement" -> {
                    var sdkUrl = UrlStore.getUrl("sdk_app_list_agreement")
                    if (sdkUrl.isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                    } else {
                        findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("sdk_app_list_agreement"))
                    }
                    return
                }
                "privacy_app_agreement" -> {
                    var privacyUrl = UrlStore.getUrl("privacy_app_agreement")
                    if (privacyUrl.isNullOrEmpty()) {
                        findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
                    } else {
                        findViewById<WebView>(R.id.webView)?.loadUrl(UrlStore.getUrl("privacy_app_agreement"))
                    }
                    return
                }
            }
        }
        // 未知或缺少地址时加载错误页
        findViewById<WebView>(R.id.webView)?.loadUrl("https://error/")
    }
}
