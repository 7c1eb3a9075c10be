/*
 * An empty DoodleHost subclass; the activity fills in its scale and doodle fields.
 */
package com.baidu.homework.activity.search.feedback

import com.baidu.homework.widget.doodle.DoodleHost

class DoodleWrapperConfig : DoodleHost()
