/*
 * Declares an AdItem subtype that adds no fields or behavior of its own.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.syronix.imp.splash.nativ.AdItem

class EmptyAdItem : AdItem()
