/*
 * Collects a feedback message, a phone number and a feedback category, then hands a
 * FeedbackRequest to FeedbackViewModel. loadData wires the views. The radio group updates
 * feedbackType and the highlighted option, the commit view checks the input and builds the
 * request, and the contact view opens a reusable dialog whose entry copies a fixed string to the
 * clipboard. onViewModelReady observes the ViewModel's submitResult, and whatever it emits is
 * shown as a toast before the page closes. feedbackType is the only state shared between the
 * selection handler and submitFeedback.
 */
package com.quasatro.akjfskg.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.androidx.utils.PlateMmkvUtils
import com.data.bean.FeedbackRequest
import com.zalnevan.mappilot.ysqjdh.R
import com.quasatro.akjfskg.bdkajskgs.BaseMvvmActivity
import com.presentation.viewmodel.FeedbackViewModel
import common.util.tools.AppInfo
import common.util.tools.AppPrefs
import common.util.tools.DeviceInfo
import common.util.tools.StatusBarUtils
import common.util.tools.StringUtils
import common.util.tools.ToastUtils
import app.utils.core.PermissionUtils
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 意见反馈页
 */
class FeedbackActivity : BaseMvvmActivity<FeedbackViewModel>() {

    /**
     * Category code sent with the request. It starts at 1, the same code the rb_jy option sets, so
     * submitting without touching the group sends 1.
     */
    private var feedbackType: Int = 1
    /**
     * Created on the first contact click and kept, so later clicks show the same Dialog instance.
     */
    private var contactDialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.activity_feedback
    override fun initViews() = Unit
    override fun onViewModelReady() {
        // Any emitted value, including null, ends the page through onFeedbackSubmitted, so posting
        // a value is what closes the page after a submit.
        viewModel.submitResult.observe(this) { this.onFeedbackSubmitted(it) }
    }

    override fun createViewModel(): FeedbackViewModel {
        return getViewModel<FeedbackViewModel>()
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // Written as true on every load of the page, before any view is bound.
        PlateMmkvUtils.set("is_mine_natice", true)
        val toolbar:ConstraintLayout = findViewById(R.id.rl_top)
        StatusBarUtils.applyPadding(this, toolbar)
        StatusBarUtils.setLightMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.onCloseClick(it) }
        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field rather than s. The toast fires on every change while the text is
                // 200 characters or longer, so typing the 200th character shows it, and deleting
                // one from 205 (leaving 204) shows it again.
                if (findViewById<EditText>(R.id.et_idea).text.length >= 200) {
                    ToastUtils.showToast("已达到最大输入限制")
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { group, checkedId ->
            this.onFeedbackTypeChanged(group, checkedId)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.onBackClick(it) }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener { this.submitFeedback(it) }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener { this.onContactServiceClick(it) }
    }

    // 切换反馈类型，并高亮选中的选项
    private fun onFeedbackTypeChanged(group: RadioGroup, checkedId: Int) {
        // Maps each option to the code stored in feedbackType: rb_jy 1, rb_ts 2, rb_gz 3, rb_qt
        // 99. Every branch recolors all four buttons so only the chosen one uses f_c_17 and the
        // rest use c_1_d. An id outside these four leaves both the code and the colors unchanged.
        when (checkedId) {
            R.id.rb_gz -> {
                feedbackType = 3
                findViewById<RadioButton>(R.id.rb_jy).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_ts).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_gz).textColor = this.resources.getColor(R.color.f_c_17)
                findViewById<RadioButton>(R.id.rb_qt).textColor = this.resources.getColor(R.color.c_1_d)
            }
            R.id.rb_jy -> {
                feedbackType = 1
                findViewById<RadioButton>(R.id.rb_jy).textColor = this.resources.getColor(R.color.f_c_17)
                findViewById<RadioButton>(R.id.rb_ts).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_gz).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_qt).textColor = this.resources.getColor(R.color.c_1_d)
            }
            R.id.rb_qt -> {
                feedbackType = 99
                findViewById<RadioButton>(R.id.rb_jy).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_ts).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_gz).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_qt).textColor = this.resources.getColor(R.color.f_c_17)
            }
            R.id.rb_ts -> {
                feedbackType = 2
                findViewById<RadioButton>(R.id.rb_jy).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_ts).textColor = this.resources.getColor(R.color.f_c_17)
                findViewById<RadioButton>(R.id.rb_gz).textColor = this.resources.getColor(R.color.c_1_d)
                findViewById<RadioButton>(R.id.rb_qt).textColor = this.resources.getColor(R.color.c_1_d)
            }
        }
    }

    private fun submitFeedback(view: View) {
        // The raw, untrimmed phone text must be exactly 11 characters and accepted by
        // PermissionUtils.isPhoneNumber. For example, a 10-digit entry stops here with a toast and
        // nothing is sent.
        if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 || !PermissionUtils.isPhoneNumber(findViewById<EditText>(R.id.et_phone).text.toString())) {
            ToastUtils.showToast("请输入正确的手机号码")
            return
        }
        // Content is trimmed of leading and trailing characters at or below the space code, so an
        // entry of only spaces or newlines counts as empty and blocks the submit.
        if (StringUtils.isEmpty(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }) || StringUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }) || findViewById<EditText>(R.id.et_phone).text.toString().length != 11) {
            ToastUtils.showToast("反馈内容或者联系人不能为空")
            return
        }
        // Content and contact are sent in trimmed form. The app source is a fixed literal, and the
        // version and device id come from AppInfo and DeviceInfo.
        val request = FeedbackRequest()
        request.appSource = "ysqjdh"
        request.appVersion = AppInfo.versionName()
        request.deviceId = DeviceInfo.deviceId()
        request.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
        request.contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
        request.feedbackType = feedbackType
        // The page stays open here and closes only when submitResult emits.
        viewModel.submitFeedback(request)
    }

    private fun onFeedbackSubmitted(result: String?) {
        ToastUtils.showToast(result)
        this.finish()
    }

    private fun showContactDialog() {
        // The content view and both click listeners are set again on every call, so each show
        // rebinds them on the same dialog.
        if (contactDialog == null) {
            contactDialog = Dialog(this, R.style.Common_Dialog)
        }
        contactDialog!!.setContentView(R.layout.dialog_qq)
        contactDialog!!.findViewById<View>(R.id.close).setOnClickListener { this.dismissContactDialog(it) }
        contactDialog!!.findViewById<View>(R.id.qq_num).setOnClickListener { this.copyQqToClipboard(it) }
        contactDialog!!.setCanceledOnTouchOutside(true)
        contactDialog!!.show()
    }

    private fun onBackClick(view: View) {
        this.finish()
    }

    private fun onCloseClick(view: View) {
        this.finish()
    }

    private fun onContactServiceClick(view: View) {
        this.showContactDialog()
    }

    private fun copyQqToClipboard(view: View) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies a fixed literal, not text read from the dialog's view, then confirms with a short
        // toast using the application context.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "100000001"))
        Toast.makeText(this.application, "复制成功", Toast.LENGTH_SHORT).show()
    }

    private fun dismissContactDialog(view: View) {
        // Only reachable from the close view inside the dialog, which exists only after
        // showContactDialog has created contactDialog, so the non-null assertion holds.
        contactDialog!!.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Written on every pause, so the flag is true once the page has been left at least once,
        // whatever the outcome of a submission.
        AppPrefs.put("isFirst", true)
    }
}
