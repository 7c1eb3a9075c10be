package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Rect
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.core.parser.a_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.dot.report
import com.syronix.homework.video.clip.dot.videoDurationReport
import com.syronix.homework.video.clip.player.VideoPlayer
import com.syronix.homework.video.clip.router.IShortVideoServiceRouter
import com.syronix.homework.video.clip.ui.adapter.VideoAdapter
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.Util
import com.syronix.homework.video.clip.utils.clipToRoundView
import com.syronix.homework.video.clip.utils.dip2px
import com.syronix.homework.video.clip.utils.onSingleClick
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.homework.video.clip.widget.VideoAssembleListDialog
import com.syronix.imp.splash.ADXClickHelper
import com.syronix.widget.CacheHybridWebView
import com.dradenor.gson.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.PageRouter
import stats.LoginManager
import tracking.EventTracker

/*
 * View setup of the short video screen: binding the bottom content, wiring the
 * follow, like, collect, comment and play handlers, and the touch listener on
 * the play area.
 */
@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {
    var videoAdapter: VideoAdapter? = null

    private var dialogView: View? = null
    private var dialogWebView: CacheHybridWebView? = null
    private var hostApi: ShortVideoHostApi? = null

    /**如果 lastfrom == collection，点击合集时弹选集列表，否则打开新的合集页面*/
    private var lastfrom: String? = null
    private var player: VideoPlayer? = null

    private fun initView() {
        val binding = this.binding
        shortLog("ShortVideoFragment", "initView: videoBean ->$videoBean")
        val view = LayoutInflater.from(activity).inflate(R.layout.short_video_dialog, null)
        dialogView = view
        // The dialog root is clipped to 16dp rounded corners.
        if (view != null) {
            clipToRoundView(view, dip2px(16f))
        }
        dialogWebView = dialogView?.findViewById(R.id.web_dialog)
        val includeBottomContent = binding.includeBottomContent
        //处理二级页面播放高度
        if (realHeight == 0) {
            // realHeight of 0 means the height has not been measured yet. The post waits until the
            // bottom bar is laid out, so getGlobalVisibleRect returns its real on-screen top. The
            // container is then sized to end there; for example, a bar top at 1800px gives a
            // 1800px container. The value is cached so later setups skip this wait.
            includeBottomContent.root.post {
                val bottom = Rect()
                includeBottomContent.root.getGlobalVisibleRect(bottom)
                val newLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, bottom.top)
                binding.clVideoContainer.layoutParams = newLayoutParams
                realHeight = bottom.top

                //上移视频
                val offsetY = dip2px(-4f)
                includeBottomContent.clTranslationY.translationY = offsetY.toFloat()
            }
        } else {
            val newLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, realHeight)
            binding.clVideoContainer.layoutParams = newLayoutParams
            includeBottomContent.clTranslationY.translationY = dip2px(-4f).toFloat()
        }

        lifecycleScope.launch(Dispatchers.Main) {
            activityViewModel.refreshFlow.collect {
            }
        }
        initPlayer()
        // The action column and the title are moved only when hosted in ShortVideoTabFragment.
        if (hostApi is ShortVideoTabFragment) {
            relocateActionsToBottomRight()
            relocateTvTitlePosition()
        }
        videoBean?.let {
            val includeBottomContent = binding.includeBottomContent
            includeBottomContent.includeMiddleAd.root.visibility = View.GONE
            //隐藏收藏提示
            includeBottomContent.collectHintRl.visibility = View.GONE
            //老师信息
            Glide.with(requireContext()).load(it.avatar).placeholder(R.drawable.shortvideo_lc_ic_default_avatar).error(R.drawable.shortvideo_lc_ic_default_avatar).into(includeBottomContent.ivHead)
            //点击老师头像
            includeBottomContent.ivHead.onSingleClick(listener = FollowAvatarClick(it, this))
            //老师名字
            includeBottomContent.tvTeacherName.text = it.uname
            //是否关注
            handleFollowButtonState(it.followStatus, videoBean?.isSelf)

            // The status is "2" when not yet followed and "1" otherwise.
            EventTracker.trackWithParams("F5E_014", 100, "uid", videoBean?.uid ?: "", "from", "1", "status", if (videoBean?.followStatus == 0) "2" else "1")

            //关注按钮
            includeBottomContent.tvTeacherFollow.onSingleClick { _ ->
                if (LoginManager.getInstance().isLoggedIn) {
                    EventTracker.trackWithParams("F5E_015", 100, "uid", videoBean?.uid ?: "", "from", "1", "status", if (videoBean?.followStatus == 0) "2" else "1")
                    // A tap follows only from followStatus 0. Otherwise it asks for confirmation
                    // before unfollowing.
                    if (it.followStatus == 0) {
                        // Repeated follow taps within delayTime reset the timer, so only one
                        // DELAY_MESSAGE_FOLLOW is pending at a time.
                        handler.removeMessages(DELAY_MESSAGE_FOLLOW)
                        handler.sendEmptyMessageDelayed(DELAY_MESSAGE_FOLLOW, delayTime)
                    } else {
                        dialogUtil.showDialog(activity, "确认不再关注?", "取消", "确认", FollowCancelConfirm(this), null)
                        EventTracker.track("F5E_016", 100)
                    }
                } else {
                    // Logged-out users are sent to login with REQUEST_CODE_FOLLOW so the result
                    // can be matched to this button.
                    safeGetActivity()?.let {
                        LoginManager.getInstance().startLoginActivity(it, REQUEST_CODE_FOLLOW)
                    }
                }
            }
            //简介
            includeBottomContent.tvTitle.setData(it)
            includeBottomContent.tvTitle.setOnExpandableClickListener(ExpandableClickListener(includeBottomContent, this))
            //话题类点击
            includeBottomContent.tvTitle.setTopicClickListener {
                activity?.let { activity ->
                    EventTracker.trackWithParams("F5E_030", 100, "content_id", videoBean?.contentId ?: "", "gradeid", a_2.b(), "topic_id", it.id, "from", "1")
                    // The topic id is appended to the query as is. If no router or intent is
                    // returned, nothing starts.
                    val intent = (b_2.b(IShortVideoServiceRouter::class.java) as IShortVideoServiceRouter?)?.getZybIntent(activity, "zyb://ugc/page/topicDetail?hideNativeTitleBar=1&ZybScreenFull=1&topicId=" + it.id)
                    intent?.let { activity.startActivity(it) }
                }
            }
            //点赞数量
            includeBottomContent.tvLikeCount.text = if (it.thumbupNum == 0) "点赞" else Util.formatLikesCount(it.thumbupNum)
            //点赞样式
            includeBottomContent.aivLike.setImageResource(
                if (it.isThumbUp == 1) {
                    R.drawable.shortvideo_svg_green_like
                } else {
                    R.drawable.shortvideo_svg_new_like
                }
            )
            //点赞/取消点赞
            includeBottomContent.aivLike.onSingleClick {
                if (!LoginManager.getInstance().isLoggedIn) {
                    LoginManager.getInstance().launchLogin(context)
                    return@onSingleClick
                }
                // This is read before the state flips below. "1" means this tap likes and "2"
                // means it unlikes.
                val isSelf = if (videoBean?.isThumbUp == 0) "1" else "2"
                val recExt = videoBean?.recExt?.toString() ?: ""
                EventTracker.trackWithParams("HNL_011", 100, "community_content_form", "12", "community_content_id", "${videoBean?.contentId}", "like_value", isSelf, "recExt", recExt, "grade", a_2.b())
                shortLog("ShortVideoFragment", "initView: 点赞click======== lottieLike.isAnimating ${includeBottomContent.lottieLike.isAnimating}")
                // The static icon is hidden for both paths. The like path shows the animation
                // instead, and the unlike path restores the icon.
                includeBottomContent.aivLike.visibility = View.INVISIBLE
                videoBean?.let { bean ->
                    //点赞/取消点赞
                    if (bean.isThumbUp == 0 && !includeBottomContent.lottieLike.isAnimating) {
                        // The bean and the count are updated at once, before any request, and the
                        // delayed message carries the result.
                        bean.isThumbUp = 1
                        bean.thumbupNum += 1
                        includeBottomContent.tvLikeCount.text = if (bean.thumbupNum != 0) Util.formatLikesCount(bean.thumbupNum) else "点赞"
                        includeBottomContent.lottieLike.visibility = View.VISIBLE
                        includeBottomContent.lottieLike.playAnimation()
                    } else {
                        bean.thumbupNum -= 1
                        includeBottomContent.tvLikeCount.text = if (bean.thumbupNum != 0) Util.formatLikesCount(bean.thumbupNum) else "点赞"
                        includeBottomContent.lottieLike.visibility = View.INVISIBLE
                        includeBottomContent.aivLike.visibility = View.VISIBLE
                        includeBottomContent.aivLike.setImageResource(R.drawable.shortvideo_svg_new_like)
                        bean.isThumbUp = 0
                    }
                    //优先移除未执行的点赞接口
                    handler.removeMessages(DELAY_MESSAGE)
                    handler.sendEmptyMessageDelayed(DELAY_MESSAGE, delayTime)
                }
            }
            includeBottomContent.lottieLike.addAnimatorListener(LikeAnimatorListener(includeBottomContent))
            //收藏数量
            includeBottomContent.tvCollectCount.text = if (it.collectNum == 0) "收藏" else Util.formatLikesCount(it.collectNum)
            //评论数量
            includeBottomContent.tvCommentCount.text = if (it.commentNum == 0) "评论" else Util.formatLikesCount(it.commentNum)
            //收藏样式
            includeBottomContent.aivCollect.setImageResource(
                if (it.isCollect == 1) {
                    R.drawable.shortvideo_svg_yellow_collect
                } else {
                    R.drawable.shortvideo_svg_new_collect
                }
            )
            //收藏/取消收藏
            includeBottomContent.aivCollect.onSingleClick {
                if (!LoginManager.getInstance().isLoggedIn) {
                    LoginManager.getInstance().launchLogin(context)
                    return@onSingleClick
                }
                // "1" means this tap favorites and "2" means it unfavorites, read before the state
                // flips.
                val isCollect = if (videoBean?.isCollect == 0) "1" else "2"
                val recExt = videoBean?.recExt?.toString() ?: ""
                EventTracker.trackWithParams("I12_005", 100, "community_content_form", "12", "community_content_id", "${videoBean?.contentId}", "favor_value", isCollect, "recExt", recExt, "grade", a_2.b())
                includeBottomContent.aivCollect.visibility = View.INVISIBLE
                videoBean?.let { bean ->
                    //收藏/取消收藏
                    if (bean.isCollect == 0 && !includeBottomContent.lottieCollect.isAnimating) {
                        bean.isCollect = 1
                        bean.collectNum += 1
                        includeBottomContent.tvCollectCount.text = if (bean.collectNum != 0) Util.formatLikesCount(bean.collectNum) else "收藏"
                        includeBottomContent.lottieCollect.visibility = View.VISIBLE
                        includeBottomContent.lottieCollect.playAnimation()
                    } else {
                        bean.collectNum -= 1
                        includeBottomContent.tvCollectCount.text = if (bean.collectNum != 0) Util.formatLikesCount(bean.collectNum) else "收藏"
                        includeBottomContent.lottieCollect.visibility = View.INVISIBLE
                        includeBottomContent.aivCollect.visibility = View.VISIBLE
                        includeBottomContent.aivCollect.setImageResource(R.drawable.shortvideo_svg_new_collect)
                        bean.isCollect = 0
                        // Unfavoriting hides the collect hint and drops its pending auto-dismiss
                        // message, so that message cannot fire later for a hint that is already
                        // gone.
                        includeBottomContent.collectHintRl.visibility = View.GONE
                        handler.removeMessages(DELAY_MESSAGE_DISMISS_COLLECT_TIP)
                    }
                    //优先移除未执行的收藏接口
                    handler.removeMessages(DELAY_MESSAGE_COLLECT)
                    handler.sendEmptyMessageDelayed(DELAY_MESSAGE_COLLECT, delayTime)
                }
            }
            includeBottomContent.lottieCollect.addAnimatorListener(CollectAnimatorListener(includeBottomContent))
            //查看收藏
            includeBottomContent.collectHintRl.findViewById<View>(R.id.collect_go).onSingleClick {
                ADXClickHelper.ClickContext(activity, 8, "zyb://ugc/page/personal?anchor=collect&hideNativeTitleBar=1&ZybScreenFull=1")
                    .isPreClickHandled()
            }
            includeBottomContent.spreadIv.onSingleClick {
                spreadExpand()
                // In the tab host, the actions and the floating view move up by the same 60 so
                // they stay aligned.
                if (hostApi is ShortVideoTabFragment) {
                    moveActionsUp(-60f)
                    (hostApi as ShortVideoTabFragment).moveFloatViewUp(-60f)
                }
                EventTracker.trackWithParams("I11_011", 100, "community_content_id", videoBean?.contentId ?: "",  "clear", "1" , "recExt", videoBean?.recExt?.toString() ?: "")
            }
            //集合
            includeBottomContent.includeVideoAssemble.root.onSingleClick {
                // Only a non-null empty id stops here. A null id passes and is sent as "".
                if (videoBean?.collection?.id?.isEmpty() == true) return@onSingleClick

                EventTracker.trackWithParams(
                    "F5D_030",
                    100,
                    "collection_id", videoBean?.collection?.id ?: "",
                    "collection_type", "12"
                )
                // Outside a collection page, this opens a new page tagged lastfrom "collection".
                // Taps on that page then open the episode list dialog instead of stacking another
                // page.
                if (lastfrom != "collection") {
                    val jsonMap = mapOf("sourceType" to 2, "ugcFrom" to 5, "videoId" to (videoBean?.contentId ?: ""), "collectionId" to (videoBean?.collection?.id ?: ""))
                    PageRouter.getInstance()
                    PageRouter.build("/native/shortvideo")
                        .withString("flowPond", "")
                        .withString("lastfrom", "collection")
                        .withString("ugcExt", GsonUtils.toJson(jsonMap))
                        .navigation()
                } else {
                    // The dialog is null when the fragment has no activity or the adapter has no
                    // data. Then nothing is shown, but F5D_031 is still tracked.
                    val dialog: Dialog? = activity?.let {
                        videoAdapter?.data?.let { data ->
                            VideoAssembleListDialog(it, videoBean?.collection?.id ?: "", videoBean?.contentId ?: "", data, AssembleDialogCallback(this))
                        }
                    }
                    EventTracker.trackWithParams("F5D_031", 100, "collection_id", videoBean?.collection?.id ?: "")

                    dialog?.run {
                        // A failure to show is logged and swallowed, so a tap never crashes the
                        // screen.
                        try {
                            show()
                        } catch (e: Exception) {
                            shortLog("ShortVideoFragment", " dialog show Error: ${e.stackTraceToString()}")
                        }
                    }
                }
            }

            //评论
            includeBottomContent.aivComment.onSingleClick(listener = CommentClick(this, binding))

            includeBottomContent.commentHintText.onSingleClick {
                EventTracker.trackWithParams("F5E_028", 100, "uid", videoBean?.uid ?: "", "contentId", "${videoBean?.contentId ?: ""}")
                if (!LoginManager.getInstance().isLoggedIn) {
                    safeGetActivity()?.let {
                        LoginManager.getInstance().launchLogin(it)
                    }
                } else {
                    hostApi?.showCommentInput()
                }
            }
            //加载首帧封面
            Glide.with(requireContext()).load(it.cover.url).into(binding.ivCover)
            // The init callback is set only when a videoBean exists.
            player?.setInitSuccessCallback(InitSuccessCallback)
        }
        //点击暂停或播放
        binding.viewPlay.onSingleClick {
            // Taps do nothing until the host has a video view.
            hostApi?.zmsEngineWrapper?.videoView?.let {
                if (it.isPlaying) {
                    report("HNL_003", hostApi?.flow, hostApi?.lastFrom ?: "", videoBean?.vid ?: "", "${videoBean?.contentId}", "${videoBean?.teacherId}", videoBean?.recExt?.toString() ?: "")
                    it.pause()
                    this.binding.ivPlay.visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shortvideo_lc_anim_play_image)
                    this.binding.ivPlay.startAnimation(animation)

                    val currentTimeMillis = System.currentTimeMillis()
                    // This is the played span since the last start or resume. For example, a start
                    // at 10000 and a pause at 25000 report 15000 ms. A negative span, from a clock
                    // change, is reported as 0.
                    var durationTime =
                        currentTimeMillis - (hostApi?.zmsEngineWrapper?.startTimestamp ?: 0L)
                    if (durationTime < 0) {
                        durationTime = 0
                    }
                    hostApi?.zmsEngineWrapper?.let { wrapper ->
                        if (wrapper.startTimestamp == 0L) {
                            hostApi?.zmsEngineWrapper?.startTimestamp = System.currentTimeMillis()
                        }
                    }

                    videoDurationReport("HNL_006", hostApi?.flow, hostApi?.lastFrom ?: "", "${hostApi?.zmsEngineWrapper?.videoBean?.vid}", "${hostApi?.zmsEngineWrapper?.videoBean?.contentId}", "${hostApi?.zmsEngineWrapper?.videoBean?.teacherId}", durationTime, hostApi?.zmsEngineWrapper?.videoBean?.recExt?.toString() ?: "", a_2.b())
                    // Restarting the marker on pause, and again on resume below, keeps paused time
                    // out of the next reported span.
                    hostApi?.zmsEngineWrapper?.startTimestamp = System.currentTimeMillis()
                    player?.seekBarStartTouch()
                } else {
                    report("HNL_002", hostApi?.flow, hostApi?.lastFrom ?: "", videoBean?.vid ?: "", "${videoBean?.contentId}", "${videoBean?.teacherId}", videoBean?.recExt?.toString() ?: "")

                    // Resuming restarts the timer, so the next pause reports only time actually
                    // played.
                    hostApi?.zmsEngineWrapper?.startTimestamp = System.currentTimeMillis()
                    it.resume()
                    this.binding.ivPlay.visibility = View.INVISIBLE
                    player?.delaySeekBarStopTouch()
                }
            }
        }

        // UP and CANCEL both trigger performClick, so a gesture cancelled by a parent still
        // toggles play.
        this.binding.viewPlay.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.performClick()
                else -> {}
            }
            //这里false会回调到performClick,拖动事件会影响
            false
        }
    }

}
