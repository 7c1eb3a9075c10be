/*
 * Re-exposes the feed list's list fragment in this package, unchanged.
 */
package com.baidu.homework.activity.newhomepage.d_home.fragment

class DHPListFragment : com.baidu.homework.feature.home.pages.feed.list.DHPListFragment()
