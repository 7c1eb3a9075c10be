package app.pager

/**
 * The states of the search page's guide bubble that PageStateMachine moves through and hands to
 * its PageListener.
 */
sealed class BubbleState {
    object GuideStateIdle : BubbleState()
    object GuideStateDone : BubbleState()
    object Finished : BubbleState()
    object Paused : BubbleState()
}
