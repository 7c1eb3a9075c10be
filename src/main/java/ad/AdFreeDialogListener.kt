package ad

/**
 * The app's answer to an ad-free grant: ads stop for the grant's duration (AdFreeHelper).
 */
object AdFreeDialogListener {
    /** from names the offer that granted it, for the debug log. */
    @JvmStatic
    fun onGetAdFreeSuccess(freeAd: FreeAd, from: String) {
        AdFreeHelper.enableAdFree((freeAd.duration / 1000L).toInt()) { "$from 获取免广告 ${freeAd.duration}ms" }
    }
}
