/*
 * Backs the short video screen: it loads the feed and post details, and sends like, collect,
 * follow, comment, delete and ad requests. Each network call wraps NetRequest's response and error
 * listeners in suspendCancellableCoroutine, so it can be awaited inside viewModelScope on the IO
 * dispatcher. The feed result reaches the UI through a LiveData, and most other results go out on
 * SharedFlows. Content deletion reports through a callback instead. The companion's wrapper
 * references are shared by every instance and must be assigned from outside before the calls that
 * use them do anything.
 */
package com.syronix.homework.video.clip.ui.activity

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcContentCollect
import com.baidu.homework.common.net.model.v1.UgcContentPostdetail
import com.baidu.homework.common.net.model.v1.UgcContentThumbuppost
import com.baidu.homework.common.net.model.v1.UgcstationCollectionCollect
import com.baidu.homework.common.net.model.v1.UgcstationCommentAdd
import com.baidu.homework.common.net.model.v1.UgcstationContentDel
import com.baidu.homework.common.net.model.v1.UgcstationFeedVideo
import com.baidu.homework.common.net.model.v1.UgcstationUserFollow
import com.zhihu.matisse.internal.entity.Item
import com.syronix.homework.video.clip.ad.AdWrapperInterface
import com.syronix.homework.video.clip.bean.VideoList
import com.syronix.homework.video.clip.nps.NpsWrapperInterface
import com.syronix.homework.video.clip.proxy.MediaUploadInterface
import com.syronix.homework.video.clip.proxy.ShareWrapperInterface
import com.syronix.homework.video.clip.utils.shortLog
import com.syronix.imp.splash.nativ.AdItem
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import stats.LoginManager

/**
 * 短视频界面ViewModel
 * ViewModel for short video screen
 */
