/*
 * Works as a one-argument function whose behaviour depends on kind. For kind 0 it applies a
 * FeedbackViewModel effect to a FeedbackHelper target, returning Unit or the proxy's result, and
 * every other kind throws UnsupportedOperationException.
 */
package com.baidu.homework.activity.feedback

import com.meituan.robust.PatchProxy

/**
 * Kind 0 expects a FeedbackHelper with a ViewModel effect. Any other kind was the camera
 * strategy's gallery result (a File target and a String path), a Kotlin-generated class.
 */
class HelperAction(private val target: Any,private val kind:Int):(Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0->{
                val helper = (target as FeedbackHelper)
                val uiEffect = p1 as FeedbackViewModel.Effect
                // When the proxy call is supported, its result is cast to Unit? and returned in
                // place of the effect handling below.
                val result = PatchProxy.proxy(arrayOf<Any?>(helper,uiEffect), null,  FeedbackHelper.changeQuickRedirect, true, 3034, arrayOf(
                        FeedbackHelper::class.java, FeedbackViewModel.Effect::class.java), Unit::class.java)
                if (!result.isSupported) {
                    when(uiEffect){
                        is FeedbackViewModel.Effect.ShowFeedbackDialog->{
                            // The config, which may be null, is stored and requested is cleared
                            // before show() is called.
                            helper.sceneConf = uiEffect.feedback
                            helper.requested = false
                            helper.show()
                        }

                        is FeedbackViewModel.Effect.ShowFeedbackToast->{
                        }
                    }
                    return@invoke Unit
                }else{
                    return@invoke result.result as Unit?
                }
            }
            else->{
                throw UnsupportedOperationException("kind 1 names the Kotlin-generated class BaseCameraStrategy\$onGalleryPicReturnForMulti\$1\$result\$1")
            }
        }
    }
}
