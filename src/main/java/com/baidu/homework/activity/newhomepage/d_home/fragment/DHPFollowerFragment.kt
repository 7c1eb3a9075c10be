/*
 * Re-exposes the feed list's follower fragment in this package, unchanged.
 */
package com.baidu.homework.activity.newhomepage.d_home.fragment

class DHPFollowerFragment : com.baidu.homework.feature.home.pages.feed.list.DHPFollowerFragment()