class ShortVideoViewModel(
    // 发射刷新流，重新加载数据
    // Emitting refresh flow, reload data
    private val _refreshFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
) : ViewModel() {
    /**
     * Read-only view of _refreshFlow. The flow has no replay, so a collector that subscribes after
     * refresh() has emitted never sees that value.
     */
    val refreshFlow: SharedFlow<Boolean>
        get() = _refreshFlow

    // 视频列表数据
    // Video list data
    private val _videoListLiveData = MutableLiveData<CommonResponseBean<VideoList>>()
    /**
     * Exposed as LiveData so observers cannot post values, and so the last feed response is
     * redelivered when an observer re-subscribes.
     */
    val videoListLiveData: LiveData<CommonResponseBean<VideoList>>
        get() = _videoListLiveData

    // 隐藏引导流
    // Hide guide flow
    private val _hideGuideFlow = MutableSharedFlow<Boolean>()

    // 收藏结果发射流
    // Collect result emitting flow
    internal val _collectFlow = MutableSharedFlow<Int>()
    /**
     * Carries the collect result. Helpers outside the class can emit into it because _collectFlow
     * is internal rather than private.
     */
    val collectFlow: SharedFlow<Int>
        get() = _collectFlow


    /**
     * Comment count emitted by updatePostDetailForComment. It carries 0 when the detail request
     * gives no data.
     */
    private val _commentCountFlow = MutableSharedFlow<Int>()
    val commentCountFlow: SharedFlow<Int>
        get() = _commentCountFlow


    /**
     * Shared by follow() and updatePostDetailForFollow(), so a collector sees results from both
     * and cannot tell which call produced a given value.
     */
    private val _followFlow = MutableSharedFlow<UgcstationUserFollow>()
    val followFlow: SharedFlow<UgcstationUserFollow>
        get() = _followFlow

    //评论
    internal val _commentFlow = MutableSharedFlow<CommonResponseBean<UgcstationCommentAdd>>()
    /**
     * Receives comment results. The backing flow is internal so that code outside this class can
     * emit into it.
     */
    val commentFlow: SharedFlow<CommonResponseBean<UgcstationCommentAdd>>
        get() = _commentFlow

    private val _contentDel = MutableSharedFlow<Int>()


    /**
     * These fields live on the class, not on an instance, so every ShortVideoViewModel sees the
     * same references. Assigning one here affects all open screens.
     */
    companion object {
        // When null, doAdRequest skips the getAd call entirely.
        var adManager: AdWrapperInterface? = null

        var npsManager: NpsWrapperInterface? = null

        var mediaUploadWrapperManager: MediaUploadInterface? = null

        var shareWrapperManager: ShareWrapperInterface? = null
    }


    // 请求广告
    suspend fun doAdRequest(
        context: Context,
        teacherId: String,
        prepvid: String,
        videoId: String
    ): List<AdItem> {
        // Turns getAd's callback into a suspend result. Cancelling the calling coroutine cancels
        // this wait.
        return suspendCancellableCoroutine { continuation ->
            shortLog("ShortVideoViewModel","onResume: doAdRequest: begin teacherId ->$teacherId  prepvid ->$prepvid videoId ->$videoId")
            // The context must be a FragmentActivity, or the cast throws ClassCastException. The
            // literal "1180" is passed through unchanged.
            adManager?.getAd((context as FragmentActivity),"1180",teacherId,prepvid,videoId){
                // Resumes with whatever list the ad wrapper hands back.
                continuation.resume(it)
            }
        }
    }

    // 执行刷新操作
    // Execute the refresh operation
    fun refresh() {
        // Emits from a coroutine because emit suspends until every current collector has taken the
        // value.
        viewModelScope.launch {
            _refreshFlow.emit(true)
        }
    }

    /**
     * Posts one feed response per call. The isFirst, isImp and ext values go into the request
     * input unchanged.
     */
    fun getVideoList(
        context: Context,
        ext: String,
        isFirst: Int,
        isImp: Int,
        ugcFrom: Int = 0
    ) {
        // Runs off the main thread, which is why the result is posted rather than set.
        viewModelScope.launch(Dispatchers.IO) {
            // The grade comes from the logged-in user at call time, not from a parameter.
            val grade = LoginManager.getInstance().getGradeId()
            val res = doVideoListRequest(context, grade, ext, isFirst,isImp,ugcFrom)
            // If several calls finish before the main thread runs, LiveData delivers only the
            // latest posted value.
            _videoListLiveData.postValue(res)
        }
    }

    /**
     * 获取视频列表
     */
    private suspend fun doVideoListRequest(
        context: Context,
        grade: Int,
        ext: String,
        isFirst: Int,
        isImp: Int,
        ugcFrom: Int,
    ): CommonResponseBean<VideoList> {
        // The ugcFrom parameter is accepted but not put into the input here.
        val input = UgcstationFeedVideo.Input.buildInput(grade, ext, isFirst, isImp)
        // A network failure still resumes, with the error set, so observers always get a
        // response.
        return suspendCancellableCoroutine<CommonResponseBean<VideoList>?> { continuation ->
            NetRequest.request(context, input, ShortVideoViewModelDoVideoListResponseListener(continuation), ShortVideoViewModelDoVideoListErrorListener(continuation))
        } ?: CommonResponseBean()
    }

    /**
     * 获取帖子详情
     */
    private suspend fun doPostDetailRequest(
        context: Context,
        postId: String,
    ): UgcContentPostdetail? {
        // Returns null when the listeners resume with null. Both callers below turn null into
        // default values.
        val input = UgcContentPostdetail.Input.buildInput(postId)
        return suspendCancellableCoroutine { continuation ->
            NetRequest.request(context, input, ShortVideoViewModelDoPostDetailResponseListener(continuation), ShortVideoViewModelDoPostDetailErrorListener(continuation))
        }
    }

    /**
     * 关注或者取消关注
     */
    private suspend fun doFollowRequest(
        context: Context,
        action: Int,
        followUid: String,
    ): UgcstationUserFollow? {
        // The buildInput argument order is uid first, then action, the reverse of this method's
        // parameters.
        val input = UgcstationUserFollow.Input.buildInput(followUid, action)
        return suspendCancellableCoroutine { continuation ->
            NetRequest.request(context, input, FollowResponseListener(continuation), FollowErrorListener(continuation))
        }
    }

    /**
     * 删除作品 contentId-》 作品ID
     */
    private suspend fun doContentDelRequest(
        context: Context,
        contentId: String,
    ): Boolean {
        // The Boolean comes straight from the delete listeners, and contentDel branches on it.
        val input = UgcstationContentDel.Input.buildInput(contentId)
        return suspendCancellableCoroutine { continuation ->
            NetRequest.request(context, input, ContentDelResponseListener(continuation), ContentDelErrorListener(continuation))
        }
    }

    /**
     * 点赞或者取消点赞
     */
    internal suspend fun doLikeRequest(
        context: Context,
        likestatus: String,
        contentId: String,
    ): UgcContentThumbuppost {
        // The buildInput order is contentId, then likestatus, the reverse of this method's
        // parameters.
        val input = UgcContentThumbuppost.Input.buildInput(contentId, likestatus)
        // A null result is replaced by an empty UgcContentThumbuppost, so callers never get null.
        return suspendCancellableCoroutine<UgcContentThumbuppost?> { continuation ->
            NetRequest.request(context, input, ShortVideoViewModelDoLikeRequestResponseListener(continuation), ShortVideoViewModelDoLikeRequestErrorListener(continuation))
        } ?: UgcContentThumbuppost()
    }

    /**
     * 收藏或者取消收藏
     */
    internal suspend fun doCollectRequest(
        context: Context,
        action: String,
        postId: String,
    ): Int {
        val input = UgcContentCollect.Input.buildInput(postId, action)
        // A failure resumes with 0, a success with 1.
        return suspendCancellableCoroutine { continuation ->
            NetRequest.request(context, input, CollectResponseListener(continuation), CollectErrorListener(continuation))
        }
    }

    /**
     * 合集收藏或者取消收藏
     */
    internal suspend fun doCollectionCollectRequest(
        context: Context,
        action: String,
        postId: String,
    ): Int {
        // Same shape as doCollectRequest, but built from UgcstationCollectionCollect input and
        // handled by the collection listeners.
        val input = UgcstationCollectionCollect.Input.buildInput(postId, action)
        return suspendCancellableCoroutine { continuation ->
            NetRequest.request(context, input, CollectionCollectResponseListener(continuation), CollectionCollectErrorListener(continuation))
        }
    }

    /**
     * 评论
     */
    internal suspend fun doCommentRequest(
        context: Context,
        type: Int,
        contentId: String,
        pid: String,
        content: String,
        pics: String,
    ): CommonResponseBean<UgcstationCommentAdd> {
        // Parameters go into the input in the same order they are received.
        val input = UgcstationCommentAdd.Input.buildInput(type, contentId, pid, content, pics)
        return suspendCancellableCoroutine { continuation ->
            NetRequest.request(context, input, CommentResponseListener(continuation), CommentErrorListener(continuation))
        }
    }

    /**
     * 更新评论数
     */
    fun updatePostDetailForComment(
        context: Context,
        postId: String,
    ) {
        // The count is always emitted, even when the request yields nothing.
        viewModelScope.launch(Dispatchers.IO) {
            // Defaults to 0. For example, a detail with commentNum 12 emits 12, while a null
            // response or a missing postDetail emits 0.
            var commentNum = 0
            doPostDetailRequest(context, postId)?.postDetail?.apply {
                commentNum = this.commentNum
            }
            _commentCountFlow.emit(commentNum)
        }
    }


    /**
     * 更新关注状态
     */
    fun updatePostDetailForFollow(
        context: Context,
        postId: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses apply on a nullable receiver, so this block also runs when the request returns
            // null.
            doPostDetailRequest(context, postId).apply {
                // A fresh object is built instead of forwarding the detail, so only followStatus
                // and isSelf are filled in.
                val userFollow = UgcstationUserFollow()
                // A missing detail, user info or status falls back to 0.
                userFollow.followStatus = this?.postDetail?.userInfo?.followStatus ?: 0
                // A missing response falls back to false.
                userFollow.isSelf = this?.isSelf ?: false
                _followFlow.emit(userFollow)
            }
        }
    }


    /**
     * 点赞
     * @param context 上下文
     * @param type 点赞类型
     * @param videoId 视频id
     */
    fun like(context: Context, type: Int, videoId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Passing this ViewModel gives the helper access to internal members such as
            // doLikeRequest and _collectFlow.
            shortVideoViewModelLike(type, this@ShortVideoViewModel, context, videoId)
        }
    }

    /**
     * 收藏
     * @param context 上下文
     * @param type 收藏类型
     * @param videoId 视频id
     */
    fun collect(context: Context, type: Int, videoId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The type and a possibly null videoId are forwarded unchanged.
            collectVideo(type, context, videoId)
        }
    }

    /**
     * 合集收藏
     * @param context 上下文
     * @param type 收藏类型
     * @param collectionId 合集id
     */
    fun collectionCollect(context: Context, type: Int, collectionId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null collectionId is forwarded as is. Nothing is checked here.
            collectCollection(type, context, collectionId)
        }
    }

    /**
     * 评论
     */
    fun sendComment(
        context: Context,
        contentId: String,
        comment: String,
        photoList: List<Item>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uploads the photos first, then sends the comment with their addresses.
            shortVideoViewModelSendComment(photoList, context, this@ShortVideoViewModel, contentId, comment)
        }
    }

    fun follow(context: Context, action: Int, followUid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null followUid is sent as an empty string rather than skipping the request.
            val data = doFollowRequest(context, action, followUid ?: "")
            // A null result still emits, as an empty UgcstationUserFollow, so collectors always
            // get a response to each follow call.
            _followFlow.emit(data ?: UgcstationUserFollow())
        }
    }

    /**
     * Reports through a callback instead of _contentDel.
     */
    fun contentDel(
        context: Context,
        contentId: String,
        callback: RequestContentDelCallBack
    ) {
        // The callback runs on this IO coroutine, so any view updates inside it must switch to the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val jsonData = doContentDelRequest(context, contentId)
            // True leads to onSuccess and false to onError. No other outcome reaches the callback.
            if (jsonData) {
                callback.onSuccess()
            } else {
                callback.onError()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // adManager is shared by all instances, so clearing any one ViewModel disables ads for the
        // others until something assigns it again.
        adManager = null
    }

}
