package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.NetUtil
import com.syronix.homework.video.clip.utils.monitor
import com.syronix.homework.video.clip.utils.shortLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {

    private var currentSpeed: Float = 1F
    private var hostApi: ShortVideoHostApi? = null

    private var jobFollow: Job? = null
    private var jobComment: Job? = null
    private var jobCommentCount: Job? = null
    private var jobCollect: Job? = null

    // Starts the observers of the view model flows and the network state, resets playback
    // speed and guidance, and refreshes the follow, share and advertisement state.
    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {
        super.onResume()

		// Re-enables ViewPager swiping only after 500 ms, and only if the fragment still has a
		// view. This scope is cancelled when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			delay(500)
			if (isAdded && !isDetached && view != null) {
				hostApi?.viewPager?.isUserInputEnabled = true
			}
		}
		shortLog("ShortVideoFragment","onResume: ================ position->$position")
		binding.ivPlay.visibility = View.INVISIBLE
		//是否展开简介
		spreadExpand(true)
        // The player and the stored speed are both reset so they agree.
        hostApi?.zmsEngineWrapper?.videoView?.setSpeed(1F)
        currentSpeed = 1F
		val api = hostApi
		// Setting the flag to 1 before showing means later resumes skip the animation.
		if (api != null && api.zmsEngineWrapper.guidanceFlag == -1) {
			api.zmsEngineWrapper.guidanceFlag = 1
			api.showGuidanceAnimation()
		}

		jobCollect = lifecycleScope.launchWhenStarted {
			activityViewModel.collectFlow.collect() {
				// The flows are shared through the activity view model. Only results for the clip
				// at this position are handled; results for other clips are ignored.
				if (videoClipArrayList[position].videoId.equals(it.getOrNull()?.second?.videoId)) {
					when {
						it.isSuccess -> {
							updateCollectIcon(it.getOrNull()!!.second.isCollect?:0)
						}
						it.isFailure -> {
							// Only these two exception types are reported; other failures are
							// dropped.
							if (it.exceptionOrNull() is MonitorResponseException) {
								monitor(it.exceptionOrNull(), collection)
							}
							if (it.exceptionOrNull() is NetworkException) {
								monitor(it.exceptionOrNull(), collection)
							}
						}
					}
				}
			}
		}
		//观察关注/取消关注结果
		jobFollow = lifecycleScope.launchWhenStarted {
			activityViewModel.followFlow.collect() {
				if (videoClipArrayList[position].videoId.equals(it.getOrNull()?.second?.videoId)) {
					when {
						it.isSuccess -> {
							hostApi?.zmsEngineWrapper?.needUpdateVideoTab = true
							handleFollowButtonState(
								it.getOrNull()?.second?.followStatus,
								videoBean?.isSelf ?: return@collect
							)
						}
						it.isFailure -> {
							if (it.exceptionOrNull() is MonitorResponseException) {
								monitor(it.exceptionOrNull(), follow)
							}
							if (it.exceptionOrNull() is NetworkException) {
								monitor(it.exceptionOrNull(), follow)
							}
						}
					}
				}
			}
		}

		jobComment = lifecycleScope.launchWhenStarted {
			activityViewModel.commentFlow.collect() {
				if (videoClipArrayList[position].videoId.equals(it.getOrNull()?.second?.videoId)) {
					when {
						it.isSuccess -> {
							// The count comes from the currentNum query parameter of h5Url, e.g.
							// currentNum=12 sets commentNum to 12. If the URL or parameter is
							// missing, the update is skipped.
							val current =
								it.getOrNull()!!.second.h5Url?.let { it1 ->
									UrlHelper.getParams(
										it1
									)
								}?.get("currentNum")?.toInt()
									?: return@collect
							videoClipArrayList[position].commentNum = current
							refreshComment()
						}
						it.isFailure -> {
							if (it.exceptionOrNull() is MonitorResponseException) {
								monitor(it.exceptionOrNull(), comment)
							}
							if (it.exceptionOrNull() is NetworkException) {
								monitor(it.exceptionOrNull(), comment)
							}
						}
					}
				}
			}
		}

		jobCommentCount = lifecycleScope.launchWhenStarted {
			activityViewModel.commentCountFlow.collect() {
				if (videoClipArrayList[position].videoId.equals(it.getOrNull()?.second?.videoId)) {
					when {
						it.isSuccess -> {
							refreshComment()
						}
						it.isFailure -> {
							if (it.exceptionOrNull() is MonitorResponseException) {
								monitor(it.exceptionOrNull(), h5Comment)
							}
							if (it.exceptionOrNull() is NetworkException) {
								monitor(it.exceptionOrNull(), h5Comment)
							}
						}
					}
				}
			}
		}

		lifecycleScope.launchWhenStarted{
			NetUtil.netListenerSharedFlow.collect() {
				// Refreshes comments on reconnect only while a reload is still LOADING.
				if (it) {
					if (NetUtil.reloadState.value == LOADING) {
						refreshComment()
					}
				}
			}
		}

		toggleVideoAssembleState()
		handleFollowButtonState(videoBean?.followStatus, videoBean?.isSelf)
	hostApi?.handleShareAndMorePosition(
		true,
		videoBean?.isSelf ?: false
	)
	setAD()
	dataBack()
	callFeEmojiCompResume()
}
}
