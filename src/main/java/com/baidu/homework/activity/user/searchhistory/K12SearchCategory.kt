/*
 * Declares an empty marker annotation that is kept only in source and is absent from compiled
 * classes.
 */
package com.baidu.homework.activity.user.searchhistory

@Retention(AnnotationRetention.SOURCE)
annotation class K12SearchCategory(

)
