package app.data

/**
 * What an ad feedback switched off: the feed ads for the rest of this app run
 * ([ALL_EXPRESS_ONE_LIFE]) or every ad for the configured ad-free time ([ALL_AD]).
 * Sent by AdFeedBackManager.recordFeedBack to the feedback dialog's listeners.
 */
enum class AdEventData {
    ALL_EXPRESS_ONE_LIFE,
    ALL_AD
}
