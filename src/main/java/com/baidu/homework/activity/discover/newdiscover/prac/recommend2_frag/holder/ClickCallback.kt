/*
 * Single-method callback; implementers put their response in the argument-free, result-free
 * onAction.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder

interface ClickCallback {
    fun onAction()
}
