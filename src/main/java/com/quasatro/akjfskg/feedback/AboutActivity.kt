/*
 * Shows the about screen: a fixed title, a version label built as "V" plus
 * BuildInfo.versionName(), and a back button that closes the screen. StatusBarUtil applies the top
 * inset to the top bar and asks for dark status bar text.
 */
package com.quasatro.akjfskg.feedback

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.androidx.utils.PlateMmkvUtils
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.bdkajskgs.BaseActivity
import core.util.common.BuildInfo
import core.util.common.PreferenceUtils
import core.util.common.StatusBarUtil

class AboutActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about_mine
    }

    override fun initViews() {
        StatusBarUtil.applyTopInset(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.setStatusBarDarkFont(this, true)
        findViewById<TextView>(R.id.tv_title).setText("关于我们")
        findViewById<TextView>(R.id.tv_version).setText("V" + BuildInfo.versionName())
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // Writes true under is_mine_natice on every load, and attaches the back listener here in
        // loadData, which BaseActivity calls before initViews.
        PlateMmkvUtils.set("is_mine_natice", true)

    findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Each time the screen pauses, true is stored under isFirst through PreferenceUtils.
        PreferenceUtils.put("isFirst", true)
    }

}
