/*
 * Runs the grade picker screen. It reads identity and source from saved state and the intent, asks
 * SelectGradeViewModel to refresh, and reacts to the states it emits. A non-empty refreshed list
 * applies the default grade to every adapter in adapters. Confirm sends SelectGrade with
 * checkedGradeId and identityId, and a later submit state finishes the screen with result code
 * 1000. The selection, identity and source are kept across recreation in the saved-instance
 * bundle.
 */
package com.baidu.homework.common.login.core

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.R
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.user.UserCommon
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StatusBarUtil
import com.google.android.exoplayer2.w0_2
import com.dradenor.base.ui.ext.flowOnLifecycle
import com.meituan.robust.ChangeQuickRedirect
import app.stat2.StatisticsLogger
import stats.LoginManager
import ui.ToastUtil

@Route(path = "/app/login/grade")
class RegisterSelectGradeActivity : CompatTitleActivity(), OnSelectedListener,
    View.OnClickListener {
    private var source: String? = null
    internal var gradeContainer: LinearLayout? = null
    private var closeButton: ImageView? = null
    internal var subtitleText: TextView? = null
    private var confirmButton: TextView? = null
    private var skipButton: TextView? = null
    /**
     * Defaults to 1, and initIntent overwrites it from the intent extra. It is sent along with the
     * grade on confirm.
     */
    internal var identityId: Int = 1
    internal var checkedGradeId = -1
    internal val adapters = mutableListOf<RegisterSelectGradeAdapter>()
    internal var editToast: String? = null
    val viewModel by viewModels<SelectGradeViewModel>()
    @JvmField
    val loadingHelper = ToastUtil()
    private var gradeName = ""
    override fun translucentFull() = true

    override fun translucentStatusBar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring state and reading the intent must come before initViews, because initViews
        // reads source to decide whether to show the skip button.
        handleRestoreInstance(savedInstanceState)
        initIntent()
        setContentView(R.layout.activity_select_grade)
        setTitleVisible(false)
        if (!StatusBarUtil.setStatusBarDarkMode(this)) {
            StatusBarUtil.setStatusBarColor2(this, Color.parseColor("#88888888"))
        }
        initViews()
        // Collection is set up before the Refresh event on the next lines is sent.
        initObservers()
        initListeners()
        viewModel.handleEvent(SelectGradeViewModel.GradeEvent.Refresh)
        StatisticsLogger.logEvent("GRADE_SELECT_PAGER_SHOW", "source", source)
        // Whole seconds since the epoch, so 1700000000123 ms becomes 1700000000. The login state
        // decides which of the two show-time values receives it.
        val nowSecendTime = System.currentTimeMillis() / 1000
        if (LoginManager.getInstance().isLoggedIn) {
            UserCommon.USER_REGISTER_GRADE_PAGE_LOGIN_SHOW_TIME.set(nowSecendTime)
        } else UserCommon.USER_REGISTER_GRADE_PAGE_LOGOUT_SHOW_TIME.set(nowSecendTime)
        afterShow()
    }

    private fun handleRestoreInstance(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            checkedGradeId = savedInstanceState.getInt("grade_checked_id", -1)
            // Falls back to 0 here, unlike the 1 used by initIntent, which runs next.
            identityId = savedInstanceState.getInt("identity_id", 0)
            source = savedInstanceState.getString("source")
        }
    }

    // Intent extras take precedence over the restored identity and source
    private fun initIntent() {
        intent?.let {
            identityId = it.getIntExtra("identity_id", 1)
            source = it.getStringExtra("source")
        }
    }

    private fun initViews() {
        gradeContainer = findViewById(R.id.grade_container)
        closeButton = findViewById(R.id.close)
        subtitleText = findViewById(R.id.subtitle)
        confirmButton = findViewById(R.id.confirm)
        skipButton = findViewById(R.id.skip)
        confirmButton?.isEnabled = false//初始状态按钮不可点击
        // Every branch hides the skip button, so it stays gone for any source, null included.
        when (source) {
            "SOURCE_REGISTRATION_PROCESS", "SOURCE_ONEKEY_LOGIN" -> skipButton?.visibility = View.GONE
            "SOURCE_LOGON_PROCESS_1" -> skipButton?.visibility = View.GONE //登录流程先隐藏跳过按钮
            else -> {
                skipButton?.visibility = View.GONE //选择年级页默认隐藏跳过按钮
            }
        }
    }

    private fun initListeners() {
        closeButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
    }


    private fun initObservers() {
        viewModel.uiStates
            .flowOnLifecycle(lifecycleScope, lifecycle) { uiState ->
                when {
                    uiState.isLoading -> {
                    }

                    uiState.isSubmit -> {
                        loadingHelper.dismissWaitingDialog()
                        // This is the only path that sets result code 1000. The close button
                        // finishes without setting a result.
                        finishWithResult()
                    }

                    else -> {
                        // A refresh with an empty option list does nothing, leaving the button and
                        // any dialog as they were.
                        if (uiState.isRefresh && uiState.gradeOptions.isNotEmpty()) {
                            // A save answered with an error comes back here: its dialog closes.
                            loadingHelper.dismissWaitingDialog()
                            // The button is disabled first, so it comes back only when
                            // refreshGradeSelection gets a real default id. A value of -1 leaves
                            // it off.
                            confirmButton?.isEnabled = false//列表刷新后按钮状态
                            GradeSelectionAction(this, 0).invoke(uiState.gradeStatus)
                            val defaultId = uiState.defaultGradeId
                            refreshGradeSelection(defaultId)
                        }
                    }
                }
            }
    }

    /**
     * Enables confirm and passes the id to every adapter, which rebinds all its rows. It does not
     * change checkedGradeId, and a value of -1 is ignored entirely.
     */
    internal fun refreshGradeSelection(defaultId: Int) {
        if (defaultId != -1) {
            confirmButton?.isEnabled = true
            adapters.forEach {
                it.refreshSelected(defaultId)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close -> {
                StatisticsLogger.logEvent("JC_N12_4_2")
                finish()
            }

            R.id.confirm -> {
                val title = getString(R.string.loading_dialog_txt)
                val cancelListener =
                    SelectGradeCancelListener(this@RegisterSelectGradeActivity)
                // The dialog stays open until a submit state or a non-empty refresh state
                // dismisses it, or until it is cancelled through SelectGradeCancelListener.
                loadingHelper.showWaitingDialog(this, title, true, false, cancelListener)
                // Disabled to block repeat submits while the request is pending. A later refresh
                // state decides whether it comes back.
                confirmButton?.isEnabled = false
                StatisticsLogger.logEvent(
                    "GRADE_SELECT_PAGER_OK_CLICK",
                    "source",
                    source,
                    "gradeId",
                    androidx.constraintlayout.core.parser.StatTextHelper.c(checkedGradeId)
                )
                viewModel.handleEvent(
                    SelectGradeViewModel.GradeEvent.SelectGrade(
                        checkedGradeId,
                        identityId
                    )
                )
            }
        }
    }

    /**
     * Called for a tapped grade. It stores the id so confirm submits it, then highlights that id
     * in every list.
     */
    override fun onSelected(id: Int, gradeName: String) {
        this.checkedGradeId = id
        refreshGradeSelection(id)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        handleSaveInstance(outState)
    }

    /**
     * These keys mirror handleRestoreInstance, which reads them back with -1 and 0 as defaults.
     */
    private fun handleSaveInstance(outState: Bundle) {
        outState.putInt("grade_checked_id", checkedGradeId)
        outState.putInt("identity_id", identityId)
        outState.putString("source", source)
    }

    private fun finishWithResult() {
        setResult(1000)
        finish()
    }

    /**
     * Raises the stored show count by one, so 2 becomes 3. It records the show time in
     * milliseconds, unlike the seconds stored in onCreate.
     */
    private fun afterShow() {
        val showCount = PreferenceUtils2.getInt(IndexPreference.FORCE_LOGIN_SHOW_COUNT)
        PreferenceUtils2.setLong(IndexPreference.FORCE_LOGIN_LAST_SHOW_TIME, System.currentTimeMillis())
        PreferenceUtils2.setInt(
            IndexPreference.FORCE_LOGIN_SHOW_COUNT,
            showCount + 1
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Puts both identity_id and source, which initIntent reads back.
         */
        @JvmStatic
        fun createIntent(
            context: Context?,
            identityId: Int,
            source: String?,
        ): Intent =
            w0_2.b(context, RegisterSelectGradeActivity::class.java, "identity_id", identityId)
                .apply { putExtra("source", source) }

        /**
         * Carries only source, so initIntent falls back to identity 1.
         */
        @JvmStatic
        fun createIntent(
            context: Context?,
            source: String?,
        ): Intent =
            androidx.documentfile.provider.ExtraIntentBuilder.a(context, RegisterSelectGradeActivity::class.java, "source", source)
    }
}
