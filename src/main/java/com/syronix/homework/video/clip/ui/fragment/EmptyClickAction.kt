package com.syronix.homework.video.clip.ui.fragment

/**
 * 空回调，不做任何事
 */
val EmptyClickAction: () -> Unit = {}
