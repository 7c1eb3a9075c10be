/*
 * Presenter type with no members. PaperSearchView casts it to PaperSearchPresenter2 before every
 * call.
 */
package com.baidu.homework.activity.papers.search;

public interface PaperSearchPresenter {
}
