package com.syronix.homework.video.clip.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.syronix.homework.video.clip.bean.VideoBean
import com.syronix.homework.video.clip.player.VideoPlayer
import com.syronix.homework.video.clip.ui.adapter.VideoAdapter
import com.syronix.homework.video.clip.ui.host.ShortVideoHostApi
import com.syronix.homework.video.clip.utils.shortLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("UseRequireInsteadOfGet")
class ShortVideoFragment : Fragment() {
    var hostApi: ShortVideoHostApi? = null

    private var player: VideoPlayer? = null
    var videoAdapter: VideoAdapter? = null
    companion object {
        val SPEED_ICON_TYPE_NONE = 0 // 默认无状态
        val UPDATE_DETAIL_FOLLOW = 0 // 更新关注状态
        val UPDATE_DETAIL_COMMENT = 0
        val REQUEST_CODE_FOLLOW = 0 // 关注请求
        val DELAY_MESSAGE_FOLLOW = 0
        val delayTime = 3000L
        @JvmStatic
        fun createFragment(
            adapter: VideoAdapter,
            bean: VideoBean,
            position: Int,
            from: String
        ): ShortVideoFragment {
            val fragment = ShortVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable("key", bean)
            bundle.putInt("key_position", position)
            fragment.arguments = bundle
            fragment.hostApi?.let {
                fragment.player = VideoPlayer(it, fragment.getVideoBean(), fragment)
                adapter.linkedHashMap[position] = fragment.player
            }
            // lastfrom and videoAdapter live in fields, not in the arguments bundle, so a fragment
            // recreated by the system loses them.
            fragment.lastfrom = from
            fragment.videoAdapter = adapter
            return fragment
        }
    }

    /**
     * Stays "0" until createFragment sets it.
     */
    private var lastfrom: String? = "0"//进入短视频之前的Fragment

    override fun onSaveInstanceState(outState: Bundle) {
        // 避免 TransactionTooLargeException：跳过 super 调用，不保存 Fragment 状态
        shortLog("ShortVideoFragment","onSaveInstanceState: 跳过保存 Fragment 状态，避免 TransactionTooLargeException，position->$position")
    }

    override fun onStart() {
        super.onStart()
        shortLog("ShortVideoFragment","onStart: ===================position ->$position")
    }


    override fun onStop() {
        super.onStop()
        shortLog("ShortVideoFragment","onStop: ===================position ->$position")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host, initView is skipped and the view is left uninitialized.
        if(hostApi !=null){
            initView()
            // The comment panel opens automatically only for the first item, and only when the
            // host's achorComment is "1".
            if(position==0 && hostApi?.achorComment == "1") {
                //0.3秒后自动弹出评论
                val bottomBinding = binding.includeBottomContent
                // Launched on the view lifecycle, so the pending click is cancelled if the view is
                // destroyed within the 300 ms delay.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(300)
                    // The fragment may be removed during the delay; clicking only while still
                    // added and attached.
                    if (isAdded && !isDetached && view != null) {
                        bottomBinding.aivComment.performClick()
                    }
                }
            }
        }
    }
}
