/*
 * A marker interface with no methods; the photo adapter only tests it for null before casting it.
 */
package com.syronix.homework.video.clip.ui.adapter

interface OnListEmptyListener {
}
