/*
 * Subclasses the feed article list fragment without adding or overriding anything.
 */
package com.baidu.homework.activity.newhomepage.e_home

class EHPListFragment : com.baidu.homework.feature.home.pages.feed.article.EHPListFragment() {
}
