/*
 * Carries the id of a deleted feed content item, which may be null.
 */
package com.syronix.homework.video.clip.event

import com.baidu.homework.common.utils.INoProguard

class FeedDetailDeleteEvent(val contentId: String?) : INoProguard
