package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.syronix.homework.video.clip.ui.activity.ShortVideoViewModel
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.imp.splash.nativ.ADXAdItem
import app.display2.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {
    companion object {
        private val SPEED_ICON_TYPE_NONE = 0 // 没有倍速图标

        private fun shareOnClick(fragment: ShortVideoFragment, view: View) {
            val activity = fragment.safeGetActivity() ?: return
            val manager = ShortVideoViewModel.shareWrapperManager
            manager?.showShareDialog(WeakReference(activity), true, fragment.videoBean)
        }

        private fun moveToRoot(layout: ConstraintLayout, view: View) {
            val parent = view.parent as? ViewGroup
            // A view can have only one parent, so it is detached from its old one first. It does
            // nothing if the view is already in the layout.
            if (parent != layout) {
                parent?.removeView(view)
                layout.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
            }
        }

        private fun clear(set: ConstraintSet, vararg ids: Int) {
            for (id in ids) {
                set.clear(id)
            }
        }
    }

    private fun relocateTvTitlePosition(): Unit? = binding.includeBottomContent.run {
        (tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Setting the layoutParams again makes the new end margin take effect.
            it.marginEnd = DisplayUtils.dpToPx(87f)
            tvTitle.layoutParams = it
        }
    }

    var hostApi: ShortVideoHostApi? = null

    private var currentSpeed = 1.0f // 当前播放速度

    private fun safeDismissSpeedToast(delayTime: Long) {
        // This skips the dismiss once the view is gone, so the toast is never touched on a
        // destroyed fragment.
        if (isAdded && !isDetached && view != null) {
            dismissSpeedToast(delayTime)
        } else {
            shortLog("ShortVideoFragment", "safeDismissSpeedToast: Fragment 状态无效，跳过调用")
        }
    }

    private fun safeGetActivity(): FragmentActivity? {
        // This returns null instead of throwing when the fragment is detached.
        return try {
            if (isAdded && !isDetached) {
                requireActivity()
            } else {
                shortLog("ShortVideoFragment", "safeGetActivity: Fragment 未附加到 Activity")
                null
            }
        } catch (e: Exception) {
            shortLog("ShortVideoFragment", "safeGetActivity: 获取 Activity 失败: ${e.message}")
            null
        }
    }

    private fun setAD() {
        // A new ad is built only when the video has none. An ad that is already attached just gets
        // its UI shown.
        if (videoBean?.adItem == null && activity != null && hostApi != null) {
            if (videoBean?.userAcquisitionConf?.type == 2) { // 自定义广告
                // A custom ad needs a title or content, and either one is enough. Missing fields
                // become empty strings.
                if (!videoBean?.userAcquisitionConf?.title.isNullOrEmpty() || !videoBean?.userAcquisitionConf?.content.isNullOrEmpty()) {
                    //  自定义广告ADXAdItem
                    val adxBean = AdxAdExchange.ListItem().apply {
                        adurl = videoBean?.userAcquisitionConf?.redirectUrl ?: ""
                        buttoncontent = resources.getString(R.string.video_clip_cancel_ad)
                    }
                    videoBean?.adItem = ADXAdItem("1", adxBean).apply {
                        title = videoBean?.userAcquisitionConf?.title ?: ""
                        desc = videoBean?.userAcquisitionConf?.content ?: ""
                        imgUrl = videoBean?.userAcquisitionConf?.iconUrl ?: ""
                        adsource = "ad_source_video_custom"
                    }
                    showAdUI()
                }
            } else if (videoBean?.userAcquisitionConf?.type == 3) {
                // The flag is set before the coroutine starts, so another call while the request
                // is pending skips it. It is cleared again only after a non-null result.
                if (videoBean != null && !videoBean!!.adRequestFlag) {
                    videoBean?.adRequestFlag = true
                    // GlobalScope can outlive this fragment, so the host and the activity are
                    // checked again inside the coroutine.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (hostApi == null) {
                            return@launch
                        }
                        val viewModel = activityViewModel
                        val activity = safeGetActivity() ?: return@launch
                        val adList = viewModel.doAdRequest(activity, videoBean?.teacherId.toString(), hostApi?.flow?.pvid ?: "", (videoBean?.contentId ?: 0).toString())
                        if (adList != null) {
                            // Only the first returned item is attached to the video.
                            videoBean?.adItem = adList[0]
                            try {
                                videoBean?.adItem?.let { adxAdItem ->
                                    if (!isDetached && isAdded && !adxAdItem.isShowed && !isDetached && isAdded && isResumed) {
                                        shortLog("ShortVideoFragment", "onResume: adxAdItem.onExposured(binding.includeMiddleAd.root)")
                                        // The host's root view is used as the exposure view. A
                                        // host of any other type reports no exposure.
                                        when (hostApi) {
                                            is ShortVideoTabFragment -> {
                                                adxAdItem.onExposured((hostApi as ShortVideoTabFragment).binding.root)
                                            }
                                            is ShortVideoActivity -> {
                                                adxAdItem.onExposured((hostApi as ShortVideoActivity).binding.root)
                                            }
                                        }
                                        adxAdItem.isShowed = true
                                    }
                                }
                            } catch (e: Exception) {
                                // exposure failures are ignored
                            }
                            videoBean?.adRequestFlag = false
                            showAdUI()
                        }
                    }
                }
            }
        } else if (videoBean?.adItem != null) {
            showAdUI()
        }
    }

    private fun setSpeed(speed: Float, llSpeedIconType: Int = SPEED_ICON_TYPE_NONE, showText: String? = null) {
        // The engine's speed is set first, then the stored speed, then the speed UI.
        hostApi?.zmsEngineWrapper?.videoView?.setSpeed(speed)
        currentSpeed = speed
        handleSpeedLLStatus(true, llSpeedIconType, showText)
    }
}
