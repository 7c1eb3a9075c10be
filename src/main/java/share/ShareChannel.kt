/*
 * Models each share target as its own data class that wraps the URL to share.
 */
package share

/**
 * Because the class is sealed, a when over the channels can cover every case without an else
 * branch.
 */
sealed class ShareChannel {
    data class QQ(val url: String) : ShareChannel()
    data class QQZone(val url: String) : ShareChannel()
    data class WeChat(val url: String) : ShareChannel()
    data class Friends(val url: String) : ShareChannel()
    data class CopyLink(val url: String) : ShareChannel()
    data class Report(val url: String) : ShareChannel()
    data class More(val url: String) : ShareChannel()
}
