/*
 * Base for dialog fragments that inflate a given layout into a dialog window whose size, gravity,
 * dim, background, theme and cancelability come from fields set through initParams. The theme is
 * read in onCreate and the window options in onCreateView, so initParams must be called before the
 * fragment is created for them to take effect. Subclasses fill the view in initView, may intercept
 * touches through dispatchDialogTouchEvent, and can attach cancel and dismiss listeners. When
 * isAdaptScreen is on, AdaptScreenUtils calls are made around inflation and on each pause and
 * resume.
 */
package com.brivolix.framework.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.brivolix.framework.R
import com.brivolix.framework.utlis.AdaptScreenUtils

abstract class BaseDialogFragment(
    @LayoutRes private val layoutId: Int
) : DialogFragment() {
    /**
     * 获取载体
     *
     * @return
     */
    lateinit var ctx: Context
    /**
     * Holds the dialog built in onCreateDialog; it is reassigned from getDialog in onCreateView
     * and cleared by dismissDialog.
     */
    private var dialog: Dialog? = null

    /**
     * 自适应布局
     */
    open var isAdaptScreen = false

    /**
     * 参数
     */
    private var cancel = true

    private var gravity = Gravity.CENTER
    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    @StyleRes
    private var style: Int = R.style.app_DialogMainStyle

    @DrawableRes
    private var layoutBackground = android.R.color.transparent

    private var dimAmount: Float = DEFAULT_DIM_AMOUNT

    /**
     * 初始化视图
     */
    abstract fun initView(view: View)

    /**
     * 初始化所有参数，不用的可以使用默认参数，无需显示调用
     */
    fun initParams(
        cancel: Boolean = this.cancel,
        width: Int = this.width,
        height: Int = this.height,
        @DrawableRes resId: Int = this.layoutBackground,
        gravity: Int = this.gravity,
        @StyleRes style: Int = this.style,
        dimAmount: Float = this.dimAmount
    ): BaseDialogFragment {
        // Each argument defaults to the current value, so a call naming only some parameters
        // leaves the rest unchanged, and the returned instance allows chaining.
        this.style = style
        this.cancel = cancel
        this.width = width
        this.height = height
        layoutBackground = resId
        this.gravity = gravity
        // Dim is clamped to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0.
        this.dimAmount = dimAmount.coerceIn(0f, 1f)
        return this
    }

    /**
     * 获取Tag
     *
     * @return
     */
    open val fragmentTag: String
        get() = javaClass.name

    //----------------------- dialog 的生命周期-----------------
    //1
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }

    //2
    override fun onCreate(savedInstanceState: Bundle?) {
        // The setStyle call below must run here, before onCreateDialog, because the theme passed
        // to the Dialog there is the one it sets.
        super.onCreate(savedInstanceState)
        //修改dialog风格
        setStyle(STYLE_NO_TITLE, style)
    }

    //3
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous Dialog gives dispatchDialogTouchEvent first look at every touch; returning
        // true from it stops the event before the dialog's own handling.
        dialog = object : Dialog(requireContext(), theme) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                return if (dispatchDialogTouchEvent(ev)) {
                    true
                } else super.dispatchTouchEvent(ev)
            }
        }
        //去掉默认的title
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // The assertion holds because the field was assigned just above.
        return dialog!!
    }

    /**
     * 点击dialog事件调用，return true 中止向下传递，反之传递下去
     * @param ev
     * @return
     */
    open fun dispatchDialogTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    //4
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window settings are applied here, once the dialog exists; the single cancel flag
        // controls both outside-touch cancel and back-button cancel.
        dialog = getDialog()
        dialog?.let {
            it.setCanceledOnTouchOutside(cancel)
            isCancelable = cancel
        }
        dialog?.window?.also {
            it.setLayout(width, height)
            it.setGravity(gravity)
            it.setDimAmount(dimAmount)
            it.setBackgroundDrawableResource(layoutBackground)
        }

        // Paired with recoveryDensity in onPause and adaptBaseWidth again in onResume, so each
        // pause and resume cycle makes these calls in turn.
        if (isAdaptScreen) {
            /**
             *  宽度统一
             */
            AdaptScreenUtils.adaptBaseWidth(ctx)

        }

        return inflater.inflate(layoutId, container, false)
    }

    override fun onPause() {
        super.onPause()
        if (isAdaptScreen) {
            AdaptScreenUtils.recoveryDensity(ctx)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAdaptScreen) {
            AdaptScreenUtils.adaptBaseWidth(ctx)

        }

    }

    //5
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns window insets into margins on the root view: from API 30 the top and bottom status
        // bar insets are used, before that all four system window insets.
        dialog?.window?.decorView?.setOnApplyWindowInsetsListener { _, insets ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                params.topMargin = insets.getInsets(WindowInsets.Type.statusBars()).top
                params.bottomMargin = insets.getInsets(WindowInsets.Type.statusBars()).bottom
            } else {
                params.setMargins(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
            }
            view.layoutParams = params

            // Request the insets to be consumed
            // Return the insets to continue dispatching
            insets.consumeSystemWindowInsets()

        }
        // initView runs after the inset listener is installed, with the inflated layout.
        initView(view)
    }
    //----------------------- dialog 的生命周期-----------------


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The listener, if set, is called after the framework's own cancel handling; onDismiss
        // below does likewise.
        if (onCancelListener != null) {
            onCancelListener!!.onCancel(dialog)
        }
    }

    var onCancelListener: DialogInterface.OnCancelListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }


    /**
     * 显示
     * @param activity
     */
    open fun showDialog(activity: FragmentActivity) {
        // Showing is skipped when the activity is finishing or destroyed or its state is already
        // saved, because committing the fragment transaction after state is saved would throw.
        if (activity.isFinishing || activity.isDestroyed || activity.supportFragmentManager.isStateSaved) return
        show(
            activity.supportFragmentManager,
            fragmentTag
        )
    }

    open fun dismissDialog() {
        // The dialog is dismissed and the field cleared first, then dismissAllowingStateLoss
        // removes the fragment even if state was already saved.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Dim used until initParams sets another value.
         */
        val DEFAULT_DIM_AMOUNT = 0.2f;
    }
}
