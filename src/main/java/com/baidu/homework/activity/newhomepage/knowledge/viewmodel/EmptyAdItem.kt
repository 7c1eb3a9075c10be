/*
 * Declares an AdItem subtype that adds no fields and overrides nothing.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.syronix.imp.splash.nativ.AdItem

class EmptyAdItem : AdItem()
