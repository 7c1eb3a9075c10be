/*
 * Declares an empty interface, so implementers supply no methods.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

public interface SearchTagProvider {

}
