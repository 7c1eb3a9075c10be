/*
 * A ConstraintLayout overlay for the pre-start body detection screen: it inflates one layout,
 * caches its child views, and offers setters the host calls to move the body box, drive a progress
 * bar and an error state, and show scene decorations, plus methods that attach click listeners to
 * its buttons. The constructor's type value picks the hint text, which icons show and the person
 * outline's size and image. The scene bubble depends on the scene icon, so showSceneIcon(true)
 * must run before setSceneNewBubble(true) for the bubble to appear. Progress and error calls are
 * passed straight to child views.
 */
package com.dradenor.jump.views

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.utils.DisplayUtils
import com.dradenor.jump.R
import com.dradenor.jump.models.JumpScene
import com.dradenor.jump.models.SportsSportProplist
import com.dradenor.jump.utils.isHideSwitchCameraIcon
import com.dradenor.jump.utils.isLandScapeMode
import com.dradenor.jump.utils.isShowGuideIcon
import com.dradenor.jump.utils.isSideWayRec
import com.dradenor.jump.utils.log
import com.dradenor.jump.utils.SPUtil
import com.dradenor.jump.viewmodel.ext.dp2px

class JumpStartDetectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val type: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Fields read with ?. are nullable and the rest are lateinit, but init assigns all of them
     * before any method can run.
     */
    private var cameraSwitch: ImageView? = null
    private lateinit var mRectRange: View
    private lateinit var mIvPerson: ImageView
    private lateinit var mClBottom: ConstraintLayout
    private var voice: ImageView? = null
    private var back: ImageView? = null
    private lateinit var mIvShowGuide: ImageView
    private lateinit var mIvShowScene: ImageView
    private lateinit var mIvSceneHead: RecyclingImageView
    private lateinit var mIvSceneLeft : RecyclingImageView
    private lateinit var mIvSceneRight : RecyclingImageView
    private lateinit var mIvSceneNew: ImageView
    private lateinit var mBottomBigText: TextView
    private lateinit var mProgressView: JumpDetectProgressView
    private var stateView: JumpRunningStateView? = null

    init {
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below must come after it.
        inflate(context, R.layout.jump_start_detect, this)
        cameraSwitch = findViewById(R.id.jump_btn_capture)
        mRectRange = findViewById(R.id.view_rect_range)
        mIvPerson = findViewById(R.id.iv_detect_person)
        mClBottom = findViewById(R.id.head_layout)
        voice = findViewById(R.id.jump_btn_voice)
        back = findViewById(R.id.jump_btn_back)
        mIvShowGuide = findViewById(R.id.iv_show_guide)
        mIvShowScene = findViewById(R.id.iv_show_scene)
        mIvSceneHead = findViewById(R.id.iv_scene_head)
        mIvSceneLeft = findViewById(R.id.iv_scene_left)
        mIvSceneRight = findViewById(R.id.iv_scene_right)
        mIvSceneNew = findViewById(R.id.iv_scene_new)
        mBottomBigText = findViewById(R.id.big_text)
        mProgressView = findViewById(R.id.detect_progress_view)
        stateView = findViewById<JumpRunningStateView>(R.id.jump_running_state_view)
        // A type of 45 gets a one-line instruction, and every other type gets a two-line one.
        mBottomBigText.text = if (type == 45)
            "选择开阔场地，将手机固定摆放，退后使全身出现在人物框内" else "请将手机固定位置摆放\n 退后使全身出现在人物框内"
    }

    /**
     * A null rect hides the box. Otherwise layout() positions it directly, with each edge cut to
     * an Int, so RectF(10.7, 20.2, 110.9, 300.5) gives 10, 20, 110, 300. The bounds hold only
     * until this layout next lays out its children. rangeWidth and rangeHeight are not read.
     */
    fun updateRange(bodyRect: RectF?, rangeWidth: Int, rangeHeight: Int) {
        if (bodyRect == null) {
            mRectRange.visibility = View.GONE
        } else {
            mRectRange.visibility = View.VISIBLE
            mRectRange.layout(
                bodyRect.left.toInt(),
                bodyRect.top.toInt(),
                bodyRect.right.toInt(),
                bodyRect.bottom.toInt()
            )
        }
    }

    /**
     * Applies the type-dependent look: guide and camera icon visibility, then the person outline's
     * size for type 12 or for sideways types. Other types keep the layout's defaults.
     */
    fun showDetectStyle(){
        showGuideIcon(type.isShowGuideIcon())
        showCameraIcon(!type.isHideSwitchCameraIcon())

        if (type == 12) {
            mIvPerson.layoutParams.apply {
                // Height fills the screen less 40dp and width keeps a 1:1.975 ratio, so a 2000px
                // screen at density 3 gives 2000 - 120 = 1880 high and 1880 / 1.975 = 951 wide.
                height = DisplayUtils.getHeight(DisplayUtils.getScreenSize(context)) - 40.dp2px()
                width = (height / 1.975f).toInt()
            }
            // The 20dp bottom margin is set only when the params are ConstraintLayout params.
            if (mClBottom.layoutParams is ConstraintLayout.LayoutParams) {
                (mClBottom.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 20.dp2px()
            }
        } else if (type.isSideWayRec()) {
            mIvPerson.layoutParams?.apply {
                // Landscape uses 157x310dp and portrait uses 249x490dp, then the sideways outline
                // image replaces the default.
                width = if (type.isLandScapeMode()) {
                    157.dp2px()
                } else {
                    249.dp2px()
                }
                height = if (type.isLandScapeMode()) {
                    310.dp2px()
                } else {
                    490.dp2px()
                }
            }
            mIvPerson.setImageResource(R.drawable.jump_start_detect_side_way)
        }
    }
    fun setOnCameraSwitch(listener: OnClickListener?) {
        // With a null listener, a click still arrives but does nothing.
        cameraSwitch?.setOnClickListener { v ->
            listener?.onClick(v)
        }
    }

    fun setOnVoiceClick(listener: OnClickListener?) {
        // Flips the selected state and swaps the icon to match before calling the listener, so the
        // listener reads the new state from v.isSelected.
        voice?.setOnClickListener { v ->
            voice?.isSelected = voice?.isSelected?.not() ?: false
            val resId = if (voice?.isSelected == true) R.drawable.jump_btn_voice_open1
                        else R.drawable.jump_btn_voice_close1
            voice?.setImageResource(resId)
            listener?.onClick(v)
        }
    }

    fun setOnBackClick(listener: OnClickListener?) {
        back?.setOnClickListener { v ->
            listener?.onClick(v)
        }
    }


    fun setOnShowGuideClick(listener: OnClickListener?) {
        mIvShowGuide.setOnClickListener { v ->
            listener?.onClick(v)
        }
    }

    /**
     * A click while the new-scene bubble is visible logs an event, hides the bubble and saves the
     * ids from propIdList, or an empty list when it is null. The listener runs on every click,
     * bubble or not.
     */
    fun setOnSceneClick(propIdList: List<SportsSportProplist.PropListItem>? = null, listener: OnClickListener?) {
        mIvShowScene.setOnClickListener { v ->
            //场景有更新泡泡，就移除
            if(mIvSceneNew.visibility == View.VISIBLE){
                "EUE_055".log("type", type.toString())
                mIvSceneNew.visibility = View.GONE
                SPUtil.updateLocalSceneIds(propIdList?.map { it.id } ?: emptyList())
            }
            listener?.onClick(v)
        }
    }

    private fun showGuideIcon(isVisible: Boolean) {
        mIvShowGuide.apply {
            visibility = if(!isVisible) View.GONE else View.VISIBLE
        }
    }

    /** The scene head image, the anchor of the scene guide. */
    fun getHeadImageView(): ImageView = mIvSceneHead

    /**
     * Visibility of this icon decides whether setSceneNewBubble can show the bubble.
     */
    fun showSceneIcon(visible: Boolean) {
        mIvShowScene.apply {
            visibility = if(!visible) View.GONE else View.VISIBLE
        }
    }

    private fun showCameraIcon(isVisible: Boolean) {
        cameraSwitch?.apply {
            visibility = if(!isVisible) View.GONE else View.VISIBLE
        }
    }

    /**
     * The bubble shows only when isShow is true and the scene icon is visible. In every other case
     * it is hidden, whatever isShow is.
     */
    fun setSceneNewBubble(isShow: Boolean){
        val view = if(mIvShowScene.visibility == View.VISIBLE) this else null
        if (view != null) {
            if(isShow){
                view.mIvSceneNew.visibility = View.VISIBLE
                "EUE_054".log("type", view.type.toString())
            }else{
                view.mIvSceneNew.visibility = View.GONE
            }
        } else {
            mIvSceneNew.visibility = View.GONE
        }
    }

    fun getShowScene() : ImageView {
        return mIvShowScene
    }

    /**
     * sceneId 0 hides all three scene images. Otherwise the first match among face, left and right
     * shows that one image and hides the other two. If none matches, all three keep their current
     * state.
     */
    fun setSceneHead(model : JumpScene){
        if(model.sceneId == 0){
            mIvSceneHead.visibility = View.GONE
            mIvSceneLeft.visibility = View.GONE
            mIvSceneRight.visibility = View.GONE
        }else{
            if(model.isFaceScene()){
                mIvSceneHead.visibility = View.VISIBLE
                mIvSceneLeft.visibility = View.GONE
                mIvSceneRight.visibility = View.GONE
                // Local resources cover only sceneId 2 and 1. Any other id leaves the head image
                // unchanged.
                if(model.useLocalRes){
                    if(model.sceneId == 2){
                        mIvSceneHead.setImageResource(R.drawable.icon_panda_big)
                    }else if(model.sceneId == 1){
                        mIvSceneHead.setImageResource(R.drawable.icon_tiger_big)
                    }
                }else {
                    // Remote images load from sceneImg, with the same loading drawable passed for
                    // both fallback arguments.
                    mIvSceneHead.bind(model.sceneImg,
                        R.drawable.jump_loading_scene_default,
                        R.drawable.jump_loading_scene_default)
                }
            }else if(model.isSceneLeft()){
                mIvSceneHead.visibility = View.GONE
                mIvSceneLeft.visibility = View.VISIBLE
                mIvSceneRight.visibility = View.GONE
                mIvSceneLeft.bind(model.sceneImg,
                    R.drawable.jump_loading_scene_default,
                    R.drawable.jump_loading_scene_default)
            }else if(model.isSceneRight()){
                mIvSceneHead.visibility = View.GONE
                mIvSceneLeft.visibility = View.GONE
                mIvSceneRight.visibility = View.VISIBLE
                mIvSceneRight.bind(model.sceneImg,
                    R.drawable.jump_loading_scene_default,
                    R.drawable.jump_loading_scene_default)
            }
        }
    }

    /**
     * Sets the voice state and icon without calling any click listener, using the same drawable
     * choice as a click.
     */
    fun setVoiceState(isSelected: Boolean) {
        voice?.isSelected = isSelected
        val resId = if (voice?.isSelected == true) R.drawable.jump_btn_voice_open1
        else R.drawable.jump_btn_voice_close1
        voice?.setImageResource(resId)
    }

    /**
     * Hides mClBottom together with the hint text inside it.
     */
    fun textGone() {
        mClBottom.visibility = View.GONE
    }

    /**
     * Passes the value through unchanged, so any clamping against setMaxProgress happens in
     * JumpDetectProgressView.
     */
    fun setProgress(progress: Int) {
        mProgressView.setProgress(progress)
    }

    fun setMaxProgress(max: Int) {
        mProgressView.setMaxProgress(max)
    }

    fun setErrorState(errorState: Int) {
        stateView?.setState(errorState)
    }

    fun resetErrorState() {
        stateView?.resetState()
    }

    /**
     * The callback goes to the state view, and if that view is absent the call does nothing.
     */
    fun setErrorStateChange(callback: ((testState: Int) -> Unit)?) {
        stateView?.setErrorStateChange(callback)
    }
}
