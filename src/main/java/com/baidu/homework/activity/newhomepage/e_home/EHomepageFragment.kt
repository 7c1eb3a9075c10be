/*
 * Deprecated subclass of the feed home fragment that adds no behavior.
 */
package com.baidu.homework.activity.newhomepage.e_home

@Deprecated(message = "Use the home feature page")
class EHomepageFragment : com.baidu.homework.feature.home.pages.feed.EHomepageFragment() {
}
