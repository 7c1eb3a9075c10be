/*
 * Shows one error hint at a time, an icon plus text, for several posture and environment
 * categories during a jump session, and hides itself when none remain. Callers report codes
 * through setState, which stores the latest code per category and either shows an error through
 * setViewState or, for a normal code, rechecks the other categories through hideAndCheckState.
 * setViewState keeps the higher-coded error on screen, notifies the callback and counts each shown
 * error. buryPoint logs those counts, and resetState clears them together with all stored states.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.jump.R
import com.dradenor.jump.utils.log
import com.dradenor.jump.utils.toLogcat
import com.dradenor.jump.viewmodel.ext.sp2px

class JumpRunningStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Passed as the image argument when a hint should be shown with text only. setImgAndTxt
         * then hides the icon and enlarges the text.
         */
        const val IMG_GONE = -1

        // State Base
        const val State_All_Normal  =  0  // 正常

        const val State_Shake_Normal = 20  // 状态正常
        const val State_Shake_Error = 21  // shake check error.

        const val State_Tilt_Normal = 30  // 状态正常
        const val State_Tilt_Error = 31  // 左右偏离error.


        const val State_Distance_Normal = 10  // 状态正常
        const val State_Distance_Near   = 11  // 全身太陷入
        const val State_Distance_Far    = 12  // 全身太远

        const val State_Light_Normal = 40
        const val State_Light_High = 41
        const val State_Light_Low  = 42

        const val State_Sit_Up_Normal    = 44
        const val State_Hand_Behind      = 45
        const val State_Hand_Lowest_Knee = 46

        const val State_Sit_Reach_Normal = 48
        const val State_Sit_Reach_Leg_Right = 49
    }

    /**
     * Holds the single listener. Both setCallback and setErrorStateChange replace it.
     */
    private var callback: ((Int) -> Unit)? = null

    /**
     * Each category keeps its last reported code here. Zero means nothing has been reported since
     * the last reset.
     */
    var state_distance = 0
    var state_light = 0
    var state_shake = 0
    var state_tilt = 0
    /**
     * The code currently on screen. setViewState compares it to decide whether a new error may
     * replace the current one.
     */
    var currentState = 0
        set(value) {

            field = value
        }

    var state_sit_up = 0
    var state_sit_reach = 0

    /**
     * Counters of how often each error was actually displayed, not merely reported. They are read
     * by buryPoint and zeroed by resetState.
     */
    private var err1Count = 0
    private var err2Count = 0
    private var err3Count = 0
    private var err4Count = 0
    private var err5Count = 0
    private var err6Count = 0
    private var err7Count = 0
    private var err8Count = 0
    private var err9Count = 0

    var imgView: ImageView? = null
    var textView: AppCompatTextView? = null

    init {
        // Inflates the layout with this view as parent. The two lookups below return null if the
        // layout lacks those ids, and every later use goes through safe calls.
        inflate(context, R.layout.jump_running_error_state_view, this)
        imgView = findViewById(R.id.jump_error_state_img)
        textView = findViewById(R.id.jump_error_state_text)
    }

    fun getCallback(): ((Int) -> Unit)? {
        return callback
    }

    fun setCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    fun setErrorStateChange(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Error codes are stored before display, so an error that loses the priority check in
     * setViewState is still remembered. For example, with a tilt error (31) showing, distance near
     * (11) is stored but not drawn, and it appears later once tilt returns to normal (30).
     */
    fun setState(state: Int) {
        when (state) {
            // This hides the view and clears every category and every error counter.
            State_All_Normal -> {
                setNormalState()
            }

            State_Distance_Normal -> {
                // Acts only if the stored distance is an error or still zero. A first normal
                // report after a reset therefore also runs hideAndCheckState.
                if (state_distance != state && state_distance != State_Distance_Normal) {
                    state_distance = state
                    hideAndCheckState()
                }
            }

            State_Distance_Near -> {
                state_distance = state
                setViewState(
                    state,
                    R.drawable.jump_running_error_distance_icon,
                    "请全身进入屏幕"
                )
            }

            State_Distance_Far -> {
                state_distance = state
                setViewState(
                    state,
                    R.drawable.jump_running_error_distance_icon,
                    "请全身进入屏幕"
                )
            }

            State_Tilt_Normal -> {
                if (state != state_tilt && state_tilt != State_Tilt_Normal) {
                    state_tilt = state
                    hideAndCheckState()
                }
            }

            State_Tilt_Error -> {
                state_tilt = state
                setViewState(state, R.drawable.jump_running_error_angle_icon, "请摆正设备方向")
            }

            State_Light_Normal -> {
                if (state != state_light && state_light != State_Light_Normal) {
                    state_light = state
                    hideAndCheckState()
                }
            }

            State_Light_High -> {
                // Only the first high-light report is shown, and it auto-clears after 2000 ms.
                // Nothing in this class sets the flag back to false.
                if (lightHighShow) return
                state_light = state
                setViewState(
                    state,
                    R.drawable.jump_running_error_light_icon,
                    "光线太亮啦"
                )
                lightHighShow = true
                // After two seconds, setNormalState hides the view and resets all categories and
                // counters, not only light.
                postDelayed({ setNormalState() }, 2000)
            }

            State_Light_Low -> {
                // This works like the high-light case, with its own flag. Here the flag is set
                // before the hint is drawn.
                if (lightLowShow) return
                state_light = state
                lightLowShow = true
                setViewState(
                    state,
                    R.drawable.jump_running_error_light_icon,
                    "光线太暗啦"
                )
                postDelayed({ setNormalState() }, 2000)
            }

            State_Shake_Normal -> {
                if (state != state_shake && state_shake != State_Shake_Normal) {
                    state_shake = state
                    hideAndCheckState()
                }
            }

            State_Shake_Error -> {
                state_shake = state
                setViewState(
                    state,
                    R.drawable.jump_running_error_shake_icon,
                    "请将设备放平稳"
                )
            }

            State_Sit_Up_Normal -> {
                if (state != state_sit_up && state_sit_up != State_Sit_Up_Normal) {
                    state_sit_up = state
                    hideAndCheckState()
                }
            }

            State_Hand_Behind -> {
                state_sit_up = state
                setViewState(
                    state, IMG_GONE,
                    "请双手\n置于耳后"
                )
            }

            State_Hand_Lowest_Knee -> {
                state_sit_up = state
                setViewState(
                    state, IMG_GONE,
                    "请手肘\n靠近膝盖"
                )
            }

            State_Sit_Reach_Normal -> {
                if (state != state_sit_reach && state_sit_reach != State_Sit_Reach_Normal) {
                    state_sit_reach = state
                    hideAndCheckState()
                }
            }

            State_Sit_Reach_Leg_Right -> {
                state_sit_reach = state
                setViewState(
                    state, IMG_GONE,
                    "请保持\n双腿伸直"
                )
            }
        }
    }

    private fun setNormalState() {
        hideView()
        resetState()
    }

    fun hideView() {
        visibility = View.GONE
    }

    /**
     * These flags, set by the light branches of setState, keep each light hint from being shown
     * again.
     */
    var lightHighShow = false
    var lightLowShow = false

    /**
     * Checks categories from highest code to lowest (sit reach 48–49 down to distance 10–12). The
     * first one still holding an error is passed back through setState, after currentState is
     * cleared so that error is not blocked. Only when none remain does the view hide.
     */
    private fun hideAndCheckState() {
        // Clears the displayed code so the re-sent error passes the priority check in
        // setViewState.
        currentState = State_All_Normal
        // The search order is sit reach, sit up, light, shake, tilt, then distance. Only the first
        // category still holding an error is re-sent.
        when {
            state_sit_reach != State_Sit_Reach_Normal && state_sit_reach != State_All_Normal -> {
                setState(state_sit_reach)
            }
            state_sit_up != State_Sit_Up_Normal && state_sit_up != State_All_Normal -> {
                setState(state_sit_up)
            }
            state_light != State_Light_Normal && state_light != State_All_Normal -> {
                setState(state_light)
            }
            state_shake != State_Shake_Normal && state_shake != State_All_Normal -> {
                setState(state_shake)
            }
            state_tilt != State_Tilt_Normal && state_tilt != State_All_Normal -> {
                setState(state_tilt)
            }
            state_distance != State_Distance_Normal && state_distance != State_All_Normal -> {
                setState(state_distance)
            }
            else -> {
                hideView()
            }
        }
    }

    fun setViewState(state: Int, img: Int, txt: String) {
        // Logs each request, including requests that the priority check below rejects.
        toLogcat(state = "setViewState: $state, txt: $txt")

        // 正常状态可直接被覆盖
        when (currentState) {
            // A normal or empty current state never blocks a new error.
            State_Shake_Normal,
            State_Tilt_Normal,
            State_Sit_Up_Normal,
            State_Sit_Reach_Normal,
            State_Distance_Normal,
            State_Light_Normal,
            State_All_Normal -> {
            }
            else -> {
                // 数值较小的状态不覆盖当前状态
                if (state < currentState) return
            }
        }

        currentState = state
        setImgAndTxt(img, txt)
        // The callback fires only for errors that are actually displayed.
        callback?.invoke(state)

        // The counter mapping is light high 1, light low 2, near 3, far 4, tilt 5, shake 6, hands
        // behind 7, elbow to knee 8, leg straight 9.
        when (currentState) {
            State_Light_High -> {
                err1Count++
            }

            State_Light_Low -> {
                err2Count++
            }

            State_Distance_Near -> {
                err3Count++
            }

            State_Distance_Far -> {
                err4Count++
            }

            State_Shake_Error -> {
                err6Count++
            }

            State_Tilt_Error -> {
                err5Count++
            }

            State_Hand_Behind -> {
                err7Count ++
            }

            State_Hand_Lowest_Knee -> {
                err8Count ++
            }

            State_Sit_Reach_Leg_Right -> {
                err9Count ++
            }
        }

    }


    /**
     * Sends the nine counters as alternating key and value strings to the log extension on the
     * event name. They are zero if a normal state or light timeout has reset them since they were
     * counted.
     */
    fun buryPoint() {
        "EUE_043".log(
            "error1",
            "$err1Count",
            "error2",
            "$err2Count",
            "error3",
            "$err3Count",
            "error4",
            "$err4Count",
            "error5",
            "$err5Count",
            "error6",
            "$err6Count",
            "error7",
            "$err7Count",
            "error8",
            "$err8Count",
            "error9",
            "$err9Count",
        )
    }

    private var hasLoad = false
    /**
     * This is only the fallback size. The real default is taken from the text view on the first
     * display.
     */
    private var mTxSize = 70.sp2px().toFloat()
    private fun setImgAndTxt(img: Int, txt: String) {
        // Captures the layout's original text size, in pixels, before any branch changes it.
        // Without this capture, returning from a text-only hint could not restore the icon-style
        // size.
        if (!hasLoad) {
            hasLoad = true
            mTxSize = textView?.textSize ?: 70.sp2px().toFloat()
        }

        if (img == IMG_GONE) {
            // gone
            imgView?.visibility = GONE
            // The one-argument setTextSize interprets 90 as scaled pixels, which enlarges
            // text-only hints.
            textView?.textSize = 90f
        } else {
            // set value
            imgView?.setImageResource(img)
            imgView?.visibility = VISIBLE

            textView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mTxSize
            )
        }
        textView?.text = txt
        // The whole view becomes visible on every accepted error. Only hideView or setNormalState
        // hides it again.
        visibility = View.VISIBLE
    }


    /**
     * state_sit_reach is cleared here as well.
     */
    fun resetState() {
        // Zero matches no normal code, so hideAndCheckState skips categories left in this state.
        state_distance = 0
        state_light = 0
        state_shake = 0
        state_tilt = 0
        currentState = 0
        state_sit_up = 0
        state_sit_reach = 0

        err1Count = 0
        err2Count = 0
        err3Count = 0
        err4Count = 0
        err5Count = 0
        err6Count = 0
        err7Count = 0
        err8Count = 0
        err9Count = 0
    }
}
