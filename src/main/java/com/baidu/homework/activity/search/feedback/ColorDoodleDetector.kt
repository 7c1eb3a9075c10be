/*
 * Passes a color straight to DoodleBrush and adds no behavior of its own.
 */
package com.baidu.homework.activity.search.feedback

import com.baidu.homework.widget.doodle.DoodleBrush

class ColorDoodleDetector(color: Int) : DoodleBrush(color)
