/*
 * A clickable image that plays a short sound on each click and then passes the click to the
 * listener the caller registered. setOnClickListener keeps the caller's listener and registers the
 * view itself with the superclass, so clicks arrive at onClick. onClick plays soundResID through
 * SoundPoolManager when audio is enabled, then forwards the click. setSoundRes and setAudioEnable
 * can change the sound and the switch at any time. Each guarded method first asks PatchProxy, and
 * skips its own body when a patch reports isSupported.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.SoundPoolManager

/**
 * 可点击效果的图标
 * 提供点击后的音效播放
 */
class SoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : StateImageView(context, attrs, defStyle), View.OnClickListener {

    /**
     * The caller's listener is kept here because the superclass holds this view as its listener;
     * when null, a click only plays the sound.
     */
    private var mOnClickListener: View.OnClickListener? = null
    private var isAudioEnable = true
    /**
     * Raw resource id handed to SoundPoolManager on every click; the icon sound stays until
     * setSoundRes replaces it.
     */
    private var soundResID: Int = R.raw.sound_icon //图标点击播放的音频 可以由外部设置

    private fun playAudio() {

        // Robust patch guard: if an applied patch handles this method, the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51096, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        SoundPoolManager.getInstance().playSound(soundResID)
    }

    override fun onClick(v: View?) {

        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 51095, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }

        // playSound is called before the caller's listener runs.
        if (isAudioEnable) {
            playAudio()
        }
        mOnClickListener?.onClick(v)
    }

    //是否播放点击音效
    fun setAudioEnable(audioEnable: Boolean) {
        isAudioEnable = audioEnable
    }

    override fun setOnClickListener(l: View.OnClickListener?) {

        if (PatchProxy.proxy(arrayOf<Any?>(l), this, changeQuickRedirect, false, 51094, arrayOf<Class<*>>(View.OnClickListener::class.java), Void.TYPE).isSupported) {
            return
        }

        // The caller's listener must be stored before this view replaces it in the superclass, or
        // the forwarded click would be lost.
        mOnClickListener = l
        //使用自己的OnclickListener
        super.setOnClickListener(this)
    }

    fun setSoundRes(resId: Int) {
        soundResID = resId
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
