package ad

/**
 * An ad-free grant: ads stop for duration ms from the grant; source says what granted it.
 */
class FreeAd(val duration: Long, val source: Int) {
    companion object {
        /** Granted by the ad-free offer dialog (AdFreeDialog). */
        const val FREE_SOURCE_OF_POP_UP_AD_FREE_DIALOG = 1
    }
}
