/*
 * Shows an AI result screen over the current one. createIntent stores the query and session id in
 * companion fields and puts the config into the intent. onCreate reads the config back, hands the
 * bottom input view to the container, loads the config and sends the stored query and session
 * pair. createIntent must therefore run before the activity is created. Touch dispatch hides the
 * soft keyboard on taps outside the input view, and onDestroy clears the stored pair unless the
 * activity is only being recreated.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.common.utils.StatusBarHelper
import com.dradenor.camera.ext.id
import kotlin.math.abs

class ResultAiActivity : BaseActivity() {

    val containerView by id<BaseAiContainerView>(R.id.aiContainer)
    val mAiBottomInputView by id<AISearchBottomInputView>(R.id.bottomInputView)
    val closeView by id<ImageView>(R.id.aiCancelView)

    private var downX = 0f
    private var downY = 0f

    /**
     * These fields are static and shared by every instance. A second createIntent call before the
     * first activity's onCreate overwrites the pair that activity will send.
     */
    companion object {
        var sessionId = ""
        var query = ""

        @JvmStatic
        fun createIntent(context: Context, config: AiConfigModel, q: String?, sessionid: String?): Intent {
            query = q ?: ""
            sessionId = sessionid ?: ""
            val intent = Intent(context, ResultAiActivity::class.java)
            intent.putExtra("config", config)
            return intent
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (mAiBottomInputView == null) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Movement is measured from the position saved by the most recent ACTION_DOWN.
                val deltaX = ev.x - downX
                val deltaY = ev.y - downY
                // A tap (no real movement) outside the input view closes the soft keyboard
                if (!(abs(deltaX.toDouble()) > 10) && !(abs(deltaY.toDouble()) > 10)) {
                    val view: View = mAiBottomInputView
                    val x = ev.x.toInt()
                    val y = ev.y.toInt()
                    var inView = true
                    try {
                        val location = IntArray(2)
                        view.getLocationOnScreen(location)
                        val left = location[0]
                        val top = location[1]
                        val right = view.measuredWidth + left
                        val bottom = view.measuredHeight + top
                        // The bounds are inclusive, so a point on an edge counts as inside. With a
                        // screen top of 1500 and a height of 200, y=1400 is outside and the
                        // keyboard is hidden.
                        if (x < left || x > right || y < top || y > bottom) {
                            inView = false
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        inView = false
                    }
                    if (!inView) {
                        mAiBottomInputView.hideSoftInputIfExist()
                    }
                }
            }
        }
        // Every event is still passed on, so the tap also reaches the child views.
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // This sets the exit animation after super.finish(), and it runs on every finish,
        // including the close button.
        overridePendingTransition(0, R.anim.result_ai_activity_dismisstop2bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_result_ai)
        overridePendingTransition(R.anim.result_ai_activity_showbottom2top, 0)
        // The fixed color is used only when dark status-bar mode cannot be set.
        if (!StatusBarHelper.setStatusBarDarkMode(this)) {
            StatusBarHelper.setStatusBarColor(this, Color.parseColor("#88888888"))
        }
        // If the config is missing or of the wrong type, the method returns early. The layout
        // stays shown, but nothing is loaded and the close button gets no listener.
        val config = intent.getSerializableExtra("config") as? AiConfigModel ?: return

        containerView.apply {
            setAISearchBottomInputView(mAiBottomInputView)
            setAiConfigAndLoad(config)
            // The message is sent only after the config has been applied and loading has started.
            sendMsg(Pair(query, sessionId))
        }
        closeView.setOnClickListener {
            finish()
        }
    }

    override fun translucentFull(): Boolean = true

    override fun onDestroy() {
        // On a configuration change the pair is kept, so the recreated activity sends the same
        // query again.
        if (!isChangingConfigurations) {
            sessionId = ""
            query = ""
        }
        super.onDestroy()
    }
}
