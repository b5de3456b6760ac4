/*
 * Plays a frame animation in a window docked to the bottom of the screen, spanning the full width
 * with its height fitted to the content. It extends AppCompatActivity directly, so BaseActivity's
 * theme, orientation and stack handling do not apply here.
 */
package com.quasatro.akjfskg.feedback

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zalnevan.mappilot.ysqjdh.R

class UsageAnimActivity : AppCompatActivity() {

    var animation: AnimationDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage_anim)
        getWindow().setGravity(Gravity.BOTTOM)
        val layoutParams: WindowManager.LayoutParams = window.getAttributes()
        //设置对话框宽度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置对话框高度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().attributes = layoutParams

        // The image view's drawable must be an AnimationDrawable for this cast to succeed.
        animation = findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        animation?.start()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Stops the animation only when one was obtained and it is still running.
        if (animation != null && animation!!.isRunning) {
            animation!!.stop()
        }
    }


}
