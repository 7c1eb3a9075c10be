package sharecallback

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.share.ShareUtils

/**
 * The share callback of a result page's social-media share: the page itself reports the share, so
 * nothing more is done on its status, confirm, cancel or channel.
 */
class DefaultShareCallback : AbstractSearchV2Activity.ShareCallback {
    override fun onShareStatus(status: Int) {
    }

    override fun onShareConfirm() {
    }

    override fun onShareCancelClick() {
    }

    override fun onShareChannelClick(channel: ShareUtils.ShareChannel) {
    }
}
