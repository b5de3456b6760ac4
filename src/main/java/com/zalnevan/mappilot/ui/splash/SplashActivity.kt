/*
 * Entry screen that waits for privacy consent, plays a Lottie animation and then opens
 * HomeTabActivity after a fixed delay. loadData first starts loading the agreement URLs, then
 * checks consent. The "baidu" channel gets fixed URLs, while other channels fetch them on an IO
 * coroutine that is not awaited. Agreeing plays the animation, and refusing closes the screen. The
 * delayed jump goes through a shared Handler whose callbacks are removed in onDestroy, and canJump
 * lets navigation happen at most once.
 */
package com.zalnevan.mappilot.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import app.common.util.PermOperactivity
import app.config.privacy.store.PrivacyConfig
import app.network.api.RetrofitApiService
import app.ui.widget.common.base.view.PrivacyDialog
import com.airbnb.lottie.LottieAnimationView
import com.app.main.MainApplication
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.HomeTabActivity
import com.quasatro.akjfskg.bdkajskgs.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val handler = Handler()
    private val jumpRunnable = Runnable { runJump(this) }

    /**
     * Cleared on the first navigateToMain call, so later calls do nothing.
     */
    private var canJump = true

    /**
     * The parameter is ignored, and the call just delegates to navigateToMain.
     */
    fun runJump(splashActivity: SplashActivity) {
        navigateToMain()
    }

    fun navigateToMain() {
        if (canJump) {
            canJump = false

            val intent = Intent(this, HomeTabActivity::class.java)
            // CLEAR_TOP plus finish() means the splash is not left on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("type", 1)

            startActivity(intent)
            finish()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a jumpRunnable that is still pending, so it cannot start HomeTabActivity after
        // this activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here, so the splash cannot be dismissed with it. Other keys go through
        // as usual.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun showSplashAnimation() {
        findViewById<LottieAnimationView>(R.id.iv_ani)
            .also { it.visibility = View.VISIBLE }.playAnimation()
        // The jump fires 4000 ms, or 4 seconds, after the animation starts.
        handler.postDelayed(jumpRunnable,4_000)
    }

    fun checkPrivacyAgreement() {
        if (PrivacyConfig.isAgreed()) {
            showSplashAnimation()
        } else {
            PrivacyDialog.show(this, object : PrivacyDialog.Listener {
                override fun onAgree() {
                    // Consent is saved before initUmeng and updatePrivacy run, and only then does
                    // the animation start.
                    PrivacyConfig.setAgreed(true)
                    (MainApplication.getContextHolder() as MainApplication).initUmeng()
                    (MainApplication.getContextHolder() as MainApplication).updatePrivacy()
                    showSplashAnimation()
                }

                override fun onDisagree() {
                    // Refusing closes the splash without ever navigating.
                    finish()
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // Loading is started first but not waited for, so for non-baidu channels the fetch may
        // finish after the consent dialog appears.
        loadAgreementUrls()
        checkPrivacyAgreement()
    }

    // The "baidu" channel uses fixed agreement URLs; other channels fetch them from the server.
    fun loadAgreementUrls() {
        val channel = app.common.util.ChannelUtils.getChannel(this)
        if (channel == "baidu") {
            PermOperactivity.put("privacy_app_agreement", "https://policy-host-a.example/protocol-config/ysqjdh/8b5346f4f65f44c7b815637a2810913b.html")
            PermOperactivity.put("user_app_agreement", "https://policy-host-a.example/protocol-config/ysqjdh/d8d292a2b41645cca1a3d0c253cd9413.html")
            PermOperactivity.put("sdk_app_list_agreement", "https://policy-host-b.example/protocol-config/comm/422d7ea39afe448898c771c2d5652ef5.html")
            PermOperactivity.put("detailed_app_list_agreement", "https://policy-host-b.example/protocol-config/comm/30e43258fc7541edb9b37721a28d9364.html")
            return
        }
        // Runs off the main thread. Any exception leaves the stored URLs unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitApiService(1).getHostApi().getAgreementList()
                // The list is only applied when the code is 200 and data is non-null.
                if (response.code == 200 && response.data != null) {
                    for (item in response.data) {
                        // Types 1, 2, 7 and 8 map to the privacy, user, SDK-list and detailed-list
                        // keys, and other types are ignored. If two items share a type, the later
                        // one overwrites the earlier.
                        if (item?.protocolType == 1) {
                            PermOperactivity.put("privacy_app_agreement", item.protocolUrl)
                        }
                        if (item?.protocolType == 2) {
                            PermOperactivity.put("user_app_agreement", item.protocolUrl)
                        }
                        if (item?.protocolType == 7) {
                            PermOperactivity.put("sdk_app_list_agreement", item.protocolUrl)
                        }
                        if (item?.protocolType == 8) {
                            PermOperactivity.put("detailed_app_list_agreement", item.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
