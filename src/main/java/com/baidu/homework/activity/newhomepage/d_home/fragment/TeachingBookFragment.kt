/*
 * Re-exposes the books page's teaching book fragment here, unchanged.
 */
package com.baidu.homework.activity.newhomepage.d_home.fragment

class TeachingBookFragment : com.baidu.homework.feature.home.pages.books.TeachingBookFragment()
