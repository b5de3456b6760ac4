/*
 * Shows a three-page image guide in a ViewPager2 with a row of dot indicators, and leaves for
 * PermOperactivity when the adapter fires its callback. All the work happens in loadData. It
 * records "is_guide" as true up front, builds one dot per page and keeps the dots in step with the
 * pager through a page-change callback.
 */
package com.zalnevan.mappilot.ui.splash

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.common.util.PermOperactivity
import app.intro.ui.pager.adapter.pages.GuideAdapter
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.bdkajskgs.BaseActivity

class GuideActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initViews() {
    }

    override fun loadData(savedInstanceState: Bundle?) {
        val pages = listOf(R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3)
        val viewPager = findViewById<ViewPager2>(R.id.guide_viewpager)
        val dotsLayout = findViewById<LinearLayout>(R.id.ll_dots)
        // The flag is written as soon as the guide loads, before any page is swiped, so it is
        // stored even if the user never reaches the end.
        PermOperactivity.put("is_guide", true)
        
        // GuideAdapter decides when this lambda runs. Calling finish() afterwards keeps the guide
        // out of the back stack.
        viewPager.adapter = GuideAdapter(pages) {
            val intent = Intent(this, PermOperactivity::class.java)
            startActivity(intent)
            finish()
        }

        // Each dot's index matches its page index. With three pages the dots are 0..2, and only
        // dot 0 starts selected.
        val dots = ArrayList<ImageView>()
        for (i in pages.indices) {
            val dot = ImageView(this)
            val dotParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // These margins are raw pixels, not dp.
            dotParams.setMargins(8, 0, 8, 0)
            dot.layoutParams = dotParams
            dot.setImageResource(R.drawable.dot_selector)
            dot.isSelected = i == 0
            dotsLayout.addView(dot)
            dots.add(dot)
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Clears every dot except the one at position, so one dot stays selected. Swiping to
            // page 2 selects dot 2 and deselects dots 0 and 1.
            override fun onPageSelected(position: Int) {
                dots.forEachIndexed { index, imageView ->
                    imageView.isSelected = index == position
                }
            }
        })
    }
}
