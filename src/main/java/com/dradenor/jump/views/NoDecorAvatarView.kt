/*
 * Avatar image view that shows an image from a URL or a local drawable through the superclass
 * four-argument bind, using the shared CircleCropTransformation unless the caller passes another
 * one. The public bind overloads feed into one another: URL only, then the integer sex mapped to
 * the Sex enum, then Sex with the -1 placeholder marker, and finally the superclass call with a
 * concrete drawable id in both resource slots. Most methods first ask PatchProxy whether a patch
 * handles the call and return early when it does. Exceptions from loading are caught and dropped,
 * so they never reach the caller.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.android.volley.toolbox.KeyedBitmapTransformation
import com.android.volley.toolbox.CircleCropTransformation
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.sapi2.social.config.Sex
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.jump.R

class NoDecorAvatarView : RecyclingImageView {

    private var mLevel = Level.Small

    private var isMe: Boolean = false

    private var isSquare: Boolean = false

    constructor(context: Context?) : super(context) {
        init()
    }

    /**
     * Both constructors call init, so views built in code and views inflated from XML get the same
     * scale type.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 34115, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // FIT_XY stretches the drawable to the view bounds without keeping its aspect ratio.
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Returns this so calls can be chained, as in setLevel(Level.Big).setMe(true).
     */
    fun setLevel(level: Level): NoDecorAvatarView {
        // When the proxy reports the call as supported, the patch's result is cast and returned in
        // place of this.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(level), this, changeQuickRedirect, false, 34116, arrayOf(Level::class.java), NoDecorAvatarView::class.java)
        if (result.isSupported) {
            return result.result as NoDecorAvatarView
        }
        this.mLevel = level
        return this
    }

    fun setMe(me: Boolean): NoDecorAvatarView {
        this.isMe = me
        return this
    }

    fun setSquare(isSquare: Boolean) {
        this.isSquare = isSquare
    }

    override fun bind(url: String) {
        if (PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 34117, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Of the overloads here, null fits only the Sex? one, because the Int one cannot take
        // null. The call therefore becomes bind(url, null as Sex?, mCircleTrasformer) and then
        // follows the -1 path.
        bind(url, null)
    }

    @JvmOverloads
    fun bind(imgUrl: String?, sex: Int, transformer: KeyedBitmapTransformation? = mCircleTrasformer) {
        if (PatchProxy.proxy(arrayOf(imgUrl, sex, transformer), this, changeQuickRedirect, false, 34118, arrayOf(String::class.java, Integer.TYPE, KeyedBitmapTransformation::class.java), Void.TYPE).isSupported) {
            return
        }
        // 2 stands for female, anything else for male
        bind(imgUrl, if (sex == 2) Sex.FEMALE else Sex.MALE, transformer)
    }

    @JvmOverloads
    fun bind(imgUrl: String?, sex: Sex?, transformer: KeyedBitmapTransformation? = mCircleTrasformer) {
        if (PatchProxy.proxy(arrayOf(imgUrl, sex, transformer), this, changeQuickRedirect, false, 34120, arrayOf(String::class.java, Sex::class.java, KeyedBitmapTransformation::class.java), Void.TYPE).isSupported) {
            return
        }
        bind(imgUrl, sex, -1, transformer)
    }

    @JvmOverloads
    fun bind(imgUrl: String?, sex: Sex?, localResource: Int, transformer: KeyedBitmapTransformation? = mCircleTrasformer) {
        // Copied into a var because Kotlin parameters are read-only and the -1 case reassigns it.
        var localResource = localResource
        if (PatchProxy.proxy(arrayOf(imgUrl, sex, localResource, transformer), this, changeQuickRedirect, false, 34122, arrayOf(String::class.java, Sex::class.java, Integer.TYPE, KeyedBitmapTransformation::class.java), Void.TYPE).isSupported) {
            return
        }
        // -1 means no placeholder was given, so the default icon is used
        if (localResource == -1) {
            localResource = R.drawable.title_icon_normal
        }

        try {
            // Trace: bind(url, Sex.MALE) arrives here as bind(url, title_icon_normal,
            // title_icon_normal, circle transformer).
            bind(imgUrl, localResource, localResource, transformer)
        } catch (e: Exception) {
        }

    }

    @JvmOverloads
    fun bindLocalResource(localResource: Int, transformer: KeyedBitmapTransformation? = mCircleTrasformer) {
        if (PatchProxy.proxy(arrayOf(localResource, transformer), this, changeQuickRedirect, false, 34124, arrayOf(Integer.TYPE, KeyedBitmapTransformation::class.java), Void.TYPE).isSupported) {
            return
        }
        try {
            bind("", localResource, localResource, transformer)
        } catch (e: Exception) {
        }

    }

    override fun setImageResource(localResource: Int) {
        if (PatchProxy.proxy(arrayOf(localResource), this, changeQuickRedirect, false, 34126, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        try {
            // Wrapped so an exception from loading the resource does not reach the caller.
            super.setImageResource(localResource)
        } catch (e: Exception) {
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Created once in the companion object and shared by every instance as the default
         * transformer of each bind overload.
         */
        private val mCircleTrasformer: KeyedBitmapTransformation = CircleCropTransformation()
    }

    enum class Level {

        Small,

        Big;
    }
}
